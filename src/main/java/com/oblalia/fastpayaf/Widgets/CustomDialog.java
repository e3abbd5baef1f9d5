/*
 * Builds and shows three full-width, untitled dialogs that differ in layout and in what their
 * single button does: open the app's store listing, close the dialog, or finish the calling
 * Activity. Each call creates a fresh Dialog, fills title, body, button text and icon from the
 * arguments, then shows it and widens its window. Only showUpdateDialog fills the annotated
 * fields, through ButterKnife and CustomDialog_ViewBinding; the other two look up local views and
 * leave the fields untouched.
 */
package com.oblalia.fastpayaf.Widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalia.fastpayaf.R;

public class        CustomDialog {
    /**
     * Filled only by showUpdateDialog's bind call; each id must exist in app_update_layout or the
     * binding throws.
     */
    @BindView(R.id.yes)
    public TextView yes;
    @BindView(R.id.bodyTv)
    public TextView  bodyTv;
    @BindView(R.id.titleTv)
    public TextView  titleTv;
    @BindView(R.id.iconIv)
    public ImageView iconIv;

    public void showUpdateDialog(final Context context, String titleTxt,String bodyTxt, String yesTxt,boolean setCancelable,Drawable id){
        final Dialog dialog = new Dialog(context);
        // Must come before setContentView, since window features can't be requested once content
        // has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.app_update_layout);
        dialog.setCancelable(setCancelable);
        // Looks up the views in the dialog and assigns the four fields, so it must follow
        // setContentView for the ids to be found.
        ButterKnife.bind(this,dialog);
        titleTv.setText(titleTxt);
        yes.setText(yesTxt);
        // The drawable becomes the icon view's background rather than its image source, so it is
        // stretched to the view's bounds.
        iconIv.setBackground(id);
      yes.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              try {
                  // Tries the store app's market scheme first, for a fixed package id.
                  context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.example.fastpayaf")));
              } catch (android.content.ActivityNotFoundException anfe) {
                  // Reached when no installed app handles market links; opens the same listing as
                  // a web page, and a failure here propagates.
                  context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.example.fastpayaf")));
              }
          }
      });
        bodyTv.setText(bodyTxt);
        dialog.show();
        // After show, the window is widened to its parent's width, with the height still following
        // the content.
        Window window = dialog.getWindow();
        window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * A one-button dialog whose button just cancels it; setCancelable affects the back press, not
     * this button.
     */
    public void showDismissDialog(final Context context, String titleTxt,String bodyTxt, String yesTxt,boolean setCancelable,Drawable id){
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_custom_layout_one_button);
        dialog.setCancelable(setCancelable);
        // These local views shadow the fields, which stay unbound here.
        TextView titleTv = dialog.findViewById(R.id.titleTv);
        titleTv.setText(titleTxt);
        TextView bodyTv = dialog.findViewById(R.id.bodyTv);
        TextView yes = dialog.findViewById(R.id.yes);
        yes.setText(yesTxt);
        ImageView iconIv = dialog.findViewById(R.id.iconIv);
        iconIv.setBackground(id);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        bodyTv.setText(bodyTxt);
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Uses the same layout as showDismissDialog, but the button finishes the host Activity;
     * context must be an Activity or the click throws ClassCastException.
     */
    public void showExitDialog(final Context context, String titleTxt,String bodyTxt, String yesTxt,boolean setCancelable,Drawable id){
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_custom_layout_one_button);
        dialog.setCancelable(setCancelable);
        TextView titleTv = dialog.findViewById(R.id.titleTv);
        titleTv.setText(titleTxt);
        TextView bodyTv = dialog.findViewById(R.id.bodyTv);
        TextView yes = dialog.findViewById(R.id.yes);
        yes.setText(yesTxt);
        ImageView iconIv = dialog.findViewById(R.id.iconIv);
        iconIv.setBackground(id);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               ((Activity)context).finish();
            }
        });
        bodyTv.setText(bodyTxt);
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    }
}
