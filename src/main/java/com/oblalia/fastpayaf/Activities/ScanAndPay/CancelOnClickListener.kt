/*
 * Dismisses the dialog it is attached to by cancelling it when clicked.
 */
package com.oblalia.fastpayaf.Activities.ScanAndPay

import android.content.DialogInterface

class CancelOnClickListener  : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel();
    }
}
