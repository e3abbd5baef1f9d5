/*
 * Runs the signed-in home screen and the screens reached from it against the stub server: tabs and
 * the double back press, a session ended from elsewhere, recent recharges and cashback, password
 * and mobile changes, the fingerprint switch, profile edits, logout, notifications, customer care,
 * the service menu and search, and the user's QR code. Small helpers find the next started screen
 * and check its class, type into fields, tap and then settle, and read the latest dialog as a
 * sheet. Server state is built through AppRun.post and the paid bank page, with StubServer's paid
 * flag reset after every test. The checks compare screen text and stored SecurePrefs or UserPrefs
 * values with what the server returns afterwards.
 */
package com.oblalia.fastpayaf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.oblalia.fastpayaf.Activities.ChangeMobileNumActivity;
import com.oblalia.fastpayaf.Activities.HelpDetailsActivity;
import com.oblalia.fastpayaf.Activities.MainActivity;
import com.oblalia.fastpayaf.Activities.MyQrCodeActivity;
import com.oblalia.fastpayaf.Activities.PasswordActivity;
import com.oblalia.fastpayaf.Activities.Recharge.PrepaidRechargeActivity;
import com.oblalia.fastpayaf.Activities.ScanAndPay.ScanPayActivity;
import com.oblalia.fastpayaf.Activities.SplashActivity;
import com.oblalia.fastpayaf.Activities.help.CustomerCareActivity;
import com.oblalia.fastpayaf.Activities.selectmenu.SearchMenuActivity;
import com.oblalia.fastpayaf.Activities.selectmenu.SelectOption;
import com.oblalia.fastpayaf.Activities.user.ProfileDetailsActivity;
import com.oblalia.fastpayaf.Activities.user.SecuritySettingActivity;
import com.oblalia.fastpayaf.znew.view.signup.LandingActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.security.SecurePrefs;
import app.user.UserPrefs;
import stubs.server.StubServer;

/** The home screen after unlock, profile and security settings, notifications, help, menus, my QR. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

    @After
    public void unpaid() {
        // The paid flag is static and shared by all tests; paidRecharge sets it without a finally,
        // so this reset keeps a failure from leaking into the next test.
        StubServer.setPaid(false);
    }

    private static Activity nextOf(Activity from, Class<?> expected) {
        // Fails at once if the screen started is not the expected class, instead of failing later
        // on a wrong cast.
        Activity next = AppRun.next(from);
        assertEquals(expected, next.getClass());
        return next;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void tap(Activity a, int id) {
        tap(a.getWindow().getDecorView(), id);
    }

    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        // Every tap waits 2000 ms so that server replies and screen changes land before the next
        // check.
        AppRun.settle(2000);
    }

    private static View row(Activity a, int recyclerId, int position) {
        // AppRun.show is called first so the list is on screen with its rows laid out; getChildAt
        // takes a child index, which equals the adapter position only while the list is
        // unscrolled.
        AppRun.show(a, "rows");
        RecyclerView rv = a.findViewById(recyclerId);
        return rv.getChildAt(position);
    }

    private static View sheet(FragmentActivity host) {
        AppRun.settle(2000);
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        // Both a dialog and its being shown are required, so a dialog that was dismissed earlier
        // does not count.
        assertTrue(d.isShowing());
        return d.getWindow().getDecorView();
    }

    @Test
    public void mainAfterUnlockChecksSessionThenTabsAndBackTwice() {
        MainActivity main = (MainActivity) AppRun.signedIn("Omar Khan", "700100001", "omar001");
        AppRun.settle(2000);
        // Right after unlock Home checks the session and the app version; a valid session and a
        // current app show no dialog.
        assertNull("session valid, app current: no dialog", ShadowDialog.getLatestDialog());
        List<String> texts = AppRun.show(main, "home");
        assertTrue(texts.toString(), texts.contains("0 AFN"));

        tap(main, R.id.updateLin);
        // The scan tile starts ScanPayActivity, which is read from the queue of started intents.
        assertEquals(ScanPayActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        tap(main, R.id.profileLin);
        texts = AppRun.show(main, "profile-tab");
        assertTrue(texts.toString(), texts.contains("Omar Khan") && texts.contains("+93700100001"));

        // The first back press only shows the warning.
        main.onBackPressed();
        AppRun.settle(300);
        assertTrue(AppRun.texts(main.getWindow().getDecorView()).contains("Click Again to Exit"));
        // Together with the 300 ms above this is 2200 ms, so the next press falls outside the
        // window and only warns again.
        AppRun.settle(1900);
        main.onBackPressed();
        assertFalse("a press 2 s later warns again", main.isFinishing());
        // A press straight after the warning closes the screen.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void failedSessionCheckForcesNewLogin() {
        AppRun.signedIn("Sara Ahmadi", "700100002", "sara002");
        // The password changed from another device ends this session on the server.
        String md5 = AppRun.md5("secret123");
        // The new password hash is the same as the old one; the change itself is what ends the
        // session.
        AppRun.post("changePassword", "{\"uniqid\":\"sara002\",\"oldpass\":\"" + md5 + "\",\"upass\":\"" + md5 + "\"}");
        // A fresh MainActivity repeats the session check, which now fails and shows the alert.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle(2000);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.settle(100);
        nextOf(main, LandingActivity.class);
        // Logging out clears the stored name to an empty string, not null.
        assertEquals("", new SecurePrefs(main).getString("user_name"));
        tap(main, R.id.profileLin);
        // With the user gone, the profile tab also sends the user to the landing screen.
        nextOf(main, LandingActivity.class);
    }

    @Test
    public void homeShowsCashbackAndLastFiveAndRepeatsOne() throws Exception {
        MainActivity main = (MainActivity) AppRun.signedIn("Karim Noori", "700100003", "karim003");
        // Paid recharges (2% cashback each) made before this visit to Home: Roshan 150 AFN, MTN 100 AFN.
        paidRecharge("karim003", "Roshan", "93799123456", "150");
        // At 2% cashback, 150 AFN gives 3 and 100 AFN gives 2, so Home shows 5 AFN in total.
        paidRecharge("karim003", "MTN", "93777654321", "100");

        tap(main, R.id.homeLin);
        List<String> texts = AppRun.show(main, "home-last-five");
        assertTrue(texts.toString(), texts.contains("5 AFN") && texts.contains("93799123456") && texts.contains("150 AFN") && texts.contains("93777654321"));
        RecyclerView recent = main.findViewById(R.id.recyclerView);
        for (int i = 0; i < recent.getChildCount(); i++) {
            recent.getChildAt(i).performClick();
            // Each row tap starts a repeat recharge with that row's number and operator.
            Intent repeat = shadowOf(main).getNextStartedActivity();
            assertEquals(PrepaidRechargeActivity.class.getName(), repeat.getComponent().getClassName());
            String number = repeat.getStringExtra("number");
            // The operator posted as "MTN" comes back as "Mtn" in the extra, while "Roshan" keeps
            // its case.
            assertEquals(number.equals("93799123456") ? "Roshan" : "Mtn", repeat.getStringExtra("operator"));
            // The number in the intent must be the one shown in the row that was tapped.
            assertTrue(AppRun.texts(recent.getChildAt(i)).contains(number));
        }
    }

    private static void paidRecharge(String user, String operator, String mobile, String amount) throws Exception {
        JSONObject made = AppRun.post("AIBRechargeTrans", "{\"uniq_id\":\"" + user + "\",\"recharge_operator\":\"" + operator
                + "\",\"rechrge_mobileNo\":\"" + mobile + "\",\"recharge_amount\":\"" + amount + "\"}");
        // The RechargeId from the reply is both the bank page's bill and the id for the cashback
        // call.
        String id = made.getJSONArray("AIBRechargeTrans").getJSONObject(0).getJSONArray("Payload").getJSONObject(0).getString("RechargeId");
        StubServer.setPaid(true);
        // The bank page URL is built from the stub server's port and the bill id, as a paid visit.
        AppRun.bankPage("http://127.0.0.1:" + AppRun.server().port() + "/paygate/bank.php?bill=" + id);
        StubServer.setPaid(false);
        // Cashback is asked for only after the bank page has paid the recharge.
        AppRun.post("cashBackRechargeAPI", "{\"uniq_id\":\"" + user + "\",\"rechargeId\":\"" + id + "\"}");
    }

    private static Activity security(String name, String mobile, String id) {
        MainActivity main = (MainActivity) AppRun.signedIn(name, mobile, id);
        tap(main, R.id.profileLin);
        tap(main, R.id.securitySettingTv);
        return nextOf(main, SecuritySettingActivity.class);
    }

    /** Another account on the server, holding a mobile number and an email. */
    private static void other(String mobile, String email) {
        // The 93 prefix and an "other" user id keep this account apart from the one under test
        // while it holds the number or email that the test needs taken.
        AppRun.post("registration", "{\"userName\":\"Other\",\"email\":\"" + email + "\",\"mobile\":\"93" + mobile
                + "\",\"password\":\"" + AppRun.md5("x") + "\",\"userId\":\"other" + mobile + "\",\"token\":\"\"}");
    }

    private static String login(String idOrMobile, String password) {
        // optString returns an empty string when the reply has no "response" field.
        return AppRun.post("login", "{\"userIdnMobile\":\"" + idOrMobile + "\",\"password\":\"" + AppRun.md5(password) + "\",\"token\":\"\"}")
                .optString("response");
    }

    private static void changePassword(Activity screen, String old, String pass, String confirm) {
        type(screen, R.id.etOldPass, old);
        type(screen, R.id.etNewPass, pass);
        type(screen, R.id.etNewPassConfirm, confirm);
        tap(screen, R.id.changePassBtn);
    }

    @Test
    public void changePasswordChecksThenChangesAndAsksForLogin() {
        Activity security = security("Laila Rahimi", "700100004", "laila004");
        // The profile tab and the security settings are passed first; change password opens from
        // there.
        tap(security, R.id.changePassword);
        Activity screen = nextOf(security, PasswordActivity.class);
        changePassword(screen, "secret123", "", "");
        assertEquals("Enter all details", ShadowToast.getTextOfLatestToast());
        changePassword(screen, "secret123", "newpass77", "newpass78");
        assertEquals("Password doesn't match", ShadowToast.getTextOfLatestToast());
        changePassword(screen, "wrongpass", "newpass77", "newpass77");
        // A wrong old password fails on the server, and the next line shows the old password still
        // logs in.
        assertEquals("Not successfull", ShadowToast.getTextOfLatestToast());
        assertEquals("success", login("laila004", "secret123"));

        changePassword(screen, "secret123", "newpass77", "newpass77");
        assertEquals("Password Changed successfully", ShadowToast.getTextOfLatestToast());
        // A successful change signs the user out and opens the landing screen.
        nextOf(screen, LandingActivity.class);
        assertEquals("", new SecurePrefs(screen).getString("user_name"));
        assertEquals("success", login("laila004", "newpass77"));
        assertEquals("Invalid Credentials", login("laila004", "secret123"));
    }

    @Test
    public void changeMobileChecksNumbersThenTakesBothOtps() {
        Activity security = security("Nadia Popal", "700100005", "nadia005");
        tap(security, R.id.changeMobileNumber);
        Activity screen = nextOf(security, ChangeMobileNumActivity.class);
        // The number is registered to another account so the screen's server check refuses it.
        other("700100066", "");
        type(screen, R.id.mobTv, "700100066");
        type(screen, R.id.confirmMobTv, "700100066");
        tap(screen, R.id.submitBtn);
        assertEquals("Mobile Number Exist", ShadowToast.getTextOfLatestToast());
        // A 5-digit number counts as missing, a mismatch is refused, and the current number cannot
        // be reused.
        String[][] wrong = {{"70010", "70010"}, {"700100055", "700100056"}, {"700100005", "700100005"}};
        String[] said = {"Fill all details.", "Mobile numbers do not match.", "Enter different mobile number than the registered one."};
        for (int i = 0; i < wrong.length; i++) {
            type(screen, R.id.mobTv, wrong[i][0]);
            type(screen, R.id.confirmMobTv, wrong[i][1]);
            tap(screen, R.id.submitBtn);
            assertEquals(said[i], ShadowToast.getTextOfLatestToast());
        }
        // None of the three refusals opened the OTP dialog.
        assertFalse("no OTP dialog", ShadowDialog.getLatestDialog().isShowing());

        type(screen, R.id.mobTv, "700100055");
        type(screen, R.id.confirmMobTv, "700100055");
        tap(screen, R.id.submitBtn);
        View otp = sheet((FragmentActivity) screen);
        tap(otp, R.id.proceedBtn);
        // Empty OTP fields are refused before any server call.
        assertEquals("Fill all details", ShadowToast.getTextOfLatestToast());
        ((EditText) otp.findViewById(R.id.mobTv)).setText(StubServer.lastOtp("93700100055"));
        ((EditText) otp.findViewById(R.id.confirmMobTv)).setText(StubServer.lastOtp("93700100005"));
        ((EditText) otp.findViewById(R.id.passTv)).setText("secret123");
        // The two OTPs are put in the wrong fields: the new number's OTP first and the old
        // number's second, which the server refuses.
        tap(otp, R.id.proceedBtn);
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        ((EditText) otp.findViewById(R.id.mobTv)).setText(StubServer.lastOtp("93700100005"));
        ((EditText) otp.findViewById(R.id.confirmMobTv)).setText(StubServer.lastOtp("93700100055"));
        ((EditText) otp.findViewById(R.id.passTv)).setText("secret123");
        // The first field needs the OTP sent to the old number and the second the one sent to the
        // new number, with the current password.
        tap(otp, R.id.proceedBtn);
        View done = sheet((FragmentActivity) screen);
        assertEquals("Mobile number changed successfully. You need to login again.", ((TextView) done.findViewById(R.id.detailTv)).getText().toString());
        tap(done, R.id.proceedBtn);
        // Changing the number signs the user out and restarts through the splash screen with the
        // "NotGuest" flag.
        assertEquals("NotGuest", nextOf(screen, SplashActivity.class).getIntent().getStringExtra("Flag"));
        assertEquals("success", login("93700100055", "secret123"));
        assertEquals("Invalid Credentials", login("93700100005", "secret123"));
    }

    @Test
    public void fingerprintSwitchIsStoredAndShownAgain() {
        Activity security = security("Farid Sultani", "700100006", "farid006");
        SwitchMaterial finger = security.findViewById(R.id.fingerSwitch);
        assertFalse(finger.isChecked());
        finger.performClick();
        // The fallback value is the opposite of the one expected, so a missing key fails the
        // check.
        assertTrue(new SecurePrefs(security).getBoolean("FINGERSETTING", false));
        // A new screen proves the switch is drawn from the stored value and not from the old
        // screen's state.
        Activity again = Robolectric.buildActivity(SecuritySettingActivity.class).setup().get();
        SwitchMaterial shown = again.findViewById(R.id.fingerSwitch);
        assertTrue(shown.isChecked());
        shown.performClick();
        // Turning the switch off again stores false; the fallback true once more makes a missing
        // key fail.
        assertFalse(new SecurePrefs(again).getBoolean("FINGERSETTING", true));
    }

    @Test
    public void profileShowsUserAndUpdatesItButNeedsAName() throws Exception {
        MainActivity main = (MainActivity) AppRun.signedIn("Zahra Hakimi", "700100007", "zahra007");
        tap(main, R.id.profileLin);
        tap(main, R.id.profileDetailsTv);
        Activity profile = nextOf(main, ProfileDetailsActivity.class);
        AppRun.settle(200);
        List<String> texts = AppRun.show(profile, "profile");
        assertTrue(texts.toString(), texts.contains("Zahra Hakimi") && texts.contains("zahra007") && texts.contains("+93700100007"));

        type(profile, R.id.nameInput, "");
        tap(profile, R.id.updateBtn);
        assertEquals("Enter Name", ShadowToast.getTextOfLatestToast());
        // An empty name is refused before any server call, so no dialog was opened.
        assertNull(ShadowDialog.getLatestDialog());

        other("700100077", "taken@mail.example");
        type(profile, R.id.nameInput, "Zahra H. Kabuli");
        type(profile, R.id.emailInput, "taken@mail.example");
        tap(profile, R.id.updateBtn);
        // The email belongs to another account, so the server refuses, and the stored user name is
        // left as it was.
        assertEquals("Update Failed", ShadowToast.getTextOfLatestToast());
        assertEquals("Zahra Hakimi", new UserPrefs(profile).getUserName());

        type(profile, R.id.emailInput, "zahra@mail.example");
        tap(profile, R.id.updateBtn);
        View dialog = sheet((FragmentActivity) profile);
        assertTrue(AppRun.texts(dialog).contains("Profile Updated Successfully"));
        // After the server accepts, the local user name follows and the form keeps the new email.
        assertEquals("Zahra H. Kabuli", new UserPrefs(profile).getUserName());
        assertEquals("zahra@mail.example", ((TextView) profile.findViewById(R.id.emailInput)).getText().toString());
        // The server copy is read back to show the update really reached it.
        JSONObject user = AppRun.post("getbyId", "{\"uniqid\":\"zahra007\"}").getJSONArray("user").getJSONObject(0);
        assertEquals("Zahra H. Kabuli", user.getString("user_name"));
        assertEquals("zahra@mail.example", user.getString("user_email"));

        // the stored gender shows when the form opens again, and a second save keeps it
        ((AutoCompleteTextView) profile.findViewById(R.id.genderInput)).setText("Female", false);
        // The gender is set with filtering off, so no dropdown opens while the value is saved.
        tap(profile, R.id.updateBtn);
        profile.finish();
        tap(main, R.id.profileDetailsTv);
        Activity again = nextOf(main, ProfileDetailsActivity.class);
        AppRun.settle(200);
        assertEquals("Female", ((TextView) again.findViewById(R.id.genderInput)).getText().toString());
        tap(again, R.id.updateBtn);
        // The second save, which did not touch the gender, keeps Female on the server.
        assertEquals("Female", AppRun.post("getbyId", "{\"uniqid\":\"zahra007\"}").getJSONArray("user").getJSONObject(0).getString("gender"));

        // turned while open, the screen still holds one form
        FragmentActivity turned = Robolectric.buildActivity(ProfileDetailsActivity.class).setup().recreate().get();
        // Recreating the screen, as a rotation does, must leave one form fragment and not add a
        // second.
        assertEquals(1, turned.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void logoutSheetClearsTheUser() {
        MainActivity main = (MainActivity) AppRun.signedIn("Jawad Amin", "700100008", "jawad008");
        tap(main, R.id.profileLin);
        tap(main, R.id.logoutTv);
        View sheet = sheet(main);
        assertTrue(AppRun.texts(sheet).contains("Are you sure you want to logout?"));
        tap(sheet, R.id.logoutBtn);
        nextOf(main, LandingActivity.class);
        assertEquals("", new SecurePrefs(main).getString("user_name"));
        // Logout clears the stored passcode details as well as the name.
        assertEquals("", new SecurePrefs(main).getString("PasscodeDetails"));
    }

    private static List<String> laidOut(View root) {
        // The width is exact at 480 and the height at most 800; the view is then laid out at its
        // measured height so every text is placed.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 480, root.getMeasuredHeight());
        return AppRun.texts(root);
    }

    @Test
    public void bellShowsTheLatestNotifications() {
        MainActivity main = (MainActivity) AppRun.signedIn("Hamid Saberi", "700100009", "hamid009");
        tap(main, R.id.gallery);
        List<String> texts = laidOut(sheet(main));
        assertTrue(texts.toString(), texts.contains("Welcome") && texts.contains("Every completed mobile recharge paid by bank or card earns cashback."));
        // The Flights notice comes before Welcome, so the newest entries are listed first.
        assertTrue(texts.toString(), texts.indexOf("Flights") < texts.indexOf("Welcome"));
    }

    @Test
    public void customerCareHandsContactsToTheSystemAndShowsHelp() {
        MainActivity main = (MainActivity) AppRun.signedIn("Mina Wardak", "700100010", "mina010");
        tap(main, R.id.customercare);
        Activity care = nextOf(main, CustomerCareActivity.class);
        tap(care, R.id.callBtn);
        Intent dial = shadowOf(care).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The call button only dials the number, which needs no call permission.
        assertEquals("tel:+15555550100", dial.getDataString());
        // No browser or WhatsApp on the device: the taps do nothing; with one, the link goes to it.
        tap(care, R.id.mesnger);
        // No app on the device answers the Messenger link yet, so the tap starts nothing.
        assertNull(shadowOf(care).getNextStartedActivity());
        for (String link : new String[] {"http://m.me/examplepage", "http://api.whatsapp.com/send?phone=15555550100"}) {
            ResolveInfo app = new ResolveInfo();
            app.activityInfo = new android.content.pm.ActivityInfo();
            app.activityInfo.packageName = "browser";
            app.activityInfo.name = "browser.View";
            // One fake app is registered for exactly these two view intents, so both links now
            // resolve.
            shadowOf(care.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link)), app);
        }
        tap(care, R.id.mesnger);
        assertEquals("http://m.me/examplepage", shadowOf(care).getNextStartedActivity().getDataString());
        tap(care, R.id.whatsApp);
        Intent whatsApp = shadowOf(care).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, whatsApp.getAction());
        assertEquals("http://api.whatsapp.com/send?phone=15555550100", whatsApp.getDataString());

        tap(care, R.id.passTv);
        View help = sheet((FragmentActivity) care);
        assertEquals("How do I reset my password?", ((TextView) help.findViewById(R.id.titleTv)).getText().toString());
        assertEquals(care.getString(R.string.password_help), ((TextView) help.findViewById(R.id.bodyTv)).getText().toString());
        tap(help, R.id.closeBtn);
        // The close button dismisses the help sheet.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        Activity details = Robolectric.buildActivity(HelpDetailsActivity.class,
                new Intent(care, HelpDetailsActivity.class).putExtra("data", care.getString(R.string.appcode_help))).setup().get();
        assertEquals(care.getString(R.string.appcode_help), ((TextView) details.findViewById(R.id.dataTv)).getText().toString());
    }

    @Test
    public void serviceMenuAndSearchOpenEachServiceFirstScreen() {
        MainActivity main = (MainActivity) AppRun.signedIn("Bilal Azimi", "700100011", "bilal011");
        tap(main, R.id.prepaid);
        Activity menu = nextOf(main, SelectOption.class);
        String[] left = menu.getResources().getStringArray(R.array.left_item);
        String[] first = {"Recharge.PrepaidRechargeActivity", "Activities.ScanActivity", "Dish.DishActivity",
                "Airlines.AirlinesBooking", "KamAgents.KamAgentRecharge", "internationalRecharge.MobileRecharge", "upay.UpayMain"};
        for (int c = 0; c < left.length; c++) {
            row(menu, R.id.leftRv, c).performClick();
            AppRun.settle(100);
            // Choosing a left item sets the title to its name before the right list is used.
            assertEquals(left[c], ((TextView) menu.findViewById(R.id.titleTv)).getText().toString());
            row(menu, R.id.rightRv, 0).performClick();
            Intent opened = shadowOf(menu).getNextStartedActivity();
            assertTrue(opened.getComponent().getClassName(), opened.getComponent().getClassName().endsWith(first[c]));
        }
        row(menu, R.id.leftRv, 0).performClick();
        row(menu, R.id.rightRv, 4).performClick();
        // Recharge's fifth service opens the recharge screen with the operator set to Awcc.
        assertEquals("Awcc", shadowOf(menu).getNextStartedActivity().getStringExtra("operator"));

        tap(menu, R.id.searchTv);
        Activity search = nextOf(menu, SearchMenuActivity.class);
        RecyclerView grid = search.findViewById(R.id.recyclerView);
        type(search, R.id.search, "recharge");
        AppRun.settle(200);
        // "recharge" matches 6 services, and an empty query shows none rather than all.
        assertEquals(6, grid.getAdapter().getItemCount());
        type(search, R.id.search, "");
        AppRun.settle(200);
        assertEquals(0, grid.getAdapter().getItemCount());
        type(search, R.id.search, "oqaab");
        AppRun.settle(200);
        // "oqaab" matches only Dish Tv, so the search also finds services by words not in their
        // titles.
        assertEquals(List.of("Dish Tv"), laidOut(grid));
        grid.getChildAt(0).performClick();
        assertEquals(DishActivityName, shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        type(search, R.id.search, "history");
        AppRun.settle(200);
        laidOut(grid);
        grid.getChildAt(0).performClick();
        // The first match for "history" opens My Orders.
        assertEquals(MyOrdersName, shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    private static final String DishActivityName = "com.oblalia.fastpayaf.Activities.Dish.DishActivity";
    private static final String MyOrdersName = "com.oblalia.fastpayaf.Activities.MyOrdersActivity";

    @Test
    public void myQrCodeEncodesTheUniqueId() throws Exception {
        AppRun.signedIn("Yasin Rahmani", "700100012", "yasin012");
        Activity qr = Robolectric.buildActivity(MyQrCodeActivity.class).setup().get();
        // The caption holds the user's unique id on its own line above the prompt.
        assertEquals("To Pay yasin012\nScan this FastPay code", ((TextView) qr.findViewById(R.id.codeTxt)).getText().toString());
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qrImage)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The drawn QR bitmap is read back through ZXing from its ARGB pixels, so the test checks
        // what the image encodes and not just that an image exists.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        assertEquals("yasin012", new QRCodeReader().decode(image).getText());
    }
}
