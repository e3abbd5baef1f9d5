package com.oblalia.fastpayaf.Fragment.KamAgent;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.oblalia.fastpayaf.R;

import l.b.a;

public class BeneficiaryFragment_ViewBinding implements Unbinder {

  public BeneficiaryFragment_ViewBinding(BeneficiaryFragment target, View source) {
    target.addNewAccTv = a.c(source, R.id.addNewAccTv, "field 'addNewAccTv'", TextView.class);
    target.accountNumTv1 = a.c(source, R.id.accountNumTv1, "field 'accountNumTv1'", TextView.class);
    target.afnDelIv = a.c(source, R.id.afnDelIv, "field 'afnDelIv'", ImageView.class);
    target.swipeLayout = a.c(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.afnRlL = a.c(source, R.id.afnRlL, "field 'afnRlL'", RelativeLayout.class);
    target.usdRlL = a.c(source, R.id.usdRlL, "field 'usdRlL'", RelativeLayout.class);
    target.accountNumTv2 = a.c(source, R.id.accountNumTv2, "field 'accountNumTv2'", TextView.class);
    target.usdDelIv = a.c(source, R.id.usdDelIv, "field 'usdDelIv'", ImageView.class);
  }
}
