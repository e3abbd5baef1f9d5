/*
 * Takes a prepaid recharge amount for the mobile number and operator held in an activity-scoped
 * PrepaidViewModel, checks it against per-operator limits, and opens PaymentModeActivity under
 * request code 1001. onActivityResult branches on the returned bank extra: each branch stores the
 * charge and card values in fields, builds a JSON request from the view model and UserPrefs, and
 * observes a view-model LiveData whose LOADING, SUCCESS and ERROR states show or dismiss a
 * blocking progress dialog. Card and token branches open a further screen under code 1003, and its
 * success triggers the final recharge call. An unlinked account starts the linking flow under code
 * 1002, which retries the pending request when it returns. Signed calls send a SHA-256 hex hash of
 * the push token joined with the user's unique id.
 */
package com.oblalia.fastpayaf.Activities.Recharge

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.iid.FirebaseInstanceId
import com.oblalia.fastpayaf.Activities.Aib.AibCardDetails
import com.oblalia.fastpayaf.Activities.CongratsActivity
import com.oblalia.fastpayaf.Activities.MoneyTransfer.RegisterAccount
import com.oblalia.fastpayaf.Activities.final_payment.PaymentModeActivity
import com.oblalia.fastpayaf.R
import com.oblalia.fastpayaf.Widgets.CustomDialog
import com.oblalia.fastpayaf.network.model.prepaid_recharge.APSRechargeTrans
import com.oblalia.fastpayaf.network.model.prepaid_recharge.InsertRechargeAibRes
import com.oblalia.fastpayaf.network.model.prepaid_recharge.InsertRechargeAziziRes
import com.oblalia.fastpayaf.znew.view.signup.LandingActivity
import app.dialogs.progress.BlockingProgressHelper
import app.core.common.utils.resource.Resource
import app.core.common.utils.resource.Status
import app.user.UserPrefs
import app.security.SecurePrefs
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import org.json.JSONException
import org.json.JSONObject

/**
 * Reads mobileNum and message (the operator name) from the shared view model and never writes
 * them; amount is written only by the amount field's watcher. Also serves as the focus listener of
 * the amount field.
 */
class PrepaidAmountFragment : Fragment(), View.OnFocusChangeListener {

    /**
     * Set in onCreate from the activity's ViewModelProvider; because it is lateinit, any read
     * before onCreate throws.
     */
    private lateinit var viewModel: PrepaidViewModel
    /**
     * The charges from the 1001 result are kept in fields because later steps read them after
     * onActivityResult returns: the card screens' extras, submitRechargePayment on a 1003 result,
     * and the retry on a 1002 result.
     */
    private var totalAmount: String = ""
    private var percentageCharge: String = ""
    private var flatCharge: String = ""
    /**
     * Card values from the "AIB" or "APS" result. They are passed unchanged as extras to
     * AibCardDetails and are not read anywhere else in this class.
     */
    private var cardNum = ""
    private var cardExpiry = ""
    private var actualCard = ""
    private var cardId = ""
    /**
     * getBooleanExtra falls back to false when the result carries no savedStatus.
     */
    private var savedStatus = false
    /**
     * Set to "AIB" or "APS" by the matching result branch and sent as the bankName extra, so
     * AibCardDetails gets the same set of keys from both flows.
     */
    private var bankName = ""
    // The last reward recharge request, retried after an account link; empty for an Azizi one.
    private var rewardRequest = ""

    /**
     * Routes each result by request code. 1001 comes from PaymentModeActivity. 1003 comes from
     * AibCardDetails or from the RegisterAccount opened by insertAziziRecharge. 1002 comes from
     * the RegisterAccount opened by registerToken. Any other code, or a result that is not
     * RESULT_OK, is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            // data!! throws if an OK result arrives with no Intent. Without a bank extra nothing
            // happens, and each string extra read with !! in a branch must be present or the
            // fragment throws.
            if (data!!.hasExtra("bank")) {
                if (data.getStringExtra("bank") == "AZIZI") {
                    // Clearing rewardRequest means a later 1002 success retries
                    // insertAziziRecharge and does not resend a reward request left over from an
                    // earlier attempt.
                    rewardRequest = ""
                    totalAmount = data.getStringExtra("totalamt")!!
                    percentageCharge = data.getStringExtra("percentageCharge")!!
                    flatCharge = data.getStringExtra("flat_charge")!!
                    insertAziziRecharge()
                } else if (data.getStringExtra("bank") == "AIB") {
                    // The card fields are stored before insertAibRecharge runs, because its
                    // SUCCESS observer reads them later to fill the AibCardDetails intent.
                    totalAmount = data.getStringExtra("totalamt")!!
                    percentageCharge = data.getStringExtra("percentageCharge")!!
                    flatCharge = data.getStringExtra("flat_charge")!!
                    cardNum = data.getStringExtra("cardNum")!!
                    cardExpiry = data.getStringExtra("cardExpiry")!!
                    actualCard = data.getStringExtra("actualCard")!!
                    cardId = data.getStringExtra("cardId")!!
                    savedStatus = data.getBooleanExtra("savedStatus", false)
                    bankName = "AIB"
                    insertAibRecharge()
                } else if (data.getStringExtra("bank") == "APS") {
                    // Same fields as the AIB branch, but insertApsRecharge also sends a hash, and
                    // its card screen gets a blank reference.
                    totalAmount = data.getStringExtra("totalamt")!!
                    percentageCharge = data.getStringExtra("percentageCharge")!!
                    flatCharge = data.getStringExtra("flat_charge")!!
                    cardNum = data.getStringExtra("cardNum")!!
                    cardExpiry = data.getStringExtra("cardExpiry")!!
                    actualCard = data.getStringExtra("actualCard")!!
                    cardId = data.getStringExtra("cardId")!!
                    savedStatus = data.getBooleanExtra("savedStatus", false)
                    bankName = "APS"

                    insertApsRecharge()
                }

                /**
                 * Reward Recharge
                 */
                else if (data.getStringExtra("bank").equals("cashback",true)) {
                    // Builds the same five-field body as the insert methods and stores it in
                    // rewardRequest before sending. A 1002 success after an account link can then
                    // resend exactly this request.
                    val jsonObject = JSONObject()
                    try {
                        jsonObject.put("cst_uniq_id",
                            UserPrefs(requireContext())!!.uniqueId)
                        jsonObject.put("rechrge_mobileNo",
                            "93" + viewModel.mobileNum.value.toString())
                        jsonObject.put("cst_mobile_no",
                            UserPrefs(requireContext())!!.userMobile)
                        jsonObject.put("recharge_amount", viewModel.amount.value.toString())
                        jsonObject.put("recharge_operator", viewModel.message.value)
                        rewardRequest = jsonObject.toString()
                        processRewardRecharge(rewardRequest)
                    } catch (ex: JSONException) {
                        ex.printStackTrace()
                    }
                }
            }
        } else if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            Log.d("I am here-->","data1")
            // Only a PaymentStatus of exactly "Success" continues; a missing extra or any other
            // value leaves the screen as it is, with no message.
            if(data!!.hasExtra("PaymentStatus") &&
                data.getStringExtra("PaymentStatus").equals("Success")){
                Log.d("I am here-->","data")
                // The whole result Intent is passed on so that submitRechargePayment can read its
                // rechargeId extra.
                submitRechargePayment(data)
            }
        }else if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            // Code 1002 returns from the account linking started by registerToken. On "Success",
            // the reward recharge is retried if it asked for the link, else the Azizi recharge,
            // using the charges kept from the earlier 1001 result.
            if (data!!.hasExtra("Status")) {
                // Any Status other than "Success" leaves the pending recharge unsent.
                if (data.getStringExtra("Status").equals("Success")) {
                    if (rewardRequest.isNotEmpty()) processRewardRecharge(rewardRequest) else insertAziziRecharge()
                }
            }
        }
    }

    /**
     * Builds the final recharge body after a successful 1003 result. The number and amount come
     * from viewModel, the rechargeId from the returned Intent, and the three charges from the
     * fields stored by the 1001 result. Called from onActivityResult with that result's data.
     */
    fun submitRechargePayment(intent: Intent) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("recharge_mobile_no",
                "93"+viewModel.mobileNum.value.toString())
            // The operator name is upper-cased here only. When message is null, org.json's put
            // with a null value removes the key, so network_name is left out of the body.
            jsonObject.put("network_name",viewModel.message.value?.toUpperCase())
            jsonObject.put("recharge_amount",viewModel.amount.value.toString())
            jsonObject.put("userUniqId",UserPrefs(requireContext())!!.uniqueId)
            jsonObject.put("rechargeId",intent.getStringExtra("rechargeId"))
            jsonObject.put("chargePercentage",percentageCharge)
            jsonObject.put("paidAmount",totalAmount)
            jsonObject.put("flatCharges",flatCharge)

            Log.d("PrepaidRecharge",jsonObject.toString())
            // performRecharge signs this string and sends it; its result decides which message
            // CongratsActivity shows.
            performRecharge(jsonObject.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Sends a reward request and reads the first element of RewardRechargeTrans. Code "OK" with
     * Message "success" leads to verifyTransaction with the payload's RechargeId. "NOT OK" with
     * "token not exist" opens the link dialog. "NOT OK" with "AUTHENTICATION FAILED" ends the
     * session. Any other pair is shown as a toast.
     */
    private fun processRewardRecharge(request: String) {
        val unique_id = FirebaseInstanceId.getInstance().getToken()
        // The hash covers the push token followed by the user's unique id. hashSha256 yields 64
        // lowercase hex characters, which go next to the request.
        val hashCode: String =
            hashSha256(unique_id + UserPrefs(context)!!.uniqueId).toString()
        // The observer is bound to viewLifecycleOwner, so it stops getting updates once the view
        // is destroyed. LOADING shows the blocking dialog, and SUCCESS or ERROR dismisses it
        // before anything else is shown.
        viewModel.rewardRechargeTrans(request, hashCode)
            .observe(viewLifecycleOwner, Observer<Resource<String?>> { listResource ->
                when (listResource.status) {
                    Status.SUCCESS -> {
                        BlockingProgressHelper.dismiss()
                        try {
                            // A body that cannot be parsed, or lacks a key, throws JSONException.
                            // That is only printed, so the user sees the dialog close with no
                            // message.
                            val jsonObject = JSONObject(listResource.data!!)
                            val jsonArray = jsonObject.getJSONArray("RewardRechargeTrans")
                            val jsonObject1 = jsonArray.getJSONObject(0)
                            if (jsonObject1.getString("Code")
                                    .equals("OK") && jsonObject1.getString("Message")
                                    .equals("success")
                            ) {
                                val jsonArray1 = jsonObject1.getJSONArray("Payload")
                                val jsonObject2 = jsonArray1.getJSONObject(0)
                                val rechargeId = jsonObject2.getString("RechargeId")
                                // The verify body carries just the rechargeId from the payload and
                                // the user's unique id; the number, amount and operator are not
                                // sent again.
                                val json = JSONObject()
                                json.put("rechargeId", rechargeId)
                                json.put("userUniqId",UserPrefs(requireContext()).uniqueId)
                                verifyTransaction(json.toString(), rechargeId)
                            } else if (jsonObject1.getString("Code")
                                    .equals("NOT OK") && jsonObject1.getString("Message")
                                    .equals("token not exist")
                            ) {
                                // rewardRequest still holds this request, so when linking returns
                                // under 1002 with "Success", processRewardRecharge runs again with
                                // it.
                                showAccountNotLinkedDialog()
                            } else if (jsonObject1.getString("Code")
                                    .equals("NOT OK") && jsonObject1.getString("Message")
                                    .equals("AUTHENTICATION FAILED")
                            ) {
                                showSessionExpiredDialog()
                            } else {
                                Toast.makeText(requireContext(), jsonObject1.getString("Message"),
                                    Toast.LENGTH_SHORT).show()
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                    Status.ERROR -> {
                        BlockingProgressHelper.dismiss()
                        Toast.makeText(requireContext(), listResource.message,
                            Toast.LENGTH_SHORT).show()
                    }
                    Status.LOADING ->
                        BlockingProgressHelper.show(requireContext())
                }
            })
    }

    /**
     * Confirms a reward recharge by its id. Its hash adds rechargeID to the token and unique id,
     * so with an id "R1" it is hashSha256(token + uniqueId + "R1"). The hash therefore differs for
     * every recharge.
     */
    private fun verifyTransaction(request: String, rechargeID: String) {
        val unique_id = FirebaseInstanceId.getInstance().getToken()
        val hashCode: String =
            hashSha256(unique_id + UserPrefs(context)!!.uniqueId + rechargeID).toString()
        viewModel.rewardRecharge(request,
            hashCode).observe(viewLifecycleOwner,
            Observer { listResource ->
                when (listResource.status) {
                    Status.SUCCESS -> {
                        BlockingProgressHelper.dismiss()
                        try {
                            val jsonObject = JSONObject(listResource.data!!)

                            // Only a transactionStatus of exactly "SUCCESS" opens CongratsActivity
                            // with Status "1". "AUTHENTICATION FAILED" ends the session, and any
                            // other status string is shown as a toast while the user stays here.
                            if (jsonObject.getString("transactionStatus").equals("SUCCESS")) {
                                val intent = Intent(context, CongratsActivity::class.java)
                                intent.putExtra("Message", "Recharge Successfull")
                                intent.putExtra("Status", "1")
                                startActivity(intent)
                                // Finishing the host activity takes it off the back stack, so
                                // going back from CongratsActivity does not return to this form.
                                activity?.finish()
                            } else if (jsonObject.getString("transactionStatus")
                                    .equals("AUTHENTICATION FAILED")
                            ) {
                                showSessionExpiredDialog()
                            } else {
                                Toast.makeText(context,
                                    jsonObject.getString("transactionStatus"),
                                    Toast.LENGTH_SHORT).show()
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                    Status.ERROR -> {
                        BlockingProgressHelper.dismiss()
                        Toast.makeText(requireContext(), listResource.message,
                            Toast.LENGTH_SHORT).show()
                    }
                    Status.LOADING ->
                        BlockingProgressHelper.show(requireContext())
                }
            })
    }

    /**
     * The dialog is not cancelable, so only its Ok button closes it. Ok logs the user out of this
     * screen and opens LandingActivity in a fresh task.
     */
    private fun showSessionExpiredDialog() {
        val alertDialogBuilder = AlertDialog.Builder(requireContext())
            .setMessage("Your session has expired. Please log in again.")
            .setPositiveButton("Ok") { _, _ ->
                SecurePrefs(requireContext()).putString("user_name", "")
                val intent = Intent(requireContext(), LandingActivity::class.java)
                // NEW_TASK together with CLEAR_TASK clears the existing task, so LandingActivity
                // becomes its only activity and back cannot reach the recharge screens.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                activity?.finish()
            }
            .create()
        alertDialogBuilder.setCancelable(false)
        alertDialogBuilder.show()
    }

    /**
     * Sends the final recharge with a hash of the token and unique id. Both outcomes open
     * CongratsActivity: Status "1" with a success message when transactionStatus is exactly
     * "SUCCESS", otherwise Status "0" with a failure message. The host activity is then finished.
     */
    private fun performRecharge(request: String) {
        val unique_id = FirebaseInstanceId.getInstance().getToken()
        val hashCode: String = hashSha256(unique_id+
                UserPrefs(context).uniqueId).toString()

        viewModel.rechargeNoApi(request,hashCode)
            .observe(viewLifecycleOwner, Observer<Resource<String?>> { listResource ->
                when (listResource.status) {
                    Status.SUCCESS -> {
                        BlockingProgressHelper.dismiss()
                        try {
                            val jsonObject = JSONObject(listResource.data!!)

                          if(jsonObject.getString("transactionStatus").equals("SUCCESS")){
                              val intent = Intent(requireContext(), CongratsActivity::class.java)
                              intent.putExtra("Message","Recharge Successfull")
                              intent.putExtra("Status","1")
                              startActivity(intent)
                          }else{
                              val intent=Intent(requireContext(),CongratsActivity::class.java)
                              intent.putExtra("Message","Recharge Failed. Sorry!!!")
                              intent.putExtra("Status","0")
                              startActivity(intent)
                          }
                            // Runs after either branch, so the form is always closed once a
                            // parsable result with a transactionStatus arrives.
                            requireActivity().finish()
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            // On a parse failure nothing is started and the activity stays open.
                            // The second dismiss repeats the one at the top of this branch.
                            BlockingProgressHelper.dismiss()
                        }
                    }
                    Status.ERROR -> {
                        BlockingProgressHelper.dismiss()
                        Toast.makeText(requireContext(), listResource.message, Toast.LENGTH_SHORT)
                            .show()
                    }
                    Status.LOADING ->
                        BlockingProgressHelper.show(requireContext())
                }
            })

    }

    /**
     * Registers a card recharge with a hash of the token and unique id. When the first
     * apsRechargeTrans entry has message "success" and code "OK", it opens AibCardDetails under
     * 1003 with the payload's rechargeId and the stored card values. Otherwise it shows the
     * message as a toast.
     */
    private fun insertApsRecharge() {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("cst_uniq_id",
                UserPrefs(requireContext())!!.uniqueId)
            jsonObject.put("rechrge_mobileNo",
                "93" + viewModel.mobileNum.value.toString())
            jsonObject.put("cst_mobile_no",
                UserPrefs(requireContext())!!.userMobile)
            jsonObject.put("recharge_amount", viewModel.amount.value.toString())
            jsonObject.put("recharge_operator", viewModel.message.value)
            val request: String = jsonObject.toString()

            val unique_id = FirebaseInstanceId.getInstance().getToken()
            val hashCode: String =
                hashSha256(unique_id + UserPrefs(context)!!.uniqueId).toString()

            viewModel.insertRechargeAps(request, hashCode)
                .observe(viewLifecycleOwner, Observer<Resource<APSRechargeTrans?>> { listResource ->
                    when (listResource.status) {
                        Status.SUCCESS -> {
                            BlockingProgressHelper.dismiss()
                            Log.d("insertRechargeAps", "" + listResource.data)

                            // The safe calls make a null entry or a null message compare unequal
                            // to "success", so such a response falls through to the toast branch.
                            if (listResource.data!!.apsRechargeTrans[0]?.message.equals("success") &&
                                listResource.data!!.apsRechargeTrans[0]?.code.equals("OK")
                            ) {

                                val intent = Intent(requireContext(),
                                    AibCardDetails::class.java)

                                // The AIB path fills reference from its response; this path sends
                                // it blank.
                                intent.putExtra("reference",
                                    "")

                                intent.putExtra("rechargeId",
                                    listResource.data!!.apsRechargeTrans[0]?.payload?.get(0)?.rechargeId)

                                intent.putExtra("type", "mobilerecharge")
                                intent.putExtra("recharge_mobile_no",
                                    "93" + viewModel.mobileNum.value.toString())
                                intent.putExtra("recharge_amount",
                                    viewModel.amount.value.toString())
                                intent.putExtra("network_name", viewModel.message.value)
                                intent.putExtra("total_amount", totalAmount)
                                intent.putExtra("percentageCharge", percentageCharge)
                                intent.putExtra("cardNum", cardNum)
                                intent.putExtra("cardId", cardId)
                                intent.putExtra("actualCard", actualCard)
                                intent.putExtra("cardExpiry", cardExpiry)
                                intent.putExtra("savedStatus", savedStatus)
                                intent.putExtra("bankName", bankName)
                                // Code 1003 routes a "Success" PaymentStatus from the card screen
                                // into submitRechargePayment, which uses the charge fields this
                                // class still holds.
                                startActivityForResult(intent, 1003)

                            } else {

                                Toast.makeText(requireContext(),
                                    listResource.data!!.apsRechargeTrans[0]?.message,
                                    Toast.LENGTH_SHORT).show()
                            }
                        }
                        Status.ERROR -> {
                            BlockingProgressHelper.dismiss()
                            Toast.makeText(requireContext(), listResource.message, Toast.LENGTH_SHORT)
                                .show()
                        }
                        Status.LOADING ->
                            BlockingProgressHelper.show(requireContext())
                    }
                })

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Same body and card screen as insertApsRecharge, but the call carries no hash. Both reference
     * and rechargeId come from the first payload entry of the first aibRechargeTrans entry.
     */
    private fun insertAibRecharge() {

        val jsonObject = JSONObject()
        try {
            jsonObject.put("cst_uniq_id",
                UserPrefs(requireContext())!!.uniqueId)
            jsonObject.put("rechrge_mobileNo",
                "93" + viewModel.mobileNum.value.toString())
            jsonObject.put("cst_mobile_no",
                UserPrefs(requireContext())!!.userMobile)
            jsonObject.put("recharge_amount", viewModel.amount.value.toString())
            jsonObject.put("recharge_operator", viewModel.message.value)
            val request: String = jsonObject.toString()

            viewModel.insertRechargeAib(request)
                .observe(viewLifecycleOwner, Observer<Resource<InsertRechargeAibRes?>> { listResource ->
                    when (listResource.status) {
                        Status.SUCCESS -> {
                            BlockingProgressHelper.dismiss()
                            Log.d("insertRechargeAib", "" + listResource.data)

                            // Unlike the APS response, these accessors are not null-safe, so the
                            // entry and its fields are read directly.
                            if (listResource.data!!.aibRechargeTrans[0].message.equals("success") &&
                                listResource.data!!.aibRechargeTrans[0].code.equals("OK")
                            ) {

                                val intent = Intent(requireContext(),
                                    AibCardDetails::class.java)

                                intent.putExtra("reference",
                                    listResource.data!!.aibRechargeTrans[0].payload[0].reference)

                                intent.putExtra("rechargeId",
                                    listResource.data!!.aibRechargeTrans[0].payload[0].rechargeId)

                                intent.putExtra("type", "mobilerecharge")
                                intent.putExtra("recharge_mobile_no",
                                    "93" + viewModel.mobileNum.value.toString())
                                intent.putExtra("recharge_amount",
                                    viewModel.amount.value.toString())
                                intent.putExtra("network_name", viewModel.message.value)
                                intent.putExtra("total_amount", totalAmount)
                                intent.putExtra("percentageCharge", percentageCharge)
                                intent.putExtra("cardExpiry", cardExpiry)
                                intent.putExtra("actualCard", actualCard)
                                intent.putExtra("cardNum", cardNum)
                                intent.putExtra("cardId", cardId)
                                intent.putExtra("savedStatus", savedStatus)
                                intent.putExtra("bankName", bankName)

                                startActivityForResult(intent, 1003)

                            } else {

                                Toast.makeText(requireContext(),
                                    listResource.data!!.aibRechargeTrans[0].message,
                                    Toast.LENGTH_SHORT).show()
                            }
                        }
                        Status.ERROR -> {
                            BlockingProgressHelper.dismiss()
                            Toast.makeText(requireContext(), listResource.message, Toast.LENGTH_SHORT)
                                .show()
                        }
                        Status.LOADING ->
                            BlockingProgressHelper.show(requireContext())
                    }
                })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Starts a token recharge. On "success" with "OK", it opens RegisterAccount under 1003 with
     * the returned Url and rechargeId. On "token not exist" with "NOT OK", it asks the user to
     * link an account and then retries here through 1002. Any other result becomes a toast.
     */
    private fun insertAziziRecharge() {

        val jsonObject = JSONObject()
        try {
            jsonObject.put("cst_uniq_id",
                UserPrefs(requireContext())!!.uniqueId)
            jsonObject.put("rechrge_mobileNo",
                "93" + viewModel.mobileNum.value.toString())
            jsonObject.put("cst_mobile_no",
                UserPrefs(requireContext())!!.userMobile)
            jsonObject.put("recharge_amount", viewModel.amount.value.toString())
            jsonObject.put("recharge_operator", viewModel.message.value)
            val request: String = jsonObject.toString()

            viewModel.insertRecharge(request)
                .observe(viewLifecycleOwner, Observer<Resource<InsertRechargeAziziRes?>> { listResource ->
                    when (listResource.status) {
                        Status.SUCCESS -> {
                            BlockingProgressHelper.dismiss()
                            // The message is tested before the code here, the reverse of the
                            // reward path, but both must match for the branch to run.
                            if (listResource.data!!.tokenRechargeTrans[0].message.equals("success") &&
                                listResource.data!!.tokenRechargeTrans[0].code.equals("OK")
                            ) {
                                Log.d("-->", "Hello $totalAmount $percentageCharge")
                                val intent = Intent(requireContext(),
                                    RegisterAccount::class.java)
                                intent.putExtra("Url",
                                    listResource.data!!.tokenRechargeTrans[0].payload[0].url)
                                intent.putExtra("rechargeId",
                                    listResource.data!!.tokenRechargeTrans[0].payload[0].rechargeId)
                                // RegisterAccount gets Flag "PrepaidRecharge" for a recharge and
                                // "RegisterAndRecharge" from registerToken; the two flows return
                                // under different request codes.
                                intent.putExtra("Flag", "PrepaidRecharge")
                                intent.putExtra("recharge_mobile_no",
                                    "93" + viewModel.mobileNum.value.toString())
                                intent.putExtra("recharge_amount",
                                    viewModel.amount.value.toString())
                                intent.putExtra("network_name", viewModel.message.value)
                                // This screen gets the total under the key "totalamt", while the
                                // card screens get "total_amount". flatCharge is not sent, and
                                // submitRechargePayment reads it from the field.
                                intent.putExtra("totalamt", totalAmount)
                                intent.putExtra("percentageCharge", percentageCharge)
                                startActivityForResult(intent, 1003)
                            } else if (listResource.data!!.tokenRechargeTrans[0].message
                                    .equals("token not exist") &&
                                listResource.data!!.tokenRechargeTrans[0].code.equals("NOT OK")
                            ) {
                                showAccountNotLinkedDialog()
                            } else {
                                Toast.makeText(requireContext(),
                                    listResource.data!!.tokenRechargeTrans[0].message,
                                    Toast.LENGTH_SHORT).show()
                            }
                        }
                        Status.ERROR -> {
                            BlockingProgressHelper.dismiss()
                            Toast.makeText(requireContext(), listResource.message, Toast.LENGTH_SHORT)
                                .show()
                        }
                        Status.LOADING ->
                            BlockingProgressHelper.show(requireContext())
                    }
                })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Scoping to requireActivity() shares one PrepaidViewModel with the host activity and its
     * other fragments. It must run before onCreateView, which reads viewModel at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(requireActivity()).get(PrepaidViewModel::class.java)
    }

    /**
     * Uses requireView(), so it only works while the view exists. That holds here because it is
     * registered as the amount field's focus listener. Focus gives a light blue box, and losing
     * focus gives grey.
     */
    override fun onFocusChange(p0: View?, hasFocus: Boolean) {
        requireView().findViewById<TextInputLayout>(R.id.amountLayout)
            .setBoxBackgroundColorResource(if (hasFocus) R.color.light_sky_blue else R.color.box_background_grey)
    }

    /**
     * The order of steps matters. The logo is set from the operator as it is now, the mobile
     * number is observed, and then the two amount watchers are attached, the zero stripper first,
     * before the button and watcher setup.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view =
            inflater.inflate(R.layout.fragment_prepaid_amount, container, false)
        updateOperatorLogo(view)
        // The observer is registered before the view is returned. LiveData only delivers once
        // viewLifecycleOwner is started, and by then requireView() inside the callback succeeds.
        observeMobileNumber()

        view.findViewById<EditText>(R.id.amountEt).onFocusChangeListener = this
        // Watchers run in the order they were added, so the leading zero is stripped before the
        // amount watcher sees the text. The setText inside ZeroPrefixWatcher runs both watchers
        // again on the new text.
        view.findViewById<TextInputEditText>(R.id.amountEt).addTextChangedListener(ZeroPrefixWatcher(view))

        view.findViewById<AppCompatImageView>(R.id.backBtn).setOnClickListener{
            activity?.onBackPressed()
        }
        // On a valid amount, opens PaymentModeActivity under 1001 with the number, amount and
        // operator. The !! reads throw if any of the three is still null.
        view.findViewById<MaterialButton>(R.id.confirmBtn).setOnClickListener {
            val editTextNumber =
                requireView().findViewById<TextInputEditText>(R.id.amountEt)
            // Empty text, or a number too large for an Int, is rejected here with an error; other
            // text goes on to the per-operator limits.
            if (editTextNumber.text.toString().toIntOrNull() != null) {
                // A parsable number that is outside the operator's range gets its error set inside
                // validateRechargeAmount, and nothing is started.
                if(validateRechargeAmount()) {
                    startActivityForResult(Intent(requireContext(),
                        PaymentModeActivity::class.java)
                        .putExtra("mobileNum", viewModel.mobileNum.value!!)
                        .putExtra("amount", viewModel.amount.value!!)
                        .putExtra("operator", viewModel.message.value!!)
                        .putExtra("serviceType", "Mobile Recharge"),
                        1001)
                }
            } else {
                val textInputLayout =
                    view.findViewById<TextInputLayout>(R.id.amountLayout)
                textInputLayout.error = "Invalid recharge amount"
            }
        }

        //amountEt
        view.findViewById<TextInputEditText>(R.id.amountEt).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                // Each edit clears any error shown earlier, including one set by the confirm
                // button or by validateRechargeAmount.
                override fun afterTextChanged(s: Editable?) {
                    val textInputLayout =
                        view.findViewById<TextInputLayout>(R.id.amountLayout)
                    textInputLayout.error = null

                    if(s?.isNotEmpty()!!){
                        // Only text that parses as an Int updates the amount, so clearing the field
                        // leaves the last parsed amount in viewModel; the confirm button refuses
                        // the text that does not parse.
                        s.toString().toIntOrNull()?.let { viewModel.amount.value = it }
                    }
                }
            }
        )
        return view
    }

    /**
     * Only calls super; no state is released here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Picks the first operator keyword contained in the lower-cased name and checks amount against
     * that range. Because the order of checks matters, a name containing two keywords uses the
     * earlier branch. With the first branch, 20 is below 25 and sets the minimum error, 2500
     * passes, and 2501 sets the maximum error. A name matching no keyword returns false without
     * setting an error.
     */
    private fun validateRechargeAmount():Boolean{

        // amount is set only by the amount watcher. The confirm button checks that the field holds
        // an Int before calling here.
        val inputValue = viewModel.amount.value
        // message!! throws if no operator is set. Lower-casing makes the keyword match ignore
        // case.
        val networkName = viewModel.message.value!!.toLowerCase()

        if(networkName.contains("awcc")){
            return if(inputValue!!<25){
                view?.findViewById<TextInputLayout>(R.id.amountLayout)?.error = "Minimum amount is 25 AFN"
                false
            }else if( inputValue>2500){
                view?.findViewById<TextInputLayout>(R.id.amountLayout)?.error = "Maximum 2500 AFN is allowed"
                false
            }else{
                true
            }

        }else if(networkName.contains("etisalat")){
            // This branch has a minimum only, so any amount from 1 up to the Int limit passes.
            return if(inputValue!!<1){
                view?.findViewById<TextInputLayout>(R.id.amountLayout)?.error = "Minimum amount is 1 AFN"
                false
            }else{
                true
            }

        }else if(networkName.contains("mtn")){
            // Range 10 to 4000 inclusive: 9 and 4001 fail, 10 and 4000 pass.
            return if(inputValue!!<10){
                view?.findViewById<TextInputLayout>(R.id.amountLayout)?.error = "Minimum amount is 10 AFN"
                false
            }else if( inputValue>4000){
                view?.findViewById<TextInputLayout>(R.id.amountLayout)?.error = "Maximum 4000 AFN is allowed"
                false
            }else{
                true
            }

        }
        else if(networkName.contains("roshan")){
            // Range 25 to 5000 inclusive, the widest upper bound in this method, shared with the
            // last branch.
            return if(inputValue!!<25){
                view?.findViewById<TextInputLayout>(R.id.amountLayout)?.error = "Minimum amount is 25 AFN"
                false
            }else if( inputValue>5000){
                view?.findViewById<TextInputLayout>(R.id.amountLayout)?.error = "Maximum 5000 AFN is allowed"
                false
            }else{
                true
            }

        }else if(networkName.contains("salaam")){
            // Range 10 to 5000 inclusive: 10 passes, 5001 sets the maximum error.
            return if(inputValue!!<10){
                view?.findViewById<TextInputLayout>(R.id.amountLayout)?.error = "Minimum amount is 10 AFN"
                false
            }else if( inputValue>5000){
                view?.findViewById<TextInputLayout>(R.id.amountLayout)?.error = "Maximum 5000 AFN is allowed"
                false
            }else{
                true
            }
        }
        // Reached only when no keyword matched, so confirm does nothing visible for that operator.
        return false
    }

    /**
     * Shows the number with a "+93 " prefix and updates the text whenever mobileNum changes while
     * the view is started.
     */
    private fun observeMobileNumber() {
        viewModel.mobileNum.observe(viewLifecycleOwner) { num ->
            requireView().findViewById<TextView>(R.id.mobileNumTv).text =
                "+93 $num"
        }
    }

    /**
     * Unlike validateRechargeAmount, this needs the whole lower-cased name to equal a keyword. It
     * runs once per view creation, so a name that differs, or a later change to message, leaves
     * the layout's default logo.
     */
    private fun updateOperatorLogo(view: View) {
        when (viewModel.message.value?.toLowerCase()) {
            "mtn" -> {
                view.findViewById<AppCompatImageView>(R.id.logo)
                    .setBackgroundDrawable(resources.getDrawable(R.drawable.mtn))
            }
            "etisalat" -> {
                view.findViewById<AppCompatImageView>(R.id.logo)
                    .setBackgroundDrawable(resources.getDrawable(R.drawable.ic_etisalat))
            }
            "salaam" -> {
                view.findViewById<AppCompatImageView>(R.id.logo)
                    .setBackgroundDrawable(resources.getDrawable(R.drawable.salaam))
            }
            "roshan" -> {
                view.findViewById<AppCompatImageView>(R.id.logo)
                    .setBackgroundDrawable(resources.getDrawable(R.drawable.ic_roshan))
            }
            "awcc" -> {
                view.findViewById<AppCompatImageView>(R.id.logo)
                    .setBackgroundDrawable(resources.getDrawable(R.drawable.ic_awcc))
            }
        }
    }

    /**
     * A modal dialog built on a shared one-button layout. It cannot be dismissed by back or by
     * tapping outside; its Ok button closes it and calls registerToken.
     */
    private fun showAccountNotLinkedDialog() {

        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_custom_layout_one_button)
        dialog.setCancelable(false)

        val titleTv = dialog.findViewById<TextView>(R.id.titleTv)
        titleTv.text = "Account not Linked"
        val bodyTv = dialog.findViewById<TextView>(R.id.bodyTv)

        val yes = dialog.findViewById<TextView>(R.id.yes)
        yes.text = "Ok"
        val iconIv = dialog.findViewById<ImageView>(R.id.iconIv)
        iconIv.background = resources.getDrawable(R.drawable.ic_error)

        yes.setOnClickListener {
            dialog.cancel()
            registerToken()
        }

        bodyTv.text = "Your bank account is not linked. Link bank account and come back again to complete the booking."
        dialog.show()

        // The width is applied after show() so the dialog spans the screen width and its height
        // wraps the content.
        val window = dialog.window
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
    }


    //api call for register account token //
    private fun registerToken() {

        // The body carries only unique_id. On Code "OK" the first payload's URL opens in
        // RegisterAccount under 1002, whose "Success" result retries the reward or token recharge.
        // Any other code shows the returned Message in a dialog.
        val jsonObject = JSONObject()
        try {
            jsonObject.put("unique_id",
                UserPrefs(requireContext())!!.uniqueId)
            val request: String = jsonObject.toString()

            viewModel.tokenRegistration(request)
                .observe(viewLifecycleOwner) { listResource ->
                    when (listResource.status) {
                        Status.SUCCESS -> {
                            BlockingProgressHelper.dismiss()
                            try {
                                // A body that cannot be parsed, or lacks TokenRegistration or
                                // Payload, throws JSONException; that is printed only, after the
                                // progress dialog has closed.
                                val jsonObject = JSONObject(listResource.data)
                                val jsonArray =
                                    jsonObject.getJSONArray("TokenRegistration")
                                val jsonObject2 = jsonArray.getJSONObject(0)

                                if (jsonObject2.getString("Code")
                                        .equals("OK")
                                ) {
                                    val jsonArray3 = jsonObject2.getJSONArray("Payload")
                                    val urlObject = jsonArray3.getJSONObject(0)
                                    val intent =
                                        Intent(requireContext(), RegisterAccount::class.java)
                                    intent.putExtra("Url",
                                        urlObject.getString("URL"))
                                    intent.putExtra("Flag", "RegisterAndRecharge")
                                    startActivityForResult(intent, 1002)
                                } else {
                                    CustomDialog().showDismissDialog(requireContext(),
                                        "Error",
                                        jsonObject2.getString("Message"),
                                        "Ok",
                                        false,
                                        resources.getDrawable(R.drawable.ic_error))
                                }
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                        Status.ERROR -> {
                            BlockingProgressHelper.dismiss()
                            Toast.makeText(requireContext(), listResource.message, Toast.LENGTH_SHORT)
                                .show()
                        }
                        Status.LOADING -> BlockingProgressHelper.show(requireContext())
                    }
                }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the lowercase hex SHA-256 of the string's UTF-8 bytes, always 64 characters when the
     * algorithm exists. If the algorithm is missing, the empty builder is returned.
     */
    fun hashSha256(string: String): StringBuilder {
        val hashCode = StringBuilder()
        try {
            val messageDigest =
                MessageDigest.getInstance("SHA-256")
            messageDigest.update(string.toByteArray())
            val hashBytes = messageDigest.digest()
            for (i in hashBytes) {
                // Masking with 0xff turns the signed byte into 0..255, so a byte of -1 becomes
                // "ff" and not a negative hex value.
                var hashCodeSegment = Integer.toHexString(i.toInt() and 0xff)
                // Pads single digits, so byte 10 gives "a" and then "0a", keeping each byte two
                // characters wide.
                while (hashCodeSegment.length < 2) {
                    hashCodeSegment = "0$hashCodeSegment"
                }
                hashCode.append(hashCodeSegment)
            }
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return hashCode
    }


    // Strips a leading zero from the entered amount
    class ZeroPrefixWatcher(private val view: View) : TextWatcher {
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        }

        /**
         * Strips a leading zero and lets the re-entry finish the job: "007" becomes "07", setText
         * calls this again, and that gives "7". A lone "0" becomes empty. The view is the
         * fragment's root, found again by id on each change.
         */
        override fun afterTextChanged(s: Editable?) {
            val inputText = s.toString()
            if (inputText.isNotEmpty() && (inputText.substring(0, 1) == "0")) {
                if (inputText.length > 1) {
                    view.findViewById<TextInputEditText>(R.id.amountEt)
                        .setText(inputText.substring(1))
                } else {
                    view.findViewById<TextInputEditText>(R.id.amountEt)
                        .setText("")
                }
            }
        }
    }
    
}
