/*
 * Changes the signed-in user's registered mobile number in two server round trips. The submit
 * button checks the two entered numbers, adds the 93 prefix and calls requestOtp. A success reply
 * opens the details dialog built in onOtpVerified, whose proceed button runs submitChange, which
 * hashes the password and calls updateMobileNumber. Both calls share apiService and the
 * disposables container, and onDestroy disposes that container so replies that arrive late no
 * longer reach the views. The dialog field is set in onOtpVerified and cancelled in
 * updateMobileNumber, so the change request comes only after the OTP step succeeds.
 */
package com.oblalia.fastpayaf.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.oblalia.fastpayaf.R;

import androidx.appcompat.app.AppCompatActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.resources.ResourceIds;
import app.dialogs.progress.BlockingProgressHelper;
import app.network.api.ApiClient;
import app.network.api.ApiService;
import app.security.SecurePrefs;
import app.user.UserPrefs;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChangeMobileNumActivity extends AppCompatActivity {

    /**
     * Holds the details dialog created in onOtpVerified; updateMobileNumber cancels it when the
     * change succeeds.
     */
    public Dialog dialog;

    public ApiService apiService;

    /**
     * Collects the observers of both requests so that onDestroy can dispose of them together.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_mobile_num);

        //get api client
        apiService = new ApiClient().getClient().create(ApiService.class);

        ((Button) findViewById(ResourceIds.submitBtn)).setOnClickListener(v -> {
            // Runs on submit. Both numbers need at least 9 characters and must be equal, and the
            // number with the 93 prefix must differ from the stored mobile; each failed check
            // shows its own toast. For example, 700123456 typed twice while the stored mobile is
            // 93700123456 is rejected as unchanged.
            EditText mobTv = findViewById(ResourceIds.mobTv);
            EditText confirmMobTv = findViewById(ResourceIds.confirmMobTv);

            //Validate fields
            if (mobTv.getText().length() >= 9 && confirmMobTv.getText().length() >= 9) {

                //Validate matching mobile numbers
                if (mobTv.getText().toString().equals(confirmMobTv.getText().toString())) {

                    //Validate distinct mobile number
                    if (!("93" + mobTv.getText().toString()).equals(new UserPrefs(this).getUserMobile())) {

                        //Sending OTP request
                        JSONObject jOBJ = new JSONObject();
                        // The loader shown here is dismissed only in requestOtp's onSuccess or
                        // onError callbacks.
                        try {
                            //Showing loader when requesting OTP
                            BlockingProgressHelper.show(this);

                            //Filling parameters
                            jOBJ.put("IdorMobile", new UserPrefs(this).getUniqueId());
                            // The server gets the new number in full form, so input 700123456 is
                            // sent as 93700123456, the same form used by the distinctness check
                            // above.
                            jOBJ.put("mobileTwo", "93" + mobTv.getText().toString());

                            //Requesting OTP
                            requestOtp(jOBJ.toString());
                        } catch (JSONException e) {
                            // A JSON error is only printed; no request is sent and no message is
                            // shown.
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(
                                ChangeMobileNumActivity.this,
                                "Enter different mobile number than the registered one.",
                                Toast.LENGTH_SHORT
                        ).show();
                    }
                } else {
                    Toast.makeText(
                            ChangeMobileNumActivity.this,
                            "Mobile numbers do not match.",
                            Toast.LENGTH_SHORT
                    ).show();
                }
            } else {
                Toast.makeText(
                        ChangeMobileNumActivity.this,
                        "Fill all details.",
                        Toast.LENGTH_SHORT
                ).show();
            }
        });
    }

    /**
     * Sending request to api to receive OTP
     * @param jsonString String
     */
    public final void requestOtp(String jsonString) {
        // Parses the reply as JSON and moves on only when its response field equals success. Any
        // other value is shown as a toast, so the server's text serves as the error message.
        io.reactivex.observers.DisposableSingleObserver<String> observer = new io.reactivex.observers.DisposableSingleObserver<String>() {
            @Override
            public void onSuccess(String s) {
                BlockingProgressHelper.dismiss();
                Log.d("OTP-->", s);

                try {
                    //Parsing response
                    JSONObject jsonObject = new JSONObject(s);

                    // getString throws JSONException when the response key is missing, which lands
                    // in the catch below.
                    if (jsonObject.getString("response").equals("success")) {
                        //OTP sent, now getting mobile number change details from user
                        onOtpVerified();
                    } else {
                        //If input data is unacceptable at server side
                        Toast.makeText(
                                ChangeMobileNumActivity.this,
                                jsonObject.getString("response"),
                                Toast.LENGTH_SHORT
                        ).show();

                    }
                } catch (JSONException e) {
                    // A reply that is malformed or lacks the key is only printed; the loader was
                    // already dismissed above, so the screen stays usable.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network and HTTP failures arrive here; the loader is dismissed so the user can
                // try submitting again.
                BlockingProgressHelper.dismiss();
                Toast.makeText(
                        ChangeMobileNumActivity.this,
                        e.getMessage(),
                        Toast.LENGTH_SHORT
                ).show();
            }
        };
        // Runs the call on the io scheduler and delivers the result on the main thread, which the
        // toasts and dialogs in the observer require; the observer goes into disposables so
        // onDestroy can cancel it.
        apiService.otpVerificationHashTwo(jsonString)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(observer);
        disposables.add(observer);
    }

    /**
     * Sending request to api to change mobile number
     * @param jsonString String
     */
    public final void updateMobileNumber(String jsonString) {
        // Handles the reply the same way as requestOtp, but a success ends the session: the
        // details dialog is cancelled, user_name in SecurePrefs is cleared, and a notice sends the
        // user to log in again.
        io.reactivex.observers.DisposableSingleObserver<String> observer = new io.reactivex.observers.DisposableSingleObserver<String>() {
            @Override
            public void onSuccess(String s) {
                BlockingProgressHelper.dismiss();
                Log.d("Update Mobile-->", s);

                try {
                    //Parsing response from server
                    JSONObject jsonObject = new JSONObject(s);

                    if (jsonObject.getString("response").equals("success")) {
                        //Mobile number changed

                        //Clearing session for relogin
                        dialog.cancel();
                        // An empty user_name makes later screens treat the user as logged out;
                        // FingerPrintActivity's navigateNext, for one, checks this key's length
                        // before opening MainActivity.
                        new SecurePrefs(ChangeMobileNumActivity.this).putString("user_name", "");

                        //Showing alert that mobile number changed successfully
                        final Dialog dialog = new Dialog(ChangeMobileNumActivity.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.alert_change_notify);
                        // Not cancellable, so the only way out is the proceed button and its
                        // relogin path.
                        dialog.setCancelable(false);
                        Button proceedBtn = dialog.findViewById(R.id.proceedBtn);
                        TextView detailTv = dialog.findViewById(R.id.detailTv);
                        detailTv.setText(
                                "Mobile number changed successfully. You need to login again.");
                        dialog.show();
                        proceedBtn.setOnClickListener(v -> {

                            //Dismissing dialog and going to splash screen for relogin
                            dialog.cancel();
                            Intent intent = new Intent(ChangeMobileNumActivity.this, SplashActivity.class);
                            intent.putExtra(
                                    "Flag",
                                    "NotGuest"
                            );
                            // These flags clear the existing task, so the user cannot go back into
                            // screens of the old session.
                            intent.setFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        });
                    } else {
                        //Mobile number couldn't be changed

                        Toast.makeText(
                                ChangeMobileNumActivity.this,
                                jsonObject.getString("response"),
                                Toast.LENGTH_SHORT
                        ).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                BlockingProgressHelper.dismiss();
                Toast.makeText(
                        ChangeMobileNumActivity.this,
                        e.getMessage(),
                        Toast.LENGTH_SHORT
                ).show();
            }

        };
        // Same threading and disposal as requestOtp, against the change endpoint.
        apiService.changeMobileNub(jsonString)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(observer);
        disposables.add(observer);
    }

    /**
     * Hashing password with MD5 as hex string before sending it to server
     * @param password String
     */
    public final StringBuilder hashPassword(String password) {
        // Builds a lowercase hex MD5 digest: each of the 16 digest bytes becomes two hex digits,
        // giving 32 characters.
        StringBuilder builder = new StringBuilder();
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(password.getBytes(kotlin.text.Charsets.UTF_8));
            byte[] hash = digest.digest();
            for (byte b : hash) {
                // Masking with 0xff turns the signed byte into 0 to 255, so a byte of -1 gives ff
                // rather than ffffffff.
                String hex = Integer.toHexString(b & 0xff);
                //Padding each byte to two hex digits
                while (hex.length() < 2) {
                    // A byte of 10 gives a, which becomes 0a, so every byte keeps exactly two
                    // digits.
                    hex = "0" + hex;
                }
                builder.append(hex);
            }
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable the exception is only printed and an empty builder is
            // returned, so the request then carries an empty UserPass.
            e.printStackTrace();
        }
        return builder;
    }

    /**
     * Called when server accepts the OTP request
     */
    public final void onOtpVerified() {
        //Showing dialog for taking details for mobile change
        dialog = new Dialog(this);
        // Builds the dialog into the field that updateMobileNumber later cancels. It is not
        // cancellable, so it closes only through its cancel button, which also finishes the
        // activity, or through a successful change.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_change_mobile);
        dialog.setCancelable(false);

        Button proceedBtn = dialog.findViewById(R.id.proceedBtn);
        Button cancelBtn = dialog.findViewById(R.id.cancelBtn);
        // These fields come from the dialog's own layout through dialog.findViewById, unlike the
        // activity's fields of the same names.
        EditText confirmMobTv = dialog.findViewById(R.id.confirmMobTv);
        EditText passTv = dialog.findViewById(R.id.passTv);
        EditText mobTv = dialog.findViewById(R.id.mobTv);

        dialog.show();

        cancelBtn.setOnClickListener(v -> {
            //Dismissing dialog and destroying activity
            dialog.dismiss();
            finish();
        });

        // The dialog's mobile, confirm-mobile and password texts become submitChange's mobile,
        // newMobile and password, in that order.
        proceedBtn.setOnClickListener(v -> {
            //Submitting data for mobile number change
            submitChange(
                    mobTv.getText().toString(),
                    confirmMobTv.getText().toString(),
                    passTv.getText().toString()
            );
        });
    }

    /**
     * This function hit the api for mobile change along with validation
     * @param mobile String
     * @param newMobile String
     * @param password String
     */
    public final void submitChange(String mobile, String newMobile, String password) {

        //Validating
        if (mobile.length() > 0 && newMobile.length() > 0 && password.length() > 0) {

            //Adding values to parameters
            JSONObject jsonObject = new JSONObject();

            // Only checks that the three values are non-empty; the length and matching rules
            // applied only to the activity's fields on submit.
            try {
                // newNumber is read from the activity's confirm field, not from the dialog, and
                // gets the 93 prefix; the dialog's two values are sent unchanged as codeOne and
                // codeTwo.
                EditText confirmMobTv = findViewById(ResourceIds.confirmMobTv);
                jsonObject.put("newNumber", "93" + confirmMobTv.getText());
                jsonObject.put("uniq_id", new UserPrefs(this).getUniqueId());
                // oldNumber is the stored mobile as it is, in the prefixed form that the submit
                // check compares against.
                jsonObject.put("oldNumber", new UserPrefs(this).getUserMobile());
                // hashPassword returns a StringBuilder, and JSONObject writes it through its
                // toString, so the 32-character hex string is what gets sent.
                jsonObject.put("UserPass", hashPassword(password));
                jsonObject.put("codeOne", mobile);
                jsonObject.put("codeTwo", newMobile);

                //Showing loader
                BlockingProgressHelper.show(this);

                //Requesting change, logging parameters without the password hash
                JSONObject logParams = new JSONObject(jsonObject.toString());
                // The log copy is made by parsing the serialized request again, so removing
                // UserPass here leaves the payload sent below unchanged.
                logParams.remove("UserPass");
                Log.d("UpdateMobileParams", logParams.toString());
                updateMobileNumber(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "Fill all details", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops pending callbacks from touching the views and dialogs of a destroyed
        // activity.
        disposables.dispose();
    }

}
