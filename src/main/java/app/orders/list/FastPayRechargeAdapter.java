/*
 * Shows mobile recharge records as RecyclerView rows, supports searching them by transaction id,
 * and opens TransactionDetails when a row is tapped. The constructor points the full list and the
 * displayed list at the same object. getItemCount and onBindViewHolder read only the displayed
 * list. The Filter from getFilter builds a result from the full list in performFiltering.
 * publishResults then swaps that result in and redraws every row. The click listener set in
 * onBindViewHolder captures the bound record, so the details screen gets that record's values.
 */
package app.orders.list;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.user.FastPayRecord;
import com.oblalia.fastpayaf.Activities.TransactionDetails;
import com.oblalia.fastpayaf.R;

import java.util.ArrayList;

public class FastPayRechargeAdapter extends RecyclerView.Adapter<FastPayRechargeAdapter.FastPayRechargeHolder> implements Filterable {

    public Context context;
    /**
     * Full record list; each search scans it from scratch.
     */
    public ArrayList<FastPayRecord> payloads;
    /**
     * Records currently shown; replaced each time a filter result is published.
     */
    public ArrayList<FastPayRecord> filteredPayloads;

    public FastPayRechargeAdapter(Context context, ArrayList<FastPayRecord> payloads) {
        this.context = context;
        this.payloads = payloads;
        filteredPayloads = payloads;
    }

    @Override
    public FastPayRechargeHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fastpay_cell, viewGroup, false);

        return new FastPayRechargeHolder(view);
    }

    @Override
    public void onBindViewHolder(FastPayRechargeHolder holder, final int position) {

        // Final so the click listener below can capture this exact record.
        final FastPayRecord payload = filteredPayloads.get(position);

        // The type label is the same fixed text for every record.
        holder.typeView.setText("Mobile Recharge");
        holder.orderIdView.setText("Fast Pay Order "+payload.getTransactionId());
        holder.amountView.setText(payload.getAmount());
        holder.dateTimeView.setText(payload.getDate()+" "+payload.getTime());
        // Status "0" shows the failed icon and label, "1" completed and "2" pending; each branch
        // sets both icon and text.
        if(payload.getStatus().equals("0")){

            holder.statusIconView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_cancel));
            holder.statusView.setText("Failed");
        }else if(payload.getStatus().equals("1")){

            holder.statusIconView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_complete));
            holder.statusView.setText("Completed");
        }else if(payload.getStatus().equals("2")){

            holder.statusIconView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pending));
            holder.statusView.setText("Pending");
        }

        // Rebinding a recycled holder replaces this listener, so a tap always uses the record
        // bound last.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, TransactionDetails.class);
                intent.putExtra("TransId",payload.getTransactionId());
                intent.putExtra("amount",payload.getAmount());
                intent.putExtra("MobileNumber",payload.getMobileNumber());
                // The operator value is sent both as the transaction type and as the operator.
                intent.putExtra("TransactionType",payload.getOperator());
                intent.putExtra("Operator",payload.getOperator());
                intent.putExtra("time",payload.getDate()+" "+payload.getTime());
                // Fixed type code passed to the details screen for every recharge row.
                intent.putExtra("type","INTRECH");
                // The status extra follows the same code mapping as the row; a code other than
                // "0", "1" or "2" adds no status extra.
                if(payload.getStatus().equals("0")){
                    intent.putExtra("status","Failed");
                }else if(payload.getStatus().equals("1")){
                    intent.putExtra("status","Completed");
                }else if(payload.getStatus().equals("2")){
                    intent.putExtra("status","Pending");
                }
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return filteredPayloads.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {

                // Runs on Filter's background thread, so it only builds a list and touches no
                // views.
                String charString = charSequence.toString();
                ArrayList<FastPayRecord> result;

                // An empty query returns the full list object itself, restoring every row.
                if (charString.isEmpty()) {

                    result = payloads;
                } else {

                    ArrayList<FastPayRecord> filteredList = new ArrayList<>();

                    Log.d("charString", charSequence.toString());

                    for (FastPayRecord row : payloads) {

                        // match on the transaction id
                        if (row.getTransactionId().toLowerCase().contains(charString.toLowerCase())) {
                            // Matching lowercases both sides, so query "tx1" matches transaction
                            // id "ATX15".
                            filteredList.add(row);
                            Log.d("Row", row.getTransactionId().toLowerCase());
                        }
                    }

                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread; the list is swapped before the refresh so counts and
                // binds see the new rows.
                filteredPayloads = (ArrayList<FastPayRecord>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Looks up each row view once per inflated cell so binding only assigns values.
     */
    public class FastPayRechargeHolder extends RecyclerView.ViewHolder {

        public TextView orderIdView;
        public TextView amountView;
        public TextView dateTimeView;
        public TextView typeView;
        public ImageView statusIconView;
        public TextView statusView;

        public FastPayRechargeHolder(View itemView) {
            super(itemView);
            typeView = itemView.findViewById(R.id.transactionTypeTv);
            amountView = itemView.findViewById(R.id.amountTv);
            orderIdView = itemView.findViewById(R.id.orderIdTv);
            dateTimeView = itemView.findViewById(R.id.dateTimeTv);
            statusIconView = itemView.findViewById(R.id.statusIv);
            statusView = itemView.findViewById(R.id.statusTv);
        }
    }
}
