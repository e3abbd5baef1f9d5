/*
 * Collects card details for a payment and hands them to the next payment screen. The pay button
 * decides where the card number and expiry come from: decrypted saved values when the launching
 * intent marks the card as saved, or the typed fields otherwise. It stores them in cardNumber and
 * cardExpiry, then calls validateAndPay. That method checks lengths and routes AIB cards to
 * startRechargePayment and APS cards to startApsOtp. Each child screen is started for a result,
 * and onActivityResult passes its outcome back to this screen's caller before finishing.
 */
package com.oblalia.fastpayaf.Activities.Aib

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.Toast

import com.oblalia.fastpayaf.Activities.ApsOtpActivity
import com.oblalia.fastpayaf.Activities.base.BaseActivity
import com.oblalia.fastpayaf.R
import com.oblalia.fastpayaf.network.model.CardDetails

import app.crypto.AesHelper as APSEncrypt
import app.dialogs.MonthYearPickerDialog
import app.user.UserPrefs
import com.example.app.application.GroupingTextWatcher

import kotlinx.android.synthetic.main.activity_aib_card_details.*

import java.util.Calendar

class AibCardDetails : BaseActivity() {
    /**
     * Written only by the pay button handler and then read by validateAndPay and the two start
     * methods, so those methods must not run before a click has filled it.
     */
    var cardNumber=""
    /**
     * Holds either the picker's formatted text or the decrypted saved expiry; the start methods
     * remove "/" before sending it on.
     */
    var cardExpiry=""

    /**
     * Acts only on RESULT_OK. A cancelled child, or an unknown request code through the else
     * branch, leaves this screen open because finish is skipped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode==RESULT_OK){
            when (requestCode){
              1002->{
                  val intent= Intent()
                  intent.putExtra("PaymentStatus",data?.getStringExtra("PaymentStatus"))

                  if(data?.getStringExtra("PaymentStatus")=="Success"){
                      intent.putExtra("chargePercentage",data?.getStringExtra("chargePercentage"))
                      intent.putExtra("paidAmount",data?.getStringExtra("paidAmount"))
                      intent.putExtra("DABSBillNo",data?.getStringExtra("DABSBillNo"))
                      intent.putExtra("flat",data?.getStringExtra("flat") ?: null)
                  }
                  // The result handed back is the child's own data intent, unchanged.
                  setResult(RESULT_OK,data)
              }
                // Request code 9900 is used by startApsOtp and by every startRechargePayment
                // branch except DABS. The reply is normalised to "Success" or "Failed" and always
                // carries this screen's own rechargeId extra.
                9900->{
                    if(data?.getStringExtra("PaymentStatus").equals("Success")){
                     var intent=Intent()
                        intent.putExtra("PaymentStatus","Success")
                        intent.putExtra("rechargeId",getIntent().getStringExtra("rechargeId"))
                        // RESULT_OK is reported for both outcomes, so the caller must read
                        // PaymentStatus to tell success from failure.
                        setResult(RESULT_OK,intent)
                    }else{
                        var intent=Intent()
                        intent.putExtra("PaymentStatus","Failed")
                        intent.putExtra("rechargeId",getIntent().getStringExtra("rechargeId"))
                        setResult(RESULT_OK,intent)
                    }
                }
                else -> return
            }
            finish()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_aib_card_details)
        backIv.setOnClickListener { finish() }

        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        // The "type" extra is required: the !! makes a missing value throw here. The only
        // difference between branches is the currency: INTRECH and KAMAIR show USD, and all other
        // types show AFN.
        if(intent.getStringExtra("type")!! == "INTRECH"){
            val sb = SpannableString("Pay "+intent.getStringExtra("total_amount")+" USD")
            val fcsGreen = ForegroundColorSpan(resources.getColor(R.color.colorPrimary))
            // Index 4 is just past "Pay ", so the colour and size spans cover the amount and
            // currency. For total_amount "150" the text is "Pay 150 USD" and "150 USD" is styled.
            sb.setSpan(fcsGreen, 4, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val rel_size = RelativeSizeSpan(1.5f)
            sb.setSpan(rel_size, 4, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            titleTv.text = sb
        }else if(intent.getStringExtra("type")!! == "KAMAIR"){

            val sb = SpannableString("Pay "+intent.getStringExtra("total_amount")+" USD")
            val fcsGreen = ForegroundColorSpan(resources.getColor(R.color.colorPrimary))
            sb.setSpan(fcsGreen, 4, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val rel_size = RelativeSizeSpan(1.5f)
            sb.setSpan(rel_size, 4, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            titleTv.text = sb
        }else if(intent.getStringExtra("type")!! == "SCANPAY"){
            val sb = SpannableString("Pay "+intent.getStringExtra("total_amount")+" AFN")
            val fcsGreen = ForegroundColorSpan(resources.getColor(R.color.colorPrimary))
            sb.setSpan(fcsGreen, 4, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val rel_size = RelativeSizeSpan(1.5f)
            sb.setSpan(rel_size, 4, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            titleTv.text = sb
        }
        else if(intent.getStringExtra("type")!! == "UPAYSERVICE"){
            val sb = SpannableString("Pay "+intent.getStringExtra("total_amount")+" AFN")
            val fcsGreen = ForegroundColorSpan(resources.getColor(R.color.colorPrimary))
            sb.setSpan(fcsGreen, 4, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val rel_size = RelativeSizeSpan(1.5f)
            sb.setSpan(rel_size, 4, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            titleTv.text = sb
        }
        else{
            val sb = SpannableString("Pay "+intent.getStringExtra("total_amount")+" AFN")
            val fcsGreen = ForegroundColorSpan(resources.getColor(R.color.colorPrimary))
            sb.setSpan(fcsGreen, 4, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val rel_size = RelativeSizeSpan(1.5f)
            sb.setSpan(rel_size, 4, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            titleTv.text = sb
        }
        cardNumEt.addTextChangedListener(GroupingTextWatcher(cardNumEt))

        payBtn.setOnClickListener {

           // A saved card uses the encrypted "actualCard" extra, not the "cardNum" text shown in
           // the locked field, so the charged number can differ from what is displayed.
           if(intent!=null && intent.getBooleanExtra("savedStatus",false)){
               cardNumber= APSEncrypt.decrypt(intent.getStringExtra("actualCard"))
               cardExpiry= APSEncrypt.decrypt(intent.getStringExtra("cardExpiry"))
           }else{
               cardNumber = cardNumEt.text.toString().trim()
               cardExpiry = yearEt.text.toString().trim()
           }
            validateAndPay()
        }
        // The picker writes yearEt in a format that depends on the bank. Bank names other than AIB
        // and APS leave the field unchanged, and a missing "bankName" extra throws at the !!.
        yearEt.setOnClickListener {
            val monthYearPickerDialog = MonthYearPickerDialog()
            monthYearPickerDialog.setOnDateSetListener(DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                // APS takes the expiry as yyMM, AIB as MM/yyyy
                if(month<10){

                    if(intent.getStringExtra("bankName")!! != "AIB"){
                        if(intent.getStringExtra("bankName")!! == "APS"){
                            yearEt.text=year.toString().substring(2)+"0"+month.toString()
                        }
                    }else{
                        yearEt.text="0"+month.toString()+"/"+year.toString()
                    }
                }else{

                    if(intent.getStringExtra("bankName")!! != "AIB"){
                        if(intent.getStringExtra("bankName")!! == "APS"){
                            yearEt.text=year.toString().substring(2)+month.toString()
                        }
                    }else{
                        yearEt.text=month.toString()+"/"+year.toString()
                    }
                }


                // The picked date is built here but not read anywhere after.
                val date = year.toString() + "-" + (month + 1) + "-" + dayOfMonth
            })

            monthYearPickerDialog.show(supportFragmentManager,"MonthYearPickerDialog")

        }
        // Runs after the listeners are attached, so a saved card's fields are filled and locked
        // before the user can act.
        applyBankState(intent)
    }

    /**
     * Chooses extras by "type". Card number spaces and expiry slashes are removed, so AIB
     * "05/2027" is sent as "052027". A type that matches no branch starts nothing, and the screen
     * stays open.
     */
    fun startRechargePayment(details: CardDetails?){
        if(intent.getStringExtra("type")!! == "mobilerecharge"){
            startActivityForResult(Intent(this, AibTest::class.java).putExtra("cardDetails",details).putExtra("type",intent.getStringExtra("type"))
                .putExtra("cardNum",cardNumber.replace(" ",""))
                .putExtra("expDate",cardExpiry.replace("/","")).putExtra("cvv",cvvEt.text.toString())
                .putExtra("total_amount",intent.getStringExtra("total_amount")).putExtra("reference",intent.getStringExtra("reference"))
                .putExtra("rechargeId",intent.getStringExtra("rechargeId"))
                .putExtra("percentageCharge",intent.getStringExtra("percentageCharge"))
                .putExtra("recharge_amount",intent.getStringExtra("recharge_amount")).putExtra("network_name",intent.getStringExtra("network_name"))
                .putExtra("recharge_mobile_no",intent.getStringExtra("recharge_mobile_no")),9900)

        }else{
            // DABS is the only branch that uses request code 1002. It also renames its extras:
            // DABSBillNo is sent as rechargeId and chargePercentage as percentageCharge.
            if(intent.getStringExtra("type")!! == "DABS"){
                startActivityForResult(Intent(this, AibTest::class.java).putExtra("cardDetails",details).putExtra("type",intent.getStringExtra("type"))
                    .putExtra("cardNum",cardNumber.replace(" ",""))
                    .putExtra("expDate",cardExpiry.replace("/","")).putExtra("cvv",cvvEt.text.toString())
                    .putExtra("reference",intent.getStringExtra("reference"))
                    .putExtra("rechargeId",intent.getStringExtra("DABSBillNo"))
                    .putExtra("Flag",intent.getStringExtra("Flag"))
                    .putExtra("percentageCharge",intent.getStringExtra("chargePercentage"))
                    .putExtra("total_amount",intent.getStringExtra("total_amount"))
                    .putExtra("recharge_amount",intent.getStringExtra("recharge_amount"))
                    .putExtra("flat",intent.getStringExtra("flat")),1002)
            }else{
                // Sends IntRchBillNo as rechargeId and adds paymentType "internationalnew".
                if(intent.getStringExtra("type")!! == "INTRECH"){
                    startActivityForResult(Intent(this,AibTest::class.java).putExtra("cardDetails",details).putExtra("type",intent.getStringExtra("type"))
                        .putExtra("cardNum",cardNumber.replace(" ",""))
                        .putExtra("expDate",cardExpiry.replace("/","")).putExtra("cvv",cvvEt.text.toString())
                        .putExtra("reference",intent.getStringExtra("reference"))
                        .putExtra("rechargeId",intent.getStringExtra("IntRchBillNo"))
                        .putExtra("Flag",intent.getStringExtra("Flag"))
                        .putExtra("percentageCharge",intent.getStringExtra("chargePercentage"))
                        .putExtra("total_amount",intent.getStringExtra("total_amount"))
                        .putExtra("recharge_amount",intent.getStringExtra("recharge_amount"))
                        .putExtra("flat",intent.getStringExtra("flat"))
                        .putExtra("paymentType","internationalnew"),9900)
                }else{
                    // Reads the card number straight from cardNumEt rather than cardNumber. For a
                    // saved card that field holds the "cardNum" display text.
                    if(intent.getStringExtra("type")!! == "KAMAIR"){
                        startActivityForResult(Intent(this, AibTest::class.java).putExtra("cardDetails",details)
                            .putExtra("type",intent.getStringExtra("type")).putExtra("cardNum",cardNumEt.text.toString().replace(" ",""))
                            .putExtra("expDate",cardExpiry.replace("/",""))
                            .putExtra("cvv",cvvEt.text.toString())
                            .putExtra("reference",intent.getStringExtra("reference"))
                            .putExtra("rechargeId",intent.getStringExtra("rechargeId"))
                            .putExtra("Flag",intent.getStringExtra("Flag"))
                            .putExtra("total_amount",intent.getStringExtra("total_amount"))
                            .putExtra("paymentType","internationalnew"),9900)
                    }else{
                        // Sends the type itself as Flag instead of a "Flag" extra.
                        if(intent.getStringExtra("type")!! == "UPAYSERVICE")
                        {
                            startActivityForResult(Intent(this, AibTest::class.java).putExtra("cardDetails",details)
                                .putExtra("type",intent.getStringExtra("type")).putExtra("cardNum",cardNumber.replace(" ",""))
                                .putExtra("expDate",cardExpiry.replace("/","")).putExtra("cvv",cvvEt.text.toString())
                                .putExtra("reference",intent.getStringExtra("reference"))
                                .putExtra("rechargeId",intent.getStringExtra("rechargeId"))
                                .putExtra("Flag",intent.getStringExtra("type"))
                                .putExtra("total_amount",intent.getStringExtra("total_amount")),9900)
                        }else{
                            if(intent.getStringExtra("type")!! == "DTH" || intent.getStringExtra("type")!! == "SCANPAY" ) {
                                startActivityForResult(Intent(this, AibTest::class.java).putExtra("cardDetails",details)
                                    .putExtra("type",intent.getStringExtra("type")).putExtra("cardNum",cardNumber.replace(" ",""))
                                    .putExtra("expDate",cardExpiry.replace("/","")).putExtra("cvv",cvvEt.text.toString())
                                    .putExtra("reference",intent.getStringExtra("reference"))
                                    .putExtra("rechargeId",intent.getStringExtra("rechargeId"))
                                    .putExtra("Flag",intent.getStringExtra("Flag"))
                                    .putExtra("total_amount",intent.getStringExtra("total_amount")),9900)
                            }

                        }

                    }
                }
            }
        }

    }
    /**
     * APS payments go through ApsOtpActivity with request code 9900, so the result is handled like
     * the recharge flows. The details argument is null unless validateAndPay built a CardDetails
     * to save.
     */
    fun startApsOtp(details: CardDetails?){
        startActivityForResult(Intent(this,ApsOtpActivity::class.java).putExtra("cardDetails",details)
            .putExtra("cardNum",cardNumber.replace(" ",""))
            .putExtra("expDate",cardExpiry.replace("/","")).putExtra("cvv",cvvEt.text.toString())
            .putExtra("total_amount",intent.getStringExtra("total_amount"))
            .putExtra("rechargeId",intent.getStringExtra("rechargeId")),9900)
    }

    /**
     * Two independent steps. First, a saved card locks the number and expiry fields and shows
     * them. Second, the bank name chooses which images are visible. A null intent skips the first
     * step and falls into the non-AIB branch.
     */
    fun applyBankState(intent: Intent?) {
        if (intent != null && intent.getBooleanExtra("savedStatus", false)) {
            cardNumEt.setText(intent.getStringExtra("cardNum"))
            cardNumEt.setFocusable(false)
            cardNumEt.setEnabled(false)
            cardNumEt.setCursorVisible(false)
            // Clearing the key listener, together with disabling focus and the cursor, stops any
            // typing into the shown number.
            cardNumEt.setKeyListener(null)
            // The expiry field shows the decrypted value, while the number field shows the plain
            // "cardNum" extra.
            val month = APSEncrypt.decrypt(intent.getStringExtra("cardExpiry"))
            yearEt.setText(month)
            yearEt.setFocusable(false)
            yearEt.setEnabled(false)
            yearEt.setCursorVisible(false)
            yearEt.setKeyListener(null)
            yearEt.setClickable(false)
            // The save option is hidden because the card is already stored. Only the CVV stays
            // editable, since it is never saved.
            saveCb.visibility = View.GONE
            cvvEt.setFocusable(true)
            cvvEt.setFocusableInTouchMode(true)
        }
        // An AIB card always hides the save box, so only APS cards can be saved, which matches the
        // check in validateAndPay.
        if (intent?.getStringExtra("bankName").equals("AIB", ignoreCase = true)) {
            saveCb.visibility = View.GONE
            iv3.visibility = View.GONE
            iv2.visibility = View.VISIBLE
            iv1.visibility = View.VISIBLE
        } else {
            iv3.visibility = View.VISIBLE
            iv2.visibility = View.GONE
            iv1.visibility = View.GONE
        }
    }
    /**
     * Checks fields in order and stops at the first failure, focusing that field. Card number
     * length is counted before spaces are removed, so grouping spaces count towards the 15. Expiry
     * is checked on the displayed yearEt text, e.g. "2705" passes, rather than on cardExpiry.
     */
    fun validateAndPay() {

        if(cardNumber.length<15){
            cardNumEt.requestFocus()
            cardNumEt.setError("Invalid card number")
        }else{
            if(yearEt.text.length<4){
                yearEt.requestFocus()
                Toast.makeText(this,"Invalid expiry date",Toast.LENGTH_SHORT).show()

            }else{
                if(cvvEt.text.length<3){
                    cvvEt.requestFocus()
                    cvvEt.setError("Invalid CVV")
                }else{
                    // Stays null unless the user ticked save on an APS card that is not already
                    // saved. Only then is a CardDetails built, with the user's uniq_id and the
                    // card number and expiry without spaces or slashes.
                    var details:CardDetails?=null
                    if(saveCb.isChecked){
                        if(intent!=null && !intent.getBooleanExtra("savedStatus",false)){
                            if(intent.getStringExtra("bankName").equals("APS", ignoreCase = true)){
                                var userPref=UserPrefs(this)
                                val details1= CardDetails(
                                    "APS",
                                    userPref.uniq_id,
                                    cardNumber.replace(" ",""),
                                    cardExpiry.replace("/",""))
                                details=details1
                            }
                        }


                    }
                    // Routes by bank: AIB goes to startRechargePayment and APS goes to the OTP
                    // screen. Any other bank name passes validation but starts nothing.
                    if(intent.getStringExtra("bankName").equals("AIB", ignoreCase = true)){
                        startRechargePayment(details)
                    }else{
                        if(intent.getStringExtra("bankName").equals("APS", ignoreCase = true)){

                            startApsOtp(details)
                        }
                    }
                }
            }
        }
    }
}
