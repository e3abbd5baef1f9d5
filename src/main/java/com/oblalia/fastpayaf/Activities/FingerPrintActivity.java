/*
 * Gates entry behind fingerprint authentication, leaving the sensor work to FingerprintHelper and
 * reacting through the FingerprintCallback methods. onCreate builds the helper, onResume resets
 * the message and starts listening, and onPause stops it, so the sensor is watched only while the
 * screen is in front. A success calls navigateNext, which uses the Flag extra and the stored
 * session keys to choose the next screen. The other callbacks only rewrite the status text or show
 * the settings button.
 */
package com.oblalia.fastpayaf.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.oblalia.fastpayaf.R;
import com.oblalia.fastpayaf.znew.view.signup.LandingActivity;

import androidx.appcompat.app.AppCompatActivity;

import app.security.SecurePrefs;

import app.security2.FingerprintCallback;
import app.shared.core.fingerprint.FingerprintHelper;
import app.security2.SettingsLauncher;

public class FingerPrintActivity extends AppCompatActivity implements FingerprintCallback{

    public Button settingsButton;
    public TextView statusText;
    public FingerprintHelper fingerprintHelper;
    /**
     * Read in navigateNext to tell whether a logged-in session or a passcode is stored.
     */
    public SecurePrefs sessionStore;


    @Override
    public void onAuthenticationSucceeded(FingerprintManager.CryptoObject cryptoObject) {
        Toast.makeText(this, "Authentication succeeded.", Toast.LENGTH_SHORT).show();
        navigateNext();
    }

    public void navigateNext(){
        // With Flag "1" the next screen depends on stored state: a non-empty user_name opens
        // MainActivity as NotGuest, otherwise a non-empty PasscodeDetails opens LandingActivity,
        // otherwise a toast shows and the screen stays. Any other Flag shows a non-cancellable
        // notice whose button opens PasscodeActivity with Flag "0". The Flag extra must be set,
        // because equals is called on it directly.
        if(getIntent().getStringExtra("Flag").equals("1")){
            if(sessionStore.getString("user_name").length()>0) {
                Intent intent = new Intent(FingerPrintActivity.this, MainActivity.class);
                intent.putExtra("Flag", "NotGuest");
                startActivity(intent);
                finish();
            }else if(sessionStore.getString("PasscodeDetails").length()>0){
                startActivity(new Intent(FingerPrintActivity.this, LandingActivity.class));
                finish();
            }else{
                Toast.makeText(this, "Invalid User", Toast.LENGTH_SHORT).show();
            }

        }else{
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.passcode_info);
            dialog.setCancelable(false);
            dialog.show();
            dialog.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(FingerPrintActivity.this, PasscodeActivity.class);
                    intent.putExtra("Flag","0");
                    startActivity(intent);
                    finish();
                }
            });

        }
    }

    @Override
    public void onAuthenticationFailed() {
        statusText.setText("Your device does not have finger print scanner." +
                " Please type 1234 to authenticate.");
    }

    @Override
    public void onAuthenticationError(int errMsgId, String errString) {
        //Other error codes leave the message unchanged
        switch (errMsgId) {
            // Only these three codes change the message, and 843 shows the text that came with the
            // error.
            case 456:
                statusText.setText(
                        "Cannot recognize your finger print. Please try again.");
                return;
            case 566:
                statusText.setText(
                        "Cannot initialize finger print authentication.");
                return;
            case 843:
                statusText.setText(errString);
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finger_print);
        sessionStore = new SecurePrefs(this);

        settingsButton =  findViewById(R.id.go_to_settings_btn);
        // Opens the device's security settings so the user can register a fingerprint; only
        // showFingerprintPrompt makes this button visible.
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingsLauncher.openSecuritySettings(FingerPrintActivity.this);
            }
        });
        statusText =  findViewById(R.id.auth_message_tv);

        // The activity serves as both the context and the callback receiver for the helper.
        fingerprintHelper = FingerprintHelper.create(this, this);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with startListening in onResume, so the sensor is released whenever the activity
        // leaves the foreground.
        fingerprintHelper.stopListening();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume hides the settings button and resets the message; a later callback from the
        // helper can show the button again.
        settingsButton.setVisibility(View.GONE);
        statusText.setText("Scan your finger");
        fingerprintHelper.startListening();
    }

    @Override
    public void showFingerprintPrompt() {
        statusText.setText("There are no finger prints registered on this device. Please register your finger from settings.");
        settingsButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissFingerprintPrompt() {
        statusText.setText("You are running older version of android that does not support finger print authentication." +
                " Please type 1234 to authenticate.");
    }
}
