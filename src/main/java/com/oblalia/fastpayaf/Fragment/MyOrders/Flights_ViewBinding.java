/*
 * Connects a Flights instance to its inflated layout: the constructor looks up the swipe layout,
 * the empty-state layout and the list by id and writes each one directly into the fragment's
 * public fields.
 */
package com.oblalia.fastpayaf.Fragment.MyOrders;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.oblalia.fastpayaf.R;

import butterknife.internal.Utils;

public class Flights_ViewBinding implements Unbinder {
    public Flights_ViewBinding(Flights flights, View view) {
        // findRequiredViewAsType throws an exception naming the field when the id is missing from
        // the layout or the view has a different type.
        flights.swipeLayout = Utils.findRequiredViewAsType(view, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        flights.nothingLl = Utils.findRequiredViewAsType(view, R.id.nothingLl, "field 'nothingLl'", LinearLayout.class);
        flights.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    /** Nothing to release: the binding keeps no reference to the target. */
    @Override
    public void unbind() {
    }
}
