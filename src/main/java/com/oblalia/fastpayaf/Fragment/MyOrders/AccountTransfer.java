/*
 * Lists account-to-account transfer records from the getDetailsATA endpoint behind a
 * pull-to-refresh gesture, hiding the nothingLl layout once records arrive. onCreateView builds
 * one GetDetailsReq from the stored unique id and an MD5-derived password. It passes that
 * request's JSON to loadTransfers right away and again on every refresh. loadTransfers subscribes
 * on an IO thread and handles the reply on the main thread, either swapping in an
 * AccountTransferAdapter or routing the failure to showError. Subscriptions collect in disposables
 * and are disposed in onDestroy.
 */
package com.oblalia.fastpayaf.Fragment.MyOrders;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalia.fastpayaf.R;
import com.oblalia.fastpayaf.Widgets.CustomDialog;
import com.oblalia.fastpayaf.network.model.MyOrders.Request.GetDetailsReq;
import com.oblalia.fastpayaf.network.model.AccountToAccount.Response.GetDetailsRes;

import app.ui.adapter.accounttransfer.AccountTransferAdapter;
import app.network.api.ApiClient;
import app.network.api.ApiService;
import app.user.UserPrefs;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.disposables.CompositeDisposable;

public class AccountTransfer extends Fragment
{
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.nothingLl)
    public LinearLayout nothingLl;
    public ApiService apiService;
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout swipeLayout;
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_account_transfer, container, false);
        ButterKnife.bind(this, view);

        apiService = new ApiClient().getClient().create(ApiService.class);

        // The request is built once per view, and the refresh lambda captures this same data
        // object, so refreshes resend the same unique id and password until the view is recreated.
        GetDetailsReq data = new GetDetailsReq();
        data.setUniqueId(new UserPrefs(getContext()).getUniqueId());
        data.setAuthId("YOUR_AUTH_ID");
        data.setAuthPassword(md5Hex(new UserPrefs(getContext()).getUniqueId() +"YOUR_AUTH_ID").toString());
        loadTransfers(new Gson().toJson(data));

        swipeLayout.setOnRefreshListener(() -> loadTransfers(new Gson().toJson(data)));

        return view;
    }

    /**
     * Lowercase hex MD5 of message, two digits per byte with zero padding; for example, a byte of
     * 5 gives "05". On NoSuchAlgorithmException the trace is printed and an empty builder comes
     * back.
     */
    public StringBuilder md5Hex(String message)
    {
        StringBuilder hexString = null;
        try {
            hexString = new StringBuilder();
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(message.getBytes());
            byte[] hash = md.digest();
            for (byte aHash : hash) {
                String hex = Integer.toHexString(0xff & aHash);
                while (hex.length() < 2)
                    hex = "0" + hex;
                hexString.append(hex);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return hexString;
    }
    /**
     * s is the JSON request body. The spinner set here is cleared in onSuccess and onError alike.
     */
    public final void loadTransfers(String s) {
        swipeLayout.setRefreshing(true);
        io.reactivex.observers.DisposableSingleObserver<String> observer = new io.reactivex.observers.DisposableSingleObserver<String>() {
                            @Override
                            public void onSuccess(String s) {
                                swipeLayout.setRefreshing(false);
                                JSONObject res;

                                try {
                                    res = new JSONObject(s);
                                    // The reply must hold a getDetailsATA array whose first entry
                                    // says "OK" and "Success.". An empty array or a missing field
                                    // throws JSONException, which is only printed.
                                    if (res.has("getDetailsATA")) {
                                        JSONArray array = res.getJSONArray("getDetailsATA");
                                        JSONObject obj = array.getJSONObject(0);
                                        if (obj.getString("Code").equals("OK") &&
                                                obj.getString("Message").equals("Success.")) {

                                            GetDetailsRes getDetailsRes = new GsonBuilder()
                                                    .create()
                                                    .fromJson(res.toString(), GetDetailsRes.class);

                                            // With a non-empty payload, the empty-state view is
                                            // hidden and a new adapter receives the whole parsed
                                            // response; an empty or null payload changes nothing
                                            // on screen. The layout manager is set again on every
                                            // successful load.
                                            if (getDetailsRes.getGetDetails().get(0).getPayload()!=null &&
                                                    getDetailsRes.getGetDetails().get(0).getPayload().size() > 0) {
                                                nothingLl.setVisibility(View.GONE);
                                                recyclerView.setVisibility(View.VISIBLE);

                                                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                                                recyclerView.setHasFixedSize(true);
                                                recyclerView.setAdapter(
                                                        new AccountTransferAdapter(getActivity(), getDetailsRes));
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                swipeLayout.setRefreshing(false);
                                Log.e("onError: ", String.valueOf(t.getMessage()));
                                showError(t);

                            }
                        };
        apiService.getDetailsATA(s)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeWith(observer);
        disposables.add(observer);

    }

    /**
     * Picks the dialog text: a fixed no-connection message for IOException, or else the "error"
     * field of an HTTP error body, so {"error":"Invalid user"} gives "Invalid user".
     */
    public final void showError(Throwable e) {
        String message = "";
        try {
            if (e instanceof IOException) {
                message = "No internet connection!";
            } else if (e instanceof com.jakewharton.retrofit2.adapter.rxjava2.HttpException) {
                com.jakewharton.retrofit2.adapter.rxjava2.HttpException error = (com.jakewharton.retrofit2.adapter.rxjava2.HttpException) e;
                String errorBody = error.response()
                        .errorBody()
                        .string();
                JSONObject jsonObject = new JSONObject(errorBody);
                message = jsonObject.getString("error");

            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (JSONException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // If the body cannot be read, is not JSON or lacks "error", message stays empty and the
        // throwable's own message is used instead.
        if (TextUtils.isEmpty(message)) message = e.getMessage();

        new CustomDialog().showDismissDialog(getContext(), "Error", message,
                "Ok", false, androidx.appcompat.content.res.AppCompatResources.getDrawable(requireContext(), R.drawable.ic_error));
    }
    /**
     * The view is about to go away, so pending requests are cancelled to keep their callbacks off
     * it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }
}
