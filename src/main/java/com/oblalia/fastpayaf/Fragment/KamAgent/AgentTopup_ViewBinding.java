/*
 * Assigns the five AgentTopup view fields by looking up each ID in the inflated layout, matching
 * the @BindView annotations.
 */
package com.oblalia.fastpayaf.Fragment.KamAgent;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.oblalia.fastpayaf.R;

import butterknife.internal.Utils;

public class AgentTopup_ViewBinding implements Unbinder {
  /**
   * findRequiredViewAsType throws if an ID is missing or the view has another type; the quoted
   * field name labels that error.
   */
  public AgentTopup_ViewBinding(AgentTopup target, View source) {
    target.txtCurrency = Utils.findRequiredViewAsType(source, R.id.txtCurrency, "field 'txtCurrency'", TextView.class);
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txtAmount, "field 'txtAmount'", EditText.class);
    target.txDealerId = Utils.findRequiredViewAsType(source, R.id.txDealerId, "field 'txDealerId'", EditText.class);
    target.txCompanyName = Utils.findRequiredViewAsType(source, R.id.txCompanyName, "field 'txCompanyName'", EditText.class);
    target.proceedBtn = Utils.findRequiredViewAsType(source, R.id.proceedBtn, "field 'proceedBtn'", Button.class);
  }

    /** Nothing to release: the binding keeps no reference to the target. */
    @Override
    public void unbind() {
    }
}
