/*
 * Drives the payment screens under Robolectric against StubServer, one flow per test: choosing a
 * payment mode and its charges, linking and unlinking a bank account through the bank web page,
 * card entry with a 3-D Secure return, card payment confirmed by OTP, saved cards with their
 * balance, and the result screen. Each test starts AppRun.server() and usually signs a fresh user
 * in. It builds each screen from the intent the previous one started and passes results back with
 * receiveResult. StubServer's static paid flag decides whether bank, card and OTP steps succeed,
 * so tests switch it on just before the step meant to succeed.
 */
package com.oblalia.fastpayaf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.oblalia.fastpayaf.Activities.Aib.AibCardDetails;
import com.oblalia.fastpayaf.Activities.Aib.AibTest;
import com.oblalia.fastpayaf.Activities.ApsOtpActivity;
import com.oblalia.fastpayaf.Activities.CongratsActivity;
import com.oblalia.fastpayaf.Activities.Dish.DishPlansActivity;
import com.oblalia.fastpayaf.Activities.MainActivity;
import com.oblalia.fastpayaf.Activities.MoneyTransfer.RegisterAccount;
import com.oblalia.fastpayaf.Activities.TokenRegistration.TokenDetailsActivity;
import com.oblalia.fastpayaf.Activities.aps.ApsBalanceActivity;
import com.oblalia.fastpayaf.Activities.aps.ApsCvv;
import com.oblalia.fastpayaf.Activities.final_payment.PaymentModeActivity;


import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.List;

import stubs.server.StubServer;

/** Paying: payment modes, bank page, card 3-D Secure, APS OTP, result screen, linked account and saved cards. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaymentTest {
    /**
     * Runs after every test, whether it passed or failed, because the paid flag is static
     * StubServer state; left true, it would make the next test's declined steps succeed.
     */
    @After
    public void declineAgain() {
        StubServer.setPaid(false);
    }

    /**
     * Uses a 100 AFN recharge. The "AIB" mode adds 1.5 % of 100, which is 1.5, plus 5 flat, giving
     * a 6.5 charge and a 106.5 total. Proceeding returns the bank and the total as result extras.
     * The cashback mode is refused because the new user's cashback balance of 0 is below the 100
     * amount.
     */
    @Test
    public void paymentModesShowChargesAndCashbackMustCoverAmount() {
        AppRun.server();
        AppRun.signedIn("Pay Modes", "700000701", "paymodes701");
        PaymentModeActivity pm = paymentMode(100);
        List<String> texts = AppRun.show(pm, "payment-modes");
        // Roshan 100 AFN: Azizi 0 %, AIB 1.5 % + 5 flat, APS 1 %, cashback balance 0.
        assertTrue(texts.toString(), texts.contains("Total amount") && texts.contains("106.5") && texts.contains("101"));
        select(pm, "AIB");
        assertEquals("6.5 AFN", ((TextView) pm.findViewById(R.id.serviceChargeTv)).getText().toString());
        assertEquals("106.5 AFN", ((TextView) pm.findViewById(R.id.totalAmtTv)).getText().toString());
        pm.findViewById(R.id.proceedAmountBtn).performClick();
        // The chosen mode comes back in the result intent, which is read here without any caller
        // activity to receive it.
        Intent result = shadowOf(pm).getResultIntent();
        assertEquals("AIB", result.getStringExtra("bank"));
        assertEquals("106.5", result.getStringExtra("totalamt"));

        // A second, separate screen is built so the cashback selection starts from a fresh pager
        // rather than the one already moved to "AIB".
        PaymentModeActivity cash = paymentMode(100);
        select(cash, "cashBack");
        cash.findViewById(R.id.proceedAmountBtn).performClick();
        assertEquals("Cashback amount is less than recharge amount. Choose other payment method.", ShadowToast.getTextOfLatestToast());
        // A refused cashback must leave the screen open with no result, so the user can still pick
        // another mode.
        assertTrue(!cash.isFinishing());
    }

    /**
     * Covers the full account-link cycle from the home screen. The saved-card list starts empty; a
     * declined bank page reports failure and closes; a paid one leads to the congratulation
     * screen. Deleting the account from a freshly built list empties it again.
     */
    @Test
    public void linkBankAccountThroughBankPageThenRemoveIt() throws Exception {
        AppRun.server();
        Activity main = AppRun.signedIn("Pay Link", "700000702", "paylink702");
        main.findViewById(R.id.make_payment).performClick();
        Activity cards = AppRun.next(main);
        // The saved-card list loads from the server, so the empty-list toast is read only after
        // settling.
        AppRun.settle(2000);
        assertEquals(TokenDetailsActivity.class, cards.getClass());
        assertEquals("No saved cards found", ShadowToast.getTextOfLatestToast());

        // Declined by the bank page: the screen says so and closes.
        RegisterAccount bank = linkAccount(cards);
        finishBankPage(bank);
        assertEquals("Transaction Failed", ShadowToast.getTextOfLatestToast());
        assertTrue(bank.isFinishing());

        // Switched on only now, so the first attempt above is declined and this second attempt is
        // accepted.
        StubServer.setPaid(true);
        RegisterAccount paidBank = linkAccount(cards);
        finishBankPage(paidBank);
        Activity congrats = AppRun.next(paidBank);
        List<String> texts = AppRun.show(congrats, "account-linked");
        assertTrue(texts.toString(), texts.contains("Successful") && texts.contains("Account linked successfully."));

        // Built fresh instead of reusing cards, so the list is fetched again and includes the
        // account just linked.
        Activity linked = Robolectric.buildActivity(TokenDetailsActivity.class).setup().get();
        AppRun.settle(2000);
        texts = AppRun.show(linked, "linked-account");
        assertTrue(texts.toString(), texts.contains("Azizi Bank account"));
        // The first RecyclerView child is the linked account's row, and its delete icon opens a
        // confirmation dialog.
        View row = ((RecyclerView) linked.findViewById(R.id.recyclerView)).getChildAt(0);
        row.findViewById(R.id.deleteIv).performClick();
        confirmDialog();
        AppRun.settle(2000);
        // After the deletion the list screen starts another TokenDetailsActivity, which reloads
        // and finds nothing.
        Activity after = AppRun.next(linked);
        AppRun.settle(2000);
        assertEquals(TokenDetailsActivity.class, after.getClass());
        assertEquals("No saved cards found", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Tests the card screen for a booked mobile recharge. Its own checks reject a 14-digit number
     * and a 2-digit CVV without starting anything. Valid input starts AibTest, and with the paid
     * flag still off, the 3-D Secure return reports failure back through both screens.
     */
    @Test
    public void cardChecksThenDeclinedThreeDSecureReportsFailure() throws Exception {
        AppRun.server();
        AppRun.signedIn("Pay Card", "700000703", "paycard703");
        // payload books the recharge on the server first, because the card screen needs the
        // reference and RechargeId it returns.
        JSONObject bill = payload("AIBRechargeTrans", "{\"cst_uniq_id\":\"paycard703\",\"rechrge_mobileNo\":\"93791234567\","
                + "\"cst_mobile_no\":\"93700000703\",\"recharge_amount\":\"100\",\"recharge_operator\":\"Roshan\"}");
        // 106.5 is the "AIB" total for 100 AFN: 1.5 % is 1.5, plus 5 flat.
        AibCardDetails card = cardScreen("AIB", "mobilerecharge", bill.getString("reference"), bill.getString("RechargeId"), "106.5");
        EditText number = card.findViewById(R.id.cardNumEt);
        EditText cvv = card.findViewById(R.id.cvvEt);
        number.setText("41111111111111");
        ((TextView) card.findViewById(R.id.yearEt)).setText("05/2030");
        cvv.setText("123");
        card.findViewById(R.id.payBtn).performClick();
        // getError returns a CharSequence; String.valueOf turns it into text, and would give
        // "null" if no error were set.
        assertEquals("Invalid card number", String.valueOf(number.getError()));
        number.setText("4111111111111111");
        cvv.setText("12");
        card.findViewById(R.id.payBtn).performClick();
        assertEquals("Invalid CVV", String.valueOf(cvv.getError()));
        // Neither failed check may start the next screen.
        assertEquals(null, shadowOf(card).peekNextStartedActivity());

        cvv.setText("123");
        card.findViewById(R.id.payBtn).performClick();
        // The started intent is kept so that AibTest's result can be delivered back to the card
        // screen as the answer to that request.
        Intent started = shadowOf(card).peekNextStartedActivity();
        AibTest aib = (AibTest) AppRun.next(card);
        AppRun.settle(2000);
        // playAcs walks the 3-D Secure step of AibTest while the paid flag is still false, so the
        // payment is declined.
        AppRun.playAcs(aib);
        AppRun.settle(2000);
        assertEquals("Payment Failed", ShadowToast.getTextOfLatestToast());
        Intent result = shadowOf(aib).getResultIntent();
        assertEquals("Failed", result.getStringExtra("PaymentStatus"));
        // Robolectric does not pass results between activities by itself. Delivering the result
        // here shows that the card screen forwards PaymentStatus in its own result.
        shadowOf(card).receiveResult(started, Activity.RESULT_OK, result);
        assertEquals("Failed", shadowOf(card).getResultIntent().getStringExtra("PaymentStatus"));
    }

    /**
     * Tests an international recharge paid by card. The card screen carries type INTRECH and the
     * IntRchBillNo extra, its 3-D Secure step returns to its own term URL, and the server's final
     * request then reports success.
     */
    @Test
    public void internationalCardPaymentReturnsThroughItsOwnTermUrl() throws Exception {
        AppRun.server();
        AppRun.signedIn("Pay Intl", "700000704", "payintl704");
        JSONObject bill = payload("INTRECRequestAIB", "{\"uniq_id\":\"payintl704\",\"ServiceId\":\"IR01\","
                + "\"recharge_plan\":\"100,000 IRR\",\"recharge_mobile_no\":\"989112345678\"}");
        // rechargeId is null because the international bill is identified by IntRchBillNo instead.
        Intent i = cardIntent("AIB", "INTRECH", bill.getString("reference"), null, "3.09").putExtra("IntRchBillNo", bill.getString("IntRchBillNo"));
        AibCardDetails card = Robolectric.buildActivity(AibCardDetails.class, i).setup().get();
        ((EditText) card.findViewById(R.id.cardNumEt)).setText("5555555555554444");
        ((TextView) card.findViewById(R.id.yearEt)).setText("11/2031");
        ((EditText) card.findViewById(R.id.cvvEt)).setText("321");
        card.findViewById(R.id.payBtn).performClick();
        Intent started = shadowOf(card).peekNextStartedActivity();
        AibTest aib = (AibTest) AppRun.next(card);
        AppRun.settle(2000);
        // Set after the card screen has started but before the 3-D Secure step, so only that step
        // is approved.
        StubServer.setPaid(true);
        String termUrl = AppRun.playAcs(aib);
        // The term URL must be the international response page; the assertion fails for any other
        // return path.
        assertTrue(termUrl, termUrl.contains("/internationalnew/response.php?"));
        AppRun.settle(2000);
        Intent result = shadowOf(aib).getResultIntent();
        assertNotNull("no result from the 3-D Secure return", result);
        assertEquals("Success", result.getStringExtra("PaymentStatus"));
        shadowOf(card).receiveResult(started, Activity.RESULT_OK, result);
        assertEquals("Success", shadowOf(card).getResultIntent().getStringExtra("PaymentStatus"));
        // The test posts the final request itself with the same bill number, and the reply must
        // mention success.
        JSONObject done = AppRun.post("INTRECfinalRequest", "{\"uniq_id\":\"payintl704\",\"IntRchBillNo\":\"" + bill.getString("IntRchBillNo") + "\"}");
        assertTrue(done.toString(), done.toString().toLowerCase().contains("success"));
    }

    /**
     * Tests an APS card payment confirmed by OTP. A 2-digit code is refused on the screen and a
     * wrong 7-digit code by the server. The code StubServer last issued for the customer's number
     * pays and saves the card. Once the recharge's final call runs, the cashback covers a 100 AFN
     * recharge.
     */
    @Test
    public void apsOtpRejectsWrongCodeThenPaysSavesCardAndEarnsCashbackThatCanPay() throws Exception {
        AppRun.server();
        AppRun.signedIn("Pay Aps", "700000705", "payaps705");
        JSONObject bill = payload("APSRechargeTrans", "{\"cst_uniq_id\":\"payaps705\",\"rechrge_mobileNo\":\"93791234567\","
                + "\"cst_mobile_no\":\"93700000705\",\"recharge_amount\":\"5000\",\"recharge_operator\":\"Roshan\"}");
        // 5050 is 5000 plus the 1 % APS charge of 50.
        AibCardDetails card = cardScreen("APS", "mobilerecharge", bill.getString("reference"), bill.getString("RechargeId"), "5050");
        ((EditText) card.findViewById(R.id.cardNumEt)).setText("6037991234567890");
        ((TextView) card.findViewById(R.id.yearEt)).setText("3005");
        ((EditText) card.findViewById(R.id.cvvEt)).setText("456");
        ((CheckBox) card.findViewById(R.id.saveCb)).setChecked(true);
        card.findViewById(R.id.payBtn).performClick();
        Intent started = shadowOf(card).peekNextStartedActivity();
        ApsOtpActivity otp = (ApsOtpActivity) AppRun.next(card);
        AppRun.settle(2000);
        assertEquals("OTP sent successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, otp.findViewById(R.id.relativeLayout).getVisibility());
        EditText code = otp.findViewById(R.id.otpEt);
        // Two digits fail the screen's own check before any server call, so the toast is read
        // without settling.
        code.setText("12");
        otp.findViewById(R.id.submitBtn).performClick();
        assertEquals("Enter valid OTP", ShadowToast.getTextOfLatestToast());
        // Seven digits pass the local check, so this code reaches the server and is refused there.
        code.setText("0000000");
        otp.findViewById(R.id.submitBtn).performClick();
        AppRun.settle(2000);
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        assertTrue(!otp.isFinishing());

        StubServer.setPaid(true);
        // lastOtp is keyed by the customer's number with the 93 prefix, the same number sent as
        // cst_mobile_no.
        code.setText(StubServer.lastOtp("93700000705"));
        otp.findViewById(R.id.submitBtn).performClick();
        AppRun.settle(2000);
        Intent result = shadowOf(otp).getResultIntent();
        assertEquals("Success", result.getStringExtra("PaymentStatus"));
        shadowOf(card).receiveResult(started, Activity.RESULT_OK, result);
        assertEquals("Success", shadowOf(card).getResultIntent().getStringExtra("PaymentStatus"));
        // The saved-card reply must contain the card's last four digits.
        JSONObject saved = AppRun.post("getSaveCard", "{\"uniqueID\":\"payaps705\"}");
        assertTrue(saved.toString(), saved.toString().contains("7890"));

        // The recharge's own final call credits 2 % cashback (100 AFN), which now covers a 100 AFN recharge.
        AppRun.post("cashBackRechargeAPI", "{\"rechargeId\":\"" + bill.getString("RechargeId") + "\",\"userUniqId\":\"payaps705\"}");
        PaymentModeActivity pm = paymentMode(100);
        select(pm, "cashBack");
        pm.findViewById(R.id.proceedAmountBtn).performClick();
        // The cashback mode comes back as lower-case "cashback", with a total of 100 and no charge
        // added.
        assertEquals("cashback", shadowOf(pm).getResultIntent().getStringExtra("bank"));
        assertEquals("100", shadowOf(pm).getResultIntent().getStringExtra("totalamt"));
    }

    /**
     * A user with no linked account picks the "Azizi" mode. The plan screen then shows an "Account
     * not Linked" dialog, and its yes button opens the account-linking list.
     */
    @Test
    public void unlinkedBankAccountLeadsToLinkingScreen() {
        AppRun.server();
        AppRun.signedIn("Pay Unlinked", "700000708", "payunlinked708");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DishPlansActivity.class).putExtra("mobileOrCard", "700123456");
        Activity plans = Robolectric.buildActivity(DishPlansActivity.class, i).setup().get();
        AppRun.settle(2000);
        AppRun.show(plans, "dish-plans");
        ((RecyclerView) plans.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        Intent started = shadowOf(plans).peekNextStartedActivity();
        PaymentModeActivity pm = (PaymentModeActivity) AppRun.next(plans);
        AppRun.settle(2000);
        select(pm, "Azizi");
        pm.findViewById(R.id.proceedAmountBtn).performClick();
        // Handing the mode result back makes the plan screen try the payment and find that no
        // account is linked.
        shadowOf(plans).receiveResult(started, Activity.RESULT_OK, shadowOf(pm).getResultIntent());
        AppRun.settle(2000);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Account not Linked", ((TextView) dialog.findViewById(R.id.titleTv)).getText().toString());
        dialog.findViewById(R.id.yes).performClick();
        assertEquals(TokenDetailsActivity.class, AppRun.next(plans).getClass());
    }

    /**
     * Tests a saved APS card. The list shows the card with a balance action, and the CVV screen
     * refuses two digits. A three-digit CVV returns to the list, which then shows the balance, and
     * deleting the card empties the list.
     */
    @Test
    public void savedCardBalanceNeedsThreeDigitCvvAndCardCanBeRemoved() throws Exception {
        AppRun.server();
        AppRun.signedIn("Pay Saved", "700000706", "paysaved706");
        // The card is saved directly on the server, so the list has one row without going through
        // a payment.
        AppRun.post("saveCard", "{\"bank\":\"APS\",\"uniqueId\":\"paysaved706\",\"card\":\"6037997777777777\",\"expiry\":\"3008\"}");
        // Paid stays on for the whole test so the balance lookup succeeds.
        StubServer.setPaid(true);
        Activity cards = Robolectric.buildActivity(TokenDetailsActivity.class).setup().get();
        AppRun.settle(2000);
        List<String> texts = AppRun.show(cards, "saved-cards");
        assertTrue(texts.toString(), texts.contains("AfPay") && texts.contains("Check Balance"));
        View row = ((RecyclerView) cards.findViewById(R.id.recyclerView)).getChildAt(0);
        row.findViewById(R.id.balanceTv).performClick();
        Intent started = shadowOf(cards).peekNextStartedActivity();
        Activity cvvScreen = AppRun.next(cards);
        assertEquals(ApsCvv.class, cvvScreen.getClass());
        ((EditText) cvvScreen.findViewById(R.id.cvvEt)).setText("12");
        cvvScreen.findViewById(R.id.aps_direct_next).performClick();
        assertEquals("Invalid CVV", ShadowToast.getTextOfLatestToast());
        ((EditText) cvvScreen.findViewById(R.id.cvvEt)).setText("123");
        cvvScreen.findViewById(R.id.aps_direct_next).performClick();
        // The CVV result must be passed back by hand; only then does the list ask for the balance
        // and show it.
        shadowOf(cards).receiveResult(started, Activity.RESULT_OK, shadowOf(cvvScreen).getResultIntent());
        AppRun.settle(2000);
        texts = AppRun.show(cards, "saved-card-balance");
        assertTrue(texts.toString(), texts.contains("50000 AFN"));

        row = ((RecyclerView) cards.findViewById(R.id.recyclerView)).getChildAt(0);
        row.findViewById(R.id.deleteIv).performClick();
        confirmDialog();
        AppRun.settle(2000);
        AppRun.next(cards);
        AppRun.settle(2000);
        assertEquals("No saved cards found", ShadowToast.getTextOfLatestToast());
    }

    /**
     * With paid on, the stand-alone balance screen shows the reply's status word and its amount in
     * two separate fields.
     */
    @Test
    public void apsBalanceScreenShowsAvailableAmount() {
        AppRun.server();
        StubServer.setPaid(true);
        Activity balance = Robolectric.buildActivity(ApsBalanceActivity.class).setup().get();
        ((EditText) balance.findViewById(R.id.cardOne)).setText("6037998888888888");
        ((TextView) balance.findViewById(R.id.date)).setText("09/2030");
        ((EditText) balance.findViewById(R.id.cvv)).setText("789");
        balance.findViewById(R.id.button).performClick();
        AppRun.settle(2000);
        assertEquals("available", ((TextView) balance.findViewById(R.id.tv1)).getText().toString());
        assertEquals("50000", ((TextView) balance.findViewById(R.id.tv2)).getText().toString());
    }

    /**
     * The result screen takes its title from Status: "0" gives Failure and "1" gives Successful,
     * and the Message extra is shown as given. Proceeding starts MainActivity with Flag NotGuest.
     */
    @Test
    public void resultScreenShowsOutcomeAndReturnsHome() {
        AppRun.server();
        AppRun.signedIn("Pay Result", "700000707", "payresult707");
        Activity failed = congrats("0", "Recharge Failed. Sorry!!!");
        List<String> texts = AppRun.show(failed, "result-failure");
        assertTrue(texts.toString(), texts.contains("Failure") && texts.contains("Recharge Failed. Sorry!!!"));
        Activity ok = congrats("1", "Recharge Successfull");
        assertEquals("Successful", ((TextView) ok.findViewById(R.id.titleTv)).getText().toString());
        ok.findViewById(R.id.proceedBtn).performClick();
        Intent home = shadowOf(ok).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("NotGuest", home.getStringExtra("Flag"));
    }

    // ---- helpers ----

    private static PaymentModeActivity paymentMode(int amount) {
        // The extras mirror a prepaid recharge; mobileNum and amount are ints, not strings.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PaymentModeActivity.class)
                .putExtra("serviceType", "Mobile Recharge").putExtra("operator", "Roshan")
                .putExtra("mobileNum", 791234567).putExtra("amount", amount);
        PaymentModeActivity pm = Robolectric.buildActivity(PaymentModeActivity.class, i).setup().get();
        // The settle lets the screen's server calls finish before callers read totals or step
        // through pages.
        AppRun.settle(2000);
        return pm;
    }

    /**
     * Finds the page by the mode field of the screen's data list, not by its visible label, and
     * jumps to it without animation. A mode that is not present fails the test.
     */
    private static void select(PaymentModeActivity pm, String mode) {
        for (int p = 0; p < pm.data.size(); p++) {
            if (pm.data.get(p).mode.equals(mode)) {
                ((ViewPager2) pm.findViewById(R.id.viewpager)).setCurrentItem(p, false);
                // A short settle lets the page change update the charge and total views that
                // callers read next.
                AppRun.settle(100);
                return;
            }
        }
        throw new AssertionError("no mode " + mode);
    }

    /**
     * Opens the bank page from the link button and checks that it was started for token
     * registration.
     */
    private static RegisterAccount linkAccount(Activity cards) {
        cards.findViewById(R.id.btnLinkAcc).performClick();
        AppRun.settle(2000);
        RegisterAccount bank = (RegisterAccount) AppRun.next(cards);
        // This flag separates the flow from the recharge flows, which start the same screen with
        // RegisterAndRecharge or PrepaidRecharge.
        assertEquals("TokenRegister", bank.getIntent().getStringExtra("Flag"));
        return bank;
    }

    /** Plays the bank page: fetches its URL and hands the page it redirects to to the screen's WebViewClient. */
    private static void finishBankPage(RegisterAccount bank) throws Exception {
        // The redirect returned depends on StubServer's paid flag at the moment of this fetch.
        String back = AppRun.bankPage(bank.getIntent().getStringExtra("Url"));
        WebView web = bank.findViewById(R.id.webView);
        // onPageFinished is called by hand because the shadow WebView loads no page. The screen
        // judges the outcome from the URL it is given.
        shadowOf(web).getWebViewClient().onPageFinished(web, back);
        AppRun.settle(500);
    }

    /**
     * The reply wraps a one-element array under the route's own name. A Code other than OK fails
     * with the whole reply as the message; otherwise the first Payload object is returned.
     */
    private static JSONObject payload(String route, String json) throws Exception {
        JSONObject reply = AppRun.post(route, json).getJSONArray(route).getJSONObject(0);
        assertEquals(reply.toString(), "OK", reply.getString("Code"));
        return reply.getJSONArray("Payload").getJSONObject(0);
    }

    /**
     * Builds the intent that AibCardDetails reads. bankName "AIB" leads to AibTest and "APS" to
     * the OTP screen, and total_amount is the total with charges, as a string.
     */
    private static Intent cardIntent(String bank, String type, String reference, String billNo, String total) {
        return new Intent(RuntimeEnvironment.getApplication(), AibCardDetails.class).putExtra("bankName", bank)
                .putExtra("type", type).putExtra("reference", reference).putExtra("rechargeId", billNo)
                .putExtra("total_amount", total);
    }

    private static AibCardDetails cardScreen(String bank, String type, String reference, String billNo, String total) {
        return Robolectric.buildActivity(AibCardDetails.class, cardIntent(bank, type, reference, billNo, total)).setup().get();
    }


    /**
     * Clicks the positive button of the newest dialog; the cast fails if that dialog is not an
     * appcompat AlertDialog.
     */
    private static void confirmDialog() {
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static Activity congrats(String status, String message) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CongratsActivity.class).putExtra("Status", status).putExtra("Message", message);
        return Robolectric.buildActivity(CongratsActivity.class, i).setup().get();
    }
}
