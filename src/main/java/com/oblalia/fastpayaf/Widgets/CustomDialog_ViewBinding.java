/*
 * Performs the view lookups that ButterKnife.bind uses for CustomDialog: the constructor finds
 * four views by id inside the given root and assigns them to the dialog's public fields.
 */
package com.oblalia.fastpayaf.Widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.oblalia.fastpayaf.R;

import butterknife.internal.Utils;

public class CustomDialog_ViewBinding implements Unbinder {
    public CustomDialog_ViewBinding(CustomDialog customDialog, View view) {
        customDialog.titleTv = Utils.findRequiredViewAsType(view, R.id.titleTv, "field 'titleTv'", TextView.class);
        customDialog.bodyTv = Utils.findRequiredViewAsType(view, R.id.bodyTv, "field 'bodyTv'", TextView.class);
        customDialog.yes = Utils.findRequiredViewAsType(view, R.id.yes, "field 'yes'", TextView.class);
        customDialog.iconIv = Utils.findRequiredViewAsType(view, R.id.iconIv, "field 'iconIv'", ImageView.class);
    }

    /**
     * Does nothing, so the fields keep their views until they are reassigned.
     */
    @Override
    public void unbind() {
    }
}
