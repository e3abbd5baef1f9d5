/*
 * Shows a list of history records from the getDetailsKamATA endpoint in a pull-to-refresh list.
 * onCreateView binds the views, creates the API service and calls fetchHistory. fetchHistory
 * builds a GetDetailsReq from the stored unique id and an MD5-derived password, then hands its
 * JSON to loadHistory. loadHistory runs the request on an IO thread and handles the reply on the
 * main thread, either attaching a FastPayAdapter or passing the failure to showError. Every
 * subscription is kept in disposables, and onDestroy disposes them so late replies no longer reach
 * the views.
 */
package com.oblalia.fastpayaf.Fragment.KamAgent;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalia.fastpayaf.R;
import com.oblalia.fastpayaf.Widgets.CustomDialog;
import com.oblalia.fastpayaf.network.model.MyOrders.Request.GetDetailsReq;
import com.oblalia.fastpayaf.network.model.KamAgent.ResGetDetailsKamATA;

import app.fastpay.list.FastPayAdapter;
import app.network.api.ApiClient;
import app.network.api.ApiService;
import app.user.UserPrefs;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.disposables.CompositeDisposable;

public class KamTransHistory extends Fragment {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * Holds every request observer started by loadHistory; each refresh adds one more, and all are
     * cancelled together in onDestroy.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public ApiService apiService;

    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout swipeLayout;

    public KamTransHistory() {
        new ArrayList<>();
        new ArrayList<>();
    }

    /**
     * Returns the lowercase hex MD5 of message's bytes in the platform default charset, 32
     * characters on success. Each byte is masked to 0..255 and padded to two digits, so 0x0A
     * becomes "0a" and -1 becomes "ff". If MD5 is unavailable, the stack trace is printed and an
     * empty builder is returned.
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
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_kam_trans_history, container, false);
        ButterKnife.bind(this, root);

        apiService = new ApiClient().getClient().create(ApiService.class);

        // fetchHistory only starts an asynchronous request whose result is posted to the main
        // thread, so the layout manager set below is in place before any adapter is attached.
        fetchHistory();

        // Each pull-to-refresh sends a fresh request built from the unique id stored at that
        // moment.
        swipeLayout.setOnRefreshListener(this::fetchHistory);


        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Configure the RecyclerView
        recyclerView.setHasFixedSize(true);

        return root;
    }

    /**
     * The password is the MD5 hex of the unique id followed by the auth id string, so both parts
     * must match what the server expects; the request object is serialised with Gson and sent as
     * the body.
     */
    public final void fetchHistory() {
        GetDetailsReq data = new GetDetailsReq();
        data.setUniqueId(new UserPrefs(getContext()).getUniqueId());
        data.setAuthId("YOUR_AUTH_ID");
        data.setAuthPassword(md5Hex(new UserPrefs(getContext()).getUniqueId() +"YOUR_AUTH_ID").toString());
        loadHistory(new Gson().toJson(data));
    }

    /**
     * androidId is the JSON request body, not a device id. The spinner is shown here and cleared
     * in both callbacks.
     */
    public final void loadHistory(String androidId) {
        swipeLayout.setRefreshing(true);
        io.reactivex.observers.DisposableSingleObserver<String> observer = new io.reactivex.observers.DisposableSingleObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        swipeLayout.setRefreshing(false);
                        JSONObject res;
                        try {
                            res = new JSONObject(s);
                            // A response without this key is ignored. If the array is empty, or
                            // Code or Message is absent, the JSONException is printed and the list
                            // is left as it was.
                            if (res.has("getDetailsKamATA")) {
                                JSONArray array = res.getJSONArray("getDetailsKamATA");
                                JSONObject obj = array.getJSONObject(0);
                                if (obj.getString("Code").equals("OK") &&
                                        obj.getString("Message").equals("Success.")) {

                                    // The whole response is parsed again with Gson into typed
                                    // objects only after the status check passes. The adapter is
                                    // replaced only when the first entry carries a non-empty
                                    // payload, so an empty result keeps the previous list on
                                    // screen.
                                    ResGetDetailsKamATA getDetailsKamAta_res = new GsonBuilder()
                                            .create()
                                            .fromJson(res.toString(), ResGetDetailsKamATA.class);

                                    if (getDetailsKamAta_res.getGetDetailsKamATA().get(0).getPayload()!=null &&
                                            getDetailsKamAta_res.getGetDetailsKamATA().get(0).getPayload().size() > 0) {
                                        FastPayAdapter adapter = new FastPayAdapter(getContext(), getDetailsKamAta_res.getGetDetailsKamATA().get(0).getPayload());
                                        recyclerView.setAdapter(adapter);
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
        apiService.getDetailsKamATA(androidId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(observer);
        disposables.add(observer);
    }

    /**
     * Failures while reading or parsing the error body are only printed, so the dialog is always
     * shown, with the throwable's own message as its text.
     */
    public final void showError(Throwable e) {
        try {
            if (!(e instanceof IOException) && e instanceof com.jakewharton.retrofit2.adapter.rxjava2.HttpException) {
                com.jakewharton.retrofit2.adapter.rxjava2.HttpException error = (com.jakewharton.retrofit2.adapter.rxjava2.HttpException) e;
                String errorBody = error.response()
                        .errorBody()
                        .string();
                new JSONObject(errorBody).getString("error");
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (JSONException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        new CustomDialog().showDismissDialog(getContext(), "Error", e.getMessage(),
                "Ok", false, androidx.appcompat.content.res.AppCompatResources.getDrawable(requireContext(), R.drawable.ic_error));
    }

    /**
     * Disposing stops pending requests from calling back into a fragment whose views are gone.
     */
    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }
}
