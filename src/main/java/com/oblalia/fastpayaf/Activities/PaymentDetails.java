/*
 * Shows the payment-method choices for a mobile recharge, an electricity bill or a dish bill,
 * picked by the intent's Flag extra, after fetching each bank's charges from the server. onCreate
 * sends one charges request, and its observer fills the option rows and pay buttons and stores
 * each bank's total, percentage and flat charge in fields that onClick reads later, so a pay click
 * is meant to follow a finished charges load. A pay click either sends a recharge or bill request
 * whose reply opens the next payment screen, or, in the Dish flow, hands the chosen bank's charges
 * straight back to the caller. Bill payments come back through onActivityResult, which copies the
 * outcome into this screen's own result and finishes. Every network call is subscribed on the io
 * scheduler, observed on the main thread and kept in one CompositeDisposable that onDestroy
 * disposes.
 */
package com.oblalia.fastpayaf.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.oblalia.fastpayaf.Activities.Aib.AibCardDetails;
import com.oblalia.fastpayaf.Activities.MoneyTransfer.RegisterAccount;
import com.oblalia.fastpayaf.Activities.TokenRegistration.TokenDetailsActivity;
import com.oblalia.fastpayaf.Activities.aps.ApsCardActivity;
import com.oblalia.fastpayaf.R;
import com.oblalia.fastpayaf.Widgets.CustomDialog;

import java.util.HashMap;

import app.network.connectivity.ConnectivityCheck;
import app.dialogs.progress.BlockingProgressHelper;
import app.network.api.ApiClient;
import app.network.api.ApiService;
import app.user.UserPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick serves every selection row and pay button registered in onCreate, because the
 * activity itself is passed as their listener; only the back arrow gets a separate anonymous
 * listener.
 */
public final class PaymentDetails extends AppCompatActivity implements View.OnClickListener {

    /**
     * Built once in onCreate from ApiClient; each load, insert and request method copies it into a
     * local and subscribes only when that copy is non-null, so any call before onCreate sets it
     * sends nothing.
     */
    public ApiService apiService;

    /**
     * AIB total as text, empty until a charges reply with an AIB entry arrives. The telecom path
     * stores the server's totalAmount unchanged, while the electricity and dish paths store
     * totalAmount plus flat, e.g. "1020" and "5" give "1025.0". It is read by the AIB recharge
     * click, by requestAibBill and by the Dish result.
     */
    public String aibTotalAmount = "";

    /**
     * The server's AIB percentageCharge, stored unchanged by all three charges paths and forwarded
     * by the recharge, bill and Dish paths; it stays empty when no AIB entry was received.
     */
    public String aibPercentageCharge = "";

    /**
     * Every observer created by this screen is passed to this field through add(). onDestroy calls
     * dispose() on the same field.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Azizi total as text with the same rules as aibTotalAmount: the raw totalAmount for telecom,
     * totalAmount plus flat for electricity and dish, and empty until an AZIZI entry arrives.
     */
    public String aziziTotalAmount = "";

    /**
     * The server's AZIZI percentageCharge, forwarded by the Azizi recharge, the Azizi bill request
     * and the Dish result; empty until an AZIZI entry arrives.
     */
    public String aziziPercentageCharge = "";
    /**
     * Map from view id to View filled by _$_findCachedViewById; it is created on first lookup and
     * never cleared, so cached views live as long as the activity.
     */
    public HashMap _$_findViewCache;

    /**
     * Registers every row and pay button with onClick, builds the API client, then picks a flow
     * from the Flag extra: Recharge, Electicity or Dish. Each flow sets the title, shows the
     * blocking progress dialog and sends one charges request whose observer dismisses it. The
     * intent must carry Flag; a value matching none of the three strings sends no request and
     * leaves the rows as the layout declares them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any lookup below, because the view helper calls
        // findViewById and would otherwise find none of these ids.
        setContentView(R.layout.activity_payment_details);
        ((LinearLayout) this._$_findCachedViewById(R.id.aibLl)).setOnClickListener(this);
        ((LinearLayout) this._$_findCachedViewById(R.id.aziziLl)).setOnClickListener(this);
        ((Button) this._$_findCachedViewById(R.id.aziziBtn)).setOnClickListener(this);
        ((Button) this._$_findCachedViewById(R.id.aibBtn)).setOnClickListener(this);
        ((LinearLayout) this._$_findCachedViewById(R.id.aibLl2)).setOnClickListener(this);
        ((Button) this._$_findCachedViewById(R.id.aibBtn2)).setOnClickListener(this);
        ((LinearLayout) this._$_findCachedViewById(R.id.aibLl3)).setOnClickListener(this);
        ((Button) this._$_findCachedViewById(R.id.aibBtn3)).setOnClickListener(this);
        ((LinearLayout) this._$_findCachedViewById(R.id.aibLl4)).setOnClickListener(this);
        ((Button) this._$_findCachedViewById(R.id.aibBtn4)).setOnClickListener(this);
        ((LinearLayout) this._$_findCachedViewById(R.id.aibLl5)).setOnClickListener(this);
        ((Button) this._$_findCachedViewById(R.id.aibBtn5)).setOnClickListener(this);
        // Created before the charges request below, since each load method reads this field and
        // skips the request entirely when it is null.
        this.apiService = new ApiClient().getClient().create(ApiService.class);
        JSONObject jsonObject;
        // These three Flag strings are compared again in onClick to decide what each pay button
        // does, so any new flow has to be added in both places.
        if (this.getIntent().getStringExtra("Flag").equals("Recharge")) {
            TextView titleTv = (TextView) this._$_findCachedViewById(R.id.titleTv);
            // The recharge title joins the operator and the mobile number with a comma and a
            // space.
            titleTv.setText(this.getIntent().getStringExtra("operator") + ", " + this.getIntent().getStringExtra("mno"));
            jsonObject = new JSONObject();

            try {
                // Progress is shown before the body is built; both callbacks of the charges
                // observer dismiss it, on success and on failure alike.
                BlockingProgressHelper.show(this);
                // The telecom charges body carries the amount and the operator name, both passed
                // as the text the intent holds.
                jsonObject.put("amount", this.getIntent().getStringExtra("reamt"));
                jsonObject.put("TelecomName", this.getIntent().getStringExtra("operator"));
                String params = jsonObject.toString();
                this.loadTelecomCharges(params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (this.getIntent().getStringExtra("Flag").equals("Electicity")) {
            TextView titleTv = (TextView) this._$_findCachedViewById(R.id.titleTv);
            // Unlike the recharge title, the electricity title shows the amount followed by the
            // account number.
            titleTv.setText(this.getIntent().getStringExtra("reamt") + ", " + this.getIntent().getStringExtra("AccountNo"));
            jsonObject = new JSONObject();

            try {
                BlockingProgressHelper.show(this);
                // Only the amount goes into the electricity charges body; the account number is
                // sent later by requestElectricityBill once a bank is chosen.
                jsonObject.put("amount", this.getIntent().getStringExtra("reamt"));
                Log.d("PAram", jsonObject.toString());
                String params = jsonObject.toString();
                this.loadElectricityCharges(params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (this.getIntent().getStringExtra("Flag").equals("Dish")) {
            TextView titleTv = (TextView) this._$_findCachedViewById(R.id.titleTv);
            // The dish title uses the same amount and account number pattern as the electricity
            // flow.
            titleTv.setText(this.getIntent().getStringExtra("reamt") + ", " + this.getIntent().getStringExtra("AccountNo"));
            jsonObject = new JSONObject();

            try {
                BlockingProgressHelper.show(this);
                // The dish body names the amount BillAmount, whereas the telecom and electricity
                // bodies use amount.
                jsonObject.put("BillAmount", this.getIntent().getStringExtra("reamt"));
                Log.d("PAram", jsonObject.toString());
                String params = jsonObject.toString();
                this.loadDishCharges(params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        ((ImageView) this._$_findCachedViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Finishing here without setResult leaves the caller with RESULT_CANCELED, so a
                // caller waiting on the Dish or bill result sees a cancellation.
                PaymentDetails.this.finish();
            }
        });
    }

    /**
     * Posts the telecom charges request and renders its reply. The reply read is
     * TelecomServiceCharges[0] with Code, Message and Payload[0], the payload holding optional AIB
     * and AZIZI objects. Rows 2 to 5 all show the AIB figures, row 1 the AZIZI figures, and row 6
     * the plain amount with a zero charge; the AIB rows can be blocked when the amount is under
     * the bank minimum.
     */
    public final void loadTelecomCharges(String param) {
        io.reactivex.disposables.CompositeDisposable compositeDisposable = this.disposables;
        ApiService service = this.apiService;
        // The three Single locals are assigned inside the if condition further down, each step
        // only after the previous one proved non-null.
        io.reactivex.Single<String> request;
        io.reactivex.Single<String> subscribedRequest;
        io.reactivex.Single<String> observedRequest;
        // A local class so the callbacks reach the activity through PaymentDetails.this; being a
        // DisposableSingleObserver it is also a Disposable, which is what allows it to be added to
        // disposables.
        final class TelecomChargesObserver extends io.reactivex.observers.DisposableSingleObserver<String> {
            @Override
            public void onError(Throwable e) {
                BlockingProgressHelper.dismiss();
                PaymentDetails.this.finish();
                Toast.makeText(PaymentDetails.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String s) {
                // Dismissing first means the dialog closes on every success path, including the
                // early return for a rejected reply and a JSON parse failure.
                BlockingProgressHelper.dismiss();
                Log.d("serviceCharges", s);
                // All six option rows and the top label become visible before the reply is
                // checked, so a reply that later fails the Code check has already revealed them.
                LinearLayout aziziLl = (LinearLayout) PaymentDetails.this._$_findCachedViewById(R.id.aziziLl);
                aziziLl.setVisibility(View.VISIBLE);
                LinearLayout aibLl = (LinearLayout) PaymentDetails.this._$_findCachedViewById(R.id.aibLl);
                aibLl.setVisibility(View.VISIBLE);
                LinearLayout aibLl2 = (LinearLayout) PaymentDetails.this._$_findCachedViewById(R.id.aibLl2);
                aibLl2.setVisibility(View.VISIBLE);
                LinearLayout aibLl3 = (LinearLayout) PaymentDetails.this._$_findCachedViewById(R.id.aibLl3);
                aibLl3.setVisibility(View.VISIBLE);
                LinearLayout aibLl4 = (LinearLayout) PaymentDetails.this._$_findCachedViewById(R.id.aibLl4);
                aibLl4.setVisibility(View.VISIBLE);
                LinearLayout aibLl5 = (LinearLayout) PaymentDetails.this._$_findCachedViewById(R.id.aibLl5);
                aibLl5.setVisibility(View.VISIBLE);
                TextView topLabel = (TextView) PaymentDetails.this._$_findCachedViewById(R.id.topLabel);
                topLabel.setVisibility(View.VISIBLE);

                try {
                    // Only the first element of TelecomServiceCharges is read; a missing key or an
                    // empty array throws JSONException, which the catch below prints without
                    // closing the screen.
                    JSONObject chargesObject = new JSONObject(s).getJSONArray("TelecomServiceCharges").getJSONObject(0);
                    // Code and Message must both match exactly; for example Code "OK" with any
                    // other message still counts as a failure, which closes the screen and toasts
                    // the server's Message.
                    if (!"OK".equals(chargesObject.getString("Code")) || !"Request was successful.".equals(chargesObject.getString("Message"))) {
                        PaymentDetails.this.finish();
                        Toast.makeText(PaymentDetails.this, chargesObject.getString("Message"), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    JSONObject payload = chargesObject.getJSONArray("Payload").getJSONObject(0);
                    // AIB and AZIZI are each optional; when one is missing its rows keep their
                    // layout text and its fields stay empty, so that bank's pay button would send
                    // empty totals.
                    if (payload.has("AIB")) {
                        TextView rechargeAmt2 = (TextView) PaymentDetails.this._$_findCachedViewById(R.id.rechargeamt2);
                        rechargeAmt2.setText(PaymentDetails.this.getIntent().getStringExtra("reamt"));
                        TextView chargeAmt2 = (TextView) PaymentDetails.this._$_findCachedViewById(R.id.chargeAmt2);
                        // Telecom shows chargeAmount exactly as sent, with no flat fee added,
                        // unlike the electricity and dish paths.
                        chargeAmt2.setText(payload.getJSONObject("AIB").getString("chargeAmount"));
                        TextView rechargeAmt3 = (TextView) PaymentDetails.this._$_findCachedViewById(R.id.rechargeamt3);
                        rechargeAmt3.setText(PaymentDetails.this.getIntent().getStringExtra("reamt"));
                        TextView chargeAmt3 = (TextView) PaymentDetails.this._$_findCachedViewById(R.id.chargeAmt3);
                        chargeAmt3.setText(payload.getJSONObject("AIB").getString("chargeAmount"));
                        TextView rechargeAmt4 = (TextView) PaymentDetails.this._$_findCachedViewById(R.id.rechargeamt4);
                        rechargeAmt4.setText(PaymentDetails.this.getIntent().getStringExtra("reamt"));
                        TextView chargeAmt4 = (TextView) PaymentDetails.this._$_findCachedViewById(R.id.chargeAmt4);
                        chargeAmt4.setText(payload.getJSONObject("AIB").getString("chargeAmount"));
                        TextView rechargeAmt5 = (TextView) PaymentDetails.this._$_findCachedViewById(R.id.rechargeamt5);
                        rechargeAmt5.setText(PaymentDetails.this.getIntent().getStringExtra("reamt"));
                        TextView chargeAmt5 = (TextView) PaymentDetails.this._$_findCachedViewById(R.id.chargeAmt5);
                        chargeAmt5.setText(payload.getJSONObject("AIB").getString("chargeAmount"));
                        Button aibBtn = (Button) PaymentDetails.this._$_findCachedViewById(R.id.aibBtn);
                        // Buttons aibBtn through aibBtn4 all get the same AIB total; aibBtn5 is
                        // labelled further down with the bare amount.
                        aibBtn.setText("Pay " + payload.getJSONObject("AIB").getString("totalAmount") + " AFN");
                        Button aibBtn2 = (Button) PaymentDetails.this._$_findCachedViewById(R.id.aibBtn2);
                        aibBtn2.setText("Pay " + payload.getJSONObject("AIB").getString("totalAmount") + " AFN");
                        Button aibBtn3 = (Button) PaymentDetails.this._$_findCachedViewById(R.id.aibBtn3);
                        aibBtn3.setText("Pay " + payload.getJSONObject("AIB").getString("totalAmount") + " AFN");
                        Button aibBtn4 = (Button) PaymentDetails.this._$_findCachedViewById(R.id.aibBtn4);
                        aibBtn4.setText("Pay " + payload.getJSONObject("AIB").getString("totalAmount") + " AFN");
                        // These fields, not the button labels, are what onClick later passes to
                        // insertRecharge, so the label and the sent total come from the same
                        // totalAmount string.
                        PaymentDetails.this.aibTotalAmount = payload.getJSONObject("AIB").getString("totalAmount");
                        PaymentDetails.this.aibPercentageCharge = payload.getJSONObject("AIB").getString("percentageCharge");
                        // AIB options are blocked when the amount is below the bank's minimum
                        if (Integer.parseInt(PaymentDetails.this.getIntent().getStringExtra("reamt")) < Integer.parseInt(payload.getJSONObject("AIB").getString("MinBalance"))) {
                            // Worked case: reamt "50" against MinBalance "100" gives 50 < 100, so
                            // overlays layerLl to layerLl4 and their four messages appear; an
                            // amount equal to the minimum passes. Both strings are parsed as whole
                            // numbers.
                            View layerLl = PaymentDetails.this._$_findCachedViewById(R.id.layerLl);
                            layerLl.setVisibility(View.VISIBLE);
                            TextView messageTv = (TextView) PaymentDetails.this._$_findCachedViewById(R.id.messageTv);
                            messageTv.setVisibility(View.VISIBLE);
                            LinearLayout aibLayout = (LinearLayout) PaymentDetails.this._$_findCachedViewById(R.id.aibLl);
                            // setClickable(false) after the listener set in onCreate stops taps on
                            // this row reaching onClick, so its details panel can no longer be
                            // opened.
                            aibLayout.setClickable(false);
                            messageTv = (TextView) PaymentDetails.this._$_findCachedViewById(R.id.messageTv);
                            // The message shows MinBalance as the raw server text.
                            messageTv.setText("THIS METHOD IS NOT AVAILABLE FOR AMOUNT LESS THAN " + payload.getJSONObject("AIB").getString("MinBalance"));
                            View layerLl2 = PaymentDetails.this._$_findCachedViewById(R.id.layerLl2);
                            layerLl2.setVisibility(View.VISIBLE);
                            messageTv = (TextView) PaymentDetails.this._$_findCachedViewById(R.id.messageTv2);
                            messageTv.setVisibility(View.VISIBLE);
                            aibLayout = (LinearLayout) PaymentDetails.this._$_findCachedViewById(R.id.aibLl2);
                            aibLayout.setClickable(false);
                            messageTv = (TextView) PaymentDetails.this._$_findCachedViewById(R.id.messageTv2);
                            messageTv.setText("THIS METHOD IS NOT AVAILABLE FOR AMOUNT LESS THAN " + payload.getJSONObject("AIB").getString("MinBalance"));
                            View layerLl3 = PaymentDetails.this._$_findCachedViewById(R.id.layerLl3);
                            layerLl3.setVisibility(View.VISIBLE);
                            messageTv = (TextView) PaymentDetails.this._$_findCachedViewById(R.id.messageTv3);
                            messageTv.setVisibility(View.VISIBLE);
                            aibLayout = (LinearLayout) PaymentDetails.this._$_findCachedViewById(R.id.aibLl3);
                            aibLayout.setClickable(false);
                            messageTv = (TextView) PaymentDetails.this._$_findCachedViewById(R.id.messageTv3);
                            messageTv.setText("THIS METHOD IS NOT AVAILABLE FOR AMOUNT LESS THAN " + payload.getJSONObject("AIB").getString("MinBalance"));
                            View layerLl4 = PaymentDetails.this._$_findCachedViewById(R.id.layerLl4);
                            layerLl4.setVisibility(View.VISIBLE);
                            messageTv = (TextView) PaymentDetails.this._$_findCachedViewById(R.id.messageTv4);
                            messageTv.setVisibility(View.VISIBLE);
                            aibLayout = (LinearLayout) PaymentDetails.this._$_findCachedViewById(R.id.aibLl4);
                            aibLayout.setClickable(false);
                            messageTv = (TextView) PaymentDetails.this._$_findCachedViewById(R.id.messageTv4);
                            messageTv.setText("THIS METHOD IS NOT AVAILABLE FOR AMOUNT LESS THAN " + payload.getJSONObject("AIB").getString("MinBalance"));
                        }
                    }

                    // Only row 1 and aziziBtn carry AZIZI figures; its total and percentage go
                    // into the fields that the aziziBtn branch of onClick reads.
                    if (payload.has("AZIZI")) {
                        TextView rechargeAmt1 = (TextView) PaymentDetails.this._$_findCachedViewById(R.id.rechargeamt1);
                        rechargeAmt1.setText(PaymentDetails.this.getIntent().getStringExtra("reamt"));
                        TextView chargeAmt1 = (TextView) PaymentDetails.this._$_findCachedViewById(R.id.chargeAmt1);
                        chargeAmt1.setText(payload.getJSONObject("AZIZI").getString("chargeAmount"));
                        Button aziziBtn = (Button) PaymentDetails.this._$_findCachedViewById(R.id.aziziBtn);
                        aziziBtn.setText("Pay " + payload.getJSONObject("AZIZI").getString("totalAmount") + " AFN");
                        PaymentDetails.this.aziziTotalAmount = payload.getJSONObject("AZIZI").getString("totalAmount");
                        PaymentDetails.this.aziziPercentageCharge = payload.getJSONObject("AZIZI").getString("percentageCharge");
                    }

                    // Row 6 is filled on every reply that passed the Code check, whether or not
                    // AIB or AZIZI were present: charge "0" and a button priced at the bare
                    // amount, matching the card flow that aibBtn5 starts with recharge_amount
                    // alone.
                    TextView rechargeAmt6 = (TextView) PaymentDetails.this._$_findCachedViewById(R.id.rechargeamt6);
                    rechargeAmt6.setText(PaymentDetails.this.getIntent().getStringExtra("reamt"));
                    TextView chargeAmt6 = (TextView) PaymentDetails.this._$_findCachedViewById(R.id.chargeAmt6);
                    chargeAmt6.setText("0");
                    Button aibBtn5 = (Button) PaymentDetails.this._$_findCachedViewById(R.id.aibBtn5);
                    aibBtn5.setText("Pay " + PaymentDetails.this.getIntent().getStringExtra("reamt") + " AFN");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

        TelecomChargesObserver observer;
        // The request is subscribed only when the service and every step of the chain are
        // non-null. Otherwise observer stays null, and that null is what gets passed to add().
        if (service != null && (request = service.telecomServiceCharges(param)) != null
                && (subscribedRequest = request.subscribeOn(io.reactivex.schedulers.Schedulers.io())) != null
                && (observedRequest = subscribedRequest.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())) != null) {
            observer = new TelecomChargesObserver();
            // subscribeWith subscribes and returns the same observer, so the return value is
            // dropped because observer already refers to it.
            observedRequest.subscribeWith(observer);
        } else {
            observer = null;
        }
        // Holding the observer in the shared set lets onDestroy dispose it, which stops its
        // callbacks from touching views of a destroyed activity.
        compositeDisposable.add(observer);
    }


    /**
     * Shown by the Azizi recharge path when the server answers NOT OK with "token not exist". The
     * dialog cannot be cancelled, so its single Ok button is the only way out, and that button
     * cancels it and opens TokenDetailsActivity while this screen stays on the back stack.
     */
    public final void showAccountNotLinkedDialog() {
        Dialog dialog = new Dialog(this);
        // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before setContentView
        // on the next line, as the Dialog API requires.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.dialog_custom_layout_one_button);
        dialog.setCancelable(false);
        TextView titleTv = dialog.findViewById(R.id.titleTv);
        titleTv.setText("Account not Linked");
        TextView bodyTv = dialog.findViewById(R.id.bodyTv);
        TextView yes = dialog.findViewById(R.id.yes);
        yes.setText("Ok");
        ImageView iconIv = dialog.findViewById(R.id.iconIv);
        // The error icon is set as the ImageView's background rather than its image source.
        iconIv.setBackground(this.getResources().getDrawable(R.drawable.ic_error));
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                dialog.cancel();
                PaymentDetails.this.startActivity(new Intent(PaymentDetails.this, TokenDetailsActivity.class));
            }
        });
        // The body text is set before show(), so the dialog first appears with its full message.
        bodyTv.setText("Your bank account is not linked. Link bank account and come back again to complete the booking.");
        dialog.show();
        Window window = dialog.getWindow();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a dialog as wide as the screen and
        // as tall as its content.
        window.setLayout(-1, -2);
    }

    /**
     * Sends the Azizi recharge body built by insertRecharge, which has already shown the progress
     * dialog that both callbacks here dismiss. Only param goes over the network; the other five
     * arguments are captured by the observer and forwarded as extras to RegisterAccount on
     * success.
     */
    public final void insertTokenRecharge(String param, String rechargeMobileNo, String rechargeAmount, String networkName, String totalAmount, String percentageCharge) {
        io.reactivex.disposables.CompositeDisposable compositeDisposable = this.disposables;
        ApiService service = this.apiService;
        io.reactivex.Single<String> request;
        io.reactivex.Single<String> subscribedRequest;
        io.reactivex.Single<String> observedRequest;
        final class TokenRechargeObserver extends io.reactivex.observers.DisposableSingleObserver<String> {
            @Override
            public void onError(Throwable e) {
                // A failed recharge request only toasts the error message; unlike a failed telecom
                // charges request it leaves this screen open.
                BlockingProgressHelper.dismiss();
                Toast.makeText(PaymentDetails.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String s) {
                BlockingProgressHelper.dismiss();
                Log.d("InsertRechargeRes", s);

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // The reply is read from TokenRechargeTrans[0]; a missing key or empty array
                    // throws JSONException, which the catch prints with the progress dialog
                    // already gone.
                    JSONObject payloadObject = jsonObject.getJSONArray("TokenRechargeTrans").getJSONObject(0);
                    // Anything other than exactly OK and success stops here; only NOT OK paired
                    // with "token not exist" opens the account-not-linked dialog, and every other
                    // failure gets the generic toast.
                    if (!"OK".equals(payloadObject.getString("Code")) || !"success".equals(payloadObject.getString("Message"))) {
                        if ("NOT OK".equals(payloadObject.getString("Code")) && "token not exist".equals(payloadObject.getString("Message"))) {
                            PaymentDetails.this.showAccountNotLinkedDialog();
                        } else {
                            Toast.makeText(PaymentDetails.this, "Something is wrong. Try after sometime", Toast.LENGTH_SHORT).show();
                        }

                        return;
                    }

                    // Payload[0] supplies the URL to open and the RechargeId. RegisterAccount is
                    // started with startActivity, so its outcome never returns through
                    // onActivityResult here and this screen stays underneath.
                    payloadObject = payloadObject.getJSONArray("Payload").getJSONObject(0);
                    Intent intent = new Intent(PaymentDetails.this, RegisterAccount.class);
                    intent.putExtra("Url", payloadObject.getString("URL"));
                    intent.putExtra("rechargeId", payloadObject.getString("RechargeId"));
                    // The Flag sent here is PrepaidRecharge, whereas requestAziziBill sends
                    // Breshna to the same activity.
                    intent.putExtra("Flag", "PrepaidRecharge");
                    intent.putExtra("recharge_mobile_no", rechargeMobileNo);
                    intent.putExtra("recharge_amount", rechargeAmount);
                    intent.putExtra("network_name", networkName);
                    // The total travels under totalamt on this path and under total_amount on the
                    // AIB recharge path.
                    intent.putExtra("totalamt", totalAmount);
                    intent.putExtra("percentageCharge", percentageCharge);
                    PaymentDetails.this.startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

        TokenRechargeObserver observer;
        // Same guarded chain as loadTelecomCharges: a subscription happens only when the service,
        // the request and both scheduler steps are non-null.
        if (service != null && (request = service.tokenRechargeTrans(param)) != null
                && (subscribedRequest = request.subscribeOn(io.reactivex.schedulers.Schedulers.io())) != null
                && (observedRequest = subscribedRequest.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())) != null) {
            observer = new TokenRechargeObserver();
            observedRequest.subscribeWith(observer);
        } else {
            observer = null;
        }
        compositeDisposable.add(observer);
    }

    /**
     * AIB counterpart of insertTokenRecharge: the same body goes to a different endpoint, the
     * reply is read from AIBRechargeTrans[0], and success opens AibCardDetails with the server's
     * reference and RechargeId. Any reply other than OK/success gets the generic toast; there is
     * no account-not-linked case on this path.
     */
    public final void insertAibRecharge(String param, String rechargeMobileNo, String rechargeAmount, String networkName, String totalAmount, String percentageCharge) {
        io.reactivex.disposables.CompositeDisposable compositeDisposable = this.disposables;
        ApiService service = this.apiService;
        io.reactivex.Single<String> request;
        io.reactivex.Single<String> subscribedRequest;
        io.reactivex.Single<String> observedRequest;
        final class AibRechargeObserver extends io.reactivex.observers.DisposableSingleObserver<String> {
            @Override
            public void onError(Throwable e) {
                // As on the Azizi path, a failed request dismisses the progress dialog and toasts
                // the error while the screen stays open.
                BlockingProgressHelper.dismiss();
                Toast.makeText(PaymentDetails.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String s) {
                BlockingProgressHelper.dismiss();
                Log.d("AIBRechargeTrans", s);

                try {
                    JSONObject rechargeObject = new JSONObject(s).getJSONArray("AIBRechargeTrans").getJSONObject(0);
                    // Code must be OK and Message exactly success; every other combination ends in
                    // the generic toast and no navigation.
                    if (!"OK".equals(rechargeObject.getString("Code")) || !"success".equals(rechargeObject.getString("Message"))) {
                        Toast.makeText(PaymentDetails.this, "Something is wrong. Try after sometime", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    JSONObject payload = rechargeObject.getJSONArray("Payload").getJSONObject(0);
                    Intent intent = new Intent(PaymentDetails.this, AibCardDetails.class);
                    intent.putExtra("reference", payload.getString("reference"));
                    intent.putExtra("rechargeId", payload.getString("RechargeId"));
                    // mobilerecharge here and DABS in requestAibBill are the two type values this
                    // screen sends to AibCardDetails.
                    intent.putExtra("type", "mobilerecharge");
                    intent.putExtra("recharge_mobile_no", rechargeMobileNo);
                    intent.putExtra("recharge_amount", rechargeAmount);
                    intent.putExtra("total_amount", totalAmount);
                    intent.putExtra("network_name", networkName);
                    intent.putExtra("percentageCharge", percentageCharge);
                    // Started without a request code, so AibCardDetails' outcome for a recharge
                    // never reaches onActivityResult here.
                    PaymentDetails.this.startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

        AibRechargeObserver observer;
        if (service != null && (request = service.AIBRechargeTrans(param)) != null
                && (subscribedRequest = request.subscribeOn(io.reactivex.schedulers.Schedulers.io())) != null
                && (observedRequest = subscribedRequest.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())) != null) {
            observer = new AibRechargeObserver();
            observedRequest.subscribeWith(observer);
        } else {
            observer = null;
        }
        compositeDisposable.add(observer);
    }

    /**
     * Builds the recharge body from the intent values and the stored user, then routes it by type:
     * "Azizi" goes to insertTokenRecharge and "Aib" to insertAibRecharge, the only two values
     * onClick passes. Without a network connection nothing is sent and only a toast appears.
     */
    public final void insertRecharge(String number, String amount, String networkName, String type, String totalAmount, String percentageCharge) {
        // The connectivity check runs before anything else, so an offline tap shows no progress
        // dialog and builds no body.
        if (ConnectivityCheck.checkNetworkConnection(this)) {
            JSONObject jsonObject = new JSONObject();

            try {
                // The customer id and mobile come from UserPrefs; rechrge_mobileNo is the number
                // being topped up, while cst_mobile_no is the stored user's own number.
                jsonObject.put("cst_uniq_id", (new UserPrefs(this)).getUniqueId());
                jsonObject.put("rechrge_mobileNo", number);
                jsonObject.put("cst_mobile_no", (new UserPrefs(this)).getUserMobile());
                jsonObject.put("recharge_amount", amount);
                jsonObject.put("recharge_operator", networkName);
                // Progress is shown here rather than in the insert methods, and their callbacks
                // dismiss it, so those methods expect this call to have happened first.
                BlockingProgressHelper.show(this);
                Log.d("insertRechargeParams", jsonObject.toString());
                // totalAmount and percentageCharge are not part of the request body; they only
                // ride along to the next screen as intent extras.
                if (type.equals("Azizi")) {
                    String params = jsonObject.toString();
                    this.insertTokenRecharge(params, number, amount, networkName, totalAmount, percentageCharge);
                } else if (type.equals("Aib")) {
                    String params = jsonObject.toString();
                    this.insertAibRecharge(params, number, amount, networkName, totalAmount, percentageCharge);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Electricity counterpart of loadTelecomCharges, reading DABSserviceCharges[0]. Each AIB or
     * AZIZI entry also carries a flat fee that is added to both the shown charge and the total,
     * and the flat fee itself is kept for the bill request. Rows 1 to 5 are made visible while
     * aibLl5 keeps its layout visibility, and there is no minimum-amount check.
     */
    public final void loadElectricityCharges(String param) {
        io.reactivex.disposables.CompositeDisposable compositeDisposable = this.disposables;
        ApiService service = this.apiService;
        io.reactivex.Single<String> request;
        io.reactivex.Single<String> subscribedRequest;
        io.reactivex.Single<String> observedRequest;
        final class ElectricityChargesObserver extends io.reactivex.observers.DisposableSingleObserver<String> {
            @Override
            public void onError(Throwable e) {
                // Unlike the telecom path, a failed electricity charges request leaves the screen
                // open with only the error toast.
                BlockingProgressHelper.dismiss();
                Toast.makeText(PaymentDetails.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String s) {
                BlockingProgressHelper.dismiss();
                Log.d("serviceCharges", s);
                LinearLayout aziziLl = (LinearLayout) PaymentDetails.this._$_findCachedViewById(R.id.aziziLl);
                aziziLl.setVisibility(View.VISIBLE);
                LinearLayout aibLl = (LinearLayout) PaymentDetails.this._$_findCachedViewById(R.id.aibLl);
                aibLl.setVisibility(View.VISIBLE);
                LinearLayout aibLl2 = (LinearLayout) PaymentDetails.this._$_findCachedViewById(R.id.aibLl2);
                aibLl2.setVisibility(View.VISIBLE);
                TextView topLabel = (TextView) PaymentDetails.this._$_findCachedViewById(R.id.topLabel);
                topLabel.setVisibility(View.VISIBLE);
                LinearLayout aibLl3 = (LinearLayout) PaymentDetails.this._$_findCachedViewById(R.id.aibLl3);
                aibLl3.setVisibility(View.VISIBLE);
                LinearLayout aibLl4 = (LinearLayout) PaymentDetails.this._$_findCachedViewById(R.id.aibLl4);
                aibLl4.setVisibility(View.VISIBLE);

                try {
                    // A rejected reply closes the screen with the generic toast rather than the
                    // server's message.
                    JSONObject chargesObject = new JSONObject(s).getJSONArray("DABSserviceCharges").getJSONObject(0);
                    if (!"OK".equals(chargesObject.getString("Code")) || !"Request was successful.".equals(chargesObject.getString("Message"))) {
                        PaymentDetails.this.finish();
                        Toast.makeText(PaymentDetails.this, "Something is wrong. Try after sometime", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    JSONObject payload = chargesObject.getJSONArray("Payload").getJSONObject(0);
                    if (payload.has("AIB")) {
                        TextView rechargeAmt2 = (TextView) PaymentDetails.this._$_findCachedViewById(R.id.rechargeamt2);
                        rechargeAmt2.setText(PaymentDetails.this.getIntent().getStringExtra("reamt"));
                        TextView chargeAmt2 = (TextView) PaymentDetails.this._$_findCachedViewById(R.id.chargeAmt2);
                        // The shown charge is chargeAmount plus flat as floats; for example "20"
                        // and "5" give 25.0f, displayed as "25.0" because String.valueOf(float)
                        // writes a whole value with a trailing .0.
                        float amount = Float.parseFloat(payload.getJSONObject("AIB").getString("chargeAmount"));
                        String flat = payload.getJSONObject("AIB").getString("flat");
                        chargeAmt2.setText(String.valueOf(amount + Float.parseFloat(flat)));
                        Button aibBtn = (Button) PaymentDetails.this._$_findCachedViewById(R.id.aibBtn);
                        amount = Float.parseFloat(payload.getJSONObject("AIB").getString("totalAmount"));
                        flat = payload.getJSONObject("AIB").getString("flat");
                        // The button total is totalAmount plus flat, so "1020" and "5" read "Pay
                        // 1025.0 AFN"; concatenating a float formats it the same way
                        // String.valueOf does.
                        aibBtn.setText("Pay " + (amount + Float.parseFloat(flat)) + " AFN");
                        // Rows 2 to 5 repeat the same AIB sums, each value parsed again from the
                        // payload rather than reused from the row above.
                        TextView rechargeAmt3 = (TextView) PaymentDetails.this._$_findCachedViewById(R.id.rechargeamt3);
                        rechargeAmt3.setText(PaymentDetails.this.getIntent().getStringExtra("reamt"));
                        TextView chargeAmt3 = (TextView) PaymentDetails.this._$_findCachedViewById(R.id.chargeAmt3);
                        amount = Float.parseFloat(payload.getJSONObject("AIB").getString("chargeAmount"));
                        flat = payload.getJSONObject("AIB").getString("flat");
                        chargeAmt3.setText(String.valueOf(amount + Float.parseFloat(flat)));
                        Button aibBtn2 = (Button) PaymentDetails.this._$_findCachedViewById(R.id.aibBtn2);
                        amount = Float.parseFloat(payload.getJSONObject("AIB").getString("totalAmount"));
                        flat = payload.getJSONObject("AIB").getString("flat");
                        aibBtn2.setText("Pay " + (amount + Float.parseFloat(flat)) + " AFN");
                        TextView rechargeAmt4 = (TextView) PaymentDetails.this._$_findCachedViewById(R.id.rechargeamt4);
                        rechargeAmt4.setText(PaymentDetails.this.getIntent().getStringExtra("reamt"));
                        TextView chargeAmt4 = (TextView) PaymentDetails.this._$_findCachedViewById(R.id.chargeAmt4);
                        amount = Float.parseFloat(payload.getJSONObject("AIB").getString("chargeAmount"));
                        flat = payload.getJSONObject("AIB").getString("flat");
                        chargeAmt4.setText(String.valueOf(amount + Float.parseFloat(flat)));
                        Button aibBtn3 = (Button) PaymentDetails.this._$_findCachedViewById(R.id.aibBtn3);
                        amount = Float.parseFloat(payload.getJSONObject("AIB").getString("totalAmount"));
                        flat = payload.getJSONObject("AIB").getString("flat");
                        aibBtn3.setText("Pay " + (amount + Float.parseFloat(flat)) + " AFN");
                        TextView rechargeAmt5 = (TextView) PaymentDetails.this._$_findCachedViewById(R.id.rechargeamt5);
                        rechargeAmt5.setText(PaymentDetails.this.getIntent().getStringExtra("reamt"));
                        TextView chargeAmt5 = (TextView) PaymentDetails.this._$_findCachedViewById(R.id.chargeAmt5);
                        amount = Float.parseFloat(payload.getJSONObject("AIB").getString("chargeAmount"));
                        flat = payload.getJSONObject("AIB").getString("flat");
                        chargeAmt5.setText(String.valueOf(amount + Float.parseFloat(flat)));
                        Button aibBtn4 = (Button) PaymentDetails.this._$_findCachedViewById(R.id.aibBtn4);
                        amount = Float.parseFloat(payload.getJSONObject("AIB").getString("totalAmount"));
                        flat = payload.getJSONObject("AIB").getString("flat");
                        aibBtn4.setText("Pay " + (amount + Float.parseFloat(flat)) + " AFN");
                        amount = Float.parseFloat(payload.getJSONObject("AIB").getString("totalAmount"));
                        flat = payload.getJSONObject("AIB").getString("flat");
                        // The stored total already includes the flat fee, so the bill request
                        // later carries the same figure the buttons showed.
                        PaymentDetails.this.aibTotalAmount = String.valueOf(amount + Float.parseFloat(flat));
                        PaymentDetails.this.aibPercentageCharge = payload.getJSONObject("AIB").getString("percentageCharge");
                        // aibFlatCharge is only ever set on the electricity and dish paths; in the
                        // telecom flow it stays empty.
                        PaymentDetails.this.aibFlatCharge = payload.getJSONObject("AIB").getString("flat");
                    }

                    if (payload.has("AZIZI")) {
                        TextView rechargeAmt1 = (TextView) PaymentDetails.this._$_findCachedViewById(R.id.rechargeamt1);
                        rechargeAmt1.setText(PaymentDetails.this.getIntent().getStringExtra("reamt"));
                        TextView chargeAmt1 = (TextView) PaymentDetails.this._$_findCachedViewById(R.id.chargeAmt1);
                        float amount = Float.parseFloat(payload.getJSONObject("AZIZI").getString("chargeAmount"));
                        String flat = payload.getJSONObject("AZIZI").getString("flat");
                        // Row 1 follows the same sum as the AIB rows: AZIZI chargeAmount plus
                        // AZIZI flat.
                        chargeAmt1.setText(String.valueOf(amount + Float.parseFloat(flat)));
                        Button aziziBtn = (Button) PaymentDetails.this._$_findCachedViewById(R.id.aziziBtn);
                        amount = Float.parseFloat(payload.getJSONObject("AZIZI").getString("totalAmount"));
                        flat = payload.getJSONObject("AZIZI").getString("flat");
                        aziziBtn.setText("Pay " + (amount + Float.parseFloat(flat)) + " AFN");
                        amount = Float.parseFloat(payload.getJSONObject("AZIZI").getString("totalAmount"));
                        flat = payload.getJSONObject("AZIZI").getString("flat");
                        // Stored with the flat fee included, e.g. totalAmount "1010" and flat "5"
                        // store "1015.0", the value requestAziziBill sends as paidAmount.
                        PaymentDetails.this.aziziTotalAmount = String.valueOf(amount + Float.parseFloat(flat));
                        PaymentDetails.this.aziziPercentageCharge = payload.getJSONObject("AZIZI").getString("percentageCharge");
                        // Kept apart from the total so requestAziziBill and the Dish result can
                        // send the flat fee on its own.
                        PaymentDetails.this.aziziFlatCharge = payload.getJSONObject("AZIZI").getString("flat");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

        ElectricityChargesObserver observer;
        if (service != null && (request = service.dabsServiceCharges(param)) != null
                && (subscribedRequest = request.subscribeOn(io.reactivex.schedulers.Schedulers.io())) != null
                && (observedRequest = subscribedRequest.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())) != null) {
            observer = new ElectricityChargesObserver();
            observedRequest.subscribeWith(observer);
        } else {
            observer = null;
        }
        compositeDisposable.add(observer);
    }

    /**
     * Dish counterpart of loadElectricityCharges with the same flat-fee sums, reading
     * DTVSserviceCharges[0] and showing rows 1 to 5. Nothing stored here is sent by another
     * request; in the Dish flow a pay click hands these fields straight back to the caller as the
     * activity result.
     */
    public final void loadDishCharges(String param) {
        io.reactivex.disposables.CompositeDisposable compositeDisposable = this.disposables;
        ApiService service = this.apiService;
        io.reactivex.Single<String> request;
        io.reactivex.Single<String> subscribedRequest;
        io.reactivex.Single<String> observedRequest;
        final class DishChargesObserver extends io.reactivex.observers.DisposableSingleObserver<String> {
            @Override
            public void onError(Throwable e) {
                // A failed dish charges request toasts the error and leaves the screen open, as on
                // the electricity path.
                BlockingProgressHelper.dismiss();
                Toast.makeText(PaymentDetails.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String s) {
                BlockingProgressHelper.dismiss();
                Log.d("serviceCharges", s);
                LinearLayout aziziLl = (LinearLayout) PaymentDetails.this._$_findCachedViewById(R.id.aziziLl);
                aziziLl.setVisibility(View.VISIBLE);
                LinearLayout aibLl = (LinearLayout) PaymentDetails.this._$_findCachedViewById(R.id.aibLl);
                aibLl.setVisibility(View.VISIBLE);
                LinearLayout aibLl2 = (LinearLayout) PaymentDetails.this._$_findCachedViewById(R.id.aibLl2);
                aibLl2.setVisibility(View.VISIBLE);
                LinearLayout aibLl3 = (LinearLayout) PaymentDetails.this._$_findCachedViewById(R.id.aibLl3);
                aibLl3.setVisibility(View.VISIBLE);
                LinearLayout aibLl4 = (LinearLayout) PaymentDetails.this._$_findCachedViewById(R.id.aibLl4);
                aibLl4.setVisibility(View.VISIBLE);
                TextView topLabel = (TextView) PaymentDetails.this._$_findCachedViewById(R.id.topLabel);
                topLabel.setVisibility(View.VISIBLE);

                try {
                    // A missing DTVSserviceCharges key throws JSONException, caught below after
                    // the progress dialog has already been dismissed.
                    JSONObject chargesObject = new JSONObject(s).getJSONArray("DTVSserviceCharges").getJSONObject(0);
                    // A rejected reply closes the screen with the generic toast.
                    if (!"OK".equals(chargesObject.getString("Code")) || !"Request was successful.".equals(chargesObject.getString("Message"))) {
                        PaymentDetails.this.finish();
                        Toast.makeText(PaymentDetails.this, "Something is wrong. Try after sometime", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    JSONObject payload = chargesObject.getJSONArray("Payload").getJSONObject(0);
                    if (payload.has("AIB")) {
                        TextView rechargeAmt2 = (TextView) PaymentDetails.this._$_findCachedViewById(R.id.rechargeamt2);
                        rechargeAmt2.setText(PaymentDetails.this.getIntent().getStringExtra("reamt"));
                        TextView chargeAmt2 = (TextView) PaymentDetails.this._$_findCachedViewById(R.id.chargeAmt2);
                        float amount = Float.parseFloat(payload.getJSONObject("AIB").getString("chargeAmount"));
                        String flat = payload.getJSONObject("AIB").getString("flat");
                        chargeAmt2.setText(String.valueOf(amount + Float.parseFloat(flat)));
                        Button aibBtn = (Button) PaymentDetails.this._$_findCachedViewById(R.id.aibBtn);
                        amount = Float.parseFloat(payload.getJSONObject("AIB").getString("totalAmount"));
                        flat = payload.getJSONObject("AIB").getString("flat");
                        aibBtn.setText("Pay " + (amount + Float.parseFloat(flat)) + " AFN");
                        TextView rechargeAmt3 = (TextView) PaymentDetails.this._$_findCachedViewById(R.id.rechargeamt3);
                        rechargeAmt3.setText(PaymentDetails.this.getIntent().getStringExtra("reamt"));
                        TextView chargeAmt3 = (TextView) PaymentDetails.this._$_findCachedViewById(R.id.chargeAmt3);
                        amount = Float.parseFloat(payload.getJSONObject("AIB").getString("chargeAmount"));
                        flat = payload.getJSONObject("AIB").getString("flat");
                        chargeAmt3.setText(String.valueOf(amount + Float.parseFloat(flat)));
                        Button aibBtn2 = (Button) PaymentDetails.this._$_findCachedViewById(R.id.aibBtn2);
                        amount = Float.parseFloat(payload.getJSONObject("AIB").getString("totalAmount"));
                        flat = payload.getJSONObject("AIB").getString("flat");
                        aibBtn2.setText("Pay " + (amount + Float.parseFloat(flat)) + " AFN");
                        TextView rechargeAmt4 = (TextView) PaymentDetails.this._$_findCachedViewById(R.id.rechargeamt4);
                        rechargeAmt4.setText(PaymentDetails.this.getIntent().getStringExtra("reamt"));
                        TextView chargeAmt4 = (TextView) PaymentDetails.this._$_findCachedViewById(R.id.chargeAmt4);
                        amount = Float.parseFloat(payload.getJSONObject("AIB").getString("chargeAmount"));
                        flat = payload.getJSONObject("AIB").getString("flat");
                        chargeAmt4.setText(String.valueOf(amount + Float.parseFloat(flat)));
                        Button aibBtn3 = (Button) PaymentDetails.this._$_findCachedViewById(R.id.aibBtn3);
                        amount = Float.parseFloat(payload.getJSONObject("AIB").getString("totalAmount"));
                        flat = payload.getJSONObject("AIB").getString("flat");
                        aibBtn3.setText("Pay " + (amount + Float.parseFloat(flat)) + " AFN");
                        TextView rechargeAmt5 = (TextView) PaymentDetails.this._$_findCachedViewById(R.id.rechargeamt5);
                        rechargeAmt5.setText(PaymentDetails.this.getIntent().getStringExtra("reamt"));
                        TextView chargeAmt5 = (TextView) PaymentDetails.this._$_findCachedViewById(R.id.chargeAmt5);
                        amount = Float.parseFloat(payload.getJSONObject("AIB").getString("chargeAmount"));
                        flat = payload.getJSONObject("AIB").getString("flat");
                        chargeAmt5.setText(String.valueOf(amount + Float.parseFloat(flat)));
                        Button aibBtn4 = (Button) PaymentDetails.this._$_findCachedViewById(R.id.aibBtn4);
                        amount = Float.parseFloat(payload.getJSONObject("AIB").getString("totalAmount"));
                        flat = payload.getJSONObject("AIB").getString("flat");
                        aibBtn4.setText("Pay " + (amount + Float.parseFloat(flat)) + " AFN");
                        amount = Float.parseFloat(payload.getJSONObject("AIB").getString("totalAmount"));
                        flat = payload.getJSONObject("AIB").getString("flat");
                        // As on the electricity path, the stored AIB total includes the flat fee.
                        PaymentDetails.this.aibTotalAmount = String.valueOf(amount + Float.parseFloat(flat));
                        PaymentDetails.this.aibPercentageCharge = payload.getJSONObject("AIB").getString("percentageCharge");
                        PaymentDetails.this.aibFlatCharge = payload.getJSONObject("AIB").getString("flat");
                    }

                    if (payload.has("AZIZI")) {
                        TextView rechargeAmt1 = (TextView) PaymentDetails.this._$_findCachedViewById(R.id.rechargeamt1);
                        rechargeAmt1.setText(PaymentDetails.this.getIntent().getStringExtra("reamt"));
                        TextView chargeAmt1 = (TextView) PaymentDetails.this._$_findCachedViewById(R.id.chargeAmt1);
                        float amount = Float.parseFloat(payload.getJSONObject("AZIZI").getString("chargeAmount"));
                        String flat = payload.getJSONObject("AZIZI").getString("flat");
                        chargeAmt1.setText(String.valueOf(amount + Float.parseFloat(flat)));
                        Button aziziBtn = (Button) PaymentDetails.this._$_findCachedViewById(R.id.aziziBtn);
                        amount = Float.parseFloat(payload.getJSONObject("AZIZI").getString("totalAmount"));
                        flat = payload.getJSONObject("AZIZI").getString("flat");
                        aziziBtn.setText("Pay " + (amount + Float.parseFloat(flat)) + " AFN");
                        amount = Float.parseFloat(payload.getJSONObject("AZIZI").getString("totalAmount"));
                        flat = payload.getJSONObject("AZIZI").getString("flat");
                        // The stored Azizi total includes the flat fee; the Dish result later
                        // returns it as total_amount.
                        PaymentDetails.this.aziziTotalAmount = String.valueOf(amount + Float.parseFloat(flat));
                        PaymentDetails.this.aziziPercentageCharge = payload.getJSONObject("AZIZI").getString("percentageCharge");
                        PaymentDetails.this.aziziFlatCharge = payload.getJSONObject("AZIZI").getString("flat");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

        DishChargesObserver observer;
        if (service != null && (request = service.dTVSserviceCharges(param)) != null
                && (subscribedRequest = request.subscribeOn(io.reactivex.schedulers.Schedulers.io())) != null
                && (observedRequest = subscribedRequest.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())) != null) {
            observer = new DishChargesObserver();
            observedRequest.subscribeWith(observer);
        } else {
            observer = null;
        }
        compositeDisposable.add(observer);
    }

    // Builds the bill request for the chosen bank and sends it
    public final void requestElectricityBill(String bank) {
        JSONObject jsonObject;
        // Both banks get an identical body of account number, amount text, customer id and mobile;
        // only the target method differs. A bank string other than "Azizi" or "Aib" sends nothing.
        if (bank.equals("Azizi")) {
            jsonObject = new JSONObject();

            try {
                jsonObject.put("AccountNo", this.getIntent().getStringExtra("AccountNo"));
                jsonObject.put("payAmt", this.getIntent().getStringExtra("reamt"));
                jsonObject.put("cst_uniq_id", (new UserPrefs(this)).getUniqueId());
                jsonObject.put("mobile_no", (new UserPrefs(this)).getUserMobile());
                String billParams = jsonObject.toString();
                this.requestAziziBill(billParams);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (bank.equals("Aib")) {
            jsonObject = new JSONObject();

            try {
                jsonObject.put("AccountNo", this.getIntent().getStringExtra("AccountNo"));
                jsonObject.put("payAmt", this.getIntent().getStringExtra("reamt"));
                jsonObject.put("cst_uniq_id", (new UserPrefs(this)).getUniqueId());
                jsonObject.put("mobile_no", (new UserPrefs(this)).getUserMobile());
                String billParams = jsonObject.toString();
                this.requestAibBill(billParams);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Shows its own progress dialog first, unlike the recharge methods, so requestElectricityBill
     * does not show one. The reply must contain DABSBillrequest; a reply without it, or a non-OK
     * reply, gets an error dialog from CustomDialog. Success opens RegisterAccount for a result
     * with request code 1002, carrying the Azizi charge fields stored by loadElectricityCharges.
     */
    public final void requestAziziBill(String param) {
        BlockingProgressHelper.show(this);
        io.reactivex.disposables.CompositeDisposable compositeDisposable = this.disposables;
        ApiService service = this.apiService;
        io.reactivex.Single<String> request;
        io.reactivex.Single<String> subscribedRequest;
        io.reactivex.Single<String> observedRequest;
        final class AziziBillObserver extends io.reactivex.observers.DisposableSingleObserver<String> {
            @Override
            public void onError(Throwable e) {
                // A failed bill request logs the error message and shows only a generic toast, not
                // the message itself.
                BlockingProgressHelper.dismiss();
                Log.e("onError: ", String.valueOf(e.getMessage()));
                Toast.makeText(PaymentDetails.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String s) {
                Log.d("Electricity Bill", s);
                BlockingProgressHelper.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // The has() check lets a reply without the key reach the error dialog instead
                    // of throwing JSONException into the catch.
                    if (jsonObject.has("DABSBillrequest")) {
                        JSONObject billObject = jsonObject.getJSONArray("DABSBillrequest").getJSONObject(0);
                        // On rejection the server's Message is shown in a dialog rather than a
                        // toast, and the screen stays open.
                        if (!"OK".equals(billObject.getString("Code")) || !"success".equals(billObject.getString("Message"))) {
                            (new CustomDialog()).showDismissDialog(PaymentDetails.this, "Error", billObject.getString("Message"), "Ok", false, PaymentDetails.this.getResources().getDrawable(R.drawable.ic_error));
                            return;
                        }

                        JSONObject payload = billObject.getJSONArray("Payload").getJSONObject(0);
                        String url = payload.getString("URL");
                        // Request code 1002 ties this launch to the check in onActivityResult;
                        // Flag Breshna, the bill number and the Azizi percentage, total and flat
                        // travel with it.
                        PaymentDetails.this.startActivityForResult((new Intent(PaymentDetails.this, RegisterAccount.class)).putExtra("Url", url).putExtra("Flag", "Breshna").putExtra("DABSBillNo", payload.getString("DABSBillNo")).putExtra("chargePercentage", PaymentDetails.this.aziziPercentageCharge).putExtra("paidAmount", PaymentDetails.this.aziziTotalAmount).putExtra("flat", PaymentDetails.this.aziziFlatCharge), 1002);
                    } else {
                        (new CustomDialog()).showDismissDialog(PaymentDetails.this, "Error", "Something went wrong", "Ok", false, PaymentDetails.this.getResources().getDrawable(R.drawable.ic_error));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

        AziziBillObserver observer;
        if (service != null && (request = service.dabsBillRequest(param)) != null
                && (subscribedRequest = request.subscribeOn(io.reactivex.schedulers.Schedulers.io())) != null
                && (observedRequest = subscribedRequest.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())) != null) {
            observer = new AziziBillObserver();
            observedRequest.subscribeWith(observer);
        } else {
            observer = null;
        }
        compositeDisposable.add(observer);
    }


    /**
     * AIB counterpart of requestAziziBill: the reply key is DABSBillrequestAIB with no has()
     * check, so a missing key goes to the catch. Only an exact OK/success opens AibCardDetails for
     * result 1002 with type DABS; anything else gets the generic toast.
     */
    public final void requestAibBill(String param) {
        BlockingProgressHelper.show(this);
        io.reactivex.disposables.CompositeDisposable compositeDisposable = this.disposables;
        ApiService service = this.apiService;
        io.reactivex.Single<String> request;
        io.reactivex.Single<String> subscribedRequest;
        io.reactivex.Single<String> observedRequest;
        final class AibBillObserver extends io.reactivex.observers.DisposableSingleObserver<String> {
            @Override
            public void onError(Throwable e) {
                BlockingProgressHelper.dismiss();
                Log.e("onError: ", String.valueOf(e.getMessage()));
                Toast.makeText(PaymentDetails.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String s) {
                Log.d("Electricity Bill", s);
                BlockingProgressHelper.dismiss();

                try {
                    JSONObject billObject = new JSONObject(s).getJSONArray("DABSBillrequestAIB").getJSONObject(0);
                    if ("OK".equals(billObject.getString("Code")) && "success".equals(billObject.getString("Message"))) {
                        JSONObject payload = billObject.getJSONArray("Payload").getJSONObject(0);
                        Log.d("BiilAmt", PaymentDetails.this.getIntent().getStringExtra("reamt"));
                        Intent intent = new Intent(PaymentDetails.this, AibCardDetails.class);
                        intent.putExtra("reference", payload.getString("reference"));
                        intent.putExtra("DABSBillNo", payload.getString("DABSBillNo"));
                        intent.putExtra("type", "DABS");
                        intent.putExtra("Flag", "Breshna");
                        intent.putExtra("chargePercentage", PaymentDetails.this.aibPercentageCharge);
                        // total_amount is aibTotalAmount, which already includes the flat fee,
                        // while recharge_amount is the bare amount; e.g. "1000" with charge 20 and
                        // flat 5 sends total_amount "1025.0" and recharge_amount "1000".
                        intent.putExtra("total_amount", PaymentDetails.this.aibTotalAmount);
                        intent.putExtra("flat", PaymentDetails.this.aibFlatCharge);
                        intent.putExtra("recharge_amount", PaymentDetails.this.getIntent().getStringExtra("reamt"));
                        // The same request code as the Azizi bill path, so both bill screens
                        // report back through the one onActivityResult check.
                        PaymentDetails.this.startActivityForResult(intent, 1002);
                        // Returning here keeps the toast below for failed replies only.
                        return;
                    }

                    Toast.makeText(PaymentDetails.this, "Something is wrong. Try after sometime", Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

        AibBillObserver observer;
        if (service != null && (request = service.dabsBillRequestAib(param)) != null
                && (subscribedRequest = request.subscribeOn(io.reactivex.schedulers.Schedulers.io())) != null
                && (observedRequest = subscribedRequest.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())) != null) {
            observer = new AibBillObserver();
            observedRequest.subscribeWith(observer);
        } else {
            observer = null;
        }
        compositeDisposable.add(observer);
    }

    /**
     * Handles only the bill screens launched with request code 1002 that finished with RESULT_OK
     * (-1); any other result, including a cancelled bill screen, does nothing and leaves this
     * screen open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1 && requestCode == 1002) {
            Intent result = new Intent();
            String value;
            if (data != null) {
                // PaymentStatus is copied through for every OK result, as null when no data intent
                // came back.
                value = data.getStringExtra("PaymentStatus");
            } else {
                value = null;
            }

            result = result.putExtra("PaymentStatus", value);
            // Charge details are forwarded only when PaymentStatus equals "Success", renamed on
            // the way: percentageCharge becomes chargePercentage and totalamt becomes paidAmount,
            // while DABSBillNo and flat keep their names.
            if ("Success".equals(data != null ? data.getStringExtra("PaymentStatus") : null)) {
                if (data != null) {
                    value = data.getStringExtra("percentageCharge");
                } else {
                    value = null;
                }

                result = result.putExtra("chargePercentage", value);
                if (data != null) {
                    value = data.getStringExtra("totalamt");
                } else {
                    value = null;
                }

                result = result.putExtra("paidAmount", value);
                if (data != null) {
                    value = data.getStringExtra("DABSBillNo");
                } else {
                    value = null;
                }

                result = result.putExtra("DABSBillNo", value);
                if (data != null) {
                    value = data.getStringExtra("flat");
                } else {
                    value = null;
                }

                result = result.putExtra("flat", value);
            }

            // The remapped result is handed back to the caller
            this.setResult(-1, result);
            // finish() follows setResult, so the caller receives the remapped extras once this
            // screen closes.
            this.finish();
        }
    }

    /**
     * Two kinds of view share this handler: the six selection rows, each showing its own details
     * panel and tick and hiding the other five, and the pay buttons, whose action depends on the
     * Flag extra. A null view or an id matching no branch does nothing.
     */
    @Override
    public void onClick(View v) {
        LinearLayout aibDetLl4;
        ImageView aibTick4;
        // aibLl opens aibDetLl and aib_tick; the locals aibDetLl4 and aibTick4 are reused for
        // every panel and tick whatever their number.
        if (v != null && v.getId() == R.id.aibLl) {
            aibDetLl4 = (LinearLayout) this._$_findCachedViewById(R.id.aibDetLl);
            aibDetLl4.setVisibility(View.VISIBLE);
            aibTick4 = (ImageView) this._$_findCachedViewById(R.id.aib_tick);
            aibTick4.setVisibility(View.VISIBLE);
            aibDetLl4 = (LinearLayout) this._$_findCachedViewById(R.id.aziziDetLl);
            aibDetLl4.setVisibility(View.GONE);
            aibTick4 = (ImageView) this._$_findCachedViewById(R.id.azizi_tick);
            aibTick4.setVisibility(View.GONE);
            aibDetLl4 = (LinearLayout) this._$_findCachedViewById(R.id.aibDetLl2);
            aibDetLl4.setVisibility(View.GONE);
            aibTick4 = (ImageView) this._$_findCachedViewById(R.id.aib_tick2);
            aibTick4.setVisibility(View.GONE);
            aibDetLl4 = (LinearLayout) this._$_findCachedViewById(R.id.aibDetLl3);
            aibDetLl4.setVisibility(View.GONE);
            aibTick4 = (ImageView) this._$_findCachedViewById(R.id.aib_tick3);
            aibTick4.setVisibility(View.GONE);
            aibDetLl4 = (LinearLayout) this._$_findCachedViewById(R.id.aibDetLl4);
            aibDetLl4.setVisibility(View.GONE);
            aibTick4 = (ImageView) this._$_findCachedViewById(R.id.aib_tick4);
            aibTick4.setVisibility(View.GONE);
            LinearLayout aibDetLl5 = (LinearLayout) this._$_findCachedViewById(R.id.aibDetLl5);
            aibDetLl5.setVisibility(View.GONE);
            ImageView aibTick5 = (ImageView) this._$_findCachedViewById(R.id.aib_tick5);
            aibTick5.setVisibility(View.GONE);
        } else if (v != null && v.getId() == R.id.aibLl2) {
            aibDetLl4 = (LinearLayout) this._$_findCachedViewById(R.id.aibDetLl2);
            aibDetLl4.setVisibility(View.VISIBLE);
            aibDetLl4 = (LinearLayout) this._$_findCachedViewById(R.id.aziziDetLl);
            aibDetLl4.setVisibility(View.GONE);
            aibTick4 = (ImageView) this._$_findCachedViewById(R.id.azizi_tick);
            aibTick4.setVisibility(View.GONE);
            aibTick4 = (ImageView) this._$_findCachedViewById(R.id.aib_tick2);
            aibTick4.setVisibility(View.VISIBLE);
            aibDetLl4 = (LinearLayout) this._$_findCachedViewById(R.id.aibDetLl);
            aibDetLl4.setVisibility(View.GONE);
            aibTick4 = (ImageView) this._$_findCachedViewById(R.id.aib_tick);
            aibTick4.setVisibility(View.GONE);
            aibDetLl4 = (LinearLayout) this._$_findCachedViewById(R.id.aibDetLl3);
            aibDetLl4.setVisibility(View.GONE);
            aibTick4 = (ImageView) this._$_findCachedViewById(R.id.aib_tick3);
            aibTick4.setVisibility(View.GONE);
            aibDetLl4 = (LinearLayout) this._$_findCachedViewById(R.id.aibDetLl4);
            aibDetLl4.setVisibility(View.GONE);
            aibTick4 = (ImageView) this._$_findCachedViewById(R.id.aib_tick4);
            aibTick4.setVisibility(View.GONE);
            LinearLayout aibDetLl5 = (LinearLayout) this._$_findCachedViewById(R.id.aibDetLl5);
            aibDetLl5.setVisibility(View.GONE);
            ImageView aibTick5 = (ImageView) this._$_findCachedViewById(R.id.aib_tick5);
            aibTick5.setVisibility(View.GONE);
        } else if (v != null && v.getId() == R.id.aibLl3) {
            aibDetLl4 = (LinearLayout) this._$_findCachedViewById(R.id.aibDetLl2);
            aibDetLl4.setVisibility(View.GONE);
            aibDetLl4 = (LinearLayout) this._$_findCachedViewById(R.id.aziziDetLl);
            aibDetLl4.setVisibility(View.GONE);
            aibTick4 = (ImageView) this._$_findCachedViewById(R.id.azizi_tick);
            aibTick4.setVisibility(View.GONE);
            aibTick4 = (ImageView) this._$_findCachedViewById(R.id.aib_tick2);
            aibTick4.setVisibility(View.GONE);
            aibDetLl4 = (LinearLayout) this._$_findCachedViewById(R.id.aibDetLl);
            aibDetLl4.setVisibility(View.GONE);
            aibTick4 = (ImageView) this._$_findCachedViewById(R.id.aib_tick);
            aibTick4.setVisibility(View.GONE);
            aibDetLl4 = (LinearLayout) this._$_findCachedViewById(R.id.aibDetLl3);
            aibDetLl4.setVisibility(View.VISIBLE);
            aibTick4 = (ImageView) this._$_findCachedViewById(R.id.aib_tick3);
            aibTick4.setVisibility(View.VISIBLE);
            aibDetLl4 = (LinearLayout) this._$_findCachedViewById(R.id.aibDetLl4);
            aibDetLl4.setVisibility(View.GONE);
            aibTick4 = (ImageView) this._$_findCachedViewById(R.id.aib_tick4);
            aibTick4.setVisibility(View.GONE);
            LinearLayout aibDetLl5 = (LinearLayout) this._$_findCachedViewById(R.id.aibDetLl5);
            aibDetLl5.setVisibility(View.GONE);
            ImageView aibTick5 = (ImageView) this._$_findCachedViewById(R.id.aib_tick5);
            aibTick5.setVisibility(View.GONE);
        } else if (v != null && v.getId() == R.id.aibLl4) {
            aibDetLl4 = (LinearLayout) this._$_findCachedViewById(R.id.aziziDetLl);
            aibDetLl4.setVisibility(View.GONE);
            aibTick4 = (ImageView) this._$_findCachedViewById(R.id.azizi_tick);
            aibTick4.setVisibility(View.GONE);
            aibDetLl4 = (LinearLayout) this._$_findCachedViewById(R.id.aibDetLl2);
            aibDetLl4.setVisibility(View.GONE);
            aibTick4 = (ImageView) this._$_findCachedViewById(R.id.aib_tick2);
            aibTick4.setVisibility(View.GONE);
            aibDetLl4 = (LinearLayout) this._$_findCachedViewById(R.id.aibDetLl);
            aibDetLl4.setVisibility(View.GONE);
            aibTick4 = (ImageView) this._$_findCachedViewById(R.id.aib_tick);
            aibTick4.setVisibility(View.GONE);
            aibDetLl4 = (LinearLayout) this._$_findCachedViewById(R.id.aibDetLl3);
            aibDetLl4.setVisibility(View.GONE);
            aibTick4 = (ImageView) this._$_findCachedViewById(R.id.aib_tick3);
            aibTick4.setVisibility(View.GONE);
            aibDetLl4 = (LinearLayout) this._$_findCachedViewById(R.id.aibDetLl4);
            aibDetLl4.setVisibility(View.VISIBLE);
            aibTick4 = (ImageView) this._$_findCachedViewById(R.id.aib_tick4);
            aibTick4.setVisibility(View.VISIBLE);
            aibDetLl4 = (LinearLayout) this._$_findCachedViewById(R.id.aibDetLl5);
            aibDetLl4.setVisibility(View.GONE);
            aibTick4 = (ImageView) this._$_findCachedViewById(R.id.aib_tick5);
            aibTick4.setVisibility(View.GONE);
        } else if (v != null && v.getId() == R.id.aziziLl) {
            aibDetLl4 = (LinearLayout) this._$_findCachedViewById(R.id.aibDetLl);
            aibDetLl4.setVisibility(View.GONE);
            aibTick4 = (ImageView) this._$_findCachedViewById(R.id.aib_tick);
            aibTick4.setVisibility(View.GONE);
            aibDetLl4 = (LinearLayout) this._$_findCachedViewById(R.id.aibDetLl2);
            aibDetLl4.setVisibility(View.GONE);
            aibTick4 = (ImageView) this._$_findCachedViewById(R.id.aib_tick2);
            aibTick4.setVisibility(View.GONE);
            aibDetLl4 = (LinearLayout) this._$_findCachedViewById(R.id.aziziDetLl);
            aibDetLl4.setVisibility(View.VISIBLE);
            aibTick4 = (ImageView) this._$_findCachedViewById(R.id.azizi_tick);
            aibTick4.setVisibility(View.VISIBLE);
            aibDetLl4 = (LinearLayout) this._$_findCachedViewById(R.id.aibDetLl3);
            aibDetLl4.setVisibility(View.GONE);
            aibTick4 = (ImageView) this._$_findCachedViewById(R.id.aib_tick3);
            aibTick4.setVisibility(View.GONE);
            aibDetLl4 = (LinearLayout) this._$_findCachedViewById(R.id.aibDetLl4);
            aibDetLl4.setVisibility(View.GONE);
            aibTick4 = (ImageView) this._$_findCachedViewById(R.id.aib_tick4);
            aibTick4.setVisibility(View.GONE);
            LinearLayout aibDetLl5 = (LinearLayout) this._$_findCachedViewById(R.id.aibDetLl5);
            aibDetLl5.setVisibility(View.GONE);
            ImageView aibTick5 = (ImageView) this._$_findCachedViewById(R.id.aib_tick5);
            aibTick5.setVisibility(View.GONE);
        } else if (v != null && v.getId() == R.id.aibLl5) {
            aibDetLl4 = (LinearLayout) this._$_findCachedViewById(R.id.aziziDetLl);
            aibDetLl4.setVisibility(View.GONE);
            aibTick4 = (ImageView) this._$_findCachedViewById(R.id.azizi_tick);
            aibTick4.setVisibility(View.GONE);
            aibDetLl4 = (LinearLayout) this._$_findCachedViewById(R.id.aibDetLl2);
            aibDetLl4.setVisibility(View.GONE);
            aibTick4 = (ImageView) this._$_findCachedViewById(R.id.aib_tick2);
            aibTick4.setVisibility(View.GONE);
            aibDetLl4 = (LinearLayout) this._$_findCachedViewById(R.id.aibDetLl);
            aibDetLl4.setVisibility(View.GONE);
            aibTick4 = (ImageView) this._$_findCachedViewById(R.id.aib_tick);
            aibTick4.setVisibility(View.GONE);
            aibDetLl4 = (LinearLayout) this._$_findCachedViewById(R.id.aibDetLl3);
            aibDetLl4.setVisibility(View.GONE);
            aibTick4 = (ImageView) this._$_findCachedViewById(R.id.aib_tick3);
            aibTick4.setVisibility(View.GONE);
            aibDetLl4 = (LinearLayout) this._$_findCachedViewById(R.id.aibDetLl4);
            aibDetLl4.setVisibility(View.GONE);
            aibTick4 = (ImageView) this._$_findCachedViewById(R.id.aib_tick4);
            aibTick4.setVisibility(View.GONE);
            LinearLayout aibDetLl5 = (LinearLayout) this._$_findCachedViewById(R.id.aibDetLl5);
            aibDetLl5.setVisibility(View.VISIBLE);
            ImageView aibTick5 = (ImageView) this._$_findCachedViewById(R.id.aib_tick5);
            aibTick5.setVisibility(View.VISIBLE);
            // Brings the last option's details into view
            ScrollView scrollView = (ScrollView) this._$_findCachedViewById(R.id.scrollView);
            View scrollTarget = this._$_findCachedViewById(R.id.scrollView);
            // Scrolls by the ScrollView's own bottom coordinate; ScrollView clamps scrollTo to its
            // scroll range, so a value past the content stops at the end.
            scrollView.scrollTo(0, scrollTarget.getBottom());
        } else if (v != null && v.getId() == R.id.aziziBtn) {
            // In the Recharge flow the stored Azizi total and percentage go to insertRecharge;
            // both are empty strings if no AZIZI entry has arrived yet.
            if (this.getIntent().getStringExtra("Flag").equals("Recharge")) {
                String mobileNumber = this.getIntent().getStringExtra("mno");
                String rechargeAmount = this.getIntent().getStringExtra("reamt");
                String operator = this.getIntent().getStringExtra("operator");
                this.insertRecharge(mobileNumber, rechargeAmount, operator, "Azizi", this.aziziTotalAmount, this.aziziPercentageCharge);
            } else if (this.getIntent().getStringExtra("Flag").equals("Electicity")) {
                // The Electicity flow defers to requestElectricityBill, whose outcome returns
                // through onActivityResult with request code 1002.
                this.requestElectricityBill("Azizi");
            } else if (this.getIntent().getStringExtra("Flag").equals("Dish")) {
                // The Dish flow sends no request: the Azizi charge fields go straight back to the
                // caller with RESULT_OK and Bank AZIZI, under charge_percentage, flat_charge and
                // total_amount.
                Intent resultIntent = new Intent();
                resultIntent.putExtra("charge_percentage", this.aziziPercentageCharge);
                resultIntent.putExtra("flat_charge", this.aziziFlatCharge);
                resultIntent.putExtra("total_amount", this.aziziTotalAmount);
                resultIntent.putExtra("Bank", "AZIZI");
                this.setResult(-1, resultIntent);
                this.finish();
            }
        } else if (v != null && (v.getId() == R.id.aibBtn || v.getId() == R.id.aibBtn2
                || v.getId() == R.id.aibBtn3 || v.getId() == R.id.aibBtn4)) {
            // All four AIB buttons take the same action with the same stored AIB fields, since the
            // charges paths fill all four from one AIB entry.
            if (this.getIntent().getStringExtra("Flag").equals("Recharge")) {
                String mobileNumber = this.getIntent().getStringExtra("mno");
                String rechargeAmount = this.getIntent().getStringExtra("reamt");
                String operator = this.getIntent().getStringExtra("operator");
                this.insertRecharge(mobileNumber, rechargeAmount, operator, "Aib", this.aibTotalAmount, this.aibPercentageCharge);
            } else if (this.getIntent().getStringExtra("Flag").equals("Electicity")) {
                this.requestElectricityBill("Aib");
            } else if (this.getIntent().getStringExtra("Flag").equals("Dish")) {
                // The AIB Dish result mirrors the Azizi one, with Bank AIB and the AIB fields.
                Intent resultIntent = new Intent();
                resultIntent.putExtra("charge_percentage", this.aibPercentageCharge);
                resultIntent.putExtra("flat_charge", this.aibFlatCharge);
                resultIntent.putExtra("total_amount", this.aibTotalAmount);
                resultIntent.putExtra("Bank", "AIB");
                this.setResult(-1, resultIntent);
                this.finish();
            }
        } else if (v != null && v.getId() == R.id.aibBtn5) {
            // aibBtn5 acts only in the Recharge flow, opening ApsCardActivity with the bare amount
            // to match the zero charge shown on row 6; this screen stays open underneath.
            if (this.getIntent().getStringExtra("Flag").equals("Recharge")) {
                Intent cardIntent = new Intent(this, ApsCardActivity.class);
                cardIntent.putExtra("recharge_amount", this.getIntent().getStringExtra("reamt"));
                this.startActivity(cardIntent);
            }
        }

    }

    /**
     * Flat AIB fee as text, set only by the electricity and dish charges paths and sent with the
     * AIB bill request and the Dish result; empty otherwise.
     */
    public String aibFlatCharge = "";

    /**
     * Flat Azizi fee as text with the same rules: set by the electricity and dish paths, sent by
     * requestAziziBill and the Dish result, empty in the telecom flow.
     */
    public String aziziFlatCharge = "";

    /**
     * Every observer created by the load, insert and request methods was passed to
     * disposables.add(). dispose() is called on that field after the activity's own teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once disposed, the set also disposes anything added later at once, so a request started
        // after teardown never reaches its callbacks.
        this.disposables.dispose();
    }

    // Looks a view up once and keeps it by id
    public View _$_findCachedViewById(int viewId) {
        // The map is created on first use, which lets the very first lookup in onCreate work.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        // Ids are autoboxed as keys. A missing entry and a stored null both read as null, so an id
        // absent from the layout is looked up again on every call.
        View view = (View) this._$_findViewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            // A found view stays cached for the activity's lifetime and is never replaced by a
            // later lookup.
            this._$_findViewCache.put(viewId, view);
        }

        return view;
    }
}
