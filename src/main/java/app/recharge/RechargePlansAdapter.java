/*
 * Lists recharge plans in a RecyclerView, one row per product in the product list of the first
 * payload of the first international-number details entry. Each row shows its product's key. A tap
 * on the row or on its button sends that same first payload plus the row position to the
 * PlanSelectListener. The position is therefore the only per-row value the listener receives.
 */
package app.recharge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.di.plans.PlanSelectListener;

import com.oblalia.fastpayaf.R;
import com.oblalia.fastpayaf.network.model.RechargePlans.Payload;
import com.oblalia.fastpayaf.network.model.RechargePlans.RechargePlans;

public class RechargePlansAdapter extends RecyclerView.Adapter<RechargePlansAdapter.PlanViewHolder> {



    public PlanSelectListener listener;
    public RechargePlans rechargePlans;
    public RechargePlansAdapter(RechargePlans rechargePlans, Context context, PlanSelectListener listener) {
        this.rechargePlans = rechargePlans;
        this.listener = listener;
    }

    @Override
    public PlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_recharge_plans, parent, false);
        return new PlanViewHolder(itemView);
    }
    /**
     * Passes the first payload rather than a per-row item, so only the position differs between
     * rows.
     */
    private void notifyPlanSelected(int position, View view) {
        Payload pros = rechargePlans.getInternationalNumberDetails().get(0).getPayload().get(0);
        listener.onPlanSelected(pros,position);
    }

    private void notifyPlanButtonSelected(int position, View view) {
        Payload pros = rechargePlans.getInternationalNumberDetails().get(0).getPayload().get(0);
        listener.onPlanSelected(pros,position);
    }
    @Override
    public void onBindViewHolder(PlanViewHolder holder, int position) {
        // Both lookups use index 0, so the data needs at least one details entry holding at least
        // one payload; otherwise this throws IndexOutOfBoundsException.
        holder.amountText.setText(rechargePlans.getInternationalNumberDetails().get(0)
                .getPayload().get(0).getProductList().get(position).getKey());
        // The lambdas capture the position at bind time and hand it to the listener unchanged.
        holder.itemView.setOnClickListener(view -> {
            notifyPlanSelected(position, view);
        });

        holder.button.setOnClickListener(view -> {
            notifyPlanButtonSelected(position, view);
        });
    }
    @Override
    public int getItemCount() {
        // The row count is the product list size: five products give five rows, and an empty list
        // shows none.
        return rechargePlans.getInternationalNumberDetails().get(0)
                .getPayload().get(0).getProductList().size();
    }

    public class PlanViewHolder extends RecyclerView.ViewHolder {
        public TextView amountText;
        public Button button;
        public PlanViewHolder(View itemView) {
            super(itemView);
            amountText = itemView.findViewById(R.id.amountTv);
           button = itemView.findViewById(R.id.button);
        }

    }
}
