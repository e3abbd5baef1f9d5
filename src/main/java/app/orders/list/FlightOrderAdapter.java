/*
 * Lists flight bookings from the first entry of a details response and reports row taps to the
 * hosting context. The constructor casts the context to FlightOrderListener, so that context must
 * implement the interface. Binding reads the booking at the row's position. It converts the paid
 * amount to AFN, summarises the route and marks cancelled bookings. A tap looks up the booking at
 * the holder's current adapter position and passes it, with that position, to the listener.
 */
package app.orders.list;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblalia.fastpayaf.R;
import com.oblalia.fastpayaf.network.model.MyOrders.Response.GetDetailsRes;
import com.oblalia.fastpayaf.network.model.MyOrders.Response.Payload;

public class FlightOrderAdapter extends RecyclerView.Adapter<FlightOrderAdapter.FlightOrderHolder> {

    public GetDetailsRes detailsResponse;
    public Context context;
    /**
     * Set from the context in the constructor; receives every row tap.
     */
    public FlightOrderListener listener;

    /**
     * Implemented by the hosting screen to learn which booking was tapped and at what index.
     */
    public interface FlightOrderListener {
        void onOrderSelected(Payload payload, int index);
    }

    public FlightOrderAdapter(Context context, GetDetailsRes detailsResponse) {
        this.context = context;
        this.detailsResponse = detailsResponse;
        setHasStableIds(true);
        // Throws ClassCastException at construction if the context does not implement
        // FlightOrderListener.
        listener = (FlightOrderListener) context;
    }

    @Override
    public FlightOrderHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_my_flight_order, viewGroup, false);

        return new FlightOrderHolder(view);
    }

    // Every row reports the item count as its view type.
    @Override
    public int getItemViewType(int position) {
        // All rows share this one value, and onCreateViewHolder ignores viewType, so every row
        // uses the same layout.
        return getItemCount();
    }

    @Override
    public int getItemCount() {
        return detailsResponse.getGetDetails().get(0).getPayload().size();
    }

    @Override
    public void onBindViewHolder(FlightOrderHolder holder, int position) {

        Payload payload = detailsResponse.getGetDetails().get(0).getPayload().get(position);

        holder.pnrView.setText("PNR No. " + payload.getPnrId());
        holder.dateView.setText(payload.getBookingCreatedDate() + ", " + payload.getBookingCreatedTime());
        // Both strings are parsed as doubles, so a non-numeric value throws NumberFormatException;
        // for example, 100 times a rate of 70.5 gives 7050.0.
        Double amount = Double.parseDouble(payload.getPaymentCurrencyValue()) * Double.parseDouble(payload.getUsd_to_afn_current_value());
        // Rounds to two decimals: 1234.567 becomes 123456.7, rounds to 123457, then 1234.57.
        holder.amountView.setText("AFN " + Math.round(amount * 100.0) / 100.0);

        // A comma marks a multi-leg trip, so the first departure, the last arrival and the first
        // departure time are shown: "KBL,DXB" to "DXB,IST" reads "KBL to IST".
        if (payload.getDeptLocationName().contains(",")) {
            String[] depArr = payload.getDeptLocationName().split(",");
            String[] arrArr = payload.getArivLocationName().split(",");
            String[] timeArr = payload.getDeptTime().split(",");

            Log.d("depArr[]", depArr[0]);

            holder.detailsView.setText(payload.getContactPerName() + " " + payload.getContactPerSurname()
                    + ", " + depArr[0] + " to " + arrArr[arrArr.length - 1] + ", " + timeArr[0].substring(0, 5));
        } else {
            // substring(0, 5) keeps the first five characters of the time and needs at least five
            // to be present.
            holder.detailsView.setText(payload.getContactPerName() + " " + payload.getContactPerSurname()
                    + ", " + payload.getDeptLocationName() + " to " + payload.getArivLocationName() + ", " + payload.getDeptTime().substring(0, 5));
        }

        // Only the exact code "CEN" counts as cancelled; anything else shows as confirmed.
        if (!payload.getCancellationStatus().equals("CEN")) {
            holder.statusView.setText("Booking Confirmed");

        } else {
            holder.statusView.setText("Booking Cancelled");
            holder.statusView.setTextColor(context.getResources().getColor(R.color.google_red));
        }
    }

    public class FlightOrderHolder extends RecyclerView.ViewHolder {

        public TextView pnrView;
        public TextView amountView;
        public TextView dateView;
        public TextView statusView;
        public TextView detailsView;

        public FlightOrderHolder(View itemView) {
            super(itemView);
            pnrView = itemView.findViewById(R.id.pnrNumTv);
            amountView = itemView.findViewById(R.id.amountTv);
            dateView = itemView.findViewById(R.id.dateTv);
            statusView = itemView.findViewById(R.id.statusTv);
            detailsView = itemView.findViewById(R.id.detailsTv);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is read at tap time, so it reflects where the row sits now rather
                    // than where it was first bound.
                    Payload payload = detailsResponse.getGetDetails().get(0).getPayload().get(FlightOrderHolder.this.getAdapterPosition());
                    listener.onOrderSelected(payload, FlightOrderHolder.this.getAdapterPosition());
                }
            });
        }
    }
}
