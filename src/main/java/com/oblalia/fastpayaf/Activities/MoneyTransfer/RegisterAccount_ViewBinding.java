/*
 * Binds RegisterAccount's two views by looking up R.id.webView and R.id.backIv in the source view
 * and assigning them to the target's public fields. findRequiredViewAsType throws when either view
 * is missing or has the wrong type.
 */
package com.oblalia.fastpayaf.Activities.MoneyTransfer;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.oblalia.fastpayaf.R;

import butterknife.internal.Utils;

public class RegisterAccount_ViewBinding implements Unbinder {
    public RegisterAccount_ViewBinding(RegisterAccount target, View source) {
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView,
                "field 'webView'", WebView.class);
        target.backIv = Utils.findRequiredViewAsType(source, R.id.backIv,
                "field 'backIv'", ImageView.class);
    }

    /** Nothing to release: the binding keeps no reference to the target. */
    @Override
    public void unbind() {
    }
}
