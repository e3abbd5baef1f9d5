/*
 * Hosts a web view that loads the page named by the "Url" extra, then checks each finished page
 * for a "respcode" query parameter. The "Flag" extra decides what that result means. A beneficiary
 * registration posts the returned token to one of two update endpoints, saves markers in
 * SecurePrefs and returns RESULT_OK. The other flows either set a result carrying extras for the
 * caller or open CongratsActivity with a status, and then the activity finishes. Requests run on
 * the io scheduler and report back on the main thread. Their observers sit in a
 * CompositeDisposable that onDestroy disposes.
 */
package com.oblalia.fastpayaf.Activities.MoneyTransfer;

import app.network.api.ServerAddress;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalia.fastpayaf.Activities.CongratsActivity;
import com.oblalia.fastpayaf.R;
import com.oblalia.fastpayaf.Widgets.CustomDialog;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.network.api.ApiClient;
import app.network.api.ApiService;
import app.dialogs.progress.BlockingProgressHelper;
import app.security.SecurePrefs;
import app.user.UserPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the extras Url, Flag, AccountNum, Currency and Amount, plus flow-specific ones such as
 * rechargeId or DABSBillNo that some branches copy back into the result.
 */
public class RegisterAccount extends AppCompatActivity {

    /**
     * Filled by ButterKnife.bind in onCreate through RegisterAccount_ViewBinding; it is null until
     * then.
     */
    @BindView(R.id.backIv)
    public ImageView backIv;
    /**
     * Bound by ButterKnife and then assigned again by findViewById in onCreate with the same id,
     * so both paths yield the same view.
     */
    @BindView(R.id.webView)
    public WebView webView;
    //==============|ApiService|=====================
    public ApiService apiService;
    //===============|Composite disposable|============================
    public io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Posts the JSON body to the usdupdateBr endpoint. It counts as success only when the first
     * element of the "USDupdateBR" array has Code "OK" and Message exactly "update success.". Any
     * other value leads to the error dialog.
     */
    public final void updateUsdBeneficiary(String body) {
        // The blocking progress is shown before the request, and onSuccess and onError each
        // dismiss it first so it never outlives the call.
        BlockingProgressHelper.show(this);
        io.reactivex.observers.DisposableSingleObserver<String> observer = new io.reactivex.observers.DisposableSingleObserver<String>() {
            @Override
            public void onSuccess(String responseString) {
                BlockingProgressHelper.dismiss();
                try {
                    JSONObject response = new JSONObject(responseString);
                    // getJSONArray and getJSONObject throw JSONException when the key is absent or
                    // the array is empty. The catch below only prints it, so no dialog appears and
                    // the activity stays open.
                    JSONObject updateBr = response.getJSONArray("USDupdateBR").getJSONObject(0);
                    if (updateBr.getString("Code").equals("OK")) {
                        if (updateBr.getString("Message").equals("update success.")) {
                            // The registration markers are written before
                            // handleUpdateResult(true), which finishes the activity. The account
                            // number comes from this activity's own AccountNum extra, not from the
                            // response.
                            SecurePrefs prefs = new SecurePrefs(RegisterAccount.this);
                            prefs.putString("benificialRegs", "1");
                            prefs.putString("benificialAccont", getIntent().getStringExtra("AccountNum"));
                            handleUpdateResult(true);
                        } else
                            handleUpdateResult(false);
                    } else
                        handleUpdateResult(false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                // On a network or HTTP failure no marker is stored, and showError presents the
                // throwable's message.
                BlockingProgressHelper.dismiss();
                Log.e("onError: ", String.valueOf(e.getMessage()));
                showError(e);
            }
        };
        // The work runs on the io scheduler and the callbacks on the main thread, because they
        // touch dialogs and the activity result.
        apiService.usdupdateBr(body).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(observer);
        // The observer is added right after it subscribes, so disposing the composite cancels this
        // request.
        compositeDisposable.add(observer);
    }
    /**
     * Returns the lowercase hex MD5 of str encoded with the platform default charset. The 16
     * digest bytes give 32 characters. If MD5 is unavailable it returns an empty builder instead
     * of throwing.
     */
    public StringBuilder md5Hex(String str) {
        try {
            StringBuilder hexString = new StringBuilder();
            MessageDigest m = MessageDigest.getInstance("MD5");
            m.update(str.getBytes());

            byte[] mdbytes = m.digest();
            for (byte mdbyte : mdbytes) {
                // Masking with 0xff turns the signed byte into 0..255. For example, byte -1
                // becomes 255 and gives "ff", while byte 10 gives "a", which the loop below pads
                // to "0a" so every byte takes exactly two characters.
                String hex = Integer.toHexString(0xff & mdbyte);
                while (hex.length() < 2)
                    hex = "0" + hex;
                hexString.append(hex);
            }
            return hexString;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return new StringBuilder();
        }

    }

    /**
     * A true result finishes with RESULT_OK. A false result leaves the activity open behind a
     * CustomDialog exit dialog with a generic message.
     */
    public void handleUpdateResult(boolean updated) {
        if (updated) {
            finishWithSuccess();
        } else {
            CustomDialog customDialog = new CustomDialog();
            customDialog.showExitDialog(RegisterAccount.this, "Error", "Some error occured", "Ok", false, getResources().getDrawable(R.drawable.ic_error));
        }

    }

    /**
     * Whatever the type of throwable, the dialog at the end always shows throwable.getMessage().
     * Failures while reading or parsing an HTTP error body are caught and printed, so they never
     * stop the dialog from appearing.
     */
    public final void showError(Throwable throwable) {
        try {
            if (throwable instanceof IOException) {
                // Network failures carry no response body to read
            } else if (throwable instanceof com.jakewharton.retrofit2.adapter.rxjava2.HttpException) {
                com.jakewharton.retrofit2.adapter.rxjava2.HttpException exception = (com.jakewharton.retrofit2.adapter.rxjava2.HttpException) throwable;
                String responseBody = exception.response().errorBody().string();
                new JSONObject(responseBody).getString("error");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is reached on every path, including when the try block threw.
        CustomDialog customDialog = new CustomDialog();
        customDialog.showDismissDialog(RegisterAccount.this, "Error", throwable.getMessage(), "Ok", false, getResources().getDrawable(R.drawable.ic_error));
    }

    /**
     * Sends RESULT_OK with the extra Flag set to "True" back to the caller, then closes the
     * activity.
     */
    public final void finishWithSuccess() {
        Intent intent = new Intent();
        intent.putExtra("Flag", "True");
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Works like updateBeneficiary's USD counterpart, but posts to the updateBr endpoint and reads
     * the "updateBR" array; the success test and stored markers are the same.
     */
    public final void updateBeneficiary(String body) {
        BlockingProgressHelper.show(this);
        io.reactivex.observers.DisposableSingleObserver<String> observer = new io.reactivex.observers.DisposableSingleObserver<String>() {
            @Override
            public void onSuccess(String responseString) {
                BlockingProgressHelper.dismiss();
                try {
                    JSONObject response = new JSONObject(responseString);
                    JSONObject updateBr = response.getJSONArray("updateBR").getJSONObject(0);
                    if (updateBr.getString("Code").equals("OK")) {
                        if (updateBr.getString("Message").equals("update success.")) {
                            SecurePrefs prefs = new SecurePrefs(RegisterAccount.this);
                            prefs.putString("benificialRegs", "1");
                            prefs.putString("benificialAccont", getIntent().getStringExtra("AccountNum"));
                            handleUpdateResult(true);
                        } else
                            handleUpdateResult(false);
                    } else
                        handleUpdateResult(false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                BlockingProgressHelper.dismiss();
                Log.e("onError: ", String.valueOf(e.getMessage()));
                showError(e);
            }
        };
        // Uses the same threading and disposal scheme as the USD request.
        apiService.updateBr(body).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(observer);
        compositeDisposable.add(observer);
    }
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks up backIv and
        // webView in it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_account);
        ButterKnife.bind(this);
        // The API client is built before any page can finish, since the BenefReg branch uses it
        // from onPageFinished.
        apiService = new ApiClient().getClient().create(ApiService.class);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading stops before finish, so no page callback starts another flow while the
                // activity closes.
                webView.stopLoading();
                finish();
            }
        });
        webView = findViewById(R.id.webView);
        // JavaScript and DOM storage are enabled for the loaded page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // History and cache are cleared so that no page from an earlier session is served from
        // cache.
        webView.clearHistory();
        webView.clearCache(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setMinimumFontSize(1);
        webView.getSettings().setMinimumLogicalFontSize(1);
        // onCreate already runs on the UI thread, so this Runnable runs at once rather than being
        // queued.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(getIntent().getStringExtra("Url"));
            }
        });
        webView.setHorizontalScrollBarEnabled(false);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(RegisterAccount.this);
                String message = "SSL Certificate error.";
                // Error codes not listed keep the generic "SSL Certificate error." text.
                switch (error.getPrimaryError()) {
                    case SslError.SSL_UNTRUSTED:
                        message = "The certificate authority is not trusted.";
                        break;
                    case SslError.SSL_EXPIRED:
                        message = "The certificate has expired.";
                        break;
                    case SslError.SSL_IDMISMATCH:
                        message = "The certificate Hostname mismatch.";
                        break;
                    case SslError.SSL_NOTYETVALID:
                        message = "The certificate is not yet valid.";
                        break;
                }
                message += " The page cannot be loaded.";
                builder.setTitle("SSL Certificate Error");
                builder.setMessage(message);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                final androidx.appcompat.app.AlertDialog dialog = builder.create();
                dialog.show();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                BlockingProgressHelper.show(RegisterAccount.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                BlockingProgressHelper.dismiss();

                // Query parameters can carry the payment token, so only the part before them is logged
                Log.e("Url", url.split("\\?")[0]);
                // Only a URL containing the text "respcode" is treated as a gateway result; every
                // other URL is handled by the two branches at the end.
                if (url.contains("respcode")) {
                    Uri uri = Uri.parse(url);
                    // For a beneficiary registration with respcode "0", AuthPassword is md5Hex of
                    // the user's unique id followed by the same AuthId string. brToken is the
                    // "token" query parameter. This branch returns before finish(), because the
                    // update callback finishes the activity later, and only on success.
                    if (uri.getQueryParameter("respcode").equals("0") && getIntent().getStringExtra("Flag").equals("BenefReg")) {
                        JSONObject body = new JSONObject();
                        try {
                            body.put("AuthId", "YOUR_AUTH_ID");
                            body.put("AuthPassword", md5Hex(new UserPrefs(RegisterAccount.this).getUniqueId() + "YOUR_AUTH_ID"));
                            body.put("brefAcc", getIntent().getStringExtra("AccountNum"));
                            body.put("uniq_id", new UserPrefs(RegisterAccount.this).getUniqueId());
                            body.put("brToken", uri.getQueryParameter("token"));
                            // Loading stops before the request, so no further redirect reaches
                            // this method while the update is pending.
                            webView.stopLoading();
                            BlockingProgressHelper.dismiss();
                            // A Currency extra of "USD" selects the USD endpoint. Every other
                            // currency goes to updateBeneficiary.
                            if (getIntent().getStringExtra("Currency").equals("USD")) {
                                RegisterAccount.this.updateUsdBeneficiary(body.toString());
                            } else {
                                updateBeneficiary(body.toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return;
                    } else if (uri.getQueryParameter("respcode").equals("0") && getIntent().getStringExtra("Flag").equals("AccTransfer")) {
                        webView.stopLoading();
                        BlockingProgressHelper.dismiss();
                        Intent intent = new Intent(RegisterAccount.this, CongratsActivity.class);
                        intent.putExtra("Message", getIntent().getStringExtra("Amount") + getIntent().getStringExtra("Currency") + " transferred to " + getIntent().getStringExtra("AccountNum") + " successfully.");
                        intent.putExtra("Status", "1");
                        startActivity(intent);
                    } else if (!uri.getQueryParameter("respcode").equals("0") && getIntent().getStringExtra("Flag").equals("AccTransfer")) {
                        webView.stopLoading();
                        Intent intent = new Intent(RegisterAccount.this, CongratsActivity.class);
                        intent.putExtra("Message", "Transfer failed");
                        intent.putExtra("Status", "0");
                        startActivity(intent);
                    } else if (uri.getQueryParameter("respcode").equals("0") && getIntent().getStringExtra("Flag").equals("TokenRegister")) {
                        webView.stopLoading();
                        Intent intent = new Intent(RegisterAccount.this, CongratsActivity.class);
                        intent.putExtra("Message", "Account linked successfully.");
                        intent.putExtra("Status", "1");
                        startActivity(intent);
                    } else if (uri.getQueryParameter("respcode").equals("0") && getIntent().getStringExtra("Flag").equals("RegisterAndRecharge")) {
                        webView.stopLoading();
                        Intent intent = new Intent();
                        intent.putExtra("Status", "Success");
                        setResult(Activity.RESULT_OK, intent);
                    } else if (uri.getQueryParameter("respcode").equals("0") && getIntent().getStringExtra("Flag").equals("TokenRegister")) {
                        webView.stopLoading();
                        Intent intent = new Intent(RegisterAccount.this, CongratsActivity.class);
                        intent.putExtra("Message", "Account linked successfully.");
                        intent.putExtra("Status", "1");
                        startActivity(intent);
                    } else if (uri.getQueryParameter("respcode").equals("0") && getIntent().getStringExtra("Flag").equals("FlightTicketBooking")) {
                        // The flows from here down also need rcstatus. If it is "0", the result
                        // holds PaymentStatus Success. If it is present with another value,
                        // CongratsActivity shows a failure. If it is missing, the method returns
                        // without finishing and the page stays open for the next redirect.
                        if (uri.getQueryParameter("rcstatus") != null && uri.getQueryParameter("rcstatus").equals("0")) {
                            webView.stopLoading();
                            Intent intent = new Intent();
                            intent.putExtra("PaymentStatus", "Success");
                            setResult(Activity.RESULT_OK, intent);
                        } else if (uri.getQueryParameter("rcstatus") != null && !uri.getQueryParameter("rcstatus").equals("0")) {
                            webView.stopLoading();
                            Intent intent = new Intent(RegisterAccount.this, CongratsActivity.class);
                            intent.putExtra("Message", "Ticket booking failed");
                            intent.putExtra("Status", "0");
                            startActivity(intent);
                        } else {
                            return;
                        }
                    } else if (uri.getQueryParameter("respcode").equals("0") && getIntent().getStringExtra("Flag").equals("PrepaidRecharge")) {
                        if (uri.getQueryParameter("rcstatus") != null && uri.getQueryParameter("rcstatus").equals("0")) {
                            webView.stopLoading();
                            Intent intent = new Intent();
                            intent.putExtra("PaymentStatus", "Success");
                            // The rechargeId extra passed in is returned unchanged, so the caller
                            // can match the result.
                            intent.putExtra("rechargeId", getIntent().getStringExtra("rechargeId"));
                            setResult(Activity.RESULT_OK, intent);
                        } else if (uri.getQueryParameter("rcstatus") != null && !uri.getQueryParameter("rcstatus").equals("0")) {
                            webView.stopLoading();
                            Intent intent = new Intent(RegisterAccount.this, CongratsActivity.class);
                            intent.putExtra("Message", "Recharge failed");
                            intent.putExtra("Status", "0");
                            startActivity(intent);
                        } else {
                            return;
                        }
                    } else if (uri.getQueryParameter("respcode").equals("0") && getIntent().getStringExtra("Flag").equals("InternationalRecharge")) {
                        if (uri.getQueryParameter("rcstatus") != null && uri.getQueryParameter("rcstatus").equals("0")) {
                            webView.stopLoading();
                            Intent intent = new Intent();
                            intent.putExtra("PaymentStatus", "Success");
                            setResult(Activity.RESULT_OK, intent);
                        } else if (uri.getQueryParameter("rcstatus") != null && !uri.getQueryParameter("rcstatus").equals("0")) {
                            webView.stopLoading();
                            Intent intent = new Intent(RegisterAccount.this, CongratsActivity.class);
                            intent.putExtra("Message", "Payment failed");
                            intent.putExtra("Status", "0");
                            startActivity(intent);
                        } else {
                            return;
                        }
                    } else if (uri.getQueryParameter("respcode").equals("0") && getIntent().getStringExtra("Flag").equals("Breshna")) {
                        if (uri.getQueryParameter("rcstatus") != null && uri.getQueryParameter("rcstatus").equals("0")) {
                            webView.stopLoading();
                            Intent intent = new Intent();
                            intent.putExtra("PaymentStatus", "Success");
                            // These four extras are copied unchanged from the starting intent into
                            // the result.
                            intent.putExtra("chargePercentage", getIntent().getStringExtra("chargePercentage"));
                            intent.putExtra("paidAmount", getIntent().getStringExtra("paidAmount"));
                            intent.putExtra("DABSBillNo", getIntent().getStringExtra("DABSBillNo"));
                            intent.putExtra("flat", getIntent().getStringExtra("flat"));
                            setResult(Activity.RESULT_OK, intent);
                        } else if (uri.getQueryParameter("rcstatus") != null && !uri.getQueryParameter("rcstatus").equals("0")) {
                            webView.stopLoading();
                            // One intent carries PaymentStatus Failed both as this activity's
                            // result and as the start intent of CongratsActivity; it has no
                            // Message or Status extras.
                            Intent intent = new Intent(RegisterAccount.this, CongratsActivity.class);
                            intent.putExtra("PaymentStatus", "Failed");
                            setResult(Activity.RESULT_OK, intent);
                            startActivity(intent);
                        } else {
                            return;
                        }
                    } else if (uri.getQueryParameter("respcode").equals("0") && getIntent().getStringExtra("Flag").equals("UPAYSERVICE")) {
                        if (uri.getQueryParameter("rcstatus") != null && uri.getQueryParameter("rcstatus").equals("0")) {
                            webView.stopLoading();
                            Intent intent = new Intent();
                            intent.putExtra("PaymentStatus", "Success");
                            setResult(Activity.RESULT_OK, intent);
                        } else if (uri.getQueryParameter("rcstatus") != null && !uri.getQueryParameter("rcstatus").equals("0")) {
                            webView.stopLoading();
                            Intent intent = new Intent(RegisterAccount.this, CongratsActivity.class);
                            intent.putExtra("Message", "Transaction failed");
                            intent.putExtra("Status", "0");
                            startActivity(intent);
                        } else {
                            return;
                        }
                    } else if (uri.getQueryParameter("respcode").equals("0") && getIntent().getStringExtra("Flag").equals("Dish")) {
                        if (uri.getQueryParameter("rcstatus") != null && uri.getQueryParameter("rcstatus").equals("0")) {
                            webView.stopLoading();
                            Intent intent = new Intent();
                            intent.putExtra("PaymentStatus", "Success");
                            setResult(Activity.RESULT_OK, intent);
                        } else if (uri.getQueryParameter("rcstatus") != null && !uri.getQueryParameter("rcstatus").equals("0")) {
                            webView.stopLoading();
                            Intent intent = new Intent(RegisterAccount.this, CongratsActivity.class);
                            intent.putExtra("Message", "Transaction failed");
                            intent.putExtra("Status", "0");
                            startActivity(intent);
                        } else {
                            return;
                        }
                    } else if (uri.getQueryParameter("respcode").equals("0") && getIntent().getStringExtra("Flag").equals("SCANPAY")) {
                        if (uri.getQueryParameter("rcstatus") != null && uri.getQueryParameter("rcstatus").equals("0")) {
                            webView.stopLoading();
                            Intent intent = new Intent();
                            intent.putExtra("PaymentStatus", "Success");
                            setResult(Activity.RESULT_OK, intent);
                        } else if (uri.getQueryParameter("rcstatus") != null && !uri.getQueryParameter("rcstatus").equals("0")) {
                            webView.stopLoading();
                            Intent intent = new Intent(RegisterAccount.this, CongratsActivity.class);
                            intent.putExtra("Message", "Payment failed");
                            intent.putExtra("Status", "0");
                            startActivity(intent);
                        } else {
                            return;
                        }
                    } else {
                        Toast.makeText(RegisterAccount.this, "Transaction Failed", Toast.LENGTH_SHORT).show();
                        BlockingProgressHelper.dismiss();
                        webView.stopLoading();
                    }
                } else if (url.equals(ServerAddress.of("https://gateway.example/testpg/index.php"))) {
                    webView.stopLoading();
                } else {
                    return;
                }
                // Every branch that did not return ends here.
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposal runs after the activity is torn down, and it cancels any pending update request
        // along with its callbacks.
        compositeDisposable.dispose();
    }
}
