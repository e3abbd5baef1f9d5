/*
 * Robolectric tests for money movement: account-to-account transfers, registering and removing
 * beneficiary accounts, agent top-up with its history, and APS card-to-card with OTP. Payments go
 * through a bank page that the tests play themselves, with bankPage(), which fetches the URL
 * carried in RegisterAccount's intent with the stub server set to paid and passes the result URL
 * to the screen's WebViewClient. The paid flag is shared server state, so it is set only around
 * these calls and cleared in finally blocks and after each test. Users are seeded with
 * AppRun.signedIn and, where needed, given a linked AFN account by linkAfn().
 */
package com.oblalia.fastpayaf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.oblalia.fastpayaf.Activities.CongratsActivity;
import com.oblalia.fastpayaf.Activities.KamAgents.KamAgentRecharge;
import com.oblalia.fastpayaf.Activities.MoneyTransfer.AccountToAccount;
import com.oblalia.fastpayaf.Activities.MoneyTransfer.AddCardsActivity;
import com.oblalia.fastpayaf.Activities.MoneyTransfer.RegisterAccount;
import com.oblalia.fastpayaf.Activities.aps.ApsAccountTransfer;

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

/** Send money to a bank account, beneficiary accounts, Kam Air agent top-up and history, APS card-to-card. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TransferTest {

    /**
     * Clears the shared paid flag after each test, so a test that fails midway cannot leave later
     * tests paying.
     */
    @After
    public void declineAgain() {
        StubServer.setPaid(false);
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * The false argument sets the currency text without filtering, so no suggestion dropdown
     * opens.
     */
    private static void currency(View root, String cur) {
        ((AutoCompleteTextView) root.findViewById(R.id.currencyEt)).setText(cur, false);
    }

    /** Plays the bank page: fetches its URL (paid or not) and hands the result URL to the screen's WebViewClient. */
    private static Activity bankPage(Activity register, boolean paid) throws Exception {
        assertEquals(RegisterAccount.class, register.getClass());
        StubServer.setPaid(paid);
        try {
            String to = AppRun.bankPage(register.getIntent().getStringExtra("Url"));
            WebView web = register.findViewById(R.id.webView);
            shadowOf(web).getWebViewClient().onPageFinished(web, to);
        } finally {
            StubServer.setPaid(false);
        }
        AppRun.settle(2000);
        return register;
    }

    /** Registers an AFN beneficiary account for the user straight on the server (bank page paid). */
    private static void linkAfn(String uid, String acc) throws Exception {
        String url = AppRun.post("accountBR", "{\"AuthId\":\"A\",\"AuthPassword\":\"" + AppRun.md5(acc + "A") + "\",\"brefAcc\":\"" + acc + "\"}")
                .getJSONArray("accountBR").getJSONObject(0).getJSONArray("Payload").getJSONObject(0).getString("URL");
        StubServer.setPaid(true);
        String token = android.net.Uri.parse(AppRun.bankPage(url)).getQueryParameter("token");
        StubServer.setPaid(false);
        AppRun.post("updateBR", "{\"AuthId\":\"A\",\"AuthPassword\":\"" + AppRun.md5(uid + "A") + "\",\"brefAcc\":\"" + acc
                + "\",\"uniq_id\":\"" + uid + "\",\"brToken\":\"" + token + "\"}");
    }

    /**
     * Reads the user's server record, used to check the beneficiary fields directly.
     */
    private static JSONObject user(String uid) throws Exception {
        return AppRun.post("getbyId", "{\"uniqid\":\"" + uid + "\"}").getJSONArray("user").getJSONObject(0);
    }

    private static AccountToAccount sendMoney(Activity main) {
        main.findViewById(R.id.send_money).performClick();
        Activity a = AppRun.next(main);
        AppRun.settle(1500);
        return (AccountToAccount) a;
    }

    /**
     * Opens the prepaid menu, picks the fifth row of the left list and the first row of the right
     * list, which must lead to KamAgentRecharge or the cast fails.
     */
    private static KamAgentRecharge kamAgents(Activity main) {
        main.findViewById(R.id.prepaid).performClick();
        Activity select = AppRun.next(main);
        AppRun.settle(100);
        row(select.findViewById(R.id.leftRv), 4).findViewById(R.id.parentRl).performClick();
        AppRun.settle(100);
        row(select.findViewById(R.id.rightRv), 0).performClick();
        Activity kam = AppRun.next(select);
        AppRun.settle(1500);
        return (KamAgentRecharge) kam;
    }

    /**
     * A RecyclerView binds rows only after layout, so it is measured and laid out at 480x1600
     * first; without this findViewHolderForAdapterPosition returns null, as it does for a row that
     * falls outside that height.
     */
    private static View row(View list, int position) {
        RecyclerView rv = (RecyclerView) list;
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void sendMoneyAfnThroughTheBankPage() throws Exception {
        Activity main = AppRun.signedIn("Sara Amin", "700110001", "sara011");
        linkAfn("sara011", "1002003001");
        AccountToAccount transfer = sendMoney(main);
        View form = transfer.findViewById(R.id.container);
        currency(form, "AFN");
        type(form, R.id.accountEt, "2003004005");
        type(form, R.id.txtAmount, "750");
        form.findViewById(R.id.proceedBtn).performClick();
        AppRun.settle(2500);
        // The transfer starts RegisterAccount; after the paid bank page it starts the congrats
        // screen.
        Activity congrats = AppRun.next(bankPage(AppRun.next(transfer), true));
        assertEquals(CongratsActivity.class, congrats.getClass());
        AppRun.settle(500);
        // Whitespace is collapsed because the message may be split across lines or spaces.
        String texts = String.join("|", AppRun.show(congrats, "transfer_done")).replaceAll("\\s+", " ");
        assertTrue(texts, texts.contains("750 AFN transferred to 2003004005 successfully."));
    }

    @Test
    public void beneficiaryAccountAddedThroughTheBankPageThenRemoved() throws Exception {
        Activity main = AppRun.signedIn("Bilal Noori", "700110002", "bilal011");
        AccountToAccount host = sendMoney(main);
        // Tab 1 holds the beneficiary cards; the USD row stays hidden until an account is
        // registered.
        host.tabLayout.getTabAt(1).select();
        AppRun.settle(2500);
        View cards = host.findViewById(R.id.container);
        assertEquals(View.GONE, cards.findViewById(R.id.usdRlL).getVisibility());
        cards.findViewById(R.id.addNewAccTv).performClick();
        // peek keeps the intent so that the result can later be sent back to the host through
        // receiveResult.
        Intent addIntent = shadowOf(host).peekNextStartedActivity();
        Activity add = AppRun.next(host);
        assertEquals(AddCardsActivity.class, add.getClass());
        View root = add.getWindow().getDecorView();
        currency(root, "USD");
        type(root, R.id.accNumEt, "5005006007");
        root.findViewById(R.id.addCardBt).performClick();
        AppRun.settle(2500);
        Intent regIntent = shadowOf(add).peekNextStartedActivity();
        Activity register = bankPage(AppRun.next(add), true);
        assertEquals("5005006007", user("bilal011").getString("USD_benificialAccont"));
        // The results are passed back by hand, from RegisterAccount to AddCardsActivity, which
        // finishes, and from there to the host, which reloads and shows the USD row.
        shadowOf(add).receiveResult(regIntent, Activity.RESULT_OK, shadowOf(register).getResultIntent());
        assertTrue(add.isFinishing());
        shadowOf(host).receiveResult(addIntent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        AppRun.settle(2500);
        assertEquals(View.VISIBLE, cards.findViewById(R.id.usdRlL).getVisibility());
        assertEquals("5005006007", ((TextView) cards.findViewById(R.id.accountNumTv2)).getText().toString());
        AppRun.show(host, "beneficiary_usd");

        // the registered USD account sends money in USD
        host.tabLayout.getTabAt(0).select();
        AppRun.settle(500);
        // The form on tab 0 is inside the same container view, so the cards reference still
        // reaches its fields.
        currency(cards, "USD");
        type(cards, R.id.accountEt, "2003004009");
        type(cards, R.id.txtAmount, "120");
        cards.findViewById(R.id.proceedBtn).performClick();
        AppRun.settle(2500);
        String sent = String.join("|", AppRun.texts(AppRun.next(bankPage(AppRun.next(host), true)).getWindow().getDecorView()));
        assertTrue(sent, sent.replaceAll("\\s+", " ").contains("120 USD transferred to 2003004009 successfully."));
        host.tabLayout.getTabAt(1).select();
        AppRun.settle(2500);

        cards.findViewById(R.id.removeUsdIv).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle(3000);
        // Confirming removal clears the USD registration on the server and hides the row again.
        assertEquals("0", user("bilal011").getString("USD_benificialRegs"));
        assertEquals(View.GONE, cards.findViewById(R.id.usdRlL).getVisibility());
    }

    @Test
    public void agentTopupThroughTheBankPageThenHistory() throws Exception {
        Activity main = AppRun.signedIn("Karim Haidari", "700110003", "karim011");
        linkAfn("karim011", "1002003003");
        KamAgentRecharge kam = kamAgents(main);
        View form = kam.findViewById(R.id.container);
        type(form, R.id.txDealerId, "KA1002");
        type(form, R.id.txCompanyName, "Herat Air Tickets");
        type(form, R.id.txtAmount, "20000");
        form.findViewById(R.id.proceedBtn).performClick();
        AppRun.settle(500);
        // The confirmation sheet shows the amount; its confirmCancel button continues to the bank
        // page.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppRun.texts(sheet).contains("20000 AFN"));
        sheet.findViewById(R.id.confirmCancel).performClick();
        AppRun.settle(2500);
        Activity congrats = AppRun.next(bankPage(AppRun.next(kam), true));
        AppRun.settle(500);
        String done = String.join("|", AppRun.show(congrats, "agent_done")).replaceAll("\\s+", " ");
        assertTrue(done, done.contains("20000 AFN transferred to KAM Air successfully."));

        // History is opened directly; its first row must show the top-up just made as Completed.
        kam.showTransactionHistory();
        AppRun.settle(2500);
        View list = kam.findViewById(R.id.recyclerView);
        List<String> rowTexts = AppRun.texts(row(list, 0));
        AppRun.show(kam, "agent_history");
        assertTrue(rowTexts.toString(), rowTexts.contains("20000 AFN") && rowTexts.contains("Agent Topup - KA1002")
                && rowTexts.contains("Completed"));
    }

    @Test
    public void inputChecksAndRefusals() throws Exception {
        Activity main = AppRun.signedIn("Nadia Rahimi", "700110004", "nadia011");
        AccountToAccount transfer = sendMoney(main);
        View form = transfer.findViewById(R.id.container);
        currency(form, "AFN");
        type(form, R.id.accountEt, "2003004005");
        // An amount of 0 fails before the empty-account check, which shows up once the amount is
        // valid.
        type(form, R.id.txtAmount, "0");
        form.findViewById(R.id.proceedBtn).performClick();
        assertEquals("Enter valid amount", ShadowToast.getTextOfLatestToast());
        type(form, R.id.accountEt, "");
        type(form, R.id.txtAmount, "100");
        form.findViewById(R.id.proceedBtn).performClick();
        assertEquals("Enter all details.", ShadowToast.getTextOfLatestToast());
        // no USD account linked: the server refuses and the screen shows its message
        currency(form, "USD");
        type(form, R.id.accountEt, "2003004005");
        form.findViewById(R.id.proceedBtn).performClick();
        AppRun.settle(2500);
        assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Account not linked"));

        // Built with no intent; an empty account number sets an error on the field instead of a
        // toast.
        Activity add = Robolectric.buildActivity(AddCardsActivity.class).setup().get();
        currency(add.getWindow().getDecorView(), "AFN");
        add.findViewById(R.id.addCardBt).performClick();
        assertEquals("Enter Account Number.", ((EditText) add.findViewById(R.id.accNumEt)).getError().toString());

        KamAgentRecharge kam = kamAgents(main);
        View top = kam.findViewById(R.id.container);
        type(top, R.id.txDealerId, "KA1001");
        type(top, R.id.txCompanyName, "Kabul Travel Agency");
        type(top, R.id.txtAmount, "1000");
        Dialog before = ShadowDialog.getLatestDialog();
        top.findViewById(R.id.proceedBtn).performClick();
        // 1000 is below the allowed range, so the field error appears and no new dialog opens,
        // which the same-dialog check confirms.
        assertEquals("Enter amount between 15000 AFN and 40000 AFN", ((EditText) top.findViewById(R.id.txtAmount)).getError().toString());
        assertEquals(before, ShadowDialog.getLatestDialog());
        // a valid amount with no AFN account linked: "Token not Registered"
        type(top, R.id.txtAmount, "15000");
        top.findViewById(R.id.proceedBtn).performClick();
        AppRun.settle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmCancel).performClick();
        AppRun.settle(2500);
        assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("AFN is not registered. Please attach AFN card first."));
        // Accepting the prompt switches the top-up screen to tab 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        AppRun.settle(2500);
        assertEquals(1, kam.tabLayout.getSelectedTabPosition());
    }

    @Test
    public void apsCardToCardWithOtp() throws Exception {
        AppRun.signedIn("Omid Sultani", "700110005", "omid011");
        Activity aps = Robolectric.buildActivity(ApsAccountTransfer.class,
                new Intent(RuntimeEnvironment.getApplication(), ApsAccountTransfer.class)).setup().get();
        type(aps.getWindow().getDecorView(), R.id.cardOne, "4111111111111111");
        aps.findViewById(R.id.date).performClick();
        AppRun.settle(300);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((android.widget.NumberPicker) picker.findViewById(R.id.picker_month)).setValue(5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle(300);
        String expiry = ((TextView) aps.findViewById(R.id.date)).getText().toString();
        assertTrue(expiry, expiry.startsWith("05/20"));
        type(aps.getWindow().getDecorView(), R.id.cvv, "123");
        type(aps.getWindow().getDecorView(), R.id.amount, "0");
        type(aps.getWindow().getDecorView(), R.id.cardTwo, "5222222222222222");
        aps.findViewById(R.id.submitButton).performClick();
        assertEquals("Enter valid amount", ShadowToast.getTextOfLatestToast());
        type(aps.getWindow().getDecorView(), R.id.amount, "300");
        aps.findViewById(R.id.submitButton).performClick();
        AppRun.settle(2500);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.otpEt)).setText("0000" .equals(StubServer.lastOtp("93700110005")) ? "1111" : "0000");
        sheet.findViewById(R.id.btn).performClick();
        AppRun.settle(2500);
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        ((TextView) sheet.findViewById(R.id.otpEt)).setText(StubServer.lastOtp("93700110005"));
        // The paid flag is on only for the correct OTP submit, which then leads to the congrats
        // screen.
        StubServer.setPaid(true);
        try {
            sheet.findViewById(R.id.btn).performClick();
            AppRun.settle(2500);
        } finally {
            StubServer.setPaid(false);
        }
        Activity congrats = AppRun.next(aps);
        AppRun.settle(300);
        assertTrue(AppRun.show(congrats, "aps_transfer").contains("Transfer successful."));
    }
}
