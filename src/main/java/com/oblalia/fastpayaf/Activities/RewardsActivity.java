/*
 * Loads the user's cashback balance when the screen opens and lets the user redeem it as a prepaid
 * recharge. The API client is built with a SHA-256 hex string of the Firebase instance token plus
 * the user's unique id. The content is hidden behind a blocking progress indicator until the reply
 * arrives. A successful reply shows reward_point with a small "Total Cashback" label, stores it in
 * rewardPoints, reveals the content and recolours the redeem button. An "AUTHENTICATION FAILED"
 * reply empties the stored user name and sends the user back to LandingActivity. Views read
 * through getView are looked up once and kept in viewCache.
 */
package com.oblalia.fastpayaf.Activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.iid.FirebaseInstanceId;
import com.oblalia.fastpayaf.Activities.Recharge.PrepaidRechargeActivity;
import com.oblalia.fastpayaf.R;
import com.oblalia.fastpayaf.znew.view.signup.LandingActivity;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.resources.ResourceIds;
import app.dialogs.progress.BlockingProgressHelper;
import app.network.api.ApiClient;
import app.network.api.ApiService;
import app.security.SecurePrefs;
import app.user.UserPrefs;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import kotlin.text.Charsets;

import org.json.JSONArray;
import org.json.JSONObject;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

public final class RewardsActivity extends AppCompatActivity {

    /**
     * Disposed, not just cleared, in onDestroy, so it accepts no further subscriptions after that.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Stays 0.0 until a successful reply sets it, so redeem taps do nothing before then.
     */
    public double rewardPoints;
    public ApiService apiService;

    /**
     * The param is the JSON request body built in onCreate.
     */
    public final void fetchCashbackAmount(String param) {

        // Token and unique id are concatenated, then hashed and hex-encoded; the hex string is
        // what ApiClient receives.
        String auth = encryptAuth(FirebaseInstanceId.getInstance().getToken() +
                new UserPrefs(this).getUniqueId()).toString();

        apiService = new ApiClient(auth).getClient().create(ApiService.class);
        // Content stays hidden until a successful reply makes it visible again.
        NestedScrollView scrollView = (NestedScrollView) getView(ResourceIds.scrollView);
        scrollView.setVisibility(View.GONE);
        BlockingProgressHelper.show(this);
        // Each step of the chain is null-checked; the observer is created and subscribed only when
        // every step returns a non-null Single.
        DisposableSingleObserver<String> disposableObserver = null;

        if(apiService != null) {
            Single<String> single = apiService.getCashBackAmount(param);
            if(single != null) {
                Single<String> single2 = single.subscribeOn(Schedulers.io());
                if(single2 != null) {
                    Single<String> single3 = single2.observeOn(AndroidSchedulers.mainThread());
                    if(single3 != null) {
                        disposableObserver = new DisposableSingleObserver<String>() {
                            @Override
                            public void onError(Throwable e) {
                                BlockingProgressHelper.dismiss();
                                Toast.makeText(RewardsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess(String s) {
                                try {
                                    // Dismissed before any parsing, so the progress is removed
                                    // even when parsing below throws.
                                    BlockingProgressHelper.dismiss();
                                    Log.d("GetCashBackAmount", s);

                                    JSONObject object = new JSONObject(s);

                                    // The message must equal "Request was successful." exactly,
                                    // including the final period.
                                    if (object.getJSONArray("GetCashBackAmount").getJSONObject(0).getString("Message").equals("Request was successful.")) {
                                        JSONArray arr = object.getJSONArray("GetCashBackAmount").getJSONObject(0).getJSONArray("Payload");

                                        // Shows the raw string from the reply, so the text appears
                                        // exactly as the server sent it.
                                        showCashback(arr.getJSONObject(0).getString("reward_point"));
                                        // Any reward_point that does not parse throws
                                        // NumberFormatException, which is shown as a message below.
                                        rewardPoints = Double.parseDouble(arr.getJSONObject(0).getString("reward_point"));
                                        NestedScrollView scrollView = (NestedScrollView) getView(ResourceIds.scrollView);
                                        scrollView.setVisibility(View.VISIBLE);

                                        // For example, "0.99" leaves the button's default colour
                                        // while "1.00" gives it colorPrimary; the click handler
                                        // applies the same threshold of 1 to rewardPoints.
                                        if (Float.parseFloat(arr.getJSONObject(0).getString("reward_point")) >= 1.00) {
                                            MaterialButton btn = (MaterialButton) getView(ResourceIds.redeemBtn);
                                            btn.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                                        }
                                    } else if (object.getJSONArray("GetCashBackAmount").getJSONObject(0).getString("Message").equals("AUTHENTICATION FAILED")) {
                                        showSessionExpiredDialog();
                                    }
                                    else {
                                        Toast.makeText(RewardsActivity.this, object.getJSONArray("GetCashBackAmount").getJSONObject(0).getString("Message"), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Throwable throwable) {
                                    // Any failure, including missing JSON keys or an unparsable
                                    // number, ends up here and is shown as a toast with the
                                    // throwable's message.
                                    Toast.makeText(RewardsActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        };
                        single3.subscribeWith(disposableObserver);
                    }
                }
            }
        }
        disposables.add(disposableObserver);

    }

    /**
     * Creates the map on first use and stores each findViewById result by resource id. A null
     * result is stored but found again on the next call, because get returns null for it.
     */
    public View getView(int resourceId) {
        if(viewCache == null) {
            viewCache = new HashMap<>();
        }

        View view = (View)viewCache.get(resourceId);
        if(view == null) {
            View savedInstanceState = findViewById(resourceId);
            viewCache.put(resourceId, savedInstanceState);
            view = savedInstanceState;
        }

        return view;
    }

    /**
     * SHA-256 over the UTF-8 bytes, written as lowercase hex, giving 64 characters. Each byte is
     * masked with 0xFF to avoid sign extension and left-padded to two digits: byte -1 becomes 255,
     * which is "ff", and byte 10 becomes "a", which is padded to "0a". If SHA-256 is unavailable,
     * an empty builder is returned.
     */
    public final StringBuilder encryptAuth(String i) {
        StringBuilder hexResult=new StringBuilder();
        try {
            MessageDigest md=MessageDigest.getInstance("SHA-256");
            md.update(i.getBytes(Charsets.UTF_8));
            byte[] hashedBytes = md.digest();

            for (byte hashedByte : hashedBytes) {
                String v=Integer.toHexString(0xFF & hashedByte);
                while (v.length()<2) {
                    v = "0" + v;
                }
                hexResult.append(v);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return hexResult;
    }

    public final void showSessionExpiredDialog() {
        SecurePrefs prefs=new SecurePrefs(this);
        // An empty user_name is what SplashActivity treats as signed out, so the next launch goes
        // to LandingActivity.
        prefs.putString("user_name","");
        AlertDialog.Builder builder = new AlertDialog.Builder(RewardsActivity.this);
        builder.setMessage("Your session has expired. Please log in again.");
        builder.setPositiveButton("Ok", (dialog, which) -> {
            Intent intent = new Intent(this, LandingActivity.class);
            // Clears the whole task so Back cannot return to this screen or to the screens below
            // it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        });
        AlertDialog dialog=builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * The span covers the last 14 characters, which is exactly "Total Cashback", so only the label
     * is drawn at 0.3 size. For "12.5", the text is 19 characters long and the span runs from 5 to
     * 19.
     */
    public final void showCashback(String backAmt) {
        String text = backAmt + "\n" + "Total Cashback";
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new RelativeSizeSpan(0.3f), ss.length() -14, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView textView = (TextView) getView(ResourceIds.textView);
        textView.setText(ss);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Everything in onCreate is wrapped so that any throwable is rethrown unchanged through
        // rethrow.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_rewards);

            Toolbar toolbar=findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // Status bar colouring needs API 21 or newer, so older devices skip it.
                window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uniq_id", new UserPrefs(this).getUniqueId());

            String s = jsonObject.toString();
            // Started before the listeners below are attached; the reply is delivered on the main
            // thread after onCreate returns, so the button listener already exists when it
            // arrives.
            fetchCashbackAmount(s);

            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout)
                    findViewById(R.id.collapsingToolbar);

            AppBarLayout appBarLayout = findViewById(R.id.appBar);
            appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                public boolean isShow = true;
                // -1 means not yet measured; the range is read on the first offset callback, once
                // the layout is known.
                public int scrollRange = -1;

                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    if (scrollRange == -1) {
                        scrollRange = appBarLayout.getTotalScrollRange();
                    }
                    // The offset is negative while collapsing, so a sum of 0 means fully
                    // collapsed. For example, with a range of 300 and an offset of -300, the title
                    // "Cashback" is shown.
                    if (scrollRange + verticalOffset == 0) {
                        ActionBar supportActionBar = RewardsActivity.this.getSupportActionBar();
                        supportActionBar.setTitle("Cashback");
                        this.isShow = true;
                    } else if (this.isShow) {
                        ActionBar supportActionBar = RewardsActivity.this.getSupportActionBar();
                        supportActionBar.setTitle(" ");
                        this.isShow = false;
                    }
                }
            });

            ((MaterialButton) getView(ResourceIds.redeemBtn)).setOnClickListener(view -> {
                // Passes rewardPoints as a double extra together with the "Redeem" flag.
                if (rewardPoints >= 1) {
                    startActivity(new Intent(RewardsActivity.this, PrepaidRechargeActivity.class)
                            .putExtra("Flag", "Redeem")
                            .putExtra("Amount", rewardPoints));
                }
            });

        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every options item, including the up arrow, finishes the activity.
        finish();
        return super.onOptionsItemSelected(item);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure, the cast to T is unchecked and has no runtime effect, so checked
        // exceptions pass through without being declared; the RuntimeException return type only
        // lets callers write "throw".
        throw (T) thrown;
    }

    /**
     * Raw map from resource id to View, filled lazily by getView.
     */
    public HashMap viewCache;
}
