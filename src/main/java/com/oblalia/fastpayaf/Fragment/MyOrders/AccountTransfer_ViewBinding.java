package com.oblalia.fastpayaf.Fragment.MyOrders;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.oblalia.fastpayaf.R;

import l.b.a;

public class AccountTransfer_ViewBinding implements Unbinder {

    public AccountTransfer_ViewBinding(AccountTransfer target, View source) {
        target.swipeLayout = a.c(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.nothingLl = a.c(source, R.id.nothingLl, "field 'nothingLl'", LinearLayout.class);
        target.recyclerView = a.c(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }
}
