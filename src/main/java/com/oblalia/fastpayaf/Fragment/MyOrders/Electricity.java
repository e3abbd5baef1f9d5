/*
 * Lists electricity bill transactions from the getDABSTransDetails endpoint in a pull-to-refresh
 * list. Unlike AccountTransfer, its request body is a plain JSON object holding only the stored
 * unique id under UniqID, with no auth fields. onCreateView sends one request at once, and the
 * refresh listener builds and sends a new one each time. loadBills handles the reply on the main
 * thread, and failures go to showError. Subscriptions are collected in disposables and cancelled
 * in onDestroy.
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
import com.oblalia.fastpayaf.network.model.MyOrders.DabsRes.DabsRes;

import app.orders.list.ElectricityOrderAdapter;
import app.network.api.ApiClient;
import app.network.api.ApiService;
import app.user.UserPrefs;

import java.io.IOException;

import com.google.gson.GsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.disposables.CompositeDisposable;

public class Electricity extends Fragment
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


        View view = inflater.inflate(R.layout.fragment_electricity, container, false);
        ButterKnife.bind(this, view);

        apiService = new ApiClient().getClient().create(ApiService.class);

        // If the stored unique id is null, put removes the UniqID key, so the body is sent as an
        // empty object.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("UniqID", new UserPrefs(getContext()).getUniqueId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        loadBills(jsonObject.toString());


        // The body is rebuilt on every refresh, so a unique id changed in UserPrefs since the view
        // was created is picked up.
        swipeLayout.setOnRefreshListener(() -> {
            JSONObject jsonObject1 = new JSONObject();
            try {
                jsonObject1.put("UniqID", new UserPrefs(getContext()).getUniqueId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            loadBills(jsonObject1.toString());
        });

        return view;
    }

    /**
     * uniqueid holds the whole JSON body, not just the id. The spinner shown here is turned off in
     * both callbacks.
     */
    public final void loadBills(String uniqueid) {
        swipeLayout.setRefreshing(true);
        io.reactivex.observers.DisposableSingleObserver<String> observer = new io.reactivex.observers.DisposableSingleObserver<String>() {
                            @Override
                            public void onSuccess(String s) {
                                // The raw response is logged under the endpoint name before any
                                // parsing.
                                Log.d("getDABSTransDetails", s);
                                swipeLayout.setRefreshing(false);
                                JSONObject res;
                                try {
                                    res = new JSONObject(s);

                                    if (res.has("getDABSTransDetails")) {
                                        JSONArray array = res.getJSONArray("getDABSTransDetails");
                                        JSONObject obj = array.getJSONObject(0);
                                        // The success check expects the exact text "Request was
                                        // successful.", not the "Success." used by the other
                                        // endpoints. An empty array or a missing Code or Message
                                        // throws JSONException, which is only printed.
                                        if (obj.getString("Code").equals("OK") &&
                                                obj.getString("Message").equals("Request was successful.")) {

                                            // Gson reads the original string s. The adapter is
                                            // built, and the empty-state view hidden, only when
                                            // the first entry's payload is non-null and non-empty;
                                            // otherwise the previous list and visibility stay as
                                            // they are.
                                            DabsRes dabsRes = new GsonBuilder()
                                                    .create()
                                                    .fromJson(s, DabsRes.class);

                                            if (dabsRes.getGetDABSTransDetails().get(0).getPayload()!=null && dabsRes.getGetDABSTransDetails().get(0).getPayload().size() > 0) {
                                                nothingLl.setVisibility(View.GONE);
                                                recyclerView.setVisibility(View.VISIBLE);
                                                ElectricityOrderAdapter adapter = new ElectricityOrderAdapter(getContext(), dabsRes);

                                                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                                                recyclerView.setHasFixedSize(true);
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
        apiService.getDabsTransDetails(uniqueid)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeWith(observer);
        disposables.add(observer);

    }

    /**
     * A network IOException always shows the fixed no-connection text. message stays empty when
     * the body cannot be read, is not JSON or has no "error" field, and the check below then falls
     * back to the throwable's own message.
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

        if (TextUtils.isEmpty(message)) message = e.getMessage();

        new CustomDialog().showDismissDialog(getContext(), "Error", message,
                "Ok", false, androidx.appcompat.content.res.AppCompatResources.getDrawable(requireContext(), R.drawable.ic_error));
    }


    /**
     * super.onDestroy runs first; disposing afterwards still cancels pending requests before any
     * later main-thread callback could reach the views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }
}
