/*
 * Runs a card payment that may need a one-time code, and reports the outcome to the launching
 * screen. On a fresh start onCreate sends the card data from the Intent through the view model.
 * The LiveData reply drives a switch on LOADING, SUCCESS and ERROR. An OTP_SENT reply stores the
 * pending id in otp and reveals the code panel. The submit button then resends the same card data
 * with that id and the typed code. The otp field and the panel's visibility are saved in
 * onSaveInstanceState, so a recreated activity resumes waiting instead of paying again.
 */
package com.oblalia.fastpayaf.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import app.resources.ResourceIds;
import app.di.ApsOtpBaseActivity;
import app.core.common.utils.resource.Resource;
import app.core.common.utils.resource.Status;
import app.dialogs.progress.BlockingProgressHelper;
import app.network.api.ApiClient;
import app.network.api.ApiService;
import app.user.UserPrefs;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.iid.FirebaseInstanceId;
import com.oblalia.fastpayaf.R;
import com.oblalia.fastpayaf.mvvm.viewmodels.ApsOtpViewModel;
import com.oblalia.fastpayaf.network.model.ApsPayment.APSPurchaseResponse;
import com.oblalia.fastpayaf.network.model.CardDetails;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;

import java.util.HashMap;
import java.util.List;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

public final class ApsOtpActivity extends ApsOtpBaseActivity {
    /**
     * Lazily filled map from view id to view, read and written only through findCachedView; keys
     * are boxed ints.
     */
    public HashMap viewCache;
    /**
     * Disposed in onDestroy, so anything added to it is cancelled when the activity is torn down.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Rebuilt from a new ApiClient on every saveCard call, so it is null until the first card
     * save.
     */
    public ApiService apiService;
    // id of the pending OTP transaction, sent back together with the entered code
    public String otp = "";
    /**
     * Resolved on the first getViewModel call, using this activity's store and default factory, so
     * the same view model is returned after a configuration change.
     */
    public final Lazy viewModel = new ViewModelLazy<ApsOtpViewModel>(
            Reflection.getOrCreateKotlinClass(ApsOtpViewModel.class),
            new ViewModelStoreProvider(this),
            new DefaultViewModelFactoryProvider(this));

    /**
     * Static forwarders that each call the instance method of the same name; the submit-button
     * listener reaches submitPayment through the first of them.
     */
    public static final void access$submitPayment(ApsOtpActivity activity, String total_amount, String cvv,
            String cardNum, String expiry, String da_wallet_number, String rechargeId, String otpId, String otp) {
        activity.submitPayment(total_amount, cvv, cardNum, expiry, da_wallet_number, rechargeId, otpId, otp);
    }

    public static final void access$finishWithFailure(ApsOtpActivity activity) {
        activity.finishWithFailure();
    }

    public static final void access$showOtpSent(ApsOtpActivity activity) {
        activity.showOtpSent();
    }

    public static final void access$finishWithSuccess(ApsOtpActivity activity) {
        activity.finishWithSuccess();
    }

    /**
     * The first lookup of an id calls findViewById and caches the result, and later lookups reuse
     * it. A null result is stored too, but get then returns null again, so a missing view is
     * searched for on every call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Reports Cancelled with result code -1 (RESULT_OK), so callers must tell the outcomes apart
     * by the PaymentStatus extra, not by the result code.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("PaymentStatus", "Cancelled");
        intent.putExtra("rechargeId", this.getIntent().getStringExtra("rechargeId"));
        this.setResult(-1, intent);
        this.finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_aps_otp);
        String total_amount = getIntent().getStringExtra("total_amount");
        String cvv = getIntent().getStringExtra("cvv");
        String cardNum = getIntent().getStringExtra("cardNum");
        String expiry = getIntent().getStringExtra("expDate");
        String r_id = getIntent().getStringExtra("rechargeId");
        // The bundle is null only on first creation, so the payment is sent once with an empty
        // otpId and otp. After recreation, e.g. rotation, no request is repeated; the pending id
        // and the panel state come back from onSaveInstanceState instead.
        if (bundle == null) {
            submitPayment(total_amount, cvv, cardNum, expiry, "", r_id, "", "");
        } else {
            setOtp(bundle.getString("otpId", ""));
            if (bundle.getBoolean("otpVisible", false)) {
                findCachedView(ResourceIds.relativeLayout).setVisibility(View.VISIBLE);
            }
        }
        ((AppCompatImageView) this.findCachedView(ResourceIds.backBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ApsOtpActivity.this.onBackPressed();
            }
        });
        ((MaterialButton) this.findCachedView(ResourceIds.submitBtn))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        EditText otpEt = (EditText) findCachedView(ResourceIds.otpEt);
                        // Codes shorter than four characters are refused locally with a toast and
                        // never reach the server; no upper length is checked.
                        if (otpEt.getText().toString().length() < 4) {
                            Toast.makeText(ApsOtpActivity.this, "Enter valid OTP", 0).show();
                        } else {
                            ApsOtpActivity apsOtpActivity = ApsOtpActivity.this;
                            // The card fields are re-read from the Intent on every press because
                            // the activity keeps none of them in fields.
                            String total_amount = getIntent().getStringExtra("total_amount");
                            String cvv = getIntent().getStringExtra("cvv");
                            String cardNum = getIntent().getStringExtra("cardNum");
                            String expiry = getIntent().getStringExtra("expDate");
                            String r_id = getIntent().getStringExtra("rechargeId");
                            // This is the id from the last OTP_SENT reply or from restored state;
                            // if none arrived it is still the initial empty string.
                            String otpId = ApsOtpActivity.this.getOtp();
                            EditText otpInput = (EditText) ApsOtpActivity.this.findCachedView(ResourceIds.otpEt);
                            String otp = otpInput.getText().toString();
                            ApsOtpActivity.access$submitPayment(apsOtpActivity, total_amount, cvv, cardNum, expiry, "",
                                    r_id, otpId, otp);
                        }
                    }
                });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the id lets a recreated activity submit the code against the same pending
        // transaction.
        outState.putString("otpId", this.otp);
        View panel = findCachedView(ResourceIds.relativeLayout);
        // A null panel is saved as not visible rather than throwing.
        outState.putBoolean("otpVisible", panel != null && panel.getVisibility() == View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.disposables.dispose();
    }

    /**
     * Builds the JSON body and observes a new LiveData with this activity as lifecycle owner, so
     * every call adds its own observer. Every shown caller passes an empty da_wallet_number.
     */
    public final void submitPayment(String total_amount, String cvv, String cardNum, String expiry, String da_wallet_number, String rechargeId, String otpId, String otp) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("unique_id", (new UserPrefs(this)).getUniqueId());
            jsonObject.put("cvv2", cvv);
            jsonObject.put("card", cardNum);
            jsonObject.put("expiryDate", expiry);
            jsonObject.put("destination_card", da_wallet_number);
            jsonObject.put("amount", total_amount);
            jsonObject.put("serviceID", rechargeId);
            jsonObject.put("id", otpId);
            jsonObject.put("otp", otp);
            getViewModel().APSPurchase(jsonObject.toString(), "").observe(this, new Observer<Resource<APSPurchaseResponse>>() {
                @Override
                public final void onChanged(Resource<APSPurchaseResponse> data) {
                    Status resultStatus = data.getStatus();
                    switch (resultStatus) {
                        case SUCCESS: {
                            BlockingProgressHelper.dismiss();
                            APSPurchaseResponse response = data.getData();
                            List<APSPurchaseResponse.APSPurchase> purchases;
                            APSPurchaseResponse.APSPurchase purchase;
                            String code;
                            // The code comes from the first purchase entry only; a null response,
                            // list or entry gives null, which leads to the failure path below.
                            if (response != null && (purchases = response.getAPSPurchase()) != null
                                    && (purchase = purchases.get(0)) != null) {
                                code = purchase.getCode();
                            } else {
                                code = null;
                            }

                            // Only code OK together with message SUCCESS reaches payload handling.
                            // Any other combination falls through to the toast-and-Failed path
                            // after this block.
                            if (Intrinsics.areEqual(code, "OK")) {
                                APSPurchaseResponse.APSPurchase result = data.getData().getAPSPurchase().get(0);
                                if (Intrinsics.areEqual(result != null ? result.getMessage() : null, "SUCCESS")) {
                                    APSPurchaseResponse.APSPurchase paid = data.getData().getAPSPurchase().get(0);
                                    List<APSPurchaseResponse.APSPurchase.Payload> payload = paid != null ? paid.getPayload() : null;
                                    // A missing or empty payload skips straight to the break
                                    // below, leaving the activity open with no result set.
                                    if (payload != null && !payload.isEmpty()) {
                                        APSPurchaseResponse.APSPurchase.Payload first = payload.get(0);
                                        String status = first != null ? first.getStatus() : null;
                                        if (status != null && status.length() != 0) {
                                            APSPurchaseResponse.APSPurchase.Payload sent = payload.get(0);
                                            // The status match is case-sensitive. On OTP_SENT the
                                            // activity stays open for input, and the same payload
                                            // is still checked for an error afterwards.
                                            if (StringsKt.equals(sent != null ? sent.getStatus() : null, "OTP_SENT", false)) {
                                                APSPurchaseResponse.APSPurchase.Payload otpPayload = payload.get(0);
                                                String id = otpPayload != null ? otpPayload.getId() : null;
                                                // Throws if an OTP_SENT payload carries no id,
                                                // before the panel is shown.
                                                Intrinsics.checkNotNull(id);
                                                ApsOtpActivity.this.setOtp(id);
                                                ApsOtpActivity.access$showOtpSent(ApsOtpActivity.this);
                                            }
                                        }

                                        // The error check runs whatever the status was, so a
                                        // payload with both OTP_SENT and an error is handled by
                                        // both branches.
                                        APSPurchaseResponse.APSPurchase.Payload failed = payload.get(0);
                                        if ((failed != null ? failed.getError() : null) != null) {
                                            APSPurchaseResponse.APSPurchase.Payload errorPayload = payload.get(0);
                                            APSPurchaseResponse.APSPurchase.Payload.Error error;
                                            String errorCode;
                                            if (errorPayload != null && (error = errorPayload.getError()) != null) {
                                                errorCode = error.getCode();
                                            } else {
                                                errorCode = null;
                                            }
                                            // error code "000" is treated as a completed payment
                                            if (StringsKt.equals(errorCode, "000", false)) {
                                                ApsOtpActivity.access$finishWithSuccess(ApsOtpActivity.this);
                                                break;
                                            }

                                            APSPurchaseResponse.APSPurchase.Payload otpErrorPayload = payload.get(0);
                                            APSPurchaseResponse.APSPurchase.Payload.Error otpError;
                                            String otpErrorCode;
                                            if (otpErrorPayload != null && (otpError = otpErrorPayload.getError()) != null) {
                                                otpErrorCode = otpError.getCode();
                                            } else {
                                                otpErrorCode = null;
                                            }
                                            // On 401 only a toast is shown; the activity and the
                                            // stored otp id stay, so the user can retype the code
                                            // and submit again.
                                            if (StringsKt.equals(otpErrorCode, "401", false)) {
                                                Toast.makeText(ApsOtpActivity.this, "Invalid OTP", 0).show();
                                                break;
                                            }

                                            String description = null;
                                            APSPurchaseResponse.APSPurchase.Payload descriptionPayload = payload.get(0);
                                            if (descriptionPayload != null) {
                                                APSPurchaseResponse.APSPurchase.Payload.Error descriptionError = descriptionPayload.getError();
                                                if (descriptionError != null) {
                                                    description = descriptionError.getDescription();
                                                }
                                            }
                                            // Any other error code ends as Failed after toasting
                                            // the error description, if there is one.
                                            if (description != null) {
                                                Toast.makeText(ApsOtpActivity.this, description, 0).show();
                                            }
                                            ApsOtpActivity.access$finishWithFailure(ApsOtpActivity.this);
                                        }
                                    }
                                    // Reached when the payload has no error: after an OTP_SENT the
                                    // screen waits for the code; with any other status nothing
                                    // further happens.
                                    break;
                                }
                            }

                            // The message is read from the first purchase entry and may be null
                            // when the response or list is missing.
                            String message = null;
                            APSPurchaseResponse failedResponse = data.getData();
                            if (failedResponse != null) {
                                List<APSPurchaseResponse.APSPurchase> failedPurchases = failedResponse.getAPSPurchase();
                                if (failedPurchases != null) {
                                    APSPurchaseResponse.APSPurchase failedPurchase = failedPurchases.get(0);
                                    if (failedPurchase != null) {
                                        message = failedPurchase.getMessage();
                                    }
                                }
                            }
                            Toast.makeText(ApsOtpActivity.this, message, 0).show();
                            ApsOtpActivity.access$finishWithFailure(ApsOtpActivity.this);
                            break;
                        }
                        // ERROR finishes without calling setResult, so the caller gets
                        // RESULT_CANCELED and no PaymentStatus extra, unlike the other exits.
                        case ERROR:
                            Toast.makeText(ApsOtpActivity.this, data.getMessage(), 0).show();
                            BlockingProgressHelper.dismiss();
                            ApsOtpActivity.this.finish();
                            break;
                        case LOADING:
                            // The blocking dialog shown here is dismissed in the SUCCESS and ERROR
                            // branches.
                            BlockingProgressHelper.show(ApsOtpActivity.this);
                            break;
                        default:
                            break;
                    }
                }
            });
        } catch (JSONException jsonException) {
            // A JSONException can come only from the put calls above, so in that case no request
            // is sent and nothing is shown to the user.
            jsonException.printStackTrace();
        }
    }

    public final void finishWithFailure() {
        // Same result shape as the other exits, with PaymentStatus Failed and the original
        // rechargeId.
        Intent intent = new Intent();
        intent.putExtra("PaymentStatus", "Failed");
        intent.putExtra("rechargeId", this.getIntent().getStringExtra("rechargeId"));
        this.setResult(-1, intent);
        this.finish();
    }

    public final String getOtp() {
        return otp;
    }

    public final ApsOtpViewModel getViewModel() {
        return (ApsOtpViewModel) viewModel.getValue();
    }

    /**
     * The saveCard Authorization: MD5 hex of the value, as getSaveCard and deleteSaveCard send.
     */
    public final StringBuilder generateToken(String value) {
        // Each digest byte becomes two lowercase hex digits, e.g. byte 10 gives 0a and byte -1
        // gives ff, so the 16-byte MD5 gives 32 characters. If MD5 is unavailable, the trace is
        // printed and the builder comes back empty.
        StringBuilder hex = new StringBuilder();
        try {
            // getBytes uses the platform default charset, so the hex depends on it for non-ASCII
            // input.
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(value.getBytes())) {
                hex.append(String.format("%02x", b));
            }
        } catch (java.security.NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return hex;
    }

    public final void saveCard(CardDetails card) {
        // A new client and service are built on each call and replace the field.
        apiService = (new ApiClient()).getClient().create(ApiService.class);
        String cardString = (new Gson()).toJson(card);
        ApiService service = apiService;
        CardSaveObserver observer;
        if (service != null) {
            // The body is the Gson JSON of the card. The token is the MD5 hex of the Firebase
            // token followed by the unique id; stringPlus turns a null token into the text null.
            Single<String> request = service.saveCard(cardString, String.valueOf(
                    generateToken(Intrinsics.stringPlus(FirebaseInstanceId.getInstance().getToken(),
                            (new UserPrefs(this)).getUniqueId()))));
            if (request != null) {
                // The request runs on the io scheduler, and its result comes back on the main
                // thread to a CardSaveObserver that only logs it. finishWithSuccess does not wait
                // for it.
                Single<String> subscribed = request.subscribeOn(Schedulers.io());
                if (subscribed != null) {
                    Single<String> observed = subscribed.observeOn(AndroidSchedulers.mainThread());
                    if (observed != null) {
                        CardSaveObserver created = new CardSaveObserver();
                        observed.subscribeWith(created);
                        observer = created;
                    } else {
                        observer = null;
                    }
                } else {
                    observer = null;
                }
            } else {
                observer = null;
            }
        } else {
            observer = null;
        }
        // Throws if any step of the chain above produced null.
        Intrinsics.checkNotNull(observer);
    }

    public final void setOtp(String otp) {
        this.otp = otp;
    }

    public final void showOtpSent() {
        Toast.makeText(this, "OTP sent successfully", 0).show();
        RelativeLayout layout = (RelativeLayout) findCachedView(ResourceIds.relativeLayout);
        // Making the panel visible is what onSaveInstanceState records, so it reappears after
        // recreation.
        layout.setVisibility(0);
    }

    public final void finishWithSuccess() {
        // The card is saved only when the caller passed a cardDetails extra; the save is started
        // before finish and not awaited.
        if (getIntent().getParcelableExtra("cardDetails") != null) {
            Parcelable parcelable = getIntent().getParcelableExtra("cardDetails");
            CardDetails cardDetails = (CardDetails) parcelable;
            saveCard(cardDetails);
        }

        Intent intent = new Intent();
        // The result reports Success together with the original rechargeId.
        intent.putExtra("PaymentStatus", "Success");
        intent.putExtra("rechargeId", this.getIntent().getStringExtra("rechargeId"));
        this.setResult(-1, intent);
        this.finish();
    }
}
