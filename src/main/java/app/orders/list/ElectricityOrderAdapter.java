/*
 * Lists electricity bill transactions held in a single response object. Every read goes through
 * the first entry of the response's details list and that entry's payload list, so that entry must
 * exist before the list is shown. formatTime rewrites the combined time and date for display. A
 * row click opens TransactionDetails with the row's values as intent extras.
 */
package app.orders.list;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblalia.fastpayaf.Activities.TransactionDetails;
import com.oblalia.fastpayaf.R;
import com.oblalia.fastpayaf.network.model.MyOrders.DabsRes.DabsRes;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ElectricityOrderAdapter extends RecyclerView.Adapter<ElectricityOrderAdapter.ElectricityOrderHolder> {

    /**
     * Kept whole and re-read on every bind and click rather than copied into a list.
     */
    public DabsRes dabsResponse;
    public Context context;

    public ElectricityOrderAdapter(Context context, DabsRes dabsResponse) {
        this.context = context;
        this.dabsResponse = dabsResponse;
    }

    @Override
    public ElectricityOrderHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_electricity_my_order, viewGroup, false);

        return new ElectricityOrderHolder(view);
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the first details entry's payload list.
        return dabsResponse.getGetDABSTransDetails().get(0).getPayload().size();
    }

    // Returns the input unchanged when it cannot be parsed.
    public final String formatTime(String time) {
        // The input pattern expects the time first and the date second, which is the order
        // onBindViewHolder joins them in.
        SimpleDateFormat dfc = new SimpleDateFormat("hh:mm:ss yyyy-MM-dd");
        try {
            Date date = dfc.parse(time);
            // Output puts the time with an AM/PM marker before the month name, day and year, using
            // the default locale.
            SimpleDateFormat df = new SimpleDateFormat("hh:mm:ss aaa MMM dd, yyyy");
            return df.format(date);
        } catch (ParseException e) {
            // On a parse failure the stack trace is printed and the caller gets the input string
            // back unchanged.
            e.printStackTrace();
        }
        return time;
    }

    @Override
    public void onBindViewHolder(ElectricityOrderHolder holder, final int position) {
        Log.d("Size", "" + dabsResponse.getGetDABSTransDetails().get(0).getPayload().size());

        holder.amountView.setText("AFN " + dabsResponse.getGetDABSTransDetails().get(0).getPayload().get(position).getBillAmount());
        // Time is placed before date with one space so the string fits formatTime's parse pattern.
        holder.dateView.setText(formatTime(dabsResponse.getGetDABSTransDetails().get(0).getPayload().get(position).getTrnsTime() + " " + dabsResponse.getGetDABSTransDetails().get(0).getPayload().get(position).getTrnsDate()));
        holder.accountView.setText("Account no.- "+dabsResponse.getGetDABSTransDetails().get(0).getPayload().get(position).getAccountNo());
        holder.transView.setText("Bill No.- "+dabsResponse.getGetDABSTransDetails().get(0).getPayload().get(position).getBillNO());
        // Only the exact value "S" counts as success; any other status shows Failed.
        if (dabsResponse.getGetDABSTransDetails().get(0).getPayload().get(position).getApiStatus().equals("S")) {
            holder.statusView.setText("Success");
        }else {
            holder.statusView.setText("Failed");
        }

        // A new listener is set on every bind, replacing the one left by the holder's previous
        // row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, TransactionDetails.class);
                // Bill number is sent as TransId and account number under the MobileNumber key;
                // the amount gets an " AFN" suffix.
                intent.putExtra("TransId",dabsResponse.getGetDABSTransDetails().get(0).getPayload().get(position).getBillNO());
                intent.putExtra("amount",dabsResponse.getGetDABSTransDetails().get(0).getPayload().get(position).getBillAmount()+" AFN");
                intent.putExtra("MobileNumber",dabsResponse.getGetDABSTransDetails().get(0).getPayload().get(position).getAccountNo());
                intent.putExtra("TransactionType","Breshna");
                intent.putExtra("Operator","Breshna");
                // Unlike the row text, the time extra is the raw date followed by the time, not
                // passed through formatTime.
                intent.putExtra("time",dabsResponse.getGetDABSTransDetails().get(0).getPayload().get(position).getTrnsDate()+" "+dabsResponse.getGetDABSTransDetails().get(0).getPayload().get(position).getTrnsTime());
                intent.putExtra("type","Breshna");
                // The status extra uses the same "S" test as the row, mapped to "Completed" or
                // "Failed".
                intent.putExtra("status",dabsResponse.getGetDABSTransDetails().get(0).getPayload().get(position).getApiStatus().equals("S")?"Completed":"Failed");
                context.startActivity(intent);
            }
        });
    }

    public class ElectricityOrderHolder extends RecyclerView.ViewHolder {

        public TextView statusView;
        public TextView amountView;
        public TextView dateView;
        public TextView accountView;
        public TextView transView;

        public ElectricityOrderHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.dateTv);
            statusView = itemView.findViewById(R.id.statusTv);
            amountView = itemView.findViewById(R.id.amountTv);
            accountView = itemView.findViewById(R.id.accountNumTv);
            transView = itemView.findViewById(R.id.transTv);
        }
    }
}
