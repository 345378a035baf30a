/*
 * Robolectric tests of the launch screen. Each test starts the test server, builds SplashActivity
 * and checks which screen it starts after its delay. With no user stored, it also checks the ad
 * and app keys that the splash wrote into the SessionManager preferences.
 */
package com.project.masterapp.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.project.masterapp.TestServer;
import com.project.masterapp.Utill.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Built on the test application context, so it reads the same preferences the splash writes.
     */
    private SessionManager session;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        session = new SessionManager(RuntimeEnvironment.getApplication());
    }

    private Intent openedAfterStart(SplashActivity splash) {
        // Advances the main looper clock by 500 ms so the splash's delayed start runs.
        // getNextStartedActivity returns null when nothing was started, so callers would fail on
        // getComponent if the delay were longer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void withNoUserOpensLoginAndStoresTheServerKeys() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The keys arrive asynchronously. Only the Google banner id is waited on, so the
        // assertions below rely on the other keys being stored by the same time.
        TestServer.idleUntil(() -> !session.getGoogleBannerId().isEmpty());

        assertEquals("google", session.getAdNetworkPos1());
        assertEquals("facebook", session.getAdNetworkPos2());
        assertEquals("google", session.getAdNetworkPos7());
        assertEquals("google-interstitial-1", session.getGoogleInterstitialId());
        assertEquals("facebook-banner-1", session.getFacebookBannerId());
        assertEquals("facebook-interstitial-1", session.getFacebookInterstitialId());
        assertEquals("Earn coins with me on Lemon Coin!", session.getShareMessage());
        assertEquals("3154051", session.getUnityId());
        // The success time is checked as a range rather than a value: for example "7" parses to 7
        // and passes, while "4" or "11" fail with the number in the message.
        int seconds = Integer.parseInt(session.getSuccessTime());
        assertTrue(seconds + " is out of the range", seconds >= 5 && seconds <= 10);

        Intent next = openedAfterStart(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Besides opening LoginActivity, the splash must finish itself.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withAStoredUserOpensMain() throws Exception {
        // A stored user id alone takes the splash to MainActivity; this test does not wait for the
        // server keys.
        session.setUserId("1001");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(MainActivity.class.getName(), openedAfterStart(splash).getComponent().getClassName());
    }
}
