/*
 * Shows a mobile recharge's details taken from the launching Intent and, when the recharge button
 * is tapped, sends them with the user's stored id and mobile number as a JSON string to the
 * tokenRechargeTrans endpoint. The reply is handled on the main thread in one of three ways. A
 * success opens RegisterAccount with the returned URL and recharge id. A "token not exist" reply
 * shows a dialog that leads to TokenDetailsActivity. Anything else shows a generic toast. The
 * blocking progress indicator is shown just before the request and dismissed at the start of both
 * observer callbacks.
 */
package com.oblalia.fastpayaf.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.oblalia.fastpayaf.Activities.MoneyTransfer.RegisterAccount;
import com.oblalia.fastpayaf.Activities.TokenRegistration.TokenDetailsActivity;
import com.oblalia.fastpayaf.R;

import androidx.appcompat.app.AppCompatActivity;

import app.network.connectivity.ConnectivityCheck;
import app.dialogs.progress.BlockingProgressHelper;
import app.network.api.ApiClient;
import app.network.api.ApiService;
import app.user.UserPrefs;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

public class PaymentType extends AppCompatActivity {

    /**
     * Created in onCreate before any click can happen, so insertRecharge can use it without a null
     * check.
     */
    public ApiService apiService;
    /**
     * Holds the observer of the recharge request; clearing it in onDestroy stops callbacks that
     * arrive after the activity is gone.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_type);

        apiService = new ApiClient().getClient().create(ApiService.class);

        TextView mobileTv, operatorTv, rechargeTv, walletTv, onlineTv;
        mobileTv = findViewById(R.id.mobileTv);
        operatorTv = findViewById(R.id.operatorTv);
        rechargeTv = findViewById(R.id.rechargeTv);
        walletTv = findViewById(R.id.walletTv);
        onlineTv = findViewById(R.id.onlineTv);

        mobileTv.setText(getIntent().getStringExtra("Mobile"));
        operatorTv.setText(getIntent().getStringExtra("Operator"));
        rechargeTv.setText(getIntent().getStringExtra("Amount"));
        walletTv.setText(getIntent().getStringExtra("WalletAmt"));
        onlineTv.setText(getIntent().getStringExtra("OnlineAmt"));

        findViewById(R.id.backIv).setOnClickListener(view -> finish());

        findViewById(R.id.rechargeBtn).setOnClickListener(v -> {
            // Offline taps only show a toast; no JSON is built and no progress indicator is shown.
            if(ConnectivityCheck.checkNetworkConnection(PaymentType.this)) {
                JSONObject jsonObject = new JSONObject();

                try {

                    jsonObject.put("cst_uniq_id", new UserPrefs(PaymentType.this).getUniqueId());
                    jsonObject.put("rechrge_mobileNo", getIntent().getStringExtra("Mobile"));
                    jsonObject.put("cst_mobile_no", new UserPrefs(PaymentType.this).getUserMobile());
                    jsonObject.put("recharge_amount", getIntent().getStringExtra("Amount"));
                    // Needs the Operator extra to be present, because toUpperCase is called on it
                    // directly.
                    jsonObject.put("recharge_operator", getIntent().getStringExtra("Operator").toUpperCase());
                    jsonObject.put("used_wallet_amt", getIntent().getStringExtra("WalletAmt"));
                    jsonObject.put("used_card_amt", getIntent().getStringExtra("OnlineAmt"));

                    // Shown only after every put succeeds; if a JSONException is thrown, the
                    // progress is never shown, so nothing is left to dismiss.
                    BlockingProgressHelper.show(PaymentType.this);
                    Log.d("insertRechargeParams", jsonObject.toString());

                    submitRecharge(PaymentType.this, String.valueOf(jsonObject));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                Toast.makeText(PaymentType.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            }

        });

    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Static entry point that only forwards the body string to the given activity's
     * insertRecharge.
     */
    public static void submitRecharge(PaymentType paymentType, String s) {
        paymentType.insertRecharge(s);
    }

    /**
     * Subscribes on the io scheduler and observes on the main thread, so the toasts, dialog and
     * startActivity in the callbacks run on the UI thread.
     */
    public final void insertRecharge(String body) {
        DisposableSingleObserver<String> observer = new DisposableSingleObserver<String>() {
            @Override
            public void onError(Throwable e) {
                BlockingProgressHelper.dismiss();
                Toast.makeText(PaymentType.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String s) {
                BlockingProgressHelper.dismiss();

                Log.d("InsertRechargeRes", s);

                try {
                    JSONObject object;
                    // Expects {"TokenRechargeTrans":[{Code, Message, Payload:[{URL,
                    // RechargeId}]}]} and reads only the first element of each array.
                    object = new JSONObject(s).getJSONArray("TokenRechargeTrans").getJSONObject(0);

                    // Code and Message must both match exactly, including case; any other pair
                    // falls through to the generic toast.
                    if (object.getString("Code").equals("OK") && object.getString("Message").equals("success")) {
                        JSONObject arr;
                        arr = object.getJSONArray("Payload").getJSONObject(0);

                        Intent intent = new Intent(PaymentType.this, RegisterAccount.class);
                        intent.putExtra("Url", arr.getString("URL"));
                        intent.putExtra("rechargeId", arr.getString("RechargeId"));
                        // Passes the "PrepaidRecharge" flag plus the original mobile, amount and
                        // operator extras so RegisterAccount has the recharge context.
                        intent.putExtra("Flag", "PrepaidRecharge");
                        intent.putExtra("recharge_mobile_no", getIntent().getStringExtra("Mobile"));
                        intent.putExtra("recharge_amount", getIntent().getStringExtra("Amount"));
                        intent.putExtra("network_name", getIntent().getStringExtra("Operator"));
                        startActivity(intent);

                    } else if (object.getString("Code").equals("NOT OK") && object.getString("Message").equals("token not exist")) {
                        showAccountNotLinkedDialog();
                    } else {
                        Toast.makeText(PaymentType.this, "Something is wrong. Try after sometime", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    // A reply that does not parse is only printed; the progress is already
                    // dismissed, so the screen is not blocked, but no message is shown.
                    e.printStackTrace();
                }
            }
        };
        apiService.tokenRechargeTrans(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
        // Added after subscribing so onDestroy can clear the in-flight request.
        disposables.add(observer);
    }


    /**
     * Not cancellable, so Ok is the only way out; it closes the dialog and then opens
     * TokenDetailsActivity to link an account.
     */
    public void showAccountNotLinkedDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_custom_layout_one_button);
        dialog.setCancelable(false);
        TextView title = dialog.findViewById(R.id.titleTv);
        title.setText("Account not Linked");
        TextView body = dialog.findViewById(R.id.bodyTv);
        TextView yes = dialog.findViewById(R.id.yes);
        yes.setText("Ok");
        ImageView icon = dialog.findViewById(R.id.iconIv);
        icon.setBackground(getResources().getDrawable(R.drawable.ic_error));
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                startActivity(new Intent(PaymentType.this, TokenDetailsActivity.class));
            }
        });
        body.setText("Your bank account is not linked. Link bank account and come back again to complete the booking.");

        dialog.show();
        // Called after show() so the full-width, wrap-height size is applied to the window that is
        // actually displayed.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

}
