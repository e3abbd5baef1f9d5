package com.oblalia.fastpayaf.Widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.oblalia.fastpayaf.R;

import l.b.a;

/**
 * Fills CustomDialog's four view fields with the views found by id under the given view.
 */
public class CustomDialog_ViewBinding implements Unbinder {
    public CustomDialog_ViewBinding(CustomDialog customDialog, View view) {
        customDialog.titleTv = a.c(view, R.id.titleTv, "field 'titleTv'", TextView.class);
        customDialog.bodyTv = a.c(view, R.id.bodyTv, "field 'bodyTv'", TextView.class);
        customDialog.yes = a.c(view, R.id.yes, "field 'yes'", TextView.class);
        customDialog.iconIv = a.c(view, R.id.iconIv, "field 'iconIv'", ImageView.class);
    }

    /**
     * Nothing is released here, so the fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
