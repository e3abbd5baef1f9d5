/*
 * Connects a RechargeFragment to its inflated layout. The constructor looks up the list, swipe
 * layout, search box, clear icon and filter icon by id and writes each one into the fragment's
 * matching public field.
 */
package com.oblalia.fastpayaf.Fragment.MyOrders;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.oblalia.fastpayaf.R;

import butterknife.internal.Utils;

public class RechargeFragment_ViewBinding implements Unbinder {
    public RechargeFragment_ViewBinding(RechargeFragment rechargeFragment, View view) {
        // Each lookup throws an exception naming the field if the id is absent from the layout or
        // the view has another type, so the layout must contain all five views.
        rechargeFragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        rechargeFragment.swipeLayout = Utils.findRequiredViewAsType(view, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        rechargeFragment.search = Utils.findRequiredViewAsType(view, R.id.search, "field 'search'", EditText.class);
        rechargeFragment.cancelIv = Utils.findRequiredViewAsType(view, R.id.cancelIv, "field 'cancelIv'", ImageView.class);
        rechargeFragment.filter = Utils.findRequiredViewAsType(view, R.id.filter, "field 'filter'", ImageView.class);
    }

    /** Nothing to release: the binding keeps no reference to the target. */
    @Override
    public void unbind() {
    }
}
