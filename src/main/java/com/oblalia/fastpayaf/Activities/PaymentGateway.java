/*
 * Hosts a payment page in a WebView and turns the URLs it visits into wallet or recharge updates
 * on the server. The WebViewClient shows a blocking progress dialog at each page start and closes
 * the screen for an index.php URL without rcstatus. On each page finish it copies the billno,
 * respcode and rcstatus values from the URL into fields. Those fields, together with the intent
 * extras Flag, url, amount, old_amount, Mobile, Amount and Operator, fill JSON bodies that are
 * posted through ApiService on the RxJava io scheduler, with results observed on the main thread.
 * A Wallet flag leads to postWalletUpdate, while a Recharge flag leads to checkTransactionStatus
 * and then postRechargeRequest, and both paths end on CongratsActivity or a toast.
 */
package com.oblalia.fastpayaf.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.oblalia.fastpayaf.R;

import app.dialogs.progress.BlockingProgressHelper;
import app.network.api.ApiClient;
import app.network.api.ApiService;
import app.network.connectivity.ConnectivityCheck;
import app.user.UserPrefs;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launching intent must carry a non-null "Flag" extra, because several branches call equals on
 * it directly and would throw a NullPointerException otherwise.
 */
public class PaymentGateway extends AppCompatActivity {

    /**
     * Retrofit-style service built once in onCreate, and every network call in this activity goes
     * through it.
     */
    private ApiService apiService;
    /**
     * Holds the observer of each request started here, so all of them are kept in one composite.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();


    /**
     * The one WebView that both the initial load in onCreate and every redirect in
     * shouldOverrideUrlLoading use.
     */
    private WebView webView;
    /**
     * Set to true by shouldOverrideUrlLoading and reset to false at the start of every page, so it
     * only marks a page reached through an override since the last start.
     */
    boolean urlOverridden;
    // Set when the page start has posted the wallet update, so the page finish does not post it again.
    boolean walletUpdatePosted;

    /**
     * billNo comes from the billno query value at page finish, and respCode and rcStatus are the
     * single characters read from the URL by the two handle methods. status is "1" or "2" once
     * checkTransactionStatus has a reply and is read later by postRechargeRequest.
     * postWalletUpdate reports success only when both respCode and rcStatus equal "0".
     */
    private String billNo , status= "" , respCode , rcStatus;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alternate_gateway);

        // Must be created before any WebView callback can fire, because every posting method
        // dereferences apiService.
        apiService = new ApiClient().getClient().create(ApiService.class);

        // The back icon only closes the screen, with no request or result sent.
        findViewById(R.id.backIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webView = findViewById(R.id.webView);
        // JavaScript and DOM storage are turned on for the hosted payment page, and history and
        // cache are wiped so each gateway visit starts empty.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.clearHistory();
        webView.clearCache(true);

        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setMinimumFontSize(1);
        webView.getSettings().setMinimumLogicalFontSize(1);

        // onCreate already runs on the UI thread, so this Runnable runs at once and loads the URL
        // passed in the "url" extra.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run() {
                webView.loadUrl(getIntent().getStringExtra("url"));
            }
        });



        webView.setHorizontalScrollBarEnabled(false);


        // The client is attached after loadUrl is called, and WebView reports page events to it
        // once the load proceeds.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);


                // Always closes the dialog that onPageStarted opened for this page.
                BlockingProgressHelper.dismiss();


                if (!urlOverridden) {
                    BlockingProgressHelper.dismiss();
                }

                Log.e("urlNewString", url);

                // "billno=" is 7 characters, so the bill number is the 15 characters right after
                // it. For example, with the key at index 30, the URL must be at least 52
                // characters long and billNo becomes characters 37 to 51. A shorter URL leaves the
                // previous billNo unchanged.
                int billno_pos = url.indexOf("billno=");
                if (billno_pos >= 0 && url.length() >= billno_pos + 22) {
                    billNo= url.substring(billno_pos+7,billno_pos+22);
                    Log.d("bill_pos",url.substring(billno_pos+7,billno_pos+22));
                }

                // respcode is handled before rcstatus, so respCode already holds this URL's value
                // when the rcstatus path or a later wallet reply checks it.
                handleRespCodeUrl(url);

                handleRcStatusUrl(url);
            }



            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                Log.e("Url", url);
                BlockingProgressHelper.show(PaymentGateway.this);


                int query_pos = url.indexOf("?");
                // Cleared here so that only a shouldOverrideUrlLoading call after this start can
                // set it again.
                urlOverridden = false;
                // An index.php URL without rcstatus is read as the user leaving the gateway, so
                // loading stops and the screen closes with a cancellation toast.
                if (url.contains("index.php")  && !url.contains("rcstatus"))
                {
                    webView.stopLoading();
                    BlockingProgressHelper.dismiss();
                    Toast.makeText(PaymentGateway.this,"Transaction Cancelled",Toast.LENGTH_SHORT).show();
                    finish();
                }
                else if (url.contains("index.php"))
                {
                    // the status digit sits ten characters after the '?'
                    String value = url.substring(query_pos+10,query_pos+11);

                    // Only a "0" value on the Wallet flow posts here. The later rcstatus handling
                    // at page finish skips its own post when walletUpdatePosted is true.
                    if (value.equals("0") && getIntent().getStringExtra("Flag").equals("Wallet"))
                    {
                        webView.stopLoading();
                        JSONObject walletUpdateParam = new JSONObject();
                        BlockingProgressHelper.dismiss();
                        try
                        {
                            String eventCompleteTime = getCurrentTime();
                            String date = getCurrentDate();


                            walletUpdateParam.put("uniq_id", new UserPrefs(PaymentGateway.this).getUniqueId());
                            // The amount added is the difference of two string extras. For
                            // example, amount "150" and old_amount "100" give 50.0. A missing or
                            // non-numeric extra throws out of the callback, because only
                            // JSONException is caught.
                            float oldAmount = Float.parseFloat(getIntent().getStringExtra("amount")) - Float.parseFloat(getIntent().getStringExtra("old_amount"));
                            walletUpdateParam.put("addAmount", oldAmount);
                            walletUpdateParam.put("mobile", new UserPrefs(PaymentGateway.this).getUserMobile());
                            // This path always sends the fixed status "4", unlike
                            // handleRcStatusUrl, which sends the value read from the URL.
                            walletUpdateParam.put("rcstatus", "4");
                            walletUpdateParam.put("email", new UserPrefs(PaymentGateway.this).getUserEmail());
                            walletUpdateParam.put("oldAmount", getIntent().getStringExtra("old_amount"));
                            walletUpdateParam.put("billno", billNo);
                            walletUpdateParam.put("crntDate", date);
                            walletUpdateParam.put("crntTime", eventCompleteTime);
                            Log.d("UpdateWalletParams", walletUpdateParam.toString());
                            // Set before the post is sent, so that handleRcStatusUrl sees it
                            // whatever the timing of the reply.
                            walletUpdatePosted = true;
                            postWalletUpdate(String.valueOf(walletUpdateParam));


                        } catch (JSONException e) {
                            BlockingProgressHelper.dismiss();
                            e.printStackTrace();

                        }


                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                urlOverridden = true;
                return true;
            }



            @Override
            public void onReceivedSslError(WebView view,  final SslErrorHandler handler, SslError error) {

                final AlertDialog.Builder alertDialog = new AlertDialog.Builder(PaymentGateway.this);
                String message = "SSL Certificate error.";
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


                alertDialog.setTitle("SSL Certificate Error");
                alertDialog.setMessage(message);
                alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();

                    }
                });
                alertDialog.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                final AlertDialog alert = alertDialog.create();
                alert.show();



            }

        });




    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any load still running, so no further page callbacks reach this finishing
        // activity.
        webView.stopLoading();
    }

    /**
     * Called from handleRespCodeUrl when respcode is not "0". It posts a wallet update with
     * rcstatus "4" only for the Wallet flag and a working connection, and the url argument is not
     * read.
     */
    public void submitWalletUpdate(String url)
    {



        // Unlike the rcstatus path, this method neither checks nor sets walletUpdatePosted.
        if (getIntent().getStringExtra("Flag").equals("Wallet"))
        {

            if (ConnectivityCheck.checkNetworkConnection(PaymentGateway.this))
            {
                JSONObject walletUpdateParam = new JSONObject();
                try
                {
                    String eventCompleteTime = getCurrentTime();
                    String date = getCurrentDate();


                    walletUpdateParam.put("uniq_id", new UserPrefs(PaymentGateway.this).getUniqueId());
                    float oldAmount = Float.parseFloat(getIntent().getStringExtra("amount")) - Float.parseFloat(getIntent().getStringExtra("old_amount"));
                    walletUpdateParam.put("addAmount", oldAmount);
                    walletUpdateParam.put("mobile", new UserPrefs(PaymentGateway.this).getUserMobile());
                    walletUpdateParam.put("rcstatus", "4");
                    walletUpdateParam.put("email", new UserPrefs(PaymentGateway.this).getUserEmail());
                    walletUpdateParam.put("oldAmount", getIntent().getStringExtra("old_amount"));
                    walletUpdateParam.put("billno", billNo);
                    walletUpdateParam.put("crntDate", date);
                    walletUpdateParam.put("crntTime", eventCompleteTime);
                    Log.d("UpdateWalletParams", walletUpdateParam.toString());
                    postWalletUpdate(String.valueOf(walletUpdateParam));


                } catch (JSONException e) {
                    BlockingProgressHelper.dismiss();
                    e.printStackTrace();

                }
            }
            else
            {
                Toast.makeText(PaymentGateway.this,"No Internet Connection",Toast.LENGTH_SHORT).show();
            }

        }


    }

    /**
     * Sends the JSON body to updateWallet. The result is handled on the main thread because of
     * observeOn. Which outcome shows depends on respCode and rcStatus as they stand when the reply
     * arrives, not when the request was sent.
     */
    private void postWalletUpdate(String walletUpdateParam)
    {
        io.reactivex.observers.DisposableSingleObserver<String> observer = new io.reactivex.observers.DisposableSingleObserver<String>() {

                    @Override
                    public void onSuccess(String u) {
                        Log.d("WalletNew", u);

                        try {
                            JSONObject walletObj = new JSONObject(u);
                            // getString throws JSONException if the key is absent, and the catch
                            // below treats that as a failed update.
                            String responseStr = walletObj.getString("response");

                            if (responseStr.equals("success")) {


                                // Both codes must be the literal "0". A null field from a URL that
                                // never carried that key counts as a failure.
                                if ("0".equals(respCode) && "0".equals(rcStatus)) {
                                    Intent congratsIntent = new Intent(PaymentGateway.this, CongratsActivity.class);
                                    congratsIntent.putExtra("Message", "Wallet recharge successfull");
                                    congratsIntent.putExtra("Status", "1");
                                    startActivity(congratsIntent);
                                    finish();
                                } else {
                                    // Already on the main thread here, so the Runnable runs at
                                    // once. The screen closes and then the toast shows.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            BlockingProgressHelper.dismiss();
                                            finish();
                                            Toast.makeText(PaymentGateway.this, "Not Successfull", Toast.LENGTH_SHORT).show();
                                        }
                                    });

                                }
                            } else {
                                // On a non-"success" reply the screen stays open on the gateway
                                // page with only a toast.
                                BlockingProgressHelper.dismiss();
                                Toast.makeText(PaymentGateway.this, "Not Successfull", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                            BlockingProgressHelper.dismiss();
                            Toast.makeText(PaymentGateway.this, "Not Successfull", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parse error from the Single leaves the screen open and
                        // shows the exception message.
                        BlockingProgressHelper.dismiss();
                        Toast.makeText(PaymentGateway.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                };
        apiService.updateWallet(walletUpdateParam)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(observer);
        disposables.add(observer);
    }



    /**
     * Formats today's local date as yyyy-MM-dd. Locale.US keeps the digits ASCII whatever the
     * device locale, which matters because the recharge id strips the dashes from this string.
     */
    public String getCurrentDate() {
        Calendar calendar = Calendar.getInstance();

        System.out.println("Current time => " + calendar.getTime());

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String formattedDate = df.format(calendar.getTime());
        return formattedDate;
    }

    /**
     * Builds a 24-hour HH:mm:ss string from the Calendar fields, zero-padded, so that 9:05:07
     * becomes "09:05:07".
     */
    public String getCurrentTime() {
        Calendar calendar = Calendar.getInstance();

        calendar.get(Calendar.MILLISECOND);
        int mSecond = calendar.get(Calendar.SECOND);
        int mMinute = calendar.get(Calendar.MINUTE);
        int mHour = calendar.get(Calendar.HOUR_OF_DAY);
        String time = String.format("%02d:%02d:%02d", mHour, mMinute, mSecond);



        return time;
    }


    /**
     * Runs on every page finish and does nothing unless the URL contains rcstatus. It then stores
     * the status character and branches on the Flag extra.
     */
    public void handleRcStatusUrl(String url)
    {

        if (url.contains("rcstatus"))
        {
            int query_pos = url.indexOf("?");
            Log.d("rcstatus",url.substring(query_pos+10,query_pos+11));
            // Uses the same query_pos+10 position as the other readers. If the query does not
            // start with "rcstatus=", the character taken belongs to some other part of the URL.
            rcStatus = url.substring(query_pos+10,query_pos+11);

            BlockingProgressHelper.dismiss();

            // The Wallet flow posts here only when onPageStarted has not already posted during
            // this activity's life, which keeps one rcstatus-driven wallet update per screen.
            if (getIntent().getStringExtra("Flag").equals("Wallet") && !walletUpdatePosted)
            {

                if (ConnectivityCheck.checkNetworkConnection(PaymentGateway.this))
                {
                    // Opened again because it was dismissed just above, and it stays up until
                    // postWalletUpdate handles the reply.
                    BlockingProgressHelper.show(PaymentGateway.this);
                    JSONObject walletUpdateParam = new JSONObject();
                    try
                    {
                        String eventCompleteTime = getCurrentTime();
                        String date = getCurrentDate();


                        walletUpdateParam.put("uniq_id", new UserPrefs(PaymentGateway.this).getUniqueId());
                        float oldAmount = Float.parseFloat(getIntent().getStringExtra("amount")) - Float.parseFloat(getIntent().getStringExtra("old_amount"));
                        walletUpdateParam.put("addAmount", oldAmount);
                        walletUpdateParam.put("mobile", new UserPrefs(PaymentGateway.this).getUserMobile());
                        // Sends the status read from the URL, whereas the other two wallet paths
                        // send "4".
                        walletUpdateParam.put("rcstatus", rcStatus);
                        walletUpdateParam.put("email", new UserPrefs(PaymentGateway.this).getUserEmail());
                        walletUpdateParam.put("oldAmount", getIntent().getStringExtra("old_amount"));
                        walletUpdateParam.put("billno", billNo);
                        walletUpdateParam.put("crntDate", date);
                        walletUpdateParam.put("crntTime", eventCompleteTime);
                        Log.d("UpdateWalletParams", walletUpdateParam.toString());
                        postWalletUpdate(String.valueOf(walletUpdateParam));


                    } catch (JSONException e) {
                        BlockingProgressHelper.dismiss();
                        e.printStackTrace();

                    }
                }
                else
                {
                    Toast.makeText(PaymentGateway.this,"No Internet Connection",Toast.LENGTH_SHORT).show();
                }

            }
            else if (getIntent().getStringExtra("Flag").equals("Recharge"))
            {

                if (ConnectivityCheck.checkNetworkConnection(PaymentGateway.this))
                {
                    // Shown before the operator branch. checkTransactionStatus dismisses it when
                    // its reply arrives.
                    BlockingProgressHelper.show(PaymentGateway.this);

                    if (getIntent().getStringExtra("Operator").equals("Etisalat")) {
                        try {

                            // The network name is sent in upper case, while the Operator extra is
                            // matched in its own spelling.
                            JSONObject EtisalatParams = new JSONObject();


                            EtisalatParams.put("network_name", "ETISALAT");
                            EtisalatParams.put("recharge_mobile_no", getIntent().getStringExtra("Mobile"));
                            EtisalatParams.put("recharge_amount", getIntent().getStringExtra("Amount"));
                            EtisalatParams.put("userUniqId", new UserPrefs(PaymentGateway.this).getUniqueId());

                            // Passes the JSON as a string. The status check and the recharge post
                            // that follows both run asynchronously.
                            checkTransactionStatus(String.valueOf(EtisalatParams));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                    else if (getIntent().getStringExtra("Operator").equals("MTN")) {

                    }
                    else if (getIntent().getStringExtra("Operator").equals("Roshan")) {

                        try {

                            // Same four keys as the other operator requests, with only
                            // network_name differing.
                            JSONObject roshanParams = new JSONObject();


                            roshanParams.put("network_name", "ROSHAN");
                            roshanParams.put("recharge_mobile_no", getIntent().getStringExtra("Mobile"));
                            roshanParams.put("recharge_amount", getIntent().getStringExtra("Amount"));
                            roshanParams.put("userUniqId", new UserPrefs(PaymentGateway.this).getUniqueId());

                            checkTransactionStatus(String.valueOf(roshanParams));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }



                    }
                    else if (getIntent().getStringExtra("Operator").equals("AWCC")) {

                    }

                    else if (getIntent().getStringExtra("Operator").equals("Salaam")) {

                        try {

                            // Same request shape as the two branches above, with this operator's
                            // upper-case network name.
                            JSONObject salaamParams = new JSONObject();


                            salaamParams.put("network_name", "SALAAM");
                            salaamParams.put("recharge_mobile_no", getIntent().getStringExtra("Mobile"));
                            salaamParams.put("recharge_amount", getIntent().getStringExtra("Amount"));
                            salaamParams.put("userUniqId", new UserPrefs(PaymentGateway.this).getUniqueId());

                            checkTransactionStatus(String.valueOf(salaamParams));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }



                    }
                }
                else
                {
                    Toast.makeText(PaymentGateway.this,"No Iternet Connection",Toast.LENGTH_SHORT).show();
                }

            }

        }
    }



    /**
     * Runs before handleRcStatusUrl on each page finish. It stores the character after
     * "respcode=", taken as at query_pos+10, and hands any value other than "0" to
     * submitWalletUpdate.
     */
    public void handleRespCodeUrl(String url)
    {
        if (url.contains("respcode"))
        {
            int query_pos = url.indexOf("?");
            Log.d("code",url.substring(query_pos+10,query_pos+11));
            respCode = url.substring(query_pos+10,query_pos+11);

            if (!respCode.equals("0"))
            {
                submitWalletUpdate(url);
            }

        }
    }



    /**
     * First step of the Recharge flow. It posts the operator request to cashBackRechargeAPI and
     * maps its transactionStatus to status "1" for "SUCCESS" or "2" for anything else, then sends
     * the full recharge record.
     */
    private void checkTransactionStatus (String param)
    {
        io.reactivex.observers.DisposableSingleObserver<String> observer = new io.reactivex.observers.DisposableSingleObserver<String>() {

                    @Override
                    public void onSuccess(String u) {

                        BlockingProgressHelper.dismiss();


                        try {
                            JSONObject statusObj = new JSONObject(u);

                            // Any other string, including a differently cased "success", gives
                            // status "2". A missing key throws JSONException, which is caught
                            // below, and then no recharge record is sent.
                            if (statusObj.getString("transactionStatus").equals("SUCCESS")) {
                                status = "1";


                            } else {
                                status = "2";


                            }

                            // The observer already runs on the main thread, so this executes at
                            // once. It reopens the progress dialog that was dismissed on entry.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    BlockingProgressHelper.show(PaymentGateway.this);
                                    JSONObject rechargeTopupParam = new JSONObject();
                                    try {
                                        String eventCompleteTime = getCurrentTime();
                                        String date = getCurrentDate();

                                        // random four-digit suffix for the recharge id
                                        int n = (int) (Math.random() * 9000.0) + 1000;
                                        String temp = "" + n;

                                        // The id is "RC", then the date without dashes, the time
                                        // without colons and the suffix, 20 characters in all. For
                                        // example, time 09:05:07 and suffix 4821 end the id in
                                        // "0905074821".
                                        rechargeTopupParam.put("rechargeId", "RC" + date.replaceAll("-", "") + eventCompleteTime.replaceAll(":", "") + temp);
                                        rechargeTopupParam.put("trsnState", status);
                                        rechargeTopupParam.put("cst_uniq_id", new UserPrefs(PaymentGateway.this).getUniqueId());
                                        rechargeTopupParam.put("mobile_no", new UserPrefs(PaymentGateway.this).getUserMobile());
                                        rechargeTopupParam.put("recharge_mobile_no", getIntent().getStringExtra("Mobile"));
                                        rechargeTopupParam.put("recharge_amount", getIntent().getStringExtra("Amount"));
                                        rechargeTopupParam.put("curntDate",date);
                                        rechargeTopupParam.put("curntTime",eventCompleteTime);
                                        rechargeTopupParam.put("recharge_operater", getIntent().getStringExtra("Operator"));
                                        // The whole amount is recorded as paid by card, with no
                                        // wallet share.
                                        rechargeTopupParam.put("used_wallet_amt", "0.0");
                                        rechargeTopupParam.put("used_card_amt", getIntent().getStringExtra("Amount"));
                                        rechargeTopupParam.put("transaction_id", "");
                                        rechargeTopupParam.put("billno", billNo);
                                        rechargeTopupParam.put("rcstatus", rcStatus);
                                        Log.d("CongratsParam", rechargeTopupParam.toString());
                                        postRechargeRequest(String.valueOf(rechargeTopupParam));


                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }




                                }
                            });







                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        BlockingProgressHelper.dismiss();
                        Toast.makeText(PaymentGateway.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                };
        apiService.cashBackRechargeAPI(param)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(observer);
        disposables.add(observer);

    }

    /**
     * Final step of the Recharge flow. It posts the record to cardRechargeDetailsUpdate and opens
     * CongratsActivity with a message that depends only on the status field set in
     * checkTransactionStatus.
     */
    private void postRechargeRequest(String param) {
        io.reactivex.observers.DisposableSingleObserver<String> observer = new io.reactivex.observers.DisposableSingleObserver<String>() {

                    @Override
                    public void onSuccess(final String u) {
                        BlockingProgressHelper.dismiss();


                        try {

                            // The reply is parsed only to confirm that it is JSON. Its contents
                            // are not read, and an unparseable reply leaves the screen open with
                            // no message after the dialog has closed.
                            JSONObject rechargeResponse = new JSONObject(u);


                            Intent intent;
                            // status is "1" only after a "SUCCESS" reply from the status check.
                            // Every other value opens the failure message with Status "0".
                            if (status.equals("1"))
                            {
                                intent = new Intent(PaymentGateway.this, CongratsActivity.class);
                                intent.putExtra("Message", "Recharge Successfull");
                                intent.putExtra("Status", "1");
                                startActivity(intent);
                                finish();
                            }
                            else
                            {
                                intent = new Intent(PaymentGateway.this, CongratsActivity.class);
                                intent.putExtra("Message", "Recharge Failed. Sorry!!!");
                                intent.putExtra("Status", "0");
                                startActivity(intent);
                                finish();
                            }






                        } catch (JSONException e) {
                            e.printStackTrace();
                        }



                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the dialog closes and the exception message shows, with the
                        // screen left on the gateway page.
                        BlockingProgressHelper.dismiss();
                        Toast.makeText(PaymentGateway.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                };
        apiService.cardRechargeDetailsUpdate(param)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(observer);
        disposables.add(observer);
    }




}
