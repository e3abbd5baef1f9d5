/*
 * Closes the given dialog by cancelling it whenever the attached view is clicked.
 */
package app.payment.help

import android.app.Dialog
import android.view.View

class CancelClickListener(val dialog: Dialog): View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.cancel()
    }
}
