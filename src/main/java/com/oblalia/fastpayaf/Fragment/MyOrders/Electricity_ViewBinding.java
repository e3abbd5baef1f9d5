/*
 * Binds Electricity's swipe layout, empty-state layout and recycler view to the views with those
 * ids in the inflated layout. Every lookup is required, so a missing or differently typed view
 * stops binding with an error that names the quoted field. This means the fragment is never left
 * with a null field.
 */
package com.oblalia.fastpayaf.Fragment.MyOrders;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.oblalia.fastpayaf.R;

import butterknife.internal.Utils;

public class Electricity_ViewBinding implements Unbinder {

    public Electricity_ViewBinding(Electricity target, View source) {
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.nothingLl = Utils.findRequiredViewAsType(source, R.id.nothingLl, "field 'nothingLl'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    /** Nothing to release: the binding keeps no reference to the target. */
    @Override
    public void unbind() {
    }
}
