/*
 * Robolectric tests that drive the sign-up, login, appcode, password-reset and fingerprint screens
 * against a stub server by tapping views and reading toasts, dialogs and started intents. A test
 * either seeds a user straight on the server (user() or AppRun.signedIn) or walks the Landing
 * screen through landing(), login() or toDetails(), then follows each started screen with
 * AppRun.next. Server state is read back through status() and StubServer.lastOtp, so a test can
 * type the real OTP or one known to be wrong. Taps are followed by AppRun.settle waits so that the
 * screen's work can finish before the next assertion.
 */
package com.oblalia.fastpayaf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.oblalia.fastpayaf.Activities.ConfirmPasscodeActivity;
import com.oblalia.fastpayaf.Activities.FingerPrintActivity;
import com.oblalia.fastpayaf.Activities.ForgotPasswordActivity;
import com.oblalia.fastpayaf.Activities.MainActivity;
import com.oblalia.fastpayaf.Activities.OtpActivity;
import com.oblalia.fastpayaf.Activities.PasscodeActivity;
import com.oblalia.fastpayaf.znew.view.signup.LandingActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.user.UserPrefs;
import stubs.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Sign up, login, appcode create/unlock, forgot password, forgot appcode (and the fingerprint screens). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignInTest {
    /**
     * Keypad buttons indexed by digit value, so keys() can map a character straight to its button.
     */
    private static final int[] DIGITS = {R.id.numZero, R.id.numOne, R.id.numTwo, R.id.numThree, R.id.numFour,
            R.id.numFive, R.id.numSix, R.id.numSeven, R.id.numEight, R.id.numNine};

    /**
     * Starts the launcher, waits past the splash and asserts that Landing opened, which holds only
     * when no user is stored.
     */
    private static Activity landing() {
        Activity splash = AppRun.launch();
        AppRun.settle(3000);
        Activity landing = AppRun.next(splash);
        assertEquals(LandingActivity.class, landing.getClass());
        AppRun.settle(100);
        return landing;
    }

    /**
     * Every helper tap waits 1.5 s afterwards, so a server reply that follows the click is in
     * place before the caller asserts.
     */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        AppRun.settle(1500);
    }

    /**
     * The form fields are TextInputLayouts, and the text goes to their inner EditText; the layout
     * itself has no setText.
     */
    private static EditText field(Activity a, int layoutId) {
        return ((TextInputLayout) a.findViewById(layoutId)).getEditText();
    }

    /**
     * Each character picks its button by c - '0', so '7' gives index 7 and numSeven; a non-digit
     * character falls outside 0..9 and throws ArrayIndexOutOfBoundsException.
     */
    private static void keys(Activity a, String digits) {
        for (char c : digits.toCharArray()) {
            a.findViewById(DIGITS[c - '0']).performClick();
        }
    }

    /**
     * Only the most recent toast is visible, so a test must read it right after the tap that
     * should raise it.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A user on the server, verified by OTP unless {@code verify} is false (password "secret123"). */
    private static void user(String name, String mobile, String id, boolean verify) {
        // The registration body carries the MD5 of the password; the mobile is sent with "93" in
        // front, the same form that lastOtp and the login flow use.
        AppRun.server();
        AppRun.post("registration", "{\"userName\":\"" + name + "\",\"email\":\"\",\"mobile\":\"93" + mobile
                + "\",\"password\":\"" + AppRun.md5("secret123") + "\",\"userId\":\"" + id + "\",\"token\":\"\"}");
        if (verify) {
            // Verifying asks the server for an OTP and then confirms with the code it just issued,
            // which moves the user's status from "0" to "1" (see status()).
            AppRun.post("otpVerificationHash", "{\"mobile\":\"93" + mobile + "\"}");
            AppRun.post("confirmStatus", "{\"uniq_id\":\"" + id + "\",\"mobile\":\"93" + mobile
                    + "\",\"Code\":\"" + StubServer.lastOtp("93" + mobile) + "\"}");
        }
    }

    /** Landing -> Login, types the id (mobile mode, or unique-id mode when {@code byId}) and password, taps Login. */
    private static Activity login(String who, String password, boolean byId) {
        Activity landing = landing();
        tap(landing, R.id.loginBtn);
        if (byId) {
            AutoCompleteTextView mode = landing.findViewById(R.id.modeEt);
            // Position 1 of the mode dropdown switches the first field from mobile to unique id;
            // the listener is called directly because the test cannot open a popup.
            mode.getOnItemClickListener().onItemClick(null, null, 1, 1);
        }
        field(landing, R.id.mobileLayout).setText(who);
        field(landing, R.id.passLayout).setText(password);
        // The extra wait after signInBtn lets the login reply arrive before the caller checks the
        // toast or the next activity.
        tap(landing, R.id.signInBtn);
        AppRun.settle(1500);
        return landing;
    }

    /**
     * Logs in directly on the server with the seeded password and returns the "status" of the
     * first data entry; the tests read "1" as verified and "0" as not yet verified.
     */
    private static String status(String id) throws Exception {
        JSONObject reply = AppRun.post("login", "{\"userIdnMobile\":\"" + id + "\",\"password\":\"" + AppRun.md5("secret123") + "\",\"token\":\"\"}");
        return reply.getJSONArray("data").getJSONObject(0).getString("status");
    }

    /** Sign-up steps up to the details form: mobile, then name. */
    private static Activity toDetails(String mobile, String name) {
        Activity landing = landing();
        tap(landing, R.id.signUpBtn);
        field(landing, R.id.mobileLayout).setText(mobile);
        tap(landing, R.id.button);
        field(landing, R.id.mobileLayout).setText(name);
        tap(landing, R.id.button);
        AppRun.settle(1500);
        return landing;
    }

    @Test
    public void signUpWithSuggestedIdVerifiesOtpAndSetsAppcode() throws Exception {
        Activity landing = toDetails("701000101", "Sara Ahmadi");
        AppRun.show(landing, "signup-details");
        RecyclerView chips = landing.findViewById(R.id.recyclerView);
        // The chips are suggested unique ids built from the name, so "Sara Ahmadi" must yield one
        // that starts with "saraahmadi"; tapping it copies it into the id field.
        assertTrue(chips.getChildCount() > 0);
        String chip = ((TextView) chips.getChildAt(0)).getText().toString();
        assertTrue(chip, chip.startsWith("saraahmadi"));
        chips.getChildAt(0).performClick();
        assertEquals(chip, field(landing, R.id.mobileLayout).getText().toString());
        field(landing, R.id.passLayout).setText("secret123");
        field(landing, R.id.confPassLayout).setText("secret123");
        tap(landing, R.id.button);
        AppRun.settle(1500);

        Activity otp = AppRun.next(landing);
        assertEquals(OtpActivity.class, otp.getClass());
        // The OTP is typed on the keypad using the code the stub server issued for this mobile.
        keys(otp, StubServer.lastOtp("93701000101"));
        tap(otp, R.id.submitBtn);
        Activity passcode = AppRun.next(otp);
        assertTrue(AppRun.show(passcode, "signup-appcode").contains("Make 4 digit appcode"));
        keys(passcode, "2580");
        // The passcode screen starts MainActivity as soon as the fourth digit is entered, with no
        // submit button.
        assertEquals(MainActivity.class.getName(), shadowOf(passcode).getNextStartedActivity().getComponent().getClassName());
        UserPrefs prefs = new UserPrefs(passcode);
        assertEquals(chip, prefs.getUniqueId());
        assertEquals("Sara Ahmadi", prefs.getUserName());
        // Completing the OTP step leaves the chosen id verified on the server.
        assertEquals("1", status(chip));
    }

    @Test
    public void signUpChecksNameIdPasswordsAndOtp() throws Exception {
        Activity landing = landing();
        tap(landing, R.id.signUpBtn);
        field(landing, R.id.mobileLayout).setText("701000102");
        tap(landing, R.id.button);
        // A one-letter name is refused on the name step before any server call.
        field(landing, R.id.mobileLayout).setText("A");
        tap(landing, R.id.button);
        assertEquals("Enter full name", toast());
        field(landing, R.id.mobileLayout).setText("Ali Karimi");
        tap(landing, R.id.button);
        AppRun.settle(1000);

        // Each check is triggered on its own: "ali12" fails the id length check first; the next
        // attempt has a valid id but a mismatched confirmation.
        field(landing, R.id.mobileLayout).setText("ali12");
        field(landing, R.id.passLayout).setText("secret123");
        field(landing, R.id.confPassLayout).setText("secret123");
        tap(landing, R.id.button);
        assertEquals("UniqueId need to be of more than 6 characters.", toast());
        field(landing, R.id.mobileLayout).setText("alikarimi102");
        field(landing, R.id.confPassLayout).setText("secret124");
        tap(landing, R.id.button);
        assertEquals("Passwords do not match.", toast());
        assertNull(shadowOf(landing).getNextStartedActivity());
        field(landing, R.id.confPassLayout).setText("secret123");
        tap(landing, R.id.button);
        AppRun.settle(1500);

        Activity otp = AppRun.next(landing);
        // Five digits is refused as "Invalid OTP" without starting anything.
        keys(otp, "12345");
        tap(otp, R.id.submitBtn);
        assertEquals("Invalid OTP", toast());
        String right = StubServer.lastOtp("93701000102");
        // Adds a sixth digit that makes the entry differ from the real code: with OTP 123450 the
        // typed 12345 plus "1" gives 123451; otherwise "0" gives 123450.
        keys(otp, right.equals("123450") ? "1" : "0");
        tap(otp, R.id.submitBtn);
        assertEquals("Something is wrong", toast());
        assertNull(shadowOf(otp).getNextStartedActivity());
        // A failed OTP leaves the account registered but unverified, which the next block relies
        // on.
        assertEquals("0", status("alikarimi102"));

        // the mobile number, once registered, is refused at the first step
        Activity again = landing();
        tap(again, R.id.signUpBtn);
        field(again, R.id.mobileLayout).setText("701000102");
        tap(again, R.id.button);
        assertEquals("Mobile Number Exist", toast());
    }

    @Test
    public void loginByMobileCreatesAppcodeAndChecksInput() {
        // A verified user is seeded first, so only the credentials decide the outcome of each
        // attempt below.
        user("Nadia Rahimi", "701000103", "nadia103", true);
        // An empty password fails the local check; a wrong one reaches the server and is refused
        // without leaving Landing.
        Activity landing = login("701000103", "", false);
        assertEquals("Enter all details", toast());
        field(landing, R.id.passLayout).setText("wrong-pass");
        tap(landing, R.id.signInBtn);
        assertEquals("Invalid Credentials", toast());
        assertNull(shadowOf(landing).getNextStartedActivity());

        field(landing, R.id.passLayout).setText("secret123");
        tap(landing, R.id.signInBtn);
        Activity passcode = AppRun.next(landing);
        assertEquals(PasscodeActivity.class, passcode.getClass());
        // On a first login the passcode screen asks to create an appcode instead of entering one.
        List<String> texts = AppRun.show(passcode, "login-appcode");
        assertTrue(texts.contains("Make 4 digit appcode"));
        keys(passcode, "7391");
        assertEquals(MainActivity.class.getName(), shadowOf(passcode).getNextStartedActivity().getComponent().getClassName());
        assertEquals("nadia103", new UserPrefs(passcode).getUniqueId());
        // The stored mobile keeps the "93" prefix that the server uses.
        assertEquals("93701000103", new UserPrefs(passcode).getUserMobile());
    }

    @Test
    public void loginByUniqueIdOfUnverifiedUserAsksOtp() throws Exception {
        // The user is not verified, so a correct login must branch to the OTP screen.
        user("Omid Sadat", "701000104", "omidsadat104", false);
        Activity landing = login("omidsadat104", "secret123", true);
        assertEquals(OtpActivity.class, AppRun.next(landing).getClass());
        // back from the OTP screen, a second login opens it again in the same process
        tap(landing, R.id.signInBtn);
        Activity otp = AppRun.next(landing);
        assertEquals(OtpActivity.class, otp.getClass());
        // The "Flag" extra tells the OTP screen that it came from login, and after verification it
        // goes on to the passcode screen.
        assertEquals("Login", otp.getIntent().getStringExtra("Flag"));
        keys(otp, StubServer.lastOtp("93701000104"));
        tap(otp, R.id.submitBtn);
        Activity passcode = AppRun.next(otp);
        assertEquals(PasscodeActivity.class, passcode.getClass());
        assertEquals("1", status("omidsadat104"));
    }

    @Test
    public void appcodeUnlocksNextStartAndWrongCodeIsRefused() {
        // With a signed-in user stored, the launcher must go to the passcode screen in unlock
        // mode.
        AppRun.signedIn("Farid Noori", "701000105", "faridnoori105");
        Activity splash = AppRun.launch();
        AppRun.settle(3000);
        Activity passcode = AppRun.next(splash);
        assertEquals(PasscodeActivity.class, passcode.getClass());
        assertTrue(AppRun.show(passcode, "unlock").contains("Enter 4 digit appcode"));
        // A wrong code starts nothing and keeps the screen open; 1234 is accepted, so it is the
        // appcode of the signed-in state.
        keys(passcode, "4321");
        assertNull(shadowOf(passcode).getNextStartedActivity());
        assertTrue(!passcode.isFinishing());
        keys(passcode, "1234");
        assertEquals(MainActivity.class.getName(), shadowOf(passcode).getNextStartedActivity().getComponent().getClassName());
        assertTrue(passcode.isFinishing());
    }

    @Test
    public void forgotPasswordResetsItByOtpThenLoginWorks() {
        user("Zahra Hakimi", "701000106", "zahra106", true);
        Activity landing = login("701000106", "x", false);
        // The forgot link only records an intent under Robolectric, so the screen is built from
        // that intent by hand.
        tap(landing, R.id.forgotTv);
        Intent started = shadowOf(landing).getNextStartedActivity();
        Activity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, started).setup().get();
        tap(forgot, R.id.proceedBtn);
        assertEquals("All details are mandatory", toast());
        ((EditText) forgot.findViewById(R.id.etMobile)).setText("701000106");
        ((EditText) forgot.findViewById(R.id.etPass)).setText("newpass77");
        ((EditText) forgot.findViewById(R.id.etConfirmPass)).setText("newpass78");
        tap(forgot, R.id.proceedBtn);
        assertEquals("Password doesn't match", toast());
        ((EditText) forgot.findViewById(R.id.etMobile)).setText("709999999");
        ((EditText) forgot.findViewById(R.id.etConfirmPass)).setText("newpass77");
        tap(forgot, R.id.proceedBtn);
        assertEquals("Unique Id doesn't exist.", toast());
        ((EditText) forgot.findViewById(R.id.etMobile)).setText("701000106");
        // With a registered mobile and matching passwords the reset goes on to the OTP screen.
        tap(forgot, R.id.proceedBtn);

        Activity otp = AppRun.next(forgot);
        keys(otp, StubServer.lastOtp("93701000106"));
        tap(otp, R.id.submitBtn);
        Dialog done = ShadowDialog.getLatestDialog();
        // After the OTP the result is shown in a dialog, whose button returns to Landing.
        assertEquals("Password changed successfully. You need to login again", ((TextView) done.findViewById(R.id.detailTv)).getText().toString());
        done.findViewById(R.id.proceedBtn).performClick();
        assertEquals(LandingActivity.class.getName(), shadowOf(otp).getNextStartedActivity().getComponent().getClassName());

        // The new password is accepted at login.
        Activity again = login("701000106", "newpass77", false);
        assertEquals(PasscodeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgotAppcodeLogsOutToLanding() {
        AppRun.signedIn("Hamid Wardak", "701000107", "hamidwardak107");
        Activity splash = AppRun.launch();
        AppRun.settle(3000);
        Activity passcode = AppRun.next(splash);
        // The forgot-appcode sheet offers logout; logging out clears the stored user, so the user
        // name reads as empty.
        tap(passcode, R.id.forgotPassTv);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Forgot Appcode", ((TextView) sheet.findViewById(R.id.titleTv)).getText().toString());
        sheet.findViewById(R.id.logoutBtn).performClick();
        assertEquals(LandingActivity.class.getName(), shadowOf(passcode).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", new UserPrefs(passcode).getUserName());
        // After logout a fresh launch goes to Landing, not the passcode screen.
        Activity restart = AppRun.launch();
        AppRun.settle(3000);
        assertEquals(LandingActivity.class.getName(), shadowOf(restart).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fingerprintScreensTakeTheNoSensorPathAndConfirmPasscodeChecksTheCode() {
        AppRun.server();
        // Under Robolectric the screen takes the no-sensor branch and asks for 1234 instead.
        Activity finger = Robolectric.buildActivity(FingerPrintActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FingerPrintActivity.class).putExtra("Flag", "1")).setup().get();
        assertTrue(AppRun.texts(finger.getWindow().getDecorView()).toString(),
                AppRun.texts(finger.getWindow().getDecorView()).contains("Your device does not have finger print scanner. Please type 1234 to authenticate."));

        // The expected passcode is passed as the string form of a four-digit list, and the screen
        // compares the typed digits against it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmPasscodeActivity.class).putExtra("Passcode", "[1, 2, 3, 4]");
        Activity confirm = Robolectric.buildActivity(ConfirmPasscodeActivity.class, intent).setup().get();
        keys(confirm, "1243");
        assertEquals("Invalid Passcode", toast());
        // Four deletes clear the wrong entry before the right one is typed.
        for (int i = 0; i < 4; i++) {
            confirm.findViewById(R.id.numDelete).performClick();
        }
        keys(confirm, "1234");
        assertEquals(LandingActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        // On success the screen stores the MD5 of that same list string under "PasscodeDetails".
        assertEquals(AppRun.md5("[1, 2, 3, 4]"), new app.security.SecurePrefs(confirm).getString("PasscodeDetails"));
    }
}
