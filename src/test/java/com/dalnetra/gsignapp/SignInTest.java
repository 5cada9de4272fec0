package com.dalnetra.gsignapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.hbb20.CountryCodePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Launch and route, sign-in and registration, phone verification. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void setUp() throws Exception {
        Standin.start();
        Standin.startProcess();
    }

    private static Intent started(Activity from) throws Exception {
        Standin.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void notSignedInSplashOpensSignInWithTheLinksReferCode() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://rewards-api.example/invite?refcode=K7M2QX"));
        Splash splash = Robolectric.buildActivity(Splash.class, link).setup().get();
        Intent next = started(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("K7M2QX", next.getStringExtra("ReferCode"));
    }

    @Test
    public void signInRegistersCreditsTheReferrerAndOpensPhoneVerification() throws Exception {
        String code = Standin.post("newinsert.php", "et", "inviter@example.com").replaceAll(".*registered (\\w+).*", "$1");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("ReferCode", code);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        main.findViewById(R.id.btnsignin).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals("com.google", chooser.getStringArrayExtra("allowableAccountTypes")[0]);

        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent()
                .putExtra(AccountManager.KEY_ACCOUNT_NAME, "joiner@example.com")
                .putExtra(AccountManager.KEY_ACCOUNT_TYPE, "com.google"));
        assertEquals(phoneverification.class.getName(), started(main).getComponent().getClassName());
        assertTrue(Standin.stateFile("users.tsv").contains("joiner@example.com"));
        assertTrue(Standin.post("referdetails.php", "email", "inviter@example.com").contains("Friends joined: 1"));
        assertTrue(Standin.post("getwp.php", "email", "inviter@example.com").startsWith("{\"message\":\"50,"));
    }

    @Test
    public void phoneVerificationHandsTheFullNumberOn() {
        phoneverification verify = Robolectric.buildActivity(phoneverification.class).setup().get();
        ((CountryCodePicker) verify.findViewById(R.id.ccp)).setCountryForPhoneCode(91);
        ((EditText) verify.findViewById(R.id.t1)).setText("20255 50123");
        verify.findViewById(R.id.b1).performClick();
        Intent next = shadowOf(verify).getNextStartedActivity();
        assertEquals(manageotp.class.getName(), next.getComponent().getClassName());
        assertEquals("+912025550123", next.getStringExtra("mobile"));
    }

    @Test
    public void onlyTheSentCodeReachesHome() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), manageotp.class).putExtra("mobile", "+912025550123");
        manageotp otp = Robolectric.buildActivity(manageotp.class, open).setup().get();
        List<ShadowLog.LogItem> sms = ShadowLog.getLogsForTag("SMS");
        String code = sms.get(sms.size() - 1).msg.replace("+912025550123: ", "");
        EditText field = otp.findViewById(R.id.edtotp);

        field.setText(code.equals("000000") ? "111111" : "000000");
        otp.findViewById(R.id.btnverify).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Wrong code. Try again.", ShadowToast.getTextOfLatestToast());
        field.setText("");
        otp.findViewById(R.id.btnverify).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Enter the code sent to your phone", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(otp).getNextStartedActivity());

        field.setText(code);
        otp.findViewById(R.id.btnverify).performClick();
        assertEquals(NewMainActivity.class.getName(), started(otp).getComponent().getClassName());
    }

    @Test
    public void signedInSplashGoesHomeOrToTheDuePromotedApp() throws Exception {
        Standin.signIn("route@example.com");
        Splash first = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals(NewMainActivity.class.getName(), started(first).getComponent().getClassName());
        // Splash signs in from both onCreate and onStart, yet routes once.
        Thread.sleep(1000);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(first).getNextStartedActivity());

        Standin.post("signuptask.php", "email", "route@example.com", "package", "p");
        Standin.post("signuptask.php", "email", "route@example.com", "package", "p");
        Splash due = Robolectric.buildActivity(Splash.class).setup().get();
        Intent next = started(due);
        assertEquals(signuptask.class.getName(), next.getComponent().getClassName());
        assertEquals("route@example.com", next.getStringExtra("Email"));
    }

    @Test
    public void signedInSplashGoesHomeWhenTheServerFails() throws Exception {
        Standin.signIn("down@example.com");
        Standin.answering(500, "error", () -> {
            Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
            assertEquals(NewMainActivity.class.getName(), started(splash).getComponent().getClassName());
        });
    }
}
