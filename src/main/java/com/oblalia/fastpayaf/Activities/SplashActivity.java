/*
 * Plays a zoom-and-bounce animation on the logo, then after 3 seconds routes the user. A non-empty
 * stored user_name opens PasscodeActivity with LoginStatus false; otherwise LandingActivity opens
 * with Flag "0". Either way, the splash finishes. Both delayed navigations go through one Handler,
 * and onDestroy removes them if the splash is closed first.
 */
package com.oblalia.fastpayaf.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import com.oblalia.fastpayaf.R;
import com.oblalia.fastpayaf.znew.view.signup.LandingActivity;

import androidx.appcompat.app.AppCompatActivity;

import app.security.SecurePrefs;

public class SplashActivity extends AppCompatActivity {

    public SecurePrefs prefs;

    /**
     * A single handler, so onDestroy can cancel whichever delayed navigation was posted.
     */
    private final Handler handler = new Handler();

    public void playAnimationAndNavigate() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        Animation bounceAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        // true makes both animations share the set's interpolator.
        AnimationSet animSet = new AnimationSet(true);
        animSet.addAnimation(anim);
        animSet.addAnimation(bounceAnim);
        (findViewById(R.id.appIv)).setAnimation(animSet);

        // A non-empty user name is treated as a signed-in user who only needs the passcode.
        if (prefs.getString("user_name").length() > 0) {
            handler.postDelayed(() -> {
                openPasscode();
            }, 3000);
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent in = new Intent(SplashActivity.this, LandingActivity.class);
                    in.putExtra("Flag", "0");
                    startActivity(in);
                    finish();
                }
            }, 3000);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Must be set before playAnimationAndNavigate, which reads it.
        prefs = new SecurePrefs(this);
        playAnimationAndNavigate();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, so no navigation fires after
        // the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void openPasscode() {
        Intent i = new Intent(SplashActivity.this, PasscodeActivity.class);
        i.putExtra("LoginStatus", false);
        startActivity(i);
        finish();
        Log.d("I am called", "OK");
    }
}
