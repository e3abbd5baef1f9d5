/*
 * Feeds a RecyclerView with one row per fare option of a single fare component group: each row
 * shows the cabin, booking code and seat count taken from the first flight segment, and the total
 * amount rounded to cents. onCreateViewHolder inflates the row layout, onBindViewHolder fills the
 * row's three text views by position, and getItemCount sets the row count to the size of the fare
 * component list. Tapping a row with seats left walks every segment of the bound and fills a
 * booking request and a details object, each list holding one entry per segment. It then starts
 * FlightDetailsActivity with both objects, the pricing breakdown and values copied from the
 * constructor's intent. One row position indexes the fare component list and every segment's
 * booking class list, so those lists must stay aligned by position.
 */
package app.adapter.flight;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.oblalia.fastpayaf.Activities.Airlines.FlightDetailsActivity;
import com.oblalia.fastpayaf.R;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.AAcitylocationCode;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.AAcitylocationName;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.AAcitylocationNameLanguage;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.AAcodeContext;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.AAcountrylocationCode;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.AAcountrylocationName;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.AAcountrylocationNameLanguage;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.AAcurrencyCode;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.AAdateTime;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.AAlanguage;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.AAlocationCode;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.AAlocationName;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.AirEquipType;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.AirlineCode;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.AirlineCodeSD;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.ArivCountryCode;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.ArivCountryName;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.ArivDate;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.ArivLocationCode;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.ArivLocationName;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.ArivTime;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.Cabin;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.CabinClassCode;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.CabinType;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.ChangeofGauge;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.Codeshare;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.CreateBooking_OW_req;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.DAcitylocationCode;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.DAcitylocationName;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.DAcitylocationNameLanguage;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.DAcodeContext;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.DAcountrylocationCode;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.DAcountrylocationName;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.DAcountrylocationNameLanguage;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.DAcurrencyCode;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.DAdateTime;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.DAlanguage;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.DAlocationCode;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.DAlocationName;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.DeptCountryCode;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.DeptCountryName;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.DeptDate;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.DeptLocationCode;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.DeptLocationName;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.DeptTime;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.Distance;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.FareGroupName;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.FareReferenceCode;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.FareReferenceID;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.FareReferenceName;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.FlightNo;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.FlightNumber;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.FlightSegmentSequence;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.FlownMileageQty;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.JourneyDuration;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.OnTimeRate;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.ResBookDesigCode;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.ResBookDesigQuantity;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.SecureFlightDataRequired;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.StopQuantity;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.TicketType;
import com.oblalia.fastpayaf.network.model.CreateBooking.Request.sendDetails;
import com.oblalia.fastpayaf.network.model.FlightData.Response.ArrivalAirport;
import com.oblalia.fastpayaf.network.model.FlightData.Response.AvailFlightSegmentList;
import com.oblalia.fastpayaf.network.model.FlightData.Response.BookingClassList;
import com.oblalia.fastpayaf.network.model.FlightData.Response.DepartureAirport;
import com.oblalia.fastpayaf.network.model.FlightData.Response.FareComponentGroupList;
import com.oblalia.fastpayaf.network.model.FlightData.Response.FareComponentList;
import com.oblalia.fastpayaf.network.model.FlightData.Response.FareInfoList;
import com.oblalia.fastpayaf.network.model.FlightData.Response.FlightSegment;
import com.oblalia.fastpayaf.network.model.FlightData.Response.PassengerFareInfoList;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds its data in public fields rather than a private list. The view holder is a non-static
 * inner class, so each click handler reads these fields on the adapter instance at click time, not
 * values copied at bind time. Replacing fareComponentGroup after binding therefore changes what a
 * later tap sends, even before notifyDataSetChanged redraws the rows.
 */
public class FlightClassAdapter extends RecyclerView.Adapter<FlightClassAdapter.FlightClassViewHolder> {


    /**
     * Single source for every row and for the booking built on tap. Its fare component list
     * decides the row count. Its bound's segment list supplies the booking class shown at each
     * position and the per-segment details, so each segment's booking class list needs at least as
     * many entries as there are fare components.
     */
    public FareComponentGroupList fareComponentGroup;
    /**
     * Intent that opened the calling screen. It is only read, when a row is tapped, to copy the
     * search values (codes, cities, dates, duration, airports, traveller list and the USD rate)
     * into the intent for the details screen.
     */
    public Intent intent;
    /**
     * Used for both the Toast shown when no seats are left and for startActivity. It is not used
     * for inflation: onCreateViewHolder takes its inflater from the parent's context.
     */
    public Context context;


    /**
     * Stores the three references as given, without checking or copying them. A null group or
     * intent only fails later, in getItemCount, binding or a tap, not here.
     */
    public FlightClassAdapter(Context context, FareComponentGroupList fareComponentGroup, Intent intent) {
        this.context = context;
        this.fareComponentGroup = fareComponentGroup;
        this.intent = intent;
    }

    @Override
    public FlightClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot set to false lets the row's layout params resolve
        // against the RecyclerView while leaving the actual attach to the RecyclerView. Attaching
        // here would make it try to add a view that already has a parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.flight_class_cell, parent, false);
        return new FlightClassViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FlightClassViewHolder holder, int position) {

        // Both branches read the same source: segment 0 of the bound, and within it the booking
        // class at this row's position. The row shows the first segment's class whatever the
        // segment count, and a bound with no segments throws at get(0).
        if (fareComponentGroup.getBoundList().getAvailFlightSegmentList().size() < 2) {

            // The time view is reused to show the cabin name of the booking class, so the row's
            // first line is the cabin, not a clock time.
            holder.timeView.setText(fareComponentGroup.getBoundList().getAvailFlightSegmentList().get(0).getBookingClassList().get(position).getCabin());
            // Builds the second line from the booking designator code and the seat quantity,
            // joined by " | Seats ". A code "Y" with quantity "9" becomes "Y | Seats 9". The
            // quantity is shown as the string the response holds, without parsing.
            holder.durationView.setText(fareComponentGroup.getBoundList().getAvailFlightSegmentList().get(0).getBookingClassList().get(position).getResBookDesigCode()
                    + " | Seats " + fareComponentGroup.getBoundList().getAvailFlightSegmentList().get(0).getBookingClassList().get(position).getResBookDesigQuantity());
        } else {

            holder.timeView.setText(fareComponentGroup.getBoundList().getAvailFlightSegmentList().get(0).getBookingClassList().get(position).getCabin());
            holder.durationView.setText(fareComponentGroup.getBoundList().getAvailFlightSegmentList().get(0).getBookingClassList().get(position).getResBookDesigCode()
                    + " | Seats " + fareComponentGroup.getBoundList().getAvailFlightSegmentList().get(0).getBookingClassList().get(position).getResBookDesigQuantity());
        }


        // Reads the total amount of the fare component at the same position as the booking class
        // above, so row n pairs fare component n with booking class n of segment 0. parseDouble
        // throws NumberFormatException on a non-numeric string and NullPointerException on null,
        // which aborts binding of the row.
        Double currencyValue = Double.parseDouble((fareComponentGroup.getFareComponentList().get(position)).getPricingOverview().getTotalAmount().getValue());
        // Rounds to two decimals by scaling: 123.456 times 100 is 12345.6, Math.round gives the
        // long 12346, the cast to double and division by 100 give 123.46. Java's default
        // double-to-string then prints "123.46 USD". A whole or one-decimal amount prints with
        // fewer digits, so 123.5 shows as "123.5 USD". The suffix is always "USD", whatever
        // currency code the amount carries.
        holder.fareView.setText(((double) Math.round(currencyValue * 100) / 100) + " USD");

    }

    @Override
    public int getItemCount() {
        // Row count comes only from the fare component list. Binding and clicks also index each
        // segment's booking class list with the same position, so a booking class list shorter
        // than this count throws IndexOutOfBoundsException for the extra rows.
        return fareComponentGroup.getFareComponentList().size();
    }


    /**
     * Inner, not static, so it can read the adapter's context, intent and fareComponentGroup. That
     * also means every holder keeps a reference to its adapter for as long as the holder lives.
     */
    public class FlightClassViewHolder extends RecyclerView.ViewHolder {


        /**
         * The three views onBindViewHolder fills. They are looked up once per holder and reused as
         * RecyclerView recycles the row for other positions.
         */
        public TextView timeView, durationView, fareView;

        public FlightClassViewHolder(View view) {
            super(view);

            TextView flightName = view.findViewById(R.id.flighNum);
            TextView flightClass = view.findViewById(R.id.cabinType);

            // The ids must exist in the flight_class_cell layout. If an id is missing,
            // findViewById returns null and the first setText in onBindViewHolder throws.
            timeView = view.findViewById(R.id.timeTv);
            durationView = view.findViewById(R.id.durationTv);
            fareView = view.findViewById(R.id.fareTv);



            // Registered once per holder, not per bind. The handler therefore finds its row
            // through getAdapterPosition at click time, which stays correct after the holder is
            // rebound to a different position.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Availability is checked only against the first segment's booking class at
                    // this row. Later segments of a connecting bound are not checked before
                    // building the request.
                    String quantity = fareComponentGroup.getBoundList().getAvailFlightSegmentList().get(0).getBookingClassList().get(getAdapterPosition()).getResBookDesigQuantity();

                    // Exact string comparison: only the text "0" counts as sold out, and any other
                    // value, including a different spelling of zero, goes on to build the booking.
                    // A null quantity would throw here before either branch runs.
                    if (quantity.equals("0")) {
                        Toast.makeText(context, "No seats available in this flight", Toast.LENGTH_SHORT).show();

                    } else {
                        // Number of segments in the bound: 1 for a direct flight, more for
                        // connections. The loop below runs once per segment, so every list built
                        // here ends up with exactly this many entries.
                        int listSize = fareComponentGroup.getBoundList().getAvailFlightSegmentList().size();

                        // Booking request for the one-way booking. It receives all the parallel
                        // per-segment lists after the loop, plus the currency code and value of
                        // the chosen fare.
                        CreateBooking_OW_req cb = new CreateBooking_OW_req();
                        // Smaller object of per-segment display values (flight number, airline,
                        // cabin, split dates and times, locations). It is sent alongside the
                        // booking request, and some of its lists hold the same values the request
                        // carries under other types.
                        sendDetails send = new sendDetails();

                        // One list per field, all created empty here and filled in step by the
                        // loop. Index i of every list describes segment i, so the receiver can
                        // read segment i's arrival city code, flight number and fare reference at
                        // the same index.
                        List<AAcitylocationCode> aAcitylocationCode = new ArrayList<AAcitylocationCode>();
                        List<AAcitylocationName> aAcitylocationName = new ArrayList<AAcitylocationName>();
                        List<AAcitylocationNameLanguage> aAcitylocationNameLanguage = new ArrayList<AAcitylocationNameLanguage>();

                        List<AAcountrylocationCode> aAcountrylocationCode = new ArrayList<AAcountrylocationCode>();
                        List<AAcountrylocationName> aAcountrylocationName = new ArrayList<AAcountrylocationName>();
                        List<AAcountrylocationNameLanguage> aAcountrylocationNameLanguage = new ArrayList<AAcountrylocationNameLanguage>();

                        List<AAcurrencyCode> aAcurrencyCode = new ArrayList<AAcurrencyCode>();
                        List<AAcodeContext> aAcodeContext = new ArrayList<AAcodeContext>();
                        List<AAlanguage> aAlanguage = new ArrayList<AAlanguage>();

                        List<AAlocationCode> aAlocationCode = new ArrayList<AAlocationCode>();
                        List<AAlocationName> aAlocationName = new ArrayList<AAlocationName>();
                        List<AAdateTime> aAdateTime = new ArrayList<AAdateTime>();

                        List<DAcitylocationCode> dAcitylocationCode = new ArrayList<DAcitylocationCode>();
                        List<DAcitylocationName> dAcitylocationName = new ArrayList<DAcitylocationName>();
                        List<DAcitylocationNameLanguage> dAcitylocationNameLanguage = new ArrayList<DAcitylocationNameLanguage>();

                        List<DAcountrylocationCode> dAcountrylocationCode = new ArrayList<DAcountrylocationCode>();
                        List<DAcountrylocationName> dAcountrylocationName = new ArrayList<DAcountrylocationName>();
                        List<DAcountrylocationNameLanguage> dAcountrylocationNameLanguage = new ArrayList<DAcountrylocationNameLanguage>();

                        List<DAcurrencyCode> dAcurrencyCode = new ArrayList<DAcurrencyCode>();
                        List<DAcodeContext> dAcodeContext = new ArrayList<DAcodeContext>();
                        List<DAlanguage> dAlanguage = new ArrayList<DAlanguage>();

                        List<DAlocationCode> dAlocationCode = new ArrayList<DAlocationCode>();
                        List<DAlocationName> dAlocationName = new ArrayList<DAlocationName>();
                        List<DAdateTime> dAdateTime = new ArrayList<DAdateTime>();

                        // Booking class and fare info fields. They are read per segment using the
                        // same row position, so the cabin sent for segment x is the class at this
                        // row's position within segment x.
                        List<Cabin> cabin = new ArrayList<Cabin>();
                        List<ResBookDesigCode> resBookDesigCode = new ArrayList<ResBookDesigCode>();
                        List<ResBookDesigQuantity> resBookDesigQuantity = new ArrayList<ResBookDesigQuantity>();
                        List<CabinClassCode> cabinClassCode = new ArrayList<CabinClassCode>();
                        List<FareGroupName> fareGroupName = new ArrayList<FareGroupName>();
                        List<FareReferenceCode> fareReferenceCode = new ArrayList<FareReferenceCode>();
                        List<FareReferenceID> fareReferenceID = new ArrayList<FareReferenceID>();
                        List<FareReferenceName> fareReferenceName = new ArrayList<FareReferenceName>();
                        List<FlightSegmentSequence> flightSegmentSequence = new ArrayList<FlightSegmentSequence>();

                        List<AirEquipType> airEquipType = new ArrayList<AirEquipType>();
                        List<ChangeofGauge> changeofGauge = new ArrayList<ChangeofGauge>();
                        List<StopQuantity> stopQuantity = new ArrayList<StopQuantity>();
                        List<AirlineCode> airlineCode = new ArrayList<AirlineCode>();
                        List<Distance> distance = new ArrayList<Distance>();
                        List<Codeshare> codeShare = new ArrayList<Codeshare>();
                        List<FlightNumber> flightNumber = new ArrayList<FlightNumber>();
                        List<FlownMileageQty> flownMileageQty = new ArrayList<FlownMileageQty>();
                        List<JourneyDuration> journeyDuration = new ArrayList<JourneyDuration>();
                        List<OnTimeRate> onTimeRate = new ArrayList<OnTimeRate>();
                        List<SecureFlightDataRequired> secureFlightDataRequired = new ArrayList<SecureFlightDataRequired>();
                        List<TicketType> ticketType = new ArrayList<TicketType>();

                        // These three lists feed only the details object. They are filled with the
                        // same flight number, airline code and cabin as the request's
                        // flightNumber, airlineCode and cabin lists, but each uses its own wrapper
                        // type.
                        List<FlightNo> flightNo = new ArrayList<FlightNo>();
                        List<AirlineCodeSD> airlineCodeSD = new ArrayList<AirlineCodeSD>();
                        List<CabinType> cabinType = new ArrayList<CabinType>();

                        // Departure and arrival lists for the details object. Here the date and
                        // time are stored separately, split from the combined date-time strings,
                        // while the request keeps the whole string.
                        List<DeptDate> deptDate = new ArrayList<DeptDate>();
                        List<DeptCountryCode> deptCountryCode = new ArrayList<DeptCountryCode>();
                        List<DeptCountryName> deptCountryName = new ArrayList<DeptCountryName>();
                        List<DeptLocationCode> deptLocationCode = new ArrayList<DeptLocationCode>();
                        List<DeptTime> deptTime = new ArrayList<DeptTime>();
                        List<DeptLocationName> deptLocationName = new ArrayList<DeptLocationName>();

                        List<ArivDate> arivDate = new ArrayList<ArivDate>();
                        List<ArivCountryCode> arivCountryCode = new ArrayList<ArivCountryCode>();
                        List<ArivCountryName> arivCountryName = new ArrayList<ArivCountryName>();
                        List<ArivLocationCode> arivLocationCode = new ArrayList<ArivLocationCode>();
                        List<ArivTime> arivTime = new ArrayList<ArivTime>();
                        List<ArivLocationName> arivLocationName = new ArrayList<ArivLocationName>();


                        // Segments are visited in list order, so entry order in every list follows
                        // the order of the response's segment list. If the segment list is empty,
                        // the lists stay empty and both objects are still sent.
                        for (int x = 0; x < listSize; x++) {

                            // Picks segment x's booking class at the tapped position. This assumes
                            // that position p in every segment's booking class list belongs to the
                            // same fare as fare component p.
                            BookingClassList bookingClassList = fareComponentGroup.getBoundList().getAvailFlightSegmentList().get(x).getBookingClassList().get(getAdapterPosition());
                            // Takes the first passenger fare info of the chosen fare component and
                            // its x-th fare info. That list must have one entry per segment, in
                            // segment order, or the fare codes get paired with the wrong flight,
                            // or the call throws once x passes its size.
                            FareInfoList fareInfoList = fareComponentGroup.getFareComponentList().get(getAdapterPosition()).getPassengerFareInfoList().get(0).getFareInfoList().get(x);
                            // Kept in a local, as are the two airports below, so the many field
                            // reads that follow do not repeat the long getter chain.
                            FlightSegment flightSegment = fareComponentGroup.getBoundList().getAvailFlightSegmentList().get(x).getFlightSegment();
                            DepartureAirport departureAirport = flightSegment.getDepartureAirport();
                            ArrivalAirport arrivalAirport = flightSegment.getArrivalAirport();

                            //Arrival airport

                            AAcitylocationCode Aacitycode = new AAcitylocationCode();
                            // The arrival city, country and currency values all come from the
                            // airport's city info. A null city info, city or country on any
                            // segment throws NullPointerException and stops the whole tap handler.
                            Aacitycode.setValue(arrivalAirport.getCityInfo().getCity().getLocationCode());
                            aAcitylocationCode.add(Aacitycode);

                            AAcitylocationName Aacityname = new AAcitylocationName();
                            Aacityname.setValue(arrivalAirport.getCityInfo().getCity().getLocationName());
                            aAcitylocationName.add(Aacityname);

                            AAcitylocationNameLanguage Aacitylanguage = new AAcitylocationNameLanguage();
                            Aacitylanguage.setValue(arrivalAirport.getCityInfo().getCity().getLocationNameLanguage());
                            aAcitylocationNameLanguage.add(Aacitylanguage);


                            AAcountrylocationCode Aacountrycode = new AAcountrylocationCode();
                            Aacountrycode.setValue(arrivalAirport.getCityInfo().getCountry().getLocationCode());
                            aAcountrylocationCode.add(Aacountrycode);

                            AAcountrylocationName Aacountryname = new AAcountrylocationName();
                            Aacountryname.setValue(arrivalAirport.getCityInfo().getCountry().getLocationName());
                            aAcountrylocationName.add(Aacountryname);

                            AAcountrylocationNameLanguage Aacountrylanguage = new AAcountrylocationNameLanguage();
                            Aacountrylanguage.setValue(arrivalAirport.getCityInfo().getCountry().getLocationNameLanguage());
                            aAcountrylocationNameLanguage.add(Aacountrylanguage);

                            AAcurrencyCode Aacurrency = new AAcurrencyCode();
                            Aacurrency.setValue(arrivalAirport.getCityInfo().getCountry().getCurrency().getCode());
                            aAcurrencyCode.add(Aacurrency);

                            AAcodeContext AAcontext = new AAcodeContext();
                            AAcontext.setValue(arrivalAirport.getCodeContext());
                            aAcodeContext.add(AAcontext);

                            AAlanguage AAlanguage = new AAlanguage();
                            AAlanguage.setValue(arrivalAirport.getLanguage());
                            aAlanguage.add(AAlanguage);

                            AAlocationCode AAlocationCode = new AAlocationCode();
                            AAlocationCode.setValue(arrivalAirport.getLocationCode());
                            aAlocationCode.add(AAlocationCode);

                            AAlocationName AAlocationName = new AAlocationName();
                            AAlocationName.setValue(arrivalAirport.getLocationName());
                            aAlocationName.add(AAlocationName);

                            AAdateTime AAdateTime = new AAdateTime();
                            // Reaches the same segment through the full getter chain rather than
                            // the flightSegment local. It reads the same arrival date-time that is
                            // split for the details object further down.
                            AAdateTime.setValue(fareComponentGroup.getBoundList().getAvailFlightSegmentList().get(x).getFlightSegment().getArrivalDateTime());
                            aAdateTime.add(AAdateTime);


                            //DEP

                            DAcitylocationCode DAcitylocationCode = new DAcitylocationCode();
                            // The departure block mirrors the arrival block field for field. Each
                            // pair of request lists, arrival and departure, therefore has equal
                            // length and shares its index with the other lists.
                            DAcitylocationCode.setValue(departureAirport.getCityInfo().getCity().getLocationCode());
                            dAcitylocationCode.add(DAcitylocationCode);

                            DAcitylocationName DAcityname = new DAcitylocationName();
                            DAcityname.setValue(departureAirport.getCityInfo().getCity().getLocationName());
                            dAcitylocationName.add(DAcityname);

                            DAcitylocationNameLanguage DAcitylanguage = new DAcitylocationNameLanguage();
                            DAcitylanguage.setValue(departureAirport.getCityInfo().getCity().getLocationNameLanguage());
                            dAcitylocationNameLanguage.add(DAcitylanguage);

                            DAcountrylocationCode DAcountrycode = new DAcountrylocationCode();
                            DAcountrycode.setValue(departureAirport.getCityInfo().getCountry().getLocationCode());
                            dAcountrylocationCode.add(DAcountrycode);

                            DAcountrylocationName DAcountryname = new DAcountrylocationName();
                            DAcountryname.setValue(departureAirport.getCityInfo().getCountry().getLocationName());
                            dAcountrylocationName.add(DAcountryname);

                            DAcountrylocationNameLanguage DAcountrylanguage = new DAcountrylocationNameLanguage();
                            DAcountrylanguage.setValue(departureAirport.getCityInfo().getCountry().getLocationNameLanguage());
                            dAcountrylocationNameLanguage.add(DAcountrylanguage);

                            DAcurrencyCode DAcurrency = new DAcurrencyCode();
                            DAcurrency.setValue(departureAirport.getCityInfo().getCountry().getCurrency().getCode());
                            dAcurrencyCode.add(DAcurrency);

                            DAcodeContext DAcontext = new DAcodeContext();
                            DAcontext.setValue(departureAirport.getCodeContext());
                            dAcodeContext.add(DAcontext);

                            DAlanguage DAlanguage = new DAlanguage();
                            DAlanguage.setValue(departureAirport.getLanguage());
                            dAlanguage.add(DAlanguage);

                            DAlocationCode DAlocationCode = new DAlocationCode();
                            DAlocationCode.setValue(departureAirport.getLocationCode());
                            dAlocationCode.add(DAlocationCode);

                            DAlocationName DAlocationName = new DAlocationName();
                            DAlocationName.setValue(departureAirport.getLocationName());
                            dAlocationName.add(DAlocationName);

                            DAdateTime DAdateTime = new DAdateTime();
                            // The full departure date-time string is passed through unchanged. The
                            // same string is split into its date and time parts just below for the
                            // details object.
                            DAdateTime.setValue(flightSegment.getDepartureDateTime());
                            dAdateTime.add(DAdateTime);

                            //Departure details for sendDetails
                            DeptDate DeptDate = new DeptDate();
                            // Splitting on "T" breaks a value shaped as a date, the letter T, then
                            // a time into two pieces. Index 0 is the date part and index 1 the
                            // time part. A string with no "T" gives a one-element array, and index
                            // 1 then throws ArrayIndexOutOfBoundsException.
                            DeptDate.setValue(flightSegment.getDepartureDateTime().split("T")[0]);
                            deptDate.add(DeptDate);

                            DeptTime DeptTime = new DeptTime();
                            // Takes everything after the first "T" as the time. If the time itself
                            // contained another "T" it would be cut at that point, because split
                            // returns every piece.
                            DeptTime.setValue(flightSegment.getDepartureDateTime().split("T")[1]);
                            deptTime.add(DeptTime);

                            DeptCountryCode DeptCountryCode = new DeptCountryCode();
                            // Same country and location sources as the request's departure fields
                            // above, copied again into the details object's own wrapper types.
                            DeptCountryCode.setValue(departureAirport.getCityInfo().getCountry().getLocationCode());
                            deptCountryCode.add(DeptCountryCode);

                            DeptLocationName DeptLocationName = new DeptLocationName();
                            DeptLocationName.setValue(departureAirport.getLocationName());
                            deptLocationName.add(DeptLocationName);

                            DeptLocationCode DeptLocationCode = new DeptLocationCode();
                            DeptLocationCode.setValue(departureAirport.getLocationCode());
                            deptLocationCode.add(DeptLocationCode);

                            DeptCountryName DeptCountryName = new DeptCountryName();
                            DeptCountryName.setValue(departureAirport.getCityInfo().getCountry().getLocationName());
                            deptCountryName.add(DeptCountryName);

                            //Arrival details for sendDetails
                            ArivDate ArivDate = new ArivDate();
                            // Same split rule as for departure, applied to the arrival date-time:
                            // date before the "T", time after it.
                            ArivDate.setValue(flightSegment.getArrivalDateTime().split("T")[0]);
                            arivDate.add(ArivDate);

                            ArivTime ArivTime = new ArivTime();
                            ArivTime.setValue(flightSegment.getArrivalDateTime().split("T")[1]);
                            arivTime.add(ArivTime);

                            ArivCountryCode ArivCountryCode = new ArivCountryCode();
                            ArivCountryCode.setValue(arrivalAirport.getCityInfo().getCountry().getLocationCode());
                            arivCountryCode.add(ArivCountryCode);

                            ArivLocationName ArivLocationName = new ArivLocationName();
                            ArivLocationName.setValue(arrivalAirport.getLocationName());
                            arivLocationName.add(ArivLocationName);

                            ArivLocationCode ArivLocationCode = new ArivLocationCode();
                            ArivLocationCode.setValue(arrivalAirport.getLocationCode());
                            arivLocationCode.add(ArivLocationCode);

                            ArivCountryName ArivCountryName = new ArivCountryName();
                            ArivCountryName.setValue(arrivalAirport.getCityInfo().getCountry().getLocationName());
                            arivCountryName.add(ArivCountryName);

                            //BC
                            Cabin Cabin = new Cabin();
                            // The same cabin value goes into two lists: Cabin for the request and
                            // CabinType for the details object.
                            Cabin.setValue(bookingClassList.getCabin());
                            cabin.add(Cabin);

                            CabinType CabinType = new CabinType();
                            // The details object's cabin type is the booking class cabin, not the
                            // fare info's cabin class code read below.
                            CabinType.setValue(bookingClassList.getCabin());
                            cabinType.add(CabinType);

                            ResBookDesigCode ResBookDesigCode = new ResBookDesigCode();
                            ResBookDesigCode.setValue(bookingClassList.getResBookDesigCode());
                            resBookDesigCode.add(ResBookDesigCode);

                            ResBookDesigQuantity ResBookDesigQuantity = new ResBookDesigQuantity();
                            ResBookDesigQuantity.setValue(bookingClassList.getResBookDesigQuantity());
                            resBookDesigQuantity.add(ResBookDesigQuantity);

                            //FI
                            CabinClassCode CabinClassCode = new CabinClassCode();
                            // Fare values come from the fare component's fare info for segment x,
                            // while the booking code and seat count above come from the segment's
                            // booking class. Both are read for the same segment index.
                            CabinClassCode.setValue(fareInfoList.getCabinClassCode());
                            cabinClassCode.add(CabinClassCode);

                            FareGroupName FareGroupName = new FareGroupName();
                            FareGroupName.setValue(fareInfoList.getFareGroupName());
                            fareGroupName.add(FareGroupName);

                            FareReferenceCode FareReferenceCode = new FareReferenceCode();
                            FareReferenceCode.setValue(fareInfoList.getFareReferenceCode());
                            fareReferenceCode.add(FareReferenceCode);

                            FareReferenceID FareReferenceID = new FareReferenceID();
                            FareReferenceID.setValue(fareInfoList.getFareReferenceID());
                            fareReferenceID.add(FareReferenceID);

                            FareReferenceName FareReferenceName = new FareReferenceName();
                            FareReferenceName.setValue(fareInfoList.getFareReferenceName());
                            fareReferenceName.add(FareReferenceName);

                            // Sequence value as reported by the fare info. The loop does not
                            // compare it with x; list order alone ties each entry to its segment.
                            FlightSegmentSequence FlightSegmentSequence = new FlightSegmentSequence();
                            FlightSegmentSequence.setValue(fareInfoList.getFlightSegmentSequence());
                            flightSegmentSequence.add(FlightSegmentSequence);

                            //FS
                            AirEquipType AirEquipType = new AirEquipType();
                            // The equipment object must be non-null for every segment, or both
                            // equipment reads throw.
                            AirEquipType.setValue(flightSegment.getEquipment().getAirEquipType());
                            airEquipType.add(AirEquipType);

                            ChangeofGauge ChangeofGauge = new ChangeofGauge();
                            ChangeofGauge.setValue(flightSegment.getEquipment().getChangeofGauge());
                            changeofGauge.add(ChangeofGauge);

                            StopQuantity StopQuantity = new StopQuantity();
                            StopQuantity.setValue(flightSegment.getStopQuantity());
                            stopQuantity.add(StopQuantity);

                            AirlineCode AirlineCode = new AirlineCode();
                            AirlineCode.setValue(flightSegment.getAirline().getCode());
                            airlineCode.add(AirlineCode);

                            // The airline code is copied twice, once for the request and once for
                            // the details object, just as the flight number is below.
                            AirlineCodeSD AirlineCodeSD = new AirlineCodeSD();
                            AirlineCodeSD.setValue(flightSegment.getAirline().getCode());
                            airlineCodeSD.add(AirlineCodeSD);

                            Distance Distance = new Distance();
                            Distance.setValue(flightSegment.getDistance());
                            distance.add(Distance);

                            Codeshare Codeshare = new Codeshare();
                            Codeshare.setValue(flightSegment.getCodeshare());
                            codeShare.add(Codeshare);

                            FlightNumber FlightNumber = new FlightNumber();
                            FlightNumber.setValue(flightSegment.getFlightNumber());
                            flightNumber.add(FlightNumber);

                            // Second copy of the flight number, for the details object's flight
                            // number list.
                            FlightNo FlightNo = new FlightNo();
                            FlightNo.setValue(flightSegment.getFlightNumber());
                            flightNo.add(FlightNo);

                            FlownMileageQty FlownMileageQty = new FlownMileageQty();
                            FlownMileageQty.setValue(flightSegment.getFlownMileageQty());
                            flownMileageQty.add(FlownMileageQty);

                            JourneyDuration JourneyDuration = new JourneyDuration();
                            JourneyDuration.setValue(flightSegment.getJourneyDuration());
                            journeyDuration.add(JourneyDuration);

                            //For SD not Use
                            OnTimeRate OnTimeRate = new OnTimeRate();
                            // Here and in the next two blocks, the values go only into the
                            // request's lists. None of them is passed to the details object.
                            OnTimeRate.setValue(flightSegment.getOnTimeRate());
                            onTimeRate.add(OnTimeRate);

                            //For SD not Use
                            SecureFlightDataRequired SecureFlightDataReq = new SecureFlightDataRequired();
                            SecureFlightDataReq.setValue(flightSegment.getSecureFlightDataRequired());
                            secureFlightDataRequired.add(SecureFlightDataReq);

                            //For SD not Use
                            TicketType TicketType = new TicketType();
                            TicketType.setValue(flightSegment.getTicketType());
                            ticketType.add(TicketType);

                        }

                        //Arrival airport
                        cb.setAAcitylocationCode(aAcitylocationCode);
                        // Each list is handed over as a whole after the loop, so the request's
                        // lists all share the same per-segment length. The lists are created anew
                        // on every tap, so two taps never share list instances.
                        cb.setAAcitylocationName(aAcitylocationName);
                        cb.setAAcitylocationNameLanguage(aAcitylocationNameLanguage);
                        cb.setAAcountrylocationCode(aAcountrylocationCode);
                        cb.setAAcountrylocationName(aAcountrylocationName);
                        cb.setAAcountrylocationNameLanguage(aAcountrylocationNameLanguage);
                        cb.setAAcurrencyCode(aAcurrencyCode);
                        cb.setAAcodeContext(aAcodeContext);
                        cb.setAAlocationName(aAlocationName);
                        cb.setAAlocationCode(aAlocationCode);
                        cb.setAAlanguage(aAlanguage);
                        cb.setAAdateTime(aAdateTime);

                        //DEP
                        cb.setDAcitylocationCode(dAcitylocationCode);
                        cb.setDAcitylocationName(dAcitylocationName);
                        cb.setDAcitylocationNameLanguage(dAcitylocationNameLanguage);
                        cb.setDAcountrylocationCode(dAcountrylocationCode);
                        cb.setDAcountrylocationName(dAcountrylocationName);
                        cb.setDAcountrylocationNameLanguage(dAcountrylocationNameLanguage);
                        cb.setDAcurrencyCode(dAcurrencyCode);
                        cb.setDAcodeContext(dAcodeContext);
                        cb.setDAlocationName(dAlocationName);
                        cb.setDAlocationCode(dAlocationCode);
                        cb.setDAlanguage(dAlanguage);
                        cb.setDAdateTime(dAdateTime);

                        // Booking class, fare and segment lists follow the same
                        // one-entry-per-segment order as the airport lists above.
                        cb.setCabin(cabin);
                        cb.setResBookDesigCode(resBookDesigCode);
                        cb.setResBookDesigQuantity(resBookDesigQuantity);
                        cb.setCabinClassCode(cabinClassCode);
                        cb.setFareGroupName(fareGroupName);
                        cb.setFareReferenceCode(fareReferenceCode);
                        cb.setFareReferenceID(fareReferenceID);
                        cb.setFareReferenceName(fareReferenceName);
                        cb.setFlightSegmentSequence(flightSegmentSequence);
                        cb.setAirEquipType(airEquipType);
                        cb.setChangeofGauge(changeofGauge);
                        cb.setStopQuantity(stopQuantity);
                        cb.setAirlineCode(airlineCode);
                        cb.setDistance(distance);
                        cb.setCodeshare(codeShare);
                        cb.setFlightNumber(flightNumber);
                        cb.setFlownMileageQty(flownMileageQty);
                        cb.setJourneyDuration(journeyDuration);
                        cb.setOnTimeRate(onTimeRate);
                        cb.setSecureFlightDataRequired(secureFlightDataRequired);
                        cb.setTicketType(ticketType);

                        // Currency and amount are taken from the fare component's total for this
                        // row. The value stays the raw string from the response, unlike the
                        // rounded figure shown in the row.
                        cb.setCurrencyCode(fareComponentGroup.getFareComponentList().get(getAdapterPosition()).getPricingOverview().getTotalAmount().getCurrency().getCode());
                        cb.setCurrencyValue(fareComponentGroup.getFareComponentList().get(getAdapterPosition()).getPricingOverview().getTotalAmount().getValue());

                        //For Sending Data
                        send.setFlightNo(flightNo);
                        // The details object receives the airline code copy, and the same
                        // journeyDuration list instance that was set on the request. Both objects
                        // therefore point to one list until they are serialized into the intent.
                        send.setAirlineCode(airlineCodeSD);
                        send.setJourneyDuration(journeyDuration);
                        send.setCabinType(cabinType);
                        send.setDeptDate(deptDate);
                        send.setDeptTime(deptTime);
                        send.setDeptLocationCode(deptLocationCode);
                        send.setDeptLocationName(deptLocationName);
                        send.setDeptCountryCode(deptCountryCode);
                        send.setDeptCountryName(deptCountryName);
                        send.setArivDate(arivDate);
                        send.setArivTime(arivTime);
                        send.setArivLocationCode(arivLocationCode);
                        send.setArivLocationName(arivLocationName);
                        send.setArivCountryCode(arivCountryCode);
                        send.setArivCountryName(arivCountryName);

                        // Explicit intent for the details screen. The search values are forwarded
                        // under the same keys they were read from, so a missing extra arrives as
                        // null, or as 0 for usdValue.
                        Intent intent1 = new Intent(context, FlightDetailsActivity.class);
                        // getStringExtra returns null for an absent key, and putExtra stores that
                        // null under the key, so the details screen sees the key with no value.
                        intent1.putExtra("FlightCode", intent.getStringExtra("FlightCode"));
                        intent1.putExtra("OriginCity", intent.getStringExtra("OriginCity"));
                        intent1.putExtra("DestinationCity", intent.getStringExtra("DestinationCity"));
                        intent1.putExtra("DepartureDate", intent.getStringExtra("DepartureDate"));
                        intent1.putExtra("ArrivalDate", intent.getStringExtra("ArrivalDate"));
                        intent1.putExtra("Duration", intent.getStringExtra("Duration"));
                        intent1.putExtra("OriginAirport", intent.getStringExtra("OriginAirport"));
                        intent1.putExtra("ArrivalAirport", intent.getStringExtra("ArrivalAirport"));
                        // Passes the traveller list through as a string ArrayList, as read from
                        // the incoming intent.
                        intent1.putExtra("travellersList", intent.getStringArrayListExtra("travellersList"));
                        // Both objects go into the intent by value. They must be of a type
                        // putExtra accepts, and the receiving screen gets copies rather than these
                        // instances.
                        intent1.putExtra("cb", cb);
                        intent1.putExtra("send", send);
                        // The pricing breakdown is sent as raw strings from the chosen fare
                        // component's pricing overview: total, base fare, discount, other fee,
                        // penalty, service charge, surcharge and tax. Any of these totals being
                        // null throws before the activity starts.
                        intent1.putExtra("Amount", fareComponentGroup.getFareComponentList().get(getAdapterPosition()).getPricingOverview().getTotalAmount().getValue());
                        intent1.putExtra("BaseFare", fareComponentGroup.getFareComponentList().get(getAdapterPosition()).getPricingOverview().getTotalBaseFare().getValue());
                        intent1.putExtra("Discount", fareComponentGroup.getFareComponentList().get(getAdapterPosition()).getPricingOverview().getTotalDiscount().getValue());
                        intent1.putExtra("OtherFee", fareComponentGroup.getFareComponentList().get(getAdapterPosition()).getPricingOverview().getTotalOtherFee().getValue());
                        intent1.putExtra("Penalty", fareComponentGroup.getFareComponentList().get(getAdapterPosition()).getPricingOverview().getTotalPenalty().getValue());
                        intent1.putExtra("ServiceCharge", fareComponentGroup.getFareComponentList().get(getAdapterPosition()).getPricingOverview().getTotalServiceCharge().getValue());
                        intent1.putExtra("Surcharge", fareComponentGroup.getFareComponentList().get(getAdapterPosition()).getPricingOverview().getTotalSurcharge().getValue());
                        intent1.putExtra("Tax", fareComponentGroup.getFareComponentList().get(getAdapterPosition()).getPricingOverview().getTotalTax().getValue());
                        // Forwards the USD rate as a double, with 0 substituted when the incoming
                        // intent has no usdValue extra.
                        intent1.putExtra("usdValue", intent.getDoubleExtra("usdValue", 0));
                        // Started from the adapter's context. The adapter keeps no handle to the
                        // new screen and gets nothing back from it.
                        context.startActivity(intent1);

                    }
                }
            });

        }
    }
}
