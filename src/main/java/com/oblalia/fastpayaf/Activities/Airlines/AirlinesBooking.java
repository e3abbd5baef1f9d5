/*
 * Runs the flight search form. It loads the airport matrix from the API and turns it into a map
 * from each origin to its destinations, then lets the user pick cities, dates and traveller counts
 * before opening the one-way results screen or the round-trip screen. Picks made in child
 * activities come back through static holders: StringHolder for "CODE - Name" city strings,
 * DateHolder for dates, and IntHolder for adult, child and infant counts. onActivityResult copies
 * them into the labels. The city pickers do nothing until CityMapLoader has filled cityMap.
 */
package com.oblalia.fastpayaf.Activities.Airlines;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.travel.sheet.SixCountAdapter;
import app.travel.sheet.TravellerCountAdapter;
import app.travel.sheet.ZeroBasedCountAdapter;
import app.dialogs.progress.BlockingProgressHelper;
import app.network.api.ApiClient;
import app.network.api.ApiService;
import com.example.app.api.deserializer.DestinationListDeserializer;
import app.user.store.DateHolder;
import app.user.store.IntHolder;
import app.user.store.StringHolder;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.oblalia.fastpayaf.R;
import com.oblalia.fastpayaf.Widgets.CustomDialog;
import com.oblalia.fastpayaf.network.model.AirPortCityData.Response.CityData;
import com.oblalia.fastpayaf.network.model.AirPortCityData.Response.DestinationList;
import com.oblalia.fastpayaf.network.model.AirPortCityData.Response.Origin;
import com.oblalia.fastpayaf.network.model.FlightData.Request.Request_GetAvailability_OW_req;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AirlinesBooking extends AppCompatActivity {
    public LinearLayout travellerLayout;
    public RadioButton oneWayRadio,roundTripRadio;
    public RelativeLayout returnLayout;
    public TextView travellerTypeTv,fromCityCodeTv,fromCityNameTv,toCityCodeTv,toCityNameTv,startDateTv,endDateTv;
    public ImageView wayImage;
    public ApiService apiService;
    /**
     * Holds the airport-matrix subscription so onDestroy can dispose it and its callbacks stop
     * once the activity is gone.
     */
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public CityData cityData;

    /**
     * Keys are origin strings of the form "CODE - Name" and values are destination strings of the
     * same form. LinkedHashMap keeps the API's origin order. CityMapLoader fills it on a
     * background thread, and the whole map is handed to the picker activities as a Serializable.
     */
    public Map<String,List<String>> cityMap=new LinkedHashMap<>();




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airlines_booking);
        findViewById(R.id.backIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        travellerLayout = findViewById(R.id.travellerLl);
        travellerTypeTv = findViewById(R.id.travellerTypeTv);
        fromCityCodeTv = findViewById(R.id.frmCityCode);
        fromCityNameTv = findViewById(R.id.frmCityName);
        toCityCodeTv = findViewById(R.id.toCityCode);
        toCityNameTv = findViewById(R.id.toCityName);
        wayImage = findViewById(R.id.wayIv);
        // Clears holder values left from an earlier visit so the mandatory-field check on search
        // starts empty. Counts default to one adult, no children and no infants.
        DateHolder.setSecondDate(null);
        DateHolder.setFirstDate(null);

        StringHolder.setFirstText(null);
        StringHolder.resetFirstText(null);
        StringHolder.setSecondText(null);
        StringHolder.resetSecondText(null);
        IntHolder.setFirst(1);
        IntHolder.setSecond(0);
        IntHolder.setThird(0);

        oneWayRadio = findViewById(R.id.rb1);
        // One-way is selected at start, matching the one-way branch of the search button.
        oneWayRadio.setChecked(true);
        roundTripRadio = findViewById(R.id.rb2);

        returnLayout = findViewById(R.id.returnRlL);
        startDateTv = findViewById(R.id.strtDateTv);
        endDateTv = findViewById(R.id.endDateTv);

        // With the defaults just set, the label reads "1 Adult".
        updateTravellerText();

        findViewById(R.id.btnSearchFlight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One-way needs a departure date, an origin and a destination. Each city string is
                // "CODE - Name", so part [0] after splitting on " - " is the code the request
                // takes; "ABC - Sample City" gives "ABC".
                if (oneWayRadio.isChecked()){
                    if (DateHolder.getFirstDate()!=null && StringHolder.getSecondText() !=null
                            && StringHolder.getFirstText()!=null){
                        String to = StringHolder.getSecondText();
                        String[] parts = to.split(" - ");
                        String toName=parts[0];

                        String from = StringHolder.getFirstText();
                        String[] parts2 = from.split(" - ");
                        String fromName=parts2[0];

                        Request_GetAvailability_OW_req obj = new Request_GetAvailability_OW_req();
                        obj.setDepartureDate(formatApiDate(DateHolder.getFirstDate()));
                        obj.setDestinationLocationCode(toName);
                        obj.setOriginLocationCode(fromName);
                        // Counts are sent as strings; 2 adults, 1 child and 0 infants become "2",
                        // "1" and "0".
                        obj.setPassNo(IntHolder.getFirst()+"");
                        obj.setChildNo(IntHolder.getSecond()+"");
                        obj.setInfantNo(IntHolder.getThird()+"");

                        // Flat label/value pairs in a fixed order; with the counts above this is
                        // [Adult, 2, Children, 1, Infant, 0].
                        ArrayList<String> array = new ArrayList<>();
                        array.add("Adult");
                        array.add(""+IntHolder.getFirst());
                        array.add("Children");
                        array.add(""+IntHolder.getSecond());
                        array.add("Infant");
                        array.add(""+IntHolder.getThird());

                        // Count is the sum of the three counts, so 2+1+0 gives "3".
                        Intent intent = new Intent(AirlinesBooking.this,OneSideActivity.class)
                                .putExtra("Object",obj)
                                .putExtra("Arrow","0")
                                .putExtra("Source",toCityCodeTv.getText().toString())
                                .putExtra("Destination",fromCityCodeTv.getText().toString())
                                .putExtra("Count",""+(IntHolder.getFirst()+IntHolder.getSecond()+IntHolder.getThird()))
                                .putStringArrayListExtra("TravellersList",array);
                        startActivity(intent);
                    }else {
                        Toast.makeText(AirlinesBooking.this, "All details are mandatory.", Toast.LENGTH_SHORT).show();
                    }

                }else {
                    // Round trip skips this screen's validation and passes no extras.
                    startActivity(new Intent(AirlinesBooking.this,RoundTripActivity.class));
                }
            }
        });



        findViewById(R.id.dateLl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AirlinesBooking.this, SelectDateActivity.class);
                // Sends "1" for round trip and "0" otherwise. onActivityResult reads a TripType
                // extra from the result to decide whether to show the return date, and request
                // code 1001 sends it to that branch.
                intent.putExtra("TripType",roundTripRadio.isChecked()?"1":"0");
                startActivityForResult(intent,1001);
            }
        });

        roundTripRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Round trip shows the return-date row and swaps the route icon; unchecking hides
                // the row again.
                if (b){
                    returnLayout.setVisibility(View.VISIBLE);
                    wayImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_round_trip));
                }else {
                    returnLayout.setVisibility(View.GONE);
                    wayImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_one_way));
                }
            }
        });

        findViewById(R.id.originCityLl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores the tap while the map is empty, which includes during loading and after
                // an error or an empty matrix.
                if (cityMap.size()>0){
                    Intent in  =new Intent(AirlinesBooking.this,OriginCityList.class);
                    Bundle bundle = new Bundle();
                    // The map travels inside a Bundle under BUNDLE/CityList, and request code 1002
                    // routes the result to the origin branch.
                    bundle.putSerializable("CityList",(Serializable) cityMap);
                    in.putExtra("BUNDLE",bundle);
                    startActivityForResult(in,1002);

                }
            }
        });

        findViewById(R.id.destinationCityLl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Destinations are looked up by the origin string, so an origin must already be in
                // StringHolder. The same map is sent with request code 1003.
                if (cityMap.size()>0 && StringHolder.getFirstText()!=null){
                    Intent in  =new Intent(AirlinesBooking.this,DestinationCityList.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("CityList",(Serializable) cityMap);
                    in.putExtra("BUNDLE",bundle);
                    startActivityForResult(in,1003);

                }else{
                    Toast.makeText(AirlinesBooking.this, "Select origin city first.", Toast.LENGTH_SHORT).show();
                }
            }
        });


        travellerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTravellerSheet();
            }
        });
        // The service has to exist before fetchCities subscribes to it.
        apiService = new ApiClient().getClient().create(ApiService.class);
        fetchCities();
    }



    /**
     * Requests the airport matrix on the io scheduler and handles the raw JSON string on the main
     * thread. The JSON is parsed into cityData by a Gson that has DestinationListDeserializer
     * registered for List<DestinationList>. If the first entry's message and its code both differ
     * from the success values, its message is shown in a dialog. Otherwise a non-empty matrix list
     * starts CityMapLoader. Both callbacks dismiss the progress shown at the start.
     */
    public final void fetchCities(){
        BlockingProgressHelper.show(this);
        io.reactivex.observers.DisposableSingleObserver<String> observer = new io.reactivex.observers.DisposableSingleObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        BlockingProgressHelper.dismiss();
                        Log.e("onError: ", String.valueOf(e.getMessage()));
                        showErrorDialog(e);
                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.d("Response notes", s);
                        // Progress is dismissed before parsing. CityMapLoader shows its own
                        // progress while it builds the map.
                        BlockingProgressHelper.dismiss();
                        Type listType = new TypeToken<List<DestinationList>>() {}.getType();
                        GsonBuilder builder = new GsonBuilder();
                        builder.registerTypeAdapter(listType, new DestinationListDeserializer());
                        Gson gson = builder.create();



                        // cityData is stored in a field because CityMapLoader reads it later on
                        // its background thread.
                        cityData = gson.fromJson(s, CityData.class);


                        if (!cityData.getGetAirportMatrix().get(0).getMessage().equals("Request was successful.") &&
                                !cityData.getGetAirportMatrix().get(0).getCode().equals("OK")){
                            new CustomDialog().showExitDialog(AirlinesBooking.this,"Something went Wrong", cityData.getGetAirportMatrix().get(0).getMessage(),"Ok",false ,getResources().getDrawable(R.drawable.ic_error));
                        }else{
                            // An empty matrix list never starts the loader, so cityMap stays empty
                            // and both city pickers stay inert.
                            if (cityData.getGetAirportMatrix().get(0).getPayload().get(0).getAirPortMatrixInfo().getAirPortMatrixList().size()>0){
                                new CityMapLoader().execute();

                            }
                        }
                    }
                };
        // The network call runs on io and the callbacks run on the main thread, so they can update
        // dialogs and views directly.
        apiService.getAirportMatrix().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(observer);
        disposables.add(observer);
    }


    /**
     * Uses the device's default locale, giving a short weekday, short month, day and two-digit
     * year. formatApiDate, by contrast, fixes Locale.US.
     */
    public String formatDisplayDate(Date date){
        SimpleDateFormat df = new SimpleDateFormat("EEE, MMM d, yy");
        return df.format(date);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code belongs to one picker. A result other than RESULT_OK leaves the form
        // unchanged.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK){
            // Both branches take their dates from DateHolder, not from the Intent. "0" shows only
            // the departure date and blanks the return label; "1" shows both dates.
            if (data.getStringExtra("TripType").equals("0")){
                startDateTv.setText(formatDisplayDate(DateHolder.getFirstDate()));
                endDateTv.setText("");
            }else if (data.getStringExtra("TripType").equals("1")){
                startDateTv.setText(formatDisplayDate(DateHolder.getFirstDate()));
                endDateTv.setText(formatDisplayDate(DateHolder.getSecondDate()));
            }
        }else if (requestCode == 1002 && resultCode == Activity.RESULT_OK){
            // A new origin clears the chosen destination, because destinations are listed per
            // origin. The "CODE - Name" string is split into the code label and the name label.
            if (StringHolder.getFirstText()==null){
                return;
            }else {
                StringHolder.setSecondText(null);
                toCityNameTv.setText("");
                toCityCodeTv.setText("");

                String to = StringHolder.getFirstText();
                String[] parts = to.split(" - ");
                fromCityCodeTv.setText(parts[0]);
                fromCityNameTv.setText(parts[1]);
            }


        }else if (requestCode == 1003 && resultCode == Activity.RESULT_OK){
            // The destination string is split into its code and name labels in the same way.
            if (StringHolder.getSecondText()==null){
                return;
            }else {


                String to = StringHolder.getSecondText();
                String[] parts = to.split(" - ");
                toCityCodeTv.setText(parts[0]);
                toCityNameTv.setText(parts[1]);
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes a pending airport-matrix request so its callbacks do not run on a destroyed
        // activity.
        disposables.dispose();
    }

    /**
     * Produces dates such as yyyy-MM-dd for the request. Locale.US keeps the digits ASCII whatever
     * the device locale.
     */
    public String formatApiDate(Date date){
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return df.format(date);
    }
    /**
     * Shows a non-cancelable error dialog with the offline or server message, else the throwable's own.
     */
    public final void showErrorDialog(Throwable throwable) {
        String msg = "";
        try {
            if (throwable instanceof IOException) {
                msg = "No internet connection!";
            } else if (throwable instanceof com.jakewharton.retrofit2.adapter.rxjava2.HttpException) {
                // For HTTP errors the body is parsed as JSON and its "error" field is used. An
                // exception during this is only printed, which leaves msg empty.
                String string = ((com.jakewharton.retrofit2.adapter.rxjava2.HttpException) throwable).response().errorBody().string();
                JSONObject jObjError = new JSONObject(string);
                msg = jObjError.getString("error");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Falls back to the throwable's own message when no specific text was found.
        if (TextUtils.isEmpty(msg)) msg = throwable.getMessage();

        new CustomDialog().showExitDialog(this,"Error",msg,"Ok",false ,getResources().getDrawable(R.drawable.ic_error));
    }





    /**
     * Opens a non-cancelable bottom sheet with three horizontal count pickers, each scrolled to
     * its current IntHolder value. Done is the only way to close it, and it closes only when
     * infants do not outnumber adults and adults plus children are at most 5. For example, 3
     * adults, 2 children and 3 infants passes, while 4 adults and 2 children shows the error. On
     * success the traveller label is rebuilt.
     */
    public final void showTravellerSheet() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_traveller, null, false);
        dialog.setContentView(contentView);
        dialog.setCancelable(false);
        final TextView errorText = dialog.findViewById(R.id.text7);
        dialog.findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The infant rule is checked first, so its message wins when both rules fail.
                if (IntHolder.getThird()>IntHolder.getFirst()){
                    errorText.setText("No. of infants can't exceed the no. of adults.");
                    errorText.setVisibility(View.VISIBLE);
                }else if ((IntHolder.getFirst()+IntHolder.getSecond())>5){
                    errorText.setText("Sum of adult and children can not exceed 5.");
                    errorText.setVisibility(View.VISIBLE);
                }else {

                    errorText.setVisibility(View.GONE);
                    updateTravellerText();
                    dialog.cancel();
                }

            }
        });

        /* Recycler view for adults */
        RecyclerView rv = dialog.findViewById(R.id.recyclerView1);
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        TravellerCountAdapter adapter1 = new TravellerCountAdapter(this);
        rv.setAdapter(adapter1);
        rv.scrollToPosition(IntHolder.getFirst());

        /* Recycler view for children */
        RecyclerView rvChilds = dialog.findViewById(R.id.recyclerView2);
        rvChilds.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        ZeroBasedCountAdapter adapterChilds = new ZeroBasedCountAdapter(this);
        rvChilds.setAdapter(adapterChilds);
        rvChilds.scrollToPosition(IntHolder.getSecond());

        /* Recycler view for infants */
        RecyclerView rvInfants = dialog.findViewById(R.id.recyclerView3);
        rvInfants.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        SixCountAdapter adapterInfants = new SixCountAdapter(this);
        rvInfants.setAdapter(adapterInfants);
        rvInfants.scrollToPosition(IntHolder.getThird());

        // Makes the material sheet container transparent so the inflated layout's own background
        // shows.
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);

        dialog.show();
    }

    /**
     * Builds the traveller label and leaves out zero children or infants. Counts of 2, 0 and 1
     * give "2 Adult, 1 Infant".
     */
    public void updateTravellerText(){
        StringBuilder sb = new StringBuilder(100);
        sb.append(IntHolder.getFirst());
        sb.append(" Adult");
        if (IntHolder.getSecond() > 0) {
            sb.append(", ");
            sb.append(IntHolder.getSecond());
            sb.append(" Children");
        }
        if (IntHolder.getThird() > 0) {
            sb.append(", ");
            sb.append(IntHolder.getThird());
            sb.append(" Infant");
        }
        travellerTypeTv.setText(sb.toString());
    }


    /**
     * Flattens cityData's airport matrix into cityMap on a background thread. Each matrix entry's
     * origin becomes a "CODE - Name" key, and its destinations become a list of strings of the
     * same form. A repeated origin key replaces the earlier list. Blocking progress shows from
     * onPreExecute until onPostExecute.
     */
    public class CityMapLoader extends AsyncTask<String, String, String> {
        public CityMapLoader() {}

        @Override
        public String doInBackground(String... params) {


            for (int j=0;j<cityData.getGetAirportMatrix().get(0).getPayload().get(0).getAirPortMatrixInfo().getAirPortMatrixList().size();j++){
                List<String> destinationDetails = new ArrayList<>();// destination details


                List<DestinationList> destinationList = cityData.getGetAirportMatrix().get(0).getPayload().get(0).getAirPortMatrixInfo().getAirPortMatrixList().get(j).getDestinationList();

                for (int i=0;i<destinationList.size();i++){
                    // Joins the code and the name with " - ", so "ABC" and "Sample City" give "ABC
                    // - Sample City". This matches the split on " - " done elsewhere.
                    destinationDetails.add(destinationList.get(i).getCity().getLocationCode()+" - "+destinationList.get(i).getCity().getLocationName());


                }

                Origin origin = cityData.getGetAirportMatrix().get(0).getPayload().get(0).getAirPortMatrixInfo().getAirPortMatrixList().get(j).getOrigin();// origin details

                cityMap.put(origin.getCity().getLocationCode()+" - "+origin.getCity().getLocationName(),destinationDetails);

                Log.d("destinationMap","originMap  "+cityMap);


            }

            // The result is unused; the work is the side effect on cityMap.
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            BlockingProgressHelper.dismiss();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            BlockingProgressHelper.show(AirlinesBooking.this);
        }





    }

}
