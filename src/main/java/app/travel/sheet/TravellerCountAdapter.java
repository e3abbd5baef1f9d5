/*
 * Offers five tappable count cells labelled 1 to 5 and highlights the one equal to IntHolder's
 * first value. A tap stores the cell's position plus one there and redraws every cell. The stored
 * value and the label therefore agree, and the chosen count lives in IntHolder rather than in the
 * adapter.
 */
package app.travel.sheet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.user.store.IntHolder;
import com.oblalia.fastpayaf.R;

public class TravellerCountAdapter extends RecyclerView.Adapter<TravellerCountAdapter.TravellerCountHolder> {

    public Context context;

    public TravellerCountAdapter(Context context) {
        this.context = context;
    }

    @Override
    public TravellerCountHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bottom_sheet_traveller_cell, viewGroup, false);

        return new TravellerCountHolder(view);
    }

    @Override
    public void onBindViewHolder(TravellerCountHolder holder, final int position) {
        // Labels are 1-based, so position 0 shows "1" and the lowest selectable count is 1.
        holder.countText.setText(String.valueOf(position + 1));
        // The stored value is 1-based, so it is compared with position + 1; a stored 3 highlights
        // position 2.
        if (IntHolder.getFirst() == position + 1) {
            holder.countText.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            holder.countText.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            // Colours are reset here because recycled holders may still carry the highlight.
            holder.countText.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.countText.setTextColor(context.getResources().getColor(R.color.black));
        }
    }

    @Override
    public int getItemCount() {
        return 5;
    }

    public class TravellerCountHolder extends RecyclerView.ViewHolder {

        public TextView countText;

        public TravellerCountHolder(View itemView) {
            super(itemView);
            countText = itemView.findViewById(R.id.countTv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adds one to the adapter position so the stored value matches the label; the
                    // refresh then moves the highlight.
                    IntHolder.setFirst(TravellerCountHolder.this.getAdapterPosition() + 1);
                    TravellerCountAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }
}
