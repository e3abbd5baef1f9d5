/*
 * Runs the payment step for one service recharge, where the user opens one of several expandable
 * payment panels and pays the amount passed in the launching intent. A pay button calls
 * startRecharge, which builds a JSON body from the intent values and the stored unique id, shows a
 * blocking progress dialog and passes the body to insertAzizi or insertAib. Each of those posts
 * the body with a freshly keyed ApiService. On a success reply it stores the returned bill number
 * and opens a detail screen with request code 9900. When that screen comes back with PaymentStatus
 * "Success", onActivityResult sends the bill number through submitPayment, whose reply opens
 * CongratsActivity with status "1" or "0" and closes this screen. billNo and apiService are the
 * state carried between these steps, and billNo also survives recreation through the saved
 * instance state.
 */
package com.oblalia.fastpayaf.Activities.upay

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.google.firebase.iid.FirebaseInstanceId
import com.oblalia.fastpayaf.Activities.Aib.AibCardDetails
import com.oblalia.fastpayaf.Activities.CongratsActivity
import com.oblalia.fastpayaf.Activities.MoneyTransfer.RegisterAccount
import com.oblalia.fastpayaf.Activities.TokenRegistration.TokenDetailsActivity
import com.oblalia.fastpayaf.R

import app.network.connectivity.ConnectivityCheck
import app.dialogs.progress.BlockingProgressHelper
import app.network.api.ApiClient
import app.network.api.ApiService
import app.user.UserPrefs
import androidx.appcompat.app.AppCompatActivity

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import org.json.JSONException
import org.json.JSONObject

/**
 * The activity is the single click listener for every panel and pay button, and onClick tells them
 * apart by view id.
 */
class UpayPaymentActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Stays null until insertAzizi, insertAib or submitPayment assigns it, and each request call
     * dereferences it with !! right after that assignment.
     */
    private var apiService: ApiService? = null
    /**
     * Every request observer is added here after it subscribes; the shown code only adds to it.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * This field and the ones below it, except billNo, are copied from the launching intent in
     * onCreate, then sent in the request body and forwarded as extras to the next screen.
     */
    private lateinit var rechargeValue: String
    private lateinit var userAccount: String
    private lateinit var serviceName: String
    private lateinit var serviceId: String
    private lateinit var totalAmount: String
    private lateinit var planName: String
    /**
     * Assigned only from a successful insert reply or from the saved bundle, so it has no value
     * until one of those happens.
     */
    private lateinit var billNo: String
    /**
     * Stays empty unless the AIB path ran, since startRecharge sets it just before insertAib and
     * only AibCardDetails receives it.
     */
    private var bankName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upay_payment)
        // Restored before anything else so that a 9900 result delivered to a recreated instance
        // can still send the bill number.
        savedInstanceState?.getString("billNo")?.let { billNo = it }

        // For example, service_name "Top-up" and AFN "100" give the title "Top-up, 100 AFN"; this
        // uses the untrimmed name, while serviceName below is trimmed.
        findViewById<TextView>(R.id.titleTv).text =
                intent.getStringExtra("service_name") + ", " + intent.getStringExtra("AFN") + " AFN"

        serviceId = intent.getStringExtra("service_id")
        serviceName = intent.getStringExtra("service_name").trim()
        userAccount = intent.getStringExtra("user_account")
        rechargeValue = intent.getStringExtra("value")
        // The AFN extra is only displayed and forwarded (as "AFN" or "total_amount"), while the
        // value extra is the one placed in the request body.
        totalAmount = intent.getStringExtra("AFN")
        planName = intent.getStringExtra("plan_name")

        // The same amount label is written to all five amount rows and, below, to all five pay
        // buttons.
        findViewById<TextView>(R.id.rechargeamt1).text = intent.getStringExtra("AFN") + " AFN"
        findViewById<Button>(R.id.aziziBtn).text = "PAY " + intent.getStringExtra("AFN") + " AFN"
        findViewById<TextView>(R.id.rechargeamt2).text = intent.getStringExtra("AFN") + " AFN"
        findViewById<TextView>(R.id.rechargeamt3).text = intent.getStringExtra("AFN") + " AFN"
        findViewById<TextView>(R.id.rechargeamt4).text = intent.getStringExtra("AFN") + " AFN"
        findViewById<TextView>(R.id.rechargeamt5).text = intent.getStringExtra("AFN") + " AFN"

        findViewById<Button>(R.id.aibBtn).text = "PAY " + intent.getStringExtra("AFN") + " AFN"
        findViewById<Button>(R.id.aibBtn2).text = "PAY " + intent.getStringExtra("AFN") + " AFN"
        findViewById<Button>(R.id.aibBtn3).text = "PAY " + intent.getStringExtra("AFN") + " AFN"
        findViewById<Button>(R.id.aibBtn4).text = "PAY " + intent.getStringExtra("AFN") + " AFN"

        //Expansion list

        findViewById<LinearLayout>(R.id.aibLl).setOnClickListener(this)
        // Panel headers only change visibility in onClick, while the pay buttons start the
        // request.
        findViewById<LinearLayout>(R.id.aziziLl).setOnClickListener(this)
        findViewById<Button>(R.id.aziziBtn).setOnClickListener(this)
        findViewById<Button>(R.id.aibBtn).setOnClickListener(this)

        //AIB
        findViewById<LinearLayout>(R.id.aibLl2).setOnClickListener(this)
        // The three extra AIB panels and their buttons use the same listener, and their buttons
        // take the same AIB path as aibBtn.
        findViewById<Button>(R.id.aibBtn2).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.aibLl3).setOnClickListener(this)
        findViewById<Button>(R.id.aibBtn3).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.aibLl4).setOnClickListener(this)
        findViewById<Button>(R.id.aibBtn4).setOnClickListener(this)

    }

    /**
     * Panels behave like a radio group: the tapped header shows its own tick and detail layout and
     * hides the other four of each. For example, tapping aibLl3 shows aib_tick3 and aibDetLl3 and
     * hides the rest. Taps on any other id fall through every branch and do nothing.
     */
    override fun onClick(view: View?) {
        if (view?.id == R.id.aziziLl) {
            findViewById<LinearLayout>(R.id.aziziDetLl).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.azizi_tick).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.aib_tick).visibility = View.GONE
            findViewById<ImageView>(R.id.aib_tick2).visibility = View.GONE
            findViewById<ImageView>(R.id.aib_tick3).visibility = View.GONE
            findViewById<ImageView>(R.id.aib_tick4).visibility = View.GONE

            findViewById<LinearLayout>(R.id.aibDetLl).visibility = View.GONE
            findViewById<LinearLayout>(R.id.aibDetLl2).visibility = View.GONE
            findViewById<LinearLayout>(R.id.aibDetLl3).visibility = View.GONE
            findViewById<LinearLayout>(R.id.aibDetLl4).visibility = View.GONE
        } else if (view?.id == R.id.aziziBtn) {
            // The type string is matched case-insensitively in startRecharge, so "Azizi" selects
            // insertAzizi.
            startRecharge("Azizi")
        } else if (view?.id == R.id.aibLl) {
            findViewById<ImageView>(R.id.aib_tick).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.azizi_tick).visibility = View.GONE
            findViewById<ImageView>(R.id.aib_tick2).visibility = View.GONE

            findViewById<LinearLayout>(R.id.aibDetLl).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.aibDetLl2).visibility = View.GONE
            findViewById<LinearLayout>(R.id.aibDetLl3).visibility = View.GONE
            findViewById<LinearLayout>(R.id.aibDetLl4).visibility = View.GONE

            findViewById<LinearLayout>(R.id.aziziDetLl).visibility = View.GONE

            findViewById<ImageView>(R.id.aib_tick3).visibility = View.GONE
            findViewById<ImageView>(R.id.aib_tick4).visibility = View.GONE
        } else if (view?.id == R.id.aibBtn || view?.id == R.id.aibBtn2 || view?.id == R.id.aibBtn3 || view?.id == R.id.aibBtn4) {
            startRecharge("Aib")
        } else if (view?.id == R.id.aibLl2) {
            findViewById<ImageView>(R.id.aib_tick2).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.aib_tick).visibility = View.GONE
            findViewById<ImageView>(R.id.azizi_tick).visibility = View.GONE

            findViewById<LinearLayout>(R.id.aibDetLl2).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.aibDetLl).visibility = View.GONE
            findViewById<LinearLayout>(R.id.aibDetLl3).visibility = View.GONE
            findViewById<LinearLayout>(R.id.aibDetLl4).visibility = View.GONE

            findViewById<LinearLayout>(R.id.aziziDetLl).visibility = View.GONE
            findViewById<ImageView>(R.id.aib_tick3).visibility = View.GONE
            findViewById<ImageView>(R.id.aib_tick4).visibility = View.GONE
        } else if (view?.id == R.id.aibLl3) {
            findViewById<ImageView>(R.id.aib_tick3).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.aib_tick2).visibility = View.GONE
            findViewById<ImageView>(R.id.aib_tick).visibility = View.GONE
            findViewById<ImageView>(R.id.azizi_tick).visibility = View.GONE

            findViewById<LinearLayout>(R.id.aibDetLl3).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.aibDetLl2).visibility = View.GONE
            findViewById<LinearLayout>(R.id.aibDetLl).visibility = View.GONE
            findViewById<LinearLayout>(R.id.aibDetLl4).visibility = View.GONE

            findViewById<LinearLayout>(R.id.aziziDetLl).visibility = View.GONE
            findViewById<ImageView>(R.id.aib_tick4).visibility = View.GONE
        } else if (view?.id == R.id.aibLl4) {
            findViewById<ImageView>(R.id.aib_tick4).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.aib_tick3).visibility = View.GONE
            findViewById<ImageView>(R.id.aib_tick2).visibility = View.GONE
            findViewById<ImageView>(R.id.aib_tick).visibility = View.GONE
            findViewById<ImageView>(R.id.azizi_tick).visibility = View.GONE

            findViewById<LinearLayout>(R.id.aibDetLl4).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.aibDetLl3).visibility = View.GONE
            findViewById<LinearLayout>(R.id.aibDetLl2).visibility = View.GONE
            findViewById<LinearLayout>(R.id.aibDetLl).visibility = View.GONE

            findViewById<LinearLayout>(R.id.aziziDetLl).visibility = View.GONE
        }
    }

    fun startRecharge(type: String) {
        // When offline only a toast is shown; no progress dialog opens and no request is built.
        if (ConnectivityCheck.checkNetworkConnection(this)) {
            val obj = JSONObject()
            try {
                // The unique id from UserPrefs is read again at each call rather than cached in a
                // field.
                obj.put("cst_uniq_id", UserPrefs(this).uniqueId)
                obj.put("service_id", serviceId)
                obj.put("service_name", serviceName)
                obj.put("user_account", userAccount)
                obj.put("value", rechargeValue)
                obj.put("plan_name", planName)

                // The progress dialog opened here is dismissed in the onSuccess or onError
                // callback of the request that follows.
                BlockingProgressHelper.show(this)

                Log.d("insertRechargeParams", obj.toString())

                if (type.equals("AZIZI", ignoreCase = true)) {
                    insertAzizi(obj.toString())
                } else if (type.equals("AIB", ignoreCase = true)) {
                    // Set before insertAib runs so the success callback can pass it to
                    // AibCardDetails.
                    bankName = "AIB"
                    insertAib(obj.toString())
                }

            } catch (e: JSONException) {
                e.printStackTrace()
            }

        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show()
        }
    }

    fun insertAzizi(body: String) {
        val firebaseInstanceId = FirebaseInstanceId.getInstance()
        // The client key is the hex SHA-256 of getToken() joined with the user's unique id. A new
        // ApiService is built for every request, and submitPayment reuses the last one built.
        val key = sha256Hex(firebaseInstanceId.getToken().toString() + UserPrefs(this).uniqueId).toString()
        apiService = ApiClient(key).getClient().create(ApiService::class.java)

        // Both callbacks run on the main thread because of observeOn below, so they can show
        // toasts and start activities directly.
        val observer = object : io.reactivex.observers.DisposableSingleObserver<String>() {
            override fun onError(e: Throwable) {
                BlockingProgressHelper.dismiss()
                // The toast shows the exception's own message.
                Toast.makeText(this@UpayPaymentActivity, e.message, Toast.LENGTH_SHORT).show()
            }

            override fun onSuccess(response: String) {
                BlockingProgressHelper.dismiss()
                Log.d("insertAzizi", response)
                try {

                    // The reply must be an object holding a "UPAYServiceAzizi" array whose first
                    // element carries Code, Message and a Payload array; any missing piece throws
                    // JSONException.
                    val resObj = JSONObject(response)
                    val respArray = resObj.getJSONArray("UPAYServiceAzizi")
                    val obj = respArray.getJSONObject(0)

                    // Both strings must match exactly. A reply with Code "OK" and any other
                    // message falls through to the generic toast.
                    if (obj.getString("Code") == "OK" && obj.getString("Message") == "success") {
                        val pObj = obj.getJSONArray("Payload").getJSONObject(0)

                        // Stored before the next screen starts so onActivityResult can send it
                        // once that screen returns.
                        billNo = pObj.getString("UPAYServiceBillNo")

                        val intent = Intent(this@UpayPaymentActivity, RegisterAccount::class.java)
                        intent.putExtra("Url", pObj.getString("URL"))
                        intent.putExtra("rechargeId", pObj.getString("UPAYServiceBillNo"))
                        intent.putExtra("Flag", "UPAYSERVICE")
                        intent.putExtra("service_id", serviceId)
                        intent.putExtra("service_name", serviceName)
                        intent.putExtra("user_account", userAccount)
                        intent.putExtra("value", rechargeValue)
                        intent.putExtra("AFN", totalAmount)
                        // Request code 9900 is the only one onActivityResult acts on.
                        startActivityForResult(intent, 9900)

                    } else if (obj.getString("Code") == "NOT OK" && obj.getString("Message") == "token not exist") {
                        showAccountNotLinkedDialog()
                    } else {
                        Toast.makeText(
                            this@UpayPaymentActivity,
                            "Something is wrong. Try after sometime",
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                } catch (e: JSONException) {
                    // Because the progress dialog was already dismissed at the top of onSuccess, a
                    // malformed reply leaves the screen idle with only a stack trace.
                    e.printStackTrace()
                }
            }
        }
        // The call runs on the IO scheduler, and its result is delivered on the Android main
        // thread.
        apiService!!.upayServiceAzizi(body)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWith(observer)
        disposables.add(observer)

    }

    /**
     * Follows the same flow as insertAzizi but reads the "UPAYServiceAIB" array and opens
     * AibCardDetails. It has no "token not exist" branch, so every reply that is not a success
     * gets the generic toast.
     */
    fun insertAib(body: String) {
        val firebaseInstanceId = FirebaseInstanceId.getInstance()
        val key = sha256Hex(firebaseInstanceId.getToken().toString() + UserPrefs(this).uniqueId).toString()
        apiService = ApiClient(key).getClient().create(ApiService::class.java)

        val observer = object : io.reactivex.observers.DisposableSingleObserver<String>() {
            override fun onError(e: Throwable) {
                BlockingProgressHelper.dismiss()
                Toast.makeText(this@UpayPaymentActivity, e.message, Toast.LENGTH_SHORT).show()
            }

            override fun onSuccess(response: String) {
                BlockingProgressHelper.dismiss()
                Log.d("insertAib", response)
                try {

                    val resObj = JSONObject(response)
                    val respArray = resObj.getJSONArray("UPAYServiceAIB")
                    val obj = respArray.getJSONObject(0)

                    if (obj.getString("Code") == "OK" && obj.getString("Message") == "success") {
                        val pObj = obj.getJSONArray("Payload").getJSONObject(0)

                        billNo = pObj.getString("UPAYServiceBillNo")

                        val intent = Intent(this@UpayPaymentActivity, AibCardDetails::class.java)
                        // The extra names differ from the Azizi path ("type" instead of "Flag",
                        // "total_amount" instead of "AFN"), and "reference" plus "bankName" are
                        // added.
                        intent.putExtra("reference", pObj.getString("reference"))
                        intent.putExtra("rechargeId", pObj.getString("UPAYServiceBillNo"))
                        intent.putExtra("type", "UPAYSERVICE")
                        intent.putExtra("service_id", serviceId)
                        intent.putExtra("service_name", serviceName)
                        intent.putExtra("user_account", userAccount)
                        intent.putExtra("value", rechargeValue)
                        intent.putExtra("total_amount", totalAmount)
                        intent.putExtra("bankName", bankName)
                        startActivityForResult(intent, 9900)

                    } else {
                        Toast.makeText(
                            this@UpayPaymentActivity,
                            "Something is wrong. Try after sometime",
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
        apiService!!.upayServiceAIB(body)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWith(observer)
        disposables.add(observer)

    }

    /**
     * The dialog cannot be dismissed by back or an outside tap; its only button closes it and
     * opens TokenDetailsActivity, leaving this screen underneath.
     */
    fun showAccountNotLinkedDialog() {
        val dialog = Dialog(this)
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
            startActivity(Intent(this, TokenDetailsActivity::class.java))
        }

        bodyTv.text =
            "Your bank account is not linked. Link bank account and come back again to complete the booking."

        dialog.show()
        // The width is stretched to match the parent once the dialog is shown, and the height
        // wraps its content.
        dialog.window!!.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

    }

    fun submitPayment(body: String) {
        // Every path in this observer dismisses the progress dialog that onActivityResult opened
        // before calling here.
        val observer = object : io.reactivex.observers.DisposableSingleObserver<String>() {
            override fun onError(e: Throwable) {
                BlockingProgressHelper.dismiss()
                Toast.makeText(this@UpayPaymentActivity, "Something went wrong. Try again.", Toast.LENGTH_SHORT).show()
            }

            override fun onSuccess(response: String) {
                BlockingProgressHelper.dismiss()
                try {

                    val resObj = JSONObject(response)
                    val respArray = resObj.getJSONArray("UPAYServicefinalRequest")
                    val obj = respArray.getJSONObject(0)

                    // Success needs Code "OK" and exactly this message. Any other parseable reply,
                    // including Code "OK" with different wording, opens the failure screen with
                    // Status "0".
                    if (obj.getString("Code") == "OK" && obj.getString("Message") == "Request was successful.") {
                        val intent = Intent(this@UpayPaymentActivity, CongratsActivity::class.java)
                        intent.putExtra("Message", "Recharge Successfull")
                        intent.putExtra("Status", "1")
                        startActivity(intent)
                        // Both outcomes finish this activity, so going back from CongratsActivity
                        // does not return to the payment screen.
                        finish()
                    } else {
                        val intent = Intent(this@UpayPaymentActivity, CongratsActivity::class.java)
                        intent.putExtra(
                            "Message", "Recharge Failed. If amount is deducted from your account, it will" +
                                    " be refunded within 72 hours"
                        )
                        intent.putExtra("Status", "0")
                        startActivity(intent)
                        finish()
                    }
                } catch (e: JSONException) {
                    // Unlike the insert calls, a malformed final reply keeps the user here with a
                    // toast instead of opening either result screen.
                    e.printStackTrace()
                    BlockingProgressHelper.dismiss()
                    Toast.makeText(this@UpayPaymentActivity, "Something went wrong. Try again.", Toast.LENGTH_SHORT).show()
                }
            }
        }
        // apiService is assigned in insertAzizi or insertAib; if the screen was recreated since,
        // it is built again here with the same key.
        if (apiService == null) {
            val key = sha256Hex(FirebaseInstanceId.getInstance().getToken().toString() + UserPrefs(this).uniqueId).toString()
            apiService = ApiClient(key).getClient().create(ApiService::class.java)
        }
        apiService!!.upayServicefinalRequest(body)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWith(observer)
        disposables.add(observer)
    }

    /**
     * Each byte is masked with 0xff so negative bytes map to 0..255, then padded to two hex
     * digits. For example, byte -1 becomes "ff" and byte 10 becomes "0a", so a 32-byte digest
     * gives 64 characters. Callers turn the returned builder into a String before use.
     */
    fun sha256Hex(input: String): StringBuilder {
        var sha256hex = StringBuilder()
        try {
            val digest = MessageDigest.getInstance("SHA-256")
            val hash = digest.digest(input.toByteArray(Charsets.UTF_8))
            for (b in hash) {
                var hex = Integer.toHexString(0xff and b.toInt())
                while (hex.length < 2) hex = "0$hex"
                sha256hex.append(hex)
            }
        } catch (ex: NoSuchAlgorithmException) {
            ex.printStackTrace()
        }

        return sha256hex
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Reading an uninitialized lateinit property throws, so the bill number is saved only
        // after a reply has set it.
        if (::billNo.isInitialized) outState.putString("billNo", billNo)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without data, or with another request code, is ignored: no toast appears and no
        // request is sent.
        if (requestCode == 9900 && data != null) {
            // Any PaymentStatus other than exactly "Success", including a missing one, counts as a
            // failed payment.
            if (data.getStringExtra("PaymentStatus") == "Success") {

                val obj = JSONObject()
                obj.put("cst_uniq_id", UserPrefs(this).uniqueId)
                // billNo is assigned in the success callbacks, just before the 9900 screen is
                // started, and restored if this screen is recreated. So this sends the bill number
                // of the most recently started payment.
                obj.put("UPAYServiceBillNo", billNo)

                // Opened here because submitPayment does not show the dialog itself but dismisses
                // it in each of its callbacks.
                BlockingProgressHelper.show(this)

                submitPayment(obj.toString())

            } else {
                Toast.makeText(this, "Payment Failed", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
