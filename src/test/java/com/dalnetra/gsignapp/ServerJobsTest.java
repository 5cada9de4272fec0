/*
 * Home, games, spin, the promoted-app offer and the install-referrer receiver are each driven
 * through their own screen or broadcast. Tests shape the server's answers with Standin.settings
 * and Standin.answering. They wait with Standin.waitFor because replies land asynchronously.
 * restoreSettings runs after every test so that settings changed in one test don't carry into the
 * next.
 */
package com.dalnetra.gsignapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The jobs that read the server's replies directly, each through its screen. */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {

    @Before
    public void setUp() throws Exception {
        Standin.start();
        Standin.startProcess();
    }

    @After
    public void restoreSettings() throws Exception {
        Standin.settings();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsPointsWelcomePopupAndBannerActions() throws Exception {
        Standin.signIn("home@example.com");
        // One spin post puts 2 points on the account, which txtpoints then shows.
        Standin.post("spinget.php", "email", "home@example.com", "spinnum", "5BtnClicked52");
        // Settings for the home popup and banner: popup.action=2 is expected to open ReferAndEarn
        // and banner.action=3 to open Withdraw.
        Standin.settings("popup.text=Double points today", "popup.action=2", "popup.button=Refer now", "banner.action=3");
        NewMainActivity home = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        Standin.waitFor(() -> text(home, R.id.txtpoints).equals("2"));
        // The header reads "Welcome back" plus the part of the signed-in email before the @:
        // "home" here, "games" and "leave" in later tests, and nothing when no one is signed in.
        assertEquals("Welcome back home", text(home, R.id.txtwel));

        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals("Double points today", ((TextView) popup.findViewById(R.id.loginback10)).getText().toString());
        assertEquals("Refer now", ((TextView) popup.findViewById(R.id.btnback2)).getText().toString());
        popup.findViewById(R.id.btnback2).performClick();
        assertEquals(ReferAndEarn.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The popup button both starts its target and closes the popup.
        assertFalse(popup.isShowing());

        home.findViewById(R.id.imgslider).performClick();
        assertEquals(Withdraw.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeKeepsItsDefaultsOnAnErrorReplyAndSkipsAnEmptyBannerAction() throws Exception {
        Standin.answering(500, "error", () -> {
            NewMainActivity home = Robolectric.buildActivity(NewMainActivity.class).setup().get();
            Standin.answered(2);
            // An error reply leaves txtpoints at its empty default.
            assertEquals("", text(home, R.id.txtpoints));
        });
        Standin.settings("banner.action=");
        NewMainActivity home = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        Standin.waitFor(() -> text(home, R.id.txtwel).equals("Welcome back"));
        home.findViewById(R.id.imgslider).performClick();
        // An empty banner.action makes a banner click start nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void screensLeftBeforeTheReplyShowNoDialog() throws Exception {
        Standin.signIn("leave@example.com");
        Standin.settings("popup.text=Double points today", "version=16");
        // Left before the main looper takes the replies
        Activity home = Robolectric.buildActivity(NewMainActivity.class).create().start().resume().pause().stop().destroy().get();
        Activity games = Robolectric.buildActivity(PlayGames.class).create().start().resume().pause().stop().destroy().get();
        Standin.waitFor(() -> text(home, R.id.txtwel).equals("Welcome back leave")
                && text(games, R.id.txtwel).equals("Welcome back leave"));
        // The texts still arrive, but neither the popup nor the update dialog is shown for a
        // destroyed screen.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void homeAsksForAnUpdateWhenTheVersionDiffers() throws Exception {
        // version=16 in the settings is enough to bring up the update dialog for this build.
        Standin.settings("version=16");
        NewMainActivity home = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        Standin.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("Please Update App ", ((TextView) update.findViewById(R.id.loginback)).getText().toString());
        update.findViewById(R.id.btnback).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.dalnetra.gsignapp",
                shadowOf(home).getNextStartedActivity().getData().toString());
        // The store link opens but the dialog stays showing, so the app can't be used past it.
        assertTrue(update.isShowing());
    }

    @Test
    public void gamesShowTheSameHeader() throws Exception {
        Standin.signIn("games@example.com");
        PlayGames games = Robolectric.buildActivity(PlayGames.class).setup().get();
        Standin.waitFor(() -> text(games, R.id.txtwel).equals("Welcome back games"));
        // A fresh account shows 0 points.
        assertEquals("0", text(games, R.id.txtpoints));
    }

    @Test
    public void gamesTellOfAnErrorReplyAndSkipShortOrOddOnes() throws Exception {
        Standin.answering(500, "error", () -> {
            Robolectric.buildActivity(PlayGames.class).setup();
            // An HTTP error reply is reported in a toast that names the status.
            Standin.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Could not load: HTTP 500"));
        });
        // A 200 reply whose body is just "error" is skipped, and the header stays empty.
        Standin.answering(200, "error", () -> {
            PlayGames games = Robolectric.buildActivity(PlayGames.class).setup().get();
            Standin.answered(2);
            assertEquals("", text(games, R.id.txtwel));
        });
        Standin.settings("banner.action=");
        PlayGames games = Robolectric.buildActivity(PlayGames.class).setup().get();
        Standin.waitFor(() -> text(games, R.id.txtwel).equals("Welcome back"));
        games.findViewById(R.id.imgslider).performClick();
        assertNull(shadowOf(games).getNextStartedActivity());
    }

    @Test
    public void spinShowsCountsSpinsOnceThenMakesYouWait() throws Exception {
        Standin.signIn("spin@example.com");
        SpinActivity spin = Robolectric.buildActivity(SpinActivity.class).setup().get();
        // A new account starts with 5 spins, shown both as remaining and as total.
        Standin.waitFor(() -> text(spin, R.id.rspin).equals("Remain Spin 5"));
        assertEquals("Total Spin 5", text(spin, R.id.tspin));
        assertEquals("SPIN NOW", text(spin, R.id.spinbtn));

        spin.findViewById(R.id.spinbtn).performClick();
        // Four seconds of looper time let the spin finish before the result is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Standin.waitFor(() -> text(spin, R.id.rspin).equals("Remain Spin 4"));
        // After a spin the button changes to a 30-minute wait label.
        assertEquals("30Min", text(spin, R.id.spinbtn));
        // Keeps only the digits of the win toast, so "You won 7 points" gives "7", which must lead
        // the balance message.
        String won = ShadowToast.getTextOfLatestToast().toString().replaceAll("\\D", "");
        assertTrue(Standin.post("getwp.php", "email", "spin@example.com").startsWith("{\"message\":\"" + won + ","));

        // A second click during the wait only shows a toast; the later query still reports 4
        // remaining, so no spin was spent.
        spin.findViewById(R.id.spinbtn).performClick();
        assertEquals("Wait 30Minute For Next Spin", ShadowToast.getTextOfLatestToast());
        assertTrue(Standin.post("spinget.php", "email", "spin@example.com", "spinnum", "5BtnClicked51")
                .contains("\"remainspin\":\"4\""));
    }

    @Test
    public void spinTellsOfAnErrorReplyAfterASpinAndOnOpening() throws Exception {
        Standin.signIn("spinfail@example.com");
        SpinActivity spin = Robolectric.buildActivity(SpinActivity.class).setup().get();
        Standin.waitFor(() -> text(spin, R.id.rspin).equals("Remain Spin 5"));
        Standin.answering(500, "error", () -> {
            spin.findViewById(R.id.spinbtn).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            Standin.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("HTTP 500"));
            // A failed spin report leaves the remaining count unchanged.
            assertEquals("Remain Spin 5", text(spin, R.id.rspin));

            // Clears the earlier toast so the next wait can only be met by the reopened screen's
            // toast.
            ShadowToast.reset();
            SpinActivity again = Robolectric.buildActivity(SpinActivity.class).setup().get();
            Standin.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("HTTP 500"));
            // Opening the screen under an error reply leaves the counter empty.
            assertEquals("", text(again, R.id.rspin));
        });
    }

    @Test
    public void promotedAppOfferStaysUntilInstalledThenReportsAndGoesHome() throws Exception {
        for (int i = 0; i < 3; i++) {
            Standin.post("signuptask.php", "email", "task@example.com", "package", "p");
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), signuptask.class).putExtra("Email", "task@example.com");
        signuptask offer = Robolectric.buildActivity(signuptask.class, open).setup().get();
        Standin.waitFor(() -> text(offer, R.id.titleView).equals("Try our partner app"));
        assertEquals("Install now", text(offer, R.id.btnpoints));
        // Without the promoted package installed, the offer stays on screen and starts nothing on
        // its own.
        assertNull(shadowOf(offer).getNextStartedActivity());
        offer.findViewById(R.id.btnpoints).performClick();
        assertEquals("https://rewards-api.example/promoted", shadowOf(offer).getNextStartedActivity().getData().toString());

        PackageInfo promoted = new PackageInfo();
        promoted.packageName = "com.partner.promoted";
        // Installing the promoted package in the shadow package manager makes the next opening of
        // the offer report the install and go home.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(promoted);
        signuptask done = Robolectric.buildActivity(signuptask.class, open).setup().get();
        Standin.waitFor(() -> shadowOf(done).peekNextStartedActivity() != null);
        assertEquals(NewMainActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        // Polls until the server's record for the account ends in ",installed"; the balance then
        // starts with 100.
        Standin.waitFor(() -> Standin.post("signuptask.php", "email", "task@example.com", "package", "check").contains(",installed\""));
        assertTrue(Standin.post("getwp.php", "email", "task@example.com").startsWith("{\"message\":\"100,"));
    }

    @Test
    public void promotedAppGoesHomeWhenTheTaskCannotBeHad() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), signuptask.class).putExtra("Email", "task@example.com");
        // Both a 500 reply and a 200 whose body isn't a task must send the user home.
        for (int status : new int[]{500, 200}) {
            Standin.answering(status, "no task today", () -> {
                signuptask offer = Robolectric.buildActivity(signuptask.class, open).setup().get();
                Standin.answered(2);
                assertEquals(NewMainActivity.class.getName(), shadowOf(offer).getNextStartedActivity().getComponent().getClassName());
                // Cleared so the second pass can't read an intent left over from the first.
                shadowOf(offer).clearNextStartedActivities();
            });
        }
    }

    @Test
    public void installReferrerReachesTheServer() throws Exception {
        // Gives the device a known ANDROID_ID to look for in the server's record.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-42");
        // setPackage limits the broadcast to this app's receivers; the referrer extra carries the
        // text to be reported.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("referrer", "utm_source=friend"));
        // The record line pairs the ANDROID_ID and the referrer, with a tab between them.
        Standin.waitFor(() -> Standin.stateFile("installs.tsv").contains("device-42\tutm_source=friend"));
    }
}
