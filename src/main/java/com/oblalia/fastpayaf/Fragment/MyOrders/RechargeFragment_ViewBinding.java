package com.oblalia.fastpayaf.Fragment.MyOrders;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.oblalia.fastpayaf.R;

import l.b.a;

public class RechargeFragment_ViewBinding implements Unbinder {
    public RechargeFragment_ViewBinding(RechargeFragment rechargeFragment, View view) {
        rechargeFragment.recyclerView = a.c(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        rechargeFragment.swipeLayout = a.c(view, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        rechargeFragment.search = a.c(view, R.id.search, "field 'search'", EditText.class);
        rechargeFragment.cancelIv = a.c(view, R.id.cancelIv, "field 'cancelIv'", ImageView.class);
        rechargeFragment.filter = a.c(view, R.id.filter, "field 'filter'", ImageView.class);
    }
}
