/*
 * Offers six tappable count cells labelled 0 to 5 and highlights the one whose number equals
 * IntHolder's third value. A tap stores the cell's adapter position there and redraws every cell.
 * The highlight therefore moves to the tapped cell, and the chosen count lives in IntHolder rather
 * than in the adapter.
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

public class SixCountAdapter extends RecyclerView.Adapter<SixCountAdapter.SixCountHolder> {

    public Context context;

    public SixCountAdapter(Context context) {
        this.context = context;
    }

    @Override
    public SixCountHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bottom_sheet_traveller_cell, viewGroup, false);

        return new SixCountHolder(view);
    }

    @Override
    public void onBindViewHolder(SixCountHolder holder, final int position) {
        // The label is the position itself, so a tap stores the number shown.
        holder.countText.setText(String.valueOf(position));
        // Compared on every bind, so only the cell matching the stored value gets the primary
        // colour.
        if (IntHolder.getThird() == position) {
            holder.countText.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            holder.countText.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            // Colours are reset for unselected cells because recycled holders may still carry the
            // highlight.
            holder.countText.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.countText.setTextColor(context.getResources().getColor(R.color.black));
        }
    }

    @Override
    public int getItemCount() {
        return 6;
    }

    public class SixCountHolder extends RecyclerView.ViewHolder {

        public TextView countText;

        public SixCountHolder(View itemView) {
            super(itemView);
            countText = itemView.findViewById(R.id.countTv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the 0-based position directly; the full refresh then rebinds every
                    // cell against the new value.
                    IntHolder.setThird(SixCountHolder.this.getAdapterPosition());
                    SixCountAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }
}
