/*
 * Binds a list of MenuItem2 entries into rows that show each entry's name and image, and forwards
 * row taps to a MenuItemClickListener by adapter position. Each holder looks up its row views once
 * and reuses them on every bind.
 */
package app.search.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblalia.fastpayaf.R;

import java.util.ArrayList;

public final class MenuItemAdapter extends
    RecyclerView.Adapter<MenuItemAdapter.MenuItemViewHolder> {

  public final MenuItemClickListener onItemInteraction;

  public final ArrayList<MenuItem2> items;

  public MenuItemAdapter(final MenuItemClickListener onItemInteraction,
      final ArrayList<MenuItem2> items, final Context context) {
    this.onItemInteraction = onItemInteraction;
    this.items = items;
  }

  @Override public MenuItemAdapter.MenuItemViewHolder onCreateViewHolder(
      final ViewGroup parent, final int viewType) {
    View view =
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.cell_select_menu_item, parent, false);

    return new MenuItemViewHolder(view);
  }

  @Override public void onBindViewHolder(final MenuItemViewHolder holder,
      final int position) {

    Log.d("onBindViewHolder", "called");

    // A null list or null entry clears the text and image, so a recycled row does not show the
    // previous entry's content.
    holder.getTextView().setText((items != null && items.get(position) != null) ? items.get(position).getName() : null);
    holder.getImageView().setImageDrawable((items != null && items.get(position) != null) ? items.get(position).getImage() : null);
  }

  @Override public int getItemCount() {

    int count = 0;
    // A null list yields zero rows, so onBindViewHolder is never called while the list is null.
    if (items != null) {
      count = items.size();
    }
    return count;
  }

  public final MenuItemClickListener getOnItemInteraction() {
    return onItemInteraction;
  }

  public final class MenuItemViewHolder extends RecyclerView.ViewHolder {

    public TextView textView;
    public ImageView imageView;

    public final TextView getTextView() {
      return this.textView;
    }

    public final ImageView getImageView() {
      return this.imageView;
    }

    public MenuItemViewHolder(final View view) {
      super(view);
      this.textView = view.findViewById(R.id.tv);
      this.imageView = view.findViewById(R.id.icon);

      // The click handler is set once per holder and reads getAdapterPosition at tap time, so it
      // reports the row's current position even after the holder is rebound to another entry.
      view.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          getOnItemInteraction().onItemClicked(getAdapterPosition());
        }
      });
    }
  }
}
