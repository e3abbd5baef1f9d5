/*
 * Shows help text in a bottom sheet. setupDialog fills the title and body from the "title" and
 * "body" arguments and makes the close button cancel the dialog. newInstance sets no arguments, so
 * both texts stay empty unless the caller adds them.
 */
package app.payment.help

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.oblalia.fastpayaf.R

class HelpDetailsDialog: BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        val view = View.inflate(context, R.layout.dialog_help_details, null)
        dialog.setContentView(view)
        (view.parent as View).setBackgroundColor(resources.getColor(R.color.transparent))

        dialog.findViewById<TextView>(R.id.titleTv)?.text = arguments?.getString("title")

        dialog.findViewById<TextView>(R.id.bodyTv)?.text = arguments?.getString("body")

        val cancelButton = dialog.findViewById<TextView?>(R.id.closeBtn)

        // Throws if the layout has no closeBtn.
        cancelButton!!.setOnClickListener(CancelClickListener(dialog))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object{
        fun newInstance(): HelpDetailsDialog{
            return HelpDetailsDialog()
        }
    }
}
