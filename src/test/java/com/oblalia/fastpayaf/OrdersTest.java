/*
 * Robolectric tests that drive the app's screens end to end against StubServer: paying a company
 * by scanning its QR code, the My orders tabs with their search, date filter, paging and
 * pull-to-refresh, and a transaction's details screen with receipt sharing. Each test signs in its
 * own user through AppRun, seeds records by posting JSON to server routes with created, payload
 * and history, then clicks views and reads back texts, toasts, dialogs and started intents.
 * StubServer's paid flag decides whether a bank page reports success. Tests turn it on only around
 * one payment, and declineAgain turns it off after every test. The helpers must run in order: open
 * or scan first, then pay, then inspect the screen pay returns.
 */
package com.oblalia.fastpayaf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.oblalia.fastpayaf.Activities.Aib.AibTest;
import com.oblalia.fastpayaf.Activities.CongratsActivity;
import com.oblalia.fastpayaf.Activities.MyOrdersActivity;
import com.oblalia.fastpayaf.Activities.SearchTransectionActivity;
import com.oblalia.fastpayaf.Activities.TransactionDetails;
import com.oblalia.fastpayaf.Activities.MoneyTransfer.RegisterAccount;
import com.oblalia.fastpayaf.Activities.ScanAndPay.PayingCompanyActivity;
import com.oblalia.fastpayaf.Activities.ScanAndPay.ScanPayActivity;

import org.json.JSONArray;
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

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.transactions.ui.DishOrdersFragment;
import app.user.Transaction;
import cn.bingoogolapple.qrcode.zbar.ZBarView;
import stubs.server.StubServer;

/** Scan & pay, My orders, transaction details and receipt sharing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrdersTest {

    /**
     * Runs after every test, including a failed one, so a paid flag left on cannot make the next
     * test's bank pages succeed.
     */
    @After
    public void declineAgain() {
        StubServer.setPaid(false);
    }

    @Test
    public void scanAndPayPaysTheCompanyThroughTheBankPage() throws Exception {
        // Each test in this file signs in a different user id, so server records seeded for one
        // test never show up in another test's history or tabs.
        Activity main = AppRun.signedIn("Scan One", "700001201", "scanone1201");
        // Links the user's bank account before any payment, so the payment flow starts from an
        // account that is already linked.
        linkBankAccount("scanone1201");
        Activity paying = scan(main, "COMPANY-QR-5001");
        assertTrue(AppRun.texts(paying.getWindow().getDecorView()).contains("Paying to : Kabul Water Supply"));
        // linkBankAccount turned the flag off again, so it is switched on here so that this
        // payment's bank page reports success.
        StubServer.setPaid(true);
        // pay returns the screen started last; after a successful bank page that is the result
        // screen, otherwise the bank screen itself.
        Activity congrats = pay(paying, "1500", "WB-778");
        assertEquals(CongratsActivity.class, congrats.getClass());
        assertTrue(AppRun.show(congrats, "scanpay_done").contains("Payment done successfully."));
        // Reads the first row of the user's company payment history from the server, which checks
        // what was recorded rather than only what the screen showed.
        JSONObject row = history("companyTransactionHistory", "scanone1201").getJSONObject(0);
        // Status 1 marks the settled payment; the declined payment in the next test leaves 0.
        assertEquals("1", row.getString("status"));
        assertEquals("WB-778", row.getString("company_bill_no"));
        assertEquals("1500", row.getString("company_bill_amount"));
    }

    @Test
    public void scanAndPayChecksAmountBillQrAndDeclinedBank() throws Exception {
        Activity main = AppRun.signedIn("Scan Two", "700001202", "scantwo1202");
        linkBankAccount("scantwo1202");
        // Grants the camera permission before opening the scanner, as scan does for the other
        // tests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanPayActivity scanner = (ScanPayActivity) open(main, R.id.updateLin);
        ZBarView zbar = scanner.findViewById(R.id.zbarview);
        // An unknown code is rejected with the Invalid QR code toast, and the scanner must then
        // accept a second code, which the next assertion checks.
        assertTrue(zbar.scan("NOT-A-COMPANY"));
        AppRun.settle(2000);
        assertEquals("Invalid QR code", ShadowToast.getTextOfLatestToast());
        assertTrue("the camera is back on for the next code", zbar.scan("COMPANY-QR-5002"));
        AppRun.settle(2000);
        Activity paying = AppRun.next(scanner);
        // The amount is checked before the bill number: 0 with a bill number filled in still fails
        // on the amount.
        type(paying, R.id.amountEt, "0");
        type(paying, R.id.billNumEt, "B-1");
        paying.findViewById(R.id.kontinueBtn).performClick();
        assertEquals("Enter valid amount", ShadowToast.getTextOfLatestToast());
        type(paying, R.id.amountEt, "250");
        // With a valid amount of 250, an empty bill number fails on the bill number instead.
        type(paying, R.id.billNumEt, "");
        paying.findViewById(R.id.kontinueBtn).performClick();
        assertEquals("Enter bill number", ShadowToast.getTextOfLatestToast());
        // The bank declines (billing stand-in unpaid): nothing is settled and no result screen opens.
        Activity after = pay(paying, "250", "B-2");
        // The flag is off, so the bank screen produces no result intent, and pay returns that bank
        // screen (a RegisterAccount) instead of a result screen.
        assertEquals(RegisterAccount.class, after.getClass());
        assertEquals("Transaction Failed", ShadowToast.getTextOfLatestToast());
        // The server row for the declined bill keeps status 0.
        assertEquals("0", history("companyTransactionHistory", "scantwo1202").getJSONObject(0).getString("status"));
        // The Master / Visa row goes to the card gateway (AIB) like the AIB row.
        paying.findViewById(R.id.kontinueBtn).performClick();
        // aibLl2 is the sheet's card row; it opens a card form rather than the bank page that pay
        // drives through aziziLl.
        ShadowDialog.getLatestDialog().findViewById(R.id.aibLl2).performClick();
        AppRun.settle(2000);
        Activity card = AppRun.next(paying);
        type(card, R.id.cardNumEt, "4111111111111111");
        ((TextView) card.findViewById(R.id.yearEt)).setText("05/2030");
        type(card, R.id.cvvEt, "123");
        card.findViewById(R.id.payBtn).performClick();
        // Only the class of the next started activity is checked; the gateway screen it starts is
        // not run.
        assertEquals(AibTest.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myOrdersTabsListWhatTheServerRecorded() throws Exception {
        // Seeds one record for each My orders tab, from 1 to 7, through the server routes, then
        // checks that every tab lists its record.
        String uid = "orders1203";
        Activity main = AppRun.signedIn("Orders Three", "700001203", uid);
        linkBankAccount(uid);
        StubServer.setPaid(true);
        // A paid payment from QR 5003 supplies the row of the Scan and Pay tab at position 7.
        Activity congrats = pay(scan(main, "COMPANY-QR-5003"), "900", "FEE-9");
        assertEquals(CongratsActivity.class, congrats.getClass());
        // The flag goes off again before seeding, so the remaining records are created with bank
        // pages declining.
        StubServer.setPaid(false);
        // created returns the id stored under the given key; the recharge id rc and the TV bill id
        // tv are kept so their rows can be recognised later.
        String rc = created("TokenRechargeTrans", "{\"uniq_id\":\"" + uid + "\",\"recharge_operator\":\"Roshan\",\"rechrge_mobileNo\":\"93791234567\",\"recharge_amount\":\"100\"}", "RechargeId");
        created("DABSBillrequestAIB", "{\"cst_uniq_id\":\"" + uid + "\",\"AccountNo\":\"200400500\",\"payAmt\":\"50\",\"mobile_no\":\"700001203\"}", "DABSBillNo");
        String tv = created("TokenTVTransAIB", "{\"uniq_id\":\"" + uid + "\",\"products_id\":\"101\",\"TV_contact\":\"700123456\",\"TV_devices_id\":\"5501\"}", "BillNo");
        String ir = created("INTRECRequestAIB", "{\"uniq_id\":\"" + uid + "\",\"ServiceId\":\"IR01\",\"recharge_plan\":\"100,000 IRR\",\"recharge_mobile_no\":\"989112345678\"}", "IntRchBillNo");
        created("UPAYServiceAIB", "{\"cst_uniq_id\":\"" + uid + "\",\"service_id\":\"1001\",\"plan_name\":\"60 Credits\",\"user_account\":\"12345678\"}", "UPAYServiceBillNo");
        // The account-to-account transfer below needs a linked AFN account, so linkAfnAccount runs
        // before accTwoacc.
        linkAfnAccount(uid, "4455667788");
        created("accTwoacc", "{\"uniq_id\":\"" + uid + "\",\"RecAccNo\":\"9988776655\",\"amount\":\"3000\",\"mobile_no\":\"700001203\"}", "bill_no");

        // Each tab's page loads from the server, so every check below reads it through tab, which
        // selects and lays it out first.
        MyOrdersActivity orders = (MyOrdersActivity) open(main, R.id.my_orders);
        AppRun.settle(2000);
        // Tab 1 lists transfers; the tab's texts are the assertion message, so a failure shows
        // what the page actually showed.
        assertTrue(tab(orders, 1).toString(), tab(orders, 1).contains("Transferred to Bank Account - 9988776655") && tab(orders, 1).contains("AFN 3000"));
        List<String> recharge = tab(orders, 2);
        // The recharge row is labelled with the recharge id returned at creation, joined to the
        // fixed order prefix.
        assertTrue(recharge.toString(), recharge.contains("Mobile Recharge") && recharge.contains("Acme Wallet Order " + rc) && recharge.contains("100 AFN"));
        List<String> dabs = tab(orders, 3);
        assertTrue(dabs.toString(), dabs.contains("AFN 50") && dabs.contains("Account no.- 200400500"));
        List<String> dish = tab(orders, 4);
        assertTrue(dish.toString(), dish.contains(tv) && dish.contains("700123456") && dish.contains("Pending"));
        ((RecyclerView) fragment(orders, 4).getView().findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        assertEquals("Pending", shadowOf(orders).getNextStartedActivity().getStringExtra("status"));
        List<String> intl = tab(orders, 5);
        assertTrue(intl.toString(), intl.contains("Fast Pay Order " + ir) && intl.contains("Pending"));
        List<String> games = tab(orders, 6);
        // The game-credits row reads Processing in the list, yet the intent its tap starts carries
        // status Pending.
        assertTrue(games.toString(), games.toString().contains("Game Credits") && games.contains("Processing"));
        ((RecyclerView) fragment(orders, 6).getView().findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        assertEquals("Pending", shadowOf(orders).getNextStartedActivity().getStringExtra("status"));
        List<String> scanPay = tab(orders, 7);
        // The QR payment shows on tab 7 as Completed with its amount of 900.
        assertTrue(scanPay.toString(), scanPay.contains("Mazar Private School") && scanPay.contains("900") && scanPay.contains("Completed"));

        // Pull to refresh reloads: a second bill paid meanwhile appears on the Scan and Pay tab.
        created("TokenCompanyAIB", "{\"unique_id\":\"" + uid + "\",\"company_registration_id\":\"5001\",\"company_name\":\"Kabul Water Supply\","
                + "\"company_bill_no\":\"W-2\",\"company_bill_amount\":\"75\",\"description\":\"\"}", "fastPay_bill_no");
        // pull runs the refresh listener, so the new unpaid bill W-2 must appear as Pending next
        // to the completed payment.
        pull(orders, 7);
        List<String> refreshed = tab(orders, 7);
        AppRun.show(orders, "my_orders_scan_and_pay");
        assertTrue(refreshed.toString(), refreshed.contains("Kabul Water Supply") && refreshed.contains("Pending") && refreshed.contains("Mazar Private School"));
    }

    @Test
    public void rechargeTabSearchesAndFiltersByDate() throws Exception {
        String uid = "search1204";
        Activity main = AppRun.signedIn("Search Four", "700001204", uid);
        linkBankAccount(uid);
        String[] ids = new String[2];
        // The two recharges differ by a number suffix and by amount (50 + i), so ids[1] belongs to
        // the 51 AFN row.
        for (int i = 0; i < 2; i++) {
            ids[i] = created("TokenRechargeTrans", "{\"uniq_id\":\"" + uid + "\",\"recharge_operator\":\"Etisalat\",\"rechrge_mobileNo\":\"9378123456" + i
                    + "\",\"recharge_amount\":\"" + (50 + i) + "\"}", "RechargeId");
        }
        MyOrdersActivity orders = (MyOrdersActivity) open(main, R.id.my_orders);
        AppRun.settle(2000);
        // rows counts the adapter's items, not drawn rows, so it needs no layout.
        assertEquals(2, rows(orders, 2));
        View page = fragment(orders, 2).getView();
        ((EditText) page.findViewById(R.id.search)).setText(ids[1]);
        AppRun.settle(200);
        // Searching by the second recharge's id leaves just that row.
        assertEquals(1, rows(orders, 2));
        assertTrue(tab(orders, 2).contains("51 AFN"));
        ((EditText) page.findViewById(R.id.search)).setText("no-such-order");
        AppRun.settle(200);
        // A query that matches nothing empties the list, and clearing the query brings both rows
        // back.
        assertEquals(0, rows(orders, 2));
        ((EditText) page.findViewById(R.id.search)).setText("");
        AppRun.settle(200);
        assertEquals(2, rows(orders, 2));
        page.findViewById(R.id.filter).performClick();
        // The Yesterday filter still keeps both orders, since they were created during the test
        // run.
        ShadowDialog.getLatestDialog().findViewById(R.id.yesterday).performClick();
        AppRun.settle(200);
        assertEquals("today's orders are since yesterday", 2, rows(orders, 2));
        page.findViewById(R.id.filter).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.all).performClick();
        AppRun.settle(200);
        assertEquals(2, rows(orders, 2));
        // Offline, a pull asks nothing and says so; the list stays.
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) orders.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Reports the mobile network as disconnected through the ConnectivityManager shadow, so
        // the app's connectivity check fails on the next pull.
        shadowOf(cm).setNetworkInfo(android.net.ConnectivityManager.TYPE_MOBILE, org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.DISCONNECTED, android.net.ConnectivityManager.TYPE_MOBILE, 0, true, android.net.NetworkInfo.State.DISCONNECTED));
        pull(orders, 2);
        // The refresh ends with a toast, and the two rows already loaded stay in the list.
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals(2, rows(orders, 2));
    }

    @Test
    public void dthTabPagesOnScrollAndStartsOverOnPull() throws Exception {
        String uid = "paged1206";
        Activity main = AppRun.signedIn("Paged Six", "700001206", uid);
        List<String> ids = new ArrayList<>();
        // Creates twelve TV orders; each new id goes in at index 0, so ids ends up newest first,
        // the order the tab must show.
        for (int i = 0; i < 12; i++) {
            ids.add(0, created("TokenTVTransAIB", "{\"uniq_id\":\"" + uid + "\",\"products_id\":\"102\",\"TV_contact\":\"790654321\",\"TV_devices_id\":\"5502\"}", "BillNo"));
        }
        MyOrdersActivity orders = (MyOrdersActivity) open(main, R.id.my_orders);
        AppRun.settle(2000);
        // dishList is read straight from the fragment, so the ids can be compared in order.
        DishOrdersFragment dish = (DishOrdersFragment) fragment(orders, 4);
        // Round 0 checks the first load plus the page loaded on scroll; round 1 pulls first, and
        // the same twelve ids must come back exactly once, so a refresh has to restart paging
        // rather than add to the old list.
        for (int round = 0; round < 2; round++) {
            if (round == 1) {
                pull(orders, 4);
            }
            tab(orders, 4);
            ((RecyclerView) dish.getView().findViewById(R.id.recyclerView)).scrollToPosition(9);
            AppRun.settle(2000);
            tab(orders, 4);
            List<String> shown = new ArrayList<>();
            for (com.oblalia.fastpayaf.network.model.MyOrders.DishRes.Datum d : dish.dishList) {
                shown.add(d.getFpTransId());
            }
            // Equal lists mean newest-first order with no id missing or repeated.
            assertEquals("newest first, each order once", ids, shown);
            assertEquals(12, rows(orders, 4));
        }
    }

    @Test
    public void rowOpensDetailsAndSharesTheReceipt() throws Exception {
        String uid = "detail1205";
        Activity main = AppRun.signedIn("Detail Five", "700001205", uid);
        linkBankAccount(uid);
        // payload keeps the whole reply, because both the bill number and the bank URL are needed.
        JSONObject bill = payload("DABSBillrequest", "{\"cst_uniq_id\":\"" + uid + "\",\"AccountNo\":\"300600700\",\"payAmt\":\"480.5\",\"mobile_no\":\"700001205\"}");
        String paid = bill.getString("DABSBillNo");
        StubServer.setPaid(true);
        // Loads the bill's bank page with the flag on, then the payment-token route records the
        // payment against that bill number.
        AppRun.bankPage(bill.getString("URL"));
        StubServer.setPaid(false);
        // The ErrorCode value is not used; the call only has to pass payload's Code OK check.
        created("DABSBillPaymentToken", "{\"BillNo\":\"" + paid + "\",\"payAmt\":\"480.5\"}", "ErrorCode");
        // A second bill, created afterwards and never paid, lists at position 0 with status
        // Failed.
        created("DABSBillrequestAIB", "{\"cst_uniq_id\":\"" + uid + "\",\"AccountNo\":\"200400500\",\"payAmt\":\"20\",\"mobile_no\":\"700001205\"}", "DABSBillNo");
        MyOrdersActivity orders = (MyOrdersActivity) open(main, R.id.my_orders);
        AppRun.settle(2000);
        tab(orders, 3);
        RecyclerView list = fragment(orders, 3).getView().findViewById(R.id.recyclerView);
        // Reads the texts of the view holders at adapter positions 0 and 1 of the laid-out list.
        List<String> pending = AppRun.texts(list.findViewHolderForAdapterPosition(0).itemView), done = AppRun.texts(list.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(pending + " " + done, pending.contains("AFN 20") && pending.contains("Failed") && done.contains("AFN 480.5") && done.contains("Success"));
        // Opening the paid row gives TransactionDetails with its bill number, amount, account and
        // Completed.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity details = AppRun.next(orders);
        assertEquals(TransactionDetails.class, details.getClass());
        List<String> texts = AppRun.show(details, "transaction_details");
        assertTrue(texts.toString(), texts.contains(paid) && texts.contains("480.5 AFN") && texts.contains("300600700") && texts.contains("Completed"));
        // Sharing must start an ACTION_SEND of image/png whose stream is a content URI, and must
        // leave a non-empty PNG under images in the cache directory.
        details.findViewById(R.id.shareIv).performClick();
        Intent share = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.oblalia.fastpayaf/shared_images/shared_image.png", uri.toString());
        assertTrue(new File(details.getCacheDir(), "images/shared_image.png").length() > 0);

        // The search screen, started with a list of transactions, shows the ones the query matches.
        ArrayList<Transaction> data = new ArrayList<>();
        // The two transactions differ only in id and operator; the lower-case query rc88 must
        // still find RC88 and must not show RC77.
        data.add(transaction("MobileRecharge", "RC77", "Roshan"));
        data.add(transaction("MobileRecharge", "RC88", "MTN"));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SearchTransectionActivity.class).putParcelableArrayListExtra("transactionData", data);
        SearchTransectionActivity search = Robolectric.buildActivity(SearchTransectionActivity.class, i).setup().get();
        AppRun.settle(200);
        ((androidx.appcompat.widget.SearchView) search.toolbar.getMenu().findItem(R.id.search).getActionView()).setQuery("rc88", true);
        AppRun.settle(200);
        List<String> found = AppRun.show(search, "search_transactions");
        assertTrue(found.toString(), found.contains("Acme Wallet Order RC88") && !found.contains("Acme Wallet Order RC77"));
    }

    // ---- helpers ----

    private static Transaction transaction(String type, String id, String operator) {
        // The id serves as both reference number and recharge id; amount 100 AFN and status 1 are
        // fixed.
        Transaction t = new Transaction();
        t.setTransactionType(type);
        t.setTxnRefNo(id);
        t.setRechargeId(id);
        t.setRechargeAmount("100");
        t.setAmount("100");
        t.setCurrencyType("AFN");
        t.setCreatedDate("2026-12-01");
        t.setCreatedTime("10:00:00");
        t.setTransStatus("1");
        t.setRechargeOperator(operator);
        t.setRechargeMobileNo("791234567");
        return t;
    }

    /** Opens the screen the view with this id starts (from MainActivity or its Home tab). */
    private static Activity open(Activity from, int id) {
        // Clicks the view, waits 500 ms, then takes the activity the click started.
        from.findViewById(id).performClick();
        AppRun.settle(500);
        return AppRun.next(from);
    }

    /** Scans the company QR from the middle tab and returns the paying screen. */
    private static Activity scan(Activity main, String qr) {
        // The scanner needs the camera permission granted before it opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity scanner = open(main, R.id.updateLin);
        // The call must return true for the QR string to count as scanned; the paying screen
        // follows after settling.
        assertTrue(((ZBarView) scanner.findViewById(R.id.zbarview)).scan(qr));
        AppRun.settle(2000);
        Activity paying = AppRun.next(scanner);
        assertEquals(PayingCompanyActivity.class, paying.getClass());
        return paying;
    }

    /** Fills the bill, picks Azizi, plays the bank page, hands its result back; returns the screen started last. */
    private static Activity pay(Activity paying, String amount, String bill) throws Exception {
        // Types the amount and the bill number, continues, and picks the bank row from the sheet
        // that opens.
        type(paying, R.id.amountEt, amount);
        type(paying, R.id.billNumEt, bill);
        paying.findViewById(R.id.kontinueBtn).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.aziziLl).performClick();
        AppRun.settle(2000);
        // Peeking leaves the started intent for AppRun.next and keeps this request for its Url
        // extra and for receiveResult below.
        Intent request = shadowOf(paying).peekNextStartedActivityForResult().intent;
        Activity bank = AppRun.next(paying);
        WebView web = bank.findViewById(R.id.webView);
        // Calls the WebView client's onPageFinished with the URL the bank page redirects to, as
        // loading the page would.
        shadowOf(web).getWebViewClient().onPageFinished(web, AppRun.bankPage(request.getStringExtra("Url")));
        AppRun.settle(200);
        // No result intent means the bank screen did not finish with a result, as on a decline, so
        // the bank screen is returned for the caller to check.
        if (shadowOf(bank).getResultIntent() == null) {
            return bank;
        }
        // Hands the bank screen's result back to the paying screen with RESULT_OK, as the
        // framework would when the bank screen finishes.
        shadowOf(paying).receiveResult(request, Activity.RESULT_OK, shadowOf(bank).getResultIntent());
        AppRun.settle(2000);
        return AppRun.next(paying);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The Location the bank-hosted page answers with. */
    /** Setup: links the user's Azizi account on the server (token registration paid on the bank page). */
    private static void linkBankAccount(String uid) throws Exception {
        // Asks for a token registration, then loads its bank URL with the flag on so the link
        // counts as paid; the flag goes off right after, so later steps start declined.
        String url = AppRun.post("TokenRegistration", "{\"unique_id\":\"" + uid + "\"}")
                .getJSONArray("TokenRegistration").getJSONObject(0).getJSONArray("Payload").getJSONObject(0).getString("URL");
        StubServer.setPaid(true);
        AppRun.bankPage(url);
        StubServer.setPaid(false);
    }

    /** Setup: registers and links the user's AFN account for account-to-account transfers. */
    private static void linkAfnAccount(String uid, String acc) throws Exception {
        // Registers the account with an AuthPassword of AppRun.md5 over the account number
        // followed by A.
        String url = AppRun.post("accountBR", "{\"uniq_id\":\"" + uid + "\",\"brefAcc\":\"" + acc + "\",\"AuthId\":\"A\",\"AuthPassword\":\"" + AppRun.md5(acc + "A") + "\"}")
                .getJSONArray("accountBR").getJSONObject(0).getJSONArray("Payload").getJSONObject(0).getString("URL");
        StubServer.setPaid(true);
        String back = AppRun.bankPage(url);
        StubServer.setPaid(false);
        // The bank page's redirect URL carries the token as a query parameter; updateBR stores it,
        // with md5 of the user id followed by A as AuthPassword.
        String token = Uri.parse(back).getQueryParameter("token");
        AppRun.post("updateBR", "{\"uniq_id\":\"" + uid + "\",\"brefAcc\":\"" + acc + "\",\"brToken\":\"" + token + "\",\"AuthId\":\"A\",\"AuthPassword\":\"" + AppRun.md5(uid + "A") + "\"}");
    }

    /** Setup: a record created through the service's own route; returns its id under key. */
    private static String created(String route, String json, String key) throws Exception {
        return payload(route, json).getString(key);
    }

    private static JSONObject payload(String route, String json) throws Exception {
        // Every reply holds an array under the route's name; its first element must have Code OK,
        // and a failure prints the whole reply.
        JSONObject reply = AppRun.post(route, json).getJSONArray(route).getJSONObject(0);
        assertEquals(reply.toString(), "OK", reply.getString("Code"));
        return reply.getJSONArray("Payload").getJSONObject(0);
    }

    private static JSONArray history(String route, String uid) throws Exception {
        // last_id 0 with currentPage 1 asks for history from its start.
        return AppRun.post(route, "{\"uniq_id\":\"" + uid + "\",\"last_id\":0,\"currentPage\":1}").getJSONArray("data");
    }

    private static Fragment fragment(MyOrdersActivity orders, int position) {
        // Reaches the tab's fragment through the activity's TabPagerAdapter.
        return ((MyOrdersActivity.TabPagerAdapter) orders.viewPager.getAdapter()).getItem(position);
    }

    /** Selects the tab and returns the texts its page shows. */
    private static List<String> tab(MyOrdersActivity orders, int position) {
        ViewPager pager = orders.viewPager;
        // Switches without smooth scrolling and only when needed, then waits 2000 ms so the newly
        // selected page can load its data.
        if (pager.getCurrentItem() != position) {
            pager.setCurrentItem(position, false);
            AppRun.settle(2000);
        }
        View page = fragment(orders, position).getView();
        // Measures and lays the page out at 480 by 2000 pixels, so the list binds its rows before
        // their texts are read.
        page.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 480, 2000);
        return AppRun.texts(page);
    }

    private static int rows(MyOrdersActivity orders, int position) {
        RecyclerView list = fragment(orders, position).getView().findViewById(R.id.recyclerView);
        // Counts the adapter's items, which includes rows that are not on screen.
        return list.getAdapter().getItemCount();
    }

    /** Pulls the tab's list down: runs the SwipeRefreshLayout's refresh listener as a pull does. */
    private static void pull(MyOrdersActivity orders, int position) throws Exception {
        SwipeRefreshLayout swipe = fragment(orders, position).getView().findViewById(R.id.swipeLayout);
        // SwipeRefreshLayout offers no public call that fires its listener, so the private
        // mListener field is read by reflection and its onRefresh called.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
        AppRun.settle(2000);
    }
}
