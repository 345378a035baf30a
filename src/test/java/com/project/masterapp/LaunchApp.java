/*
 * Runs the launch path once and prints, without assertions. It waits until the splash has replaced
 * the default Unity id, lets the splash delay pass, builds whichever activity the splash started
 * from its Intent, and then walks that screen's view tree.
 */
package com.project.masterapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.masterapp.Activity.SplashActivity;
import com.project.masterapp.Utill.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start (README): starts the rewards server stand-in, points the app at it, starts
 * SplashActivity and prints the screen that it opens, with its texts. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        TestServer.start();
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The Unity id changing from its default "YOUR_UNITY_GAME_ID" marks that the splash stored
        // the server's keys.
        TestServer.idleUntil(() -> !session.getUnityId().equals("YOUR_UNITY_GAME_ID"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        Intent next = shadowOf(splash).getNextStartedActivity();
        // The class is looked up by name, so either the login or the main screen can be built;
        // asSubclass throws if it is not an Activity.
        Class<? extends Activity> opened = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // The Intent is passed on so the screen sees any extras the splash set.
        Activity screen = Robolectric.buildActivity(opened, next).setup().get();
        System.out.println("The app opened " + screen.getClass().getSimpleName() + " after fetching its keys ("
                + "ad network of task 1: " + session.getAdNetworkPos1() + ", Unity id: " + session.getUnityId() + ").");
        print(screen.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Any TextView subclass, such as a Button or EditText, is printed too, with its hint when
        // it has one.
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println(indent + view.getClass().getSimpleName() + ": \"" + text.getText() + "\""
                    + (text.getHint() == null ? "" : " (hint \"" + text.getHint() + "\")"));
        }
        if (view instanceof ViewGroup) {
            // Each level adds two spaces of indent, so the output mirrors the hierarchy.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
