/*
 * Collects an identifier and a new password typed twice, asks the server through checkUser whether
 * the identifier exists, and on a "success" reply opens OtpActivity with the identifier and
 * password as extras. The identifier is either a number of up to 9 digits or a free-text code,
 * chosen from a popup menu. The label text in selectionTv is the only mode state:
 * showSelectionMenu writes it, and both the proceed handler and onSuccess read it to decide
 * whether to prepend "93". The request runs on the io scheduler and its result is delivered on the
 * main thread, and onDestroy clears the pending observer.
 */
package com.oblalia.fastpayaf.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.oblalia.fastpayaf.R;

import androidx.appcompat.app.AppCompatActivity;

import app.dialogs.progress.BlockingProgressHelper;
import app.network.api.ApiClient;
import app.network.api.ApiService;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordActivity extends AppCompatActivity {
    /**
     * Holds the pending checkUser observer so that onDestroy can dispose it and no reply reaches a
     * finished activity.
     */
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public ApiService apiService;
    public EditText etMobile,etPass,etConfirmPass;
    public TextView selectionTv,countryCodeTv;

    /**
     * Switches the one input field between the numeric mode and the code mode by changing its
     * label, hint, length cap, keyboard type and the visibility of countryCodeTv.
     */
    public void showSelectionMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(this,view);
        popupMenu.getMenuInflater().inflate(R.menu.transfer_selection_menu,popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()){
                    case R.id.menu1:
                        // The field is cleared on each switch, so text typed in one mode is never
                        // submitted in the other.
                        etMobile.setText("");
                        countryCodeTv.setVisibility(View.VISIBLE);
                        selectionTv.setText("Mobile No.");
                        etMobile.setHint("Mobile No.");
                        // A 9-character cap plus the "93" prefix added on submit gives an
                        // 11-character identifier. The code mode below allows 140 characters.
                        etMobile.setFilters(new InputFilter[] { new InputFilter.LengthFilter(9) });
                        etMobile.setInputType(InputType.TYPE_CLASS_NUMBER);
                        return true;
                    case R.id.menu2:
                        etMobile.setText("");
                        selectionTv.setText("Unique Code");
                        etMobile.setHint("Unique Code");
                        countryCodeTv.setVisibility(View.GONE);
                        etMobile.setFilters(new InputFilter[] { new InputFilter.LengthFilter(140) });
                        etMobile.setInputType(InputType.TYPE_CLASS_TEXT);
                        return true;
                    default:
                        // Returning false for unknown items leaves them unhandled by this
                        // listener.
                        return false;
                }

            }

        });
        popupMenu.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        apiService = new ApiClient().getClient().create(ApiService.class);
        etConfirmPass = findViewById(R.id.etConfirmPass);
        etMobile =findViewById(R.id.etMobile);
        etPass = findViewById(R.id.etPass);
        selectionTv = findViewById(R.id.selectionTv);
        countryCodeTv = findViewById(R.id.countryCodeTv);
        findViewById(R.id.backIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.proceedBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three fields must be non-empty, and then the passwords must match exactly
                // with a case-sensitive equals. For example, "abc1" and "ABC1" give the "Password
                // doesn't match" toast and send nothing.
                if (etMobile.getText().toString().length()>0 && etConfirmPass.getText().toString().length()>0 && etPass.getText().toString().length()>0){
                    if (etPass.getText().toString().equals(etConfirmPass.getText().toString())){
                        // The progress dialog is dismissed in both onSuccess and onError of
                        // sendOtpRequest.
                        BlockingProgressHelper.show(ForgotPasswordActivity.this);
                        JSONObject jsonObject = new JSONObject();
                        String uniqueId="";
                        try {
                            // The comparison depends on the exact label text set in
                            // showSelectionMenu. For example, 701234567 in numeric mode is sent as
                            // {"uniqueID":"93701234567"}, while any other label sends the text
                            // unchanged.
                            if (selectionTv.getText().equals("Mobile No.")){
                                uniqueId="93"+etMobile.getText().toString();
                            }else{
                                uniqueId=etMobile.getText().toString();
                            }
                            jsonObject.put("uniqueID",uniqueId);
                            sendOtpRequest(jsonObject.toString());

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else{
                        Toast.makeText(ForgotPasswordActivity.this, "Password doesn't match", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(ForgotPasswordActivity.this, "All details are mandatory", Toast.LENGTH_SHORT).show();
                }
            }
        });
        selectionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectionMenu(v);
            }
        });
    }
    /**
     * Posts the JSON body to checkUser. Only a "response" value of exactly "success" continues to
     * OtpActivity, and any other value shows the not-found toast. A reply without that key throws
     * JSONException, which is only printed.
     */
    public final void sendOtpRequest(String body) {
        io.reactivex.observers.DisposableSingleObserver<String> observer = new io.reactivex.observers.DisposableSingleObserver<String>() {

                    @Override
                    public void onSuccess(String response) {
                        BlockingProgressHelper.dismiss();
                        Log.d("Otp",""+response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String userdetails = jsonObject.getString("response");
                            if (userdetails.equals("success")){
                                Intent intent = new Intent(ForgotPasswordActivity.this, OtpActivity.class);
                                // "mobile" gets the prefixed value, while "uniqueID" gets the raw
                                // field text, so the two differ in numeric mode. All values are
                                // read from the fields when the reply arrives, not when the
                                // request was sent.
                                intent.putExtra("Otp","");
                                intent.putExtra("Flag","ForgotPassword");
                                String phone="";
                                if (selectionTv.getText().equals("Mobile No.")){
                                    phone="93"+etMobile.getText().toString();
                                }else{
                                    phone=etMobile.getText().toString();
                                }
                                intent.putExtra("mobile",phone);
                                intent.putExtra("uniqueID",etMobile.getText().toString());
                                intent.putExtra("Password",etConfirmPass.getText().toString());
                                startActivity(intent);
                            }else{
                                Toast.makeText(ForgotPasswordActivity.this, "Unique Id doesn't exist.", Toast.LENGTH_SHORT).show();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        BlockingProgressHelper.dismiss();
                        Toast.makeText(ForgotPasswordActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                };
        // subscribeOn moves the call off the main thread, and observeOn brings the result back so
        // the toasts and startActivity run on the UI thread.
        apiService.checkUser(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(observer);
        disposables.add(observer);
    }

    @Override
    protected void onDestroy() {
        // clear disposes the pending observer but leaves the container reusable.
        disposables.clear();
        super.onDestroy();
    }
}
