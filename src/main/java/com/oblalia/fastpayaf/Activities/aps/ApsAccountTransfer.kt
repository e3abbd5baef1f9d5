/*
 * Collects a sender card, expiry, CVV, amount and receiver card, then runs a two-step card-to-card
 * transfer against the remote API. onCreate validates the form and calls startTransfer, which
 * posts the fields with an empty otp and id. When the reply's payload status is OTP_SENT,
 * postTransfer opens a bottom sheet through showOtpDialog. Submitting a code there calls
 * confirmOtpTransfer, which rebuilds the same fields from the still-filled form and posts them
 * again with the otp and the server id. A successful second step opens CongratsActivity and closes
 * this screen, and each request subscription is held in disposables until onDestroy.
 */
package com.oblalia.fastpayaf.Activities.aps

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.resources.ResourceIds
import app.dialogs.MonthYearPickerDialog
import app.dialogs.progress.BlockingProgressHelper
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

class ApsAccountTransfer : AppCompatActivity() {
  /**
   * Assigned in onCreate, before any click handler can reach postTransfer.
   */
  private var apiService: ApiService? = null

  /**
   * Assigned only in showOtpDialog, so the step-2 success path, which cancels it, relies on an
   * OTP_SENT reply having opened the sheet first.
   */
  private lateinit var bottomSheetDialog: BottomSheetDialog

  /**
   * Holds every transfer subscription so onDestroy can cancel any request still in flight.
   */
  private val disposables = CompositeDisposable()

  // requestType 1 starts the transfer (expects an OTP), 2 confirms it with the OTP
  private fun postTransfer(json: String, requestType: Int) {
    // The overlay is shown before subscribing and dismissed first in both onSuccess and onError,
    // so either outcome clears it.
    BlockingProgressHelper.show(this)
    // The request runs on the io scheduler, and results come back on the main thread because the
    // callbacks show toasts and dialogs and start activities.
    val observable = apiService?.apScardTocard(json)
      ?.subscribeOn(Schedulers.io())
      ?.observeOn(AndroidSchedulers.mainThread())
      ?.subscribeWith(object : DisposableSingleObserver<String>() {
        override fun onSuccess(response: String) {
          BlockingProgressHelper.dismiss()
          when (requestType) {
            1 -> {
              // The reply holds an APScardTocard array whose first object has Message and, when
              // that is SUCCESS, a Payload array. Example: SUCCESS with Payload[0].status OTP_SENT
              // opens the OTP sheet, any other status is toasted, and any other Message is toasted
              // as it is.
              val message = if (JSONObject(response).getJSONArray(
                  "APScardTocard"
                ).getJSONObject(0).getString("Message") == "SUCCESS"
              ) {
                val paymentPayload = JSONObject(response).getJSONArray(
                  "APScardTocard"
                ).getJSONObject(0)
                  .getJSONArray("Payload")
                if (paymentPayload.getJSONObject(0).getString("status") ==
                  "OTP_SENT"
                ) {
                  val id = paymentPayload.getJSONObject(0).getString("id")
                  val email = paymentPayload.getJSONObject(0).getString("email")
                  showOtpDialog(id, email)
                  // Returning skips the toast below, since the OTP sheet now drives the flow.
                  return
                } else {
                  paymentPayload.getJSONObject(0).getString("status")
                }
              } else {
                JSONObject(response).getJSONArray("APScardTocard").getJSONObject(0).getString("Message")
              }
              Toast.makeText(this@ApsAccountTransfer, message, Toast.LENGTH_SHORT).show()
            }
            2 -> {
              val message =
                if (JSONObject(response).getJSONArray("APScardTocard").getJSONObject(0)
                    .getString("Message") == "SUCCESS"
                ) {
                  val payment = JSONObject(response).getJSONArray(
                    "APScardTocard"
                  ).getJSONObject(0)
                    .getJSONArray("Payload")
                  // Step 2 succeeds only when Message is SUCCESS and Payload[0].error.description
                  // equals "Successful Transactions". Any other description becomes the toast
                  // text.
                  if (payment.getJSONObject(0).getJSONObject("error")
                      .getString("description") == "Successful Transactions"
                  ) {
                    // The OTP sheet is closed before this screen finishes, so it does not outlive
                    // the activity.
                    bottomSheetDialog.cancel()
                    // CongratsActivity gets Status "1" and a fixed message through extras.
                    startActivity(
                      Intent(this@ApsAccountTransfer, CongratsActivity::class.java)
                        .putExtra("Status", "1")
                        .putExtra("Message", "Transfer successful.")
                    )
                    finish()
                    return
                  } else {
                    payment.getJSONObject(0).getJSONObject("error").getString(
                      "description"
                    )
                  }
                } else {
                  JSONObject(response).getJSONArray("APScardTocard").getJSONObject(0).getString(
                    "Message"
                  )
                }
              Toast.makeText(this@ApsAccountTransfer, message, Toast.LENGTH_SHORT).show()
            }
          }
        }

        // A failed request only clears the overlay and toasts the exception message. The form
        // stays filled, so the user can submit again.
        override fun onError(e: Throwable) {
          BlockingProgressHelper.dismiss()
          Toast.makeText(this@ApsAccountTransfer, e.message, Toast.LENGTH_SHORT).show()
        }

      })
    // Registering the subscription lets onDestroy cancel it.
    disposables.add(observable!!)
  }

  /**
   * The form fields are read again here, so any edit made while the sheet is open changes what
   * step 2 sends.
   */
  private fun confirmOtpTransfer(otp: String, id: String) {
    postTransfer(
      JSONObject().apply {
        put("unique_id", UserPrefs(this@ApsAccountTransfer).getUniqueId())
        put("serviceID", "test123456789")
        put(
          "card", findViewById<EditText>(ResourceIds.cardOne)
            .text.toString().trim()
        )
        put(
          "expiryDate",
          findViewById<TextView>(ResourceIds.date).text.toString().replace("/", "")
        )
        put("cvv2", findViewById<EditText>(ResourceIds.cvv).text.toString().trim())
        put("amount", findViewById<EditText>(ResourceIds.amount).text.toString().trim())
        put("currency_type", "afn")
        // The typed code and the id returned with OTP_SENT tie this request to the first step.
        put("otp", otp)
        put("id", id)
        put("destination_card", findViewById<EditText>(ResourceIds.cardTwo).text.toString().trim())
      }.toString(),
      2
    )
  }

  private fun showOtpDialog(id: String, email: String) {
    bottomSheetDialog = BottomSheetDialog(this)
    // A new sheet is built for each OTP_SENT reply and replaces the field. Because it is not
    // cancelable, back presses and outside taps leave it open, and closeDialog is the way out.
    bottomSheetDialog.setCancelable(false)

    val bottomSheet = LayoutInflater.from(this).inflate(
      R.layout.bottom_sheet_aps_otp, null
    )
    bottomSheetDialog.setContentView(bottomSheet)
    bottomSheetDialog.setCancelable(false)

    val noteTv = bottomSheetDialog.findViewById<TextView>(R.id.noteTv)

    val closeDialoTv = bottomSheetDialog.findViewById<ImageView>(R.id.closeDialog)
    closeDialoTv?.setOnClickListener { bottomSheetDialog.cancel() }

    val submitButton = bottomSheetDialog.findViewById<View>(R.id.btn)
    submitButton!!.setOnClickListener {
      val otpEt = bottomSheetDialog.findViewById<TextView>(R.id.otpEt)
      val otp = otpEt?.text.toString()
      // Only an empty code is rejected here. Its length and content are left to the server.
      if (otp.isEmpty()) {
        Toast.makeText(this, "Enter OTP", Toast.LENGTH_SHORT).show()
        return@setOnClickListener
      }

      // Each tap sends a new step-2 request, and the sheet stays open until the success path
      // cancels it.
      confirmOtpTransfer(otp, id)
    }
    bottomSheetDialog.show()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_aps_account_transfer)

    apiService = ApiClient().getClient().create(ApiService::class.java)

    findViewById<ImageView>(ResourceIds.backButton).setOnClickListener { finish() }

    // The picker result is written back as month/year text with a leading zero below 10, so 5 and
    // 2027 show as "05/2027". Submit checks only that this text is not blank.
    findViewById<TextView>(ResourceIds.date).setOnClickListener {
      val monthYearPickerDialog = MonthYearPickerDialog()
      monthYearPickerDialog.setOnDateSetListener(DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
        findViewById<TextView>(ResourceIds.date).text =
          "" + (if (month < 10) "0" else "") + month.toString() + "/" + year.toString()
        val date = "$year-${month + 1}-$dayOfMonth"
      })
      monthYearPickerDialog.show(supportFragmentManager, "MonthYearPickerDialog")
    }

    // The checks run in a fixed order, and the first failure shows its toast and stops, so each
    // tap gives at most one message.
    findViewById<Button>(ResourceIds.submitButton).setOnClickListener {
      if (findViewById<EditText>(ResourceIds.cardOne).text.toString().trim().isEmpty()) {
        Toast.makeText(this@ApsAccountTransfer, "Enter your card number", Toast.LENGTH_SHORT)
          .show()
      } else if (findViewById<TextView>(ResourceIds.date).text.toString().trim()
          .isEmpty()
      ) {
        Toast.makeText(this@ApsAccountTransfer, "Select expiry date", Toast.LENGTH_SHORT)
          .show()
      } else if (findViewById<EditText>(ResourceIds.cvv).text.toString().trim()
          .isEmpty()
      ) {
        Toast.makeText(this@ApsAccountTransfer, "Enter CVV", Toast.LENGTH_SHORT).show()
      } else if (findViewById<EditText>(ResourceIds.amount).text.toString().trim()
          .isEmpty()
      ) {
        Toast.makeText(this@ApsAccountTransfer, "Enter amount", Toast.LENGTH_SHORT).show()
      } else if (findViewById<EditText>(ResourceIds.cardTwo).text.toString().trim()
          .isEmpty()
      ) {
        Toast.makeText(
          this@ApsAccountTransfer,
          "Enter receiver's card number",
          Toast.LENGTH_SHORT
        ).show()
      } else if ((findViewById<EditText>(ResourceIds.amount).text.toString()
          .trim().toDoubleOrNull() ?: 0.0) < 1
      ) {
        Toast.makeText(this@ApsAccountTransfer, "Enter valid amount", Toast.LENGTH_SHORT)
          .show()
      } else {
        startTransfer()
      }
    }
  }

  /**
   * The step-1 body has the same fields as step 2, but otp and id are empty. Request type 1 makes
   * postTransfer look for OTP_SENT.
   */
  private fun startTransfer() {
    postTransfer(
      JSONObject().apply {
        put("unique_id", UserPrefs(this@ApsAccountTransfer).getUniqueId())
        put("serviceID", "test123456789")
        put(
          "card", findViewById<EditText>(ResourceIds.cardOne)
            .text.toString().trim()
        )
        put(
          "expiryDate",
          findViewById<TextView>(ResourceIds.date).text.toString().replace("/", "")
        )
        put(
          "cvv2",
          findViewById<EditText>(ResourceIds.cvv).text.toString().trim()
        )
        put(
          "amount",
          findViewById<EditText>(ResourceIds.amount).text.toString().trim()
        )
        put("currency_type", "afn")
        put("otp", "")
        put("id", "")
        put(
          "destination_card",
          findViewById<EditText>(ResourceIds.cardTwo).text.toString().trim()
        )
      }.toString(),
      1
    )
  }

  override fun onDestroy() {
    super.onDestroy()
    // Disposing cancels any pending request, so its callbacks do not run against a destroyed
    // activity.
    disposables.dispose()
  }
}
