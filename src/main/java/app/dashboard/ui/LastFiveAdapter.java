/*
 * Binds a list of recharge records to rows inflated from cell_last_five and passes taps to a
 * listener. Each holder looks up its three text views once. onBindViewHolder fills them from the
 * record at that position and replaces the row's click handler, so a recycled row reports the
 * record it now shows. The list is held by reference as passed, so changes to it appear only after
 * the adapter is notified.
 */
package app.dashboard.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblalia.fastpayaf.R;
import com.oblalia.fastpayaf.network.model.lastfive.lastFiveResponse;

import java.util.List;

/**
 * The user's last recharges on the dashboard: number, amount and operator. Tapping one hands its
 * operator and number to the listener, which opens the recharge screen for them.
 */
public final class LastFiveAdapter extends RecyclerView.Adapter<LastFiveAdapter.LastFiveHolder> {
    public final Context context;
    public final OnLastFiveClickListener listener;
    public final List<lastFiveResponse.lastFive.Recharge> items;

    public LastFiveAdapter(Context context, OnLastFiveClickListener listener,
                           List<lastFiveResponse.lastFive.Recharge> items) {
        this.context = context;
        this.listener = listener;
        this.items = items;
    }

    @NonNull
    @Override
    public LastFiveHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(context).inflate(R.layout.cell_last_five, parent, false);
        return new LastFiveHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LastFiveHolder holder, int position) {
        // The record is final so the click handler below captures the record bound at this moment.
        final lastFiveResponse.lastFive.Recharge recharge = items.get(position);
        holder.numberTv.setText(recharge.getRecharge_mobile_no());
        // The amount gets an AFN suffix: an amount of 50 shows as "50 AFN".
        holder.amountTv.setText(recharge.getRecharge_amount() + " AFN");
        holder.operatorTv.setText(recharge.getNetwork_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Operator comes first and number second, matching the order of the listener's
                // parameters.
                listener.onRechargeClick(recharge.getNetwork_name(), recharge.getRecharge_mobile_no());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the three TextViews found once per inflated row, so binding does not repeat the
     * findViewById calls.
     */
    public static final class LastFiveHolder extends RecyclerView.ViewHolder {
        public final TextView numberTv;
        public final TextView amountTv;
        public final TextView operatorTv;

        public LastFiveHolder(@NonNull View itemView) {
            super(itemView);
            numberTv = itemView.findViewById(R.id.numberTv);
            amountTv = itemView.findViewById(R.id.amountTv);
            operatorTv = itemView.findViewById(R.id.operatorTv);
        }
    }
}
