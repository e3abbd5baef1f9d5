package com.oblalia.fastpayaf.Activities.Aib;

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

import v.a0;
import v.f0;

import y.u_2;
import y.z.b.k_2;

public final class AibTest extends BaseActivity {
    public final p.b.m.a disposables = new p.b.m.a();
    public ApiService apiService;
    public String reference = "";
    public String cardNumber = "";
    public String totalAmount = "";
    public String expiryDate = "";
    public String cvv = "";
    public String rechargeId = "";
    public String type = "";
    public String paymentType = "aibnew";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aib_test);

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
        apiService = apiClient.getClient().b(ApiService.class);

        HashMap<String, String> params = new HashMap<>();
        params.put("cardExpiry", expiryDate);
        params.put("reference", reference);
        params.put("paidAmount", totalAmount);
        params.put("cardNumber", cardNumber);
        params.put("cardCVC", cvv);
        params.put("service_billno", rechargeId);
        params.put("apptype", type);

        if (getIntent().hasExtra("paymentType")) {
            startPaymentFlow(params);
        } else {
            startCardPayment(params);
        }
    }

    @Override
    public void onDestroy() {
        disposables.d();
        super.onDestroy();
    }

    public final void startCardPayment(Map<String, String> params) {
        BlockingProgressHelper.show(this);
        disposables.c(
                apiService.aibProcess(params)
                        .d(p.b.s.a.a())
                        .b(p.b.l.b.a.a())
                        .e(new p.b.q.a<String>() {
                            @Override
                            public void a(String responseBody) {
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
                                    throw rethrow(throwable);
                                }
                            }

                            @Override
                            public void c(Throwable error) {
                                BlockingProgressHelper.dismiss();
                                Log.e("onError: ", error.getMessage());
                                showError(error);
                            }
                        })
        );
    }

    public final void queryTransactionStatus(String paymentId) {
        BlockingProgressHelper.show(this);
        ApiService service = new ApiClientFactory().getRetrofit().b(ApiService.class);

        disposables.c(
                service.fetchPath(paymentId)
                        .d(p.b.s.a.a())
                        .b(p.b.l.b.a.a())
                        .e(new p.b.q.a<String>() {
                            @Override
                            public void a(String responseBody) {
                                try {
                                    BlockingProgressHelper.dismiss();
                                    Log.d("InputStream", responseBody);

                                    JSONObject root = new JSONObject(responseBody);
                                    JSONObject result = root.getJSONObject("Transaction")
                                            .getJSONObject("Result")
                                            .getJSONObject("attributes");

                                    if ("0".equals(result.getString("Status"))) {
                                        if (getIntent().getParcelableExtra("cardDetails") != null) {
                                            Parcelable cardParcel = getIntent().getParcelableExtra("cardDetails");
                                            saveCardDetails((CardDetails) cardParcel);
                                        }

                                        Intent resultIntent;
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
                                            return;
                                        }

                                        setResult(Activity.RESULT_OK, resultIntent);
                                        finish();
                                    } else {
                                        handlePaymentFailure();
                                    }
                                } catch (Throwable throwable) {
                                    throw rethrow(throwable);
                                }
                            }

                            @Override
                            public void c(Throwable e) {
                                BlockingProgressHelper.dismiss();
                                Log.e("onError: ", e.getMessage());
                                showError(e);
                            }
                        })
        );
    }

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

    public final void postAcsForm(String actionUrl, String paReq, String md) {
        Map<String, String> formData = new HashMap<>();
        String termUrl = "https://paygate.example/" + paymentType + "/response.php?" + AesEncryptor.encrypt(
                "action=AIBRESPONSE&cardExpiry=" + expiryDate + "&reference=" + reference +
                "&cardNumber=" + cardNumber + "&paidAmount=" + totalAmount + "&cardCVC=" + cvv +
                "&service_billno=" + rechargeId + "&type=" + type);
        formData.put("TermUrl", termUrl);
        formData.put("PaReq", paReq);
        formData.put("MD", md);

        WebView webView = (WebView) getCachedView(ResourceIds.webView);
        android.webkit.WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        ((WebView) getCachedView(ResourceIds.webView)).setWebViewClient(new PaymentWebViewClient());
        ((WebView) getCachedView(ResourceIds.webView)).clearCache(true);
        ((WebView) getCachedView(ResourceIds.webView)).clearHistory();

        Log.d("postData", formData.toString());

        // Self-submitting form that posts the 3-D Secure request to the card issuer's page
        StringBuilder htmlBuilder = new StringBuilder();
        htmlBuilder.append("<html><head></head>");
        htmlBuilder.append("<body onload='form1.submit()'>");

        String formStart = String.format("<form id='form1' action='%s' method='%s'>",
                Arrays.copyOf(new Object[]{TextUtils.htmlEncode(actionUrl), "post"}, 2));
        htmlBuilder.append(formStart);

        for (Map.Entry<String, String> entry : formData.entrySet()) {
            String inputField = String.format("<input name='%s' type='hidden' value='%s' />",
                    Arrays.copyOf(new Object[]{TextUtils.htmlEncode(entry.getKey()), TextUtils.htmlEncode(entry.getValue())}, 2));
            htmlBuilder.append(inputField);
        }

        htmlBuilder.append("</form></body></html>");
        ((WebView) getCachedView(ResourceIds.webView)).loadData(htmlBuilder.toString(), "text/html", "utf-8");
    }

    public final void showError(Throwable error) {
        String errorMsg = "";
        try {
            if (error instanceof IOException) {
                errorMsg = "No internet connection!";
            } else {
                if (error instanceof n.f.a.a.a.c) {
                    f0 errorBody = ((n.f.a.a.a.c) error).b().d();
                    String responseBody = errorBody.F();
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

        TextUtils.isEmpty(errorMsg);

        new CustomDialog().showExitDialog(this, "Error", error.getMessage(), "Ok", false, j.b.l.a.a.d(this, R.drawable.ic_error));
    }

    public final class PaymentWebViewClient extends WebViewClient {
        public boolean blockNavigation;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("shouldOverrideUrl", "Loadingg");
            return blockNavigation;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, android.net.http.SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d("onPageFinished", url);

            // The issuer redirected back to the term URL: ask the server for the final transaction status
            if (url.startsWith("https://paygate.example/aibnew/response.php")) {
                Log.d("response", String.valueOf(url.contains("response.php")));

                String encryptedData = AesEncryptor.encrypt("action=AIBRESPONSEFINAL&referenceid=" + reference + "&type=Debit");

                Log.d("getresult", "https://paygate.example/" + paymentType + "/getresult.php?" +
                        encryptedData.replace("\n", ""));

                queryTransactionStatus(paymentType + "/getresult.php?encodedData=" +
                        AesEncryptor.encrypt("action=AIBRESPONSEFINAL&referenceid=" +
                                reference + "&type=Debit").replace("\n", ""));

            } else if (url.contains("failure")) {
                ((WebView) getCachedView(ResourceIds.webView)).stopLoading();
                Uri uri = Uri.parse(url);
                Toast.makeText(AibTest.this, uri.getQueryParameter("REASON"), Toast.LENGTH_SHORT).show();
                finish();
            }
        }

        @Override
        @JavascriptInterface
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (url.contains("response.php")) {
                Log.d("onPageStarted", url);
            }
        }
    }

    public final void startPaymentFlow(Map<String, String> params) {
        BlockingProgressHelper.show(this);

        disposables.c(
                apiService.internationalProcess(params)
                        .d(p.b.s.a.a())
                        .b(p.b.l.b.a.a())
                        .e(new p.b.q.a<String>() {
                            @Override
                            public void a(String responseBody) {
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
                                    throw rethrow(throwable);
                                }
                            }

                            @Override
                            public void c(Throwable error) {
                                BlockingProgressHelper.dismiss();
                                Log.e("onError: ", error.getMessage());
                                showError(error);
                            }
                        })
        );
    }

    public HashMap viewCache;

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

    // Rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final class ApiClientFactory {
        public u_2 retrofit;
        public a0 httpClient;
        public final int timeoutSeconds;

        public ApiClientFactory() {
            timeoutSeconds = 180;
        }

        public final u_2 getRetrofit() {
            if (httpClient == null) {
                buildHttpClient();
            }
            if (retrofit == null) {
                u_2.b retrofitBuilder = new u_2.b();
                retrofitBuilder.c("https://paygate.example/");
                retrofitBuilder.g(httpClient);
                retrofitBuilder.a(n.f.a.a.a.g.d());
                retrofitBuilder.b(k_2.f());
                retrofit = retrofitBuilder.e();
            }
            return retrofit;
        }

        public final void buildHttpClient() {
            a0.a clientBuilder = new a0().C();
            long timeout = timeoutSeconds;
            TimeUnit unit = TimeUnit.SECONDS;
            clientBuilder.c(timeout, unit);
            clientBuilder.I(timeoutSeconds, unit);
            clientBuilder.J(true);
            clientBuilder.H(3000L, TimeUnit.MILLISECONDS);
            clientBuilder.K(timeoutSeconds, unit);
            v.j0.a loggingInterceptor = new v.j0.a();
            loggingInterceptor.c(v.j0.a.a_2.BODY);
            clientBuilder.a(loggingInterceptor);
            clientBuilder.a(new HeaderInterceptor());
            httpClient = clientBuilder.b();
        }
    }
}
