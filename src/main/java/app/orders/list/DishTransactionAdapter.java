/*
 * Shows a list of dish bill payments as rows and opens a details screen when a row is tapped.
 * onCreateViewHolder inflates cell_dish_trans, and DishViewHolder finds its six views once per
 * cell. onBindViewHolder then fills those views from the Datum at the given position and maps its
 * status code to an icon and a label. The click listener copies the same record into String extras
 * of an Intent for TransactionDetails, so that screen learns about the payment only through these
 * extras. The context and the list come in through the constructor and are read on every bind.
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
import com.oblalia.fastpayaf.network.model.ScanPayRes.Datum;

import java.util.ArrayList;

public class DishTransactionAdapter extends RecyclerView.Adapter<DishTransactionAdapter.DishViewHolder> {

    /**
     * Loads the status drawables and starts the details activity. The intent sets no new-task
     * flag, so this is expected to be an Activity context.
     */
    public Context context;
    /**
     * Held by reference, not copied. Row count and binding read it live, so changes the caller
     * makes show only after this adapter is notified.
     */
    public ArrayList<Datum> datums;

    public DishTransactionAdapter(
            Context context, ArrayList<Datum> datums) {
        this.context = context;
        this.datums = datums;
    }

    @Override
    public int getItemCount() {
        // One row per list entry, so an empty list shows no rows.
        return datums.size();
    }

    @Override
    public void onBindViewHolder(DishViewHolder holder, int position) {
        // Final so the anonymous click listener below can capture this exact record for the tap.
        final Datum datum = datums.get(position);
        holder.transactionType.setText(datum.getCompanyName());
        holder.orderId.setText(datum.getFastPayBillNo());
        holder.amount.setText(datum.getCompanyBillAmount());
        // Date and time are joined with one space, the same text later sent as the "time" extra.
        holder.dateTime.setText(datum.getCreatedDate() + " " + datum.getCreatedTime());

        // Status codes: "0" failed, "1" completed, "2" pending
        if (datum.getStatus().equals("0")) {
            // equals is called on getStatus(), so a null status throws here. A code outside "0",
            // "1" and "2" sets neither the icon nor the label.
            holder.statusIcon.setImageDrawable(
                    context.getResources().getDrawable(R.drawable.ic_cancel));
            holder.statusText.setText("Failed");
        } else if (datum.getStatus().equals("1")) {
            holder.statusIcon.setImageDrawable(
                    context.getResources().getDrawable(R.drawable.ic_complete));
            holder.statusText.setText("Completed");
        } else if (datum.getStatus().equals("2")) {
            holder.statusIcon.setImageDrawable(
                    context.getResources().getDrawable(R.drawable.ic_pending));
            holder.statusText.setText("Pending");
        }

        // A new listener is set on every bind. It replaces the one left on a recycled row, so a
        // tap opens the item bound last. The amount gets " AFN" added, so "500" becomes "500 AFN".
        // "MobileNumber" carries the company name and "Plan" the company bill number. Only status
        // "1" gives "Completed" and "2" gives "Pending"; every other code gives "Failed".
        holder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each extra is built at tap time from the captured datum, not read back
                        // from the row's views.
                        context.startActivity(
                                new Intent(context, TransactionDetails.class)
                                        .putExtra("TransId", datum.getFastPayBillNo())
                                        .putExtra("amount", datum.getCompanyBillAmount() + " AFN")
                                        .putExtra("MobileNumber", datum.getCompanyName())
                                        .putExtra("TransactionType", "Dish")
                                        .putExtra("Operator", "Oquaab")
                                        .putExtra("Plan", datum.getCompanyBillNo())
                                        .putExtra(
                                                "time",
                                                datum.getCreatedDate() + " " + datum.getCreatedTime())
                                        .putExtra("type", "Dish")
                                        .putExtra(
                                                "status",
                                                datum.getStatus().equals("1")
                                                        ? "Completed"
                                                        : datum.getStatus().equals("2") ? "Pending" : "Failed"));
                    }
                });
    }

    @Override
    public DishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is still passed so the layout params from the XML apply.
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_dish_trans, parent, false);
        return new DishViewHolder(view);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter. Its views are
     * looked up once here and reused on every rebind.
     */
    public class DishViewHolder extends  RecyclerView.ViewHolder{
        public TextView transactionType;
        public TextView orderId;
        public TextView amount;
        public TextView dateTime;
        public ImageView statusIcon;
        public TextView statusText;

        public DishViewHolder(View cell) {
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
