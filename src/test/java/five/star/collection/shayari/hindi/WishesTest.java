/*
 * Robolectric tests of the wish list and detail screens, each reached from the home screen's start
 * button. The list's row count is checked against the wishes table read through SQLiteHelper, and
 * tapping a row opens DetailViewActivity at that position. Other tests check paging at both ends,
 * copying and sharing the plain text, log lines under TAG that depend on connectivity, and the
 * fonts and underline set by layouts.
 */
package five.star.collection.shayari.hindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import five.star.collection.shayari.hindi.Activity.CategoryActivity;
import five.star.collection.shayari.hindi.Activity.DetailViewActivity;
import five.star.collection.shayari.hindi.Activity.MainActivity;
import five.star.collection.shayari.hindi.MitUtils.UnderlineTextView;
import five.star.collection.shayari.hindi.Utils.SQLiteHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WishesTest {

    private CategoryActivity list;
    private ListView listView;

    @Before
    public void openTheList() {
        // Each test rebuilds the home screen and replays its start intent into CategoryActivity,
        // since Robolectric only records started intents.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_start).performClick();
        list = Robolectric.buildActivity(CategoryActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        listView = list.findViewById(R.id.lv_main);
    }

    private DetailViewActivity open(int row) {
        // Clicks the row and requires the started intent to target DetailViewActivity before
        // building that screen from it.
        shadowOf(listView).performItemClick(row);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(DetailViewActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DetailViewActivity.class, intent).setup().get();
    }

    @Test
    public void listShowsEveryWishWithoutMarkupAndBackCloses() throws Exception {
        long rows = DatabaseUtils.queryNumEntries(new SQLiteHelper(list).getReadableDatabase(), "wishes");
        // At least two rows are needed because the other tests open row 1.
        assertTrue(rows > 1);
        assertEquals(rows, listView.getAdapter().getCount());
        TextView first = (TextView) listView.getAdapter().getView(0, null, listView);
        // A "<" in the first row would mean markup was shown as text rather than stripped.
        assertFalse(first.getText().toString().contains("<"));
        list.findViewById(R.id.btn_back).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void detailOpensAtTheTappedRowAndPagesStayingPutAtTheEnds() {
        DetailViewActivity detail = open(1);
        ViewPager pager = detail.findViewById(R.id.vp_text_view);
        int last = pager.getAdapter().getCount() - 1;
        // The pager opens at the tapped row's index, 1. Previous moves it to 0 and a second press
        // stays at 0, and next at the last page likewise stays put.
        assertEquals(1, pager.getCurrentItem());
        detail.findViewById(R.id.btn_previous).performClick();
        assertEquals(0, pager.getCurrentItem());
        detail.findViewById(R.id.btn_previous).performClick();
        assertEquals(0, pager.getCurrentItem());
        pager.setCurrentItem(last - 1);
        detail.findViewById(R.id.btn_next).performClick();
        assertEquals(last, pager.getCurrentItem());
        detail.findViewById(R.id.btn_next).performClick();
        assertEquals(last, pager.getCurrentItem());
        detail.findViewById(R.id.btn_back).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void copyAndShareTakeThePageTextWithoutMarkup() {
        // Row 1's text as the list shows it is the expected value, so copy and share must both
        // give that markup-free text, to the clipboard and to the share chooser.
        String text = ((TextView) listView.getAdapter().getView(1, null, listView)).getText().toString();
        DetailViewActivity detail = open(1);
        detail.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text Copied Successfully", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.btn_share).performClick();
        assertEquals(text, HomeTest.chooserText(shadowOf(detail).getNextStartedActivity()));
    }

    @Test
    public void bannersRequestAnAdOnlyWhenOnline() {
        for (boolean online : new boolean[]{true, false}) {
            // The network is cleared once, before the offline round, and stays cleared for both
            // screens of that round.
            if (!online) {
                ConnectivityManager cm = (ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE);
                shadowOf(cm).setActiveNetworkInfo(null);
            }
            // The same check runs on the list screen and on the detail screen.
            for (Class<? extends Activity> screen : new Class[]{CategoryActivity.class, DetailViewActivity.class}) {
                ShadowLog.clear();
                Robolectric.buildActivity(screen).setup();
                shadowOf(Looper.getMainLooper()).idle();
                // Each screen writes one log line under TAG when online and none when offline,
                // which makes four checks for two screens in two states.
                assertEquals(screen + " online " + online, online ? 1 : 0, ShadowLog.getLogsForTag("TAG").size());
            }
        }
    }

    @Test
    public void fontViewsTakeTheirAssetFontsAndTheLinkIsUnderlined() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        TextView wish = (TextView) inflater.inflate(R.layout.list_item, null);
        // Fonts are compared by the family names Robolectric records for the loaded asset files.
        assertEquals("Melisande Sharp.ttf", shadowOf(wish.getTypeface()).getFontDescription().getFamilyName());
        TextView app = (TextView) inflater.inflate(R.layout.ads_griditem, null);
        assertEquals("Typo Quik Bold_Demo.otf", shadowOf(app.getTypeface()).getFontDescription().getFamilyName());
        UnderlineTextView link = inflater.inflate(R.layout.layout_onbackdialog, null).findViewById(R.id.privacy);
        Spanned text = (Spanned) link.getText();
        // The privacy link in the back dialog carries exactly one UnderlineSpan over its text.
        assertEquals(1, text.getSpans(0, text.length(), UnderlineSpan.class).length);
        assertEquals("Typo Quik Bold_Demo.otf", shadowOf(link.getTypeface()).getFontDescription().getFamilyName());
    }
}
