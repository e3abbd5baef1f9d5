/*
 * Shows the price breakdown and the flight legs for a chosen booking, then passes the same extras
 * on to the traveller-details screen. onCreate binds the views and reads the booking request and
 * the traveller list from the launching Intent. It converts each fare string to USD by multiplying
 * it by the "usdValue" extra and rounding to cents, then fills the header. The inner adapter
 * builds one row per leg from the parallel lists in bookingRequest, so that field must be set
 * before the adapter is attached at the end of onCreate.
 */
package com.oblalia.fastpayaf.Activities.Airlines;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalia.fastpayaf.R;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.CreateBooking_OW_req;

import java.util.ArrayList;

public class FlightDetailsActivity extends AppCompatActivity {

    /**
     * These views are filled by ButterKnife.bind in onCreate and stay null until that call runs.
     */
    @BindView(R.id.destinationTv)
    public TextView destinationTv;
    @BindView(R.id.sourceTv)
    public TextView sourceTv;
    @BindView(R.id.totalFareTv)
    public TextView totalFareTv;
    @BindView(R.id.totalFare2Tv)
    public TextView totalFare2Tv;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.travelersCount)
    public TextView travelersCount;
    @BindView(R.id.continueTv)
    public TextView continueTv;
    @BindView(R.id.serviceChargeTv)
    public TextView serviceChargeTv;
    @BindView(R.id.serviceChrgValueTv)
    public TextView serviceChrgValueTv;
    @BindView(R.id.surchargeTv)
    public TextView surchargeTv;
    @BindView(R.id.surchargeValue)
    public TextView surchargeValue;
    @BindView(R.id.baseValue)
    public TextView baseValue;
    @BindView(R.id.taxValueTv)
    public TextView taxValueTv;
    /**
     * Read from the "cb" extra; the adapter takes every row's leg data from it, so it must be
     * non-null before the RecyclerView binds.
     */
    public CreateBooking_OW_req bookingRequest;
    /**
     * A flat list that is read two entries at a time to build the travellers label, and forwarded
     * unchanged when the user continues.
     */
    public ArrayList<String> travellersList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_details);

        // Must come after setContentView, so that the annotated ids exist in the inflated layout.
        ButterKnife.bind(this);

        findViewById(R.id.backIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Kept as a local so the continue listener can capture it and copy most of its extras.
        Intent intent=getIntent();

        bookingRequest = (CreateBooking_OW_req) intent.getSerializableExtra("cb");
        travellersList = intent.getStringArrayListExtra("travellersList");

        // A missing "usdValue" defaults to 0, which turns every converted amount into 0. Example:
        // BaseFare "120.5" times 0.0125 gives 1.50625; times 100 gives 150.625; Math.round gives
        // 151; dividing by 100.0 gives 1.51, shown as "1.51 USD". parseDouble throws if BaseFare
        // is absent or not numeric.
        Double baseValueD=Double.parseDouble(intent.getStringExtra("BaseFare"))*intent.getDoubleExtra("usdValue",0);
        baseValue.setText(Math.round((baseValueD * 100)) / 100.0+" USD");

        // The service charge is shown as received, without any currency conversion.
        serviceChrgValueTv.setText(intent.getStringExtra("ServiceCharge"));

        // When this condition fails, the tax view keeps its layout default.
        if(intent.getStringExtra("Tax")!=null&&intent.getStringExtra("Tax")!="0.0"){
            Double taxValueD=Double.parseDouble(intent.getStringExtra("Tax"))*intent.getDoubleExtra("usdValue",0);
            taxValueTv.setText(Math.round((taxValueD * 100)) / 100.0+" USD");
        }

        // Uses the same USD conversion and cent rounding as the tax line, here for the surcharge.
        if(intent.getStringExtra("Surcharge")!=null&&intent.getStringExtra("Tax")!="0.0") {
            Double surVal=Double.parseDouble(intent.getStringExtra("Surcharge"))*intent.getDoubleExtra("usdValue",0);
            surchargeValue.setText(Math.round((surVal * 100)) / 100.0+" USD");
        }

        sourceTv.setText(intent.getStringExtra("OriginCity"));
        destinationTv.setText(intent.getStringExtra("DestinationCity"));

        // The converted total is written to both total views.
        Double amount=Double.parseDouble(intent.getStringExtra("Amount"))*intent.getDoubleExtra("usdValue",0);
        totalFareTv.setText(Math.round((amount * 100)) / 100.0+" USD");
        totalFare2Tv.setText(Math.round((amount * 100)) / 100.0+" USD");

        // Each entry gets a trailing space, and "| " follows every odd index except the last one.
        // Example: ["1","Adult","2","Child"] gives "1 Adult | 2 Child ".
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < travellersList.size(); i++) {
            if (i % 2 == 0) {
                stringBuilder.append(travellersList.get(i)).append(" ");
            } else {
                stringBuilder.append(travellersList.get(i)).append(" ");
                if (i != travellersList.size() - 1) {
                    stringBuilder.append("| ");
                }
            }
        }

        travelersCount.setText(stringBuilder.toString());

        // Forwards the route, schedule and fare extras together with the booking objects. Amounts
        // are passed as the original strings, not as the converted USD values.
        continueTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("travellersList",travellersList.toString());

                Intent intentContinue = new Intent(FlightDetailsActivity.this, TravellerDetailsActivity.class);
                intentContinue.putExtra("FlightCode",intent.getStringExtra("FlightCode"));
                intentContinue.putExtra("OriginCity",intent.getStringExtra("OriginCity"));
                intentContinue.putExtra("DestinationCity",intent.getStringExtra("DestinationCity"));
                intentContinue.putExtra("DepartureDate",intent.getStringExtra("DepartureDate"));
                intentContinue.putExtra("ArrivalDate",intent.getStringExtra("ArrivalDate"));
                intentContinue.putExtra("Duration",intent.getStringExtra("Duration"));
                intentContinue.putExtra("OriginAirport",intent.getStringExtra("OriginAirport"));
                intentContinue.putExtra("ArrivalAirport",intent.getStringExtra("ArrivalAirport"));
                intentContinue.putExtra("Amount",intent.getStringExtra("Amount"));
                intentContinue.putExtra("BaseFare",intent.getStringExtra("BaseFare"));
                intentContinue.putExtra("Discount",intent.getStringExtra("Discount"));
                intentContinue.putExtra("OtherFee",intent.getStringExtra("OtherFee"));
                intentContinue.putExtra("Penalty",intent.getStringExtra("Penalty"));
                intentContinue.putExtra("ServiceCharge",intent.getStringExtra("ServiceCharge"));
                intentContinue.putExtra("Surcharge",intent.getStringExtra("Surcharge"));
                intentContinue.putExtra("Tax",intent.getStringExtra("Tax"));
                intentContinue.putExtra("travellersList",travellersList);
                // "cb" and "send" are read again from the launching Intent, so both serializable
                // extras pass through exactly as received.
                intentContinue.putExtra("cb",getIntent().getSerializableExtra("cb"));
                intentContinue.putExtra("send",getIntent().getSerializableExtra("send"));
                intentContinue.putExtra("usdValue",getIntent().getDoubleExtra("usdValue",0));
                startActivity(intentContinue);
            }
        });
        // The adapter is created last, after bookingRequest has been read, because it uses that
        // field both to count rows and to bind them.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new FlightDetailsAdapter());
    }

    /**
     * Every getter on bookingRequest is indexed by the same position, so each of those lists must
     * be at least as long as the arrival city-code list that sets the row count.
     */
    public class FlightDetailsAdapter extends RecyclerView.Adapter<FlightDetailsAdapter.FlightCellHolder> {

        @Override
        public FlightCellHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_flight_details, parent, false);
            return new FlightCellHolder(view);
        }

        @Override
        public void onBindViewHolder(FlightCellHolder holder, int position) {
            // The flight number is shown after a fixed carrier label.
            holder.flightCodeView.setText("Kam Air " + bookingRequest.getFlightNumber().get(position).getValue());

            // Date-times are expected in the form "date T time". split("T") gives [date, time],
            // and the time is cut to hours and minutes, so a time part of "14:35:00" shows as
            // "14:35". A value without "T" makes index 1 throw.
            String sourceDate = bookingRequest.getDAdateTime().get(position).getValue();
            String arrivalDate = bookingRequest.getAAdateTime().get(position).getValue();

            String[] sourceArr = sourceDate.split("T");
            String[] arrivalArr = arrivalDate.split("T");

            holder.fromView.setText(bookingRequest.getDAcitylocationCode().get(position).getValue() + " " + sourceArr[1].split(":")[0] + ":" + sourceArr[1].split(":")[1]);
            holder.toView.setText(arrivalArr[1].split(":")[0] + ":" + arrivalArr[1].split(":")[1] + " " + bookingRequest.getAAcitylocationCode().get(position).getValue());
            holder.dateView.setText(sourceArr[0]);
            // Removes the ISO-8601 "PT" prefix and lowercases the rest, so "PT2H30M" is shown as
            // "2h30m".
            holder.durationView.setText(bookingRequest.getJourneyDuration().get(position).getValue().replace("PT", "").toLowerCase());
            holder.arrivalView.setText(arrivalArr[0]);
            holder.airportView.setText(bookingRequest.getDAcitylocationName().get(position).getValue());
            holder.airport2View.setText(bookingRequest.getAAcitylocationName().get(position).getValue());
        }

        @Override
        public int getItemCount() {
            // The row count is the length of the arrival city-code list.
            return bookingRequest.getAAcitylocationCode().size();
        }

        /**
         * Caches the row views. The cancel link opens CancellationBaggagePolicy the same way for
         * every row and passes no leg data.
         */
        public class FlightCellHolder extends RecyclerView.ViewHolder {

            public TextView flightCodeView, dateView, fromView, toView, durationView, arrivalView, airportView, airport2View, cancelView;

            public FlightCellHolder(View itemView) {
                super(itemView);

                flightCodeView = itemView.findViewById(R.id.flightCode);
                fromView = itemView.findViewById(R.id.fromTv);
                dateView = itemView.findViewById(R.id.dateTv);
                toView = itemView.findViewById(R.id.toTv);
                arrivalView = itemView.findViewById(R.id.arrivalTv);
                airportView = itemView.findViewById(R.id.airportTv);
                durationView = itemView.findViewById(R.id.durationTv);
                airport2View = itemView.findViewById(R.id.airport2Tv);

                cancelView = itemView.findViewById(R.id.cancelTv);
                // The listener is set once per holder, so recycled rows keep it and it is not
                // reattached in onBindViewHolder.
                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(FlightDetailsActivity.this,CancellationBaggagePolicy.class));
                    }
                });

            }
        }
    }

}
