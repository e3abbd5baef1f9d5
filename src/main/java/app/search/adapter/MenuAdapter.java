/*
 * Shows a fixed row of category icons in a RecyclerView and tracks which one is selected. The
 * selection lives in the static selectedPosition. onBindViewHolder reads it, and a row tap writes
 * it through the MenuCompanion. A tap then informs the MenuInteractionListener and rebinds every
 * row so the highlight moves. Only the size of items is used here; the icons come from drawables
 * fixed per position.
 */
package app.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.oblalia.fastpayaf.R;

import java.util.List;

import androidx.appcompat.content.res.AppCompatResources;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MenuAdapter extends
    RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {

  /**
   * Receives the position of each tapped row after the selection has been updated.
   */
  public final MenuInteractionListener onInteraction;

  public final List<String> items;

  public final Context context;

  public MenuAdapter(final MenuInteractionListener onInteraction, final List<String> items,
      final Context context) {
    this.onInteraction = onInteraction;
    this.items = items;
    this.context = context;
  }

  @Override public MenuAdapter.MenuViewHolder onCreateViewHolder(
      final ViewGroup parent, final int viewType) {

    // Inflated with attachToRoot false because RecyclerView attaches the view itself.
    View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_select_menu, parent, false);

    return new MenuViewHolder(view);
  }

  @Override public void onBindViewHolder(final MenuViewHolder holder, final int position) {

    // Positions 0 through 6 each have a blue drawable for the selected row and a grey one
    // otherwise. For example, with selectedPosition 2, row 2 gets ic_tv_blue and row 0 gets
    // ic_mobile_recharge_grey. A position above 6 matches no branch, so no background is set for
    // it.
    if (position == 0 && position == selectedPosition) {
      holder.getIcon()
          .setBackgroundDrawable(
              AppCompatResources.getDrawable(context, R.drawable.ic_mobile_recharge_blue));
    } else if (position == 0 && position != selectedPosition) {
      holder.getIcon()
          .setBackgroundDrawable(
              AppCompatResources.getDrawable(context, R.drawable.ic_mobile_recharge_grey));
    } else if (position == 1 && position == selectedPosition) {
      holder.getIcon()
          .setBackgroundDrawable(
              AppCompatResources.getDrawable(context, R.drawable.ic_electricity_blue));
    } else if (position == 1 && position != selectedPosition) {
      holder.getIcon()
          .setBackgroundDrawable(
              AppCompatResources.getDrawable(context, R.drawable.ic_electricity_grey));
    } else if (position == 2 && position == selectedPosition) {
      holder.getIcon()
          .setBackgroundDrawable(
              AppCompatResources.getDrawable(context, R.drawable.ic_tv_blue));
    } else if (position == 2 && position != selectedPosition) {
      holder.getIcon()
          .setBackgroundDrawable(
              AppCompatResources.getDrawable(context, R.drawable.ic_tv_grey));
    } else if (position == 3 && position == selectedPosition) {
      holder.getIcon()
          .setBackgroundDrawable(
              AppCompatResources.getDrawable(context, R.drawable.ic_kamagent_blue));
    } else if (position == 3 && position != selectedPosition) {
      holder.getIcon()
          .setBackgroundDrawable(
              AppCompatResources.getDrawable(context, R.drawable.ic_kamagent_grey));
    } else if (position == 4 && position == selectedPosition) {
      holder.getIcon()
          .setBackgroundDrawable(
              AppCompatResources.getDrawable(context, R.drawable.ic_travel_blue));
    } else if (position == 4 && position != selectedPosition) {
      holder.getIcon()
          .setBackgroundDrawable(
              AppCompatResources.getDrawable(context, R.drawable.ic_travel_grey));
    } else if (position == 5 && position == selectedPosition) {
      holder.getIcon()
          .setBackgroundDrawable(
              AppCompatResources.getDrawable(context, R.drawable.ic_international_recharge_blue));
    } else if (position == 5 && position != selectedPosition) {
      holder.getIcon()
          .setBackgroundDrawable(
              AppCompatResources.getDrawable(context, R.drawable.ic_international_recharge_grey));
    } else if (position == 6 && position == selectedPosition) {
      holder.getIcon()
          .setBackgroundDrawable(
              AppCompatResources.getDrawable(context, R.drawable.ic_games_blue));
    } else if (position == 6 && position != selectedPosition) {
      holder.getIcon()
          .setBackgroundDrawable(
              AppCompatResources.getDrawable(context, R.drawable.ic_games_grey));
    }
  }

  /**
   * Returns 0 when items is null.
   */
  @Override public int getItemCount() {
    int count = 0;
    if (items != null) {
      count = items.size();
    }
    return count;
  }

  public final MenuInteractionListener getOnInteraction() {
    return onInteraction;
  }

  public final class MenuViewHolder extends RecyclerView.ViewHolder {

    public AppCompatImageView icon;
    public RelativeLayout parentLayout;

    public final AppCompatImageView getIcon() {
      return icon;
    }

    public MenuViewHolder(final View view) {
      super(view);
      // Taps are caught on the whole row layout, not only on the icon.
      parentLayout = view.findViewById(R.id.parentRl);
      icon = view.findViewById(R.id.view5);

      parentLayout.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(final View v) {
          // Order matters: the new position is stored before the listener runs and before
          // notifyDataSetChanged, so both the callback and the rebind see the updated selection.
          companion.ignoreSelection(companion.getSelectedPosition());
          companion.setSelectedPosition(getAdapterPosition());
          getOnInteraction().onMenuItemSelected(getAdapterPosition());
          // A full rebind is needed because the previously highlighted row must switch back to
          // grey, and its position is not tracked separately.
          MenuAdapter.this.notifyDataSetChanged();
        }
      });
    }
  }

  /**
   * Static, so one companion serves every MenuAdapter instance.
   */
  public static final MenuCompanion companion = new MenuCompanion(null);

  /**
   * Static and starting at 0, so the first icon is highlighted at first. The selection is shared
   * by all MenuAdapter instances and is kept when an adapter is recreated in the same process.
   */
  public static int selectedPosition = 0;

  public static final class MenuCompanion {
    public final int getSelectedPosition() {
      return selectedPosition;
    }

    public final void setSelectedPosition(final int selectedPosition) {
      MenuAdapter.selectedPosition = selectedPosition;
    }

    // The previous selection is not kept, so there is nothing to update.
    public final void ignoreSelection(final int prevSelection) {
    }

    public MenuCompanion() {
    }

    /**
     * Takes a marker argument that it ignores and delegates to the no-argument constructor; the
     * static companion field is built through this form with null.
     */
    public MenuCompanion(final DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }
  }
}
