/*
 * Runs bill, TV, online-service and government-service flows from the signed-in main screen
 * through mode choice, bank or card payment and the confirmation screen. Each test checks what the
 * screens show and what the stub server then reports. Every test registers its own mobile and id,
 * because the stub server and its users are shared across tests. Tests set StubServer's paid flag
 * before bank or card steps, and unpaid clears it afterwards. The private helpers chain screens:
 * openService walks the Recharge menu, chooseMode picks a payment mode and hands its result back,
 * payAtBank completes RegisterAccount's page, and returnTo delivers a child's result to its
 * caller.
 */
package com.oblalia.fastpayaf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.oblalia.fastpayaf.Activities.CongratsActivity;
import com.oblalia.fastpayaf.Activities.Dish.DishActivity;
import com.oblalia.fastpayaf.Activities.Electiricity.BillPaymentScreen;
import com.oblalia.fastpayaf.Activities.MoneyTransfer.RegisterAccount;
import com.oblalia.fastpayaf.Activities.ScanActivity;
import com.oblalia.fastpayaf.Activities.aps.GovtServicesActivity;
import com.oblalia.fastpayaf.Activities.final_payment.PaymentModeActivity;
import com.oblalia.fastpayaf.Activities.upay.UpayAccount;
import com.oblalia.fastpayaf.Activities.upay.UpayMain;
import com.oblalia.fastpayaf.Activities.upay.UpayPaymentActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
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

/** Electricity bills, TV subscriptions, online-service credit and government services. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BillsTest {
    /** The user has let the app use the camera (the scanner is the camera stand-in). */
    @Before
    public void camera() {
        // Runs before every test, since each Robolectric test starts with no permissions granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void unpaid() {
        // StubServer is static and outlives a test, so the flag is cleared after each one to keep
        // a paid state from leaking into the next.
        StubServer.setPaid(false);
    }

    @Test
    public void electricityBillScannedAndPaidThroughAzizi() throws Exception {
        // The mobile and id are unique to this test because registrations on the shared stub
        // accumulate across tests.
        Activity main = signedInWithBank("Ahmad Wali", "701600001", "bills16");
        // Left-menu category 1 leads, through its first service, to the scanner screen.
        Activity scan = openService(main, 1);
        assertEquals(ScanActivity.class, scan.getClass());
        ((ZBarView) scan.findViewById(R.id.zbarview)).scan("DABS-QR-100200300");
        AppRun.settle(2500);
        Activity bill = AppRun.next(scan);
        List<String> texts = AppRun.show(bill, "electricity-bill");
        // Using texts.toString() as the message prints everything the screen showed when the check
        // fails.
        assertTrue(texts.toString(), texts.contains("Ahmad Wali") && texts.contains("100200300") && texts.contains("Proceed to pay 1250.0 AFN"));
        bill.findViewById(R.id.proceedBtn).performClick();
        Activity pm = chooseMode(bill, "Azizi");
        assertTrue(AppRun.texts(pm.getWindow().getDecorView()).contains("Breshna Bill Payment"));
        // RegisterAccount must end with RESULT_OK before its result goes back to the bill screen.
        payAtBank(bill, Activity.RESULT_OK);
        AppRun.settle(2500);
        Activity done = AppRun.next(bill);
        assertEquals(CongratsActivity.class, done.getClass());
        assertTrue(AppRun.show(done, "electricity-paid").contains("1250.0AFN has been paid successfully."));
        // Asking the stub for the same account again checks that the payment was recorded: nothing
        // is left due.
        JSONObject due = AppRun.post("DABSBillDetails", "{\"AccountNo\":\"100200300\"}");
        assertEquals("0.0", due.getJSONArray("DABSBillDetails").getJSONObject(0).getJSONArray("Payload").getJSONObject(0).getString("BillAmount"));
    }

    @Test
    public void electricityChecksAccountAndBillLimit() {
        Activity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // An account of only spaces starts no activity and opens no dialog.
        typeAccount(scan, "   ");
        AppRun.settle(1000);
        assertNull(shadowOf(scan).getNextStartedActivity());
        typeAccount(scan, "999999999");
        AppRun.settle(2000);
        // dialogBody reads the text and then closes the dialog with its yes button, so each later
        // check sees a fresh dialog.
        assertEquals("Account number not found", dialogBody());
        typeAccount(scan, "300600701");
        AppRun.settle(2000);
        assertEquals("No amount is due on this account", dialogBody());
        // The surrounding spaces are dropped: the bill screen shows "400800900".
        typeAccount(scan, " 400800900 ");
        AppRun.settle(2000);
        Activity bill = AppRun.next(scan);
        assertEquals(BillPaymentScreen.class, bill.getClass());
        assertEquals("400800900", ((TextView) bill.findViewById(R.id.accountNo)).getText().toString());
        bill.findViewById(R.id.proceedBtn).performClick();
        // Proceed is refused with the limit toast, and no payment screen starts.
        assertEquals("Maxmimum 20,000 AFN bill can be paid", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(bill).getNextStartedActivity());
    }

    @Test
    public void electricityBillPaidByAibCard() throws Exception {
        AppRun.signedIn("Farida Noori", "701600002", "bills16b");
        // Builds the bill screen directly from its extras, skipping the scanner.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), BillPaymentScreen.class).putExtra("BillAmount", "3480.5")
                .putExtra("AccountNo", "100200301").putExtra("Date", "2024-05-01").putExtra("Name", "Farida Noori").putExtra("Address", "Shahr-e Naw, Kabul");
        Activity bill = Robolectric.buildActivity(BillPaymentScreen.class, in).setup().get();
        bill.findViewById(R.id.proceedBtn).performClick();
        chooseMode(bill, "AIB");
        Activity card = AppRun.next(bill);
        assertEquals("DABS", card.getIntent().getStringExtra("type"));
        // The card screen asks for 3542.71 on a 3480.5 bill, while the confirmation later shows
        // the bill amount itself.
        assertTrue(AppRun.texts(card.getWindow().getDecorView()).contains("Pay 3542.71 AFN"));
        ((TextView) card.findViewById(R.id.cardNumEt)).setText("4111111111111111");
        ((TextView) card.findViewById(R.id.yearEt)).setText("11/2031");
        ((TextView) card.findViewById(R.id.cvvEt)).setText("123");
        card.findViewById(R.id.payBtn).performClick();
        Activity aib = AppRun.next(card);
        AppRun.settle(2500);
        // The paid flag is set only once the card flow's page has loaded, just before the issuer
        // step is played.
        StubServer.setPaid(true);
        AppRun.playAcs(aib);
        AppRun.settle(2500);
        // Results are handed back innermost first, in the order the screens were stacked: the 3-D
        // Secure screen's to the card screen, then the card screen's to the bill screen.
        returnTo(card, aib);
        returnTo(bill, card);
        AppRun.settle(2500);
        assertTrue(AppRun.show(AppRun.next(bill), "electricity-card-paid").contains("3480.5AFN has been paid successfully."));
        JSONObject due = AppRun.post("DABSBillDetails", "{\"AccountNo\":\"100200301\"}");
        assertEquals("0.0", due.getJSONArray("DABSBillDetails").getJSONObject(0).getJSONArray("Payload").getJSONObject(0).getString("BillAmount"));
    }

    @Test
    public void tvSubscriptionPaidThroughAzizi() throws Exception {
        Activity main = signedInWithBank("Farida Noori", "701700001", "bills17");
        // Left-menu category 2 leads to the TV screen.
        Activity dish = openService(main, 2);
        assertEquals(DishActivity.class, dish.getClass());
        ((TextView) dish.findViewById(R.id.editText)).setText("790654321");
        dish.findViewById(R.id.proceedBtn).performClick();
        Activity plans = AppRun.next(dish);
        AppRun.settle(2500);
        List<String> texts = AppRun.show(plans, "tv-plans");
        assertTrue(texts.toString(), texts.contains("Family Package") && texts.contains("1000 AFN") && texts.contains("Validity : 3 month"));
        // Position 1 is the second plan listed.
        row(plans.findViewById(R.id.recyclerView), 1).performClick();
        Activity pm = chooseMode(plans, "Azizi");
        List<String> pmTexts = AppRun.texts(pm.getWindow().getDecorView());
        assertTrue(pmTexts.toString(), pmTexts.contains("Dish Tv Recharge") && pmTexts.contains("1000") && pmTexts.contains("2"));
        payAtBank(plans, Activity.RESULT_OK);
        AppRun.settle(2500);
        Activity done = AppRun.next(plans);
        assertTrue(AppRun.show(done, "tv-paid").contains("Your TV subscription has been successful"));
    }

    @Test
    public void tvSubscriptionChecksNumber() {
        AppRun.signedIn("Tv Checker", "701700002", "bills17b");
        Activity dish = Robolectric.buildActivity(DishActivity.class).setup().get();
        ((TextView) dish.findViewById(R.id.editText)).setText("70012345");
        dish.findViewById(R.id.proceedBtn).performClick();
        assertEquals("Entered details seems to be incomplete", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(dish).getNextStartedActivity());
        ((TextView) dish.findViewById(R.id.editText)).setText("701234567");
        dish.findViewById(R.id.proceedBtn).performClick();
        Activity plans = AppRun.next(dish);
        AppRun.settle(2500);
        assertEquals("Subscriber not found", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) plans.findViewById(R.id.recyclerView)).getChildCount());
    }

    @Test
    public void onlineServiceCreditBoughtThroughAzizi() throws Exception {
        Activity main = signedInWithBank("Game Player", "702100001", "bills21");
        // Left-menu category 6 leads to the online-service list.
        Activity upay = openService(main, 6);
        assertEquals(UpayMain.class, upay.getClass());
        AppRun.settle(2500);
        assertTrue(AppRun.show(upay, "upay-services").contains("Music Streaming"));
        row(upay.findViewById(R.id.recyclerView), 0).performClick();
        Activity account = AppRun.next(upay);
        assertEquals("Game Credits", ((TextView) account.findViewById(R.id.tv)).getText().toString());
        ((TextView) account.findViewById(R.id.editText)).setText(" 12345678 ");
        account.findViewById(R.id.proceed).performClick();
        Activity plans = AppRun.next(account);
        AppRun.settle(2500);
        List<String> texts = AppRun.show(plans, "upay-plans");
        assertTrue(texts.toString(), texts.contains("12345678") && texts.contains("325 Credits"));
        row(plans.findViewById(R.id.recyclerView), 1).performClick();
        Activity pm = chooseMode(plans, "Azizi");
        assertTrue(AppRun.texts(pm.getWindow().getDecorView()).contains("370"));
        payAtBank(plans, Activity.RESULT_OK);
        AppRun.settle(2500);
        Activity done = AppRun.next(plans);
        assertTrue(AppRun.show(done, "upay-paid").contains("Recharge Successfull"));
    }

    @Test
    public void onlineServiceChecksAccount() {
        AppRun.signedIn("Upay Checker", "702100002", "bills21b");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), UpayAccount.class).putExtra("Name", "Game Credits").putExtra("ServiceId", "1001");
        Activity account = Robolectric.buildActivity(UpayAccount.class, in).setup().get();
        ((TextView) account.findViewById(R.id.editText)).setText(" 7 ");
        account.findViewById(R.id.proceed).performClick();
        assertEquals("Enter details", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(account).getNextStartedActivity());
        ((TextView) account.findViewById(R.id.editText)).setText("77");
        account.findViewById(R.id.proceed).performClick();
        Activity plans = AppRun.next(account);
        AppRun.settle(2500);
        assertEquals("Invalid account", ShadowToast.getTextOfLatestToast());
        assertTrue(plans.isFinishing());
    }

    @Test
    public void upayPaymentScreenPaysWhenStarted() throws Exception {
        signedInWithBank("Upay Payer", "702100003", "bills21c");
        // The trailing space in service_name carries into the on-screen text "Music Streaming ,
        // 420 AFN".
        Intent in = new Intent(RuntimeEnvironment.getApplication(), UpayPaymentActivity.class).putExtra("service_id", "1002")
                .putExtra("service_name", "Music Streaming ").putExtra("user_account", "listener@mail").putExtra("value", "1")
                .putExtra("AFN", "420").putExtra("plan_name", "1 Month Premium");
        Activity pay = Robolectric.buildActivity(UpayPaymentActivity.class, in).setup().get();
        assertTrue(AppRun.texts(pay.getWindow().getDecorView()).contains("Music Streaming , 420 AFN"));
        // The Azizi button alone starts the bank page, with no mode screen in between.
        pay.findViewById(R.id.aziziBtn).performClick();
        AppRun.settle(2500);
        payAtBank(pay, Activity.RESULT_OK);
        AppRun.settle(2500);
        assertTrue(AppRun.show(AppRun.next(pay), "upay-payment-paid").contains("Recharge Successfull"));
    }

    @Test
    public void govtServicesChecksFieldsInOrder() {
        Activity main = AppRun.signedIn("Govt User", "702400001", "bills24");
        // The pay_bills card opens the government-services screen.
        main.findViewById(R.id.pay_bills).performClick();
        Activity govt = AppRun.next(main);
        assertEquals(GovtServicesActivity.class, govt.getClass());
        // Each press of next checks the first unfilled field, in the order card, date, CVV,
        // service type and bill number, and toasts about it. Once all five are filled, the toast
        // is "Coming soon!!".
        assertEquals("Enter your card number", next(govt));
        ((TextView) govt.findViewById(R.id.cardOne)).setText("4111111111111111");
        assertEquals("Select expiry date", next(govt));
        govt.findViewById(R.id.date).performClick();
        AppRun.settle(100);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        AppRun.settle(100);
        assertTrue(((TextView) govt.findViewById(R.id.date)).getText().toString().matches("\\d\\d/20\\d\\d"));
        assertEquals("Enter CVV", next(govt));
        ((TextView) govt.findViewById(R.id.cvv)).setText("123");
        assertEquals("Select service type", next(govt));
        govt.findViewById(R.id.serviceType).performClick();
        AppRun.settle(100);
        // The service-type choices appear in a popup list; the item at position 1 is "Tazkira".
        android.widget.ListView items = (android.widget.ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        items.performItemClick(items.getChildAt(1), 1, 1);
        assertEquals("Tazkira", ((TextView) govt.findViewById(R.id.serviceType)).getText().toString());
        assertEquals("Enter Bill Number", next(govt));
        ((TextView) govt.findViewById(R.id.billNum)).setText("B-1001");
        assertEquals("Coming soon!!", next(govt));
    }

    /**
     * Presses next once and returns the toast it produced.
     */
    private static String next(Activity govt) {
        govt.findViewById(R.id.aps_did_next).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** A signed-in user whose Azizi account is linked through the bank's own page (paid). */
    private static Activity signedInWithBank(String name, String mobile, String id) throws Exception {
        Activity main = AppRun.signedIn(name, mobile, id);
        // TokenRegistration gives the user's bank page URL. Paid is set before the page is
        // fetched, and it stays set until unpaid clears it.
        String url = AppRun.post("TokenRegistration", "{\"unique_id\":\"" + id + "\"}")
                .getJSONArray("TokenRegistration").getJSONObject(0).getJSONArray("Payload").getJSONObject(0).getString("URL");
        StubServer.setPaid(true);
        AppRun.bankPage(url);
        return main;
    }

    /** The Recharge card, then a category of the left menu and its first service. */
    private static Activity openService(Activity main, int category) {
        // The Recharge card opens the selection screen, whose left list holds categories and right
        // list their services.
        main.findViewById(R.id.prepaid).performClick();
        Activity select = AppRun.next(main);
        // Lets the lists fill before rows are looked up.
        AppRun.settle(100);
        View left = row(select.findViewById(R.id.leftRv), category);
        left.findViewById(R.id.parentRl).performClick();
        AppRun.settle(100);
        row(select.findViewById(R.id.rightRv), 0).performClick();
        return AppRun.next(select);
    }

    private static View row(View list, int position) {
        RecyclerView rv = (RecyclerView) list;
        // A RecyclerView only creates holders once laid out. Measuring and laying it out at
        // exactly 480x1600 does this; a position outside that height has no holder, and the lookup
        // returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the payment-mode screen the caller started, picks a mode and hands its result back. */
    private static Activity chooseMode(Activity caller, String mode) {
        Activity pm = AppRun.next(caller);
        AppRun.settle(2500);
        // Modes are matched case-insensitively, and a later match overwrites an earlier one. If
        // none matches, index stays 0, the first mode.
        List<?> modes = ((PaymentModeActivity) pm).getData();
        int index = 0;
        for (int i = 0; i < modes.size(); i++) {
            if (((app.servicecharge.model.AllServiceChargesRes.AllServiceChargeTest.Payload2) modes.get(i)).getMode().equalsIgnoreCase(mode)) index = i;
        }
        ViewPager2 pager = pm.findViewById(R.id.viewpager);
        // Turns to a different page first, so that moving to index is a real page change even when
        // index is the page already shown. For index 0, the pager goes to 1 and then back to 0.
        pager.setCurrentItem(index == 0 ? 1 : 0, false);
        pager.setCurrentItem(index, false);
        AppRun.settle(100);
        // The screen's result is set by proceed and passed back by returnTo.
        pm.findViewById(R.id.proceedAmountBtn).performClick();
        returnTo(caller, pm);
        AppRun.settle(2500);
        return pm;
    }

    /** Plays the bank's page that the caller opened: fetches it, and hands its return URL to the screen. */
    private static void payAtBank(Activity caller, int expected) throws Exception {
        Activity bank = AppRun.next(caller);
        assertEquals(RegisterAccount.class, bank.getClass());
        WebView web = bank.findViewById(R.id.webView);
        // The redirect URL from the bank is handed to onPageFinished as if the WebView had arrived
        // there. The screen's resulting code is then checked against expected.
        shadowOf(web).getWebViewClient().onPageFinished(web, AppRun.bankPage(bank.getIntent().getStringExtra("Url")));
        assertEquals(expected, shadowOf(bank).getResultCode());
        returnTo(caller, bank);
    }

    private static void returnTo(Activity caller, Activity child) {
        // Robolectric finds the request by the child's original intent and delivers the child's
        // result code and data to the caller's onActivityResult.
        shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private static void typeAccount(Activity scan, String text) {
        ((TextView) scan.findViewById(R.id.accountNoEt)).setText(text);
        scan.findViewById(R.id.proceedBtn).performClick();
    }

    private static String dialogBody() {
        // The latest dialog must be the app's own one, with bodyTv and yes views; any other dialog
        // makes the lookups fail.
        Dialog d = ShadowDialog.getLatestDialog();
        String body = ((TextView) d.findViewById(R.id.bodyTv)).getText().toString();
        d.findViewById(R.id.yes).performClick();
        return body;
    }
}
