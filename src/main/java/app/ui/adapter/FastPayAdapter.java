/*
 * Shows a searchable list of wallet transactions in a RecyclerView and opens a details screen for
 * the tapped row. The constructor makes the visible list and the full list the same object. The
 * Filter from getFilter builds a narrowed list from items off the UI thread and swaps it into
 * filteredItems; getItemCount and onBindViewHolder read only filteredItems. Binding turns each
 * transaction's type and status codes into labels. The click listener packs the fields that suit
 * that type into Intent extras for TransactionDetails.
 */
package app.ui.adapter;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblalia.fastpayaf.Activities.TransactionDetails;
import com.oblalia.fastpayaf.R;

import java.util.ArrayList;

import app.user.Transaction;
import app.user.UserPrefs;

public class FastPayAdapter extends RecyclerView.Adapter<FastPayAdapter.FastPayHolder> implements Filterable {
    public Context context;
    /**
     * Full, unfiltered list. The filter always searches this one, so a new query starts from every
     * transaction rather than narrowing the previous result.
     */
    public ArrayList<Transaction> items;

    /**
     * Rows actually shown. This starts as the same list object as items and is replaced wholesale
     * by publishResults; positions passed to onBindViewHolder index into it.
     */
    public ArrayList<Transaction> filteredItems;

    public FastPayAdapter(Context context, ArrayList<Transaction> items) {
        this.context = context;
        this.items = items;
        this.filteredItems = items;
    }

    @Override
    public void onBindViewHolder(@NonNull final FastPayHolder holder, int position) {

        // RecyclerView bounds the position by getItemCount, which counts filteredItems, so the
        // lookup must use the same list.
        final Transaction transaction = filteredItems.get(position);

        // Type codes are compared exactly and case-sensitively. Recharge-style rows show the
        // recharge id and the others show the plain transaction id. An unrecognized code is shown
        // as its raw text in the last branch.
        if (transaction.getTransactionType().equals("MobileRecharge")) {
            holder.getTransactionType().setText("Mobile Recharge");
            holder.getOrderIdView().setText("Acme Wallet Order " + transaction.getRechargeTransId());
            holder.getAmountView().setText(transaction.getRechargeAmount() + " " + transaction.getCurrency());

        } else if(transaction.getTransactionType().equals("addWalletAmount")){
            holder.getTransactionType().setText("Wallet Top Up");
            holder.getOrderIdView().setText("Acme Wallet Order " + transaction.getTransId());
            holder.getAmountView().setText(transaction.getAmount() + " " + transaction.getCurrency());
        } else if(transaction.getTransactionType().equals("walletTowallet")){
            holder.getTransactionType().setText("Money Transfer");
            holder.getOrderIdView().setText("Acme Wallet Order " + transaction.getTransId());
            holder.getAmountView().setText(transaction.getAmount() + " " + transaction.getCurrency());
        }else if(transaction.getTransactionType().equals("cashBackRecharge")){
            holder.getOrderIdView().setText("Acme Wallet Order " + transaction.getRechargeTransId());
            holder.getTransactionType().setText("CashBack Redeemed");
            // Cash-back rows show the cash-back amount rather than the recharge amount or the
            // plain amount.
            holder.getAmountView().setText(transaction.getCashBackAmount() + " " + transaction.getCurrency());
        } else {
            holder.getTransactionType().setText(transaction.getTransactionType());
            holder.getOrderIdView().setText("Acme Wallet Order " + transaction.getTransId());
            holder.getAmountView().setText(transaction.getAmount() + " " + transaction.getCurrency());
        }

        // Date and time are joined with a single space, in that order.
        holder.getDateTimeView().setText(transaction.getDate() + " " + transaction.getTime());

        // Status is a string code: "0" is failed, "1" is completed and "2" is pending. The click
        // listener repeats the same mapping for the Intent extra, so a new code has to be added in
        // both places.
        if (transaction.getStatus().equals("0")) {

            holder.getStatusIcon().setImageDrawable(context.getResources().getDrawable(R.drawable.ic_cancel));
            holder.getStatusTv().setText("Failed");

        } else if (transaction.getStatus().equals("1")) {

            holder.getStatusIcon().setImageDrawable(context.getResources().getDrawable(R.drawable.ic_complete));
            holder.getStatusTv().setText("Completed");

        } else if (transaction.getStatus().equals("2")) {

            holder.getStatusIcon().setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pending));
            holder.getStatusTv().setText("Pending");

        }

        // A new listener is set on every bind and captures this bind's transaction, so a recycled
        // row opens details for the item it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extras differ by type. Recharge-style rows send the recharge id, amount, number
                // and operator. Top-ups send the wallet fields. "CashBack" rows send the cash-back
                // amount and their own cash-back time instead of date plus time. Everything else
                // is treated as a transfer between two numbers.
                Intent intent = new Intent(getContext(), TransactionDetails.class);
                if (transaction.getTransactionType().equals("MobileRecharge")||transaction.getTransactionType().equals("cashBackRecharge")) {

                    intent.putExtra("TransId", transaction.getRechargeTransId());
                    intent.putExtra("TransId",transaction.getRechargeTransId());
                    intent.putExtra("amount", transaction.getRechargeAmount());
                    intent.putExtra("MobileNumber", transaction.getRechargeNumber());
                    intent.putExtra("TransactionType", transaction.getTransactionType());
                    intent.putExtra("Operator", transaction.getOperator());
                    intent.putExtra("time", transaction.getDate() + " " + transaction.getTime());

                } else if(transaction.getTransactionType().equals("addWalletAmount")){
                    intent.putExtra("TransId", transaction.getTransId());
                    intent.putExtra("amount", transaction.getAmount());
                    intent.putExtra("MobileNumber", transaction.getMobileNumber());
                    intent.putExtra("TransactionType", transaction.getTransactionType());
                    intent.putExtra("time", transaction.getDate() + " " + transaction.getTime());
                }else if(transaction.getTransactionType().equals("CashBack")){
                    intent.putExtra("TransId", transaction.getTransId());
                    intent.putExtra("amount", transaction.getCashBackAmount());
                    intent.putExtra("MobileNumber", transaction.getMobileNumber());
                    intent.putExtra("TransactionType", transaction.getTransactionType());
                    intent.putExtra("time", transaction.getCashBackTime());
                }
                else {
                    intent.putExtra("TransId", transaction.getTransId());
                    intent.putExtra("amount", transaction.getAmount());
                    intent.putExtra("time", transaction.getDate() + " " + transaction.getTime());

                    // The current user is the sender when the sender matches the stored unique id
                    if(transaction.getSenderNumber().equals(new UserPrefs(getContext()).getUniqueId())){
                        // For transfers, TransactionType is replaced by a direction label and
                        // MobileNumber holds the other party: the receiver for an outgoing
                        // transfer, the sender for an incoming one.
                        intent.putExtra("TransactionType","Sent by");
                        intent.putExtra("MobileNumber", transaction.getReceiverNumber());
                    }else{
                        intent.putExtra("TransactionType","Received by");
                        intent.putExtra("MobileNumber", transaction.getSenderNumber());
                    }

                }
                // The status extra mirrors the label set on the row; any other code adds no status
                // extra.
                if (transaction.getStatus().equals("0")) {

                    intent.putExtra("status", "Failed");

                } else if (transaction.getStatus().equals("1")) {

                    intent.putExtra("status", "Completed");

                } else if (transaction.getStatus().equals("2")) {

                    intent.putExtra("status", "Pending");

                }
                getContext().startActivity(intent);
            }
        });

    }

    @NonNull
    @Override
    public FastPayHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // The view is inflated against the parent so its layout params apply, but it is not
        // attached, because RecyclerView adds the view itself.
        View view = inflater.inflate(R.layout.fastpay_cell, viewGroup, false);
        return new FastPayHolder(view);
    }

    @Override
    public int getItemCount() {
        // This counts the filtered list, so the row count shrinks with a query and returns to the
        // full count when the query is cleared.
        return filteredItems.size();
    }

    /**
     * Holds the row's views, which are looked up once when the cell is inflated and reused on
     * every later bind.
     */
    public class FastPayHolder extends RecyclerView.ViewHolder {
        public TextView transactionTypeTv;
        public TextView amountTv;
        public TextView dateTimeTv;
        public TextView orderIdTv;
        public ImageView statusIcon;
        public TextView statusTv;

        public FastPayHolder(@NonNull View itemView) {
            super(itemView);

            transactionTypeTv = itemView.findViewById(R.id.transactionTypeTv);
            amountTv = itemView.findViewById(R.id.amountTv);
            orderIdTv = itemView.findViewById(R.id.orderIdTv);
            dateTimeTv = itemView.findViewById(R.id.dateTimeTv);
            statusIcon = itemView.findViewById(R.id.statusIv);
            statusTv = itemView.findViewById(R.id.statusTv);

        }

        public TextView getTransactionType() {
            return transactionTypeTv;
        }

        public TextView getOrderIdView() {
            return orderIdTv;
        }

        public TextView getAmountView() {
            return amountTv;
        }

        public TextView getDateTimeView() {
            return dateTimeTv;
        }

        public ImageView getStatusIcon() {
            return statusIcon;
        }

        public TextView getStatusTv() {
            return statusTv;
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<Transaction> result;
                // An empty query restores the full list object itself, not a copy.
                if (charString.isEmpty()) {
                    result = items;
                } else {
                    ArrayList<Transaction> filteredList = new ArrayList<>();
                    Log.d("charString", charSequence.toString());
                    for (Transaction row : items) {

                        // match on the displayed order id
                        String id = (row.getTransactionType().equals("MobileRecharge") || row.getTransactionType().equals("cashBackRecharge"))
                                ? row.getRechargeTransId() : row.getTransId();
                        // The match is a case-insensitive substring test; for example, the query
                        // "ab7" matches the id "XAB79". Rows with a null id never match.
                        if (id != null && id.toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                            Log.d("Row", id.toLowerCase());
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
                // Replaces the shown list and redraws everything, so visible rows are rebound from
                // the new list.
                filteredItems = (ArrayList<Transaction>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }


    /**
     * The click listener uses this context to build the Intent, to read UserPrefs and to start the
     * activity.
     */
    public  Context getContext() {
        return context;
    }


}
