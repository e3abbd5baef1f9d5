/*
 * Robolectric tests for mobile recharge: the prepaid flow from home through operator and payment
 * mode to the bank page or a card with OTP, cashback earned and spent from Rewards, international
 * plans, the prepaid screen's input checks, and older recharge and payment screens started from
 * their own intents. A screen is reached either by clicking from the signed-in main activity and
 * taking it with AppRun.next, or by building it with Robolectric.buildActivity from the intent the
 * previous screen started. Results travel back by hand: each test takes the child's result intent
 * and passes it to the caller with receiveResult, in the order the screens would unwind.
 * StubServer's paid flag decides whether bank pages succeed, and bankRedirect and unpaid turn it
 * off again.
 */
package com.oblalia.fastpayaf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textfield.TextInputLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.oblalia.fastpayaf.Activities.Aib.AibCardDetails;
import com.oblalia.fastpayaf.Activities.ApsOtpActivity;
import com.oblalia.fastpayaf.Activities.CongratsActivity;
import com.oblalia.fastpayaf.Activities.PaymentGateway;
import com.oblalia.fastpayaf.Activities.PaymentType;
import com.oblalia.fastpayaf.Activities.RechargeActivity;
import com.oblalia.fastpayaf.Activities.MoneyTransfer.RegisterAccount;
import com.oblalia.fastpayaf.Activities.Recharge.PrepaidRechargeActivity;
import com.oblalia.fastpayaf.Activities.final_payment.PaymentModeActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.List;

import stubs.server.StubServer;

/** Mobile recharge, cashback and international recharge and the older recharge screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RechargeTest {
    /**
     * Runs after every test, so a paid flag left on cannot reach the next test.
     */
    @After
    public void unpaid() {
        StubServer.setPaid(false);
    }

    /** Home "Recharge" -> Roshan -> number and amount -> Azizi (linking the account first) -> Congrats; history lists it. */
    @Test
    public void prepaidRechargeThroughAziziEndsInCongratsAndHistory() throws Exception {
        // Each test here begins with AppRun.server before signing in its own user id.
        AppRun.server();
        Activity main = AppRun.signedIn("Rana", "791230013", "rchuser13");
        main.findViewById(R.id.prepaid).performClick();
        Activity select = AppRun.next(main);
        // Row 0 of the right list opens the prepaid screen, whose text must include the operator
        // picked.
        clickRow(select.findViewById(R.id.rightRv), 0);
        PrepaidRechargeActivity prepaid = (PrepaidRechargeActivity) AppRun.next(select);
        AppRun.settle(100);
        assertTrue(AppRun.texts(prepaid.getWindow().getDecorView()).contains("Roshan"));
        // Typing 0731234567 leaves 731234567 (the leading 0 is dropped), and that prefix changes
        // the operator label from the one picked.
        type(prepaid, R.id.mobileEt, "0731234567");
        assertEquals("731234567", ((TextView) prepaid.findViewById(R.id.mobileEt)).getText().toString());
        assertEquals("Etisalat", ((TextView) prepaid.findViewById(R.id.operatorTv)).getText().toString());
        // confirm types 791234567 and 100 and returns the payment-mode intent; the number is then
        // shown with the +93 prefix.
        Intent modeIntent = confirm(prepaid, "791234567", "100");
        assertEquals("+93 791234567", ((TextView) prepaid.findViewById(R.id.mobileNumTv)).getText().toString());
        PaymentModeActivity mode = choose(modeIntent, "Azizi");
        assertTrue(AppRun.texts(mode.getWindow().getDecorView()).contains("100 AFN"));
        mode.findViewById(R.id.proceedAmountBtn).performClick();
        // The mode screen's result is handed to the prepaid screen by hand, as finishing would.
        shadowOf(prepaid).receiveResult(modeIntent, Activity.RESULT_OK, shadowOf(mode).getResultIntent());
        AppRun.settle(2000);

        // No linked bank account yet: "Account not Linked" -> link at the bank -> the recharge is retried.
        TextView yes = (TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.yes);
        // With no bank account linked yet, the prepaid screen shows a dialog; yes starts a linking
        // screen flagged RegisterAndRecharge.
        yes.performClick();
        AppRun.settle(2000);
        Intent link = shadowOf(prepaid).getNextStartedActivity();
        assertEquals("RegisterAndRecharge", link.getStringExtra("Flag"));
        // Once the link succeeds, the prepaid screen retries and starts a second bank screen
        // flagged PrepaidRecharge, which is also paid.
        payAtBank(prepaid, link);
        AppRun.settle(2000);
        Intent pay = shadowOf(prepaid).getNextStartedActivity();
        assertEquals("PrepaidRecharge", pay.getStringExtra("Flag"));
        payAtBank(prepaid, pay);
        AppRun.settle(2000);
        Activity congrats = AppRun.next(prepaid);
        assertEquals(CongratsActivity.class, congrats.getClass());
        assertTrue(AppRun.show(congrats, "recharge-congrats").contains("Recharge Successfull"));

        JSONArray history = AppRun.post("transectionhistory", "{\"uniq_id\":\"rchuser13\"}").getJSONArray("data");
        // The recharge is the last history row; its number carries the 93 prefix and its status is
        // 1.
        JSONObject row = history.getJSONObject(history.length() - 1);
        assertEquals("MobileRecharge", row.getString("transaction_type"));
        assertEquals("93791234567", row.getString("recharge_mobile_no"));
        // The cashback read from row 0 is 2 on 100 AFN, i.e. 2 percent.
        assertEquals("2", history.getJSONObject(0).getString("cashbak_amount"));
        assertEquals("1", row.getString("trans_status"));
    }

    /** Mobile recharge by APS card: the fragment books the recharge (SHA-auth), the card screen, the APS OTP, then its final call -> Congrats. */
    @Test
    public void prepaidRechargeByApsCardWithOtp() throws Exception {
        AppRun.server();
        AppRun.signedIn("Aps Card", "791230018", "rchuser18");
        // Built directly from an intent naming the operator, which skips the home and operator
        // screens.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PrepaidRechargeActivity.class).putExtra("operator", "Mtn");
        PrepaidRechargeActivity prepaid = Robolectric.buildActivity(PrepaidRechargeActivity.class, start).setup().get();
        Intent modeIntent = confirm(prepaid, "771234567", "500");
        PaymentModeActivity mode = choose(modeIntent, "APS");
        mode.findViewById(R.id.proceedAmountBtn).performClick();
        shadowOf(prepaid).receiveResult(modeIntent, Activity.RESULT_OK, shadowOf(mode).getResultIntent());
        AppRun.settle(2000);
        Intent cardIntent = shadowOf(prepaid).getNextStartedActivity();
        // The card screen is asked for 505 on a 500 AFN recharge, 5 more than the recharge.
        assertEquals("505", cardIntent.getStringExtra("total_amount"));
        Activity card = Robolectric.buildActivity(AibCardDetails.class, cardIntent).setup().get();
        type(card, R.id.cardNumEt, "6037991234567890");
        // The expiry is typed as four digits, 3005.
        type(card, R.id.yearEt, "3005");
        type(card, R.id.cvvEt, "456");
        card.findViewById(R.id.payBtn).performClick();
        Intent otpIntent = shadowOf(card).getNextStartedActivity();
        Activity otp = Robolectric.buildActivity(ApsOtpActivity.class, otpIntent).setup().get();
        AppRun.settle(2000);
        // Paid goes on only after the OTP screen has loaded, just before the OTP is submitted, so
        // the bank side succeeds only for the final call.
        StubServer.setPaid(true);
        // lastOtp returns the code StubServer issued for the user's number with the 93 prefix.
        type(otp, R.id.otpEt, StubServer.lastOtp("93791230018"));
        otp.findViewById(R.id.submitBtn).performClick();
        AppRun.settle(2000);
        // Results travel innermost first: the OTP result to the card screen, then the card result
        // to the prepaid screen.
        shadowOf(card).receiveResult(otpIntent, Activity.RESULT_OK, shadowOf(otp).getResultIntent());
        shadowOf(prepaid).receiveResult(cardIntent, Activity.RESULT_OK, shadowOf(card).getResultIntent());
        AppRun.settle(2000);
        assertTrue(AppRun.texts(AppRun.next(prepaid).getWindow().getDecorView()).contains("Recharge Successfull"));
    }

    /**
     * A paid recharge earns 2% cashback; Rewards shows it; Redeem -> a recharge paid by
     * the cashback card, refused while the cashback is below the amount; the balance then drops.
     */
    @Test
    public void cashbackShowsInRewardsAndPaysARechargeOnlyUpToItsBalance() throws Exception {
        AppRun.server();
        Activity main = AppRun.signedIn("Cash Back", "791230015", "rchuser15");
        linkBank("rchuser15");
        // Books a 100 AFN recharge, pays its bank page, then cashBackRechargeAPI credits the
        // cashback, which Rewards shows as 2.
        JSONObject bill = AppRun.post("TokenRechargeTrans", "{\"cst_uniq_id\":\"rchuser15\",\"rechrge_mobileNo\":\"93731234567\","
                + "\"cst_mobile_no\":\"93791230015\",\"recharge_amount\":\"100\",\"recharge_operator\":\"Etisalat\"}")
                .getJSONArray("TokenRechargeTrans").getJSONObject(0).getJSONArray("Payload").getJSONObject(0);
        bankRedirect(bill.getString("URL"), true);
        AppRun.post("cashBackRechargeAPI", "{\"userUniqId\":\"rchuser15\",\"rechargeId\":\"" + bill.getString("RechargeId") + "\"}");

        main.findViewById(R.id.rewards).performClick();
        Activity rewards = AppRun.next(main);
        AppRun.settle(2000);
        assertEquals("2\nTotal Cashback", ((TextView) rewards.findViewById(R.id.textView)).getText().toString());
        rewards.findViewById(R.id.redeemBtn).performClick();
        PrepaidRechargeActivity prepaid = (PrepaidRechargeActivity) AppRun.next(rewards);
        AppRun.settle(100);
        // A 3 AFN recharge is more than the 2 AFN balance: proceeding shows the toast and the mode
        // screen stays open.
        PaymentModeActivity mode = choose(confirm(prepaid, "731234567", "3"), "cashBack");
        mode.findViewById(R.id.proceedAmountBtn).performClick();
        assertEquals("Cashback amount is less than recharge amount. Choose other payment method.", ShadowToast.getTextOfLatestToast());
        assertFalse(mode.isFinishing());

        // null skips retyping the number, which the prepaid screen still holds; only the amount
        // changes, to 2, equal to the balance.
        Intent modeIntent = confirm(prepaid, null, "2");
        mode = choose(modeIntent, "cashBack");
        mode.findViewById(R.id.proceedAmountBtn).performClick();
        shadowOf(prepaid).receiveResult(modeIntent, Activity.RESULT_OK, shadowOf(mode).getResultIntent());
        // Waits 3000 ms, longer than elsewhere, before the Congrats screen is taken.
        AppRun.settle(3000);
        Activity congrats = AppRun.next(prepaid);
        assertTrue(AppRun.texts(congrats.getWindow().getDecorView()).contains("Recharge Successfull"));

        // A new Rewards screen reloads the balance from the server: 2 minus the 2 spent leaves 0.
        Activity again = Robolectric.buildActivity(com.oblalia.fastpayaf.Activities.RewardsActivity.class).setup().get();
        AppRun.settle(2000);
        assertEquals("0\nTotal Cashback", ((TextView) again.findViewById(R.id.textView)).getText().toString());
    }

    /** International -> country code and number -> plans of its operator -> Azizi -> INTRECfinalRequest -> Congrats. */
    @Test
    public void internationalRechargeFromPlanToCongrats() throws Exception {
        AppRun.server();
        Activity main = AppRun.signedIn("Intl Rch", "791230020", "rchuser20");
        linkBank("rchuser20");
        main.findViewById(R.id.prepaid).performClick();
        Activity select = AppRun.next(main);
        // Row 5 of the left list and then row 0 of the right list open the international number
        // screen.
        clickRow(select.findViewById(R.id.leftRv), 5);
        clickRow(select.findViewById(R.id.rightRv), 0);
        Activity mobile = AppRun.next(select);
        ((com.hbb20.CountryCodePicker) mobile.findViewById(R.id.ccp)).setCountryForPhoneCode(98);
        type(mobile, R.id.mobNumEt, "9112345678");
        mobile.findViewById(R.id.proceedBtn).performClick();
        Activity plans = AppRun.next(mobile);
        AppRun.settle(2000);
        List<String> shown = AppRun.show(plans, "intl-plans");
        assertTrue(shown.toString(), shown.contains("Iran Mobile One") && shown.contains("Iran"));
        // Tapping plan row 1 starts the payment mode at once, with amount 250,000 IRR as a string.
        clickRow(plans.findViewById(R.id.recyclerView), 1);
        Intent modeIntent = shadowOf(plans).getNextStartedActivity();
        assertEquals("250,000 IRR", modeIntent.getStringExtra("amount"));
        PaymentModeActivity mode = choose(modeIntent, "Azizi");
        mode.findViewById(R.id.proceedAmountBtn).performClick();
        shadowOf(plans).receiveResult(modeIntent, Activity.RESULT_OK, shadowOf(mode).getResultIntent());
        AppRun.settle(2000);
        // After the mode result, the plans screen starts a bank screen flagged
        // InternationalRecharge.
        Intent pay = shadowOf(plans).getNextStartedActivity();
        assertEquals("InternationalRecharge", pay.getStringExtra("Flag"));
        payAtBank(plans, pay);
        AppRun.settle(2000);
        Activity congrats = AppRun.next(plans);
        assertEquals(CongratsActivity.class, congrats.getClass());
        assertTrue(AppRun.texts(congrats.getWindow().getDecorView()).contains("Recharge Successfull"));
    }

    /** The prepaid checks: a number under 9 digits, contact picks of 9-12 characters only, the operator by prefix, Roshan's 25-5000 AFN. */
    @Test
    public void prepaidChecksNumberContactAndRoshanLimits() throws Exception {
        AppRun.server();
        AppRun.signedIn("Rule Check", "791230016", "rchuser16");
        // The contacts permission and the Contacts provider, registered under the contacts
        // authority, let the picked number be read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PrepaidRechargeActivity.class).putExtra("operator", "Roshan");
        PrepaidRechargeActivity prepaid = Robolectric.buildActivity(PrepaidRechargeActivity.class, start).setup().get();
        AppRun.settle(100);
        // Eight digits give Invalid mobile number on the layout, and the amount field is not
        // present yet, so findViewById returns null.
        type(prepaid, R.id.mobileEt, "79123456");
        prepaid.findViewById(R.id.nextBtn).performClick();
        AppRun.settle(100);
        assertEquals("Invalid mobile number", String.valueOf(((TextInputLayout) prepaid.findViewById(R.id.mobileNum)).getError()));
        assertEquals(null, prepaid.findViewById(R.id.amountEt));

        // A five-digit contact number is refused with a toast, and the field keeps the 79123456
        // typed before.
        Contacts.number = "12 345";
        pickContact(prepaid);
        assertEquals("Invalid Number", ShadowToast.getTextOfLatestToast());
        assertEquals("79123456", ((TextView) prepaid.findViewById(R.id.mobileEt)).getText().toString());
        // +93 70 123 4567 is stored as 701234567, without +93 and spaces, and its prefix changes
        // the operator label.
        Contacts.number = "+93 70 123 4567";
        pickContact(prepaid);
        assertEquals("701234567", ((TextView) prepaid.findViewById(R.id.mobileEt)).getText().toString());
        assertEquals("AWCC", ((TextView) prepaid.findViewById(R.id.operatorTv)).getText().toString());

        type(prepaid, R.id.mobileEt, "791234567");
        assertEquals("Roshan", ((TextView) prepaid.findViewById(R.id.operatorTv)).getText().toString());
        prepaid.findViewById(R.id.nextBtn).performClick();
        AppRun.settle(100);
        TextInputLayout amount = prepaid.findViewById(R.id.amountLayout);
        // An empty amount gives Invalid recharge amount.
        prepaid.findViewById(R.id.confirmBtn).performClick();
        assertEquals("Invalid recharge amount", String.valueOf(amount.getError()));
        // 10 is below the 25 AFN minimum and 5001 above the 5000 maximum; each gives its own
        // message.
        type(prepaid, R.id.amountEt, "10");
        prepaid.findViewById(R.id.confirmBtn).performClick();
        assertEquals("Minimum amount is 25 AFN", String.valueOf(amount.getError()));
        type(prepaid, R.id.amountEt, "5001");
        prepaid.findViewById(R.id.confirmBtn).performClick();
        assertEquals("Maximum 5000 AFN is allowed", String.valueOf(amount.getError()));
        // 99999999999 is beyond the int range (2147483647) and gets Invalid recharge amount rather
        // than the maximum message.
        type(prepaid, R.id.amountEt, "99999999999");
        prepaid.findViewById(R.id.confirmBtn).performClick();
        assertEquals("Invalid recharge amount", String.valueOf(amount.getError()));
        // None of the refused amounts started the next screen.
        assertEquals(null, shadowOf(prepaid).getNextStartedActivity());
        type(prepaid, R.id.amountEt, "25");
        prepaid.findViewById(R.id.confirmBtn).performClick();
        // 25 is accepted; the mode intent carries the amount and the mobile number as int extras,
        // 25 and 791234567.
        Intent mode = shadowOf(prepaid).getNextStartedActivity();
        assertEquals(25, mode.getIntExtra("amount", 0));
        assertEquals(791234567, mode.getIntExtra("mobileNum", 0));
    }

    /** The older screens by their own intents: RechargeActivity -> PaymentDetails (charges) -> Azizi page or ApsCardActivity; PaymentType; PaymentGateway. */
    @Test
    public void olderRechargeScreensReachTheBankAndTheApsCard() throws Exception {
        AppRun.server();
        AppRun.signedIn("Old Screens", "791230017", "rchuser17");
        linkBank("rchuser17");
        // RechargeFlag 1 opens RechargeActivity's own form, which shows its errors as toasts.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class).putExtra("RechargeFlag", "1");
        Activity recharge = Robolectric.buildActivity(RechargeActivity.class, start).setup().get();
        type(recharge, R.id.txtMobNumber, "79123456");
        type(recharge, R.id.txtAmount, "50");
        recharge.findViewById(R.id.btCheck).performClick();
        assertEquals("Invalid mobile number", ShadowToast.getTextOfLatestToast());
        type(recharge, R.id.txtMobNumber, "791234567");
        type(recharge, R.id.txtAmount, "10");
        recharge.findViewById(R.id.btCheck).performClick();
        // This form's minimum message reads Minimum limit is 25 AFN.
        assertEquals("Minimum limit is 25 AFN", ShadowToast.getTextOfLatestToast());
        type(recharge, R.id.txtAmount, "200");
        recharge.findViewById(R.id.btCheck).performClick();
        Activity details = AppRun.next(recharge);
        AppRun.settle(2000);
        assertTrue(AppRun.show(details, "payment-details").contains("Roshan, 93791234567"));
        // For 200 AFN the bank button asks 200 and the card button 208, 8 more, which is 4 percent
        // of 200.
        assertEquals("Pay 200 AFN", ((TextView) details.findViewById(R.id.aziziBtn)).getText().toString());
        assertEquals("Pay 208 AFN", ((TextView) details.findViewById(R.id.aibBtn)).getText().toString());
        details.findViewById(R.id.aziziBtn).performClick();
        AppRun.settle(2000);
        Intent bank = shadowOf(details).getNextStartedActivity();
        assertEquals("PrepaidRecharge", bank.getStringExtra("Flag"));
        // Fetched with paid off; the test only checks that the redirect contains respcode=1.
        assertTrue(bankRedirect(bank.getStringExtra("Url"), false).contains("respcode=1"));
        details.findViewById(R.id.aibBtn5).performClick();
        Activity aps = AppRun.next(details);
        // aibBtn5 opens the card activity, matched by simple name, and a toast reading 200
        // appears.
        assertEquals("ApsCardActivity", aps.getClass().getSimpleName());
        assertEquals("200", ShadowToast.getTextOfLatestToast());

        // PaymentType shows every extra it gets; 30 from the wallet plus 50 online make the 80.
        Intent typeIntent = new Intent(RuntimeEnvironment.getApplication(), PaymentType.class).putExtra("Mobile", "93731234567")
                .putExtra("Operator", "Etisalat").putExtra("Amount", "80").putExtra("WalletAmt", "30").putExtra("OnlineAmt", "50");
        Activity paymentType = Robolectric.buildActivity(PaymentType.class, typeIntent).setup().get();
        assertTrue(AppRun.texts(paymentType.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("93731234567", "Etisalat", "80", "30", "50")));
        paymentType.findViewById(R.id.rechargeBtn).performClick();
        AppRun.settle(2000);
        Intent typeBank = shadowOf(paymentType).getNextStartedActivity();
        // Recharging starts RegisterAccount with the recharge number among its extras.
        assertEquals(RegisterAccount.class.getName(), typeBank.getComponent().getClassName());
        assertEquals("93731234567", typeBank.getStringExtra("recharge_mobile_no"));

        // PaymentGateway gets the same bank URL with Flag Wallet; the paid redirect passed to
        // onPageFinished leads to a screen saying Wallet recharge successfull.
        Intent gateIntent = new Intent(RuntimeEnvironment.getApplication(), PaymentGateway.class).putExtra("url", typeBank.getStringExtra("Url"))
                .putExtra("Flag", "Wallet").putExtra("amount", "80").putExtra("old_amount", "0");
        Activity gate = Robolectric.buildActivity(PaymentGateway.class, gateIntent).setup().get();
        WebView web = gate.findViewById(R.id.webView);
        shadowOf(web).getWebViewClient().onPageFinished(web, bankRedirect(typeBank.getStringExtra("Url"), true));
        AppRun.settle(2000);
        assertTrue(AppRun.texts(AppRun.next(gate).getWindow().getDecorView()).contains("Wallet recharge successfull"));
    }

    // ---- helpers ----

    /** A phone book with one number, standing in for the device's contacts provider. */
    public static class Contacts extends ContentProvider {
        /**
         * Static, so a test sets the number before each pick; every query returns this one value,
         * whatever the uri, projection or selection.
         */
        static String number;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // A one-column cursor under the phone-number column name, with one row.
            MatrixCursor c = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER});
            c.addRow(new Object[] {number});
            return c;
        }

        /**
         * The remaining provider operations do nothing and return null or 0.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Taps the number box's contacts icon and answers the picker with the first phone. */
    private static void pickContact(Activity a) {
        // text_input_end_icon is the end icon inside the mobileNum layout; tapping it must start
        // an ACTION_PICK.
        a.findViewById(R.id.mobileNum).findViewById(R.id.text_input_end_icon).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The result points at phone row 1; Contacts answers any query with its number, so that id
        // does not select anything.
        Uri phone = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "1");
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(phone));
        AppRun.settle(50);
    }

    /** Links an Azizi account for the user on the server (the bank page answers paid). */
    private static void linkBank(String uid) throws Exception {
        String url = AppRun.post("TokenRegistration", "{\"unique_id\":\"" + uid + "\"}").getJSONArray("TokenRegistration")
                .getJSONObject(0).getJSONArray("Payload").getJSONObject(0).getString("URL");
        // Loads the registration's bank page with paid on, which links the account before a test's
        // payment.
        bankRedirect(url, true);
    }

    /** Fetches a bank page URL (paid or declined) and returns the URL it redirects to. */
    private static String bankRedirect(String url, boolean paid) throws Exception {
        // The finally block turns the flag off even when fetching the page throws.
        StubServer.setPaid(paid);
        try {
            return AppRun.bankPage(url);
        } finally {
            StubServer.setPaid(false);
        }
    }

    /** Types the number (when given) and the amount on the prepaid screens and confirms; returns the payment-mode intent. */
    private static Intent confirm(PrepaidRechargeActivity prepaid, String number, String amount) {
        // With a number, types it and presses next so the amount field appears; with null, the
        // number already shown is kept.
        if (number != null) {
            type(prepaid, R.id.mobileEt, number);
            prepaid.findViewById(R.id.nextBtn).performClick();
            AppRun.settle(100);
        }
        type(prepaid, R.id.amountEt, amount);
        prepaid.findViewById(R.id.confirmBtn).performClick();
        // Returns null when the prepaid screen refused the input and started nothing; choose
        // asserts against that.
        return shadowOf(prepaid).getNextStartedActivity();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
        AppRun.settle(50);
    }

    private static void clickRow(View list, int position) {
        RecyclerView rv = (RecyclerView) list;
        // Lays the list out at 480 by 800 pixels so view holders exist;
        // findViewHolderForAdapterPosition returns null for rows not laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Opens the payment-mode screen of {@code intent} and selects the card whose mode is {@code name}. */
    private static PaymentModeActivity choose(Intent intent, String name) {
        assertNotNull(intent);
        PaymentModeActivity mode = Robolectric.buildActivity(PaymentModeActivity.class, intent).setup().get();
        AppRun.settle(2000);
        ViewPager2 pager = mode.findViewById(R.id.viewpager);
        int count = pager.getAdapter().getItemCount();
        // Moves to each card in turn, waits so getPaymentName reflects it, and stops at the first
        // name matching regardless of case.
        for (int i = 0; i < count; i++) {
            pager.setCurrentItem(i, false);
            AppRun.settle(20);
            if (mode.getPaymentName().equalsIgnoreCase(name)) {
                return mode;
            }
        }
        // Fails the test when no card carries the requested mode name.
        throw new AssertionError("no payment mode " + name);
    }

    /** Pays on the bank page of the RegisterAccount screen started with {@code intent}, and hands its result back. */
    private static void payAtBank(Activity caller, Intent intent) throws Exception {
        RegisterAccount bank = Robolectric.buildActivity(RegisterAccount.class, intent).setup().get();
        WebView web = bank.findViewById(R.id.webView);
        // Runs onPageFinished with the URL the bank page redirects to when paid, as loading the
        // page would.
        shadowOf(web).getWebViewClient().onPageFinished(web, bankRedirect(intent.getStringExtra("Url"), true));
        AppRun.settle(200);
        // Passes back the bank screen's own result code and intent, whatever they are.
        shadowOf(caller).receiveResult(intent, shadowOf(bank).getResultCode(), shadowOf(bank).getResultIntent());
    }
}
