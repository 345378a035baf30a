/*
 * Drives MainActivity under Robolectric against TestServer after a sign-in. It then clicks every
 * tab in turn and, after each click, checks the container's fragment, the selected tab and the
 * hidden settings item.
 */
package com.project.masterapp.Activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.view.Window;
import android.widget.PopupMenu;

import com.lemon.coin.money.lemon.R;
import com.project.masterapp.Fragment.GroupFragment;
import com.project.masterapp.Fragment.HistoryFragment;
import com.project.masterapp.Fragment.NotifyFragment;
import com.project.masterapp.Fragment.RequestFragment;
import com.project.masterapp.Fragment.ShareFragment;
import com.project.masterapp.Fragment.TaskFragment;
import com.project.masterapp.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.signIn();
        // setup() drives the activity through create, start, resume and visible with a null saved
        // state, so the task tab is shown.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Class<?> shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.container).getClass();
    }

    private boolean settingsVisible() {
        // The PopupMenu serves only to get an empty Menu to inflate into.
        Menu menu = new PopupMenu(main, main.findViewById(R.id.container)).getMenu();
        main.onCreateOptionsMenu(menu);
        // onPreparePanel also lets the shown fragment prepare the menu, so a fragment that changed
        // the item would show up here.
        main.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        return menu.findItem(R.id.action_settings).isVisible();
    }

    @Test
    public void showsTheTaskListFirstAndTheTabsSwitchTheFragments() {
        assertTrue(shown() == TaskFragment.class);
        assertTrue(main.findViewById(R.id.tabTask).isSelected());

        int[] tabs = {R.id.tabWallet, R.id.tabHistory, R.id.tabTeam, R.id.tabNotify, R.id.tabShare, R.id.tabTask};
        Class<?>[] fragments = {RequestFragment.class, HistoryFragment.class, GroupFragment.class,
                NotifyFragment.class, ShareFragment.class, TaskFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // The commit is queued on the main looper; idling it runs the replace before the
            // checks.
            ShadowLooper.idleMainLooper();
            assertTrue(shown() == fragments[i]);
            assertTrue(main.findViewById(tabs[i]).isSelected());
            // Checks the next tab in the array. For the last index, 5, (5 + 1) % 6 is 0, so
            // tabWallet is checked.
            assertFalse(main.findViewById(tabs[(i + 1) % tabs.length]).isSelected());
            assertFalse(settingsVisible());
        }
    }
}
