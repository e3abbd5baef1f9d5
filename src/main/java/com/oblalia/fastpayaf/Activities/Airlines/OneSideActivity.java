/*
 * Searches for one-way flight availability and lists the results. onCreate turns the "Object"
 * request extra into JSON with Gson, shows a blocking progress dialog and starts the call. The
 * call runs on the IO scheduler, delivers on the main thread, and is kept in disposables so that
 * onDestroy can drop it. On success, FetchAvailabilityTask reshapes the raw body off the main
 * thread. Its onPostExecute then parses the body with a custom segment-list deserializer and
 * either attaches FlightClassAdapter2 or shows a no-flights dialog. On error, the progress dialog
 * is dismissed and the throwable's message is shown.
 */
package com.oblalia.fastpayaf.Activities.Airlines;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.flight.FlightClassAdapter2;
import app.dialogs.progress.BlockingProgressHelper;
import app.network.api.ApiClient;
import app.network.api.ApiService;
import com.example.app.api.deserializer.FlightSegmentListDeserializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.oblalia.fastpayaf.R;
import com.oblalia.fastpayaf.Widgets.CustomDialog;
import com.oblalia.fastpayaf.network.model.FlightData.Request.Request_GetAvailability_OW_req;
import com.oblalia.fastpayaf.network.model.FlightData.Response.AvailFlightSegmentList;
import com.oblalia.fastpayaf.network.model.FlightData.Response.Payload;
import com.oblalia.fastpayaf.network.model.FlightData.Response.ResponseGetAvailabilityOWReq;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class OneSideActivity extends AppCompatActivity {
    public TextView sourceTv, destinationTv, travelersCountTv;
    public RecyclerView recyclerView;
    /**
     * Read from the "TravellersList" extra, with a capital T, and passed unchanged to the adapter.
     */
    public ArrayList<String> travellersList;
    public FlightClassAdapter2 adapter;
    public ApiService apiService;
    /**
     * Holds the availability subscription so that onDestroy can clear it and no result reaches a
     * destroyed screen.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set in onPostExecute from the reshaped JSON; null until then.
     */
    public ResponseGetAvailabilityOWReq availabilityResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_one_type);

        travellersList = getIntent().getStringArrayListExtra("TravellersList");

        apiService = new ApiClient().getClient().create(ApiService.class);

        // Both onSuccess and onError dismiss this dialog, so it closes on either outcome.
        BlockingProgressHelper.show(this);

        // The request object is serialized to the JSON string that getAvailabilityOneWay takes.
        Request_GetAvailability_OW_req req = (Request_GetAvailability_OW_req) getIntent().getSerializableExtra("Object");
        String content = new Gson().toJson(req);

        // The call starts before the views are looked up. This works because results are posted to
        // the main thread, which only runs them after onCreate returns.
        requestAvailability(content);

        sourceTv = findViewById(R.id.sourceTv);
        sourceTv.setText(getIntent().getStringExtra("Destination"));
        destinationTv = findViewById(R.id.destinationTv);
        destinationTv.setText(getIntent().getStringExtra("Source"));
        travelersCountTv = findViewById(R.id.travelersCount);
        travelersCountTv.setText(getIntent().getStringExtra("Count") + " Travelers");
        ImageView travelIv = findViewById(R.id.travelIv);
        // Any "Arrow" value other than "0" shows the travel icon. The extra must be present,
        // because equals is called on it.
        if (!getIntent().getStringExtra("Arrow").equals("0")) travelIv.setVisibility(View.VISIBLE);

        recyclerView = findViewById(R.id.Rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);

        findViewById(R.id.backIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public final void requestAvailability(String content) {
        disposables.add(apiService.getAvailabilityOneWay(content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<String>() {
                    @Override
                    public void onSuccess(String reponse) {
                        Log.d("Response notes", reponse);
                        BlockingProgressHelper.dismiss();
                        // Reshaping and parsing move into the AsyncTask; its result comes back to
                        // the main thread in onPostExecute.
                        new FetchAvailabilityTask(reponse).execute();
                    }

                    @Override
                    public void onError(Throwable t) {
                        BlockingProgressHelper.dismiss();
                        Log.e("onError: ", String.valueOf(t.getMessage()));
                        showError(t);
                    }

                }));
    }

    /**
     * Shows the throwable's own message in an exit dialog. Problems while reading an HTTP error
     * body are only printed and never stop the dialog from appearing.
     */
    public final void showError(Throwable error) {
        try {
            if (!(error instanceof IOException) && error instanceof HttpException) {
                HttpException cast = (HttpException) error;
                String messageBody = cast.response().errorBody().string();
                new JSONObject(messageBody).getString("error");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        CustomDialog dialog = new CustomDialog();
        dialog.showExitDialog(this, "Error", error.getMessage(), "Ok", false, AppCompatResources.getDrawable(OneSideActivity.this, R.drawable.ic_error));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();   // clearing all disposables
    }

    /**
     * Holds the raw response body. doInBackground returns the reshaped JSON or "", and
     * onPostExecute treats "" as no flights.
     */
    public class FetchAvailabilityTask extends AsyncTask<Void, Void, String> {

        public String responseBody;

        public FetchAvailabilityTask(String reponse) {
            responseBody = reponse;
        }

        // Wraps list fields that arrive as single objects into one-element arrays so the
        // response can be parsed uniformly; returns an empty string when nothing is usable.
        @Override
        public String doInBackground(Void... voids) {

            // Stays "" unless the walk reaches the segment lists, so an early return reads as no
            // flights.
            String newResponse = "";

            try {
                JSONObject jsonObj = new JSONObject(responseBody);
                // Takes the first element of the top-level array; optJSONObject gives null when
                // that array is empty.
                JSONObject jsonObj1 = jsonObj.getJSONArray("GetAvailability_OW_req").optJSONObject(0);

                JSONArray nestedArray;
                // A reply without "Payload" has nothing usable.
                if (jsonObj1.has("Payload")) {
                    nestedArray = jsonObj1.getJSONArray("Payload");
                    if (nestedArray.toString().equals("False") || nestedArray.toString().equals("false")) {
                        return newResponse;
                    }
                } else {
                    return newResponse;
                }

                JSONObject nestedObj = nestedArray.optJSONObject(0);

                // The levels below are fetched with opt lookups, which give null for missing keys
                // or for values of a different type.
                if (nestedObj != null && nestedObj.has("availabilityResultList")) {
                    JSONObject flNS = nestedObj.optJSONObject("availabilityResultList");
                    JSONObject availabilityRouteList = flNS.optJSONObject("availabilityRouteList");
                    JSONObject availabilityByDateList = availabilityRouteList.optJSONObject("availabilityByDateList");
                    if (availabilityByDateList.has("originDestinationOptionList")) {
                        JSONObject holder = null;
                        // Wraps a single object into a one-element array, so {"a":1} becomes
                        // [{"a":1}]. If the value is already an array, optJSONObject gives null
                        // and the array is left as it is.
                        if ((holder = availabilityByDateList.optJSONObject("originDestinationOptionList")) != null) {
                            String ns = holder.toString();
                            availabilityByDateList.remove("originDestinationOptionList");
                            availabilityByDateList.put("originDestinationOptionList", new JSONArray("[" + ns + "]"));
                        }

                        JSONArray originDestinationOptionList = availabilityByDateList.optJSONArray("originDestinationOptionList");

                        // For each option, the same wrapping is applied to the fare components,
                        // their passenger fare infos and fare info lists, and then to the flight
                        // segments and their booking classes.
                        for (int i = 0; i < originDestinationOptionList.length(); i++) {
                            JSONObject fareComponentGroupList = originDestinationOptionList.optJSONObject(i).optJSONObject("fareComponentGroupList");
                            JSONObject fareComponentList = fareComponentGroupList.optJSONObject("fareComponentList");
                            JSONObject boudList = fareComponentGroupList.optJSONObject("boundList");

                            // Only options that contain fareComponentList are reshaped, and only
                            // those options update newResponse.
                            if (fareComponentGroupList.has("fareComponentList")) {
                                if (fareComponentList != null) {
                                    String fareComponentObjStr = fareComponentGroupList.optJSONObject("fareComponentList").toString();
                                    fareComponentGroupList.remove("fareComponentList");
                                    fareComponentGroupList.put("fareComponentList", new JSONArray("[" + fareComponentObjStr + "]"));
                                }

                                JSONArray fareComponentArray = fareComponentGroupList.optJSONArray("fareComponentList");

                                for (int y = 0; y < fareComponentArray.length(); y++) {
                                    JSONObject nestedFareComponenentList = fareComponentArray.getJSONObject(y);
                                    JSONObject passengerFareInfoList = null;
                                    if ((passengerFareInfoList = nestedFareComponenentList.optJSONObject("passengerFareInfoList")) != null) {
                                        String passengerFareInfoStr = nestedFareComponenentList.optJSONObject("passengerFareInfoList").toString();
                                        nestedFareComponenentList.remove("passengerFareInfoList");
                                        nestedFareComponenentList.put("passengerFareInfoList", new JSONArray("[" + passengerFareInfoStr + "]"));
                                    }

                                    // getJSONArray throws when passengerFareInfoList is missing or
                                    // is not an array; the catch below ends the walk.
                                    JSONArray passengerFareInfoArr = nestedFareComponenentList.getJSONArray("passengerFareInfoList");
                                    for (int z = 0; z < passengerFareInfoArr.length(); z++) {
                                        JSONObject nestedPassengerFareList = passengerFareInfoArr.getJSONObject(z);
                                        if (nestedPassengerFareList.optJSONObject("fareInfoList") != null) {
                                            String fareInfoListStr = nestedPassengerFareList.optJSONObject("fareInfoList").toString();
                                            nestedPassengerFareList.remove("fareInfoList");
                                            nestedPassengerFareList.put("fareInfoList", new JSONArray("[" + fareInfoListStr + "]"));
                                        }
                                    }
                                }

                                JSONObject availFlightSegmentList = null;

                                if ((availFlightSegmentList = boudList.optJSONObject("availFlightSegmentList")) != null) {
                                    String availFlightSegmentStr = boudList.optJSONObject("availFlightSegmentList").toString();
                                    boudList.remove("availFlightSegmentList");
                                    boudList.put("availFlightSegmentList", new JSONArray("[" + availFlightSegmentStr + "]"));
                                }

                                JSONArray fAvialFlightSegment = boudList.optJSONArray("availFlightSegmentList");

                                // A segment without bookingClassList makes the whole task return
                                // "", even when earlier options were reshaped.
                                for (int a = 0; a < fAvialFlightSegment.length(); a++) {
                                    JSONObject nestedAvailSegment = fAvialFlightSegment.getJSONObject(a);
                                    if (nestedAvailSegment.has("bookingClassList") == false) {
                                        return "";
                                    }
                                    JSONObject bookingClassList = null;

                                    if ((bookingClassList = nestedAvailSegment.optJSONObject("bookingClassList")) != null) {
                                        String bClassStr = bookingClassList.toString();
                                        nestedAvailSegment.remove("bookingClassList");
                                        nestedAvailSegment.put("bookingClassList", new JSONArray("[" + bClassStr + "]"));
                                    }
                                }

                                // The edits happen in place on jsonObj, so each pass serializes
                                // the whole root with all the reshaping done so far.
                                newResponse = jsonObj.toString();
                            }
                        }
                    }
                }

            } catch (JSONException err) {
                err.printStackTrace();
            }

            return newResponse;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.d("ReturnonPost", "OK" + s);
            if (s.length() > 0) {
                // TypeToken keeps the generic type List<AvailFlightSegmentList>, so Gson uses
                // FlightSegmentListDeserializer for fields of exactly that type.
                Type listType = new TypeToken<List<AvailFlightSegmentList>>() {
                }.getType();

                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.registerTypeAdapter(listType, new FlightSegmentListDeserializer());
                Gson customGson = gsonBuilder.create();

                availabilityResponse = customGson.fromJson(s, ResponseGetAvailabilityOWReq.class);

                // The error dialog shows only when the message differs from the success text and
                // the code is also not "OK". If either one matches, processing goes on to the
                // payload.
                if (!availabilityResponse.getGetAvailabilityOWReq().get(0).getMessage().equals("Request was successful.") && !availabilityResponse.getGetAvailabilityOWReq().get(0).getCode().equals("OK")) {
                    CustomDialog dialog = new CustomDialog();
                    dialog.showExitDialog(OneSideActivity.this, "Something went Wrong", availabilityResponse.getGetAvailabilityOWReq().get(0).getMessage(), "Ok", false, AppCompatResources.getDrawable(OneSideActivity.this, R.drawable.ic_error));
                    return;
                }
                List<Payload> payload = availabilityResponse.getGetAvailabilityOWReq().get(0).getPayload();
                // The check looks only at element 0 of each nested list, so the first option's
                // first segment decides whether any flights are listed.
                if (payload.get(0).getAvailabilityResultList() != null && payload.get(0).getAvailabilityResultList().getAvailabilityRouteList().getAvailabilityByDateList().getOriginDestinationOptionList().get(0).getFareComponentGroupList().getBoundList().getAvailFlightSegmentList().get(0).getBookingClassList() != null) {
                    adapter = new FlightClassAdapter2(OneSideActivity.this, 1, payload, travellersList, 1.0);
                    recyclerView.setAdapter(adapter);
                } else {
                    CustomDialog dialog = new CustomDialog();
                    dialog.showExitDialog(OneSideActivity.this, "No flights found", "Sorry, No flights available. Try again later.", "Ok", false, AppCompatResources.getDrawable(OneSideActivity.this, R.drawable.ic_error));
                }
            } else {
                // The same dialog is used when doInBackground returned "", which covers missing
                // payloads, segments without booking classes and parse errors.
                CustomDialog dialog = new CustomDialog();
                dialog.showExitDialog(OneSideActivity.this, "No flights found", "Sorry, No flights available. Try again later.", "Ok", false, AppCompatResources.getDrawable(OneSideActivity.this, R.drawable.ic_error));
            }
        }
    }
}
