/*
 * A Robolectric test of the task grid on the main screen. It waits for the server's task list and
 * checks six cards in two columns, numbered 1 to 6 and coloured s1 to s6 in order. Tapping a card
 * starts the details for a result, carrying the task id and completion flag. After task 1 is
 * completed on the server and RESULT_OK is delivered, the grid gets a new adapter and the same
 * card reports the task as completed.
 */
package com.project.masterapp.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lemon.coin.money.lemon.R;
import com.project.masterapp.Activity.MainActivity;
import com.project.masterapp.Activity.TaskDetailsAactivity;
import com.project.masterapp.TestServer;
import com.project.masterapp.Utill.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class TaskFragmentTest {

    @Test
    public void showsTheTasksInAColouredGridAndReloadsAfterTheDetails() throws Exception {
        TestServer.start();
        SessionManager session = TestServer.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.recycler_view);
        TestServer.idleUntil(() -> grid.getAdapter() != null);

        assertEquals(6, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        int[] colours = {R.color.s1, R.color.s2, R.color.s3, R.color.s4, R.color.s5, R.color.s6};
        for (int i = 0; i < 6; i++) {
            CardView card = (CardView) grid.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(String.valueOf(i + 1), ((TextView) card.findViewById(R.id.tv_task_pos)).getText().toString());
            // Resources.getColor gives a plain colour int, compared with the default colour of the
            // card's background ColorStateList.
            assertEquals(main.getResources().getColor(colours[i]), card.getCardBackgroundColor().getDefaultColor());
        }

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult details = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(TaskDetailsAactivity.class.getName(), details.intent.getComponent().getClassName());
        assertEquals("1", details.intent.getStringExtra("task_id"));
        // The default of true makes the check fail if the extra were missing.
        assertFalse(details.intent.getBooleanExtra("isCompleted", true));

        // task 1 is completed meanwhile; the list shows it once the details return RESULT_OK
        TestServer.complete(session.getToken(), "1");
        // The old adapter is kept to detect the reload, which replaces the adapter rather than
        // updating it.
        RecyclerView.Adapter<?> before = grid.getAdapter();
        shadowOf(main).receiveResult(details.intent, Activity.RESULT_OK, null);
        TestServer.idleUntil(() -> grid.getAdapter() != before);
        // The new adapter's rows are laid out later, so the first view holder is waited for
        // separately.
        TestServer.idleUntil(() -> grid.findViewHolderForAdapterPosition(0) != null);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(shadowOf(main).getNextStartedActivityForResult().intent.getBooleanExtra("isCompleted", false));
    }
}
