/*
 * Collects a card number, expiry and CVV, checks that none is blank, and posts them as a JSON body
 * to a balance inquiry endpoint, then shows the returned balance type and amount. onCreate creates
 * the ApiService and wires the expiry picker and the submit button. The button leads to
 * submitCardDetails, which builds the JSON and passes it to requestBalance. requestBalance runs
 * the call on the IO scheduler, reads the reply on the main thread, and shows a blocking progress
 * indicator that is dismissed on both success and error.
 */
package com.oblalia.fastpayaf.Activities.aps

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.dialogs.progress.BlockingProgressHelper
import app.dialogs.MonthYearPickerDialog
import app.network.api.ApiClient
import app.network.api.ApiService
import com.oblalia.fastpayaf.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

class ApsBalanceActivity : AppCompatActivity() {

    /**
     * Holds each in-flight request so that onDestroy can cancel them all at once.
     */
    private val disposables = CompositeDisposable()
    /**
     * Stays null until onCreate assigns it; requestBalance dereferences it with !!, so it may only
     * run after onCreate.
     */
    private var apiService: ApiService? = null
    private fun requestBalance(json: String){
        BlockingProgressHelper.show(this)
        disposables.add(apiService!!.apSBalanceInquery(json).subscribeOn(
            Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(
            object : DisposableSingleObserver<String>(){
                override fun onSuccess(t: String) {
                    BlockingProgressHelper.dismiss()
                    // The reply must contain an "APSBalanceInquery" array whose first element has
                    // "Message"; only the exact text "SUCCESS" counts, and any other message is
                    // shown as a toast.
                    if(JSONObject(t!!).getJSONArray("APSBalanceInquery").getJSONObject(0).getString("Message").equals("SUCCESS")){
                        var array = JSONObject(t!!).getJSONArray("APSBalanceInquery").getJSONObject(0).getJSONArray("Payload")
                        // Success is checked at a second level: the first Payload entry's error
                        // description must read "Successful Transactions", otherwise that
                        // description is shown instead.
                        if(array.getJSONObject(0).getJSONObject("error").getString("description").equals("Successful Transactions")){
                            // Only the first entry of "amounts" is displayed, with its type in tv1
                            // and its amount in tv2.
                            findViewById<TextView>(R.id.tv1).text = array.getJSONObject(0).getJSONArray("amounts").getJSONObject(0).getString("type")
                            findViewById<TextView>(R.id.tv2).text = array.getJSONObject(0).getJSONArray("amounts").getJSONObject(0).getString("amount")
                            }else{
                            Toast.makeText(this@ApsBalanceActivity,array.getJSONObject(0).getJSONObject("error").getString("description"),Toast.LENGTH_SHORT).show()
                        }
                    }else{
                        Toast.makeText(this@ApsBalanceActivity,JSONObject(t!!).getJSONArray("APSBalanceInquery").getJSONObject(0).getString("Message"),Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onError(e: Throwable) {
                    BlockingProgressHelper.dismiss()
                    Toast.makeText(this@ApsBalanceActivity,e.message, Toast.LENGTH_SHORT).show()

                }

            }))
    }
    private fun submitCardDetails() {
        var json = JSONObject()
        json.put("card", findViewById<EditText>(R.id.cardOne).text.trim().toString())
        // The expiry text is sent without its slash, so a field reading MM/YYYY is sent as MMYYYY.
        json.put("expiryDate",findViewById<TextView>(R.id.date).text.toString().replace("/",""))
        json.put("cvv2", findViewById<EditText>(R.id.cvv).text.trim().toString())
        requestBalance(json.toString())
    }
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_aps_balance)
        apiService = ApiClient().getClient().create(ApiService::class.java)
        findViewById<TextView>(R.id.date).setOnClickListener {
            val newFragment =
                MonthYearPickerDialog()
            newFragment.setOnDateSetListener { view, year, month, day ->
                if(month < 10){
                    findViewById<TextView>(R.id.date).text = "0"+month.toString() + "/"+year.toString()
                }else{
                    findViewById<TextView>(R.id.date).text =month.toString() + "/"+year.toString()

                }

            }
            newFragment.show(supportFragmentManager, "MonthYearPickerDialog")


        }
        findViewById<Button>(R.id.button).setOnClickListener {
            // The fields are checked in the order card, expiry, CVV; only the first blank one is
            // reported, and the request is sent only when all three have text.
            if(  findViewById<EditText>(R.id.cardOne).text.toString().trim().length == 0) {
                Toast.makeText(this, "Enter your card number", Toast.LENGTH_SHORT).show()
            }else if(findViewById<TextView>(R.id.date).text.toString().trim().length == 0){
                Toast.makeText(this,"Select expiry date",Toast.LENGTH_SHORT).show()
            }else if(findViewById<EditText>(R.id.cvv).text.toString().trim().length == 0){
                Toast.makeText(this,"Enter CVV",Toast.LENGTH_SHORT).show()
            }else {
                submitCardDetails()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels any pending request so its callbacks never run against a destroyed
        // activity.
        disposables.dispose()
    }
}
