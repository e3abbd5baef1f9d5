/*
 * Runs an agent top-up form in which the user enters a dealer ID, company name and amount, picks
 * AFN or USD, and submits a payment request after confirming in a bottom sheet. The proceed button
 * checks that every field has text and that the amount is in the chosen currency's range, then
 * opens the confirmation sheet. Confirming builds a JSON request and sends it through the AFN or
 * USD API call. A successful reply opens RegisterAccount with the returned payment URL, and
 * failures show error dialogs. Every request observer is added to one CompositeDisposable, which
 * is disposed when the fragment is destroyed.
 */
package com.oblalia.fastpayaf.Fragment.KamAgent;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalia.fastpayaf.Activities.MoneyTransfer.RegisterAccount;
import com.oblalia.fastpayaf.R;
import com.oblalia.fastpayaf.Widgets.CustomDialog;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.network.api.ApiClient;
import app.network.api.ApiService;
import app.dialogs.progress.BlockingProgressHelper;
import app.user.UserPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks on the currency label itself, while the proceed button gets its own anonymous
 * listener in onCreateView.
 */
public class AgentTopup extends Fragment implements View.OnClickListener {

    @BindView(R.id.txtCurrency)
    public TextView txtCurrency;

    @BindView(R.id.txtAmount)
    public EditText txtAmount;

    @BindView(R.id.txDealerId)
    public EditText txDealerId;

    @BindView(R.id.txCompanyName)
    public EditText txCompanyName;

    @BindView(R.id.proceedBtn)
    public Button proceedBtn;

    /**
     * Set in onCreateView, so startAfnTopup and startUsdTopup need the view to be created first or
     * this is still null.
     */
    public ApiService api;


    /**
     * Holds every in-flight top-up request so onDestroy can dispose them all at once, which stops
     * results from reaching a fragment that is gone.
     */
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public AgentTopup() {
        // Required empty public constructor
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_agent_topup, container, false);
        // Binding has to happen before any bound field is used below, or those fields are still
        // null.
        ButterKnife.bind(this, view);
        api = new ApiClient().getClient().create(ApiService.class);
        txtCurrency.setOnClickListener(this);
        proceedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  Check that all values are set.
                if (txDealerId.getText().toString().trim().length() > 0 && txCompanyName.getText().toString().trim().length() > 0 && txtAmount.getText().toString().trim().length() > 0) {
                    //  Check currency.
                    try {
                    // When the label text is neither "AFN" nor "USD", neither branch runs and the
                    // click does nothing.
                    if (txtCurrency.getText().toString().equals("AFN")) {

                        //  Check amount range.
                        if (Integer.parseInt(txtAmount.getText().toString()) >= 15000 && Integer.parseInt(txtAmount.getText().toString()) <= 40000) {
                            //  Show confirmation sheet.
                            showConfirmSheet();

                        } else {
                            txtAmount.setError("Enter amount between 15000 AFN and 40000 AFN");
                        }


                    } else if (txtCurrency.getText().toString().equals("USD")) {

                        //  If currency is USD, check amount range.
                        if (Integer.parseInt(txtAmount.getText().toString()) >= 250 && Integer.parseInt(txtAmount.getText().toString()) <= 2000) {
                            //  Show confirmation sheet.
                            showConfirmSheet();

                        } else {
                            txtAmount.setError("Enter amount between 250 USD and 2000 USD");
                        }


                    }
                    } catch (NumberFormatException e) {
                        // Catches non-integer input such as "250.5", text with spaces, or values
                        // beyond int range.
                        txtAmount.setError("Enter a valid amount");
                    }


                } else {
                    // Shown when any of the three fields is empty or holds only whitespace.
                    Toast.makeText(getContext(), "Enter all details.", Toast.LENGTH_SHORT).show();
                }
            }
        });


        return view;

    }

    /**
     * Shows a single-button dialog whose button closes it and then asks the host activity to show
     * transaction history. isTwoButtonCancellable decides whether back or outside taps can dismiss
     * it. The cast needs the host to be a KamAgentRecharge, and requireActivity throws if the
     * fragment is no longer attached.
     */
    public void showOneButtonDialog(Context context, String title,
                                    String bodyText, String buttonLabel, boolean isTwoButtonCancellable, Drawable iconDrawable) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_custom_layout_one_button);
        //This is  to cancell a single button dialog box
        dialog.setCancelable(isTwoButtonCancellable);
        //title of the dialog box
        TextView titleTextview = dialog.findViewById(R.id.titleTv);
        titleTextview.setText(title);
        //body text of dialogbox
        TextView bodyTextView = (TextView) dialog
                .findViewById(R.id.bodyTv);
        TextView OK = (TextView) dialog
                .findViewById(R.id.yes);
        OK.setText(buttonLabel);
        //icon drawable set
        ImageView imageView = dialog.findViewById(R.id.iconIv);
        imageView.setBackground(iconDrawable);


        OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //onClick of dialog button to do functionality
                dialog.cancel();
               ((com.oblalia.fastpayaf.Activities.KamAgents.KamAgentRecharge) requireActivity()).showTransactionHistory();
            }
        });

        //set the text of body
        bodyTextView.setText(bodyText);
        // show dialog on screen
        dialog.show();
        // Dialog box width set
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


    }

    /**
     * Static entry point that only forwards to the instance method, and the same goes for
     * launchUsdTopup and handleError.
     */
    public static void launchAfnTopup(AgentTopup instance, String param) {
        instance.startAfnTopup(param);
    }

    /**
     * Sends the AFN top-up request. It shows a blocking progress indicator, and both callbacks
     * dismiss it before doing anything else. The JSON string in param is passed to the API
     * unchanged.
     */
    public final void startAfnTopup(String param) {
        BlockingProgressHelper.show(getContext());

        io.reactivex.observers.DisposableSingleObserver<String> observer = new io.reactivex.observers.DisposableSingleObserver<String>() {
            @Override
            public void onError(Throwable e) {
                BlockingProgressHelper.dismiss();
                Log.e("onError: ", String.valueOf(e.getMessage()));
                // HTTP or network failures go to showErrorDialog, which shows the throwable's
                // message.
                handleError(AgentTopup.this, e);
            }

            @Override
            public void onSuccess(String value) {
                BlockingProgressHelper.dismiss();
                //Check success or not.
                try {
                    // The reply is expected to hold an array under "AFNaccToaccKAM" whose first
                    // element carries Code, Message and, on success, a Payload array with a URL.
                    // Any missing key throws JSONException, which is only printed, so the user
                    // sees no dialog in that case.
                    JSONObject json = new JSONObject(value);
                    JSONObject json2 =
                            json.getJSONArray("AFNaccToaccKAM").getJSONObject(0);


                    if (json2.getString("Code").equals("OK")) {
                        //  Open the payment URL from the payload.
                        JSONObject json_data =
                                json2.getJSONArray("Payload").getJSONObject(0);


                        // The amount extra is read from the field when the reply arrives, not when
                        // the request was sent. The currency value keeps its surrounding spaces, "
                        // AFN ".
                        AgentTopup.this.startActivity(new Intent(AgentTopup.this.getContext(), RegisterAccount.class).putExtra("Flag", "AccTransfer").
                                putExtra("AccountNum", "KAM Air").
                                putExtra("Amount", AgentTopup.this.txtAmount.getText().toString().trim()).
                                putExtra("Currency", " AFN ").
                                putExtra("Currency", " AFN ").
                                putExtra("Url", json_data.getString("URL")));


                    } else {

                        // Only this exact message gets the card-registration dialog, and any other
                        // non-OK reply falls to the generic "Something went wrong" dialog.
                        if (json2.getString("Message").equals("Token not Registered")) {
                            AgentTopup.this.showOneButtonDialog(AgentTopup.this.getContext(), "Error", "AFN is not registered. Please attach AFN card first.", "Ok", false, AgentTopup.this.getResources().getDrawable(R.drawable.ic_error));
                        } else {
                            CustomDialog cs = new CustomDialog();
                            cs.showDismissDialog(AgentTopup.this.getContext(),
                                    "Error",
                                    "Something went wrong",
                                    "Ok", false, AgentTopup.this.getResources().getDrawable(R.drawable.ic_error));
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // The network call runs on the IO scheduler and results come back on the main thread,
        // where the dialogs and startActivity need to run.
        api.afnACCtoACCkam(param).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(observer);
        disposables.add(observer);
    }

    public static void launchUsdTopup(AgentTopup instance, String param) {
        instance.startUsdTopup(param);
    }

    /**
     * Mirrors startAfnTopup but calls the USD endpoint and reads the "USDaccToaccKAM" array.
     */
    public final void startUsdTopup(String param) {
        BlockingProgressHelper.show(getContext());

        io.reactivex.observers.DisposableSingleObserver<String> observer = new io.reactivex.observers.DisposableSingleObserver<String>() {
            @Override
            public void onError(Throwable e) {
                BlockingProgressHelper.dismiss();
                Log.e("onError: ", String.valueOf(e.getMessage()));
                handleError(AgentTopup.this, e);
            }

            @Override
            public void onSuccess(String value) {
                BlockingProgressHelper.dismiss();
                //Check success or not.
                try {
                    JSONObject json = new JSONObject(value);
                    JSONObject json2 =
                            json.getJSONArray("USDaccToaccKAM").getJSONObject(0);


                    if (json2.getString("Code").equals("OK")) {
                        // Open the payment URL from the payload.
                        JSONObject json_data =
                                json2.getJSONArray("Payload").getJSONObject(0);


                        // Opens the same RegisterAccount screen as the AFN path, with " USD " as
                        // the currency extra.
                        AgentTopup.this.startActivity(new Intent(AgentTopup.this.getContext(), RegisterAccount.class).putExtra("Flag", "AccTransfer").
                                putExtra("AccountNum", "KAM Air").
                                putExtra("Amount", AgentTopup.this.txtAmount.getText().toString().trim()).
                                putExtra("Currency", " USD ").
                                putExtra("Url", json_data.getString("URL")));


                    } else {
                        if (json2.getString("Message").equals("Token not Registered")) {
                            AgentTopup.this.showOneButtonDialog(AgentTopup.this.getContext(), "Error", "USD is not registered. Please attach USD card first.", "Ok", false, AgentTopup.this.getResources().getDrawable(R.drawable.ic_error));
                        } else {
                            CustomDialog cs = new CustomDialog();
                            cs.showDismissDialog(AgentTopup.this.getContext(),
                                    "Error",
                                    "Something went wrong",
                                    "Ok", false, AgentTopup.this.getResources().getDrawable(R.drawable.ic_error));
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        api.usdACCtoACCkam(param).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(observer);
        disposables.add(observer);
    }


    //  MD5 hex digest.
    public StringBuilder md5Hex(String message) {

        // Turns the message into a lowercase hex string of 32 characters, two per digest byte. If
        // MD5 is unavailable, the exception is printed and an empty builder is returned.
        StringBuilder hexString = new StringBuilder();
        try {
            MessageDigest md =
                    MessageDigest.getInstance("MD5");
            // getBytes() uses the platform's default charset, so non-ASCII input hashes according
            // to that charset.
            md.update(message.getBytes());
            byte[] hash = md.digest();
            for (int i = 0; i < hash.length; i++) {
                // Masking with 0xff turns a negative byte into 0–255, so -1 becomes 255 and gives
                // "ff". Values below 16 get a leading zero, so byte 10 gives "0a" instead of "a"
                // and every byte takes two characters.
                if ((0xff & hash[i]) < 0x10) {
                    hexString.append("0"
                            + Integer.toHexString((0xFF & hash[i])));
                } else {
                    hexString.append(Integer.toHexString(0xFF & hash[i]));
                }
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return hexString;
    }

    //  Confirm sheet.
    public void showConfirmSheet() {

        // Shows the entered values for review, and the request is sent only when the confirmCancel
        // view is tapped.
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_money_trasfer, null);
        com.google.android.material.bottomsheet.BottomSheetDialog dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(getContext());
        dialog.setContentView(view);

        //Add data to view.
        ((TextView) dialog.findViewById(R.id.amountTv)).setText(txtAmount.getText().toString().trim() + " " + txtCurrency.getText().toString());
        ((TextView) dialog.findViewById(R.id.dealerIdTv)).setText(txDealerId.getText().toString().trim());
        ((TextView) dialog.findViewById(R.id.companyTv)).setText(txCompanyName.getText().toString());


        // The closeDialog view only dismisses the sheet and sends nothing.
        view.findViewById(R.id.closeDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        view.findViewById(R.id.confirmCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();

                // Builds the request body: credentials with the password as an MD5 hex digest, the
                // stored unique ID and mobile number, an empty RecAccNo, and the trimmed amount,
                // dealer ID and company name.
                JSONObject param = new JSONObject();
                try {
                    param.put("AuthId", "YOUR_AUTH_ID");
                    param.put("AuthPassword", md5Hex("YOUR_AUTH_PASSWORD"));
                    param.put("uniq_id", new UserPrefs(getContext()).getUniqueId());
                    param.put("RecAccNo", "");
                    param.put("amount", txtAmount.getText().toString().trim());
                    param.put("kam_agent_id", txDealerId.getText().toString().trim());
                    param.put("company_name", txCompanyName.getText().toString().trim());
                    param.put("mobile_no", new UserPrefs(getContext()).getUserMobile());

                    // Any currency text other than "AFN" takes the USD path. Proceed opens this
                    // sheet only for "AFN" or "USD", so in practice that means USD.
                    if (txtCurrency.getText().toString().equals("AFN")) {
                        launchAfnTopup(AgentTopup.this, param.toString());
                    } else {
                        launchUsdTopup(AgentTopup.this, param.toString());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });

        dialog.show();
    }


    public static void handleError(AgentTopup instance, Throwable e) {
        instance.showErrorDialog(e);
    }

    /**
     * For a Retrofit HttpException, it tries to read the response error body as JSON and look up
     * its "error" key. Any failure there is caught and printed. In every case it then shows a
     * dismiss dialog whose body is the throwable's own message.
     */
    public final void showErrorDialog(Throwable e) {
        try {
            if (!(e instanceof IOException) && e instanceof com.jakewharton.retrofit2.adapter.rxjava2.HttpException) {
                com.jakewharton.retrofit2.adapter.rxjava2.HttpException error = (com.jakewharton.retrofit2.adapter.rxjava2.HttpException) e;

                String errorBody = error.response().errorBody().string();
                JSONObject jsonObject = new JSONObject(errorBody);
                jsonObject.getString("error");
            }
        } catch (IOException el) {
            el.printStackTrace();
        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (Exception el) {
            el.printStackTrace();
        }

        CustomDialog cs = new CustomDialog();
        cs.showDismissDialog(getContext(),
                "Error",
                e.getMessage(),
                "Ok", false, getResources().getDrawable(R.drawable.ic_error));
    }

    //    Currency selection options.
    public void showCurrencyMenu(View v) {
        // menu1 sets the label to "USD" and menu2 sets it to "AFN", and that label text is what
        // proceed and confirm read to pick range and endpoint. An unknown item returns false,
        // which leaves the click unhandled.
        PopupMenu popupMenu = new PopupMenu(getContext(), v);
        popupMenu.getMenuInflater().inflate(R.menu.currency_selection_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu1:
                        txtCurrency.setText("USD");
                        return true;
                    case R.id.menu2:
                        txtCurrency.setText("AFN");
                        return true;
                    default:
                        return false;
                }
            }
        });
        popupMenu.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels the pending observers, so onSuccess and onError no longer run against
        // a destroyed fragment. A disposed CompositeDisposable also disposes anything added to it
        // later.
        disposables.dispose();
    }

    @Override
    public void onClick(View v) {
        // Only the currency label is registered with this listener, so other views never reach
        // this method.
        if (v.getId() == R.id.txtCurrency) {
            showCurrencyMenu(v);
        }
    }
}
