/*
 * Lists the products of a Upay account response as selectable rows and reports a choice to a
 * PayloadSelectListener. Only the first Payload in plans is read. getItemCount counts that
 * payload's product list, and onBindViewHolder shows the key of the product at each position.
 * Tapping the row or its button calls onPayloadSelected with that first payload and the row
 * position, so the listener has to look up the product itself. The context argument is accepted
 * but not kept.
 */
package app.upay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblalia.fastpayaf.R;
import com.oblalia.fastpayaf.network.model.UPAYAccountRes.Payload;
import com.oblalia.fastpayaf.network.model.UPAYAccountRes.ProductList;

import java.util.ArrayList;
import java.util.List;

import app.upay.listeners.PayloadSelectListener;

public final class UpayPlanAdapter
extends RecyclerView.Adapter<UpayPlanAdapter.PlanViewHolder> {
  public final ArrayList<Payload> plans;
  public final PayloadSelectListener listener;

  public UpayPlanAdapter(ArrayList<Payload> plans, Context context, PayloadSelectListener upayPlanOnClick) {
    super();
    this.plans = plans;
    this.listener = upayPlanOnClick;
  }

  @Override
  public PlanViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_recharge_plans, viewGroup, false);
    return new PlanViewHolder(view);
  }

  @Override
  public void onBindViewHolder(PlanViewHolder myHolder, int position) {
    TextView amountView = myHolder.getAmount();
    // All plans are the products of the first payload
    List<ProductList> productList = this.plans.get(0).getProductList();
    ProductList product;
    String key;
    // A null product list or a null product gives a null key, which TextView shows as empty text.
    if (productList != null && (product = productList.get(position)) != null) {
      key = product.getKey();
    } else {
      key = null;
    }
    amountView.setText(key);
    // The listener captures the bind-time position. For example, with three products, tapping the
    // third row calls onPayloadSelected(first, 2).
    myHolder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        PayloadSelectListener selectListener = UpayPlanAdapter.this.listener;
        Object first = UpayPlanAdapter.this.plans.get(0);
        selectListener.onPayloadSelected((Payload) first, position);
      }
    });
    // The button repeats the row's action, so either tap reaches the listener with the same
    // arguments.
    myHolder.getButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        PayloadSelectListener selectListener = UpayPlanAdapter.this.listener;
        Object first = UpayPlanAdapter.this.plans.get(0);
        selectListener.onPayloadSelected((Payload) first, position);
      }
    });
  }

  @Override
  public int getItemCount() {
    ArrayList<Payload> plans = this.plans;
    List<ProductList> productList = plans.get(0).getProductList();
    // The first payload's product list must be non-null here. Its size is the row count, so an
    // empty list shows no rows.
    return productList.size();
  }

  public final class PlanViewHolder extends RecyclerView.ViewHolder {
    public TextView amount;
    public Button button;

    public PlanViewHolder(View itemView) {
      super(itemView);
      // Looked up once per inflated cell and cast to their widget types, so the layout must use a
      // TextView and a Button for these ids.
      View view = itemView.findViewById(R.id.amountTv);
      this.amount = (TextView) view;
      view = itemView.findViewById(R.id.button);
      this.button = (Button) view;
    }

    public final TextView getAmount() {
      return this.amount;
    }

    public final Button getButton() {
      return this.button;
    }
  }
}
