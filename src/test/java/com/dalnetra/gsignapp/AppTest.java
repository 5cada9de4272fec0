/*
 * These Robolectric tests work on whole screens. Each builds an activity, drives clicks or
 * broadcasts, and checks through Robolectric's shadows what the activity started, toasted or
 * showed. setUp calls Standin.start and Standin.startProcess before every test, so both run before
 * any activity is built.
 */
package com.dalnetra.gsignapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.Menu;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Before
    public void setUp() throws Exception {
        Standin.start();
        Standin.startProcess();
    }

    @Test
    public void everyActivityInTheManifestOpens() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ActivityInfo[] activities = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // Adding or removing an activity in the manifest changes this count and fails the test
        // before any screen opens.
        assertEquals(15, activities.length);
        for (ActivityInfo info : activities) {
            // taskshow is always opened from a list row, with the row's texts.
            Intent intent = new Intent().setClassName(context, info.name)
                    .putExtra("name", "Task").putExtra("termstext", "Terms").putExtra("tasklink", "");
            // setup runs create, start and resume; the assertion's message names the screen whose
            // content view is missing.
            Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup().get();
            assertNotNull(info.name, activity.getWindow().getDecorView().findViewById(android.R.id.content));
        }
    }

    @Test
    public void homeDrawerAndShortcutsOpenTheirScreens() {
        NewMainActivity home = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        Menu menu = ((NavigationView) home.findViewById(R.id.navmenu)).getMenu();
        // Nine drawer items, each paired by index with the target in the next array.
        assertEquals(9, menu.size());
        int[] items = {R.id.menu_setting, R.id.menu_home, R.id.menu_games, R.id.menu_spin, R.id.menu_points,
                R.id.menu_call, R.id.menu_support, R.id.menu_policy, R.id.menu_logout};
        // The pairs follow the code, not the wording of the ids: menu_setting opens ReferAndEarn
        // and menu_home opens Withdraw; the last two items open web pages.
        String[] targets = {"ReferAndEarn", "Withdraw", "PlayGames", "SpinActivity", "PointsHistory",
                "Withdrawhistory", "Support", "https://portal-one.example/Policy", "https://portal-one.example/About"};
        for (int i = 0; i < items.length; i++) {
            menu.performIdentifierAction(items[i], 0);
            Intent next = shadowOf(home).getNextStartedActivity();
            // For an in-package class getShortClassName gives ".ReferAndEarn", and substring(1)
            // drops the dot; a web intent has no component, so its data string is compared
            // instead.
            assertEquals(targets[i], next.getComponent() != null ? next.getComponent().getShortClassName().substring(1)
                    : next.getDataString());
        }
        // The two home shortcuts open the same screens as the spin and games drawer items.
        home.findViewById(R.id.imgspin).performClick();
        assertEquals(SpinActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.imggame).performClick();
        assertEquals(PlayGames.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void supportNeedsBothFieldsAndMailsThem() {
        Support support = Robolectric.buildActivity(Support.class).setup().get();
        // Typed in, as a keyboard does: the screen keeps the fields' Editables from its start.
        ((EditText) support.findViewById(R.id.edtspt)).getText().append("My points are missing");
        support.findViewById(R.id.btnspt).performClick();
        // With only the body filled, the button shows a toast and starts nothing.
        assertEquals("Both Fields Are Required.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(support).getNextStartedActivity());

        ((EditText) support.findViewById(R.id.edtsptnum)).getText().append("Points & spins");
        support.findViewById(R.id.btnspt).performClick();
        Intent mail = shadowOf(support).getNextStartedActivity();
        Uri uri = mail.getData();
        assertEquals("mailto", uri.getScheme());
        // Uri.encode turns "Points & spins" into "Points%20%26%20spins", so the check matches the
        // encoded form inside the mailto URI.
        assertTrue(uri.toString().contains("subject=" + Uri.encode("Points & spins")));
        assertTrue(uri.toString().contains("body=" + Uri.encode("My points are missing")));
    }

    @Test
    public void networkNoticeStaysWhileTheConnectionIsGone() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        SpinActivity spin = Robolectric.buildActivity(SpinActivity.class).setup().get();

        // A null active network is what NetworkChangeListener treats as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Sent from SpinActivity's context; the notice appearing shows that SpinActivity has a
        // receiver registered for this action.
        spin.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals(context.getString(R.string.no_connection),
                ((TextView) notice.findViewById(android.R.id.message)).getText().toString());

        // A second offline broadcast must leave the same notice showing rather than replace it.
        spin.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(notice.isShowing());

        // A connected Wi-Fi network makes the next broadcast close the notice.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        spin.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(notice.isShowing());
    }
}
