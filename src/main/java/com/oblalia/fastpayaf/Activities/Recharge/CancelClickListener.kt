/*
 * Supplies a shared dialog button listener that cancels whichever dialog it is attached to.
 */
package com.oblalia.fastpayaf.Activities.Recharge

import android.content.DialogInterface

object CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Closes the dialog
        dialog?.cancel()
    }
}
