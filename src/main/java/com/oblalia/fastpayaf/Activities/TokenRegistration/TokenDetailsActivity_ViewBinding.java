package com.oblalia.fastpayaf.Activities.TokenRegistration;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalia.fastpayaf.R;

public class TokenDetailsActivity_ViewBinding implements Unbinder {
  public TokenDetailsActivity_ViewBinding(TokenDetailsActivity target, View source) {
    target.linkLl = Utils.c(source, R.id.linkLl, "field 'linkLl'", LinearLayout.class);
    target.btnLinkAcc = Utils.c(source, R.id.btnLinkAcc, "field 'btnLinkAcc'", Button.class);
    target.backIv = Utils.c(source, R.id.backIv, "field 'backIv'", ImageView.class);
    target.menu = Utils.c(source, R.id.menu, "field 'menu'", TextView.class);
    target.recyclerView = Utils.c(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }
}
