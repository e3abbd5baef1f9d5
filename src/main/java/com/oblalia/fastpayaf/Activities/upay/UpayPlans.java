/*
 * Shows the bill-payment plans for one service account and carries a chosen plan through payment
 * to a final recharge request. onCreate loads the service icon and calls checkServiceAccount,
 * which posts the account check and fills the name labels and the plan list. A plan choice arrives
 * in onPayloadSelected, which stores the plan in fields and opens PaymentModeActivity with request
 * code 9901. onActivityResult passes the returned bank type to startRechargeFlow, whose AIB or
 * AZIZI request stores billNo and opens a card or account screen with code 9900. A "Success"
 * result for 9900 then sends billNo to submitRecharge, which opens CongratsActivity and closes
 * this screen.
 */
package com.oblalia.fastpayaf.Activities.upay;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.upay.adapter.UpayPlanAdapter;
import app.network.api.ApiClient;
import app.network.api.ApiService;
import app.dialogs.progress.BlockingProgressHelper;
import app.user.UserPrefs;
import app.security.SecurePrefs;
import app.upay.listeners.PayloadSelectListener;
import app.network.connectivity.ConnectivityCheck;

import com.google.firebase.iid.FirebaseInstanceId;
import com.oblalia.fastpayaf.Activities.Aib.AibCardDetails;
import com.oblalia.fastpayaf.Activities.CongratsActivity;
import com.oblalia.fastpayaf.Activities.MoneyTransfer.RegisterAccount;
import com.oblalia.fastpayaf.Activities.TokenRegistration.TokenDetailsActivity;
import com.oblalia.fastpayaf.Activities.final_payment.PaymentModeActivity;
import com.oblalia.fastpayaf.R;
import com.oblalia.fastpayaf.network.model.UPAYAccountRes.Payload;
import com.oblalia.fastpayaf.network.model.UPAYAccountRes.ProductList;
import com.oblalia.fastpayaf.network.model.UPAYAccountRes.UPAYAccountRes;
import com.oblalia.fastpayaf.network.model.UPAYAccountRes.UPAYServiceAccountCheck;
import com.oblalia.fastpayaf.znew.view.signup.LandingActivity;

import androidx.appcompat.app.AppCompatActivity;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * UpayPlans displays the list of plans to user and pays the amount to purchase the selected plan
 */

public final class UpayPlans extends AppCompatActivity implements PayloadSelectListener {
    /**
     * Set together by onPayloadSelected from the chosen payload and product row. They are read
     * later by startRechargeFlow and by the recharge callbacks, so a plan must be chosen before
     * any recharge request is built. afn holds the product's AFN value, which is sent on as the
     * payment amount.
     */
    public String serviceId, serviceName, userAccount, value, afn, planName;
    /**
     * Rebuilt with a fresh key by checkServiceAccount, startAibRecharge and startAziziRecharge;
     * submitRecharge reuses whichever client the last of these created.
     */
    public ApiService apiService;
    /**
     * Maps a view id, boxed as Integer, to its View. It is created lazily by
     * _$_findCachedViewById.
     */
    public HashMap _$_findViewCache;

    @Override
    public void attachBaseContext(Context newBase) {
        // Rejects a null context at once, before ViewPump tries to wrap it.
        Objects.requireNonNull(newBase);
        // Wrapping the base context routes this activity's view inflation through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
    }
    /**
     * Collects every request subscription made here so that onDestroy can cancel all of them
     * together.
     */
    public final io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Bill number from a successful AIB or Azizi response. It must be set before the 9900 result
     * comes back, because submitRecharge sends it as UPAYServiceBillNo.
     */
    public String billNo;
    /**
     * Starts empty and becomes "AIB" only in startRechargeFlow's AIB branch. Once set it stays,
     * and it is passed to AibCardDetails as the bankName extra.
     */
    public String bankName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any _$_findCachedViewById lookup, or findViewById has
        // nothing to search.
        setContentView(R.layout.activity_upay_plans);

        //load service icon
        com.bumptech.glide.Glide.with(this)
                .load(getIntent().getStringExtra("Img"))
                .centerCrop().placeholder(R.drawable.ic_loading_placeholder)
                .into((ImageView) _$_findCachedViewById(R.id.serviceIconIv));

        //load plans
        checkServiceAccount();

        ((ImageView) _$_findCachedViewById(R.id.cancelIv)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                finish();
            }
        });
    }

    /**
     * Sends uniq_id, ServiceId and account from the launching intent. On success it shows the
     * first payload's service and account names and lists the first entry's payloads as plans. A
     * code of "AUTHENTICATION FAILED" leads to the session dialog; any other failure shows the
     * message and closes the screen.
     */
    public final void checkServiceAccount() {
        // Blocks the screen until one of the callbacks below dismisses the progress dialog.
        BlockingProgressHelper.show(this);
        FirebaseInstanceId firebaseInstanceId1 = FirebaseInstanceId.getInstance();
        // The API key is the SHA-256 hex of firebaseInstanceId.getToken() followed by the stored unique
        // id, so it is always 64 lowercase hex characters, or empty if SHA-256 is unavailable.
        String key = String.valueOf(sha256Hex(firebaseInstanceId1.getToken() + new UserPrefs(this).getUniqueId()));
        // A new client is built from the key on every call rather than cached.
        apiService = new ApiClient(key).getClient().create(ApiService.class);

        JSONObject obj = new JSONObject();
        try {
            // A JSONException from these puts is rethrown unchecked through sneakyThrow, so it
            // leaves this method instead of being logged.
            obj.put("uniq_id", new UserPrefs(this).getUniqueId());
            obj.put("ServiceId", getIntent().getStringExtra("ServiceId"));
            obj.put("account", getIntent().getStringExtra("account"));
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
        io.reactivex.disposables.CompositeDisposable compositeDisposable = this.compositeDisposable;
        ApiService service = apiService;
        // Both callbacks run on the main thread because of observeOn, so they can touch views and
        // start activities directly.
        compositeDisposable.add(service != null ? service.upayServiceAccountCheck(obj.toString())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableSingleObserver<String>() {
                    @Override
                    public void onError(Throwable error) {
                        BlockingProgressHelper.dismiss();
                        Toast.makeText(UpayPlans.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onSuccess(String s) {
                        BlockingProgressHelper.dismiss();
                        Log.d("InsertRechargeRes", s);
                        String status;
                        // Gson maps the raw string to UPAYAccountRes. Only the first
                        // UPAYServiceAccountCheck entry is consulted from here on.
                        UPAYAccountRes upayAccountRes = new Gson().fromJson(s, UPAYAccountRes.class);
                        List<UPAYServiceAccountCheck> upayServiceAccountList = upayAccountRes.getUPAYServiceAccountCheck();
                        UPAYServiceAccountCheck accountCheck;
                        // A null list or a null first entry yields a null status. That is not
                        // "OK", so the failure branch below runs.
                        if (upayServiceAccountList == null || (accountCheck = upayServiceAccountList.get(0)) == null) {
                            status = null;
                        } else {
                            status = accountCheck.getCode();
                        }
                        if ("OK".equals(status)) {
                            TextView serviceNameTv = (TextView) _$_findCachedViewById(R.id.serviceNameTv);
                            List<UPAYServiceAccountCheck> upayServiceAccountList1 = upayAccountRes.getUPAYServiceAccountCheck();
                            UPAYServiceAccountCheck accountCheck1;
                            ArrayList<Payload> payload;
                            Payload firstPayload;
                            String serviceName;
                            // Each guard checks the next link of list → first entry → payload list
                            // → first payload. If any link is missing, the label is given null
                            // instead.
                            if (upayServiceAccountList1 == null || (accountCheck1 = upayServiceAccountList1.get(0)) == null || (payload = accountCheck1.getPayload()) == null || payload.isEmpty() || (firstPayload = payload.get(0)) == null) {
                                serviceName = null;
                            } else {
                                serviceName = firstPayload.getServiceName();
                            }
                            serviceNameTv.setText(serviceName);
                            TextView accountNameTv = (TextView) _$_findCachedViewById(R.id.accountNameTv);
                            List<UPAYServiceAccountCheck> upayServiceAccountList2 = upayAccountRes.getUPAYServiceAccountCheck();
                            UPAYServiceAccountCheck accountCheck2;
                            ArrayList<Payload> payload1;
                            Payload firstPayload1;
                            String account;
                            if (upayServiceAccountList2 == null || (accountCheck2 = upayServiceAccountList2.get(0)) == null || (payload1 = accountCheck2.getPayload()) == null || payload1.isEmpty() || (firstPayload1 = payload1.get(0)) == null) {
                                account = null;
                            } else {
                                account = firstPayload1.getAccount();
                            }
                            accountNameTv.setText(account);
                            RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
                            recyclerView.setLayoutManager(new LinearLayoutManager(UpayPlans.this));
                            RecyclerView recyclerView1 = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
                            List<UPAYServiceAccountCheck> upayServiceAccountList3 = upayAccountRes.getUPAYServiceAccountCheck();
                            ArrayList<Payload> plans = null;
                            UPAYServiceAccountCheck accountCheck3;
                            // Every payload of the first entry becomes one row of the plan list,
                            // which may be null if the entry carries no payload list.
                            if (upayServiceAccountList3 != null && (accountCheck3 = upayServiceAccountList3.get(0)) != null) {
                                plans = accountCheck3.getPayload();
                            }
                            // The adapter receives this activity, which implements
                            // PayloadSelectListener; that is how a row choice can reach
                            // onPayloadSelected.
                            recyclerView1.setAdapter(new UpayPlanAdapter(plans, UpayPlans.this, UpayPlans.this));
                        } else {
                            List<UPAYServiceAccountCheck> upayServiceAccountList4 = upayAccountRes.getUPAYServiceAccountCheck();
                            UPAYServiceAccountCheck accountCheck4;
                            String msg;
                            if (upayServiceAccountList4 == null || (accountCheck4 = upayServiceAccountList4.get(0)) == null) {
                                msg = null;
                            } else {
                                msg = accountCheck4.getMessage();
                            }
                            // Only this exact message triggers the session dialog. The screen
                            // stays open behind the dialog until its button is pressed.
                            if ("AUTHENTICATION FAILED".equals(msg)) {
                                showSessionExpiredDialog();
                            } else {
                                List<UPAYServiceAccountCheck> upayServiceAccountList5 = upayAccountRes.getUPAYServiceAccountCheck();
                                String toastMsg = null;
                                UPAYServiceAccountCheck accountCheck5;
                                if (upayServiceAccountList5 != null && (accountCheck5 = upayServiceAccountList5.get(0)) != null) {
                                    toastMsg = accountCheck5.getMessage();
                                }
                                // Any other failure, including a null message, shows a toast and
                                // closes the screen.
                                Toast.makeText(UpayPlans.this, toastMsg, Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }
                    }
                }) : null);
    }

    /**
     * Looks up a view by id once and reuses it afterwards. A null result is stored too, but
     * because get then returns null, later calls query findViewById again.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels any request still in flight, so its callbacks do not run against a
        // destroyed activity.
        compositeDisposable.dispose();
    }

    /**
     * Shows that the bank account is not linked and opens {@link TokenDetailsActivity}*/
    public final void showAccountNotLinkedDialog() {
        // The dialog is not cancelable, so only the Ok button closes it. That button also opens
        // TokenDetailsActivity on top of this screen, which itself stays open.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.dialog_custom_layout_one_button);
        dialog.setCancelable(false);
        TextView titleTv = dialog.findViewById(R.id.titleTv);
        titleTv.setText("Account not Linked");
        TextView bodyTv = dialog.findViewById(R.id.bodyTv);
        TextView yes = dialog.findViewById(R.id.yes);
        yes.setText("Ok");

        ImageView dialogImage = dialog.findViewById(R.id.iconIv);
        dialogImage.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.ic_error));

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                dialog.cancel();
                startActivity(new Intent(UpayPlans.this, TokenDetailsActivity.class));
            }
        });
        bodyTv.setText("Your bank account is not linked. Link bank account and come back again to complete the booking.");
        dialog.show();
        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        window.setLayout(-1, -2);
    }

    /**
     * Hashes the UTF-8 bytes of the input with SHA-256 and returns the digest as lowercase hex,
     * two characters per byte. If the algorithm is missing, the trace is printed and the builder
     * comes back empty.
     */
    public final StringBuilder sha256Hex(String string) {
        StringBuilder hexBuilder = new StringBuilder();
        try {
            MessageDigest aMessageDigest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
            aMessageDigest.update(bytes);
            byte[] digest = aMessageDigest.digest();
            for (byte digestByte : digest) {
                // Masking with 255 turns the signed byte into 0–255. For example, byte -1 becomes
                // 255 and gives "ff", while byte 10 gives "a", which the loop pads to "0a".
                String hex = Integer.toHexString(255 & digestByte);
                while (hex.length() < 2) {
                    hex = "0" + hex;
                }
                hexBuilder.append(hex);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return hexBuilder;
    }

    /**
     * Execute api
     * {@link ApiService#upayServiceAib} */
    public final void startAibRecharge(String jsonString) {
        //AIB
        FirebaseInstanceId firebaseInstanceId = FirebaseInstanceId.getInstance();
        // The key is built the same way as in checkServiceAccount, and replacing apiService here
        // is what gives submitRecharge its client.
        String key = String.valueOf(sha256Hex(firebaseInstanceId.getToken() + new UserPrefs(this).getUniqueId()));
        apiService = new ApiClient(key).getClient().create(ApiService.class);
        io.reactivex.disposables.CompositeDisposable compositeDisposable = this.compositeDisposable;
        ApiService service = apiService;
        compositeDisposable.add(service != null ? service.upayServiceAIB(jsonString).
                subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableSingleObserver<String>() {
                    @Override
                    public void onError(Throwable error) {
                        // Unlike the account check, a failure here keeps the screen open so
                        // another plan or bank can be tried.
                        BlockingProgressHelper.dismiss();
                        Toast.makeText(UpayPlans.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String s) {
                        BlockingProgressHelper.dismiss();
                        Log.d("insertAib", s);
                        try {
                            // Reads the first entry of the UPAYServiceAIB array. A missing array,
                            // entry or key throws JSONException, which is only printed after the
                            // progress dialog is already gone.
                            JSONObject aizi_res = new JSONObject(s)
                                    .getJSONArray("UPAYServiceAIB")
                                    .getJSONObject(0);
                            // Both Code "OK" and Message "success" are required; every other
                            // combination shows the same generic toast.
                            if ("OK".equals(aizi_res.getString("Code"))) {
                                if ("success".equals(aizi_res.getString("Message"))) {
                                    JSONObject object1 = aizi_res.getJSONArray("Payload").getJSONObject(0);
                                    // Stored for submitRecharge, which sends it once
                                    // AibCardDetails reports a successful payment.
                                    billNo = object1.getString("UPAYServiceBillNo");
                                    Intent intent = new Intent(UpayPlans.this, AibCardDetails.class);
                                    intent.putExtra("reference", object1.getString("reference"));
                                    intent.putExtra("rechargeId", object1.getString("UPAYServiceBillNo"));
                                    intent.putExtra("type", "UPAYSERVICE");
                                    intent.putExtra("service_id", serviceId);
                                    intent.putExtra("service_name", serviceName);
                                    intent.putExtra("user_account", userAccount);
                                    intent.putExtra("value", value);
                                    intent.putExtra("total_amount", afn);
                                    intent.putExtra("bankName", bankName);
                                    // Code 9900 sends this screen's result to the first branch of
                                    // onActivityResult, which needs data with a PaymentStatus
                                    // extra.
                                    startActivityForResult(intent, 9900);
                                } else {
                                    Toast.makeText(UpayPlans.this, "Something is wrong. Try after sometime", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(UpayPlans.this, "Something is wrong. Try after sometime", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }) : null);
    }

    /**
     * Execute api
     * {@link ApiService#upayServiceAzizi} */
    public final void startAziziRecharge(String jsonString) {
        //AZIZI
        FirebaseInstanceId firebaseInstanceId = FirebaseInstanceId.getInstance();
        // Builds a fresh client from the same hashed key. submitRecharge later reuses this client.
        String key = String.valueOf(sha256Hex(firebaseInstanceId.getToken() + new UserPrefs(this).getUniqueId()));
        apiService = new ApiClient(key).getClient().create(ApiService.class);
        io.reactivex.disposables.CompositeDisposable compositeDisposable = this.compositeDisposable;
        ApiService service = apiService;
        compositeDisposable.add(service != null ? service.upayServiceAzizi(jsonString).
                subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableSingleObserver<String>() {
                    @Override
                    public void onError(Throwable error) {
                        BlockingProgressHelper.dismiss();
                        Toast.makeText(UpayPlans.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String s) {
                        BlockingProgressHelper.dismiss();
                        Log.d("insertAzizi", s);
                        try {
                            // Same response shape as the AIB call, but read from the
                            // UPAYServiceAzizi array, and the next screen receives a URL instead
                            // of a reference.
                            JSONObject aizi_res = new JSONObject(s)
                                    .getJSONArray("UPAYServiceAzizi")
                                    .getJSONObject(0);
                            if ("OK".equals(aizi_res.getString("Code"))) {
                                if ("success".equals(aizi_res.getString("Message"))) {
                                    JSONObject object1 = aizi_res.getJSONArray("Payload").getJSONObject(0);
                                    // Kept for submitRecharge, which sends it as UPAYServiceBillNo
                                    // when the 9900 result reports success.
                                    billNo = object1.getString("UPAYServiceBillNo");
                                    Intent intent = new Intent(UpayPlans.this, RegisterAccount.class);
                                    intent.putExtra("Url", object1.getString("URL"));
                                    intent.putExtra("rechargeId", object1.getString("UPAYServiceBillNo"));
                                    intent.putExtra("Flag", "UPAYSERVICE");
                                    intent.putExtra("service_id", serviceId);
                                    intent.putExtra("service_name", serviceName);
                                    intent.putExtra("user_account", userAccount);
                                    intent.putExtra("value", value);
                                    // This screen passes the amount under "AFN", while the AIB
                                    // path passes it as "total_amount".
                                    intent.putExtra("AFN", afn);
                                    startActivityForResult(intent, 9900);
                                } else {
                                    Toast.makeText(UpayPlans.this, "Something is wrong. Try after sometime", Toast.LENGTH_SHORT).show();
                                }
                            } else if ("NOT OK".equals(aizi_res.getString("Code"))) {
                                if ("token not exist".equals(aizi_res.getString("Message"))) {
                                    showAccountNotLinkedDialog();
                                } else {
                                    Toast.makeText(UpayPlans.this, "Something is wrong. Try after sometime", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(UpayPlans.this, "Something is wrong. Try after sometime", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }) : null);
    }

    /**
     * Shows a dialog that cannot be dismissed. Its only button sends the user to LandingActivity.
     */
    public final void showSessionExpiredDialog() {
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("Your session has expired. Please log in again.");
        alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // Overwrites user_name in SecurePrefs with an empty string before the user is sent
                // to LandingActivity.
                new SecurePrefs(UpayPlans.this).putString("user_name", "");
                Intent loginActivity = new Intent(UpayPlans.this, LandingActivity.class);
                loginActivity.setFlags(335577088);
                startActivity(loginActivity);
                // Closing this screen keeps it from staying in the back stack under the landing
                // screen.
                finish();
            }
        });
        Dialog dialog = alertDialogBuilder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Initialize the api {@link #startAibRecharge} or {@link #startAziziRecharge} according to the user selected type */
    public final void startRechargeFlow(String type) {
        // Without a connection only a toast is shown: no progress dialog appears and no request is
        // sent.
        if (ConnectivityCheck.checkNetworkConnection(this)) {
            JSONObject jsonObject = new JSONObject();
            try {
                // The body is built from the fields set in onPayloadSelected, so a plan must have
                // been chosen first.
                jsonObject.put("cst_uniq_id", new UserPrefs(this).getUniqueId());
                jsonObject.put("service_id", serviceId);
                jsonObject.put("service_name", serviceName);
                jsonObject.put("user_account", userAccount);
                jsonObject.put("value", value);
                jsonObject.put("plan_name", planName);
                // The progress dialog is shown here and dismissed by whichever recharge callback
                // runs.
                BlockingProgressHelper.show(this);
                Log.d("insertRechargeParams", jsonObject.toString());
                // Only the exact strings "AZIZI" and "AIB" send a request; any other type sends
                // nothing.
                if (type.equals("AZIZI")) {
                    startAziziRecharge(jsonObject.toString());
                } else if (type.equals("AIB")) {
                    // bankName is set before the request so the AIB success callback can pass it
                    // to AibCardDetails.
                    bankName = "AIB";
                    startAibRecharge(jsonObject.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Start the payment PaymentModeActivity by passing the details {@link PaymentModeActivity} */
    @Override
    public void onPayloadSelected(Payload payload, int position) {
        // Each required value goes through requireNonNull, so a plan without service id, name or
        // account throws NullPointerException before any field is changed.
        String str = payload.getServiceId();
        Objects.requireNonNull(str);
        serviceId = str;
        String str2 = payload.getServiceName();
        Objects.requireNonNull(str2);
        serviceName = str2;
        String account = payload.getAccount();
        Objects.requireNonNull(account);
        userAccount = account;
        List<ProductList> product = payload.getProductList();
        ProductList productItem;
        String value;
        // The position picks the product row within this payload's product list. For example,
        // position 2 reads the third product's value, AFN and key.
        if (product == null || (productItem = product.get(position)) == null) {
            value = null;
        } else {
            value = productItem.getValue();
        }
        // value, AFN and key are all required. If any is missing, the earlier fields keep their
        // new values and the method throws before opening the payment screen.
        Objects.requireNonNull(value);
        this.value = value;
        List<ProductList> product4 = payload.getProductList();
        ProductList productItem4;
        String AFN;
        if (product4 == null || (productItem4 = product4.get(position)) == null) {
            AFN = null;
        } else {
            AFN = productItem4.getAFN();
        }
        Objects.requireNonNull(AFN);
        this.afn = AFN;
        List<ProductList> product5 = payload.getProductList();
        ProductList productItem5;
        String key;
        if (product5 == null || (productItem5 = product5.get(position)) == null) {
            key = null;
        } else {
            key = productItem5.getKey();
        }
        Objects.requireNonNull(key);
        this.planName = key;
        List<ProductList> product6 = payload.getProductList();
        ProductList productItem6;
        String usd;
        // The USD amount is not checked for null, so PaymentModeActivity may receive a null
        // usd_amount.
        if (product6 == null || (productItem6 = product6.get(position)) == null) {
            usd = null;
        } else {
            usd = productItem6.getUSD();
        }
        // Code 9901 sends the chosen bank back to the second branch of onActivityResult. The
        // amount sent is the AFN value just stored.
        startActivityForResult(
                new Intent(UpayPlans.this, PaymentModeActivity.class)
                        .putExtra("serviceType", "UPAY")
                        .putExtra("operator", "UPAYSERVICE")
                        .putExtra("amount", afn)
                        .putExtra("usd_amount", usd)
                        .putExtra("AccountNo", userAccount),
                9901
        );
    }

    /**
     * Check the payment status and will get the banktype from paymentModeActivity and call the api*/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The 9900 branch handles the result of AibCardDetails or RegisterAccount. With no data
        // for 9900, nothing happens, and no toast is shown either.
        if ((requestCode == 9900) && (data != null)) {
            // Only the exact status "Success" submits the recharge; anything else, including a
            // missing extra, shows "Payment Failed".
            if ("Success".equals(data.getStringExtra("PaymentStatus"))) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("cst_uniq_id", new UserPrefs(this).getUniqueId());
                    // billNo comes from the earlier AIB or Azizi response in this same activity
                    // instance.
                    obj.put("UPAYServiceBillNo", billNo);
                } catch (JSONException e) {
                    throw sneakyThrow(e);
                }
                // Progress is shown before submitRecharge, whose callbacks dismiss it.
                BlockingProgressHelper.show(this);
                String jsonObj = obj.toString();
                submitRecharge(jsonObj);
            } else {
                Toast.makeText(this, "Payment Failed", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 9901) {
            // With no data from PaymentModeActivity, no recharge is started.
            if (data != null) {
                String string = data.getStringExtra("bank");
                // A missing bank extra throws NullPointerException here instead of reaching
                // startRechargeFlow.
                Objects.requireNonNull(string);
                startRechargeFlow(string);
            }
        }
    }

    /**
     * call the insert recharge api and call {@link CongratsActivity} according to the api response*/
    public final void submitRecharge(String jsonObject) {
        io.reactivex.disposables.CompositeDisposable compositeDisposable = this.compositeDisposable;
        // Relies on apiService having been set by startAibRecharge or startAziziRecharge before
        // the payment result arrived.
        ApiService service = apiService;
        compositeDisposable.add(service != null ? service.upayServicefinalRequest(jsonObject)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableSingleObserver<String>() {
                    @Override
                    public void onError(Throwable error) {
                        BlockingProgressHelper.dismiss();
                        Toast.makeText(UpayPlans.this, "Something went wrong. Try again.", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String s) {
                        BlockingProgressHelper.dismiss();
                        try {
                            // A missing array, entry or key throws JSONException, which leaves the
                            // screen open with the same message as a network error.
                            JSONObject jsonObject = new JSONObject(s)
                                    .getJSONArray("UPAYServicefinalRequest")
                                    .getJSONObject(0);
                            // Success needs both Code "OK" and this exact Message. Any other reply
                            // still opens CongratsActivity, but with the failure text and Status
                            // "0".
                            if (jsonObject.getString("Code").equals("OK") && jsonObject.getString("Message").equals("Request was successful.")) {
                                Intent intent = new Intent(UpayPlans.this, CongratsActivity.class);
                                intent.putExtra("Message", "Recharge Successfull");
                                intent.putExtra("Status", "1");
                                UpayPlans.this.startActivity(intent);
                            } else {
                                Intent intent = new Intent(UpayPlans.this, CongratsActivity.class);
                                intent.putExtra("Message", "Recharge Failed. If amount is deducted from your account, it will be refunded within 72 hours");
                                intent.putExtra("Status", "0");
                                UpayPlans.this.startActivity(intent);
                            }
                            // The screen closes after either outcome, so the user cannot return
                            // here to pay a second time.
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            BlockingProgressHelper.dismiss();
                            Toast.makeText(UpayPlans.this, "Something went wrong. Try again.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }) : null);
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the same exception object is thrown unchanged.
        // The RuntimeException return type lets callers write throw sneakyThrow(e) to satisfy flow
        // analysis.
        throw (T) thrown;
    }
}
