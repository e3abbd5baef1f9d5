/*
 * Shows a list of Upay payments as rows and opens TransactionDetails with the chosen record when a
 * row is tapped. onCreateViewHolder inflates cell_upay_trans, the holder finds its six views once,
 * and onBindViewHolder fills them from the Datum at that position. The row's status comes from
 * both the status code and the result description. The click handler repeats that decision in a
 * coarser form for the "status" extra. The context and the list arrive through the constructor and
 * are read on every bind.
 */
package app.orders.list;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblalia.fastpayaf.Activities.TransactionDetails;
import com.oblalia.fastpayaf.R;
import com.oblalia.fastpayaf.network.model.UPAYHistoryRes.Datum;

import java.util.ArrayList;

public class UpayTransactionAdapter
        extends RecyclerView.Adapter<UpayTransactionAdapter.UpayTransactionViewHolder> {

    public Context context;
    /**
     * Kept by reference; rows read it on each bind, so caller changes show only after this adapter
     * is notified.
     */
    public ArrayList<Datum> datums;

    public UpayTransactionAdapter(Context context, ArrayList<Datum> datums) {
        this.context = context;
        this.datums = datums;
    }

    @Override
    public int getItemCount() {
        return datums.size();
    }

    @Override
    public void onBindViewHolder(UpayTransactionViewHolder holder, int position) {
        // Final so the click listener can capture this record.
        final Datum datum = datums.get(position);
        holder.transactionType.setText(datum.getServiceName());
        // The row shows getId(), while the details screen receives getFpId() as "TransId", so the
        // two screens can show different identifiers for one payment.
        holder.orderId.setText(datum.getId());
        holder.amount.setText(datum.getPaidAmountAfn());
        // Date and time are joined with one space, the same text that is sent as "time".
        holder.dateTime.setText(datum.getCreateDate() + " " + datum.getCreateTime());

        // Status "1" is split by the result description into processing and successful
        if (datum.getStatus().equals("0")) {
            // The description is matched by exact, case-sensitive text. A status "1" with any
            // other description, or any other status, clears the icon and text.
            holder.statusIcon.setImageDrawable(
                    context.getResources().getDrawable(R.drawable.ic_cancel));
            holder.statusText.setText("Failed");
        } else if (datum.getStatus().equals("1") && datum.getResultDescription().equals("Payment in process")) {
            holder.statusIcon.setImageDrawable(
                    context.getResources().getDrawable(R.drawable.ic_pending));
            holder.statusText.setText("Processing");
        }
        else if(datum.getStatus().equals("1") && datum.getResultDescription().equals("Successful")){
            holder.statusIcon.setImageDrawable(
                    context.getResources().getDrawable(R.drawable.ic_complete));
            holder.statusText.setText("Success");
        } else {
            // Holders are recycled, so without this a row with an unmatched status would keep the
            // icon and label of the item it showed before.
            holder.statusIcon.setImageDrawable(null);
            holder.statusText.setText("");
        }


        // A new listener is set on every bind, so a recycled row opens its latest item. The amount
        // gets " AFN" added, e.g. "120" becomes "120 AFN". Both "MobileNumber" and "Operator"
        // carry the service name, and "Plan" is an empty string. Status "1" gives
        // "Pending" for a payment in process, as the row shows, and "Completed" otherwise.
        holder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Worked cases: status "1" with "Successful" shows "Success" and sends
                        // "Completed". Status "1" with any other description leaves the row blank
                        // but still sends "Completed". Status "0" sends "Failed", and so does
                        // status "3", which the row leaves blank.
                        context.startActivity(
                                new Intent(context, TransactionDetails.class)
                                        .putExtra("TransId", datum.getFpId())
                                        .putExtra("amount", datum.getPaidAmountAfn() + " AFN")
                                        .putExtra("MobileNumber", datum.getServiceName())
                                        .putExtra("TransactionType", "Upay")
                                        .putExtra("Operator", datum.getServiceName())
                                        .putExtra("Plan", "")
                                        .putExtra(
                                                "time",
                                                datum.getCreateDate() + " " + datum.getCreateTime())
                                        .putExtra("type", "Dish")
                                        .putExtra(
                                                "status", datum.getStatus().equals("1") ? (datum.getResultDescription().equals("Payment in process") ? "Pending" : "Completed") : "Failed"));
                    }
                });
    }

    @Override
    public UpayTransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false; RecyclerView attaches the row itself, while the parent
        // supplies layout params.
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cell_upay_trans, parent, false);
        return new UpayTransactionViewHolder(view);
    }

    /**
     * Uses the same six view ids as the dish row holder, looked up once per inflated cell and
     * reused on every rebind.
     */
    public class UpayTransactionViewHolder  extends RecyclerView.ViewHolder{
        public TextView transactionType;
        public TextView orderId;
        public TextView amount;
        public TextView dateTime;
        public ImageView statusIcon;
        public TextView statusText;

        public UpayTransactionViewHolder(View cell) {
            super(cell);
            transactionType = cell.findViewById(R.id.transactionTypeTv);
            amount = cell.findViewById(R.id.amountTv);
            orderId = cell.findViewById(R.id.orderIdTv);
            dateTime = cell.findViewById(R.id.dateTimeTv);
            statusIcon = cell.findViewById(R.id.statusIv);
            statusText = cell.findViewById(R.id.statusTv);
        }
    }
}
