/*
 * Lets the user change their password. The button handler requires all three fields filled and the
 * new password equal to its confirmation. submitPasswordChange then checks connectivity, builds
 * JSON with the unique id and MD5 hex digests of the old and new passwords, shows a blocking
 * progress dialog and calls sendPasswordChange. On a "success" reply the stored user name is
 * cleared and the app restarts at LandingActivity in a fresh task; otherwise a toast is shown.
 * Pending requests are cleared in onDestroy.
 */
package com.oblalia.fastpayaf.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.oblalia.fastpayaf.R;
import com.oblalia.fastpayaf.znew.view.signup.LandingActivity;

import androidx.appcompat.app.AppCompatActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.user.UserPrefs;
import app.security.SecurePrefs;
import app.dialogs.progress.BlockingProgressHelper;
import app.network.api.ApiClient;
import app.network.api.ApiService;
import app.network.connectivity.ConnectivityCheck;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

public class PasswordActivity extends AppCompatActivity {

    public ApiService apiService;
    public EditText oldPassField;
    public EditText newPassField;
    public EditText confirmPassField;

    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The caller shows the progress dialog, and both callbacks dismiss it.
     */
    public final void sendPasswordChange(String body) {

        Single<String> request = apiService.changePassword(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        io.reactivex.observers.DisposableSingleObserver<String> observer = new io.reactivex.observers.DisposableSingleObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        BlockingProgressHelper.dismiss();
                        Toast.makeText(PasswordActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String s) {
                        BlockingProgressHelper.dismiss();
                        Log.d("ChangePasswordResp", s);
                        try {
                            JSONObject resp = new JSONObject(s);

                            // If the "response" field is missing, getString throws and the catch
                            // below only logs it, so the user gets no message.
                            if (resp.getString("response").equals("success")) {
                                // The observer already runs on the main thread, so runOnUiThread
                                // runs this block right away.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Blanks the saved user name. The flags clear the whole
                                        // task, so Back cannot return to this screen.
                                        new SecurePrefs(PasswordActivity.this).putString("user_name", "");
                                        final Intent intent = new Intent(PasswordActivity.this, LandingActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        finish();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {

                                                Toast.makeText(PasswordActivity.this, "Password Changed successfully", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                });
                            } else runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    Toast.makeText(PasswordActivity.this, "Not successfull", Toast.LENGTH_SHORT).show();
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                };
        request.subscribeWith(observer);
        disposables.add(observer);

    }


    /**
     * Assumes the click handler has already checked that the fields are filled and matching.
     */
    public final void submitPasswordChange() {

        if (ConnectivityCheck.checkNetworkConnection(PasswordActivity.this)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("uniqid", new UserPrefs(getBaseContext()).getUniqueId());
                // Only the digests of the old and new passwords are sent; the confirmation field
                // is never sent.
                jsonObject.put("oldpass", md5Hex(oldPassField.getText().toString()));
                jsonObject.put("upass", md5Hex(newPassField.getText().toString()));
                // Progress is shown only once the JSON is fully built, so a put failure never
                // leaves a dialog that nothing dismisses.
                BlockingProgressHelper.show(this);
                sendPasswordChange(String.valueOf(jsonObject));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {

            Toast.makeText(PasswordActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hashes the string's bytes in the platform default charset. Each byte is masked to 0–255 and
     * left-padded to two hex digits, so the byte -1 gives "ff" and 10 gives "0a", and the result
     * is 32 characters. If MD5 is unavailable, the builder comes back empty.
     */
    public StringBuilder md5Hex(String data) {
        StringBuilder HexString = new StringBuilder();
        try {
            MessageDigest m = MessageDigest.getInstance("MD5");
            m.update(data.getBytes());
            byte[] bytes = m.digest();

            for (byte aByte : bytes) {
                String hex = Integer.toHexString(0xFF & aByte);
                while (hex.length() < 2)
                    hex = "0" + hex;
                HexString.append(hex);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return HexString;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        apiService = new ApiClient().getClient().create(ApiService.class);
        findViewById(R.id.backIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        oldPassField = findViewById(R.id.etOldPass);
        newPassField = findViewById(R.id.etNewPass);
        confirmPassField = findViewById(R.id.etNewPassConfirm);
        findViewById(R.id.changePassBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lengths are taken on the raw text, so a field holding only spaces counts as
                // filled.
                if (oldPassField.getText().length() > 0 && newPassField.getText().length() > 0 && confirmPassField.getText().length() > 0) {
                    if (newPassField.getText().toString().equals(confirmPassField.getText().toString())) {
                        submitPasswordChange();
                    } else Toast.makeText(PasswordActivity.this, "Password doesn't match", Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(PasswordActivity.this, "Enter all details", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // clear() disposes any pending request so no callback touches the finished activity.
        disposables.clear();
        super.onDestroy();
    }
}
