/*
 * Runs a mobile top-up screen: the user enters a 9-digit number and an amount, and the operator is
 * set from the number's first two digits, a picker dialog, a launch flag or a picked contact.
 * validateAndRecharge checks the amount against that operator's limits and passes the number, with
 * 93 in front, to startRecharge. startRecharge either opens a payment screen or, in reward-redeem
 * mode, calls postRedeemRecharge, whose returned recharge id feeds a second request in
 * postMobileRecharge. Both requests run on an IO thread, deliver results on the main thread, and
 * carry a token built by sha256Hex. The displayed operator text in networkText is the state every
 * step matches on.
 */
package com.oblalia.fastpayaf.Activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.oblalia.fastpayaf.Activities.TokenRegistration.TokenDetailsActivity;
import com.oblalia.fastpayaf.R;
import com.oblalia.fastpayaf.znew.view.signup.LandingActivity;

import androidx.appcompat.app.AppCompatActivity;

import app.dialogs.progress.BlockingProgressHelper;
import app.network.api.ApiClient;
import app.network.api.ApiService;
import app.security.SecurePrefs;
import app.user.UserPrefs;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * View references sit in public fields that onCreate fills, so every other method here assumes
 * onCreate has already run.
 */
public class RechargeActivity extends AppCompatActivity {

    /**
     * The amount is parsed as an int wherever it is checked. The mobile field holds the 9 local
     * digits without a country code.
     */
    public EditText amountEdit,mobileNumberEdit;
    public ArrayAdapter networkAdapter;
    /**
     * Shows the selected operator name. validateAndRecharge compares this exact text and passes it
     * on as the operator, so it doubles as the selection state.
     */
    public TextView networkText;
    public ImageView networkLogo,addContactIcon;
    public RadioButton walletRadio;
    /**
     * Rebuilt before each request, because each client carries that request's own hashed token.
     */
    public ApiService apiService;
    /**
     * Collects the disposable of each request started from this screen.
     */
    public io.reactivex.disposables.CompositeDisposable subscriptions = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Shows the plans layout. Its button only closes the dialog and writes nothing back into the
     * form.
     */
    public final void showPlansDialog(){
        final Dialog dialog = new Dialog(RechargeActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_plans);
        dialog.setCancelable(true);

        Button proceedBtn=(Button)dialog.findViewById(R.id.proceedBtn);
        proceedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.show();
    }

    /**
     * Its one caller here is the check button handler, which runs it only after the amount text
     * has parsed as a positive int. The parseInt calls below therefore re-read text that is known
     * to parse.
     */
    public final void validateAndRecharge(){
        // Only exactly 9 characters pass, e.g. 701234567. The 93 added in each branch turns it
        // into 93701234567.
        if(mobileNumberEdit.getText().length()<9 || mobileNumberEdit.getText().length()>9){
            Toast.makeText(RechargeActivity.this,"Invalid mobile number",Toast.LENGTH_SHORT).show();
            return;
        }
        // Each branch matches the displayed text against the exact names set by setNetworkByPrefix
        // and applyRechargeFlag, then applies that operator's own range. Text matching no branch
        // ends the method with no message.
        if(networkText.getText().toString().equals("Salaam")){
            if(Integer.parseInt(amountEdit.getText().toString())<10){
                Toast.makeText(RechargeActivity.this,"Minimum limit is 10 AFN",Toast.LENGTH_LONG).show();
                return;
            }
            // Bounds are inclusive. In this branch 10 and 5000 pass, while 9 and 5001 stop with a
            // toast.
            if(Integer.parseInt(amountEdit.getText().toString())>5000){
                Toast.makeText(RechargeActivity.this,"Maximum linit is 5000 AFN",Toast.LENGTH_LONG).show();
                return;
            }
            // Every branch ends with this same call; the operator argument is the displayed text
            // itself.
            startRecharge("93"+mobileNumberEdit.getText().toString(),networkText.getText().toString(),amountEdit.getText().toString());
        }else if(networkText.getText().toString().equals("Etisalat")){

            // This branch has only a lower bound, so any amount of 1 or more goes ahead.
            if(Integer.parseInt(amountEdit.getText().toString())<1){
                Toast.makeText(RechargeActivity.this,"Minimum limit is 1 AFN",Toast.LENGTH_LONG).show();
                return;
            }
            startRecharge("93"+mobileNumberEdit.getText().toString(),networkText.getText().toString(),amountEdit.getText().toString());
        }else if(networkText.getText().toString().equals("Roshan")){

            // Here the range is 25 to 5000, so 24 is refused and 25 passes.
            if(Integer.parseInt(amountEdit.getText().toString())<25){
                Toast.makeText(RechargeActivity.this,"Minimum limit is 25 AFN",Toast.LENGTH_LONG).show();
                return;
            }
            if(Integer.parseInt(amountEdit.getText().toString())>5000){
                Toast.makeText(RechargeActivity.this,"Maximum linit is 5000 AFN",Toast.LENGTH_LONG).show();
                return;
            }
            startRecharge("93"+mobileNumberEdit.getText().toString(),networkText.getText().toString(),amountEdit.getText().toString());

        }
        else if(networkText.getText().toString().equals("MTN")){

            // This range is 10 to 4000, so 4001 is refused here even though the first branch would
            // allow it.
            if(Integer.parseInt(amountEdit.getText().toString())<10){
                Toast.makeText(RechargeActivity.this,"Minimum limit is 10 AFN",Toast.LENGTH_LONG).show();
                return;
            }
            if(Integer.parseInt(amountEdit.getText().toString())>4000){
                Toast.makeText(RechargeActivity.this,"Maximum linit is 4000 AFN",Toast.LENGTH_LONG).show();
                return;
            }
            startRecharge("93"+mobileNumberEdit.getText().toString(),networkText.getText().toString(),amountEdit.getText().toString());
        }
        else if(networkText.getText().toString().equals("AWCC")){
            // The highest minimum of the five ranges: 50 to 4500, so 49 and 4501 are both refused.
            if(Integer.parseInt(amountEdit.getText().toString())<50){
                Toast.makeText(RechargeActivity.this,"Minimum limit is 50 AFN",Toast.LENGTH_LONG).show();
                return;
            }
            if(Integer.parseInt(amountEdit.getText().toString())>4500){
                Toast.makeText(RechargeActivity.this,"Maximum linit is 4500 AFN",Toast.LENGTH_LONG).show();
                return;
            }
            startRecharge("93"+mobileNumberEdit.getText().toString(),networkText.getText().toString(),amountEdit.getText().toString());
        }


    }

    /**
     * Second step of redemption, called from postRedeemRecharge's success path with a body holding
     * the recharge id and the user's unique id.
     */
    public final void postMobileRecharge(String rechargeJson, final String recharge){
        // The blocking progress is dismissed at the start of both callbacks, so it closes even
        // when the body cannot be parsed.
        BlockingProgressHelper.show(RechargeActivity.this);
        String token= new UserPrefs(RechargeActivity.this).getUniqueId();
        // The auth token is the SHA-256 hex of the FirebaseInstanceId.getInstance().getToken() value, the stored
        // unique id and the recharge id, joined in that order. The same recharge id also goes in
        // the request body, so the two must always match.
        String encryptedToken= sha256Hex(FirebaseInstanceId.getInstance().getToken()+token+recharge ).toString();
        apiService = new ApiClient(encryptedToken).getClient().create(ApiService.class);
        // The call runs on the IO scheduler and both callbacks run on the main thread, so they can
        // touch views and start activities directly.
        subscriptions.add(apiService.rewardRecharge(rechargeJson)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableSingleObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        BlockingProgressHelper.dismiss();
                        // A transport failure only shows the throwable's message; the form keeps
                        // its values, so the user can press check again.
                        Toast.makeText(RechargeActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String resp) {
                        BlockingProgressHelper.dismiss();
                        Log.d("InsertRechargeRes", resp);
                        JSONObject object = null;
                        try {
                            object = new JSONObject(resp);
                            // SUCCESS opens the congratulations screen with Status 1 and finishes
                            // this one. AUTHENTICATION FAILED forces a new login. Any other status
                            // text is shown to the user as is.
                            if (object.getString("transactionStatus").equals("SUCCESS")) {
                                Intent i = new Intent(RechargeActivity.this, CongratsActivity.class);
                                i.putExtra("Message", "Recharge Successfull");
                                i.putExtra("Status","1");
                                startActivity(i);
                                finish();
                            }else if(object.getString("transactionStatus").equals("AUTHENTICATION FAILED")){
                                showSessionExpiredDialog();
                            }
                            else {
                                Toast.makeText(RechargeActivity.this, object.getString("transactionStatus"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A malformed body or a missing transactionStatus is only printed, so
                            // the user sees nothing after the progress closes.
                            e.printStackTrace();
                        }

                    }
                }));
    }

    /**
     * First step of redemption, posting the body built in startRecharge. Unlike
     * postMobileRecharge, its token hashes only the instance token and the stored unique id.
     */
    public final void postRedeemRecharge(String trans_details){
        BlockingProgressHelper.show(RechargeActivity.this);
        String token= new UserPrefs(RechargeActivity.this).getUniqueId();
        String encryptedToken= sha256Hex(FirebaseInstanceId.getInstance().getToken()+token).toString();
        apiService = new ApiClient(encryptedToken).getClient().create(ApiService.class);
        subscriptions.add(apiService.rewardRechargeTrans(trans_details)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableSingleObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        BlockingProgressHelper.dismiss();
                        Toast.makeText(RechargeActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String resp) {
                        BlockingProgressHelper.dismiss();
                        Log.d("InsertRechargeRes", resp);
                        try {
                            JSONObject object = new JSONObject(resp);
                            // Expects an object whose RewardRechargeTrans array holds, in its
                            // first element, Code, Message and, on success, a Payload array. Only
                            // element 0 of each array is read.
                            JSONArray array = object.getJSONArray("RewardRechargeTrans");

                            object = array.getJSONObject(0);
                            if (object.getString("Code").equals("OK") && object.getString("Message").equals("success")) {
                                JSONArray array1 = object.getJSONArray("Payload");
                                object = array1.getJSONObject(0);
                                // This id goes into the next request's body and into its token
                                // hash, which chains the two requests together.
                                String recharge = object.getString("RechargeId");

                                JSONObject rechargeTransObj = new JSONObject();
                                rechargeTransObj.put("rechargeId",recharge);
                                rechargeTransObj.put("userUniqId",new UserPrefs(RechargeActivity.this).getUniqueId());

                                // Starts the second request from inside this callback, so its
                                // progress dialog opens just after this one closed.
                                postMobileRecharge(rechargeTransObj.toString(),recharge);

                            }else if(object.getString("Code").equals("NOT OK") && object.getString("Message").equals("token not exist")){
                                // Code NOT OK with message token not exist shows the
                                // account-not-linked dialog, which leads to the linking screen.
                                showAccountNotLinkedDialog();
                            }else if(object.getString("Code").equals("NOT OK") && object.getString("Message").equals("AUTHENTICATION FAILED")){
                                // An AUTHENTICATION FAILED message takes the same re-login path as
                                // in postMobileRecharge.
                                showSessionExpiredDialog();
                            }
                            else {
                                // Any other pair, including Code OK with a different message,
                                // shows the Message text.
                                Toast.makeText(RechargeActivity.this, object.getString("Message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick only logs; the number field keeps whatever it held.
        if (resultCode == RESULT_OK) {
            // Check which request we're responding to
            if (requestCode == 1) {
                try	{
                    Uri contactData = data.getData();
                    // The pick intent targets the phone content URI, so the returned row carries
                    // the NUMBER column read below.
                    Cursor c =  getContentResolver().query(contactData, null, null, null, null);
                    c.moveToFirst();
                    String phoneNumber = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    // Only spaces are removed. Dashes, brackets or a plus sign stay in and count
                    // toward the length.
                    phoneNumber=phoneNumber.replace(" ", "");
                    // Lengths 9 to 12 are accepted and the last 9 characters kept. For example,
                    // 0701234567 (10 characters) and +93701234567 (12) both give 701234567.
                    if (phoneNumber.length()>12 || phoneNumber.length()<9){
                        Toast.makeText(RechargeActivity.this,"Invalid Number",Toast.LENGTH_SHORT).show();
                    }else{
                        int start=phoneNumber.length()-9;
                        int end=phoneNumber.length();
                        String num=phoneNumber.substring(start,end);
                        // Setting the text fires the watcher, which then sets the operator from
                        // the first two digits.
                        mobileNumberEdit.setText(num);
                    }
                }	catch (Exception e) {
                    // Any failure here, such as a null cursor or an absent column, is only
                    // printed.
                    e.printStackTrace();
                }
            }
        }
        else {
            Log.e("MainActivity", "Failed to pick contact");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);

        networkLogo=(ImageView)findViewById(R.id.networkLogo);
        amountEdit=(EditText)findViewById(R.id.txtAmount);
        mobileNumberEdit=(EditText)findViewById(R.id.txtMobNumber);
        networkText=(TextView)findViewById(R.id.txtNetwork);
        RadioButton onlineRadio=(RadioButton)findViewById(R.id.onlineRadioBtn);
        addContactIcon=(ImageView) findViewById(R.id.imgAdd);
        walletRadio=(RadioButton)findViewById(R.id.walletRadioBtn);

        // Wallet is the preselected payment choice on every launch.
        walletRadio.setChecked(true);

        // The launch flag sets the operator before the watcher is attached. After that, any typed
        // number with a known prefix replaces the choice.
        applyRechargeFlag();
        watchMobileNumber();

        findViewById(R.id.backIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String[] networks=getResources().getStringArray(R.array.network);
        // In this class the adapter serves only as the list of operator names that the picker
        // reads by position. getView forces black item text.
        networkAdapter=new ArrayAdapter(this,android.R.layout.simple_list_item_1,networks){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);

                // Set the item text color
                TextView tv = view.findViewById(android.R.id.text1);
                tv.setTextColor(Color.BLACK);

                return view;
            }
        };

        // Tapping the operator text opens the picker; type 1 only sets the picker's heading.
        networkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNetworkPicker(1);
            }
        });

        addContactIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickContact();
            }
        });

        findViewById(R.id.plansRlL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPlansDialog();
            }
        });

        findViewById(R.id.btCheck).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three fields must be non-empty. Amount text that is not an int (e.g. 12.5),
                // or is 0 or less, shows Invalid Amount before any operator-specific check.
                if(networkText.getText().length()>0 && amountEdit.getText().length()>0 && mobileNumberEdit.getText().length()>0){
                try {
                if(Integer.parseInt(amountEdit.getText().toString())>0){
                    validateAndRecharge();
                }else{
                    Toast.makeText(RechargeActivity.this,"Invalid Amount",Toast.LENGTH_SHORT).show();
                }
                } catch (NumberFormatException e) {
                    Toast.makeText(RechargeActivity.this,"Invalid Amount",Toast.LENGTH_SHORT).show();
                }
                }else{
                    Toast.makeText(RechargeActivity.this,"Enter All Details",Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    /**
     * Request code for the contacts permission. It is kept apart from pick request code 1, which
     * onActivityResult handles.
     */
    private static final int REQUEST_PERMISSION_READ_CONTACTS = 1002;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the contacts permission request is handled here. A grant starts the same pick that
        // pickContact starts, and a denial or empty result opens the settings rationale.
        switch (requestCode) {
            case REQUEST_PERMISSION_READ_CONTACTS:
                // Received permission result for read contacts permission.
                // Check if the only required permission has been granted
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission has been granted
                    startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 1);
                } else {
                    // Permission request was denied.
                    showPermissionRationale();
                }
                break;
        }
    }

    /**
     * Flag values 0 to 4 each preset one operator name and logo. A missing extra or any other
     * value leaves both untouched.
     */
    public final void applyRechargeFlag(){
        if(getIntent().hasExtra("RechargeFlag")){
            if(getIntent().getStringExtra("RechargeFlag").equals("0")){
                networkText.setText("AWCC");
                networkLogo.setImageResource(R.drawable.ic_awcc);
                networkLogo.setVisibility(View.VISIBLE);
            }else if(getIntent().getStringExtra("RechargeFlag").equals("1")){
                networkText.setText("Roshan");
                networkLogo.setImageResource(R.drawable.roshan_mobile);
                networkLogo.setVisibility(View.VISIBLE);
            }else if(getIntent().getStringExtra("RechargeFlag").equals("2")){
                networkText.setText("Etisalat");
                networkLogo.setImageResource(R.drawable.etisalat_logo);
                networkLogo.setVisibility(View.VISIBLE);
            }else if(getIntent().getStringExtra("RechargeFlag").equals("3")){
                networkText.setText("Salaam");
                networkLogo.setImageResource(R.drawable.salaam);
                networkLogo.setVisibility(View.VISIBLE);
            }else if(getIntent().getStringExtra("RechargeFlag").equals("4")){
                networkText.setText("MTN");
                networkLogo.setImageResource(R.drawable.mtn);
                networkLogo.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Maps the first two digits to an operator. The pairs 70 and 71, 72 and 79, 73 and 78, and 76
     * and 77 each share one, and 74 has its own. Any other prefix, e.g. 75 or 07, blanks the
     * operator and hides the logo, so the check button reports missing details.
     */
    public final void setNetworkByPrefix(String prefix){
        switch (prefix) {
            case "70":
            case "71":
                networkText.setText("AWCC");
                networkLogo.setImageResource(R.drawable.ic_awcc);
                networkLogo.setVisibility(View.VISIBLE);
                break;
            case "72":
            case "79":
                networkText.setText("Roshan");
                networkLogo.setImageResource(R.drawable.roshan_mobile);
                networkLogo.setVisibility(View.VISIBLE);
                break;

            case "73":
            case "78":
                networkText.setText("Etisalat");
                networkLogo.setImageResource(R.drawable.etisalat_logo);
                networkLogo.setVisibility(View.VISIBLE);
                break;
            case "76":
            case "77":
                networkText.setText("MTN");
                networkLogo.setImageResource(R.drawable.mtn);
                networkLogo.setVisibility(View.VISIBLE);
                break;
            case "74":
                networkText.setText("Salaam");
                networkLogo.setImageResource(R.drawable.salaam);
                networkLogo.setVisibility(View.VISIBLE);
                break;
            default:
                networkText.setText("");
                networkLogo.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Both rationale branches make the same request, so the user is asked whenever the permission
     * is missing, and the answer arrives in onRequestPermissionsResult under 1002. If the
     * permission is already held, the picker opens at once with request code 1.
     */
    public void pickContact(){
        if (androidx.core.content.ContextCompat.checkSelfPermission(RechargeActivity.this,
                Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(RechargeActivity.this,
                    Manifest.permission.READ_CONTACTS)) {
                androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS},
                        REQUEST_PERMISSION_READ_CONTACTS);

            } else {

                // No explanation needed, we can request the permission.
                androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS},
                        REQUEST_PERMISSION_READ_CONTACTS);
            }
        }else{
            // Permission has already been granted
            startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 1);
        }
    }

    /**
     * Not cancelable, so Ok is the only exit; it closes the dialog and opens the token details
     * screen on top of this one.
     */
    public void showAccountNotLinkedDialog(){
        final Dialog dialog = new Dialog(RechargeActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_custom_layout_one_button);
        dialog.setCancelable(false);

        TextView mTitle = dialog.findViewById(R.id.titleTv);
        mTitle.setText("Account not Linked");

        TextView tvMessage = dialog.findViewById(R.id.bodyTv);

        TextView tvYes = dialog.findViewById(R.id.yes);
        tvYes.setText("Ok");

        ImageView iconIv = dialog.findViewById(R.id.iconIv);
        iconIv.setBackground(getResources().getDrawable(R.drawable.ic_error));

        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                startActivity(new Intent(RechargeActivity.this,TokenDetailsActivity.class));
            }
        });
        tvMessage.setText("Your bank account is not linked. Link bank account and come back again to complete the booking.");
        dialog.show();
        Window window = dialog.getWindow();
        // Widens the shown dialog's window to full screen width, with height fitting its content.
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Each operator tile clears the number, takes the operator name from a fixed adapter position,
     * sets a fixed logo and closes the dialog. The pairing assumes the network string array lists
     * operators in the order used below; a reordered array would show a name with the wrong logo.
     */
    public void showNetworkPicker(int type) {
        LayoutInflater inflater = getLayoutInflater();
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(RechargeActivity.this);
        View dialogView = inflater.inflate(R.layout.network_type, null);
        alertDialog.setView(dialogView);

        TextView lblHead = dialogView.findViewById(R.id.lblHead);
        LinearLayout roshanIv = dialogView.findViewById(R.id.imageRoshan);
        LinearLayout etisalatIv = dialogView.findViewById(R.id.imageEtislat);
        LinearLayout mtnIv = dialogView.findViewById(R.id.imageMtn);
        LinearLayout afghanWirelessIv = dialogView.findViewById(R.id.imageAfghanWireless);
        LinearLayout salaamIv = dialogView.findViewById(R.id.salaamIv);

        if (type == 1) {
            lblHead.setText("Networks");
        }


        final AlertDialog dialog = alertDialog.create();
        // The open and close animation style is set on the window attributes before show.
        dialog.getWindow().getAttributes().windowAnimations = R.style.Animations_SmileWindow;

        roshanIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing the number drops digits that could belong to another operator. Empty
                // text does not undo the choice, because the watcher needs at least two
                // characters.
                mobileNumberEdit.setText("");
                networkText.setText(networkAdapter.getItem(0).toString());
                networkLogo.setVisibility(View.VISIBLE);
                networkLogo.setImageResource(R.drawable.roshan_mobile);
                dialog.dismiss();
            }
        });

        etisalatIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mobileNumberEdit.setText("");
                networkText.setText(networkAdapter.getItem(1).toString());
                networkLogo.setVisibility(View.VISIBLE);
                networkLogo.setImageResource(R.drawable.etisalat_logo);
                dialog.dismiss();
            }
        });

        mtnIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mobileNumberEdit.setText("");
                networkText.setText(networkAdapter.getItem(2).toString());
                networkLogo.setVisibility(View.VISIBLE);
                networkLogo.setImageResource(R.drawable.mtn);
                dialog.dismiss();
            }
        });

        afghanWirelessIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mobileNumberEdit.setText("");
                networkText.setText(networkAdapter.getItem(3).toString());
                networkLogo.setVisibility(View.VISIBLE);
                networkLogo.setImageResource(R.drawable.ic_awcc);
                dialog.dismiss();
            }
        });

        salaamIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mobileNumberEdit.setText("");
                networkText.setText(networkAdapter.getItem(4).toString());
                networkLogo.setVisibility(View.VISIBLE);
                networkLogo.setImageResource(R.drawable.salaam);
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Hashes the string's bytes in the platform default charset and writes each of the 32 digest
     * bytes as two lowercase hex digits, 64 characters in all. If SHA-256 is unavailable, the
     * exception is printed and an empty builder is returned.
     */
    public StringBuilder sha256Hex(String base) {
         StringBuilder hexString = new StringBuilder();
        try{
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(base.getBytes());
            byte[] hash = digest.digest();


            for (byte aHash : hash) {
                // Masking with 0xff turns a signed byte into 0 to 255. For example, -1 becomes 255
                // and prints ff, while 10 prints a and is padded to 0a.
                String hex = Integer.toHexString(0xff & aHash);
                while (hex.length() < 2) hex = "0" + hex;
                hexString.append(hex);
            }


        }catch(NoSuchAlgorithmException ex){
            ex.printStackTrace();
        }
        return hexString;
    }

    /**
     * Not cancelable. Ok blanks the stored user_name, opens the landing screen and finishes this
     * one.
     */
    public final void showSessionExpiredDialog() {
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(RechargeActivity.this);
        alertDialogBuilder.setMessage("Your session has expired. Please log in again.");
        alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SecurePrefs prefs = new SecurePrefs(RechargeActivity.this);
                prefs.putString("user_name", "");
                Intent intent = new Intent(RechargeActivity.this, LandingActivity.class);
                // Clearing the task removes every activity in it, so back does not return to this
                // screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });
        Dialog dialog = alertDialogBuilder.create();
        dialog.setCancelable(false);
        dialog.show();
    }


    /**
     * Shown after the permission is denied. Allow opens this app's system settings page, where the
     * permission can be granted, and Later just closes.
     */
    public final void showPermissionRationale() {
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(RechargeActivity.this);
        alertDialogBuilder.setMessage("To fetch mobile number from your contacts we need you to grant access permission.");
        alertDialogBuilder.setPositiveButton("Allow", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });
        alertDialogBuilder.setNegativeButton("Later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        Dialog dialog = alertDialogBuilder.create();
        dialog.show();
    }

    /**
     * On every edit that leaves at least two characters, sets the operator again from the first
     * two, e.g. 79 selects that prefix's operator. This overrides a choice made through the picker
     * or the launch flag.
     */
    public final void watchMobileNumber(){
        mobileNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shorter text, such as after clearing, keeps the current operator.
                if(mobileNumberEdit.getText().length()>1){
                    setNetworkByPrefix(mobileNumberEdit.getText().toString().substring(0,2));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Receives the number with 93 in front and the amount as entered. Redeem mode (Flag extra
     * Redeem) builds the redeem body for postRedeemRecharge; otherwise PaymentDetails opens with
     * operator, number and amount.
     */
    public void startRecharge(String mobileNumber,String operator,String amount){
        // Redeem mode turns away one operator, which the branch after this one reports.
        if(getIntent().hasExtra("Flag") && getIntent().getStringExtra("Flag").equals("Redeem") && !operator.equals("AWCC")) {
            // The amount may not exceed the reward in the Amount extra; for example, a reward of
            // 100.0 allows 100 but not 101. Without that extra the bound is 0, so every positive
            // amount is refused.
            if(Double.parseDouble(amount)<=getIntent().getDoubleExtra("Amount",0)) {
                JSONObject mainObj = new JSONObject();
                try {
                    mainObj.put("recharge_operator",operator);
                    mainObj.put("cst_uniq_id",new UserPrefs(RechargeActivity.this).getUniqueId());
                    mainObj.put("recharge_amount",amount);
                    // cst_mobile_no is the signed-in user's stored number, while the next key
                    // carries the top-up target with its 93 prefix.
                    mainObj.put("cst_mobile_no", new UserPrefs(RechargeActivity.this).getUserMobile());
                    mainObj.put("rechrge_mobileNo",mobileNumber);
                    postRedeemRecharge(mainObj.toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else{
                Toast.makeText(RechargeActivity.this, "Recharge amount should be less than or equal to reward amount", Toast.LENGTH_SHORT).show();
            }
        }else if(getIntent().hasExtra("Flag") && getIntent().getStringExtra("Flag").equals("Redeem") && operator.equals("AWCC")) {
            Toast.makeText(RechargeActivity.this, "Cashback can't be redeemed for AWCC operator", Toast.LENGTH_SHORT).show();
        }else{
            Intent i=new Intent(RechargeActivity.this, PaymentDetails.class);
            i.putExtra("operator",operator);
            i.putExtra("mno",mobileNumber);
            i.putExtra("reamt",amount);
            // The launch is marked with Flag Recharge, and the amount is passed as the raw text
            // that was entered.
            i.putExtra("Flag","Recharge");
            startActivity(i);
        }
    }


}
