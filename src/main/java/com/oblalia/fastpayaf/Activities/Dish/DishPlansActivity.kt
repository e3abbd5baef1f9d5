/*
 * Lets the user pick a TV plan and pay for it, starting from the "mobileOrCard" value passed in
 * the launching intent. On creation it sends that value and the user's uniq_id to getTvPlan and
 * fills a RecyclerView with the returned plans. DishPlanAdapter calls back into onPlanSelected,
 * which builds payloadJson and opens PaymentModeActivity (request 1200). The 1200 result adds the
 * charges and starts either the AIB or the AZIZI call, each of which opens a screen that returns
 * as request 1201. A successful 1201 posts the stored transactionId to dtVfinalRequest. The state
 * these steps share is kept in fields, so they must run in this order.
 */
package com.oblalia.fastpayaf.Activities.Dish

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.dish.DishPlanAdapter
import app.dialogs.progress.BlockingProgressHelper
import app.network.api.ApiClient
import app.network.api.ApiService
import app.security.SecurePrefs
import app.user.UserPrefs
import com.google.firebase.iid.FirebaseInstanceId
import com.oblalia.fastpayaf.Activities.Aib.AibCardDetails
import com.oblalia.fastpayaf.Activities.CongratsActivity
import com.oblalia.fastpayaf.Activities.MoneyTransfer.RegisterAccount
import com.oblalia.fastpayaf.Activities.TokenRegistration.TokenDetailsActivity
import com.oblalia.fastpayaf.Activities.final_payment.PaymentModeActivity
import com.oblalia.fastpayaf.R
import com.oblalia.fastpayaf.network.model.GetTVPlanRes.Payload
import com.oblalia.fastpayaf.znew.view.signup.LandingActivity
import androidx.appcompat.app.AppCompatActivity
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import io.github.inflationx.viewpump.ViewPumpContextWrapper

/**
 * Implements OnPlanSelectListener so the adapter built in fetchTvPlans can report a tapped row by
 * its position.
 */
class DishPlansActivity : AppCompatActivity(), DishPlanAdapter.OnPlanSelectListener {

    /**
     * Filled only by a successful plan fetch, in the order the server sent the plans;
     * onPlanSelected indexes it with the adapter position, so both must refer to the same list.
     */
    private lateinit var payloads: ArrayList<Payload>
    /**
     * Created fresh on each plan selection and filled in further by the 1200 result with the paid
     * amount and charges, then sent as the body of the bank call; it stays null until a plan is
     * picked.
     */
    private var payloadJson: JSONObject? = null
    private var apiService: ApiService? = null
    /**
     * Holds the BillNo from whichever bank call succeeded; the 1201 result sends it as TrnsId, and
     * submitPaymentStatus also hashes it into its client key.
     */
    private var transactionId: String = ""
    /**
     * Both are set in the 1200 result and only forwarded to AibCardDetails; bankName is assigned
     * only in the AIB branch.
     */
    private var totalAmount: String = ""
    private var bankName: String = ""

    /**
     * Collects every request subscription so that onDestroy can cancel them all at once.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Routes view inflation for this activity through ViewPump by wrapping the base context before
     * anything is inflated.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dish_plans)

        // The plan request body has just two keys: the card or mobile value from the intent and
        // the stored uniq_id.
        val json = JSONObject()
        json.put("mobileOrCard", intent.getStringExtra("mobileOrCard"))
        json.put("uniq_id", UserPrefs(this).uniq_id)

        val request = json.toString()


        // Runs on every onCreate; the plan list is not saved, so a recreated activity fetches it
        // again.
        fetchTvPlans(request)


        findViewById<AppCompatImageView>(R.id.backBtn).setOnClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any request still pending. A CompositeDisposable that has been disposed also
        // disposes anything added to it later, so no callback reaches this finished activity.
        disposables.dispose()
    }

    /**
     * Shows the blocking progress first; both callbacks dismiss it before doing anything else, so
     * it is always closed whichever way the request ends.
     */
    private fun fetchTvPlans(request: String) {
        BlockingProgressHelper.show(this)
        // Each request builds a fresh client keyed by the SHA-256 hex of FirebaseInstanceId's getToken()
        // value joined with the user's uniq_id.
        val encryptedString = FirebaseInstanceId.getInstance()
            .let { encryptData(it.token + UserPrefs(this).uniq_id) }
            .toString()
        // A new ApiService is built per request because the client key changes with the token and
        // user; the field just keeps the most recent one.
        apiService = ApiClient(encryptedString).getClient().create(ApiService::class.java)

        // The request runs on the io scheduler and both callbacks run on the main thread, which
        // lets them touch views and show toasts directly.
        disposables.add(apiService?.getTvPlan(request)?.subscribeOn(io.reactivex.schedulers.Schedulers.io())?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())?.subscribeWith(
            object : io.reactivex.observers.DisposableSingleObserver<String>() {
                override fun onError(e: Throwable) {
                    BlockingProgressHelper.dismiss()
                    Log.e("onError: ", e.message ?: e.toString())
                    Toast.makeText(this@DishPlansActivity, "Something went wrong", Toast.LENGTH_SHORT)
                        .show()
                }

                // Expects a reply like {"GetTVPlan":[{"Message":...,"Payload":[...]}]}. Payload is
                // read before Message is checked, so a reply without a Payload array lands in the
                // JSONException catch, where it is only logged.
                override fun onSuccess(s: String) {
                    Log.d("getTVPlan :: ", s)
                    BlockingProgressHelper.dismiss()
                    val jsonObject: JSONObject
                    try {
                        jsonObject = JSONObject(s)
                        val getTVPlanArr = jsonObject.getJSONArray("GetTVPlan")
                        val errorJSON = getTVPlanArr.getJSONObject(0)
                        val payloadArr = errorJSON.getJSONArray("Payload")
                        val message = jsonObject.getJSONArray("GetTVPlan").getJSONObject(0)
                            .getString("Message")
                        // This is an exact, case-sensitive match on the server's text; any other
                        // wording falls through to the toast branch.
                        if (message == "Request was successful.") {
                            // Each success replaces the list rather than appending to it, so
                            // positions always match the adapter created below.
                            payloads = ArrayList()
                            for (i in 0 until payloadArr.length()) {
                                val jsonO = payloadArr.getJSONObject(i)
                                val payload = Payload()
                                payload.contacts = jsonO.getString("contacts")
                                // getInt accepts numbers and numeric strings but throws on
                                // anything else. One bad field in any plan therefore aborts the
                                // whole list, and no adapter is set.
                                payload.devices = jsonO.getInt("devices")
                                payload.productsId = jsonO.getInt("products_id")
                                payload.productsName = jsonO.getString("products_name")
                                payload.productsPrice = jsonO.getInt("products_price")
                                payload.productsPriceRetail = jsonO.getInt("products_price_retail")
                                payload.productsUnit = jsonO.getString("products_unit")
                                payload.productsUnitLength = jsonO.getInt("products_unit_length")
                                payload.viewersId = jsonO.getInt("viewers_id")
                                payloads.add(payload)
                            }

                            // The layout manager and a new adapter are attached after each
                            // successful parse, which is why the list stays empty until then.
                            val lm = LinearLayoutManager(this@DishPlansActivity)
                            findViewById<RecyclerView>(R.id.recyclerView).layoutManager = lm
                            findViewById<RecyclerView>(R.id.recyclerView).invalidateItemDecorations()

                            val adapter = DishPlanAdapter(
                                this@DishPlansActivity,
                                payloads
                            )
                            findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
                        } else if(message == "AUTHENTICATION FAILED"){
                            showSessionExpiredDialog()
                        } else {
                            // Any other message is shown to the user word for word.
                            Toast.makeText(
                                this@DishPlansActivity,
                                jsonObject.getJSONArray("GetTVPlan").getJSONObject(0)
                                    .getString("Message"),
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

            })!!)
    }

    /**
     * Copies the chosen plan into the payment body, renaming keys on the way. For example, devices
     * becomes TV_devices_id and productsUnitLength becomes product_unit_length. A plan with
     * productsPriceRetail 500 is passed on as amount "500" and its devices number as AccountNo.
     */
    override fun onPlanSelected(position: Int) {
        payloadJson = JSONObject()
        payloadJson?.put("unique_id", UserPrefs(this).uniq_id)
        payloadJson?.put("TV_contact", payloads[position].contacts)
        payloadJson?.put("TV_devices_id", payloads[position].devices)
        payloadJson?.put("viewer_id", payloads[position].viewersId)
        payloadJson?.put("products_price_retail", payloads[position].productsPriceRetail)
        payloadJson?.put("products_id", payloads[position].productsId)
        payloadJson?.put("products_name", payloads[position].productsName)
        payloadJson?.put("products_unit", payloads[position].productsUnit)
        payloadJson?.put("products_price", payloads[position].productsPrice)
        payloadJson?.put("product_unit_length", payloads[position].productsUnitLength)
        Log.d("OBJJ", payloadJson.toString())
        // Request code 1200 sends the result to the bank-selection branch of onActivityResult.
        startActivityForResult(
            Intent(this, PaymentModeActivity::class.java)
                .putExtra("serviceType", "Dish")
                .putExtra("operator", "DTV")
                .putExtra("amount", payloads[position].productsPriceRetail.toString())
                .putExtra("AccountNo", payloads[position].devices.toString()),
            1200
        )
    }

    /**
     * Expects {"TokenTVTransAIB":[{"Code","Message","Payload":[{"BillNo","reference"}]}]}. It
     * proceeds only when Code is "OK" and Message is "success"; every other reply shows the same
     * retry toast.
     */
    private fun startAibPayment(json: String) {
        BlockingProgressHelper.show(this)
        val encryptedString = FirebaseInstanceId.getInstance()
            .let { encryptData(it.token + UserPrefs(this).uniq_id) }
            .toString()
        apiService = ApiClient(encryptedString).getClient().create(ApiService::class.java)

        disposables.add(apiService?.tokenTvTransAib(json)
            ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribeWith(
                object : io.reactivex.observers.DisposableSingleObserver<String>() {
                    override fun onError(e: Throwable) {
                        BlockingProgressHelper.dismiss()
                        Log.e("onError: ", e.message ?: e.toString())
                        Toast.makeText(this@DishPlansActivity, "Something went wrong", Toast.LENGTH_SHORT)
                            .show()
                    }

                    override fun onSuccess(t: String) {

                        Log.d("getTVPlan :: ", t)
                        BlockingProgressHelper.dismiss()
                        try {
                            val obj = JSONObject(t).getJSONArray("TokenTVTransAIB")
                            val jsonObject = obj.getJSONObject(0)
                            if (jsonObject.getString("Code") == "OK" && jsonObject.getString("Message") == "success") {
                                val payloadArr = jsonObject.getJSONArray("Payload")
                                val payload = payloadArr.getJSONObject(0)
                                // Stored before the card screen opens so that the 1201 result can
                                // still send this bill number after returning.
                                transactionId = payload.getString("BillNo")
                                val intent = Intent(
                                    this@DishPlansActivity,
                                    AibCardDetails::class.java
                                )
                                intent.putExtra("reference", payload.getString("reference"))
                                intent.putExtra("rechargeId", payload.getString("BillNo"))
                                intent.putExtra("type", "DTH")
                                intent.putExtra("bankName", bankName)
                                intent.putExtra("total_amount", totalAmount)
                                // This uses the same 1201 code as the AZIZI flow, so
                                // onActivityResult handles both completions in one branch.
                                startActivityForResult(intent, 1201)
                            } else {
                                Toast.makeText(this@DishPlansActivity, "Something is wrong. Try after sometime",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }

                })!!)
    }

    /**
     * Mirrors startAibPayment but reads the TokenTVTransAzizi array. On success it opens
     * RegisterAccount with the returned URL instead of a card screen.
     */
    private fun startAziziPayment(json: String) {
        BlockingProgressHelper.show(this)
        val encryptedString = FirebaseInstanceId.getInstance()
            .let { encryptData(it.token + UserPrefs(this).uniq_id) }
            .toString()
        apiService = ApiClient(encryptedString).getClient().create(ApiService::class.java)

        disposables.add(apiService?.tokenTvTransAzizi(json)
            ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribeWith(
                object : io.reactivex.observers.DisposableSingleObserver<String>() {
                    override fun onError(e: Throwable) {
                        BlockingProgressHelper.dismiss()
                        Log.e("onError: ", e.message ?: e.toString())
                        Toast.makeText(this@DishPlansActivity, "Something went wrong", Toast.LENGTH_SHORT)
                            .show()
                    }

                    override fun onSuccess(t: String) {

                        Log.d("getTVPlan :: ", t)
                        BlockingProgressHelper.dismiss()
                        val obj: JSONArray?
                        val jsonObject: JSONObject?
                        try {
                        obj = JSONObject(t).getJSONArray("TokenTVTransAzizi")
                        jsonObject = obj.getJSONObject(0)
                        // A JSONException from this parse is caught below, as in the AIB flow.
                        if (jsonObject.getString("Code") == "OK" && jsonObject.getString("Message") == "success") {
                            val payloadArr = jsonObject.getJSONArray("Payload")
                            val payload = payloadArr.getJSONObject(0)
                            transactionId = payload.getString("BillNo")
                            val intent = Intent(this@DishPlansActivity, RegisterAccount::class.java)
                            intent.putExtra("Url", payload.getString("URL"))
                            intent.putExtra("Flag", "Dish")
                            startActivityForResult(intent, 1201)
                        } else if (jsonObject.getString("Code") == "NOT OK" && jsonObject.getString("Message") == "token not exist") {
                            showAccountNotLinkedDialog()
                        } else {
                            Toast.makeText(
                                this@DishPlansActivity,
                                "Something is wrong. Try after sometime",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                })!!
        )
    }

    /**
     * The dialog cannot be cancelled, so the only way out is Ok. That closes it and opens
     * TokenDetailsActivity on top of this activity, which stays in the back stack.
     */
    private fun showAccountNotLinkedDialog() {
        val d = Dialog(this)
        d.requestWindowFeature(Window.FEATURE_NO_TITLE)
        d.setContentView(R.layout.dialog_custom_layout_one_button)
        d.setCancelable(false)
        val titleTv = d.findViewById<TextView>(R.id.titleTv)
        titleTv.text = "Account not Linked"
        val messageTv = d.findViewById<TextView>(R.id.bodyTv)
        val yesBtn = d.findViewById<TextView>(R.id.yes)
        yesBtn.text = "Ok"
        val iconIv = d.findViewById<ImageView>(R.id.iconIv)
        iconIv.background = resources.getDrawable(R.drawable.ic_error)
        yesBtn.setOnClickListener(View.OnClickListener {
            d.cancel()
            startActivity(
                Intent(
                    this@DishPlansActivity,
                    TokenDetailsActivity::class.java
                )
            )
        })
        messageTv.text =
            "Your bank account is not linked. Link bank account and come back again to complete the booking."
        d.show()
        val window = d.window
        // Applied after show() so the dialog window spans the full screen width with a height that
        // fits its content.
        window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /** SHA-256 of the given text as a lowercase hex string. */
    private fun encryptData(text: String): StringBuilder {
        val hexString = StringBuilder()
        try {
            val digest = MessageDigest.getInstance("SHA-256")
            digest.update(text.toByteArray())
            val messageDigest = digest.digest()
            // Each byte is masked with 0xFF to drop Java's sign, then padded to two digits. For
            // example, byte -1 becomes 255, which is "ff", and byte 10 becomes "a", which is
            // padded to "0a". The 32 SHA-256 bytes therefore always give 64 hex characters.
            for (aMessageDigest in messageDigest) {
                var h = Integer.toHexString(0xFF and aMessageDigest.toInt())
                while (h.length < 2) h = "0$h"
                hexString.append(h)
            }
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return hexString
    }

    /**
     * Only RESULT_OK results are handled; a cancelled payment mode or bank screen returns silently
     * and leaves the plan list as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1200 -> {
                    data?.let {
                        // The charged total comes back from PaymentModeActivity and replaces the
                        // plan price for the paid_amount sent to the bank call.
                        totalAmount = it.getStringExtra("totalamt")!!
                        payloadJson?.put("paid_amount", data.getStringExtra("totalamt"))
                        payloadJson?.put("charge_percentage", data.getStringExtra("percentageCharge"))
                        payloadJson?.put("flat_charge", data.getStringExtra("flat_charge"))
                        // The returned bank name chooses the flow; a value other than "AIB" or
                        // "AZIZI" starts no payment.
                        if (data.getStringExtra("bank") == "AIB") {
                            bankName = "AIB"
                            startAibPayment(payloadJson.toString())
                        } else if (data.getStringExtra("bank") == "AZIZI") {
                            startAziziPayment(payloadJson.toString())
                        }
                    }
                }
                // Both bank flows end here, and only a PaymentStatus of exactly "Success" triggers
                // the final request.
                1201 -> {
                    Log.d("1201", "I am called")
                    if (data?.getStringExtra("PaymentStatus") == "Success") {
                        // The final body carries only the stored bill number and the user's id;
                        // all plan details were already sent in the bank call.
                        val finalPayload = JSONObject()
                        finalPayload.put("TrnsId", transactionId)
                        finalPayload.put("uniqueId", UserPrefs(this).uniq_id)
                        submitPaymentStatus(finalPayload.toString())
                    } else {
                        Toast.makeText(this, "Payment Failed", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * Unlike the other calls, the client key here also hashes the transactionId, so it changes
     * with every payment.
     */
    private fun submitPaymentStatus(json: String) {
        BlockingProgressHelper.show(this)
        val encryptedString = FirebaseInstanceId.getInstance()
            .let { encryptData(it.token + UserPrefs(this).uniq_id + transactionId) }
            .toString()
        apiService = ApiClient(encryptedString).getClient().create(ApiService::class.java)

        disposables.add(apiService?.dtVfinalRequest(json)?.subscribeOn(io.reactivex.schedulers.Schedulers.io())?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())?.subscribeWith(
            object : io.reactivex.observers.DisposableSingleObserver<String>() {
                override fun onError(e: Throwable) {
                    BlockingProgressHelper.dismiss()
                    Log.e("onError: ", e.message ?: e.toString())
                    Toast.makeText(this@DishPlansActivity, "Something went wrong", Toast.LENGTH_SHORT)
                        .show()
                }

                override fun onSuccess(s: String) {
                    Log.d("getTVPlan :: ", s)
                    BlockingProgressHelper.dismiss()
                    try {
                        // Expects {"DTVfinalRequest":[{"Code":...}]}. Only the Code is read, and
                        // any value other than "OK" is reported as a failed subscription.
                        val jsonObject = JSONObject(s).getJSONArray("DTVfinalRequest")
                            .getJSONObject(0)
                        val code = jsonObject.getString("Code")
                        if (code == "OK") {
                            val i = Intent(this@DishPlansActivity, CongratsActivity::class.java)
                            i.putExtra("Message", "Your TV subscription has been successful")
                            // CongratsActivity gets the outcome as the strings "1" or "0" together
                            // with a ready-made message.
                            i.putExtra("Status", "1")
                            startActivity(i)
                        } else {
                            val i = Intent(this@DishPlansActivity, CongratsActivity::class.java)
                            i.putExtra("Message", "Your TV subscription has been failed. Sorry!!!")
                            i.putExtra("Status", "0")
                            startActivity(i)
                        }
                        // The activity finishes after either outcome, so going back does not
                        // return to a completed plan list. A reply that cannot be read leaves it
                        // open with the same message as a failed request.
                        finish()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        Toast.makeText(this@DishPlansActivity, "Something went wrong", Toast.LENGTH_SHORT)
                            .show()
                    }
                }

            })!!)
    }

    /**
     * Clears the stored user_name before asking the user anything, so the session is ended even if
     * the app is closed while the dialog is open.
     */
    fun showSessionExpiredDialog() {

        SecurePrefs(this).putString("user_name","")

        val builder = androidx.appcompat.app.AlertDialog.Builder(this)
        builder.setMessage("Oops!! Seems like your session has expired. Please login and start your transaction again.")
        builder.setPositiveButton(
            "yes"
        ) { _, _ ->
            val i = Intent(
                this,
                LandingActivity::class.java
            )
            // CLEAR_TASK together with NEW_TASK empties the current task, so LandingActivity
            // becomes its only screen and back cannot return to the payment flow.
            i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(i)
            finish()

        }
        val alertDialog = builder.create()
        // With cancelling disabled, the yes button is the only way to dismiss the dialog, so the
        // user is always sent to log in again.
        alertDialog.setCancelable(false)
        alertDialog.show()
    }
}
