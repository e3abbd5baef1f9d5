/*
 * Runs a two-step card purchase. The first request sends the card details and amount with an empty
 * otp and id. If the server replies OTP_SENT, a bottom sheet asks for the code, and a second
 * request resends the same fields with that code and the id the server returned.
 * sendPurchaseRequest serves both steps, and its Int argument selects how the reply is read: 1 for
 * the OTP step, 2 for the confirmation. A confirmed purchase opens CongratsActivity and closes
 * this screen. The amount comes from the "recharge_amount" intent extra.
 */
package com.oblalia.fastpayaf.Activities.aps

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import app.dialogs.progress.BlockingProgressHelper
import app.dialogs.MonthYearPickerDialog
import app.network.api.ApiClient
import app.network.api.ApiService
import app.user.UserPrefs
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.oblalia.fastpayaf.Activities.CongratsActivity
import com.oblalia.fastpayaf.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

class ApsCardActivity : AppCompatActivity() {
    /**
     * Holds each in-flight purchase request so that onDestroy can cancel them.
     */
    private val disposables = CompositeDisposable()
    private var apiService: ApiService? = null
    /**
     * Assigned only in showOtpDialog. The step-2 success branch cancels it, which works because
     * submitOtp, the only caller that passes step 2, is reached only from this dialog's button.
     */
    private lateinit var dialog: BottomSheetDialog

    /**
     * First step: the body carries the card fields and amount, with otp and id left as empty
     * strings.
     */
    private fun submitPurchase() {
        var json = JSONObject()
        json.put("unique_id",UserPrefs(this).getUniqueId())
        json.put("serviceID","test123456789")
        json.put("card",findViewById<EditText>(R.id.cardNumEt).text.toString().trim())
        json.put("expiryDate",findViewById<TextView>(R.id.yearEt).text.toString().replace("/",""))
        json.put("cvv2",findViewById<EditText>(R.id.cvvEt).text.toString().trim())
        // If the extra is missing, getStringExtra returns null, and org.json's put with a null
        // value drops the key, so the body then has no amount.
        json.put("amount",intent.getStringExtra("recharge_amount"))
        json.put("currency_type","afn")
        json.put("otp","")
        json.put("id","")
        json.put("destination_card","0000000000000000")
        sendPurchaseRequest(json.toString(),1)
    }
    /**
     * i selects the reply handling: 1 expects an OTP_SENT status, and 2 expects the final
     * transaction result.
     */
    private fun sendPurchaseRequest(json:String, i: Int){
        BlockingProgressHelper.show(this)
        disposables.add(apiService!!.APSPurchase(json).subscribeOn(
            Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object :
            DisposableSingleObserver<String>(){
            override fun onSuccess(t: String) {
                BlockingProgressHelper.dismiss()
                when(i){
                    1 ->{
                        // Step 1 needs Message "SUCCESS" and then status "OTP_SENT" in the first
                        // Payload entry, whose id is carried into the OTP dialog; any other status
                        // text is shown as a toast.
                        if(JSONObject(t!!).getJSONArray("APSPurchase").getJSONObject(0).getString("Message").equals("SUCCESS")){
                            val array = JSONObject(t!!).getJSONArray("APSPurchase").getJSONObject(0).getJSONArray("Payload")
                            if(array.getJSONObject(0).getString("status").equals("OTP_SENT")){
                                showOtpDialog(array.getJSONObject(0).getString("id"),array.getJSONObject(0).getString("email"))
                            }else{
                                Toast.makeText(this@ApsCardActivity,array.getJSONObject(0).getString("status"),Toast.LENGTH_SHORT).show()

                            }
                        }else{
                            Toast.makeText(this@ApsCardActivity,JSONObject(t!!).getJSONArray("APSPurchase").getJSONObject(0).getString("Message"),Toast.LENGTH_SHORT).show()
                        }
                    }
                    2 ->{
                        if(JSONObject(t!!).getJSONArray("APSPurchase").getJSONObject(0).getString("Message").equals("SUCCESS")){
                            val array = JSONObject(t!!).getJSONArray("APSPurchase").getJSONObject(0).getJSONArray("Payload")
                            // Step 2 is confirmed only when the error description reads
                            // "Successful Transactions". The OTP sheet is closed, Status "1" and a
                            // message are passed on, and finish removes this form from the back
                            // stack.
                            if(array.getJSONObject(0).getJSONObject("error").getString("description").equals("Successful Transactions")){
                                dialog.cancel()
                                val intent = Intent(this@ApsCardActivity, CongratsActivity::class.java)
                                intent.putExtra("Status","1")
                                intent.putExtra("Message","Transfer successful.")
                                startActivity(intent)
                                finish()
                            }
                            else{

                                Toast.makeText(this@ApsCardActivity,array.getJSONObject(0).getJSONObject("error").getString("description"),Toast.LENGTH_SHORT).show()
                            }
                        }else{
                            Toast.makeText(this@ApsCardActivity,JSONObject(t!!).getJSONArray("APSPurchase").getJSONObject(0).getString("Message"),Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }

            // A failure in either step only dismisses the progress indicator. In step 2 the OTP
            // sheet stays open, so the code can be resent.
            override fun onError(e: Throwable) {
                BlockingProgressHelper.dismiss()
                Toast.makeText(this@ApsCardActivity,e.message, Toast.LENGTH_SHORT).show()
            }

        }))
    }
    /**
     * Rebuilds the whole body from the current field values rather than reusing the step-1 body;
     * only otp and id differ, and id is the value taken from the step-1 reply.
     */
    private fun submitOtp(otp: String, id: String) {
        var json = JSONObject()
        json.put("unique_id",UserPrefs(this).getUniqueId())
        json.put("serviceID","test123456789")
        json.put("card",findViewById<EditText>(R.id.cardNumEt).text.toString().trim())
        json.put("expiryDate",findViewById<TextView>(R.id.yearEt).text.toString().replace("/",""))
        json.put("cvv2",findViewById<EditText>(R.id.cvvEt).text.toString().trim())
        json.put("amount",intent.getStringExtra("recharge_amount"))
        json.put("currency_type","afn")
        json.put("otp",otp)
        json.put("id",id)
        json.put("destination_card","0000000000000000")
        sendPurchaseRequest(json.toString(),2)
    }

    /**
     * Creates a new sheet on each call and replaces the dialog reference. Because it is not
     * cancelable, only the close icon or a confirmed step 2 dismisses it.
     */
    private fun showOtpDialog(id:String,email:String) {
        dialog = BottomSheetDialog(this)
        dialog!!.setCancelable(false)
        val view: View = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_aps_otp, null)
        dialog!!.setContentView(view)
        dialog!!.setCancelable(false)
        dialog!!.findViewById<TextView>(R.id.noteTv)
        dialog!!.findViewById<ImageView>(R.id.closeDialog)?.setOnClickListener {
            dialog.cancel()
        }
        dialog.findViewById<View>(R.id.btn)!!.setOnClickListener {

            // Only an empty OTP field is refused; the text is otherwise sent as typed.
            if(dialog.findViewById<TextView>(R.id.otpEt)?.text.toString().isEmpty()){
                Toast.makeText(this,"Enter OTP",Toast.LENGTH_SHORT).show()
            }else{
                submitOtp(dialog.findViewById<TextView>(R.id.otpEt)?.text.toString(),id!!)
            }

        }
        dialog.show()

    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_aps_card)
        Toast.makeText(this,intent.getStringExtra("recharge_amount"),Toast.LENGTH_SHORT).show()
        apiService = ApiClient().getClient().create(ApiService::class.java)
        findViewById<TextView>(R.id.yearEt).setOnClickListener {

            val newFragment =
                MonthYearPickerDialog()
            newFragment.setOnDateSetListener { view, year, month, day ->

                val selectedDate = "${year}-${month.plus(1)}-${day}" // Format the selected date
                // A month below 10 gets a leading zero so the month part is always two digits, for
                // example "03/" followed by the year.
                if(month < 10){
                    findViewById<TextView>(R.id.yearEt).text = "0"+month.toString() + "/"+year.toString()
                }else{
                    findViewById<TextView>(R.id.yearEt).text =month.toString() + "/"+year.toString()

                }
            }
            newFragment.show(supportFragmentManager, "MonthYearPickerDialog")


        }
        findViewById<AppCompatButton>(R.id.appCompatButton).setOnClickListener {
            // The fields are checked in the order card, expiry, CVV; only the first blank one is
            // reported, and step 1 starts only when all three have text.
            if(  findViewById<EditText>(R.id.cardNumEt).text.toString().trim().length == 0) {
                Toast.makeText(this, "Enter your card number", Toast.LENGTH_SHORT).show()
            }else if(findViewById<TextView>(R.id.yearEt).text.toString().trim().length == 0){
                Toast.makeText(this,"Select expiry date",Toast.LENGTH_SHORT).show()
            }else if(findViewById<EditText>(R.id.cvvEt).text.toString().trim().length == 0){
                Toast.makeText(this,"Enter CVV",Toast.LENGTH_SHORT).show()
            }else {
              submitPurchase()
            }
        }

        // The imageView15 icon closes the screen without sending anything.
        findViewById<ImageView>(R.id.imageView15).setOnClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels any pending purchase request so its callbacks never touch this
        // destroyed activity or its dialog.
        disposables.dispose()
    }
}
