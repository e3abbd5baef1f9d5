package com.oblalia.fastpayaf.Fragment.MyOrders;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.oblalia.fastpayaf.R;

import l.b.a;

public class Flights_ViewBinding implements Unbinder {
    public Flights_ViewBinding(Flights flights, View view) {
        flights.swipeLayout = a.c(view, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        flights.nothingLl = a.c(view, R.id.nothingLl, "field 'nothingLl'", LinearLayout.class);
        flights.recyclerView = a.c(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }
}
