/*
 * Offers five tappable count cells labelled 0 to 4 and highlights the one equal to IntHolder's
 * second value. A tap stores the cell's adapter position there and redraws every cell. The
 * highlight therefore follows the tap, and the chosen count lives in IntHolder rather than in the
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

public class ZeroBasedCountAdapter extends RecyclerView.Adapter<ZeroBasedCountAdapter.ZeroBasedCountHolder> {

    public Context context;

    public ZeroBasedCountAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ZeroBasedCountHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bottom_sheet_traveller_cell, viewGroup, false);

        return new ZeroBasedCountHolder(view);
    }

    @Override
    public void onBindViewHolder(ZeroBasedCountHolder holder, final int position) {
        // Labels are 0-based, so the first cell shows "0" and a count of zero can be chosen.
        holder.countText.setText(String.valueOf(position));
        // Stored value and position are compared directly; a stored 2 highlights the third cell.
        if (IntHolder.getSecond() == position) {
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

    public class ZeroBasedCountHolder extends RecyclerView.ViewHolder {

        public TextView countText;

        public ZeroBasedCountHolder(View itemView) {
            super(itemView);
            countText = itemView.findViewById(R.id.countTv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saves the position as shown, then refreshes all cells so only the new choice
                    // stays highlighted.
                    IntHolder.setSecond(ZeroBasedCountHolder.this.getAdapterPosition());
                    ZeroBasedCountAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }
}
