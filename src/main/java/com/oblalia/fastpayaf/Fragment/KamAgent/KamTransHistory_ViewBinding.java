/*
 * Assigns the fragment's swipe layout and recycler view from the inflated view by id. When a view
 * is missing, findRequiredViewAsType raises an error naming the quoted field, so after binding
 * neither field is null.
 */
package com.oblalia.fastpayaf.Fragment.KamAgent;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.oblalia.fastpayaf.R;

import butterknife.internal.Utils;

public class KamTransHistory_ViewBinding implements Unbinder {

    public KamTransHistory_ViewBinding(KamTransHistory target, View source) {
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    /** Nothing to release: the binding keeps no reference to the target. */
    @Override
    public void unbind() {
    }
}
