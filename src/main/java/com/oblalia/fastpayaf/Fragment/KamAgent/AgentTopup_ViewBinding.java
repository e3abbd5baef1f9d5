package com.oblalia.fastpayaf.Fragment.KamAgent;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.oblalia.fastpayaf.R;

import l.b.a;

public class AgentTopup_ViewBinding implements Unbinder {
  public AgentTopup_ViewBinding(AgentTopup target, View source) {
    target.txtCurrency = a.c(source, R.id.txtCurrency, "field 'txtCurrency'", TextView.class);
    target.txtAmount = a.c(source, R.id.txtAmount, "field 'txtAmount'", EditText.class);
    target.txDealerId = a.c(source, R.id.txDealerId, "field 'txDealerId'", EditText.class);
    target.txCompanyName = a.c(source, R.id.txCompanyName, "field 'txCompanyName'", EditText.class);
    target.proceedBtn = a.c(source, R.id.proceedBtn, "field 'proceedBtn'", Button.class);
  }
}
