/*
 * Robolectric tests of the home and settings screens that click buttons and check the intents each
 * click starts. Each test gets a freshly built MainActivity, because JUnit makes a new instance
 * per test and the field is built in its initializer. next pops the activity's next started intent
 * and returns null when none was started. chooserText unwraps a share chooser to its text.
 */
package five.star.collection.shayari.hindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import five.star.collection.shayari.hindi.Activity.MainActivity;
import five.star.collection.shayari.hindi.MitUtils.AdsGridServiceUtils.SettingsActivity;
import five.star.collection.shayari.hindi.Utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Asserts that the outer intent is a chooser wrapping an ACTION_SEND, then returns that send's
     * EXTRA_TEXT; WishesTest reuses it for the detail screen's share.
     */
    static String chooserText(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void startShowsTheSixButtonsAndHidesTheGridUntilItLoads() {
        for (int id : new int[]{R.id.btn_start, R.id.btn_setting, R.id.btn_shareapp, R.id.btn_trendingapp,
                R.id.btn_privacy, R.id.btn_exit}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        // The grid starts GONE; MakerServerTest checks that it turns VISIBLE once the apps arrive.
        assertEquals(View.GONE, activity.findViewById(R.id.ads_gridview).getVisibility());
    }

    @Test
    public void shareAppSendsTheShareText() {
        activity.findViewById(R.id.btn_shareapp).performClick();
        assertEquals(Constant.strShareText, chooserText(next()));
    }

    @Test
    public void privacyOpensThePolicyOnlyWhenConnected() {
        activity.findViewById(R.id.btn_privacy).performClick();
        assertEquals(Constant.strPrivacyUrl, next().getDataString());

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the connectivity check reports offline, so the second click must
        // start nothing and next returns null.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.findViewById(R.id.btn_privacy).performClick();
        assertNull(next());
    }

    @Test
    public void exitDialogNoClosesItYesFinishesAndTheLinkOpensThePolicy() {
        activity.findViewById(R.id.btn_exit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.privacy).performClick();
        assertEquals(Constant.strPrivacyUrl, next().getDataString());
        // No closes the dialog but keeps the activity alive. The back press must then bring up the
        // exit dialog again, and its yes finishes the activity.
        dialog.findViewById(R.id.btn_no_backadsdialog).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_yes_backadsdialog).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsEntriesRateShareAndOpenThePolicy() {
        activity.findViewById(R.id.btn_setting).performClick();
        Intent intent = next();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        // The recorded intent is replayed into a new SettingsActivity, since Robolectric records
        // started intents without launching them.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        settings.findViewById(R.id.txt_rate).performClick();
        // Rate uses the activity's package name, which this assertion expects to equal the build's
        // application id.
        assertEquals("market://details?id=" + BuildConfig.APPLICATION_ID,
                shadowOf(settings).getNextStartedActivity().getDataString());
        settings.findViewById(R.id.txt_share).performClick();
        assertEquals(Constant.strShareText, chooserText(shadowOf(settings).getNextStartedActivity()));
        settings.findViewById(R.id.txt_privacy).performClick();
        assertEquals(Constant.strPrivacyUrl, shadowOf(settings).getNextStartedActivity().getDataString());
        settings.findViewById(R.id.btn_back).performClick();
        assertTrue(settings.isFinishing());
    }
}
