/*
 * Hosts the home screen, where a bottom bar of three entries either swaps DashboardFragment or
 * UserFragment into the container or opens ScanPayActivity. Each entry works only when "user_name"
 * in SecurePrefs is non-empty, and otherwise it opens LandingActivity. onCreate also starts an
 * app-update check and posts the stored unique id with the "regId" token to checkSession. A parsed
 * reply other than "success" opens a dialog that blanks user_name and restarts the task at
 * LandingActivity. The checkSession observer is held in disposables, which onDestroy clears, and
 * exiting with back takes two presses within two seconds.
 */
package com.oblalia.fastpayaf.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.oblalia.fastpayaf.Activities.ScanAndPay.ScanPayActivity;
import com.oblalia.fastpayaf.R;
import com.oblalia.fastpayaf.Widgets.CustomDialog;
import com.oblalia.fastpayaf.znew.view.signup.LandingActivity;

import androidx.fragment.app.FragmentTransaction;

import app.di.MainActivityBase;
import app.logout.UserFragment;
import app.dashboard.ui.DashboardFragment;
import app.user.UserPrefs;
import app.security.SecurePrefs;
import app.network.api.ApiClient;
import app.network.api.ApiService;

import org.json.JSONException;
import org.json.JSONObject;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class MainActivity extends MainActivityBase implements View.OnClickListener {
    public DrawerLayout drawer;
    public Toolbar toolbar;
    public ImageView homeIv,updateIv,profileIv;
    public ImageView scannerIcon;
    public View view1,view2,view3;
    /**
     * Set by the first back press and reset 2000 ms later by a delayed runnable in onBackPressed.
     */
    public boolean backPressedOnce=false;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context routes view inflation for this activity through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public ApiService apiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        apiService = new ApiClient().getClient().create(ApiService.class);

        com.github.javiersantos.appupdater.AppUpdaterUtils appUpdater = new com.github.javiersantos.appupdater.AppUpdaterUtils(this);
        // The listener only logs the release details and shows the update dialog. A failed check
        // is logged and otherwise ignored.
        appUpdater.withListener(new com.github.javiersantos.appupdater.AppUpdaterUtils.UpdateListener() {
                    @Override
                    public void onSuccess(com.github.javiersantos.appupdater.objects.Update update, Boolean isUpdateAvailable) {
                        // Log the details of the latest release
                        Log.d("Latest Version", update.getLatestVersion());
                        Log.d("Latest Version Code", String.valueOf(update.getLatestVersionCode()));
                        Log.d("Release notes", String.valueOf(update.getReleaseNotes()));
                        Log.d("URL", String.valueOf(update.getUrlToDownload()));
                        Log.d("Is update available?", Boolean.toString(isUpdateAvailable));
                        int versionCode = 71;
                        Log.d("versionCode", versionCode+"");
                        // Comparing the string form with "true" shows the dialog only when the
                        // check reports an available update.
                        if(Boolean.toString(isUpdateAvailable).equals("true")){
                            new CustomDialog().showUpdateDialog(MainActivity.this, "App Update", "New Version "+update.getLatestVersion()+" Of FastPay Is Available. Please Update to Continue FastPay Services.", "Update", false, getResources().getDrawable(R.drawable.appupdateicon));
                        }
                    }

                    @Override
                    public void onFailed(com.github.javiersantos.appupdater.enums.AppUpdaterError error) {
                        Log.d("AppUpdater Error", "Something went wrong");
                    }
                });
        // The result arrives later through the listener above, so onCreate continues without
        // waiting.
        appUpdater.start();

        RelativeLayout rlTop = findViewById(R.id.topRl);
        homeIv=findViewById(R.id.homeIv);
        updateIv=findViewById(R.id.updateIv);
        profileIv=findViewById(R.id.profileIv);
        view1=findViewById(R.id.view1);
        view2=findViewById(R.id.view2);
        view3=findViewById(R.id.view3);
        scannerIcon = findViewById(R.id.scannerIv);
        scannerIcon.setOnClickListener(this);
        if(getIntent().hasExtra("Flag")){
            if(!getIntent().getStringExtra("Flag").equals("Guest")) {
                if(new UserPrefs(MainActivity.this).getUserData()!=null) {
                    String data = new UserPrefs(MainActivity.this).getUserData();
                    data.length();
                }
            }
        }

        // All three bar entries share this activity's onClick, which dispatches on the view id.
        findViewById(R.id.homeLin).setOnClickListener(this);
        findViewById(R.id.updateLin).setOnClickListener(this);
        findViewById(R.id.profileLin).setOnClickListener(this);


        toolbar = findViewById(R.id.toolbar);
        drawer = findViewById(R.id.activity_dashboard);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");

        // The dashboard is the initial fragment, with the home icon and its indicator highlighted
        // to match the homeLin branch of onClick.
        showFragment(new DashboardFragment());
        homeIv.setImageResource(R.drawable.home_icon_blue);
        view1.setVisibility(View.VISIBLE);

        // Call Register Fcm
        UserPrefs userPrefs = new UserPrefs(MainActivity.this);
        // Builds {"uniqid": ..., "token": ...}, where token is the stored "regId" or "" when
        // nothing has been saved under that key.
        JSONObject jsonObject = new JSONObject();
        String regId;
        SharedPreferences pref1;
        pref1 = getApplicationContext().getSharedPreferences("RegId", 0); // 0 - for private mode
        try {
            jsonObject.put("uniqid",userPrefs.getUniqueId());
            regId = pref1.getString("regId", "");
            jsonObject.put("token",regId);
            sendRegistrationDetails(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Posts the registration body to checkSession and treats a parsed reply whose "response" is
     * anything but "success" as an expired session. Network errors are only logged, so an
     * unreachable server never logs the user out. A reply without the key throws JSONException and
     * also shows no dialog.
     */
    public final void sendRegistrationDetails(String body) {
        io.reactivex.observers.DisposableSingleObserver<String> observer = new io.reactivex.observers.DisposableSingleObserver<String>() {

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (!jsonObject.getString("response").equals("success")) {
                                showSessionExpiredDialog();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError: ", String.valueOf(e.getMessage()));
                    }
                };
        apiService.checkSession(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(observer);
        disposables.add(observer);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

    }

    /**
     * replace removes whatever fragment the container held before adding the new one, so only one
     * tab's fragment is attached at a time.
     */
    public final void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }

    /**
     * The dialog cannot be cancelled, so Ok is the only way out. Ok passes an empty user_name to
     * putString and restarts at LandingActivity.
     */
    public final void showSessionExpiredDialog() {
        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(MainActivity.this);
        alertDialog.setMessage("Your session has expired. Please log in again.");
        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                SecurePrefs securePrefs = new SecurePrefs(MainActivity.this);
                securePrefs.putString("user_name", "");

                Intent intent = new Intent(MainActivity.this, LandingActivity.class);
                // Clearing the whole task means back from LandingActivity cannot return to this
                // screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });
        Dialog dialog = alertDialog.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms of the first reaches super and leaves. For example,
        // presses 1.5 s apart exit, but presses 3 s apart just show the Snackbar again.
        if (backPressedOnce)
        {
            super.onBackPressed();
            return;
        }

        this.backPressedOnce = true;
        // A duration of 0 is Snackbar.LENGTH_LONG.
        Snackbar.make(drawer, "Click Again to Exit", 0).show();

        // The Handler is bound to the main thread's looper, so the reset runs on the UI thread.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                backPressedOnce=false;
            }
        }, 2000);
    }

    @Override
    public void onClick(View v) {
        // Every entry checks "user_name" on each click, so a name blanked by the session-expired
        // dialog blocks all three entries.
        SecurePrefs securePrefs = new SecurePrefs(this);

        switch (v.getId()) {
            case R.id.homeLin:
                // Each tab branch highlights its own icon and indicator and greys out the other
                // two, so these three blocks must stay consistent when an entry is added.
                if (securePrefs.getString("user_name").length()>0) {
                    showFragment(new DashboardFragment());
                    homeIv.setImageResource(R.drawable.home_icon_blue);
                    view1.setVisibility(View.VISIBLE);
                    updateIv.setImageResource(R.drawable.qr_grey);
                    view2.setVisibility(View.GONE);
                    profileIv.setImageResource(R.drawable.profile_icon_grey);
                    view3.setVisibility(View.GONE);
                }else {
                    // LandingActivity is started without finishing this activity, so back from it
                    // returns here.
                    Intent intent = new Intent(MainActivity.this, LandingActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.profileLin:
                if (securePrefs.getString("user_name").length()>0) {
                    showFragment(new UserFragment());
                    profileIv.setImageResource(R.drawable.profile_icon_blue);
                    view3.setVisibility(View.VISIBLE);
                    updateIv.setImageResource(R.drawable.qr_grey);
                    view2.setVisibility(View.GONE);
                    homeIv.setImageResource(R.drawable.home_icon_grey);
                    view1.setVisibility(View.GONE);
                }else {
                    Intent intent = new Intent(MainActivity.this, LandingActivity.class);
                    startActivity(intent);
                }
                break;
            // The scan entry opens an activity instead of a fragment and leaves the bar highlights
            // unchanged.
            case R.id.updateLin:
                if (securePrefs.getString("user_name").length()>0) {
                    Intent intent = new Intent(this, ScanPayActivity.class);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(MainActivity.this, LandingActivity.class);
                    startActivity(intent);
                }

                break;

        }
    }

    @Override
    protected void onDestroy() {
        // Disposing the pending checkSession observer stops its reply from opening a dialog on a
        // destroyed activity.
        disposables.clear();
        super.onDestroy();
    }
}
