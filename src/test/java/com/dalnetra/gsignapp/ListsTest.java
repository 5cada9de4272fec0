/*
 * Each test seeds the server through Standin calls, builds one list screen, waits for its rows,
 * and checks their texts and what a row's click starts. row and text are the shared readers. row
 * blocks until the RecyclerView has bound a holder at a position, and text reads a TextView out of
 * a row by id.
 */
package com.dalnetra.gsignapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The list screens, through RetroInstance and their view models, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    @Before
    public void setUp() throws Exception {
        Standin.start();
        Standin.startProcess();
    }

    private static View row(Activity screen, int position) throws Exception {
        RecyclerView list = screen.findViewById(R.id.recview);
        // The list fills only after the asynchronous reply, so reading the holder before it is
        // bound would give null.
        Standin.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void homeTasksOpenTaskshowAndItsLink() throws Exception {
        NewMainActivity home = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        View task = row(home, 0);
        assertEquals("Daily check-in", text(task, R.id.titleView));
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.recview)).getAdapter().getItemCount());
        task.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(taskshow.class.getName(), open.getComponent().getClassName());
        // The clicked row passes its texts on as extras, for example taskPoints "10 Points", which
        // taskshow then displays.
        assertEquals("10 Points", open.getStringExtra("taskPoints"));

        // Built from the very intent that home started, so taskshow reads the same extras it would
        // on a device.
        taskshow details = Robolectric.buildActivity(taskshow.class, open).setup().get();
        assertEquals("Daily check-in", ((TextView) details.findViewById(R.id.contact)).getText().toString());
        assertEquals("Open the app and tap Check in.", ((TextView) details.findViewById(R.id.taskshow)).getText().toString());
        details.findViewById(R.id.btntask).performClick();
        assertEquals("https://rewards-api.example/tasks/checkin", shadowOf(details).getNextStartedActivity().getData().toString());
    }

    @Test
    public void gamesListOpensTaskshow() throws Exception {
        PlayGames games = Robolectric.buildActivity(PlayGames.class).setup().get();
        View game = row(games, 0);
        assertEquals("Puzzle Blocks", text(game, R.id.txtgames));
        game.performClick();
        Intent open = shadowOf(games).getNextStartedActivity();
        assertEquals(taskshow.class.getName(), open.getComponent().getClassName());
        // A game row opens taskshow too, carrying the game's link in tasklink.
        assertEquals("https://rewards-api.example/games/puzzle", open.getStringExtra("tasklink"));
    }

    @Test
    public void referShowsCodeAndTotalsAndSharesTheLink() throws Exception {
        Standin.signIn("refer@example.com");
        // Registers the account and keeps the word after "registered" in the reply: a reply such
        // as "... registered AB12 ..." gives "AB12".
        String code = Standin.post("newinsert.php", "et", "refer@example.com").replaceAll(".*registered (\\w+).*", "$1");
        // Registering a second account with that code is what the counts below expect: one friend
        // joined and 50 points.
        Standin.post("newinsert.php", "et", "friend@example.com", "userrefercode", code);
        ReferAndEarn refer = Robolectric.buildActivity(ReferAndEarn.class).setup().get();
        View details = row(refer, 0);
        assertEquals(code, text(details, R.id.txtreferlink));
        assertEquals("Friends joined: 1", text(details, R.id.totalrefer));
        assertEquals("Points earned: 50", text(details, R.id.tvf));

        details.findViewById(R.id.btnrefer).performClick();
        // The button starts a chooser, and the ACTION_SEND intent sits inside it as EXTRA_INTENT;
        // its text must end with the invite link carrying the code.
        Intent share = shadowOf(refer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://rewards-api.example/invite?refcode=" + code));
    }

    @Test
    public void withdrawOpensOnlyReachableOptionsAndSendsTheDetails() throws Exception {
        Standin.signIn("withdraw@example.com");
        // The installed report credits the account, which is why row 0 reads Redeem Available
        // while row 1 stays a progress bar at 10.
        Standin.post("signuptask.php", "email", "withdraw@example.com", "package", "installed");
        Withdraw withdraw = Robolectric.buildActivity(Withdraw.class).setup().get();
        View giftCard = row(withdraw, 0);
        View bank = row(withdraw, 1);
        assertEquals("Redeem Available", text(giftCard, R.id.withdrawtext));
        assertEquals("Bank Transfer", text(bank, R.id.withdrawtext));
        assertEquals(10, ((android.widget.ProgressBar) bank.findViewById(R.id.withprog)).getProgress());

        bank.findViewById(R.id.btnwithdraw).performClick();
        // Clicking an option not yet reached starts nothing.
        assertNull(shadowOf(withdraw).getNextStartedActivity());
        giftCard.findViewById(R.id.btnwithdraw).performClick();
        Intent open = shadowOf(withdraw).getNextStartedActivity();
        assertEquals(withdrawpage.class.getName(), open.getComponent().getClassName());

        withdrawpage page = Robolectric.buildActivity(withdrawpage.class, open).setup().get();
        // withdrawpage opens its details dialog on start, with a hint that suits the chosen
        // option.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Your email address", ((EditText) dialog.findViewById(R.id.edtdetails)).getHint().toString());
        ((EditText) dialog.findViewById(R.id.edtdetails)).setText("me@pay.example");
        dialog.findViewById(R.id.btnsub).performClick();
        // Submitting returns to Withdraw at once; the server side is checked afterwards by
        // polling, since the withdrawal is sent asynchronously.
        assertEquals(Withdraw.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Polls withdrawhistory until the row holds the typed detail in detcode.
        Standin.waitFor(() -> Standin.post("withdrawhistory.php", "email", "withdraw@example.com").contains("\"detcode\":\"me@pay.example\""));
        // A balance message starting with "0," shows that the points were spent.
        assertTrue(Standin.post("getwp.php", "email", "withdraw@example.com").startsWith("{\"message\":\"0,"));
    }

    @Test
    public void aWithdrawalThatFailsIsToldOf() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), withdrawpage.class)
                .putExtra("withdrawname", "Gift Card").putExtra("withdrawType", "giftcard");
        // While the block runs under answering(500, "error"), submitting must produce a toast that
        // names the status.
        Standin.answering(500, "error", () -> {
            Robolectric.buildActivity(withdrawpage.class, open).setup();
            ShadowDialog.getLatestDialog().findViewById(R.id.btnsub).performClick();
            Standin.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Withdrawal not sent: HTTP 500"));
        });
    }

    @Test
    public void withdrawHistoryShowsTheWithdrawal() throws Exception {
        Standin.signIn("history@example.com");
        Standin.post("signuptask.php", "email", "history@example.com", "package", "installed");
        Standin.post("withdrawsent.php", "email", "history@example.com", "withdrawname", "Gift Card",
                "withdrawType", "giftcard", "wtypedetails", "gift@pay.example");
        Withdrawhistory history = Robolectric.buildActivity(Withdrawhistory.class).setup().get();
        View withdrawal = row(history, 0);
        assertEquals("Gift Card", text(withdrawal, R.id.txtwt));
        // The points and the word are joined with no space, as the row shows them.
        assertEquals("100Points", text(withdrawal, R.id.txktwt));
        assertEquals("gift@pay.example", text(withdrawal, R.id.txtcode));
    }

    @Test
    public void pointsHistoryShowsItsRows() throws Exception {
        Standin.signIn("points@example.com");
        Standin.post("spinget.php", "email", "points@example.com", "spinnum", "5BtnClicked52");
        Standin.post("signuptask.php", "email", "points@example.com", "package", "installed");
        PointsHistory points = Robolectric.buildActivity(PointsHistory.class).setup().get();
        // The later install is listed before the earlier spin.
        assertEquals("Partner app +100 Points", text(row(points, 0), R.id.titleViewpoints));
        assertEquals("Spin +2 Points", text(row(points, 1), R.id.titleViewpoints));
    }

    @Test
    public void listShowsNoResultWhenTheServerCannotBeReached() throws Exception {
        // With the server stopped the call fails; the screen must then show noresult and hide the
        // list.
        Standin.stop();
        try {
            Withdrawhistory history = Robolectric.buildActivity(Withdrawhistory.class).setup().get();
            Standin.waitFor(() -> history.findViewById(R.id.noresult).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, history.findViewById(R.id.recview).getVisibility());
        } finally {
            // Restarted in finally so a failed assertion can't leave the server down.
            Standin.start();
        }
    }
}
