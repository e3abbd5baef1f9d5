/*
 * Lets the user pay a bill to a company passed in through the launching intent, then settles the
 * payment in three steps. The continue button checks the amount and bill number, then opens a
 * bottom sheet where the user picks Azizi or AIB. Each choice posts a JSON body to a token route,
 * and a good reply stores the server's bill number in billNumber and opens a payment screen with
 * request code 1001. When that screen reports success, onActivityResult sends billNumber to the
 * final route, and a confirmed reply opens the congratulations screen. Every network call rebuilds
 * apiService from a SHA-256 hex digest of the Firebase instance token joined to the user's
 * uniq_id.
 */
package com.oblalia.fastpayaf.Activities.ScanAndPay

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.LinearLayout
import android.widget.Toast

import com.google.firebase.iid.FirebaseInstanceId
import com.oblalia.fastpayaf.Activities.Aib.AibCardDetails
import com.oblalia.fastpayaf.Activities.CongratsActivity
import com.oblalia.fastpayaf.Activities.MoneyTransfer.RegisterAccount
import com.oblalia.fastpayaf.R
import com.oblalia.fastpayaf.znew.view.signup.LandingActivity

import androidx.appcompat.app.AppCompatActivity

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import app.dialogs.progress.BlockingProgressHelper
import app.network.api.ApiClient
import app.network.api.ApiService
import app.security.SecurePrefs
import app.user.UserPrefs

import kotlinx.android.synthetic.main.activity_paying_company.*

import org.json.JSONObject

import io.github.inflationx.viewpump.ViewPumpContextWrapper

class PayingCompanyActivity : AppCompatActivity() {

    /**
     * Rebuilt at the start of every request method, so it always holds the client made for the
     * latest call; it is null until the first request.
     */
    private var apiService: ApiService? = null
    /**
     * Collects each request's observer; every request method adds its observer here after
     * subscribing.
     */
    internal val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Holds the server-issued bill number from a successful token reply, not the user's typed bill
     * number; the final request sends it.
     */
    private var billNumber = ""
    /**
     * Set to "AIB" just before an AIB token request, because that reply handler copies it into the
     * card-details intent.
     */
    private var bankName = ""

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so onActivityResult can still send the bill number if the activity is rebuilt
        // while the payment screen is open.
        outState.putString("billNumber", billNumber)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_paying_company)
        // Falls back to the field's current value, the empty string, on a fresh start or when the
        // key is absent.
        billNumber = savedInstanceState?.getString("billNumber") ?: billNumber

        titleTv.text = "Paying to : "+intent.getStringExtra("companyName")

        kontinueBtn.setOnClickListener {
            var message = ""

            // toIntOrNull gives null for text that is not a whole number, such as "2.5" or "abc",
            // or for a number too large for Int; null becomes 0 and is rejected. "0" is rejected
            // too, while "5" passes.
            if (amountEt.text.isEmpty() || (amountEt.text.toString().toIntOrNull() ?: 0) < 1) {
                message = "Enter valid amount"
            } else if (billNumEt.text.isEmpty()) {
                message = "Enter bill number"
            } else {
                // Validation passed, so the payment choice sheet opens and the toast below is
                // skipped.
                showPaymentOptions()
                return@setOnClickListener

            }

            Toast.makeText(this,message,Toast.LENGTH_SHORT).show()
        }
    }

    private fun requestAibToken(parms: String){
        BlockingProgressHelper.show(this)

        val instanceID = FirebaseInstanceId.getInstance()
        val instanceId = instanceID.getToken()
        // Kotlin string concatenation turns a null token into the text "null", so a digest is
        // still made when no token is available.
        val inputHashText = encryptData(instanceId + UserPrefs(this).uniq_id)

        val config = ApiClient(inputHashText.toString())
        apiService = config.getClient().create(ApiService::class.java)

        val observer = object : io.reactivex.observers.DisposableSingleObserver<String>() {

            override fun onSuccess(notes: String) {
                Log.d("TokenCompanyAIB :: ", notes)
                BlockingProgressHelper.dismiss()
                val json_response = JSONObject(notes)

                val mArray1 = json_response.getJSONArray("TokenCompanyAIB")

                // The Payload array and its first object are read before Code is checked, so even
                // a failure reply must contain them or JSONObject throws.
                val res_desc = mArray1.getJSONObject(0).getJSONArray("Payload")
                val obj = res_desc.getJSONObject(0)

                // Both Code and Message must match exactly; a reply with Code OK and any other
                // message falls through to the checks below.
                if ((mArray1.getJSONObject(0).getString("Code") == "OK" && mArray1.getJSONObject(0).getString("Message") == "success")) {
                    billNumber = obj.getString("fastPay_bill_no")
                    //--------------------------CALL AIB CARD DETAILS ACTIVITY--------------------------------
                    val intent = Intent(this@PayingCompanyActivity, AibCardDetails::class.java)
                    intent.putExtra("Flag", "SCANPAY")
                    intent.putExtra("reference", obj.getString("reference"))
                    intent.putExtra("total_amount", amountEt.text.toString().trim())
                    intent.putExtra("rechargeId", billNumber)
                    intent.putExtra("type", "SCANPAY")
                    intent.putExtra("bankName", bankName)
                    // Both token flows use request code 1001, so onActivityResult handles AIB and
                    // Azizi results the same way.
                    startActivityForResult(intent, 1001)

                } else if (mArray1.getJSONObject(0).getString("Message") == "AUTHENTICATION FAILED") {

                    // Only this exact Message text counts as an expired session; any other failure
                    // is shown as a toast.
                    showSessionExpiredDialog()

                } else {

                    Toast.makeText(this@PayingCompanyActivity, mArray1.getJSONObject(0).getString("Message"), Toast.LENGTH_SHORT)
                            .show()

                }

            }

            override fun onError(e: Throwable) {

                BlockingProgressHelper.dismiss()
                Log.e("onError: ", e.message ?: e.toString())
                Toast.makeText(this@PayingCompanyActivity, "Something went wrong", Toast.LENGTH_SHORT).show()
            }
        }

        // The network call runs on the io scheduler and the observer runs on the main thread, so
        // it can touch views and start activities.
        apiService!!.tokenCompanyAIB(parms)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(observer)

        disposables.add(observer)

    }

    private fun requestAziziToken(parms: String){
        BlockingProgressHelper.show(this)

        val instanceID = FirebaseInstanceId.getInstance()
        val instanceId = instanceID.getToken()
        val inputHashText = encryptData(instanceId + UserPrefs(this).uniq_id)

        val config = ApiClient(inputHashText.toString())
        apiService = config.getClient().create(ApiService::class.java)

        val observer = object : io.reactivex.observers.DisposableSingleObserver<String>() {

            override fun onSuccess(notes: String) {
                Log.d("TokenCompanyAzizi :: ", notes)
                BlockingProgressHelper.dismiss()
                val json_response = JSONObject(notes)

                // Same reply layout as the AIB flow, under the TokenCompanyAzizi key.
                val mArray1 = json_response.getJSONArray("TokenCompanyAzizi")

                val res_desc = mArray1.getJSONObject(0).getJSONArray("Payload")
                val obj = res_desc.getJSONObject(0)

                if ((mArray1.getJSONObject(0).getString("Code") == "OK" && mArray1.getJSONObject(0).getString("Message") == "success")) {
                    billNumber = obj.getString("fastPay_bill_no")
                    //--------------------------CALL REGISTER ACCOUNT ACTIVITY WITH THE PAYMENT URL--------------------------------

                    val intent = Intent(this@PayingCompanyActivity, RegisterAccount::class.java)
                    intent.putExtra("Flag", "SCANPAY")
                    // The payment screen gets only the URL from the payload; amount and bank name
                    // are not passed in this flow.
                    intent.putExtra("Url", obj.getString("URL"))
                    startActivityForResult(intent, 1001)

                } else if (mArray1.getJSONObject(0).getString("Message") == "AUTHENTICATION FAILED") {

                    showSessionExpiredDialog()

                } else {

                    Toast.makeText(this@PayingCompanyActivity, mArray1.getJSONObject(0).getString("Message"), Toast.LENGTH_SHORT)
                            .show()

                }

            }

            override fun onError(e: Throwable) {

                BlockingProgressHelper.dismiss()
                Log.e("onError: ", e.message ?: e.toString())
                Toast.makeText(this@PayingCompanyActivity, "Something went wrong", Toast.LENGTH_SHORT).show()
            }
        }

        apiService!!.tokenCompanyAzizi(parms)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(observer)

        disposables.add(observer)

    }

    private fun requestFinalPayment(parms: String){
        BlockingProgressHelper.show(this)

        val instanceID = FirebaseInstanceId.getInstance()
        val instanceId = instanceID.getToken()
        val inputHashText = encryptData(instanceId + UserPrefs(this).uniq_id)

        val config = ApiClient(inputHashText.toString())
        apiService = config.getClient().create(ApiService::class.java)

        val observer = object : io.reactivex.observers.DisposableSingleObserver<String>() {

            override fun onSuccess(notes: String) {
                Log.d("companyfinalRequest :: ", notes)
                BlockingProgressHelper.dismiss()
                val json_response = JSONObject(notes)

                val mArray1 = json_response.getJSONArray("companyfinalRequest")

                // This route's success message text differs from the token routes' "success", so
                // it must match exactly.
                if ((mArray1.getJSONObject(0).getString("Code") == "OK" && mArray1.getJSONObject(0).getString("Message") == "Request was successful.")) {
                    val intent = Intent(this@PayingCompanyActivity, CongratsActivity::class.java)
                    intent.putExtra("Status", "1")
                    intent.putExtra("Message", "Payment done successfully.")
                    startActivity(intent)
                    // Finishing means Back from the congratulations screen does not return to this
                    // form.
                    finish()

                } else if (mArray1.getJSONObject(0).getString("Message") == "AUTHENTICATION FAILED") {

                    showSessionExpiredDialog()

                } else {

                    Toast.makeText(this@PayingCompanyActivity, mArray1.getJSONObject(0).getString("Message"), Toast.LENGTH_SHORT)
                            .show()

                }

            }

            override fun onError(e: Throwable) {

                BlockingProgressHelper.dismiss()
                Log.e("onError: ", e.message ?: e.toString())
                Toast.makeText(this@PayingCompanyActivity, "Something went wrong", Toast.LENGTH_SHORT).show()
            }
        }

        apiService!!.companyfinalRequest(parms)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(observer)

        disposables.add(observer)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The choice rests only on the PaymentStatus extra; resultCode is not checked, and a
        // result with no data does nothing.
        if (requestCode == 1001 && data != null) {

            if(data.getStringExtra("PaymentStatus") == "Success") {

                //-----------------HIT COMPANYFINALREQUEST BILLNUMBER ROUTE TO COMPLETE PAYMENT--------------------------------

                val json = JSONObject()
                // billNumber comes from the token reply, or from saved state if the activity was
                // rebuilt.
                json.put("fastPay_bill_no", billNumber)
                json.put("unique_id", UserPrefs(this).uniq_id)
                requestFinalPayment(json.toString())

            }else{

                // Any status other than "Success" is shown as it arrived from the payment screen.
                Toast.makeText(this,data.getStringExtra("PaymentStatus"),Toast.LENGTH_SHORT).show()

            }

        }
    }

    // SHA-256 of the input as a lowercase hex string
    private fun encryptData(input: String): StringBuilder {
        // Stays empty if SHA-256 is unavailable, so callers then get an empty string.
        val hexString = StringBuilder()
        try {
            val md = MessageDigest.getInstance("SHA-256")
            val hash = md.digest(input.toByteArray())

            for (aMessageDigest in hash) {
                // The 0xff mask turns the signed byte into 0..255: byte -1 becomes 255, giving
                // "ff", and byte 10 gives "a", which the check below pads to "0a". The result is
                // always two characters per byte, 64 for a SHA-256 digest.
                val hex = Integer.toHexString(0xff and aMessageDigest.toInt())
                if (hex.length == 1)
                    hexString.append('0')
                hexString.append(hex)
            }

        } catch (e: NoSuchAlgorithmException) {
            // The exception is only printed; the method still returns normally with whatever has
            // been built.
            e.printStackTrace()
        }

        return hexString
    }

    private fun showSessionExpiredDialog() {

        // Clears the stored user name before the dialog shows, so the session is cleared even
        // before the user taps the button.
        SecurePrefs(this).putString("user_name", "")

        val alertDialogBuilder = androidx.appcompat.app.AlertDialog.Builder(this)
        alertDialogBuilder.setMessage("Oops!! Seems like your session has expired. Please login and start your transaction again.")
        alertDialogBuilder.setPositiveButton("yes", DialogInterface.OnClickListener { dialog, which ->
            val intent = Intent(this@PayingCompanyActivity, LandingActivity::class.java)
            // These flags clear the task, so the landing screen becomes its only activity and Back
            // cannot return into the payment flow.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        })


        val alert = alertDialogBuilder.create()
        // Not cancelable, so the only way out is the button that goes to the landing screen.
        alert.setCancelable(false)
        alert.show()

    }

    /**
     * Called only after the amount and bill number have passed the checks in the continue
     * listener.
     */
    fun showPaymentOptions(){

        // Inflated without a parent because the bottom sheet dialog becomes the view's container.
        val view = layoutInflater.inflate(R.layout.bottomsheet_kam_air, null)

        val aziziLl = view.findViewById<LinearLayout>(R.id.aziziLl)
        val aibLl = view.findViewById<LinearLayout>(R.id.aibLl)
        val aibLl2 = view.findViewById<LinearLayout>(R.id.aibLl2)


        val dialog = com.google.android.material.bottomsheet.BottomSheetDialog(this)
        dialog.setContentView(view)

        // Azizi option: closes the sheet and requests an Azizi token with the form data and the
        // company id and name from the launching intent.
        aziziLl.setOnClickListener {
            dialog.cancel()

            //-----------------HIT COMPANYTOKENAZIZI ROUTE--------------------------------
            val json = JSONObject()
            json.put("unique_id", UserPrefs(this).uniq_id)
            json.put("company_registration_id",intent.getStringExtra("companyId"))
            json.put("company_name",intent.getStringExtra("companyName"))
            json.put("company_bill_no",billNumEt.text.toString().trim())
            // The amount is sent as typed, without trimming, unlike the bill number and
            // description.
            json.put("company_bill_amount",amountEt.text.toString())
            json.put("description",descriptionEt.text.toString().trim())

            // Logs the whole request body, including unique_id.
            Log.d("PAYY", json.toString())

            requestAziziToken(json.toString())

        }

        // AIB option: same body as the Azizi option, but it sets bankName before the request so
        // the reply handler can pass it on.
        aibLl.setOnClickListener {

            val json = JSONObject()
            json.put("unique_id", UserPrefs(this).uniq_id)
            json.put("company_registration_id",intent.getStringExtra("companyId"))
            json.put("company_name",intent.getStringExtra("companyName"))
            json.put("company_bill_no",billNumEt.text.toString().trim())
            json.put("company_bill_amount",amountEt.text.toString())
            json.put("description",descriptionEt.text.toString().trim())

            dialog.cancel()

            //-----------------HIT COMPANYTOKENAIB ROUTE--------------------------------
            bankName = "AIB"

            requestAibToken(json.toString())
        }

        // A second AIB option that behaves exactly like the one above.
        aibLl2.setOnClickListener {
            dialog.cancel()
            val json = JSONObject()
            json.put("unique_id", UserPrefs(this).uniq_id)
            json.put("company_registration_id",intent.getStringExtra("companyId"))
            json.put("company_name",intent.getStringExtra("companyName"))
            json.put("company_bill_no",billNumEt.text.toString().trim())
            json.put("company_bill_amount",amountEt.text.toString())
            json.put("description",descriptionEt.text.toString().trim())

            //-----------------HIT COMPANYTOKENAIB ROUTE--------------------------------
            bankName = "AIB"

            requestAibToken(json.toString())
        }

        // Nothing is sent until the user taps an option; dismissing the sheet leaves the form as
        // it was.
        dialog.show()
    }
}
