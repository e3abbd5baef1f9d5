/*
 * Shows agent top-up payloads as RecyclerView rows and lets a search narrow them by bill number.
 * The constructor points the full list and the displayed list at the same object. getItemCount and
 * onBindViewHolder read only the displayed list. The Filter from getFilter builds a result from
 * the full list in performFiltering. publishResults then installs that result as the displayed
 * list and redraws every row.
 */
package app.fastpay.list;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblalia.fastpayaf.R;
import com.oblalia.fastpayaf.network.model.KamAgent.Payload;

import java.util.ArrayList;
import java.util.List;
import androidx.appcompat.content.res.AppCompatResources;

public class FastPayAdapter extends RecyclerView.Adapter<FastPayAdapter.FastPayHolder> implements Filterable {

    public Context context;
    /**
     * Full unfiltered list; every search scans this list, so an earlier query never narrows a
     * later one.
     */
    public List<Payload> payloads;

    /**
     * List the RecyclerView actually shows; it is replaced whenever a filter result is published.
     */
    public List<Payload> filteredPayloads;

    public FastPayAdapter(Context context, List<Payload> payloads) {
        this.context = context;
        this.payloads = payloads;
        filteredPayloads = payloads;
    }

    @Override
    public FastPayHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fastpay_cell, viewGroup, false);

        return new FastPayHolder(view);
    }

    @Override
    public void onBindViewHolder(FastPayHolder holder, int position) {

        // Position indexes the filtered list, not the full one, so after a search row 0 is the
        // first match.
        Payload payload = filteredPayloads.get(position);

        holder.orderIdView.setText("Bill No. " + payload.getBillNo());
        // Amount and currency type are joined with a single space, both shown exactly as the
        // payload holds them.
        holder.amountView.setText(payload.getAmout() + " " + payload.getCurrencyType());
        holder.transactionTypeView.setText("Agent Topup - " + payload.getKamAgentId());
        holder.dateTimeView.setText(payload.getTransactionDate() + " " + payload.getTransactionTime());
        // Status "0" maps to the failed icon and label, "1" to completed and "2" to pending; each
        // branch sets both the icon and the text.
        if (payload.getStatus().equals("0")) {
            holder.statusIconView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_cancel));
            holder.statusView.setText("Failed");
        } else if (payload.getStatus().equals("1")) {
            holder.statusIconView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_complete));
            holder.statusView.setText("Completed");
        } else if (payload.getStatus().equals("2")) {
            holder.statusIconView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_pending));
            holder.statusView.setText("Pending");
        }
        // The operator image is the same plane drawable for every row, whatever the payload holds.
        holder.operatorImageView.setImageResource(R.drawable.ic_plane);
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

                // Filter runs performFiltering on a background thread, so this method only builds
                // a list and touches no views.
                String charString = charSequence.toString();

                List<Payload> result;

                // An empty query yields the full list object itself, so clearing the search
                // restores every row.
                if (charString.isEmpty()) {

                    result = payloads;
                } else {

                    ArrayList<Payload> filteredList = new ArrayList<>();

                    Log.d("charString", charSequence.toString());

                    for (Payload row : payloads) {

                        // match on the bill number
                        if (row.getBillNo().toLowerCase().contains(charString.toLowerCase())) {
                            // Both sides are lowercased before the substring test, so query "ab"
                            // matches bill number "XAB9".
                            filteredList.add(row);
                            Log.d("Row", row.getBillNo().toLowerCase());
                        }
                    }

                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                // The result carries the chosen list; publishResults installs it as filteredPayloads.
                filterResults.values = result;
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // publishResults runs on the UI thread; the list is swapped first so the full
                // refresh that follows counts and binds the new list.
                filteredPayloads = (ArrayList<Payload>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Caches the row's view lookups once per inflated cell, so binding only sets values.
     */
    public class FastPayHolder extends RecyclerView.ViewHolder {

        public TextView orderIdView;
        public TextView amountView;
        public TextView dateTimeView;
        public TextView transactionTypeView;
        public ImageView statusIconView;
        public TextView statusView;
        public ImageView operatorImageView;

        public FastPayHolder(View itemView) {
            super(itemView);
            transactionTypeView = itemView.findViewById(R.id.transactionTypeTv);
            amountView = itemView.findViewById(R.id.amountTv);
            orderIdView = itemView.findViewById(R.id.orderIdTv);
            dateTimeView = itemView.findViewById(R.id.dateTimeTv);
            statusIconView = itemView.findViewById(R.id.statusIv);
            statusView = itemView.findViewById(R.id.statusTv);
            operatorImageView = itemView.findViewById(R.id.operatortransimg);
        }
    }
}
