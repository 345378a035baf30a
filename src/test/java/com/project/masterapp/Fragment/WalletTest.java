package com.project.masterapp.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The wallet, and the history and notification lists that its transfers fill. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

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

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void transfer(String amount) throws InterruptedException {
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
        TestServer.idleUntil(() -> text(R.id.tvcurrent_bal).equals("6.00"));
        assertEquals("6.00", text(R.id.tvIncome_self));
        assertEquals("0.00", text(R.id.tvRefrence_bal));
        assertEquals("6.00", text(R.id.tvTotalBalance));
        assertEquals("9876543210", text(R.id.tvMobile));
        assertEquals("Request Transfer amount is Rs. 5", text(R.id.tv_transfer_amount));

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
        for (int tab : new int[]{R.id.tabHistory, R.id.tabNotify}) {
            open(tab);
            View error = main.findViewById(R.id.llError);
            TestServer.idleUntil(() -> error.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, main.findViewById(tab == R.id.tabHistory ? R.id.lvData : R.id.recycler_view).getVisibility());
        }
    }
}
