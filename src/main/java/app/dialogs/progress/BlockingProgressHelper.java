/*
 * Shows one shared spinner dialog that the user cannot cancel, so it stays up until dismiss is
 * called. dismiss closes the dialog from the latest show and needs show first, since the field
 * starts null.
 */
package app.dialogs.progress;

import android.app.ProgressDialog;
import android.content.Context;

public class BlockingProgressHelper {

    public static ProgressDialog progressDialog;

    public static void dismiss()
    {
        progressDialog.dismiss();
    }

    public static void show(Context context)
    {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
