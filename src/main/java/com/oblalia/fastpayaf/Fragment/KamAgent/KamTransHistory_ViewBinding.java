package com.oblalia.fastpayaf.Fragment.KamAgent;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.oblalia.fastpayaf.R;

import l.b.a;

public class KamTransHistory_ViewBinding implements Unbinder {

    public KamTransHistory_ViewBinding(KamTransHistory target, View source) {
        target.swipeLayout = a.c(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.recyclerView = a.c(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }
}
