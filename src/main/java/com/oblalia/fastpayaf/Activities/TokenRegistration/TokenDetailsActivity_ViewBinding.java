/*
 * Binds the five views TokenDetailsActivity uses by finding each id under the given root view and
 * casting it to the field's type. findRequiredViewAsType throws, naming the field, if an id is
 * missing or has the wrong type. The target's fields are assigned directly, so they cannot be
 * private.
 */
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
    target.linkLl = Utils.findRequiredViewAsType(source, R.id.linkLl, "field 'linkLl'", LinearLayout.class);
    target.btnLinkAcc = Utils.findRequiredViewAsType(source, R.id.btnLinkAcc, "field 'btnLinkAcc'", Button.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.backIv, "field 'backIv'", ImageView.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

    /** Nothing to release: the binding keeps no reference to the target. */
    @Override
    public void unbind() {
    }
}
