/*
 * Covers both sign-up screens against TestServer: LoginActivity's field checks and hand-off,
 * RegisterActivity's field checks in order, a successful registration with a referrer's key, and a
 * refusal for a known e-mail. The session is the one the app uses, so the tests seed the e-mail
 * there and read the stored results back from it.
 */
package com.project.masterapp.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.lemon.coin.money.lemon.R;
import com.project.masterapp.TestServer;
import com.project.masterapp.Utill.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    private SessionManager session;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // Uses the same preferences file as the app, so values set here are what the activities
        // read.
        session = new SessionManager(RuntimeEnvironment.getApplication());
        // A device always has one; Robolectric's has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
    }

    private static void type(android.app.Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    /**
     * Returns null while the field has no error, so callers call toString only where an error is
     * expected.
     */
    private static CharSequence error(android.app.Activity activity, int field) {
        return ((EditText) activity.findViewById(field)).getError();
    }

    @Test
    public void signInStoresNameAndEmailAndOpensRegister() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edEmail, "asha@mail.test");
        login.findViewById(R.id.btnLogin).performClick();
        // The e-mail is filled but the name is not, so only the name error is set and no screen
        // opens.
        assertEquals("Required Name", error(login, R.id.edName).toString());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());

        type(login, R.id.edName, "Asha");
        // A single space trims to empty, so it fails like a blank field.
        type(login, R.id.edEmail, " ");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("Required Email", error(login, R.id.edEmail).toString());
        assertNull(shadowOf(login).getNextStartedActivity());

        type(login, R.id.edEmail, "asha@mail.test");
        login.findViewById(R.id.btnLogin).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());

        // Built with the intent LoginActivity started. That intent carries no extras, so the name
        // and e-mail shown come from the session.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        assertEquals("Asha", ((TextView) register.findViewById(R.id.tvName)).getText().toString());
        assertEquals("asha@mail.test", ((TextView) register.findViewById(R.id.tvEmail)).getText().toString());
    }

    @Test
    public void registerChecksTheFormInOrderAndSendsNothingUntilItIsGood() {
        // Only the e-mail is seeded; the form supplies the mobile number and the referral code.
        session.setEmailId("ravi@mail.test");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();

        register.findViewById(R.id.cvSubmit).performClick();
        assertEquals("Requied Mobile Number", error(register, R.id.edMobile).toString());

        // Spaces around five digits still give the invalid-number error, not the required one.
        type(register, R.id.edMobile, "  12345  ");
        register.findViewById(R.id.cvSubmit).performClick();
        assertEquals("Invaild Mobile Number", error(register, R.id.edMobile).toString());

        type(register, R.id.edMobile, "9876543210");
        register.findViewById(R.id.cvSubmit).performClick();
        assertEquals("Requied Referal code", error(register, R.id.edRefer).toString());

        // No progress dialog and no stored mobile show that no request was sent.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("", session.getMobile());
    }

    @Test
    public void registerStoresTheNewUserAndOpensMain() throws Exception {
        // Registers a first user on the test server and takes its key to use as the referral code.
        String referrer = TestServer.register("lead@mail.test", "").getString("UNIQUE_KEY");
        session.setEmailId("ravi@mail.test");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.edMobile, "9876543210");
        type(register, R.id.edRefer, referrer);
        register.findViewById(R.id.cvSubmit).performClick();
        // Registration answers asynchronously; the token turning non-empty signals that the
        // response was stored.
        TestServer.idleUntil(() -> !session.getToken().isEmpty());

        // The new user's values as the test server assigns them: id "1002" and referral code
        // "LC1002".
        assertEquals("1002", session.getUserId());
        assertEquals("ravi@mail.test", session.getEmail());
        assertEquals("LC1002", session.getReferralCode());
        assertEquals("9876543210", session.getMobile());
        assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertTrue(register.isFinishing());
        // The progress dialog opened for the request has been dismissed by the time the answer is
        // handled.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void registerWithAKnownEmailShowsTheServerMessageAndStays() throws Exception {
        // Registers the same e-mail first, so the second attempt is refused.
        TestServer.register("ravi@mail.test", "");
        session.setEmailId("ravi@mail.test");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.edMobile, "9876543210");
        type(register, R.id.edRefer, "LC1001");
        register.findViewById(R.id.cvSubmit).performClick();
        TestServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        // The toast text is the server's message; the token stays "" and the screen neither
        // finishes nor opens another.
        assertEquals("E-mail already registered", ShadowToast.getTextOfLatestToast());
        assertEquals("", session.getToken());
        assertFalse(register.isFinishing());
        assertNull(shadowOf(register).getNextStartedActivity());
    }
}
