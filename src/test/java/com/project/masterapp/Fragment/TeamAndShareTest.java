package com.project.masterapp.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lemon.coin.money.lemon.R;
import com.project.masterapp.Activity.MainActivity;
import com.project.masterapp.TestServer;
import com.project.masterapp.Utill.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TeamAndShareTest {

    private SessionManager session;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        session = TestServer.signIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void open(int tab) {
        main.findViewById(tab).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void teamListsTheUsersWhoRegisteredWithTheReferralCode() throws Exception {
        TestServer.register("friend@mail.test", session.getReferralCode());
        TestServer.register("stranger@mail.test", "LC9999");
        open(R.id.tabTeam);
        ListView team = main.findViewById(R.id.listview_team);
        TestServer.idleUntil(() -> team.getAdapter() != null);

        assertEquals(1, team.getAdapter().getCount());
        View row = team.getAdapter().getView(0, null, team);
        assertEquals("friend@mail.test", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        assertEquals("1.", ((TextView) row.findViewById(R.id.tvJoining)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.llError).getVisibility());
    }

    @Test
    public void teamShowsTheErrorViewWhenNobodyJoined() throws Exception {
        open(R.id.tabTeam);
        TestServer.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.llError).getVisibility());
    }

    private String shared() {
        main.findViewById(R.id.cvShare).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void shareShowsCopiesAndSendsTheReferralCode() {
        session.setShareLink("Earn coins with me!");
        open(R.id.tabShare);
        TextView code = main.findViewById(R.id.tvReferal);
        assertEquals(session.getReferralCode(), code.getText().toString());

        code.performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(session.getReferralCode(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Referal Code Copied", ShadowToast.getTextOfLatestToast());

        assertEquals("Earn coins with me!\n\n Referral Code : " + session.getReferralCode(), shared());

        session.setShareLink("");
        assertTrue(shared().startsWith("Hello,  This is Lemon Coin about Finance"));
        assertTrue(shared().endsWith("Referral Code : " + session.getReferralCode()));
    }
}
