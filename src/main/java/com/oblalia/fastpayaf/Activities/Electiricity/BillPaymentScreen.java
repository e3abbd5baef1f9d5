/*
 * Shows an electricity bill passed in by intent extras and runs a multi-step payment. Proceed
 * opens a payment-mode screen for request 1001, whose "bank" choice sends the flow to
 * submitAibPayment or submitAziziPayment. Each asks the view model for a bill request and, on an
 * "OK"/"success" answer, opens a gateway screen for request 1002. A successful 1002 result becomes
 * a JSON body for processPayment, which calls the token endpoint through RxJava and ends on
 * CongratsActivity or an error dialog. The fields amount, totalAmount and bankName carry state
 * between these steps, and disposables holds the Rx subscription until onDestroy.
 */
package com.oblalia.fastpayaf.Activities.Electiricity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.oblalia.fastpayaf.Activities.Aib.AibCardDetails;
import com.oblalia.fastpayaf.Activities.CongratsActivity;
import com.oblalia.fastpayaf.Activities.MoneyTransfer.RegisterAccount;
import com.oblalia.fastpayaf.Activities.final_payment.PaymentModeActivity;
import com.oblalia.fastpayaf.R;
import com.oblalia.fastpayaf.Widgets.CustomDialog;
import com.oblalia.fastpayaf.network.model.Electricity.DABSBillRequestAziziRes;
import com.oblalia.fastpayaf.network.model.Electricity.DABSBillrequestAIBRes;

import app.resources.ResourceIds;
import app.network.api.ApiClient;
import app.network.api.ApiService;
import app.dialogs.progress.BlockingProgressHelper;
import app.core.common.utils.resource.Resource;
import app.di.billpayment.BillPaymentBaseActivity;
import app.user.UserPrefs;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import okhttp3.ResponseBody;

public final class BillPaymentScreen extends BillPaymentBaseActivity {
    /**
     * Set to "" once in the constructor and never reassigned; together with paidAmount and flat,
     * it is forwarded unchanged as an extra to the gateway screens.
     */
    public final String chargePercentage;
    public final String paidAmount;
    public final String flat;
    /**
     * Resolved on the first getViewModel call, so the view model comes from this activity's store
     * only once the activity exists.
     */
    public final Lazy viewModel;
    public String bankName;

    public final BillPaymentViewModel getViewModel() {
        return (BillPaymentViewModel) viewModel.getValue();
    }

    /**
     * Filled from the "totalamt" extra of a 1001 result. It is sent to AibCardDetails as
     * "total_amount" and, after a 1002 result, as "paidAmount" in the processPayment body.
     */
    public String totalAmount = "";


    /**
     * Maps a view id to the view found for it; _$_findCachedViewById fills it lazily.
     */
    public HashMap _$_findViewCache;

    public final CompositeDisposable disposables = new CompositeDisposable();

    public ApiService apiService;

    /**
     * Parsed from the "BillAmount" extra in onCreate. It drives the 20000 limit check, the button
     * label and every "payAmt" field.
     */
    public float amount;

    /**
     * The store and factory providers are only invoked when ViewModelLazy is first read, so
     * building them in the constructor does not touch the activity before it is attached.
     */
    public BillPaymentScreen() {
        DefaultViewModelFactoryProvider factoryProvider = new DefaultViewModelFactoryProvider(this);
        viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(BillPaymentViewModel.class), new ViewModelStoreProvider(this), factoryProvider);
        chargePercentage = "";
        paidAmount = "";
        flat = "";
        bankName = "";
    }

    /**
     * Looks each id up with findViewById at most once while it is found. A null result is stored
     * as null, so a missing view is looked up again on the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    // 1001: payment mode chosen, 1002: gateway payment finished
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK (-1) results are handled; a cancelled or failed child screen leaves this
        // screen unchanged.
        if (resultCode == -1) {
            // Request codes other than 1001 and 1002 fall through and are ignored.
            if (requestCode != 1001) {
                if (requestCode == 1002) {
                    // Throws a NullPointerException if the child finished with RESULT_OK but
                    // returned no intent.
                    Intrinsics.checkNotNull(intent);
                    // Only the exact string "Success" counts as paid; a missing or different
                    // "PaymentStatus" shows the failure toast.
                    if (Intrinsics.areEqual(intent.getStringExtra("PaymentStatus"), "Success")) {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("BillNo", intent.getStringExtra("DABSBillNo"));
                            // String.valueOf on a float gives a decimal form. For example,
                            // BillAmount "1500" becomes amount 1500.0f and payAmt "1500.0".
                            jsonObject.put("payAmt", String.valueOf(this.amount));
                            // chargePercentage and flat_charges are read from the returned intent
                            // here, not from the fields of the same names.
                            jsonObject.put("chargePercentage", intent.getStringExtra("chargePercentage"));
                            jsonObject.put("paidAmount", this.totalAmount);
                            jsonObject.put("flat_charges", intent.getStringExtra("flat"));
                            Log.d("finalDabsParam", jsonObject.toString());
                            String params = jsonObject.toString();
                            processPayment(params);
                            return;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    Toast.makeText(this, "Payment Failed", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            }

            // Request 1001: the payment-mode screen returned the user's bank choice.
            Intrinsics.checkNotNull(intent);
            String stringExtra;
            // The "AIB" and "APS" values share submitAibPayment; the chosen value is kept in
            // bankName and sent as "gatewayBank".
            if (intent.hasExtra("bank") && Intrinsics.areEqual(intent.getStringExtra("bank"), "AIB")) {
                stringExtra = "AIB";
            } else if (intent.hasExtra("bank") && Intrinsics.areEqual(intent.getStringExtra("bank"), "APS")) {
                stringExtra = "APS";
            } else {
                // "AZIZI" takes its own request path. A missing or unrecognised "bank" value
                // returns without doing anything.
                if (intent.hasExtra("bank") && Intrinsics.areEqual(intent.getStringExtra("bank"), "AZIZI")) {
                    bankName = "AZIZI";
                    String aziziTotal = intent.getStringExtra("totalamt");
                    // Throws if the mode screen returned no "totalamt", before any request is
                    // sent.
                    Intrinsics.checkNotNull(aziziTotal);
                    totalAmount = aziziTotal;
                    submitAziziPayment();
                }
                return;
            }
            String total = intent.getStringExtra("totalamt");
            Intrinsics.checkNotNull(total);
            totalAmount = total;
            // bankName must be set before submitAibPayment runs, because that method reads it into
            // the request body.
            bankName = stringExtra;
            submitAibPayment();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before ButterKnife.bind and the cached view lookups below, or
        // they would find no views.
        setContentView(R.layout.activity_bill_payment_screen);
        ButterKnife.bind(this);
        getIntent();
        ((TextView) _$_findCachedViewById(ResourceIds.billAmount)).setText(getIntent().getStringExtra("BillAmount"));
        ((TextView) _$_findCachedViewById(ResourceIds.date)).setText(getIntent().getStringExtra("Date"));
        ((TextView) _$_findCachedViewById(ResourceIds.name)).setText(getIntent().getStringExtra("Name"));
        ((TextView) _$_findCachedViewById(ResourceIds.address)).setText(getIntent().getStringExtra("Address"));
        ((TextView) _$_findCachedViewById(ResourceIds.accountNo)).setText(getIntent().getStringExtra("AccountNo"));
        ((ImageView) _$_findCachedViewById(ResourceIds.backBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BillPaymentScreen.this.finish();
            }
        });
        // processPayment requires this client and checks it for null, so it must be built here
        // before any 1002 result arrives.
        this.apiService = new ApiClient().getClient().create(ApiService.class);

        String stringExtra = getIntent().getStringExtra("BillAmount");
        // Float.parseFloat throws a NullPointerException if "BillAmount" is missing and a
        // NumberFormatException if it is not numeric, so the screen fails on creation.
        this.amount = Float.parseFloat(stringExtra);

        MaterialButton materialButton = (MaterialButton) _$_findCachedViewById(ResourceIds.proceedBtn);
        // Shows the float form, e.g. "Proceed to pay 1500.0 AFN".
        materialButton.setText("Proceed to pay " + this.amount + " AFN");
        ((MaterialButton) _$_findCachedViewById(ResourceIds.proceedBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The check is strictly greater-than: 20000 itself is allowed, while 20000.5 shows
                // the limit toast.
                if (BillPaymentScreen.this.amount > 20000) {
                    Toast.makeText(BillPaymentScreen.this, "Maxmimum 20,000 AFN bill can be paid", Toast.LENGTH_SHORT).show();
                } else {
                    // Forwards the original "BillAmount" string rather than the parsed amount; the
                    // mode screen answers through onActivityResult with request 1001.
                    BillPaymentScreen.this.startActivityForResult(new Intent(BillPaymentScreen.this,
                            PaymentModeActivity.class)
                            .putExtra("AccountNo", BillPaymentScreen.this.getIntent().getStringExtra("AccountNo"))
                            .putExtra("amount", BillPaymentScreen.this.getIntent().getStringExtra("BillAmount"))
                            .putExtra("operator", "DABS").putExtra("serviceType", "Electicity"), 1001);
                }
            }
        });
        ((ImageView) _$_findCachedViewById(ResourceIds.backBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BillPaymentScreen.this.finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels an in-flight processPayment call, so its onSuccess or onError cannot
        // open dialogs or activities after destruction.
        this.disposables.dispose();
    }

    /**
     * Builds the bill request body with the user's id and mobile from UserPrefs and bankName as
     * "gatewayBank". It then observes the view model's result for as long as this activity's
     * lifecycle is active.
     */
    public final void submitAibPayment() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("AccountNo", getIntent().getStringExtra("AccountNo"));
            jsonObject.put("payAmt", String.valueOf(this.amount));
            jsonObject.put("cst_uniq_id", new UserPrefs(this).getUniqueId());
            jsonObject.put("mobile_no", new UserPrefs(this).getUserMobile());
            jsonObject.put("gatewayBank", bankName);
            BillPaymentViewModel viewModel = getViewModel();
            String params = jsonObject.toString();
            viewModel.getDabsAib(params).observe(this, new Observer<Resource<DABSBillrequestAIBRes>>() {
                @Override
                public void onChanged(Resource<DABSBillrequestAIBRes> resource) {
                    BillPaymentScreen screen;
                    String message;
                    // LOADING shows the blocking progress. SUCCESS and ERROR both dismiss it
                    // before anything else, so the progress never outlives the request.
                    switch (resource.getStatus()) {
                        case SUCCESS: {
                            BlockingProgressHelper.dismiss();
                            DABSBillrequestAIBRes res = resource.getData();
                            List<DABSBillrequestAIBRes.DABSBillrequestAIB> dabsBillrequestAIB;
                            if (res != null) {
                                dabsBillrequestAIB = res.getDABSBillrequestAIB();
                            } else {
                                dabsBillrequestAIB = null;
                            }
                            // Throws if the response or its list is null; an empty list also
                            // throws at get(0).
                            Intrinsics.checkNotNull(dabsBillrequestAIB);
                            // Both the code "OK" and the message "success" are needed before the
                            // card-details screen opens; any other pair toasts the server message.
                            if (Intrinsics.areEqual(dabsBillrequestAIB.get(0).getCode(), "OK")
                                    && Intrinsics.areEqual(resource.getData().getDABSBillrequestAIB().get(0).getMessage(), "success")) {
                                // AibCardDetails gets the reference and DABSBillNo from the first
                                // payload entry. Its result returns with request 1002, where
                                // "DABSBillNo", "chargePercentage" and "flat" are read back.
                                Intent intent = new Intent(BillPaymentScreen.this, AibCardDetails.class);
                                intent.putExtra("reference",
                                        resource.getData().getDABSBillrequestAIB().get(0).getPayload().get(0).getReference());
                                intent.putExtra("DABSBillNo",
                                        resource.getData().getDABSBillrequestAIB().get(0).getPayload().get(0).getDABSBillNo());
                                intent.putExtra("type", "DABS");
                                intent.putExtra("Flag", "Breshna");
                                intent.putExtra("chargePercentage", BillPaymentScreen.this.chargePercentage);
                                intent.putExtra("total_amount", BillPaymentScreen.this.totalAmount);
                                intent.putExtra("flat", BillPaymentScreen.this.flat);
                                intent.putExtra("recharge_amount",
                                        BillPaymentScreen.this.getIntent().getStringExtra("reamt"));
                                intent.putExtra("bankName", BillPaymentScreen.this.bankName);
                                BillPaymentScreen.this.startActivityForResult(intent, 1002);
                                return;
                            }
                            screen = BillPaymentScreen.this;
                            message = resource.getData().getDABSBillrequestAIB().get(0).getMessage();
                            break;
                        }
                        // ERROR toasts the message carried by the Resource.
                        case ERROR:
                            BlockingProgressHelper.dismiss();
                            screen = BillPaymentScreen.this;
                            message = resource.getMessage();
                            break;
                        case LOADING:
                            BlockingProgressHelper.show(BillPaymentScreen.this);
                            return;
                        default:
                            return;
                    }
                    Toast.makeText(screen, message, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request as submitAibPayment without a "gatewayBank" field; the SUCCESS branch checks
     * each level for null before reading the code.
     */
    public final void submitAziziPayment() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("AccountNo", getIntent().getStringExtra("AccountNo"));
            jsonObject.put("payAmt", String.valueOf(this.amount));
            jsonObject.put("cst_uniq_id", new UserPrefs(this).getUniqueId());
            jsonObject.put("mobile_no", new UserPrefs(this).getUserMobile());
            BillPaymentViewModel viewModel = getViewModel();
            String params = jsonObject.toString();
            viewModel.getDabsAzizi(params).observe(this, new Observer<Resource<DABSBillRequestAziziRes>>() {
                @Override
                public void onChanged(Resource<DABSBillRequestAziziRes> resource) {
                    Toast toast;
                    switch (resource.getStatus()) {
                        case SUCCESS: {
                            BlockingProgressHelper.dismiss();
                            DABSBillRequestAziziRes res = resource.getData();
                            String message = null;
                            List<DABSBillRequestAziziRes.DABSBillrequest> dabsBillrequest;
                            DABSBillRequestAziziRes.DABSBillrequest billrequest;
                            String code;
                            // A null response, list or first entry leaves code null. That fails
                            // the "OK" check and falls through to the error toast instead of
                            // throwing.
                            if (res != null && (dabsBillrequest = res.getDABSBillrequest()) != null
                                    && (billrequest = dabsBillrequest.get(0)) != null) {
                                code = billrequest.getCode();
                            } else {
                                code = null;
                            }
                            if (Intrinsics.areEqual(code, "OK")
                                    && Intrinsics.areEqual(resource.getData().getDABSBillrequest().get(0).getMessage(), "success")) {
                                // RegisterAccount is opened with the payment URL and bill number
                                // from the first payload entry, and its outcome returns through
                                // onActivityResult as request 1002.
                                BillPaymentScreen.this.startActivityForResult(new Intent(BillPaymentScreen.this,
                                        RegisterAccount.class)
                                        .putExtra("Url",
                                        resource.getData().getDABSBillrequest().get(0).getPayload().get(0).getURL())
                                        .putExtra("Flag", "Breshna")
                                        .putExtra("DABSBillNo",
                                        resource.getData().getDABSBillrequest().get(0).getPayload().get(0).getDABSBillNo())
                                        .putExtra("chargePercentage", BillPaymentScreen.this.chargePercentage)
                                        .putExtra("paidAmount", BillPaymentScreen.this.paidAmount)
                                        .putExtra("flat", BillPaymentScreen.this.flat), 1002);
                                return;
                            }
                            // The message is read with the same null checks, so a missing entry
                            // leaves message null for the toast.
                            DABSBillRequestAziziRes errorRes = resource.getData();
                            if (errorRes != null) {
                                List<DABSBillRequestAziziRes.DABSBillrequest> errorList = errorRes.getDABSBillrequest();
                                if (errorList != null) {
                                    DABSBillRequestAziziRes.DABSBillrequest errorRequest = errorList.get(0);
                                    if (errorRequest != null) {
                                        message = errorRequest.getMessage();
                                    }
                                }
                            }
                            toast = Toast.makeText(BillPaymentScreen.this, message, Toast.LENGTH_SHORT);
                            break;
                        }
                        case ERROR:
                            BlockingProgressHelper.dismiss();
                            toast = Toast.makeText(BillPaymentScreen.this, resource.getMessage(), Toast.LENGTH_SHORT);
                            break;
                        // Shows the blocking progress until SUCCESS or ERROR arrives.
                        case LOADING:
                            BlockingProgressHelper.show(BillPaymentScreen.this);
                            return;
                        default:
                            return;
                    }
                    toast.show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses a text by error type: an IOException means no connection, and an HttpException has
     * its error body parsed for an "error" field. Any exception raised while reading is caught and
     * logged.
     */
    public final void showError(Throwable th) {
        String str = "";
        try {
            if (th instanceof IOException) {
                str = "No internet connection!";
            } else if (th instanceof HttpException) {
                // response().errorBody() can be null, and checkNotNull throws inside the try,
                // where the generic catch logs it.
                ResponseBody errorBody = ((HttpException) th).response().errorBody();
                Intrinsics.checkNotNull(errorBody);
                String body = errorBody.string();
                String string = new JSONObject(body).getString("error");
                str = string;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e2) {
            e2.printStackTrace();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        if (!TextUtils.isEmpty(str)) {
        }
        // The dialog is dismiss-only and always shows the throwable's own message.
        new CustomDialog().showDismissDialog(this, "Error", th.getMessage(), "Ok", false, getResources().getDrawable(R.drawable.ic_error));

    }

    /**
     * Sends the final payment body to the token endpoint. The request runs on the io scheduler and
     * the callbacks run on the main thread, so dialogs and activity launches in them are on the UI
     * thread.
     */
    public final void processPayment(String str) {
        // The progress is shown before subscribing, and each callback dismisses it first.
        BlockingProgressHelper.show(this);
        CompositeDisposable compositeDisposable = this.disposables;
        ApiService service = this.apiService;
        // Throws if onCreate has not built apiService.
        Intrinsics.checkNotNull(service);
        Single<String> single = service.dabsBillPaymentToken(str).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        DisposableSingleObserver<String> disposableObserver = new DisposableSingleObserver<String>() {
            @Override
            public void onError(Throwable th) {
                BlockingProgressHelper.dismiss();
                Log.e("onError: ", String.valueOf(th.getMessage()));
                showError(th);
            }

            @Override
            public void onSuccess(String notes) {
                Log.d("Electricity Bill", notes);
                BlockingProgressHelper.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(notes);
                    CustomDialog customDialog;
                    AppCompatActivity billPaymentScreen;
                    String message;
                    Drawable drawable;
                    // A usable reply needs a "DABSBillPaymentToken" array; its first element must
                    // have Code "OK" and Message "Request was successful." to reach the payload
                    // check.
                    if (jsonObject.has("DABSBillPaymentToken")) {
                        JSONObject tokenObject = jsonObject.getJSONArray("DABSBillPaymentToken").getJSONObject(0);
                        if (!Intrinsics.areEqual(tokenObject.getString("Code"), "OK") || !Intrinsics.areEqual(tokenObject.getString("Message"), "Request was successful.")) {
                            customDialog = new CustomDialog();
                            billPaymentScreen = BillPaymentScreen.this;
                            message = tokenObject.getString("Message");
                            drawable = getResources().getDrawable(R.drawable.ic_error);
                        } else {
                            JSONObject payloadObject = tokenObject.getJSONArray("Payload").getJSONObject(0);
                            // A payload with ErrorCode and ErrorMsg both "NA" means paid, and any
                            // other values mean the failure screen. A payload missing either key
                            // shows the token Message in an error dialog.
                            if (payloadObject.has("ErrorCode") && payloadObject.has("ErrorMsg")) {
                                if (Intrinsics.areEqual(payloadObject.getString("ErrorCode"), "NA") && Intrinsics.areEqual(payloadObject.getString("ErrorMsg"), "NA")) {
                                    Intent intent = new Intent(BillPaymentScreen.this, CongratsActivity.class);
                                    intent.putExtra("Status", "1");
                                    // Concatenates without a space, e.g. "1500AFN has been paid
                                    // successfully.".
                                    intent.putExtra("Message", BillPaymentScreen.this.getIntent().getStringExtra("BillAmount") + "AFN has been paid successfully.");
                                    startActivity(intent);
                                    // Finishing removes this screen from the back stack, so
                                    // returning from the result screen does not reopen the bill.
                                    finish();
                                    return;
                                }
                                Intent failedIntent = new Intent(BillPaymentScreen.this, CongratsActivity.class);
                                failedIntent.putExtra("Status", "0");
                                failedIntent.putExtra("Message", "Bill is not paid. Sorry");
                                startActivity(failedIntent);
                                finish();
                                return;
                            }
                            customDialog = new CustomDialog();
                            billPaymentScreen = BillPaymentScreen.this;
                            message = tokenObject.getString("Message");
                            drawable = getResources().getDrawable(R.drawable.ic_error);
                        }
                    } else {
                        customDialog = new CustomDialog();
                        billPaymentScreen = BillPaymentScreen.this;
                        message = "Something went wrong";
                        drawable = billPaymentScreen.getResources().getDrawable(R.drawable.ic_error);
                    }
                    // The single exit for every error-dialog branch above, using the values each
                    // branch chose.
                    customDialog.showDismissDialog(billPaymentScreen, "Error", message, "Ok", false, drawable);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    new CustomDialog().showDismissDialog(BillPaymentScreen.this, "Error", "Something went wrong", "Ok", false, getResources().getDrawable(R.drawable.ic_error));
                    return;
                }
            }
        };
        // subscribeWith returns the same observer, which is added to disposables so onDestroy can
        // cancel the call.
        single.subscribeWith(disposableObserver);
        compositeDisposable.add(disposableObserver);
    }
}
