/*
 * Runs a card payment through a 3-D Secure step in a WebView and returns the outcome to the
 * calling activity. onCreate copies the card and billing extras into fields and sends them to one
 * of two server endpoints; a "paymentType" extra decides which. Both endpoints reply with an ACS
 * URL, PaReq and request id, and postAcsForm posts these from a self-submitting HTML page.
 * PaymentWebViewClient watches for the browser reaching the response.php term URL, and then
 * queryTransactionStatus fetches the final status and reports it through setResult. Every
 * subscription shares the disposables container, which onDestroy clears.
 */
package com.oblalia.fastpayaf.Activities.Aib;

import app.network.api.ServerAddress;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import app.resources.ResourceIds;
import app.crypto.AesEncryptor;
import app.dialogs.progress.BlockingProgressHelper;
import app.network.api.ApiClient;
import app.network.api.ApiService;

import com.oblalia.fastpayaf.Activities.base.BaseActivity;
import com.oblalia.fastpayaf.R;
import com.oblalia.fastpayaf.Widgets.CustomDialog;
import com.oblalia.fastpayaf.network.model.CardDetails;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class AibTest extends BaseActivity {
    /**
     * Holds every network subscription so that onDestroy can cancel them all. Without it, a reply
     * arriving after the activity is gone would still call finish, setResult or show a dialog.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public ApiService apiService;
    /**
     * These fields are filled from Intent extras in onCreate and read later by postAcsForm and
     * onPageFinished. getStringExtra gives null for a missing extra, so the empty defaults do not
     * survive when an extra is absent.
     */
    public String reference = "";
    public String cardNumber = "";
    public String totalAmount = "";
    public String expiryDate = "";
    public String cvv = "";
    public String rechargeId = "";
    public String type = "";
    /**
     * Path segment placed after the base address in both the term URL and the status query. It is
     * replaced by the "paymentType" extra only when that extra exists.
     */
    public String paymentType = "aibnew";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aib_test);

        // The same hasExtra test further down also picks the endpoint. One extra therefore changes
        // both the URL path segment and the internationalProcess call.
        if (getIntent().hasExtra("paymentType")) {
            String paymentTypeStr = getIntent().getStringExtra("paymentType");
            paymentType = paymentTypeStr;
        }

        String typeStr = getIntent().getStringExtra("type");
        type = typeStr;

        String referenceStr = getIntent().getStringExtra("reference");
        reference = referenceStr;

        String cardNumberStr = getIntent().getStringExtra("cardNum");
        cardNumber = cardNumberStr;

        String amountStr = getIntent().getStringExtra("total_amount");
        totalAmount = amountStr;

        String expiryStr = getIntent().getStringExtra("expDate");
        expiryDate = expiryStr;

        String cvvStr = getIntent().getStringExtra("cvv");
        cvv = cvvStr;

        String rechargeIdStr = getIntent().getStringExtra("rechargeId");
        rechargeId = rechargeIdStr;

        Log.d("reference", reference);
        Log.d("reference", totalAmount);
        Log.d("reference", rechargeId);

        ApiClient apiClient = new ApiClient();
        apiService = apiClient.getClient().create(ApiService.class);

        // Keys are the server's field names. The same values go again, as an encrypted query
        // string, into the TermUrl built in postAcsForm.
        HashMap<String, String> params = new HashMap<>();
        params.put("cardExpiry", expiryDate);
        params.put("reference", reference);
        params.put("paidAmount", totalAmount);
        params.put("cardNumber", cardNumber);
        params.put("cardCVC", cvv);
        params.put("service_billno", rechargeId);
        params.put("apptype", type);

        // An intent carrying "paymentType" goes to internationalProcess; otherwise aibProcess is
        // used. Both replies are handled the same way.
        if (getIntent().hasExtra("paymentType")) {
            startPaymentFlow(params);
        } else {
            startCardPayment(params);
        }
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * Shows a blocking progress dialog and runs aibProcess on an io thread. The reply is handled
     * on the main thread, because postAcsForm touches the WebView. Missing JSON keys, parse errors
     * and anything else thrown in onSuccess end in showError.
     */
    public final void startCardPayment(Map<String, String> params) {
        BlockingProgressHelper.show(this);
        disposables.add(
                apiService.aibProcess(params)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeWith(new io.reactivex.observers.DisposableSingleObserver<String>() {
                            @Override
                            public void onSuccess(String responseBody) {
                                try {
                                    BlockingProgressHelper.dismiss();
                                    JSONObject obj = new JSONObject(responseBody);
                                    Log.d("InputStream", "InputStream" + obj.getString("acs_url"));

                                    // On Android, getString returns the text "null" for a JSON
                                    // null, so this catches a null value as well as the literal
                                    // string. A missing key throws instead and reaches the catch.
                                    if ("null".equals(obj.getString("pa_req")) || "null".equals(obj.getString("acs_url"))) {
                                        finish();
                                        Toast.makeText(AibTest.this, "Invalid Card details", Toast.LENGTH_SHORT).show();
                                    } else {
                                        String acsUrl = obj.getString("acs_url");
                                        String paReq = obj.getString("pa_req");
                                        // The request id becomes the MD form field, which the
                                        // issuer hands back unchanged together with its response.
                                        String reqId = obj.getString("reqid");

                                        postAcsForm(acsUrl, paReq, reqId);
                                    }
                                } catch (Throwable throwable) {
                                    showError(throwable);
                                }
                            }

                            @Override
                            public void onError(Throwable error) {
                                // onSuccess is not called on failure, so the progress dialog must
                                // be dismissed here as well.
                                BlockingProgressHelper.dismiss();
                                Log.e("onError: ", String.valueOf(error.getMessage()));
                                showError(error);
                            }
                        })
        );
    }

    /**
     * Unlike the other calls, this uses a Retrofit from ApiClientFactory, which has a scalars
     * converter, 180 s timeouts and extra headers. paymentId is a relative path with its query,
     * such as "aibnew/getresult.php?encodedData=…", and is resolved against the base address. The
     * reply must contain Transaction.Result.attributes.Status.
     */
    public final void queryTransactionStatus(String paymentId) {
        BlockingProgressHelper.show(this);
        ApiService service = new ApiClientFactory().getRetrofit().create(ApiService.class);

        disposables.add(
                service.fetch(paymentId)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeWith(new io.reactivex.observers.DisposableSingleObserver<String>() {
                            @Override
                            public void onSuccess(String responseBody) {
                                try {
                                    BlockingProgressHelper.dismiss();
                                    Log.d("InputStream", responseBody);

                                    JSONObject root = new JSONObject(responseBody);
                                    // If any of the three nested objects is missing, a
                                    // JSONException is thrown and caught below, which shows the
                                    // error dialog.
                                    JSONObject result = root.getJSONObject("Transaction")
                                            .getJSONObject("Result")
                                            .getJSONObject("attributes");

                                    // Status is compared as text. "0" means success, and any other
                                    // value goes to handlePaymentFailure.
                                    if ("0".equals(result.getString("Status"))) {
                                        // Card details are passed to saveCardDetails only when the
                                        // caller supplied a "cardDetails" parcelable.
                                        if (getIntent().getParcelableExtra("cardDetails") != null) {
                                            Parcelable cardParcel = getIntent().getParcelableExtra("cardDetails");
                                            saveCardDetails((CardDetails) cardParcel);
                                        }

                                        Intent resultIntent;
                                        // The type extra decides which fields the result carries.
                                        // DABS also returns the charge percentage, amount, bill
                                        // number and flat; the other types return only the
                                        // recharge id. A missing type extra makes equals throw,
                                        // and the catch then shows an error.
                                        if (getIntent().getStringExtra("type").equals("mobilerecharge")) {
                                            resultIntent = new Intent();
                                            resultIntent.putExtra("PaymentStatus", "Success");
                                            resultIntent.putExtra("rechargeId", getIntent().getStringExtra("rechargeId"));
                                        } else if (getIntent().getStringExtra("type").equals("DABS")) {
                                            resultIntent = new Intent();
                                            resultIntent.putExtra("PaymentStatus", "Success");
                                            resultIntent.putExtra("chargePercentage", getIntent().getStringExtra("percentageCharge"));
                                            resultIntent.putExtra("paidAmount", getIntent().getStringExtra("total_amount"));
                                            resultIntent.putExtra("DABSBillNo", getIntent().getStringExtra("rechargeId"));
                                            resultIntent.putExtra("flat", getIntent().getStringExtra("flat"));
                                        } else if (getIntent().getStringExtra("type").equals("INTRECH")) {
                                            resultIntent = new Intent();
                                            resultIntent.putExtra("PaymentStatus", "Success");
                                            resultIntent.putExtra("rechargeId", getIntent().getStringExtra("rechargeId"));
                                        } else if (getIntent().getStringExtra("type").equals("KAMAIR")) {
                                            resultIntent = new Intent();
                                            resultIntent.putExtra("PaymentStatus", "Success");
                                            resultIntent.putExtra("rechargeId", getIntent().getStringExtra("rechargeId"));
                                        } else if (getIntent().getStringExtra("type").equals("DTH")) {
                                            resultIntent = new Intent();
                                            resultIntent.putExtra("PaymentStatus", "Success");
                                            resultIntent.putExtra("rechargeId", getIntent().getStringExtra("rechargeId"));
                                        } else if (getIntent().getStringExtra("type").equals("SCANPAY")) {
                                            resultIntent = new Intent();
                                            resultIntent.putExtra("PaymentStatus", "Success");
                                            resultIntent.putExtra("rechargeId", getIntent().getStringExtra("rechargeId"));
                                        } else if (getIntent().getStringExtra("type").equals("UPAYSERVICE")) {
                                            resultIntent = new Intent();
                                            resultIntent.putExtra("PaymentStatus", "Success");
                                            resultIntent.putExtra("rechargeId", getIntent().getStringExtra("rechargeId"));
                                        } else {
                                            // For an unlisted type, the method returns with
                                            // neither setResult nor finish, so the activity stays
                                            // open.
                                            return;
                                        }

                                        // RESULT_OK is used for both success and failure. Callers
                                        // must read PaymentStatus to tell the two apart.
                                        setResult(Activity.RESULT_OK, resultIntent);
                                        finish();
                                    } else {
                                        handlePaymentFailure();
                                    }
                                } catch (Throwable throwable) {
                                    showError(throwable);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                BlockingProgressHelper.dismiss();
                                Log.e("onError: ", String.valueOf(e.getMessage()));
                                showError(e);
                            }
                        })
        );
    }

    /**
     * Reports failure through the same RESULT_OK channel, with PaymentStatus "Failed" and the
     * recharge id, then closes and shows a toast.
     */
    public final void handlePaymentFailure() {
        Intent failureIntent = new Intent();
        failureIntent.putExtra("PaymentStatus", "Failed");
        failureIntent.putExtra("rechargeId", getIntent().getStringExtra("rechargeId"));
        setResult(Activity.RESULT_OK, failureIntent);
        finish();
        Toast.makeText(AibTest.this, "Payment Failed", Toast.LENGTH_SHORT).show();
    }

    public final void saveCardDetails(CardDetails cardDetails) {
    }

    /**
     * Builds the three 3-D Secure form fields and loads a page that posts them to actionUrl as
     * soon as it loads. It must run on the main thread because it touches the WebView. With the
     * default paymentType, TermUrl is the base address plus "aibnew/response.php?" followed by the
     * encrypted card and billing query string.
     */
    public final void postAcsForm(String actionUrl, String paReq, String md) {
        Map<String, String> formData = new HashMap<>();
        // The issuer later sends the browser to this address. onPageFinished recognises it by the
        // same base-plus-paymentType prefix, so both must be built the same way.
        String termUrl = ServerAddress.of("https://paygate.example/") + paymentType + "/response.php?" + AesEncryptor.encrypt(
                "action=AIBRESPONSE&cardExpiry=" + expiryDate + "&reference=" + reference +
                "&cardNumber=" + cardNumber + "&paidAmount=" + totalAmount + "&cardCVC=" + cvv +
                "&service_billno=" + rechargeId + "&type=" + type);
        formData.put("TermUrl", termUrl);
        formData.put("PaReq", paReq);
        formData.put("MD", md);

        WebView webView = (WebView) getCachedView(ResourceIds.webView);
        android.webkit.WebSettings webSettings = webView.getSettings();
        // JavaScript must be on, because the page submits itself from the body's onload handler.
        webSettings.setJavaScriptEnabled(true);

        ((WebView) getCachedView(ResourceIds.webView)).setWebViewClient(new PaymentWebViewClient());
        ((WebView) getCachedView(ResourceIds.webView)).clearCache(true);
        ((WebView) getCachedView(ResourceIds.webView)).clearHistory();

        Log.d("postData", formData.toString());

        // Self-submitting form that posts the 3-D Secure request to the card issuer's page
        StringBuilder htmlBuilder = new StringBuilder();
        htmlBuilder.append("<html><head></head>");
        htmlBuilder.append("<body onload='form1.submit()'>");

        // htmlEncode escapes quotes and angle brackets, so a value cannot close the single-quoted
        // attribute early. Arrays.copyOf only packs the two format arguments.
        String formStart = String.format("<form id='form1' action='%s' method='%s'>",
                Arrays.copyOf(new Object[]{TextUtils.htmlEncode(actionUrl), "post"}, 2));
        htmlBuilder.append(formStart);

        // HashMap order is not fixed, so the hidden inputs may appear in any order. A form post
        // does not depend on field order.
        for (Map.Entry<String, String> entry : formData.entrySet()) {
            String inputField = String.format("<input name='%s' type='hidden' value='%s' />",
                    Arrays.copyOf(new Object[]{TextUtils.htmlEncode(entry.getKey()), TextUtils.htmlEncode(entry.getValue())}, 2));
            htmlBuilder.append(inputField);
        }

        htmlBuilder.append("</form></body></html>");
        ((WebView) getCachedView(ResourceIds.webView)).loadData(htmlBuilder.toString(), "text/html", "utf-8");
    }

    /**
     * Picks a message for the dialog. IOException gives a fixed no-connection text, and an HTTP
     * error gives the "error" field of its JSON body. Reading or parsing failures are only
     * printed, so the message stays empty and the throwable's own message is used instead.
     */
    public final void showError(Throwable error) {
        String errorMsg = "";
        try {
            if (error instanceof IOException) {
                errorMsg = "No internet connection!";
            } else {
                if (error instanceof com.jakewharton.retrofit2.adapter.rxjava2.HttpException) {
                    ResponseBody errorBody = ((com.jakewharton.retrofit2.adapter.rxjava2.HttpException) error).response().errorBody();
                    String responseBody = errorBody.string();
                    JSONObject jsonObj = new JSONObject(responseBody);
                    String message = jsonObj.getString("error");
                    errorMsg = message;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e2) {
            e2.printStackTrace();
        } catch (Exception e3) {
            e3.printStackTrace();
        }

        // With an empty errorMsg, the dialog text comes from getMessage, which may itself be null.
        String dialogMsg = TextUtils.isEmpty(errorMsg) ? error.getMessage() : errorMsg;

        new CustomDialog().showExitDialog(this, "Error", dialogMsg, "Ok", false, androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.ic_error));
    }

    /**
     * Keeps the issuer's pages inside the WebView and reacts when navigation reaches the term URL
     * or a failure URL.
     */
    public final class PaymentWebViewClient extends WebViewClient {
        /**
         * Stays false unless something sets it. Returning false lets the WebView load each
         * redirect itself instead of handing it to another app.
         */
        public boolean blockNavigation;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("shouldOverrideUrl", "Loadingg");
            return blockNavigation;
        }

        /**
         * Falls through to WebViewClient's default behaviour, which cancels the load on a
         * certificate error.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, android.net.http.SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Only two URL shapes trigger action. Any other finished page, such as the issuer's
            // own screens, is only logged.
            Log.d("onPageFinished", url);

            // The issuer redirected back to the term URL: ask the server for the final transaction status
            if (url.startsWith(ServerAddress.of("https://paygate.example/") + paymentType + "/response.php")) {
                Log.d("response", String.valueOf(url.contains("response.php")));

                // The status query carries only the reference and a Debit type, encrypted. Line
                // breaks are removed from the ciphertext so it fits into one URL.
                String encryptedData = AesEncryptor.encrypt("action=AIBRESPONSEFINAL&referenceid=" + reference + "&type=Debit");

                Log.d("getresult", "https://paygate.example/" + paymentType + "/getresult.php?" +
                        encryptedData.replace("\n", ""));

                queryTransactionStatus(paymentType + "/getresult.php?encodedData=" +
                        AesEncryptor.encrypt("action=AIBRESPONSEFINAL&referenceid=" +
                                reference + "&type=Debit").replace("\n", ""));

            } else if (url.contains("failure")) {
                ((WebView) getCachedView(ResourceIds.webView)).stopLoading();
                // The issuer's reason comes from the REASON query parameter. The activity then
                // closes without setResult, so the caller receives RESULT_CANCELED.
                Uri uri = Uri.parse(url);
                Toast.makeText(AibTest.this, uri.getQueryParameter("REASON"), Toast.LENGTH_SHORT).show();
                finish();
            }
        }

        @Override
        @JavascriptInterface
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Only starts of the term URL are logged; nothing else happens here.
            if (url.contains("response.php")) {
                Log.d("onPageStarted", url);
            }
        }
    }

    /**
     * Same handling as startCardPayment, but it calls internationalProcess. onCreate uses it only
     * when a "paymentType" extra was passed.
     */
    public final void startPaymentFlow(Map<String, String> params) {
        BlockingProgressHelper.show(this);

        disposables.add(
                apiService.internationalProcess(params)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeWith(new io.reactivex.observers.DisposableSingleObserver<String>() {
                            @Override
                            public void onSuccess(String responseBody) {
                                try {
                                    BlockingProgressHelper.dismiss();
                                    JSONObject obj = new JSONObject(responseBody);
                                    Log.d("InputStream", "InputStream" + obj.getString("acs_url"));

                                    if ("null".equals(obj.getString("pa_req")) || "null".equals(obj.getString("acs_url"))) {
                                        finish();
                                        Toast.makeText(AibTest.this, "Invalid Card details", Toast.LENGTH_SHORT).show();
                                    } else {
                                        String acsUrl = obj.getString("acs_url");
                                        String paReq = obj.getString("pa_req");
                                        String reqId = obj.getString("reqid");

                                        postAcsForm(acsUrl, paReq, reqId);
                                    }
                                } catch (Throwable throwable) {
                                    showError(throwable);
                                }
                            }

                            @Override
                            public void onError(Throwable error) {
                                BlockingProgressHelper.dismiss();
                                Log.e("onError: ", String.valueOf(error.getMessage()));
                                showError(error);
                            }
                        })
        );
    }

    /**
     * Created lazily and maps a resource id to its view, so repeated WebView lookups skip
     * findViewById.
     */
    public HashMap viewCache;

    /**
     * A null result from findViewById is stored too, but get returns null for it, so the lookup is
     * simply repeated next time.
     */
    public View getCachedView(int resId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View cachedView = (View) this.viewCache.get(resId);
        if (cachedView == null) {
            cachedView = findViewById(resId);
            this.viewCache.put(resId, cachedView);
        }
        return cachedView;
    }

    /**
     * Builds an OkHttp client and a Retrofit on first use and keeps them in the instance.
     * queryTransactionStatus creates a new factory on every call, so nothing is reused between
     * calls.
     */
    public final class ApiClientFactory {
        public Retrofit retrofit;
        public OkHttpClient httpClient;
        /**
         * Used as the connect, read and write timeout, in seconds.
         */
        public final int timeoutSeconds;

        public ApiClientFactory() {
            timeoutSeconds = 180;
        }

        /**
         * The client is built first because the Retrofit is bound to it. The scalars converter
         * hands back the raw body string, which callers parse as JSON.
         */
        public final Retrofit getRetrofit() {
            if (httpClient == null) {
                buildHttpClient();
            }
            if (retrofit == null) {
                Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                retrofitBuilder.baseUrl(ServerAddress.of("https://paygate.example/"));
                retrofitBuilder.client(httpClient);
                retrofitBuilder.addCallAdapterFactory(com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create());
                retrofitBuilder.addConverterFactory(ScalarsConverterFactory.create());
                retrofit = retrofitBuilder.build();
            }
            return retrofit;
        }

        public final void buildHttpClient() {
            OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
            long timeout = timeoutSeconds;
            TimeUnit unit = TimeUnit.SECONDS;
            clientBuilder.connectTimeout(timeout, unit);
            clientBuilder.readTimeout(timeoutSeconds, unit);
            clientBuilder.retryOnConnectionFailure(true);
            // Pings are sent every 3 seconds on connections that support them, such as HTTP/2.
            clientBuilder.pingInterval(3000L, TimeUnit.MILLISECONDS);
            clientBuilder.writeTimeout(timeoutSeconds, unit);
            // BASIC logs only the request and response lines. Interceptors run in the order they
            // are added, so this runs before HeaderInterceptor adds its headers.
            okhttp3.logging.HttpLoggingInterceptor loggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor();
            loggingInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BASIC);
            clientBuilder.addInterceptor(loggingInterceptor);
            clientBuilder.addInterceptor(new HeaderInterceptor());
            httpClient = clientBuilder.build();
        }
    }
}
