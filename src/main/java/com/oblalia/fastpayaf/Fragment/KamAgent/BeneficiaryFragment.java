/*
 * Shows which AFN and USD beneficiary accounts the signed-in user has linked, and lets the user
 * link or remove them through a set of network calls. loadAccounts posts the user's unique id to
 * the server. The response decides which of the two account rows and the "add" link are visible.
 * Linking sends a hashed request and, on an "OK" code, opens RegisterAccount with request code
 * 1001. When that screen returns the "True" flag, onActivityResult reloads the list. Removing
 * sends a similar hashed request and reloads on success. Every request runs its network work on
 * the io scheduler and its callbacks on the main thread. Each request is tracked in one
 * CompositeDisposable, which onDestroy disposes.
 */
package com.oblalia.fastpayaf.Fragment.KamAgent;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalia.fastpayaf.Activities.MoneyTransfer.RegisterAccount;
import com.oblalia.fastpayaf.R;
import com.oblalia.fastpayaf.Widgets.CustomDialog;
import com.oblalia.fastpayaf.network.model.AccountBeneficiery.Response.AccountBRRes;
import com.oblalia.fastpayaf.network.model.USDAccToAcc.USDAccountBRRes;

import app.network.api.ApiClient;
import app.network.api.ApiService;
import app.dialogs.progress.BlockingProgressHelper;
import app.user.UserPrefs;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment holding the beneficiary list screen; its bound views are touched only after
 * ButterKnife.bind in onCreateView, and every network callback updates those views on the main
 * thread.
 */
public class BeneficiaryFragment extends Fragment {

    @BindView(R.id.addNewAccTv)
    public TextView addNewAccTv;

    @BindView(R.id.accountNumTv1)
    public TextView accountNumTv1;

    @BindView(R.id.afnDelIv)
    public ImageView afnDelIv;

    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout swipeLayout;

    @BindView(R.id.afnRlL)
    public RelativeLayout afnRlL;

    @BindView(R.id.usdRlL)
    public RelativeLayout usdRlL;

    @BindView(R.id.accountNumTv2)
    public TextView accountNumTv2;

    @BindView(R.id.usdDelIv)
    public ImageView usdDelIv;

    /**
     * Created in onCreateView before loadAccounts runs, because checkBeneficiaryStatus calls it
     * straight away.
     */
    public ApiService accountApi;

    /**
     * Holds the trimmed account number typed in the link dialog, so the submit callbacks can pass
     * it to RegisterAccount after the dialog is gone.
     */
    public String accountNum = "";
    /**
     * Null until showLinkAccountDialog first runs; the submit callbacks cancel it, so they rely on
     * that method having set it.
     */
    public Dialog linkDialog;

    /**
     * Collects every request observer so onDestroy can stop them all; once disposed, any observer
     * added later is disposed as soon as it is added.
     */
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_beneficiary, container, false);
        // Must run before loadAccounts, which hides the bound rows, and before the listeners below
        // are attached to bound views.
        ButterKnife.bind(this, view);

        // Setting Up api
        accountApi = new ApiClient().getClient().create(ApiService.class);

        // Starts the first status request as soon as the view exists, so the rows reflect the
        // server state without a manual refresh.
        loadAccounts();

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh simply repeats the initial load; checkBeneficiaryStatus turns
                // the spinner off when the response or error arrives.
                loadAccounts();
            }
        });

        addNewAccTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLinkAccountDialog();
            }
        });

        afnDelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The currency string picks the removal endpoint: "AFN" goes to removeAfnAccount
                // and any other value goes to removeUsdAccount.
                showRemoveConfirmation("AFN");
            }
        });

        usdDelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRemoveConfirmation("USD");
            }
        });

        return view;
    }

    /**
     * Sends the link request for a USD account and, on an "OK" code, opens the registration screen
     * at the URL from the response's first payload entry.
     */
    public final void submitUsdAccount(String postData) {
        BlockingProgressHelper.show(getContext());

        io.reactivex.observers.DisposableSingleObserver<String> observer = new io.reactivex.observers.DisposableSingleObserver<String>() {
            @Override
            public void onSuccess(String response) {
                BlockingProgressHelper.dismiss();
                // The link dialog is closed on both success and error, so a failed submit needs
                // the user to reopen it.
                linkDialog.cancel();

                Gson gson = new Gson();
                USDAccountBRRes jsonResponse = gson.fromJson(response, USDAccountBRRes.class);

                // Reads only the first AccountBR entry; any code other than "OK" shows that
                // entry's message in an error dialog.
                if (jsonResponse.getAccountBR().get(0).getCode().equals("OK")) {

                    // Request code 1001 is the one onActivityResult checks, so changing it here
                    // needs the same change there; accountNum was stored when the user pressed
                    // yes.
                    startActivityForResult(new Intent(getContext(), RegisterAccount.class)
                            .putExtra("AccountNum", accountNum)
                            .putExtra("Flag", "BenefReg")
                            .putExtra("Currency", "USD")
                            .putExtra("Url", jsonResponse.getAccountBR().get(0).getPayload().get(0).getURL()), 1001);

                } else {
                    new CustomDialog().showDismissDialog(getContext(), "Error", jsonResponse.getAccountBR().get(0).getMessage(),
                            "Ok", false, getResources().getDrawable(R.drawable.ic_error));
                }
            }

            @Override
            public void onError(Throwable e) {
                BlockingProgressHelper.dismiss();
                linkDialog.cancel();
                Log.e("onError: ", String.valueOf(e.getMessage()));
                showError(e);
            }
        };
        accountApi.usdaccountBR(postData)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(observer);
        // Added after subscribing so onDestroy can dispose it and stop the callback from touching
        // views of a destroyed fragment.
        disposables.add(observer);
    }

    /**
     * Same flow as submitUsdAccount but uses the accountBR endpoint, parses into AccountBRRes and
     * sends "AFN" as the currency extra.
     */
    public final void submitAfnAccount(String postData) {
        BlockingProgressHelper.show(getContext());

        io.reactivex.observers.DisposableSingleObserver<String> observer = new io.reactivex.observers.DisposableSingleObserver<String>() {
            @Override
            public void onSuccess(String response) {
                BlockingProgressHelper.dismiss();
                linkDialog.cancel();
                Gson gson = new Gson();
                AccountBRRes jsonResponse = gson.fromJson(response, AccountBRRes.class);

                if (jsonResponse.getAccountBR().get(0).getCode().equals("OK")) {

                    startActivityForResult(new Intent(getContext(), RegisterAccount.class)
                            .putExtra("AccountNum", accountNum)
                            .putExtra("Flag", "BenefReg")
                            .putExtra("Currency", "AFN")
                            .putExtra("Url", jsonResponse.getAccountBR().get(0).getPayload().get(0).getURL()), 1001);

                } else {
                    new CustomDialog().showDismissDialog(getContext(), "Error", jsonResponse.getAccountBR().get(0).getMessage(),
                            "Ok", false, getResources().getDrawable(R.drawable.ic_error));
                }
            }

            @Override
            public void onError(Throwable e) {
                BlockingProgressHelper.dismiss();
                linkDialog.cancel();
                Log.e("onError: ", String.valueOf(e.getMessage()));
                showError(e);
            }
        };
        // Network work runs on the io scheduler; results are delivered on the main thread because
        // the callbacks change views and open dialogs.
        accountApi.accountBR(postData)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(observer);
        disposables.add(observer);
    }

    /**
     * Returns the MD5 digest of the message as lowercase hex; for example, a 16-byte digest
     * becomes 32 characters. If MD5 is unavailable, the builder comes back empty.
     */
    public StringBuilder md5Hex(String message) {
        StringBuilder hash = new StringBuilder();

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes() with no argument uses the platform's default charset, so the same text
            // hashes the same way only under that charset.
            byte[] hashedBytes = md.digest(message.getBytes());
            for (byte hashedByte : hashedBytes) {
                // Masking with 0xff turns a negative byte such as -1 into 255 ("ff") instead of a
                // sign-extended int. The padding loop turns a value like 0x0a into "0a", so every
                // byte gives two characters.
                String hex = Integer.toHexString(hashedByte & 0xff);
                while (hex.length() < 2) hex = "0" + hex;
                hash.append(hex);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return hash;
    }

    /**
     * Builds {"uniqid": id} from UserPrefs and hands it to checkBeneficiaryStatus; a JSONException
     * skips the request and the hiding below.
     */
    public final void loadAccounts() {

        UserPrefs userPrefs = new UserPrefs(getContext());

        JSONObject data = new JSONObject();
        try {
            data.put("uniqid", userPrefs.getUniqueId());
            checkBeneficiaryStatus(data.toString());
            // These hides run before the response can arrive, because the result is posted later
            // to the main thread. The callback then shows only the rows that match the server
            // flags.
            afnRlL.setVisibility(View.GONE);
            usdRlL.setVisibility(View.GONE);
            addNewAccTv.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for the user's status and shows or hides the AFN row, USD row and "add" link
     * from the two registration flags.
     */
    public final void checkBeneficiaryStatus(String postData) {
        swipeLayout.setRefreshing(true);

        io.reactivex.observers.DisposableSingleObserver<String> observer = new io.reactivex.observers.DisposableSingleObserver<String>() {
            @Override
            public void onSuccess(String response) {
                swipeLayout.setRefreshing(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // If "response" is not "success", nothing is shown here, so the rows stay
                    // hidden from loadAccounts.
                    if (jsonObject.getString("response").equals("success")) {
                        JSONArray dataArray = jsonObject.getJSONArray("user");
                        JSONObject data = dataArray.getJSONObject(0);

                        // Flags "1"/"1" show both rows and hide the add link, since nothing is
                        // left to link. Any single "0" shows the add link. A flag value other than
                        // "0" or "1" matches none of the branches and leaves everything hidden.
                        if (data.getString("benificialRegs").equals("1") && data.getString("USD_benificialRegs").equals("1")) {
                            accountNumTv1.setText(formatAccountNumber(data.getString("benificialAccont")));
                            accountNumTv2.setText(formatAccountNumber(data.getString("USD_benificialAccont")));
                            afnRlL.setVisibility(View.VISIBLE);
                            usdRlL.setVisibility(View.VISIBLE);
                            addNewAccTv.setVisibility(View.GONE);
                        } else if (data.getString("benificialRegs").equals("1") && data.getString("USD_benificialRegs").equals("0")) {
                            accountNumTv1.setText(formatAccountNumber(data.getString("benificialAccont")));
                            afnRlL.setVisibility(View.VISIBLE);
                            usdRlL.setVisibility(View.GONE);
                            addNewAccTv.setVisibility(View.VISIBLE);
                        } else if (data.getString("benificialRegs").equals("0") && data.getString("USD_benificialRegs").equals("1")) {
                            accountNumTv2.setText(formatAccountNumber(data.getString("USD_benificialAccont")));
                            afnRlL.setVisibility(View.GONE);
                            usdRlL.setVisibility(View.VISIBLE);
                            addNewAccTv.setVisibility(View.VISIBLE);
                        } else if (data.getString("benificialRegs").equals("0") && data.getString("USD_benificialRegs").equals("0")) {
                            afnRlL.setVisibility(View.GONE);
                            usdRlL.setVisibility(View.GONE);
                            addNewAccTv.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    // A missing key or malformed body lands here after the spinner is stopped, so
                    // the screen stays with all rows hidden.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                swipeLayout.setRefreshing(false);
                Log.e("onError: ", String.valueOf(e.getMessage()));
                showError(e);
            }
        };
        accountApi.getById(postData)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(observer);
        disposables.add(observer);
    }

    // Drops misplaced dashes, then spaces the number out in groups of three from the left
    public String formatAccountNumber(String accountNumber) {
        // Works on an Editable so characters can be deleted and inserted in place.
        Editable editable = new SpannableStringBuilder(accountNumber);
        if (editable.length() > 0) {
            // Scans right to left so that deleting a dash does not shift the characters still to
            // be checked. A dash is kept only when its index plus one is a multiple of three and
            // it is not the last character. For example, "12-3-" drops both dashes and becomes
            // "123".
            for (int i = editable.length() - 1; i >= 0; i--) {
                if (editable.charAt(i) == '-') {
                    int currentPosition = i + 1;
                    if (currentPosition == editable.length() || (currentPosition % 3 != 0)) {
                        editable.delete(i, currentPosition);
                    }
                }
            }

            // Inserts five spaces at indices 15, 12, 9, 6 and 3, highest first, so each insert
            // leaves the lower indices unchanged. For example, "123456789" becomes "123     456
            // 789". Characters past index 17 are never grouped.
            for (int i = 15; i >= 3; i -= 3) {
                if (i < editable.length() && editable.charAt(i) != '-') {
                    editable.insert(i, "     ");
                }
            }
        }
        return editable.toString();
    }

    /**
     * Asks for confirmation, then builds the removal payload from the user's unique id, the fixed
     * AuthId and the MD5 of the id joined with that AuthId.
     */
    public final void showRemoveConfirmation(final String dataField) {
        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(getContext());

        dialog.setMessage("Are you sure, You wanted to remove account.");
        dialog.setPositiveButton("yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                UserPrefs userPrefs = new UserPrefs(getContext());
                JSONObject data = new JSONObject();
                try {
                    data.put("unique_id", userPrefs.getUniqueId());
                    data.put("AuthId", "AUTH_ID_PLACEHOLDER");
                    // The password is sent as the hex string of md5Hex, so the server can check it
                    // by hashing the same joined text.
                    data.put("AuthPassword", md5Hex(userPrefs.getUniqueId() + "AUTH_ID_PLACEHOLDER").toString());

                    if (dataField.equals("AFN")) {
                        removeAfnAccount(data.toString());
                    }else {
                        removeUsdAccount(data.toString());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Only closes the confirmation; nothing is sent when the user declines.
                dialog.cancel();
            }
        });

        dialog.create().show();
    }

    /**
     * Posts the AFN removal and reloads the list when the first "removeBRaccount" entry's Code is
     * "OK"; any other code shows a generic error.
     */
    public final void removeAfnAccount(String postData) {
        BlockingProgressHelper.show(getContext());

        io.reactivex.observers.DisposableSingleObserver<String> observer = new io.reactivex.observers.DisposableSingleObserver<String>() {
            @Override
            public void onSuccess(String response) {
                BlockingProgressHelper.dismiss();

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray dataArray = jsonObject.getJSONArray("removeBRaccount");
                    JSONObject data = dataArray.getJSONObject(0);

                    if (data.getString("Code").equals("OK")) {
                        // Reloading refetches status rather than hiding the row locally, so the
                        // screen always matches the server after a removal.
                        loadAccounts();
                    } else {
                        new CustomDialog().showDismissDialog(getContext(), "Error", "Something went wrong",
                                "Ok", false, getResources().getDrawable(R.drawable.ic_error));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                BlockingProgressHelper.dismiss();
                Log.e("onError: ", String.valueOf(e.getMessage()));
                showError(e);
            }
        };
        accountApi.removeBRaccount(postData)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(observer);
        disposables.add(observer);
    }

    /**
     * USD counterpart of removeAfnAccount; it calls removeUsdbrAccount and reads the
     * "removeUSDBRaccount" array instead.
     */
    public final void removeUsdAccount(String postData) {
        BlockingProgressHelper.show(getContext());

        io.reactivex.observers.DisposableSingleObserver<String> observer = new io.reactivex.observers.DisposableSingleObserver<String>() {
            @Override
            public void onSuccess(String response) {
                BlockingProgressHelper.dismiss();

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray dataArray = jsonObject.getJSONArray("removeUSDBRaccount");
                    JSONObject data = dataArray.getJSONObject(0);

                    if (data.getString("Code").equals("OK")) {
                        loadAccounts();
                    } else {
                        new CustomDialog().showDismissDialog(getContext(), "Error", "Something went wrong",
                                "Ok", false, getResources().getDrawable(R.drawable.ic_error));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                BlockingProgressHelper.dismiss();
                Log.e("onError: ", String.valueOf(e.getMessage()));
                showError(e);
            }
        };
        accountApi.removeUsdbrAccount(postData)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(observer);
        disposables.add(observer);
    }

    /**
     * Shows an error dialog with the throwable's own message. Every exception raised while reading
     * an HTTP error body is caught and printed, so the dialog still appears.
     */
    public final void showError(Throwable e) {
        try {
            if (!(e instanceof IOException) && e instanceof com.jakewharton.retrofit2.adapter.rxjava2.HttpException) {
                com.jakewharton.retrofit2.adapter.rxjava2.HttpException error = (com.jakewharton.retrofit2.adapter.rxjava2.HttpException) e;
                String body = error.response().errorBody().string();
                new JSONObject(body).getString("error");
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        new CustomDialog().showDismissDialog(getContext(), "Error", e.getMessage(),
                "Ok", false, getResources().getDrawable(R.drawable.ic_error));
    }

    /**
     * Builds a new link dialog each time and stores it in linkDialog for the submit callbacks. It
     * is not cancelable, so only the No button or a submit result closes it.
     */
    public final void showLinkAccountDialog() {
        linkDialog = new Dialog(getContext());
        linkDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        linkDialog.setContentView(R.layout.dialog_link_account);
        linkDialog.setCancelable(false);

        final EditText accountEt = linkDialog.findViewById(R.id.txDealerId);
        final TextView currencyTv = linkDialog.findViewById(R.id.txtCurrency);
        currencyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCurrencyMenu(currencyTv);
            }
        });
        final TextView yesBtn = linkDialog.findViewById(R.id.yes);
        final TextView noBtn = linkDialog.findViewById(R.id.no);

        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or whitespace-only entry is rejected with an inline error and no request
                // is sent.
                if (TextUtils.isEmpty(accountEt.getText().toString().trim())) {
                    accountEt.setError("Enter Account Number");
                } else {
                    accountNum = accountEt.getText().toString().trim();
                    JSONObject data = new JSONObject();
                    try {

                        data.put("AuthId", "AUTH_ID_PLACEHOLDER");
                        // The password is the MD5 of the trimmed account number joined with the
                        // AuthId. It is built here from the typed account, not the user id used
                        // when removing.
                        data.put("AuthPassword", md5Hex(accountEt.getText().toString().trim() + "AUTH_ID_PLACEHOLDER"));
                        data.put("brefAcc", accountEt.getText().toString().trim());

                        // Only the exact text "AFN" picks the AFN endpoint; any other text in the
                        // currency view, including whatever the layout shows before a choice,
                        // sends a USD request.
                        if (currencyTv.getText().toString().equals("AFN")) {
                            submitAfnAccount(data.toString());
                        }else {
                            submitUsdAccount(data.toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linkDialog.cancel();
            }
        });

        linkDialog.show();
        // The width is set after show() so the dialog fills the screen width instead of its
        // default size.
        linkDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Shows a popup under the currency view; the chosen item writes "USD" or "AFN" into it, and
     * that text later picks the submit endpoint.
     */
    public void showCurrencyMenu(final TextView anchor) {
        PopupMenu popup = new PopupMenu(getContext(), anchor);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.currency_selection_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu1:
                        anchor.setText("USD");
                        // Returning true marks the click as handled; unknown items fall through to
                        // false.
                        return true;
                    case R.id.menu2:
                        anchor.setText("AFN");
                        return true;
                    default:
                }
                return false;
            }
        });
        popup.show();
    }

    /**
     * Cancels any open link dialog and disposes every pending request before the fragment goes
     * away, so no callback runs against released views.
     */
    @Override
    public void onDestroy() {
        if (linkDialog != null)
            linkDialog.cancel();
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1001 matches the request code used by both submit methods. The list is reloaded only
        // when RegisterAccount returns RESULT_OK with the "Flag" extra equal to "True".
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {

                // With RESULT_OK the code reads the extra directly, so it expects a non-null
                // result intent that carries "Flag".
                String msg = data.getStringExtra("Flag");

                if (msg.equals("True")) {
                    loadAccounts();
                }
            }
        }
    }
}
