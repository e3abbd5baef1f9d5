/*
 * Lets the user enter a beneficiary account number and pick AFN or USD, checks the account with
 * the server, then hands off to RegisterAccount. onCreate wires the inputs: typing mirrors a
 * grouped copy of the number into cardNumTv, and the add button validates, builds a JSON request
 * and sends it through the view model's AFN or USD lookup. Both lookups observe a status stream
 * that shows a blocking progress dialog while loading and, on an OK code, start RegisterAccount
 * with request code 1001. onActivityResult then closes this screen with a True flag once that
 * registration reports success.
 */
package com.oblalia.fastpayaf.Activities.MoneyTransfer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.dialogs.progress.BlockingProgressHelper
import app.core.common.utils.resource.Status as ResultStatus
import app.di.moneytransfer.AddCardsBaseActivity
import com.oblalia.fastpayaf.R
import com.oblalia.fastpayaf.Widgets.CustomDialog
import kotlinx.android.synthetic.main.activity_add_cards.*
import org.json.JSONException
import org.json.JSONObject

class AddCardsActivity : AddCardsBaseActivity() {
    private val viewModel: AddCardsViewModel by viewModels()
    /**
     * Observes the AFN lookup: LOADING shows the blocking progress dialog, and SUCCESS or ERROR
     * dismisses it before acting on the outcome.
     */
    private fun requestAfnAccount(requestData: String) {
        viewModel.accountBR(requestData).observe(this, Observer {
            when(it.status) {
                ResultStatus.SUCCESS -> {
                    BlockingProgressHelper.dismiss()
                    // Only the first accountBR entry is read; a null code makes the nullable
                    // equals return false, so it falls to the error dialog.
                    if (it.data?.accountBR?.get(0)?.code.equals("OK")) {
                        // Request code 1001 is the value onActivityResult checks, and the first
                        // payload's url is forwarded along with the trimmed account number.
                        this@AddCardsActivity.startActivityForResult(
                            Intent(this@AddCardsActivity, RegisterAccount::class.java)
                                .putExtra(
                                    "AccountNum",
                                    accNumEt.text?.toString()?.trim()
                                )
                                .putExtra("Flag", "BenefReg").putExtra("Currency", "AFN")
                                .putExtra("Url", it.data?.accountBR?.get(0)?.payload?.get(0)?.url), 1001
                        )
                    } else {
                        // The dialog shows the server's message from the first accountBR entry
                        // when the code is not OK.
                        CustomDialog().showDismissDialog(
                            this@AddCardsActivity,
                            "Error",
                            it.data?.accountBR?.get(0)?.message,
                            "Ok", false, resources.getDrawable(R.drawable.ic_error)
                        )
                    }
                }
                ResultStatus.ERROR -> {
                    BlockingProgressHelper.dismiss()
                    showToast(it.message!!)
                }
                ResultStatus.LOADING -> {
                    BlockingProgressHelper.show(this@AddCardsActivity)
                }
            }
        })
    }

    /**
     * Same flow as requestAfnAccount, but it calls USDaccountBR and passes USD as the Currency
     * extra.
     */
    private fun requestUsdAccount(requestData: String) {
        viewModel.USDaccountBR(requestData).observe(this, Observer {
            when(it.status) {
                ResultStatus.SUCCESS -> {
                    BlockingProgressHelper.dismiss()
                    if (it.data?.accountBR?.get(0)?.code.equals("OK")) {
                        this@AddCardsActivity.startActivityForResult(
                            Intent(this@AddCardsActivity, RegisterAccount::class.java)
                                .putExtra(
                                    "AccountNum",
                                    accNumEt.text?.toString()?.trim()
                                )
                                .putExtra("Flag", "BenefReg").putExtra("Currency", "USD")
                                .putExtra("Url", it.data?.accountBR?.get(0)?.payload?.get(0)?.url), 1001
                        )
                    } else {
                        CustomDialog().showDismissDialog(
                            this@AddCardsActivity,
                            "Error",
                            it.data?.accountBR?.get(0)?.message,
                            "Ok", false, resources.getDrawable(R.drawable.ic_error)
                        )
                    }
                }
                ResultStatus.ERROR -> {
                    BlockingProgressHelper.dismiss()
                    showToast(it.message!!)
                }
                ResultStatus.LOADING -> {
                    BlockingProgressHelper.show(this@AddCardsActivity)
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the RegisterAccount launch made above is handled; other
        // results leave this screen open.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            val returnFlag = data!!.getStringExtra("Flag")
            if (returnFlag == "True") {
                // Passes the True flag on to whichever screen opened this one, so it can react to
                // the new beneficiary.
                setResult(
                    Activity.RESULT_OK, Intent()
                        .putExtra("Flag", "True")
                )
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_cards)
        // The list order sets the order of the currency dropdown entries.
        val addCardTypes: MutableList<String> = java.util.ArrayList()
        addCardTypes.add("AFN")
        addCardTypes.add("USD")
        val adapter = ArrayAdapter<String>(
            this,
            R.layout.list_item,
            addCardTypes
        )
        currencyEt.setAdapter(adapter)
        backIv.setOnClickListener { v: View? ->
            finish()
        }
        accNumEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Clearing the field also clears the preview, so the formatter always receives a
                // non-empty string.
                if (s == null || s.isEmpty()) {
                    cardNumTv.text = ""
                } else {
                    cardNumTv.text = formatCardNumberFor(s.toString())
                }
            }
        })

        addCardBt.setOnClickListener { v: View? ->
            if (validateInputsFor()) {
                val addCardRequest = JSONObject()
                try {
                    // AuthPassword is hashMd5 of the trimmed account number followed by the same
                    // value sent as AuthId.
                    addCardRequest.put("AuthId", "YOUR_AUTH_ID")
                    addCardRequest.put(
                        "AuthPassword",
                        hashMd5(accNumEt.text.toString().trim() + "YOUR_AUTH_ID")
                    )
                    addCardRequest.put(
                        "brefAcc",
                        accNumEt.text.toString().trim()
                    )
                    // Any currency text other than exactly AFN takes the USD path.
                    if (currencyEt.text.toString() == "AFN") {
                        requestAfnAccount(addCardRequest.toString())
                    } else {
                        requestUsdAccount(addCardRequest.toString())
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    // Drops misplaced dashes and inserts spacing every three characters for display.
    private fun formatCardNumberFor(str: String): String {
        var number = str
        val s = SpannableStringBuilder(number)
        if (s.isNotEmpty()) {
            // Scans backwards so that deleting a character never shifts an index that is still to
            // be checked.
            var i = s.length - 1
            while (i >= 0) {
                if (s[i] == '-') {
                    val pos = i + 1
                    // A dash survives only if the character after it sits at a multiple of three
                    // and it is not last; in "12-45" the dash at index 2 stays, while in "1-2" the
                    // dash at index 1 is dropped.
                    if (pos == s.length || pos % 3 != 0) {
                        s.delete(i, pos)
                    }
                }
                i--
            }
            // Inserts from index 15 down to 3 so earlier positions stay valid. For "1234567" the
            // spaces go in at 6 and then at 3, giving "123  456  7". Characters past index 15 are
            // not grouped further.
            i = 15
            while (i >= 3) {
                if (i < s.length && s[i] != '-') {
                    s.insert(i, "  ")
                }
                i -= 3
            }
        }
        number = s.toString()
        return number
    }

    /**
     * Checks the account number first, so a missing number is reported on the field before the
     * currency is checked.
     */
    private fun validateInputsFor(): Boolean {
        if (TextUtils.isEmpty(accNumEt.text.toString().trim())) {
            accNumEt.error = "Enter Account Number."
            return false
        }

        if (TextUtils.isEmpty(currencyEt.text.toString().trim())) {
            showToast("Select Currency Type.")
            return false
        }
        return true
    }


}
