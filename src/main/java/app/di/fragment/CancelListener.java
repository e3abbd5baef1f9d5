/*
 * Shared stateless dialog-button listener that cancels the clicked dialog, whichever button was
 * pressed.
 */
package app.di.fragment;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnClickListener {
    public static final CancelListener INSTANCE = new CancelListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
