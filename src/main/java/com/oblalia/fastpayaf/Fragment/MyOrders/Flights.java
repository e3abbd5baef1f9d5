/*
 * Shows the current user's flight orders in a pull-to-refresh list. When the view is created it
 * builds one request holding the stored unique id. It sends that request at once and again on each
 * swipe refresh. Each reply goes to the observer in loadDetails, which keeps only the payload
 * entries whose booking status is "1", rebuilds the typed response from the trimmed JSON and hands
 * it to a new FlightOrderAdapter. A failed request ends in showError, which turns the failure into
 * a dialog message, and each request is added to compositeDisposable so onDestroy can cancel it.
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
import com.oblalia.fastpayaf.network.model.MyOrders.Response.GetDetailsRes;

import java.io.IOException;

import app.orders.list.FlightOrderAdapter;
import app.user.UserPrefs;
import app.network.api.ApiClient;
import app.network.api.ApiService;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Flights extends Fragment {


    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout swipeLayout;

    @BindView(R.id.nothingLl)
    public LinearLayout nothingLl;

    public ApiService apiService;
    public io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_flights, container, false);
        // Binding must happen before anything touches recyclerView, swipeLayout or nothingLl,
        // because these fields stay null until this call fills them.
        ButterKnife.bind(this, view);

        apiService = (new ApiClient()).getClient().create(ApiService.class);

        // The request is built once and captured by the refresh listener, so every refresh resends
        // the unique id read here; a later change to the stored id is not seen until the view is
        // recreated.
        GetDetailsReq request = new GetDetailsReq();
        request.setUniqueId(new UserPrefs(getContext()).getUniqueId());

        loadDetails(new Gson().toJson(request));

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDetails(new Gson().toJson(request));
            }
        });

        return view;
    }

    public final void loadDetails(String request) {

        // The spinner is switched on for the first load as well as for swipes, and both observer
        // callbacks below switch it off again.
        swipeLayout.setRefreshing(true);

        // The call runs on the io scheduler and its callbacks on the main thread, which lets
        // onSuccess and onError touch the views; adding the subscription to compositeDisposable
        // lets onDestroy cancel it.
        compositeDisposable.add(
                apiService.KAMgetDetails(request)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeWith(new io.reactivex.observers.DisposableSingleObserver<String>() {
                            @Override
                            public void onSuccess(String welcome) {

                                Log.d("ResponseGetDetails", welcome);

                                swipeLayout.setRefreshing(false);

                                try {
                                    JSONObject response = new JSONObject(welcome);

                                    if(response.has("getDetails")) {

                                        // Only the first element of the getDetails array is read;
                                        // an empty array throws JSONException, which the catch
                                        // below only prints, so the list is left as it was.
                                        JSONObject getDetails = response.getJSONArray("getDetails").getJSONObject(0);

                                        // Both the code and the exact message text, including the
                                        // trailing period, must match, otherwise the reply is
                                        // ignored and the user sees nothing.
                                        if (getDetails.getString("Code").equals("OK") && getDetails.getString("Message").equals("Success.")) {

                                            JSONArray payload = getDetails.getJSONArray("Payload");
                                            JSONArray newArray = new JSONArray();

                                            // Keep only the entries whose booking status is "1"
                                            for (int i = 0; i < payload.length(); i++) {

                                                JSONObject object = payload.getJSONObject(i);

                                                // getString coerces non-string values, so a numeric
                                                // 1 matches as well as the string "1", and entries
                                                // lacking the key are dropped; for example statuses
                                                // "1", "0", "1" leave two entries.
                                                if (object.has("Booking_status") && object.getString("Booking_status").equals("1")) {
                                                    newArray.put(object);
                                                }
                                            }

                                            // getDetails is the same object that sits inside
                                            // response, so swapping its Payload here changes what
                                            // response.toString() yields below.
                                            getDetails.remove("Payload");
                                            getDetails.put("Payload", newArray);

                                            Log.d("newJArray", "" + newArray.length());

                                            // Parsing the whole edited response again with Gson
                                            // gives the adapter the typed model holding only the
                                            // kept entries.
                                            GetDetailsRes getDetail = new GsonBuilder().create().fromJson(response.toString(), GetDetailsRes.class);


                                            // When no entry survives the filter, the visibility of
                                            // nothingLl and recyclerView is not touched, so
                                            // whatever the layout or an earlier load showed stays
                                            // on screen.
                                            if ( getDetail.getGetDetails().get(0).getPayload() != null && getDetail.getGetDetails().get(0).getPayload().size() > 0) {

                                                nothingLl.setVisibility(View.GONE);
                                                recyclerView.setVisibility(View.VISIBLE);

                                                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                                                recyclerView.setHasFixedSize(true);

                                                // A new adapter is built on every successful load
                                                // instead of updating the old one.
                                                FlightOrderAdapter adapter = new FlightOrderAdapter(getActivity(), getDetail);
                                                recyclerView.setAdapter(adapter);
                                            }
                                        }
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }


                            @Override
                            public void onError(Throwable error) {
                                swipeLayout.setRefreshing(false);
                                Log.e("onError: ", String.valueOf(error.getMessage()));
                                showError(error);
                            }
                        }));

    }


    public final void showError(Throwable error) {
        // The message is chosen in three steps: a fixed text for IOException, the "error" field of
        // the JSON error body for an HTTP failure, and otherwise the throwable's own message. Any
        // exception while reading or parsing the body is caught and only printed, which leaves the
        // message empty so the fallback below applies.
        String errorMessage = "";
        try {
            if (error instanceof IOException) {
                errorMessage = "No internet connection!";
            } else if (error instanceof com.jakewharton.retrofit2.adapter.rxjava2.HttpException) {
                // errorBody().string() consumes the body stream, so the body can be read only
                // once.
                String errorBody = ((com.jakewharton.retrofit2.adapter.rxjava2.HttpException) error).response().errorBody().string();
                errorMessage = new JSONObject(errorBody).getString("error");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // TextUtils.isEmpty covers both null and ""; for example, an HTTP error body without an
        // "error" key throws JSONException above and ends here with the throwable's message.
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = error.getMessage();
        }

        // requireContext() throws IllegalStateException if the fragment is no longer attached when
        // the error arrives.
        new CustomDialog().showDismissDialog(getContext(), "Error",
                errorMessage, "Ok", false, androidx.appcompat.content.res.AppCompatResources.getDrawable(requireContext(), R.drawable.ic_error));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once disposed, the container also disposes anything added to it later, so no request
        // started after this can deliver a callback.
        compositeDisposable.dispose();
    }
}
