/*
 * Shows a bottom-sheet dialog that asks the user to confirm logging out, with its title, body text
 * and image taken from the fragment's arguments. The close button cancels the dialog. The logout
 * button blanks the stored user name and passcode details, starts LandingActivity as a fresh task
 * and finishes the hosting activity. setupDialog builds the whole view, and the other members only
 * hook into the fragment lifecycle.
 */
package app.logout

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import app.resources.ResourceIds
import app.security.SecurePrefs
import com.oblalia.fastpayaf.R
import com.oblalia.fastpayaf.znew.view.signup.LandingActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class LogoutSheet : BottomSheetDialogFragment() {

    companion object {
        fun newInstance() = LogoutSheet()
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        val contentView = View.inflate(context, R.layout.dialog_log_out_bottomsheet, null)
        dialog.setContentView(contentView)
        (contentView.parent as View).setBackgroundColor(resources.getColor(R.color.transparent))
        val title = dialog.findViewById<TextView>(R.id.titleTv)
        title?.text = arguments?.getString("title")

        val body = dialog.findViewById<TextView>(R.id.bodyTv)
        body?.text = arguments?.getString("body")

        val closeBtn = dialog.findViewById<TextView>(R.id.closeBtn)
        val img = dialog.findViewById<AppCompatImageView>(ResourceIds.logoutImageView)
        // The Bundle must carry an "img" drawable resource id. newInstance sets no arguments, so a
        // caller has to supply them before showing the sheet, or the !! throws.
        img.setBackgroundDrawable(AppCompatResources.getDrawable(requireContext(), arguments?.getInt("img")!!))
        closeBtn!!.setOnClickListener(CancelClickListener(dialog))
        val logout = dialog.findViewById<TextView>(ResourceIds.logoutBtn)
        logout.setOnClickListener { logout() }

    }

    /**
     * Cancelling rather than dismissing also fires any cancel listener registered on the dialog.
     */
    private class CancelClickListener(private val dialog: Dialog) : View.OnClickListener {
        override fun onClick(v: View) {
            dialog.cancel()
        }
    }

    private var viewCache : HashMap<Any, Any>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    protected fun clearViews() {
        viewCache?.clear()
    }

    /**
     * Both keys are overwritten with empty strings, not removed. The three flags together drop
     * every existing activity from the task, so Back cannot return to a logged-in screen.
     */
    private fun logout() {
        val secrets = SecurePrefs(requireContext())
        secrets.putString(("user_name"), "")
        secrets.putString("PasscodeDetails", "")
        val intent = Intent(requireContext(), LandingActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        requireActivity().finish()
    }

}
