/*
 * Shows TV plan payloads in a RecyclerView, one cell per plan, and reports which row the user
 * tapped. The constructor casts the given Context to OnPlanSelectListener, so a host that does not
 * implement it fails with ClassCastException at construction. Each view holder's click then hands
 * its adapter position to that listener. The adapter keeps the caller's list rather than a copy,
 * so the host can look up the selected plan by the same index.
 */
package app.adapter.dish;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblalia.fastpayaf.R;
import com.oblalia.fastpayaf.network.model.GetTVPlanRes.Payload;

import java.util.List;

public class DishPlanAdapter extends RecyclerView.Adapter<DishPlanAdapter.PlanViewHolder> {
    public class PlanViewHolder extends RecyclerView.ViewHolder {
        public TextView detail;
        public TextView price;
        public TextView title;
        public TextView validity;

        public PlanViewHolder(View view) {
            super(view);
            this.title = view.findViewById(R.id.titleTv);
            this.detail = view.findViewById(R.id.detailTv);
            this.validity = view.findViewById(R.id.validityTv);
            this.price = view.findViewById(R.id.priceTv);
            // The listener is attached once per holder and reads the position at click time, so a
            // recycled holder reports the row it currently shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DishPlanAdapter.this.listener.onPlanSelected(PlanViewHolder.this.getAdapterPosition());
                }
            });
        }
    }

    public interface OnPlanSelectListener {
        /**
         * Receives the index into plans of the tapped row.
         */
        void onPlanSelected(int i);
    }

    public OnPlanSelectListener listener;
    public List<Payload> plans;

    public DishPlanAdapter(Context context, List<Payload> list) {
        this.plans = list;
        // the hosting context is expected to handle plan selection
        this.listener = (OnPlanSelectListener) context;
    }

    @Override
    public int getItemCount() {
        return this.plans.size();
    }

    @Override
    public void onBindViewHolder(PlanViewHolder planViewHolder, int i) {
        TextView titleText = planViewHolder.title;
        titleText.setText(this.plans.get(i).getProductsName());
        TextView detailText = planViewHolder.detail;
        detailText.setText(this.plans.get(i).getProductsName());
        TextView validityText = planViewHolder.validity;
        // With a unit length of 30 and a unit of Days this reads "Validity : 30 Days".
        validityText.setText("Validity : " + this.plans.get(i).getProductsUnitLength() + " " + this.plans.get(i).getProductsUnit());
        TextView priceText = planViewHolder.price;
        // The retail price is shown as returned, with only the " AFN" suffix added and no rounding
        // or formatting.
        priceText.setText(this.plans.get(i).getProductsPriceRetail() + " AFN");
    }

    @Override
    public PlanViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because RecyclerView adds the row to its parent itself.
        return new PlanViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_dish_plans, viewGroup, false));
    }
}
