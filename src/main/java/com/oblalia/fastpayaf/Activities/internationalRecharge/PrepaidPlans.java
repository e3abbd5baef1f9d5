/*
 * Lets the user pick a prepaid plan for an international mobile number and carries the purchase
 * through payment and a final recharge call. onCreate asks the API for the plans of the number in
 * the launching intent and fills a list through RechargePlansAdapter, which hands a tapped plan
 * back to onPlanSelected. That method stores the plan fields and opens the payment mode screen
 * under request 9901. Its result gives the charges and the chosen bank, and onActivityResult posts
 * a request to the matching bank endpoint; an OK reply opens a bank screen under request 9900, and
 * a "Success" status from it triggers the final request keyed by the bill number. The public
 * fields are the state shared between these steps, so each must be filled by the step before, and
 * every network call runs off the main thread, reports on it and is tracked in compositeDisposable
 * so onDestroy can cancel it.
 */
package com.oblalia.fastpayaf.Activities.internationalRecharge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.progress.BlockingProgressHelper;
import app.di.plans.PlanSelectListener;
import app.network.api.ApiClient;
import app.network.api.ApiService;
import app.recharge.RechargePlansAdapter;
import app.resources.ResourceIds;
import app.user.UserPrefs;

import com.oblalia.fastpayaf.Activities.Aib.AibCardDetails;
import com.oblalia.fastpayaf.Activities.CongratsActivity;
import com.oblalia.fastpayaf.Activities.MoneyTransfer.RegisterAccount;
import com.oblalia.fastpayaf.Activities.final_payment.PaymentModeActivity;
import com.oblalia.fastpayaf.R;
import com.oblalia.fastpayaf.network.model.RechargePlans.InternationalNumberDetail;
import com.oblalia.fastpayaf.network.model.RechargePlans.Payload;
import com.oblalia.fastpayaf.network.model.RechargePlans.ProductList;
import com.oblalia.fastpayaf.network.model.RechargePlans.RechargePlans;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.List;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import kotlin.jvm.internal.Intrinsics;

/**
 * Screen for paying for an international recharge
 */
public final class PrepaidPlans extends AppCompatActivity implements PlanSelectListener {
    /**
     * MSISDN of the recipient
     */
    public String number;
    /**
     * Service id of the chosen plan's payload, copied in onPlanSelected and sent as ServiceId.
     */
    public String serviceId;
    public String serviceName;
    public String countryName;
    /**
     * USD figure of the chosen product, passed to the payment screen and sent as usd_amount.
     */
    public String usdAmount;
    /**
     * Key of the chosen product; it goes to the payment screen as amount and to the bank request
     * as recharge_plan.
     */
    public String amount;
    /**
     * Value of the selected plan
     */
    public String rechargeAmt;
    /**
     * Whole INTRECDetails reply parsed by Gson; the title views and the adapter read from it.
     */
    public RechargePlans rechargePlans;
    /**
     * Total amount returned by the payment mode screen
     * @see com.oblalia.fastpayaf.Activities.final_payment.PaymentModeActivity
     */
    public String totalAmount;
    /**
     * Percentage charge returned by the payment mode screen under request 9901.
     */
    public String chargePercentage;
    /**
     * Flat charge returned by the payment mode screen under request 9901.
     */
    public String flatCharges;
    /**
     * Stays empty unless the payment screen picks the AIB bank; it is forwarded to the card
     * screen.
     */
    public String bankName = "";
    /**
     * bill number of the current recharge request
     */
    public String IntRchBillNo;
    /**
     * Reference from the AIB reply, forwarded to AibCardDetails.
     */
    public String reference;
    /**
     * Map from view id to view used by _$_findCachedViewById; created lazily on first lookup.
     */
    public HashMap _$_findViewCache;
    /**
     * Built in onCreate; while it is null, every request method ends by throwing from its
     * checkNotNull.
     */
    public ApiService apiService;
    /**
     * Holds the observer of each request so onDestroy can cancel all requests still in flight.
     */
    public final io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

    @Override
    public void attachBaseContext(Context newBase) {
        // checkNotNullParameter throws if the framework passes null. attachBaseContext runs before
        // onCreate, so the ViewPump wrapper is in place when setContentView inflates the layout.
        Intrinsics.checkNotNullParameter(newBase, "newBase");
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
    }

    /**
     * initiate the flow for AIB bank from the API
     * @param jsonObject JSON string of the request parameters
     */
    public final void initiateAibRecharge(String jsonObject) {
        // Posts the body built in onActivityResult to the AIB endpoint. Each nested null check
        // only builds the chain further; if apiService is null, observer stays null and the
        // checkNotNull at the end throws.
        io.reactivex.disposables.CompositeDisposable disposables = this.compositeDisposable;
        ApiService service = this.apiService;
        io.reactivex.observers.DisposableSingleObserver<String> observer = null;
        if (service != null) {
            io.reactivex.Single<String> request = service.intRecRequestAib(jsonObject);
            if (request != null) {
                // Network work runs on the io scheduler and the callbacks on the main thread,
                // which the Toast and startActivityForResult calls below need.
                io.reactivex.Single<String> subscribedOn = request.subscribeOn(io.reactivex.schedulers.Schedulers.io());
                if (subscribedOn != null) {
                    io.reactivex.Single<String> observedOn = subscribedOn.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                    if (observedOn != null) {
                        observer = new io.reactivex.observers.DisposableSingleObserver<String>() {
                            @Override
                            public void onSuccess(String response) {
                                Intrinsics.checkNotNullParameter(response, "s");
                                // The blocking progress shown before this call is dismissed first
                                // so it disappears on every outcome of the reply.
                                BlockingProgressHelper.dismiss();

                                try {
                                    // The reply holds its result as the first element of the
                                    // INTRECRequestAIB array; a missing key, an empty array or a
                                    // missing field throws JSONException, caught below.
                                    JSONObject result = new JSONObject(response)
                                            .getJSONArray("INTRECRequestAIB")
                                            .getJSONObject(0);
                                    if (result.getString("Code").equals("OK")) {

                                        JSONObject jObj = result.getJSONArray("Payload").getJSONObject(0);
                                        // IntRchBillNo is kept on the activity because
                                        // onActivityResult needs it to build the final request
                                        // once request 9900 returns.
                                        PrepaidPlans.this.IntRchBillNo = jObj.getString("IntRchBillNo");
                                        PrepaidPlans.this.reference = jObj.getString("reference");

                                        Intent intent = new Intent((Context) PrepaidPlans.this, AibCardDetails.class);
                                        intent.putExtra("reference", PrepaidPlans.this.reference);
                                        intent.putExtra("IntRchBillNo", PrepaidPlans.this.IntRchBillNo);
                                        // The card screen gets the fee figures the payment mode
                                        // screen returned, plus bankName, which onActivityResult
                                        // set before calling this method.
                                        intent.putExtra("type", "INTRECH");
                                        intent.putExtra("Flag", "INTRECH");
                                        intent.putExtra("chargePercentage", PrepaidPlans.this.chargePercentage);
                                        intent.putExtra("total_amount", PrepaidPlans.this.totalAmount);
                                        intent.putExtra("flat", PrepaidPlans.this.flatCharges);
                                        intent.putExtra("recharge_amount", PrepaidPlans.this.rechargeAmt);
                                        intent.putExtra("bankName", PrepaidPlans.this.bankName);
                                        // 9900 is the code onActivityResult watches for the bank
                                        // payment outcome; the AZIZI path uses it too, so both
                                        // banks end in the same final request.
                                        PrepaidPlans.this.startActivityForResult(intent, 9900);

                                    } else {
                                        // Any Code other than OK shows the server's Message and
                                        // leaves the user on the plan list to choose again.
                                        Toast.makeText(PrepaidPlans.this, result.getString("Message"), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    // A malformed reply is only logged; the user stays on this
                                    // screen with no message.
                                    e.printStackTrace();
                                    BlockingProgressHelper.dismiss();
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                Intrinsics.checkNotNullParameter(e, "e");
                                BlockingProgressHelper.dismiss();
                                // Network or HTTP failures land here; 0 is Toast.LENGTH_SHORT and
                                // the user stays on the plan list.
                                Toast.makeText(PrepaidPlans.this, "Something went wrong. Try again.", 0).show();
                            }
                        };
                        observedOn.subscribeWith(observer);
                    }
                }
            }
        }
        // Adding the observer ties the request to the activity's lifetime so onDestroy can cancel
        // it; checkNotNull throws when the chain above was never built.
        Intrinsics.checkNotNull(observer);
        disposables.add(observer);
    }

    /**
     * initiate the flow for AZIZI bank from the API
     * @param jsonObject JSON string of the request parameters
     */
    public final void initiateAziziRecharge(String jsonObject) {
        // Same chain as initiateAibRecharge but against the AZIZI endpoint, whose reply carries a
        // URL instead of a reference.
        io.reactivex.disposables.CompositeDisposable disposables = this.compositeDisposable;
        ApiService service = this.apiService;
        io.reactivex.observers.DisposableSingleObserver<String> observer = null;
        if (service != null) {
            io.reactivex.Single<String> request = service.intrecRequestAzizi(jsonObject);
            if (request != null) {
                io.reactivex.Single<String> subscribedOn = request.subscribeOn(io.reactivex.schedulers.Schedulers.io());
                if (subscribedOn != null) {
                    io.reactivex.Single<String> observedOn = subscribedOn.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                    if (observedOn != null) {
                        observer = new io.reactivex.observers.DisposableSingleObserver<String>() {
                            @Override
                            public void onSuccess(String response) {
                                Intrinsics.checkNotNullParameter(response, "s");
                                BlockingProgressHelper.dismiss();

                                try {
                                    // The result is the first element of the INTRECRequestAzizi
                                    // array; parsing errors fall to the catch below.
                                    JSONObject result = new JSONObject(response)
                                            .getJSONArray("INTRECRequestAzizi")
                                            .getJSONObject(0);
                                    if (result.getString("Code").equals("OK")) {

                                        JSONObject jObj = result
                                                .getJSONArray("Payload")
                                                .getJSONObject(0);
                                        // Only a payload carrying URL moves on: the bill number is
                                        // stored for the final request and RegisterAccount opens
                                        // on that URL under request 9900. Without URL nothing else
                                        // happens after the progress is dismissed.
                                        if (jObj.has("URL")) {

                                            PrepaidPlans.this.IntRchBillNo = jObj.getString("IntRchBillNo");
                                            Intent intent = new Intent((Context) PrepaidPlans.this, RegisterAccount.class);
                                            intent.putExtra("Url", jObj.getString("URL"));
                                            intent.putExtra("Flag", "InternationalRecharge");
                                            PrepaidPlans.this.startActivityForResult(intent, 9900);

                                        }

                                    } else {
                                        Toast.makeText(PrepaidPlans.this, result.getString("Message"), Toast.LENGTH_SHORT).show();
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    BlockingProgressHelper.dismiss();
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                Intrinsics.checkNotNullParameter(e, "e");
                                BlockingProgressHelper.dismiss();
                                Toast.makeText(PrepaidPlans.this, "Something went wrong. Try again.", 0).show();
                            }
                        };
                        observedOn.subscribeWith(observer);
                    }
                }
            }
        }
        Intrinsics.checkNotNull(observer);
        disposables.add(observer);
    }

    /**
     * submit the final recharge request for the paid bill
     * @param jsonObject JSON string of the request parameters
     */
    public final void submitFinalRecharge(String jsonObject) {
        // Sends the bill number once a bank screen has reported Success under request 9900; the
        // body is {"IntRchBillNo": ...} built in onActivityResult.
        io.reactivex.disposables.CompositeDisposable disposables = this.compositeDisposable;
        ApiService service = this.apiService;
        io.reactivex.observers.DisposableSingleObserver<String> observer = null;
        if (service != null) {
            io.reactivex.Single<String> request = service.intrecFinalRequest(jsonObject);
            if (request != null) {
                io.reactivex.Single<String> subscribedOn = request.subscribeOn(io.reactivex.schedulers.Schedulers.io());
                if (subscribedOn != null) {
                    io.reactivex.Single<String> observedOn = subscribedOn.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                    if (observedOn != null) {
                        observer = new io.reactivex.observers.DisposableSingleObserver<String>() {
                            @Override
                            public void onSuccess(String response) {
                                Activity activity;
                                Intrinsics.checkNotNullParameter(response, "s");
                                BlockingProgressHelper.dismiss();

                                try {
                                    // The result is the first element of the INTRECfinalRequest
                                    // array.
                                    JSONObject jObj = new JSONObject(response).getJSONArray("INTRECfinalRequest").getJSONObject(0);
                                    // Success needs both Code OK and this exact Message text; Code
                                    // OK with any other message counts as a failure.
                                    if (jObj.getString("Code").equals("OK") && jObj.getString("Message").equals("Request was successful.")) {

                                        // Both outcomes open CongratsActivity; this branch passes
                                        // Status "1" with the success text.
                                        Intent intent = new Intent((Context) PrepaidPlans.this, CongratsActivity.class);
                                        intent.putExtra("Message", "Recharge Successfull");
                                        intent.putExtra("Status", "1");
                                        PrepaidPlans.this.startActivity(intent);
                                        activity = (Activity) PrepaidPlans.this;

                                    } else {
                                        // The failure branch passes Status "0" with the refund
                                        // notice.
                                        Intent intent = new Intent((Context) PrepaidPlans.this, CongratsActivity.class);
                                        intent.putExtra("Message", "Recharge Failed. If amount is deducted from your account, it will be refunded within 72 hours");
                                        intent.putExtra("Status", "0");
                                        PrepaidPlans.this.startActivity(intent);
                                        activity = (Activity) PrepaidPlans.this;

                                    }

                                    // This screen finishes after either outcome, so going back
                                    // from the result screen does not return to the plan list.
                                    activity.finish();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    BlockingProgressHelper.dismiss();
                                    // A reply that cannot be parsed shows a toast but leaves this
                                    // screen open.
                                    Toast.makeText(PrepaidPlans.this, "Something went wrong. Try again.", Toast.LENGTH_SHORT).show();
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                Intrinsics.checkNotNullParameter(e, "e");
                                BlockingProgressHelper.dismiss();
                                // A network failure leaves this screen open with a toast; the bill
                                // number stays stored.
                                Toast.makeText(PrepaidPlans.this, "Something went wrong. Try again.", Toast.LENGTH_SHORT).show();
                            }
                        };
                        observedOn.subscribeWith(observer);
                    }
                }
            }
        }
        Intrinsics.checkNotNull(observer);
        disposables.add(observer);
    }

    /**
     * Looks a view up once per id and serves later lookups from _$_findViewCache.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        // The int id is boxed as the map key. A null from findViewById is stored but still counts
        // as a miss, so the next call looks it up again.
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    // pay for the selected plan
    @Override
    public void onPlanSelected(Payload payload, int position) {
        // position indexes payload.getProductList(), both supplied by RechargePlansAdapter. Value,
        // usd and key come from that product, while account, service and country come from the
        // payload itself.
        Intrinsics.checkNotNullParameter(payload, "payload");
        String value = ((ProductList) payload.getProductList().get(position)).getValue();
        // Each checkNotNullExpressionValue throws if its getter returned null, so a product or
        // payload missing a field stops the selection before any screen opens.
        Intrinsics.checkNotNullExpressionValue(value, "payload.productList[position].value");
        // rechargeAmt holds the product value, later sent as som_amount.
        this.rechargeAmt = value;
        value = payload.getAccount();
        Intrinsics.checkNotNullExpressionValue(value, "payload.account");
        this.number = value;
        value = payload.getServiceId();
        Intrinsics.checkNotNullExpressionValue(value, "payload.serviceId");
        this.serviceId = value;
        value = payload.getServiceName();
        Intrinsics.checkNotNullExpressionValue(value, "payload.serviceName");
        this.serviceName = value;
        value = payload.getCountryName();
        Intrinsics.checkNotNullExpressionValue(value, "payload.countryName");
        this.countryName = value;
        value = ((ProductList) payload.getProductList().get(position)).getUsd();
        Intrinsics.checkNotNullExpressionValue(value, "payload.productList[position].usd");
        this.usdAmount = value;
        value = ((ProductList) payload.getProductList().get(position)).getKey();
        Intrinsics.checkNotNullExpressionValue(value, "payload.productList[position].key");
        // amount holds the product key, later sent as recharge_plan.
        this.amount = value;
        // serviceType and operator are both INTREC; amount and usd_amount give the payment screen
        // the product's figures.
        Intent intent = new Intent((Context) this, PaymentModeActivity.class).putExtra("serviceType", "INTREC").putExtra("operator", "INTREC").putExtra("amount", ((ProductList) payload.getProductList().get(position)).getKey()).putExtra("usd_amount", this.usdAmount);
        // 9901 routes the payment screen's answer to the branch of onActivityResult that builds
        // the bank request.
        startActivityForResult(intent.putExtra("AccountNo", payload.getAccount()), 9901);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routing depends on requestCode and on data being present; results that arrive without
        // data do nothing.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9900) {
            if (data != null) {
                // areEqual treats a missing PaymentStatus as unequal, so it ends in the Payment
                // Failed toast.
                if (Intrinsics.areEqual(data.getStringExtra("PaymentStatus"), "Success")) {

                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("IntRchBillNo", this.IntRchBillNo);
                    } catch (JSONException e) {
                        // put only throws JSONException for a null name or a non-finite number,
                        // neither of which occurs here, so it is rethrown unchecked.
                        throw new RuntimeException(e);
                    }
                    // The progress is shown before the request and dismissed in each callback of
                    // submitFinalRecharge.
                    BlockingProgressHelper.show(this);
                    this.submitFinalRecharge(obj.toString());

                } else {
                    Toast.makeText(this, "Payment Failed", Toast.LENGTH_SHORT).show();
                }
            }
        } else {

            if (requestCode == 9901) {
                if (data != null) {

                    // getStringExtra returns null for a missing extra and the checks then throw,
                    // so the payment screen must return totalamt, percentageCharge and
                    // flat_charge.
                    String extra = data.getStringExtra("totalamt");
                    Intrinsics.checkNotNull(extra);
                    this.totalAmount = extra;
                    extra = data.getStringExtra("percentageCharge");
                    Intrinsics.checkNotNullExpressionValue(extra, "data.getStringExtra(\"percentageCharge\")");
                    this.chargePercentage = extra;

                    extra = data.getStringExtra("flat_charge");
                    Intrinsics.checkNotNullExpressionValue(extra, "data.getStringExtra(\"flat_charge\")");
                    this.flatCharges = extra;

                    // Body for the bank request, built from the plan stored by onPlanSelected and
                    // the charges just returned.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("cst_uniq_id", new UserPrefs(this).getUniqueId());

                        // Each null check throws UninitializedPropertyAccessException naming the
                        // property if onPlanSelected has not filled it.
                        String field = this.number;
                        if (field == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("number");
                        }

                        jsonObject.put("recharge_mobile_no", field);
                        field = this.serviceId;
                        if (field == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("ServiceId");
                        }

                        jsonObject.put("ServiceId", field);
                        field = this.serviceName;
                        if (field == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("ServiceName");
                        }

                        jsonObject.put("ServiceName", field);
                        field = this.countryName;
                        if (field == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("CountryName");
                        }

                        jsonObject.put("CountryName", field);
                        field = this.amount;
                        if (field == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("amount");
                        }

                        // recharge_plan gets the product key held in amount, while som_amount
                        // below gets the product value held in rechargeAmt; a product with key K
                        // and value V yields recharge_plan K and som_amount V.
                        jsonObject.put("recharge_plan", field);

                        field = this.chargePercentage;
                        if (field == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("chargePercentage");
                        }

                        jsonObject.put("chargePercentage", field);
                        field = this.flatCharges;
                        if (field == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("flat_charges");
                        }

                        jsonObject.put("flat_charges", field);
                        field = this.rechargeAmt;
                        if (field == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rechargeAmt");
                        }

                        jsonObject.put("som_amount", field);
                        field = this.usdAmount;
                        if (field == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("usd_amount");
                        }

                        jsonObject.put("usd_amount", field);
                        // afn_amount is always sent as "0".
                        jsonObject.put("afn_amount", "0");
                        field = this.totalAmount;
                        if (field == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("totalAmount");
                        }

                        // paidAmount is the totalamt returned by the payment screen.
                        jsonObject.put("paidAmount", field);
                        Log.d("serviceCharge", jsonObject.toString());
                        // The progress is shown before the bank is chosen; each bank method
                        // dismisses it in its callbacks.
                        BlockingProgressHelper.show(this);
                        String bank = data.getStringExtra("bank");
                        // The bank extra picks the endpoint; bankName is set only here because
                        // initiateAibRecharge forwards it to the card screen.
                        if (Intrinsics.areEqual(bank, "AIB")) {
                            this.bankName = "AIB";
                            String body = jsonObject.toString();
                            Intrinsics.checkNotNullExpressionValue(body, "jsonObject.toString()");
                            this.initiateAibRecharge(body);
                        } else if (Intrinsics.areEqual(data.getStringExtra("bank"), "AZIZI")) {
                            String body = jsonObject.toString();
                            Intrinsics.checkNotNullExpressionValue(body, "jsonObject.toString()");
                            this.initiateAziziRecharge(body);
                        }

                    } catch (JSONException e) {
                        // A JSON failure while building the body only logs, and no request is
                        // sent.
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_prepaid_plans);

        // apiService must exist before loadRechargePlans below, which otherwise throws from its
        // checkNotNull.
        this.apiService = (new ApiClient()).getClient().create(ApiService.class);
        TextView titleView = (TextView) this._$_findCachedViewById(ResourceIds.titleTv);
        Intrinsics.checkNotNullExpressionValue(titleView, "titleTv");

        StringBuilder sb = new StringBuilder();
        // The title joins the code and number extras after a plus sign; code 93 and number
        // 700123456 show "+93700123456".
        sb.append("Select plans available on +").append(this.getIntent().getStringExtra("code"));
        sb.append(this.getIntent().getStringExtra("number"));
        titleView.setText(sb.toString());
        // The progress stays up until loadRechargePlans gets an answer.
        BlockingProgressHelper.show(this);
        // The body is built by string concatenation; the same extras give
        // {"mobile":"93700123456"}, with no plus sign.
        String request = "{\"mobile\":\"" + this.getIntent().getStringExtra("code") + this.getIntent().getStringExtra("number") + "\"}";
        this.loadRechargePlans(request);
        ((ImageView) this._$_findCachedViewById(ResourceIds.backButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The back button simply closes this screen.
                PrepaidPlans.this.finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels every request still in flight so no callback reaches this destroyed
        // activity; the composite also disposes anything added to it afterwards.
        this.compositeDisposable.dispose();
    }

    public final RechargePlans getRechargePlans() {
        return this.rechargePlans;
    }

    /**
     * initiate the API call to fetch plans
     * @param jsonObject JSON string of the request parameters
     */
    public final void loadRechargePlans(String jsonObject) {
        // Requests the plans for the number; the reply fills the title views and the list, or
        // closes the screen when the number is refused.
        io.reactivex.disposables.CompositeDisposable disposables = this.compositeDisposable;
        ApiService service = this.apiService;
        io.reactivex.observers.DisposableSingleObserver<String> observer = null;
        if (service != null) {
            io.reactivex.Single<String> request = service.INTRECDetails(jsonObject);
            if (request != null) {
                io.reactivex.Single<String> subscribedOn = request.subscribeOn(io.reactivex.schedulers.Schedulers.io());
                if (subscribedOn != null) {
                    io.reactivex.Single<String> observedOn = subscribedOn.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                    if (observedOn != null) {
                        observer = new io.reactivex.observers.DisposableSingleObserver<String>() {
                            @Override
                            public void onSuccess(String response) {
                                Intrinsics.checkNotNullParameter(response, "s");
                                BlockingProgressHelper.dismiss();
                                // The raw reply is written to the log under the
                                // internationalNumDetails tag.
                                Log.d("internationalNumDetails", response);

                                try {
                                    JSONObject jObj = new JSONObject(response).getJSONArray("INTRECDetails").getJSONObject(0);
                                    // The result is the first element of the INTRECDetails array;
                                    // the list is shown only for Code OK with this exact Message.
                                    if (Intrinsics.areEqual(jObj.getString("Code"), "OK") && Intrinsics.areEqual(jObj.getString("Message"), "Request was successful.")) {
                                        // Reading Payload here acts as a check: if it is missing
                                        // or empty, JSONException is thrown and the view setup
                                        // below is skipped.
                                        jObj.getJSONArray("Payload").getJSONObject(0);
                                        // Gson parses the whole reply, not just jObj, into
                                        // RechargePlans, and the result is kept for the adapter
                                        // and the views.
                                        PrepaidPlans.this.setRechargePlans((new Gson()).fromJson(response, RechargePlans.class));
                                        TextView telecomView = (TextView) PrepaidPlans.this._$_findCachedViewById(ResourceIds.telecomTv);
                                        Intrinsics.checkNotNullExpressionValue(telecomView, "telecomTv");
                                        RechargePlans plans = PrepaidPlans.this.getRechargePlans();
                                        // The chain reads the first payload of the first detail; a
                                        // null at any link leaves serviceName null, and
                                        // setText(null) shows empty text.
                                        String serviceName = null;
                                        if (plans != null) {
                                            List<InternationalNumberDetail> details = plans.getInternationalNumberDetails();
                                            if (details != null) {
                                                InternationalNumberDetail detail = details.get(0);
                                                if (detail != null) {
                                                    List<Payload> payloads = detail.getPayload();
                                                    if (payloads != null) {
                                                        Payload first = payloads.get(0);
                                                        if (first != null) {
                                                            serviceName = first.getServiceName();
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        telecomView.setText(serviceName);

                                        TextView countryView = (TextView) PrepaidPlans.this._$_findCachedViewById(ResourceIds.countryTv);
                                        Intrinsics.checkNotNullExpressionValue(countryView, "countryTv");
                                        RechargePlans mobileDetailsResponse = PrepaidPlans.this.getRechargePlans();
                                        // Same chain as above, reading the country name from the
                                        // first payload.
                                        String countryName = null;
                                        if (mobileDetailsResponse != null) {
                                            List<InternationalNumberDetail> details = mobileDetailsResponse.getInternationalNumberDetails();
                                            if (details != null) {
                                                InternationalNumberDetail detail = details.get(0);
                                                if (detail != null) {
                                                    List<Payload> payloads = detail.getPayload();
                                                    if (payloads != null) {
                                                        Payload first = payloads.get(0);
                                                        if (first != null) {
                                                            countryName = first.getCountryName();
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        countryView.setText(countryName);

                                        RecyclerView recyclerView = (RecyclerView) PrepaidPlans.this._$_findCachedViewById(ResourceIds.recyclerView);
                                        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                                        // A vertical LinearLayoutManager is set before the adapter
                                        // so the rows can be laid out.
                                        recyclerView.setLayoutManager(new LinearLayoutManager((Context) PrepaidPlans.this));

                                        recyclerView = (RecyclerView) PrepaidPlans.this._$_findCachedViewById(ResourceIds.recyclerView);
                                        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                                        // The activity is passed as both Context and
                                        // PlanSelectListener, so a tapped plan comes back into
                                        // onPlanSelected.
                                        recyclerView.setAdapter(new RechargePlansAdapter(PrepaidPlans.this.getRechargePlans(), PrepaidPlans.this, PrepaidPlans.this));

                                    } else if (!Intrinsics.areEqual(jObj.getString("Code"), "OK")) {
                                        Toast.makeText(PrepaidPlans.this, "Please check country code and mobile number.", Toast.LENGTH_SHORT).show();
                                        PrepaidPlans.this.finish();
                                    }
                                } catch (JSONException e) {
                                    // A reply that cannot be parsed is only logged, leaving the
                                    // screen open with no plans.
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                Intrinsics.checkNotNullParameter(e, "e");
                                BlockingProgressHelper.dismiss();
                                // A failed request shows the exception's message and closes the
                                // screen.
                                Toast.makeText(PrepaidPlans.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                                PrepaidPlans.this.finish();
                            }
                        };
                        observedOn.subscribeWith(observer);
                    }
                }
            }
        }
        // As in the other request methods, this throws if apiService was null and the chain was
        // never built.
        Intrinsics.checkNotNull(observer);
        disposables.add(observer);
    }

    public final void setRechargePlans(RechargePlans rechargePlans) {
        this.rechargePlans = rechargePlans;
    }
}
