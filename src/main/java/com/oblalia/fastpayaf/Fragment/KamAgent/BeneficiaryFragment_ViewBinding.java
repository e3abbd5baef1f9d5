/*
 * Assigns the fragment's eight public view fields from the inflated layout, which is the work
 * ButterKnife.bind does for BeneficiaryFragment. Each lookup goes through
 * Utils.findRequiredViewAsType, which throws an exception naming the field if the id is absent or
 * the view has a different type.
 */
package com.oblalia.fastpayaf.Fragment.KamAgent;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.oblalia.fastpayaf.R;

import butterknife.internal.Utils;

public class BeneficiaryFragment_ViewBinding implements Unbinder {

  /**
   * Every field is bound here in declaration order. The first failed lookup stops binding, and the
   * fields after it stay unassigned.
   */
  public BeneficiaryFragment_ViewBinding(BeneficiaryFragment target, View source) {
    target.addNewAccTv = Utils.findRequiredViewAsType(source, R.id.addNewAccTv, "field 'addNewAccTv'", TextView.class);
    target.accountNumTv1 = Utils.findRequiredViewAsType(source, R.id.accountNumTv1, "field 'accountNumTv1'", TextView.class);
    target.afnDelIv = Utils.findRequiredViewAsType(source, R.id.afnDelIv, "field 'afnDelIv'", ImageView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.afnRlL = Utils.findRequiredViewAsType(source, R.id.afnRlL, "field 'afnRlL'", RelativeLayout.class);
    target.usdRlL = Utils.findRequiredViewAsType(source, R.id.usdRlL, "field 'usdRlL'", RelativeLayout.class);
    target.accountNumTv2 = Utils.findRequiredViewAsType(source, R.id.accountNumTv2, "field 'accountNumTv2'", TextView.class);
    target.usdDelIv = Utils.findRequiredViewAsType(source, R.id.usdDelIv, "field 'usdDelIv'", ImageView.class);
  }

    /** Nothing to release: the binding keeps no reference to the target. */
    @Override
    public void unbind() {
    }
}
