/*
 * Lists the flight options of the first availability payload, one row per origin-destination
 * option, and opens FlightClassActivity with the tapped option's details. A row shows the first
 * segment's airline code, flight number and cabin, the departure of the first segment and the
 * arrival of the last, the first segment's duration with a stop count, and the last fare
 * component's total rounded to cents. The click handler re-reads the option at the holder's
 * current adapter position. It forwards segment data, the full fare breakdown, the travellers
 * list, the fare component group and usdValue as extras. tripType only chooses the row layout.
 */
package app.adapter.flight;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblalia.fastpayaf.Activities.Airlines.FlightClassActivity;
import com.oblalia.fastpayaf.R;
import com.oblalia.fastpayaf.network.model.FlightData.Response.AvailFlightSegmentList;
import com.oblalia.fastpayaf.network.model.FlightData.Response.BookingClassList;
import com.oblalia.fastpayaf.network.model.FlightData.Response.FareComponentGroupList;
import com.oblalia.fastpayaf.network.model.FlightData.Response.FareComponentList;
import com.oblalia.fastpayaf.network.model.FlightData.Response.FlightSegment;
import com.oblalia.fastpayaf.network.model.FlightData.Response.OriginDestinationOptionList;
import com.oblalia.fastpayaf.network.model.FlightData.Response.PassengerFareInfoList;
import com.oblalia.fastpayaf.network.model.FlightData.Response.Payload;

import java.util.ArrayList;
import java.util.List;

public class FlightClassAdapter2 extends RecyclerView.Adapter<FlightClassAdapter2.FlightViewHolder> {
    public Context context;
    /**
     * Option list taken from the first payload only; its size and indices drive every row.
     */
    public List<OriginDestinationOptionList> options;
    public int tripType;
    public ArrayList<String> travellers;
    /**
     * Not used in the row display; it is only forwarded unchanged to FlightClassActivity.
     */
    public Double usdValue;

    public class FlightViewHolder extends RecyclerView.ViewHolder {
        public TextView cabinType;
        public TextView duration;
        public TextView fare;
        public TextView flightNum;
        public TextView time;

        public FlightViewHolder(View view) {
            super(view);
            this.flightNum = view.findViewById(R.id.flighNum);
            this.cabinType = view.findViewById(R.id.cabinType);
            this.time = view.findViewById(R.id.timeTv);
            this.duration = view.findViewById(R.id.durationTv);
            this.fare = view.findViewById(R.id.fareTv);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The first and last entries of the segment list give the trip's start and
                    // end. For a non-stop option size is 1, and both lookups return the same
                    // segment.
                    int size = FlightClassAdapter2.this.options.get(FlightViewHolder.this.getAdapterPosition()).getFareComponentGroupList().getBoundList().getAvailFlightSegmentList().size();
                    FlightSegment flightSegment = ((AvailFlightSegmentList) FlightClassAdapter2.this.options.get(FlightViewHolder.this.getAdapterPosition()).getFareComponentGroupList().getBoundList().getAvailFlightSegmentList().get(0)).getFlightSegment();
                    FlightSegment flightSegment2 = ((AvailFlightSegmentList) FlightClassAdapter2.this.options.get(FlightViewHolder.this.getAdapterPosition()).getFareComponentGroupList().getBoundList().getAvailFlightSegmentList().get(size - 1)).getFlightSegment();
                    Intent intent = new Intent(FlightClassAdapter2.this.context, FlightClassActivity.class);
                    StringBuilder sb = new StringBuilder();
                    sb.append(flightSegment.getAirline().getCode());
                    sb.append(" - ");
                    sb.append(((AvailFlightSegmentList) FlightClassAdapter2.this.options.get(FlightViewHolder.this.getAdapterPosition()).getFareComponentGroupList().getBoundList().getAvailFlightSegmentList().get(0)).getFlightSegment().getFlightNumber());
                    // With airline code XY and flight number 123 the extra reads "XY - 123", the
                    // same text the row shows.
                    intent.putExtra("FlightCode", sb.toString());
                    intent.putExtra("OriginCity", flightSegment.getDepartureAirport().getCityInfo().getCity().getLocationCode());
                    intent.putExtra("DestinationCity", flightSegment2.getArrivalAirport().getCityInfo().getCity().getLocationCode());
                    // Date-times are passed as the raw strings from the segments, not shortened
                    // like the row times.
                    intent.putExtra("DepartureDate", flightSegment.getDepartureDateTime());
                    intent.putExtra("ArrivalDate", flightSegment2.getArrivalDateTime());
                    // Only the first segment's journey duration is used, with PT stripped and the
                    // rest lowercased, so "PT2H15M" becomes "2h15m".
                    intent.putExtra("Duration", flightSegment.getJourneyDuration().replace("PT", "").toLowerCase());
                    intent.putExtra("OriginAirport", flightSegment.getDepartureAirport().getLocationName());
                    intent.putExtra("ArrivalAirport", flightSegment2.getArrivalAirport().getLocationName());
                    // These fare extras read the last fare component, the same one the row shows.
                    FareComponentList lastFare = (FareComponentList) FlightClassAdapter2.this.options.get(FlightViewHolder.this.getAdapterPosition()).getFareComponentGroupList().getFareComponentList().get(FlightClassAdapter2.this.options.get(FlightViewHolder.this.getAdapterPosition()).getFareComponentGroupList().getFareComponentList().size() - 1);
                    // These values go out as returned by getValue, without the parsing and
                    // rounding the row applies to the total.
                    intent.putExtra("Amount", lastFare.getPricingOverview().getTotalAmount().getValue());
                    intent.putExtra("BaseFare", lastFare.getPricingOverview().getTotalBaseFare().getValue());
                    intent.putExtra("Discount", lastFare.getPricingOverview().getTotalDiscount().getValue());
                    intent.putExtra("OtherFee", lastFare.getPricingOverview().getTotalOtherFee().getValue());
                    intent.putExtra("Penalty", lastFare.getPricingOverview().getTotalPenalty().getValue());
                    intent.putExtra("ServiceCharge", lastFare.getPricingOverview().getTotalServiceCharge().getValue());
                    intent.putExtra("Surcharge", lastFare.getPricingOverview().getTotalSurcharge().getValue());
                    intent.putExtra("Tax", lastFare.getPricingOverview().getTotalTax().getValue());
                    // The travellers list is an ArrayList of strings, so it goes out as a
                    // Serializable extra.
                    intent.putExtra("travellersList", FlightClassAdapter2.this.travellers);
                    // Test holds the passenger type quantity of the first passenger fare info in
                    // the first fare component, whereas the price extras come from the last
                    // component. With a single component both are the same.
                    intent.putExtra("Test", ((PassengerFareInfoList) ((FareComponentList) FlightClassAdapter2.this.options.get(FlightViewHolder.this.getAdapterPosition()).getFareComponentGroupList().getFareComponentList().get(0)).getPassengerFareInfoList().get(0)).getPassengerTypeQuantity());
                    // The whole fare component group goes along, including any components other
                    // than the last one used for the price extras.
                    intent.putExtra("fareCmpntGrpObj", FlightClassAdapter2.this.options.get(FlightViewHolder.this.getAdapterPosition()).getFareComponentGroupList());
                    intent.putExtra("usdValue", FlightClassAdapter2.this.usdValue);
                    FlightClassAdapter2.this.context.startActivity(intent);
                }
            });
        }
    }

    /**
     * The option list is resolved once here from list.get(0). An empty list throws
     * IndexOutOfBoundsException, and payloads after the first are ignored.
     */
    public FlightClassAdapter2(Context context, int tripType, List<Payload> list, ArrayList<String> travellers, Double usdValue) {
        this.context = context;
        this.tripType = tripType;
        this.travellers = travellers;
        this.usdValue = usdValue;
        this.options = list.get(0).getAvailabilityResultList().getAvailabilityRouteList().getAvailabilityByDateList().getOriginDestinationOptionList();
    }

    @Override
    public int getItemCount() {
        return this.options.size();
    }

    // Extracts "HH:mm" from an ISO date-time string such as "2020-01-01T10:30:00"
    public String formatTime(String str) {
        // Splits on T and then on colon, keeping the first two pieces. A value whose time part is
        // 07:05:00 yields 07:05, and seconds or anything after the minutes are dropped. Input
        // without a T, or without a colon after it, throws ArrayIndexOutOfBoundsException.
        StringBuilder sb = new StringBuilder();
        sb.append(str.split("T")[1].split(":")[0]);
        sb.append(":");
        sb.append(str.split("T")[1].split(":")[1]);
        return sb.toString();
    }

    @Override
    public void onBindViewHolder(FlightViewHolder flightViewHolder, int i) {
        // Group for row i; the repeated this.options.get(i) chains below read the same object.
        FareComponentGroupList fareComponentGroupList = this.options.get(i).getFareComponentGroupList();
        StringBuilder sb = new StringBuilder();
        sb.append(((AvailFlightSegmentList) fareComponentGroupList.getBoundList().getAvailFlightSegmentList().get(0)).getFlightSegment().getAirline().getCode());
        sb.append(" - ");
        sb.append(((AvailFlightSegmentList) this.options.get(i).getFareComponentGroupList().getBoundList().getAvailFlightSegmentList().get(0)).getFlightSegment().getFlightNumber());
        String flightCode = sb.toString();
        TextView flightNumText = flightViewHolder.flightNum;
        flightNumText.setText(flightCode);
        TextView cabinText = flightViewHolder.cabinType;
        // The cabin comes from the first booking class of the first segment only.
        cabinText.setText(((BookingClassList) ((AvailFlightSegmentList) fareComponentGroupList.getBoundList().getAvailFlightSegmentList().get(0)).getBookingClassList().get(0)).getCabin());
        StringBuilder sb3 = new StringBuilder();
        // The departure comes from the first segment and the arrival from the last, so a
        // connecting option shows the final arrival, for example "10:30 - 12:45".
        sb3.append(formatTime(((AvailFlightSegmentList) this.options.get(i).getFareComponentGroupList().getBoundList().getAvailFlightSegmentList().get(0)).getFlightSegment().getDepartureDateTime()));
        sb3.append(" - ");
        sb3.append(formatTime(((AvailFlightSegmentList) fareComponentGroupList.getBoundList().getAvailFlightSegmentList().get(fareComponentGroupList.getBoundList().getAvailFlightSegmentList().size() - 1)).getFlightSegment().getArrivalDateTime()));
        String timeRange = sb3.toString();
        TextView timeText = flightViewHolder.time;
        timeText.setText(timeRange);
        String journeyDuration = ((AvailFlightSegmentList) this.options.get(i).getFareComponentGroupList().getBoundList().getAvailFlightSegmentList().get(0)).getFlightSegment().getJourneyDuration();
        // Stops are counted as segments minus one, so three segments show "(2 Stop)" after the
        // duration and one segment shows "(Non-Stop)". The duration is the first segment's even
        // when there are stops.
        if (this.options.get(i).getFareComponentGroupList().getBoundList().getAvailFlightSegmentList().size() > 1) {
            TextView durationText = flightViewHolder.duration;
            StringBuilder sb5 = new StringBuilder();
            sb5.append(journeyDuration.replace("PT", "").toLowerCase());
            sb5.append(" (");
            sb5.append(this.options.get(i).getFareComponentGroupList().getBoundList().getAvailFlightSegmentList().size() - 1);
            sb5.append(" Stop)");
            durationText.setText(sb5.toString());
        } else {
            TextView durationText = flightViewHolder.duration;
            StringBuilder sb6 = new StringBuilder();
            sb6.append(journeyDuration.replace("PT", "").toLowerCase());
            sb6.append(" (Non-Stop)");
            durationText.setText(sb6.toString());
        }
        // the last fare component carries the total shown in the list
        Double totalAmount = Double.valueOf(Double.parseDouble(((FareComponentList) this.options.get(i).getFareComponentGroupList().getFareComponentList().get(this.options.get(i).getFareComponentGroupList().getFareComponentList().size() - 1)).getPricingOverview().getTotalAmount().getValue()));
        // Rounds to two decimals: 123.456 becomes 12345.6, rounds to 12346 and divides back to
        // 123.46. Appending the double keeps Java's default text, so 120 shows as "120.0 USD", not
        // "120.00".
        double roundedAmount = Math.round(totalAmount.doubleValue() * 100.0) / 100.0;
        TextView fareText = flightViewHolder.fare;
        StringBuilder sb7 = new StringBuilder();
        sb7.append(roundedAmount);
        sb7.append(" USD");
        fareText.setText(sb7.toString());
    }

    @Override
    public FlightViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater;
        int layoutId;
        // Trip type 1 uses the one-way cell layout; any other value uses the round-trip cell.
        if (this.tripType == 1) {
            layoutInflater = LayoutInflater.from(viewGroup.getContext());
            layoutId = R.layout.one_side_trip;
        } else {
            layoutInflater = LayoutInflater.from(viewGroup.getContext());
            layoutId = R.layout.round_trip_cell;
        }
        // Both branches build the inflater the same way and only the layout id differs.
        // attachToRoot is false because RecyclerView adds the row itself.
        return new FlightViewHolder(layoutInflater.inflate(layoutId, viewGroup, false));
    }
}
