/*
 * Shows a payment summary built from intent extras, fetches the service charge options for it, and
 * lets the user swipe through them to choose one. onCreate binds the summary, which also starts
 * the charge request, then sets up the pager; on success the response payload becomes data and
 * feeds the pager's adapter. Each page selection copies that entry's charges and card fields into
 * the activity's var fields, and the proceed button turns those fields into a result Intent chosen
 * by the mode name before finishing. Errors or a rejected response show a toast and close the
 * screen.
 */
package com.oblalia.fastpayaf.Activities.final_payment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Vibrator
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.button.MaterialButton
import com.oblalia.fastpayaf.R

import app.di.payment.PaymentModeAdapter
import app.di.payment.PaymentModeInjectActivity
import app.dialogs.progress.BlockingProgressHelper
import app.core.common.utils.resource.Status as ResultStatus
import app.servicecharge.model.AllServiceChargesRes
import app.user.UserPrefs

import me.relex.circleindicator.CircleIndicator3

import org.json.JSONException
import org.json.JSONObject

import java.util.Locale

class PaymentModeActivity : PaymentModeInjectActivity() {
    /**
     * Payment options from the first serviceChargeTests entry, assigned only on a successful
     * response just before the adapter is created, so page callbacks that read it can only fire
     * afterward.
     */
    lateinit var data: List<AllServiceChargesRes.AllServiceChargeTest.Payload2>
    /**
     * paymentName and the fields below start empty and are filled from the selected entry in
     * onPageSelected; while paymentName is empty or names no handled mode, the proceed click does
     * nothing.
     */
    var paymentName: String = ""
    var totalAmount: String = ""
    var percentageCharge: String = ""
    var flatCharge: String = ""
    var cashbackAmount: String = ""
    var cardNum: String = ""
    var cardId: String = ""
    var cardExpiry: String = ""
    var actualCard: String = ""


    var adapter: PaymentModeAdapter? = null

    /**
     * Works like the viewModels() delegate: the ViewModel lives in this activity's store, is built
     * by its default factory and survives configuration changes.
     */
    private val viewModelDelegate = ViewModelLazy(
        PaymentModeViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory }
    )
    private val viewModel: PaymentModeViewModel by viewModelDelegate



    /**
     * Posts the amount, service name, currency and the stored unique id as a JSON string, then
     * watches the LiveData result. LOADING shows the blocking progress dialog, and SUCCESS and
     * ERROR dismiss it. Only a first entry with code "OK" and exactly the message "Request was
     * successful." fills the pager; any other answer, or an ERROR, shows a toast and finishes the
     * activity.
     */
    private fun requestRecharge(
        amount: String,
        serviceName: String,
        currency: String
    ) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("amount", amount)
            jsonObject.put("serviceName", serviceName)
            jsonObject.put("currency", currency)
            jsonObject.put("uniq_id", UserPrefs(this).getUniqueId())

            // The observer is bound to this activity's lifecycle, so LiveData delivers only once
            // the activity is started; by then onCreate has already set up the pager, its
            // transformer and its page callback.
            viewModel.allServiceCharge(
                jsonObject.toString()
            ).observe(this, Observer {
                // status!! throws if a result arrives without a status.
                when (it.status!!) {
                    ResultStatus.SUCCESS -> {
                        BlockingProgressHelper.dismiss()
                        Log.d("I am here -->", "1")
                        if (it.data?.serviceChargeTests?.get(0)
                                ?.code == "OK" && it.data!!.serviceChargeTests[0].message == "Request was successful."
                        ) {
                            Log.d("I am here -->", "2")
                            data = it.data!!.serviceChargeTests[0].payload
                            Log.d("I am here -->", "3")
                            // The pager receives its adapter only here, so onPageSelected cannot
                            // run before data is set.
                            adapter = PaymentModeAdapter(this@PaymentModeActivity, data)
                            val viewPager = findViewById<ViewPager2>(R.id.viewpager)
                            viewPager.adapter = adapter
                            Log.d("I am here -->", "4")
                            findViewById<CircleIndicator3>(R.id.indicator3).setViewPager(viewPager)
                            Log.d("I am here -->", "5")

                        } else {
                            // Shows the server's own message for a rejected request; finishing
                            // without setResult leaves the starter with RESULT_CANCELED.
                            Toast.makeText(
                                this@PaymentModeActivity,
                                it.data?.serviceChargeTests?.get(
                                    0
                                )?.message, Toast.LENGTH_SHORT
                            ).show()
                            finish()
                        }
                    }
                    ResultStatus.ERROR -> {
                        Log.d("I am here -->", "6")
                        Toast.makeText(this@PaymentModeActivity, it.message, Toast.LENGTH_SHORT).show()
                        BlockingProgressHelper.dismiss()
                        finish()

                    }
                    ResultStatus.LOADING -> {
                        BlockingProgressHelper.show(this@PaymentModeActivity)
                    }

                }

            })

        } catch (e: JSONException) {
            e.printStackTrace()
        }


    }

    /**
     * Picks labels and the request currency from the serviceType extra. Each branch shows the
     * operator (UPAY shows a fixed label), the account and the amount, then sends the charge
     * request. An unknown serviceType leaves the labels as laid out and sends no request, so the
     * pager stays empty. Every branch needs the operator extra, and all but Mobile Recharge need a
     * String amount (usd_amount for INTREC), or !! throws.
     */
    private fun bindServiceDetails() {
        when (intent.getStringExtra("serviceType")) {

            "Dish" -> {
                findViewById<TextView>(R.id.operatorTv).text =
                    intent.getStringExtra("operator")

                findViewById<TextView>(R.id.mobileNumTv).text =
                    intent.getStringExtra("AccountNo")

                findViewById<TextView>(R.id.rechargeAmtTv).text =
                    intent.getStringExtra("amount")
                findViewById<TextView>(R.id.amountTypeTv).text = "Payment Amount"
                findViewById<TextView>(R.id.serviceTypeTv).text = "Dish Tv Recharge"
                requestRecharge(
                    intent.getStringExtra("amount")!!,
                    intent.getStringExtra("operator")!!,
                    "AFN"
                )

            }
            "KAM AIR" -> {
                findViewById<TextView>(R.id.operatorTv).text =
                    intent.getStringExtra("operator")

                findViewById<TextView>(R.id.mobileNumTv).text =
                    intent.getStringExtra("AccountNo")

                findViewById<TextView>(R.id.rechargeAmtTv).text =
                    intent.getStringExtra("amount")
                findViewById<TextView>(R.id.amountTypeTv).text = "Payment Amount"
                findViewById<TextView>(R.id.serviceTypeTv).text = "Kam Air Ticket"
                // Quoted in USD, unlike the AFN services.
                requestRecharge(
                    intent.getStringExtra("amount")!!,
                    intent.getStringExtra("operator")!!,
                    "USD"
                )

            }



            "Electicity" -> {
                findViewById<TextView>(R.id.operatorTv).text =
                    intent.getStringExtra("operator")

                findViewById<TextView>(R.id.mobileNumTv).text =
                    intent.getStringExtra("AccountNo")

                findViewById<TextView>(R.id.rechargeAmtTv).text =
                    intent.getStringExtra("amount")
                findViewById<TextView>(R.id.amountTypeTv).text = "Bill Amount"
                findViewById<TextView>(R.id.serviceTypeTv).text = "Breshna Bill Payment"
                requestRecharge(
                    intent.getStringExtra("amount")!!,
                    intent.getStringExtra("operator")!!,
                    "AFN"
                )

            }

            "UPAY" -> {
                findViewById<TextView>(R.id.operatorTv).text =
                    "Games"

                findViewById<TextView>(R.id.mobileNumTv).text =
                    intent.getStringExtra("AccountNo")

                findViewById<TextView>(R.id.rechargeAmtTv).text =
                    intent.getStringExtra("amount")
                findViewById<TextView>(R.id.amountTypeTv).text = "Plan"
                findViewById<TextView>(R.id.serviceTypeTv).text = "Account No."
                requestRecharge(
                    intent.getStringExtra("amount")!!,
                    intent.getStringExtra("operator")!!,
                    "AFN"
                )


            }
            "INTREC" -> {
                findViewById<TextView>(R.id.operatorTv).text =
                    intent.getStringExtra("operator")

                findViewById<TextView>(R.id.mobileNumTv).text =
                    intent.getStringExtra("AccountNo")

                findViewById<TextView>(R.id.rechargeAmtTv).text =
                    intent.getStringExtra("amount")
                findViewById<TextView>(R.id.amountTypeTv).text = "Recharge Amount"
                findViewById<TextView>(R.id.serviceTypeTv).text = "International Mobile Recharge"
                // The request uses the usd_amount extra in USD while the screen shows the amount
                // extra, so the two values can differ.
                requestRecharge(
                    intent.getStringExtra("usd_amount")!!,
                    intent.getStringExtra("operator")!!,
                    "USD"
                )


            }
            "Mobile Recharge" ->{
                findViewById<TextView>(R.id.operatorTv).text =
                    intent.getStringExtra("operator")

                // Both Mobile Recharge extras are Ints: a missing number shows as "+93 0", and a
                // missing amount is sent as "0".
                findViewById<TextView>(R.id.mobileNumTv).text =
                    "+93 " + intent.getIntExtra("mobileNum", 0)

                findViewById<TextView>(R.id.rechargeAmtTv).text =
                    intent.getIntExtra("amount",0).toString()
                findViewById<TextView>(R.id.amountTypeTv).text = "Recharge Amount"
                findViewById<TextView>(R.id.serviceTypeTv).text = "Mobile Recharge"
                requestRecharge(
                    intent.getIntExtra("amount",0).toString(),
                    intent.getStringExtra("operator")!!,
                    "AFN"

                )



            }
        }
    }

    @Suppress("DEPRECATION")
    private fun setBrandIcon() {
        // The operator is compared in lowercase, so "AWCC" and "awcc" pick the same icon. A
        // missing extra makes !! throw, and an unmatched name leaves the brand image's background
        // unchanged.
        when (intent.getStringExtra("operator")!!.lowercase(Locale.getDefault())) {
            "salaam" -> findViewById<ImageView>(R.id.brandIv).background =
                resources.getDrawable(R.drawable.salaam)
            "awcc" -> {
                findViewById<ImageView>(R.id.brandIv).background =
                    resources.getDrawable(R.drawable.ic_awcc)
            }

            "roshan" -> {
                findViewById<ImageView>(R.id.brandIv).background =
                    resources.getDrawable(R.drawable.ic_roshan)
            }

            "mtn" -> {
                findViewById<ImageView>(R.id.brandIv).background =
                    resources.getDrawable(R.drawable.mtn)
            }

            "etisalat" -> {
                findViewById<ImageView>(R.id.brandIv).background =
                    resources.getDrawable(R.drawable.ic_etisalat)
            }

            "dabs" -> findViewById<ImageView>(R.id.brandIv).background =
                resources.getDrawable(R.drawable.ic_breshna)

            "dtv" -> {
                findViewById<ImageView>(R.id.brandIv).background =
                    resources.getDrawable(R.drawable.ic_oqaab)
            }
            "intrec"-> {
                findViewById<ImageView>(R.id.brandIv).background =
                    resources.getDrawable(R.drawable.ic_international_recharge_blue)
            }

            "kamair" -> {
                findViewById<ImageView>(R.id.brandIv).background =
                    resources.getDrawable(R.drawable.ic_kamair_half)
            }
            "upayservice" -> {
                findViewById<ImageView>(R.id.brandIv).background =
                    resources.getDrawable(R.drawable.ic_upay)
            }
        }
    }


    /**
     * Gives a 50 ms buzz through the deprecated duration-only vibrate call, which is why the
     * deprecation warning is suppressed.
     */
    @Suppress("DEPRECATION")
    private fun vibrate2() {
        val vibrator =
            getSystemService(VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(50)
    }

    // The amount extra is a String for most services and an Int for Mobile Recharge.
    private fun amountExtra(): String =
        intent.getStringExtra("amount") ?: intent.getIntExtra("amount", 0).toString()

    /**
     * setContentView must come first because bindServiceDetails and setBrandIcon look up views,
     * and bindServiceDetails also starts the charge request.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_payment_mode)
        bindServiceDetails()
        setBrandIcon()

        val viewPager = findViewById<ViewPager2>(R.id.viewpager)

        // Turning off clipping lets neighbouring pages draw into the pager's padding, and keeping
        // up to three pages off screen keeps them laid out so the transformer can show them
        // peeking in.
        viewPager.clipToPadding = false
        viewPager.clipChildren = false
        viewPager.offscreenPageLimit = 3

        // Next line defines margin between items
        val pageMarginPx = resources.getDimensionPixelOffset(R.dimen.pageMargin)

        // Next line defines visible space on left and right side
        val offsetPx = resources.getDimensionPixelOffset(R.dimen.offset)

        // The transformer combines both sizes and shifts each neighbour by twice the offset plus
        // the margin for each unit of position.
        viewPager.setPageTransformer(MarginPageTransformer(offsetPx, pageMarginPx))


        // Runs whenever the visible option changes, and indexes data directly by the page
        // position.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            @SuppressLint("SetTextI18n")
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // this creates a vibrating effect on swipe
                vibrate2()

                // Shows the charge with its currency: chargeAmount "5" and currency "AFN" give "5
                // AFN".
                findViewById<TextView>(R.id.serviceChargeTv).text =
                    data[position].chargeAmount + " " + data[position].currency

                paymentName = data[position].mode
                percentageCharge = data[position].percentageCharge
                flatCharge = data[position].flatCharges
                cardNum = data[position].displayCard
                actualCard = data[position].cardNo
                cardExpiry = data[position].exDate
                // Only the exact spelling "cashBack" takes this branch. The payable total is the
                // original amount extra, and the entry's totalAmount is kept as cashbackAmount for
                // the balance check at proceed time.
                if (paymentName.equals("cashBack")){
                    totalAmount = amountExtra()
                    findViewById<TextView>(R.id.totalAmtTv).text =
                        amountExtra() + " " + data[position].currency
                    cashbackAmount = data[position].totalAmount
                }else {
                    // For any other mode, the entry's own totalAmount is both the payable total
                    // and the displayed total.
                    totalAmount = data[position].totalAmount
                    findViewById<TextView>(R.id.totalAmtTv).text =
                        data[position].totalAmount + " " + data[position].currency
                }
            }
        })

        // Maps the selected mode name to a bank code, ignoring case: azizi gives AZIZI; aib,
        // master/visa, gb bank and aub bank all give AIB; APS gives APS; cashBack gives cashback.
        // Each result carries the charges and total under fixed keys, and the card modes add the
        // card fields. setResult followed by finish hands the Intent to the activity that started
        // this one for a result.
        findViewById<MaterialButton>(R.id.proceedAmountBtn).setOnClickListener {
            if (paymentName.equals("azizi", ignoreCase = true)) {
                val intent = Intent()
                intent.putExtra("bank", "AZIZI")
                intent.putExtra("percentageCharge", percentageCharge)
                intent.putExtra("totalamt", totalAmount)
                intent.putExtra("flat_charge", flatCharge)
                setResult(RESULT_OK, intent)
                finish()
            } else if (paymentName.equals("aib", ignoreCase = true) || paymentName.equals(
                    "master/visa", ignoreCase = true
                ) || paymentName.equals("gb bank", ignoreCase = true) || paymentName.equals(
                    "aub bank", ignoreCase = true
                )
            ) {
                val intent = Intent()
                intent.putExtra("bank", "AIB")
                intent.putExtra("percentageCharge", percentageCharge)
                intent.putExtra("totalamt", totalAmount)
                intent.putExtra("flat_charge", flatCharge)
                intent.putExtra("cardNum", cardNum)
                intent.putExtra("actualCard", actualCard)
                intent.putExtra("cardId", cardId)
                intent.putExtra("cardExpiry",cardExpiry)
                // savedStatus is true only when the selected entry had a non-empty displayCard; an
                // empty displayCard gives false.
                if (cardNum.isNullOrEmpty()){
                    intent.putExtra("savedStatus",false)
                }else{
                    intent.putExtra("savedStatus",true)
                }
                setResult(RESULT_OK, intent)
                finish()
            } else if (paymentName.equals("APS", ignoreCase = true)) {
                // Same extras as the AIB group, differing only in the bank value.
                val intent = Intent()
                intent.putExtra("bank", "APS")
                intent.putExtra("percentageCharge", percentageCharge)
                intent.putExtra("totalamt", totalAmount)
                intent.putExtra("flat_charge", flatCharge)
                intent.putExtra("cardNum", cardNum)
                intent.putExtra("actualCard", actualCard)
                intent.putExtra("cardId", cardId)
                intent.putExtra("cardExpiry", cardExpiry)
                if (cardNum.isNullOrEmpty()){
                    intent.putExtra("savedStatus",false)
                }else{
                    intent.putExtra("savedStatus",true)
                }
                setResult(RESULT_OK, intent)
                finish()
            }else if (paymentName.equals("cashBack", ignoreCase = true)){
                // Here intent is still the activity's own, because the local below is declared
                // later. Cashback must cover the amount extra: "150.5" against 100 proceeds,
                // while "80" against 100 shows a toast and keeps the screen open. A non-numeric
                // cashbackAmount makes toFloat throw.
                if (cashbackAmount.toFloat() >= amountExtra().toFloat()){
                    // Only the bank value differs from the azizi result, and totalamt here is the
                    // original amount extra set in onPageSelected.
                    val intent = Intent()
                    intent.putExtra("bank", "cashback")
                    intent.putExtra("percentageCharge", percentageCharge)
                    intent.putExtra("totalamt", totalAmount)
                    intent.putExtra("flat_charge", flatCharge)
                    setResult(RESULT_OK, intent)
                    finish()
                }else{
                    // The screen stays open so the user can swipe to another option.
                    Toast.makeText(this,"Cashback amount is less than recharge amount. Choose other payment method.",Toast.LENGTH_SHORT).show()
                }

            }
        }


        // Back closes the screen without setting a result.
        findViewById<AppCompatImageView>(R.id.backBtn).setOnClickListener {
            finish()
        }
    }
}
