/*
 * Robolectric tests of MainActivity's tabs against the test server. Each test signs in, builds the
 * main screen, clicks a tab's view and waits for the server's answer to fill it. The wallet test
 * carries state across tabs: its transfers lower the balance, and the accepted one then appears as
 * a history row and a notification. The other tests check the error view on empty lists, the team
 * list filtered by referral code, and copying and sharing that code.
 */
package com.project.masterapp.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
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

/** The tabs of the main screen: the wallet, the history and notification lists that its transfers fill, the team and the share. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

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
        // Idling runs the work the click queued on the main looper; server answers still need
        // idleUntil.
        ShadowLooper.idleMainLooper();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void transfer(String amount) throws InterruptedException {
        // Resetting the toasts first makes the wait below end on this transfer's toast, not an
        // earlier one.
        ShadowToast.reset();
        ((EditText) main.findViewById(R.id.edAmount)).setText(amount);
        main.findViewById(R.id.cvTransfer).performClick();
        TestServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void showsTheBalancesAndSendsATransferOfTheRightAmount() throws Exception {
        TestServer.credit(session.getToken(), "dwn", "4");
        TestServer.credit(session.getToken(), "imp", "4");
        open(R.id.tabWallet);
        // The download and impression credits together make a balance of 6.00, all of it self
        // income with no referral balance.
        TestServer.idleUntil(() -> text(R.id.tvcurrent_bal).equals("6.00"));
        assertEquals("6.00", text(R.id.tvIncome_self));
        assertEquals("0.00", text(R.id.tvRefrence_bal));
        assertEquals("6.00", text(R.id.tvTotalBalance));
        assertEquals("9876543210", text(R.id.tvMobile));
        assertEquals("Request Transfer amount is Rs. 5", text(R.id.tv_transfer_amount));

        // The transfer amount is fixed at 5. "5.00" is refused as invalid and leaves the balance
        // alone, "5" is accepted and leaves 6.00 - 5 = 1.00, and a second "5" fails on the 1.00
        // balance.
        transfer("5.00");
        assertEquals("Invalid Amount...!", ShadowToast.getTextOfLatestToast());
        assertEquals("6.00", text(R.id.tvcurrent_bal));

        transfer("5");
        assertEquals("Transfer requested", ShadowToast.getTextOfLatestToast());
        assertEquals("1.00", text(R.id.tvcurrent_bal));

        transfer("5");
        assertEquals("Your balance is too low for a transfer", ShadowToast.getTextOfLatestToast());

        open(R.id.tabHistory);
        RecyclerView history = main.findViewById(R.id.lvData);
        // Both the adapter and a bound first row are waited for, since the adapter can be set
        // before layout creates its view holders.
        TestServer.idleUntil(() -> history.getAdapter() != null && history.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, history.getAdapter().getItemCount());
        View row = history.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("\u20b9 5", ((TextView) row.findViewById(R.id.tvAmount)).getText().toString());
        assertEquals("9876543210", ((TextView) row.findViewById(R.id.tvMobile)).getText().toString());
        assertEquals("Pending", ((TextView) row.findViewById(R.id.tvStatus)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.llError).getVisibility());

        open(R.id.tabNotify);
        RecyclerView notifications = main.findViewById(R.id.recycler_view);
        TestServer.idleUntil(() -> notifications.getAdapter() != null && notifications.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Transfer of Rs. 5 to 9876543210 requested", ((TextView) notifications
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtMsg)).getText().toString());
    }

    @Test
    public void historyAndNotificationsShowTheErrorViewWhenTheServerHasNothing() throws Exception {
        // Without transfers the server has no history or notifications, so each tab shows the
        // error view and hides its own list.
        for (int tab : new int[]{R.id.tabHistory, R.id.tabNotify}) {
            open(tab);
            View error = main.findViewById(R.id.llError);
            TestServer.idleUntil(() -> error.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, main.findViewById(tab == R.id.tabHistory ? R.id.lvData : R.id.recycler_view).getVisibility());
        }
    }

    @Test
    public void teamListsTheUsersWhoRegisteredWithTheReferralCode() throws Exception {
        // Only the user registered with this user's referral code joins the team; the other code
        // is ignored.
        TestServer.register("friend@mail.test", session.getReferralCode());
        TestServer.register("stranger@mail.test", "LC9999");
        open(R.id.tabTeam);
        ListView team = main.findViewById(R.id.listview_team);
        TestServer.idleUntil(() -> team.getAdapter() != null);

        assertEquals(1, team.getAdapter().getCount());
        View row = team.getAdapter().getView(0, null, team);
        assertEquals("friend@mail.test", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        // Rows are numbered from 1 with a trailing dot.
        assertEquals("1.", ((TextView) row.findViewById(R.id.tvJoining)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.llError).getVisibility());
    }

    @Test
    public void teamShowsTheErrorViewWhenNobodyJoined() throws Exception {
        open(R.id.tabTeam);
        // The team tab shows a dialog while loading; once it is no longer showing, the answer has
        // been handled.
        TestServer.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.llError).getVisibility());
    }

    private String shared() {
        main.findViewById(R.id.cvShare).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // Share starts a chooser, and the shared text sits in the Intent wrapped in its
        // EXTRA_INTENT.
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

        // A stored share link is followed by a blank line and the referral code. With an empty
        // link a built-in text is used instead, still ending with the code.
        assertEquals("Earn coins with me!\n\n Referral Code : " + session.getReferralCode(), shared());

        session.setShareLink("");
        assertTrue(shared().startsWith("Hello,  This is Lemon Coin about Finance"));
        assertTrue(shared().endsWith("Referral Code : " + session.getReferralCode()));
    }
}
