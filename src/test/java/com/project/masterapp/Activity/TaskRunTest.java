/*
 * Robolectric tests that drive a task from its details screen into FullScreenActivity. They check
 * which credit the server records and the details screen shows: an impression for a finished
 * countdown, a click for a banner or interstitial tap, and a download for a package installed
 * after an ad was clicked. setUp signs in and writes the ad keys to the session before any
 * activity is built. openDetails must run before count or start, since both use the details field
 * it sets.
 */
package com.project.masterapp.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lemon.coin.money.lemon.R;
import com.project.masterapp.TestServer;
import com.project.masterapp.Utill.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/** The task details, the full screen ads with their countdown and clicks, and install credits. */
@RunWith(RobolectricTestRunner.class)
public class TaskRunTest {

    private SessionManager session;
    /**
     * Set by openDetails and read by count, start and the install helpers, so it is only valid
     * after openDetails in the same test.
     */
    private TaskDetailsAactivity details;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        session = TestServer.signIn();
        // the keys that SplashActivity stores from the server
        session.setTask1("google");
        // Task 1 gets the Google keys and task 2 the Facebook ones; the tests pick a network by
        // opening task "1" or "2".
        session.setTask2("facebook");
        session.setGoogleBottomBannerId("google-banner-1");
        session.setGoogleInterstitialId("google-interstitial-1");
        session.setFacebookBannerId("facebook-banner-1");
        session.setFacebookFullScreenId("facebook-interstitial-1");
        session.setRandomRangeValue("5");
    }

    private TaskDetailsAactivity openDetails(String task, boolean completed) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskDetailsAactivity.class)
                .putExtra("task_id", task).putExtra("isCompleted", completed);
        details = Robolectric.buildActivity(TaskDetailsAactivity.class, intent).setup().get();
        // The details load their counts from the server asynchronously. A total impression count
        // other than "0" marks their arrival, so this wait assumes the opened task has a non-zero
        // total.
        TestServer.idleUntil(() -> !count(R.id.tv_total_Impression).equals("0"));
        return details;
    }

    private String count(int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    private ActivityController<FullScreenActivity> start() {
        details.findViewById(R.id.btnStart).performClick();
        // Robolectric only records the started Intent, so the screen is built from it by hand and
        // the looper is idled so its posted work runs.
        Intent run = shadowOf(details).getNextStartedActivity();
        assertEquals(FullScreenActivity.class.getName(), run.getComponent().getClassName());
        ActivityController<FullScreenActivity> screen = Robolectric.buildActivity(FullScreenActivity.class, run).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private View banner(FullScreenActivity screen) {
        // The first child of the banner container is the ad view that the tests read or tap.
        return ((LinearLayout) screen.findViewById(R.id.linear_banner)).getChildAt(0);
    }

    @Test
    public void detailsShowTheCountsAndStartOpensTheTask() throws Exception {
        // One impression credited to task 2 beforehand, so the details show 1 of 3 impressions, 0
        // of 1 click and 1 install.
        TestServer.credit(session.getToken(), "imp", "2");
        openDetails("2", false);
        assertEquals("Task 2", count(R.id.tv_task_titlee));
        assertEquals("1", count(R.id.tv_complete_Impression));
        assertEquals("3", count(R.id.tv_total_Impression));
        assertEquals("0", count(R.id.tv_complete_clk));
        assertEquals("1", count(R.id.tv_total_clk));
        assertEquals("1", count(R.id.tv_total_install));
        assertEquals(View.VISIBLE, details.findViewById(R.id.btnStart).getVisibility());
        // Start passes the task id on to the full screen as the TAB extra.
        assertEquals("2", start().get().getIntent().getStringExtra("TAB"));
    }

    @Test
    public void aCompletedTaskShowsItsCountsWithoutStart() throws Exception {
        // A task completed on the server shows its full counts, 3 impressions and 1 install, and
        // hides Start.
        TestServer.complete(session.getToken(), "3");
        openDetails("3", true);
        assertEquals("3", count(R.id.tv_complete_Impression));
        assertEquals("1", count(R.id.tv_complete_install));
        assertEquals(View.GONE, details.findViewById(R.id.btnStart).getVisibility());
    }

    @Test
    public void theCountdownCreditsAnImpressionAndClosesTheScreen() throws Exception {
        openDetails("1", false);
        FullScreenActivity screen = start().get();
        assertEquals("Ad", ((TextView) banner(screen)).getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Two seconds into the countdown the timer reads "2". Three more seconds end it, after
        // which the impression appears on the details screen and the screen finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("2", ((TextView) screen.findViewById(R.id.tvTimer)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TestServer.idleUntil(() -> count(R.id.tv_complete_Impression).equals("1"));
        assertTrue(screen.isFinishing());
        // No log line written during the test may contain the session token.
        for (ShadowLog.LogItem line : ShadowLog.getLogs()) {
            assertFalse(line.msg, line.msg.contains(session.getToken()));
        }
    }

    @Test
    public void aGoogleBannerTapStopsTheCountdownAndCreditsAClickOnReturn() throws Exception {
        openDetails("1", false);
        ActivityController<FullScreenActivity> screen = start();
        // A banner tap cancels and clears the static countdown timer, so no impression follows,
        // and it marks the ad as clicked in the session.
        banner(screen.get()).performClick();
        assertNull(FullScreenActivity.countDownTimer);
        assertTrue(session.isAdClicked());

        // Leaving after a tap marks an install as pending. Returning credits the click instead of
        // an impression, clears the clicked flag and finishes the screen.
        screen.pause().stop();
        assertTrue(session.isInstallPending());
        screen.restart().resume();
        TestServer.idleUntil(() -> count(R.id.tv_complete_clk).equals("1"));
        assertEquals("0", count(R.id.tv_complete_Impression));
        assertFalse(session.isAdClicked());
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void aTapOnTheInterstitialIsAClickCreditedWhenItCloses() throws Exception {
        openDetails("1", false);
        start();
        Dialog interstitial = ShadowDialog.getLatestDialog();
        ((android.view.ViewGroup) interstitial.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertNull(FullScreenActivity.countDownTimer);
        interstitial.dismiss();
        TestServer.idleUntil(() -> count(R.id.tv_complete_clk).equals("1"));
    }

    @Test
    public void aFacebookClickIsCreditedWhenTheScreenGoes() throws Exception {
        openDetails("2", false);
        ActivityController<FullScreenActivity> screen = start();
        banner(screen.get()).performClick();
        assertNull(FullScreenActivity.countDownTimer);

        // For the Facebook banner the click is credited when the screen is destroyed, and the
        // install stays pending afterwards.
        screen.pause().stop().destroy();
        TestServer.idleUntil(() -> count(R.id.tv_complete_clk).equals("1"));
        assertTrue(session.isInstallPending());
    }

    @Test
    public void aFacebookInterstitialThatFailsOfflineIsNotLoadedOverAndOver() throws Exception {
        openDetails("2", false);
        // With no active network the interstitial fails to load. The loop allows at most 100 main
        // looper tasks, so a screen that kept reloading would leave the looper busy and fail the
        // assertion.
        shadowOf(details.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        details.findViewById(R.id.btnStart).performClick();
        Robolectric.buildActivity(FullScreenActivity.class, shadowOf(details).getNextStartedActivity()).create();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int task = 0; task < 100 && !looper.isIdle(); task++) {
            looper.runOneTask();
        }
        assertTrue(looper.isIdle());
    }

    private void installed(String packageName) {
        // Makes the package known to the shadow package manager, with an apk path in its
        // application info, before the broadcast announces it.
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = packageName;
        app.applicationInfo.publicSourceDir = "/data/app/" + packageName + ".apk";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        // as the system announces it, to the receivers that the app has registered
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
        // Idling lets the receivers handle the broadcast on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String serverInstalls() throws Exception {
        // Reads task 1's completed download count straight from the server, independent of the
        // details screen.
        return TestServer.post("task_info", session.getToken(), "user_id", session.getUserId(), "tab", "1")
                .getJSONObject("data").getString("COMPLETE_DOWNLOAD");
    }

    @Test
    public void anInstallWhileAwayFromAnAdCreditsOneDownloadToTheTask() throws Exception {
        openDetails("1", false);
        installed("com.example.other");
        // An install with no ad clicked must credit nothing. The sleep gives any request a
        // receiver might send time to reach the server before the count is read.
        Thread.sleep(300);
        assertEquals("0", serverInstalls());

        ActivityController<FullScreenActivity> screen = start();
        banner(screen.get()).performClick();
        screen.pause().stop();
        // After a banner tap and leaving the screen, one install credits exactly one download to
        // task 1 and clears the pending flag.
        installed("com.example.game");
        TestServer.idleUntil(() -> count(R.id.tv_complete_install).equals("1"));
        assertEquals("1", serverInstalls());
        assertFalse(session.isInstallPending());
    }
}
