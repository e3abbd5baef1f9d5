/*
 * Renders dish order records as list rows showing the contact, transaction id, paid amount,
 * date-time and a status icon and label, and opens TransactionDetails for a tapped row. Each bind
 * reads one Datum, fills the holder's views and installs a click listener that packs that record's
 * fields into string extras. The stored context is used both to load the status drawables and to
 * start the details activity. The record list is kept by reference, so changes the caller makes
 * show up after the adapter is notified.
 */
package app.adapter.dish;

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
import com.oblalia.fastpayaf.network.model.MyOrders.DishRes.Datum;

import java.util.ArrayList;

public class DishTransactionAdapter extends RecyclerView.Adapter<DishTransactionAdapter.TransactionViewHolder> {
    public Context context;
    public ArrayList<Datum> transactions;

    public class TransactionViewHolder extends RecyclerView.ViewHolder {
        public TextView amount;
        public TextView dateTime;
        public TextView orderId;
        public ImageView statusIcon;
        public TextView statusText;
        public TextView transactionType;

        public TransactionViewHolder(View view) {
            super(view);
            this.transactionType = view.findViewById(R.id.transactionTypeTv);
            this.amount = view.findViewById(R.id.amountTv);
            this.orderId = view.findViewById(R.id.orderIdTv);
            this.dateTime = view.findViewById(R.id.dateTimeTv);
            this.statusIcon = view.findViewById(R.id.statusIv);
            this.statusText = view.findViewById(R.id.statusTv);
        }
    }

    /**
     * Stores the caller's context and list as given; neither is copied or checked for null.
     */
    public DishTransactionAdapter(Context context, ArrayList<Datum> arrayList) {
        this.context = context;
        this.transactions = arrayList;
    }

    @Override
    public int getItemCount() {
        return this.transactions.size();
    }

    @Override
    public void onBindViewHolder(TransactionViewHolder transactionViewHolder, int i) {
        // Held final so the click listener below captures this row's record. The listener is
        // replaced on every bind, so a recycled row always opens the record it now shows.
        final Datum datum = this.transactions.get(i);
        TextView contactText = transactionViewHolder.transactionType;
        contactText.setText(datum.getTvContact());
        TextView orderIdText = transactionViewHolder.orderId;
        orderIdText.setText(datum.getFpTransId());
        TextView amountText = transactionViewHolder.amount;
        amountText.setText(datum.getPaidAmount());
        TextView dateTimeText = transactionViewHolder.dateTime;
        StringBuilder sb = new StringBuilder();
        sb.append(datum.getTransDate());
        sb.append(" ");
        sb.append(datum.getTransTime());
        // Date and time are joined with a single space, the same format the time extra uses below.
        dateTimeText.setText(sb.toString());
        // status codes: "0" failed, "1" completed, "2" pending
        if (datum.getStatus().equals("0")) {
            // A null status throws NullPointerException here. A value other than the three codes
            // leaves the icon and label untouched by this method.
            transactionViewHolder.statusIcon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_cancel));
            transactionViewHolder.statusText.setText("Failed");
        } else if (datum.getStatus().equals("1")) {
            transactionViewHolder.statusIcon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_complete));
            transactionViewHolder.statusText.setText("Completed");
        } else if (datum.getStatus().equals("2")) {
            transactionViewHolder.statusIcon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_pending));
            transactionViewHolder.statusText.setText("Pending");
        }
        transactionViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every extra is a String: the amount gets an " AFN" suffix, TransactionType and
                // type are both fixed to Dish, and Operator is a fixed label rather than a field
                // of the record.
                Intent intent = new Intent(DishTransactionAdapter.this.context, TransactionDetails.class);
                intent.putExtra("TransId", datum.getFpTransId());
                StringBuilder sb = new StringBuilder();
                sb.append(datum.getPaidAmount());
                sb.append(" AFN");
                intent.putExtra("amount", sb.toString());
                intent.putExtra("MobileNumber", datum.getTvContact());
                intent.putExtra("TransactionType", "Dish");
                intent.putExtra("Operator", "Oquaab");
                // Plan reads as name, a dash, then length and unit, so a plan named Gold lasting
                // 30 Days gives "Gold - 30 Days".
                StringBuilder sb2 = new StringBuilder();
                sb2.append(datum.getProductsName());
                sb2.append(" - ");
                sb2.append(datum.getProductUnitLength());
                sb2.append(" ");
                sb2.append(datum.getProductsUnit());
                intent.putExtra("Plan", sb2.toString());
                StringBuilder sb3 = new StringBuilder();
                sb3.append(datum.getTransDate());
                sb3.append(" ");
                sb3.append(datum.getTransTime());
                intent.putExtra("time", sb3.toString());
                intent.putExtra("type", "Dish");
                // Status "1" is passed as Completed and "2" as Pending. "0" and any other value
                // are passed as Failed.
                intent.putExtra("status", datum.getStatus().equals("1") ? "Completed" : datum.getStatus().equals("2") ? "Pending" : "Failed");
                DishTransactionAdapter.this.context.startActivity(intent);
            }
        });
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because RecyclerView adds the row to its parent itself.
        return new TransactionViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_dish_trans, viewGroup, false));
    }
}
