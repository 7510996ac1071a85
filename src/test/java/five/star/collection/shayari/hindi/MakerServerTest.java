/*
 * Robolectric tests that run the home and trending screens against a StandInServer fed from a
 * temporary tab-separated file. They check the app grids, the exit dialog's grid, the update
 * dialog and the remind-later timing. serve writes the file and sets the ShadowLoadMakSekure
 * property to the server's url. start also builds MainActivity and waits until a log line under
 * TAG appears and the home grid turns visible. waitFor idles the main looper while it polls, so
 * replies posted to that looper get delivered, and each test's server is stopped afterwards.
 */
package five.star.collection.shayari.hindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import five.star.collection.shayari.hindi.Activity.MainActivity;
import five.star.collection.shayari.hindi.MitUtils.AdsGridServiceUtils.TrendingAppActivity;
import five.star.collection.shayari.hindi.Utils.SpUtil;
import five.star.collection.shayari.hindi.stubs.ShadowLoadMakSekure;
import five.star.collection.shayari.hindi.stubs.StandInServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MakerServerTest {

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private StandInServer server;

    /** Serves this app at the given latest version code, beside two other apps of the maker. */
    private MainActivity start(int latestVersion) throws Exception {
        serve(latestVersion);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !ShadowLog.getLogsForTag("TAG").isEmpty()
                && activity.findViewById(R.id.ads_gridview).getVisibility() == View.VISIBLE);
        return activity;
    }

    private void serve(int latestVersion) throws Exception {
        Path data = Files.createTempFile("apps", ".tsv");
        // Three app rows of package, name and version code separated by tabs, plus one comment
        // line: this app at latestVersion, example.one at 1 and example.two at 5. The grid
        // assertions below expect only the two other apps.
        Files.writeString(data, BuildConfig.APPLICATION_ID + "\tThis app\t" + latestVersion
                + "\nexample.one\tOne\t1\n# a comment\nexample.two\tTwo\t5\n");
        server = new StandInServer(data);
        System.setProperty(ShadowLoadMakSekure.PROPERTY, server.url());
        // Logs are cleared so that start's wait sees only lines written after this point.
        ShadowLog.clear();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls every 20 ms for at most 10,000 ms, idling the main looper each round so queued
        // callbacks run; the final assert fails the test if the condition never came true.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void assertStorePage(String packageName, android.app.Activity activity) {
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString()
                .startsWith("market://details?id=" + packageName));
    }

    @Test
    public void homeGridAndExitGridListTheOtherAppsAndOpenTheirStorePages() throws Exception {
        MainActivity activity = start(1);
        GridView grid = activity.findViewById(R.id.ads_gridview);
        assertEquals(2, grid.getAdapter().getCount());
        // Cell 1 is example.two, following the file's order once this app's own row is left out.
        shadowOf(grid).performItemClick(1);
        assertStorePage("example.two", activity);

        activity.findViewById(R.id.btn_exit).performClick();
        GridView exitGrid = ShadowDialog.getLatestDialog().findViewById(R.id.ads_gridview);
        assertEquals(View.VISIBLE, exitGrid.getVisibility());
        assertEquals(2, exitGrid.getAdapter().getCount());
        // The exit dialog has its own grid over the same two apps, and its cell 0 is example.one.
        shadowOf(exitGrid).performItemClick(0);
        assertStorePage("example.one", activity);
    }

    @Test
    public void noDialogWithoutANewerVersion() throws Exception {
        // Serving version 1 for this app brings no update dialog, while serving 2 in the next
        // tests does.
        start(1);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void newerVersionUpdateOpensTheStoreAndRemindLaterIsStored() throws Exception {
        MainActivity activity = start(2);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New update available!", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertStorePage(BuildConfig.APPLICATION_ID, activity);

        // The rate dialog's negative button must set is_remind_me_later and store
        // date_first_launch close to now, checked here to within one DAY.
        MainActivity.showRateDialog(activity);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SpUtil.getInstance().getBoolean("is_remind_me_later"));
        assertTrue(System.currentTimeMillis() - SpUtil.getInstance().getLong("date_first_launch", 0) < DAY);
    }

    @Test
    public void remindLaterKeepsQuietForSevenDays() throws Exception {
        // With remind-later set six days back, a newer version still shows no dialog; at seven
        // days the dialog shows again, and accepting it clears the flag.
        SpUtil.getInstance().putBoolean("is_remind_me_later", true);
        SpUtil.getInstance().putLong("date_first_launch", System.currentTimeMillis() - 6 * DAY);
        start(2);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The first server is stopped before start builds a new one, and stopServer later stops
        // that second server.
        server.stop();

        ShadowAlertDialog.reset();
        SpUtil.getInstance().putLong("date_first_launch", System.currentTimeMillis() - 7 * DAY);
        start(2);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New update available!", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SpUtil.getInstance().getBoolean("is_remind_me_later"));
    }

    @Test
    public void aReplyAfterTheScreenIsGoneShowsNoDialogAndLeavingClosesTheShownOne() throws Exception {
        serve(2);
        // The first activity is destroyed before its reply arrives, so only the second one's
        // dialog may show, and leaving that activity must dismiss it.
        Robolectric.buildActivity(MainActivity.class).create().destroy();
        ActivityController<MainActivity> shown = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ShadowLog.getLogsForTag("TAG").size() == 4); // two replies, two lines each
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        shown.pause().stop().destroy();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void trendingListsTheAppsAndOpensTheirStorePages() throws Exception {
        MainActivity home = start(1);
        home.findViewById(R.id.btn_trendingapp).performClick();
        TrendingAppActivity trending = Robolectric.buildActivity(TrendingAppActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        GridView grid = trending.findViewById(R.id.ads_gridview);
        // The trending grid has no adapter until MitGridAds delivers its reply, so the test waits
        // for one.
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(2, grid.getAdapter().getCount());
        shadowOf(grid).performItemClick(0);
        assertStorePage("example.one", trending);
        trending.findViewById(R.id.btn_back).performClick();
        assertTrue(trending.isFinishing());
    }
}
