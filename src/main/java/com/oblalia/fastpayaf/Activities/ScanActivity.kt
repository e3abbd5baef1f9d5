/*
 * Lets the user get an electricity bill either by scanning a QR code with the camera or by typing
 * an account number into a bottom sheet, then opens the payment screen with the bill's details. A
 * scan result is wrapped as {"QrString": ...} and sent through fetchAccountFromQr, which resolves
 * an account number and hands it to fetchBillDetails; a typed number goes straight to
 * fetchBillDetails. The field accountNo is written before each bill request and read in its
 * success callback, and every network subscription is kept in disposables until onDestroy. The
 * camera starts only once the camera permission is granted, and spotting stops while a request is
 * in flight and restarts from the error dialog's button.
 */
package com.oblalia.fastpayaf.Activities

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Vibrator
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.bingoogolapple.qrcode.zbar.ZBarView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textfield.TextInputEditText
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import com.oblalia.fastpayaf.Activities.Electiricity.BillPaymentScreen
import com.oblalia.fastpayaf.R

import app.dialogs.progress.BlockingProgressHelper
import app.network.api.ApiClient
import app.network.api.ApiService
import app.resources.ResourceIds

import org.json.JSONException
import org.json.JSONObject

import java.io.IOException

/**
 * Receives scanner callbacks through QRCodeView.Delegate and routes every button click through the
 * single onClick below.
 */
class ScanActivity : AppCompatActivity(), QRCodeView.Delegate, View.OnClickListener {
    /**
     * Holds each network subscription so that onDestroy can clear them and no success or error
     * callback touches views after the activity is gone.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private lateinit var billService: ApiService
    private lateinit var sheetBehavior: BottomSheetBehavior<LinearLayout>
    private lateinit var qrLayout: RelativeLayout
    private lateinit var allowCameraLayout: RelativeLayout
    /**
     * Local copy of the flashlight state, flipped on each torch tap, because the toggle needs to
     * know which call to make next; starts off.
     */
    private var torchOn = false
    /**
     * Account number of the bill request in flight, stored so the bill-details success handler can
     * pass it to the payment screen; stays empty until the first request.
     */
    private var accountNo = ""

    companion object {
        private val TAG = ScanActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan)
        findViewById<ImageView>(R.id.torchIv).setOnClickListener(this)
        // Makes this activity receive scan results, camera-open errors and brightness changes from
        // the scanner view.
        findViewById<ZBarView>(ResourceIds.zbarview).setDelegate(this)
        qrLayout = findViewById(R.id.qrRel)
        allowCameraLayout = findViewById(R.id.allowCameraRl)
        findViewById<Button>(R.id.enableBtn).setOnClickListener(this)

        findViewById<MaterialButton>(ResourceIds.proceedBtn).setOnClickListener(this)
        findViewById<ShapeableImageView>(ResourceIds.backIv).setOnClickListener(this)
        // Watches the account field so the proceed button is clickable and primary-coloured only
        // while the field has text.
        findViewById<TextInputEditText>(ResourceIds.accountNoEt).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Length counts whitespace, so "  " enables the button; the proceed handler trims
                // again and then sends nothing.
                if (s.length > 0) {
                    findViewById<MaterialButton>(ResourceIds.proceedBtn).isClickable = true
                    findViewById<MaterialButton>(ResourceIds.proceedBtn).setBackgroundColor(resources.getColor(R.color.colorPrimary))
                } else {
                    findViewById<MaterialButton>(ResourceIds.proceedBtn).isClickable = false
                    findViewById<MaterialButton>(ResourceIds.proceedBtn).setBackgroundColor(resources.getColor(R.color.grey))
                }
            }
        })
        // The sheet can't be hidden and starts collapsed; with fitToContents off, its expanded
        // state uses the parent's height rather than the content's height.
        sheetBehavior = BottomSheetBehavior.from(findViewById<LinearLayout>(ResourceIds.contentLayout))
        sheetBehavior.setHideable(false)
        sheetBehavior.setSkipCollapsed(false)
        sheetBehavior.setFitToContents(false)
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        // Fires on both gaining and losing focus, so tapping the field expands the sheet and
        // clearing focus (as onBackPressed does) collapses it again.
        findViewById<TextInputEditText>(ResourceIds.accountNoEt).onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                toggleBottomSheet()
            }
        }
        // Runs before billService exists, which is fine because the permission path only touches
        // views and the camera.
        checkCameraPermission()
        val retrofitApp = ApiClient().getClient()
        billService = retrofitApp.create(ApiService::class.java)
    }

    /**
     * Any state other than expanded, such as collapsed or dragging, goes to expanded; only an
     * expanded sheet collapses.
     */
    private fun toggleBottomSheet() {
        if (sheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        } else {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        }
    }

    /**
     * Re-checks the permission each time the screen becomes visible, so a user returning from app
     * settings with the camera now allowed gets the scanner without a new request.
     */
    override fun onStart() {
        super.onStart()
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED) {
            qrLayout.visibility = View.VISIBLE
            allowCameraLayout.visibility = View.GONE
            findViewById<ZBarView>(ResourceIds.zbarview).startCamera()
            findViewById<ZBarView>(ResourceIds.zbarview).startSpotAndShowRect()
        } else {
            qrLayout.visibility = View.GONE
            allowCameraLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Releases the camera while the screen is hidden; onStart starts it again.
     */
    override fun onStop() {
        findViewById<ZBarView>(ResourceIds.zbarview).stopCamera()
        super.onStop()
    }

    /**
     * Disposes pending requests first so their callbacks can't reach the scanner view after it is
     * destroyed.
     */
    override fun onDestroy() {
        disposables.clear()
        findViewById<ZBarView>(ResourceIds.zbarview).onDestroy()
        super.onDestroy()
    }

    fun vibrateDevice() {
        val v = getSystemService(VIBRATOR_SERVICE) as Vibrator
        // Vibrate for 200 milliseconds
        v.vibrate(200)
    }

    /**
     * Wraps the raw scanned text in JSON, so a result of ABC becomes {"QrString":"ABC"}, then
     * looks up its account.
     */
    override fun onScanQRCodeSuccess(result: String) {
        Log.i(TAG, "result:$result")
        vibrateDevice()
        var jsonObject: JSONObject = JSONObject()

        try {
            jsonObject.put("QrString", result)
            // Stops spotting before the request so no further scan result can start a second
            // lookup while this one runs.
            findViewById<ZBarView>(ResourceIds.zbarview).stopSpot()
            val jsonObjStr = jsonObject.toString()
            fetchAccountFromQr(jsonObjStr)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        // Swaps the scan box hint between a flash prompt and the normal instruction as the camera
        // reports dark or normal light.
        findViewById<ZBarView>(ResourceIds.zbarview).scanBoxView.setTipText(if (isDark) "The environment is too dark, please turn on the flash \uD83D\uDD26" else "Automatically scan the QR code/bar code in the box")
    }

    override fun onScanQRCodeOpenCameraError() {
        Log.e(TAG, "Error opening the camera")
        Toast.makeText(this, "Error opening the camera", Toast.LENGTH_SHORT).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Shows the scan rectangle again after returning from any activity that reports a result.
        findViewById<ZBarView>(ResourceIds.zbarview).showScanRect()
    }

    override fun onBackPressed() {
        // While the account field has focus, back clears and unfocuses it, which collapses the
        // sheet through the focus listener, instead of leaving the screen.
        if (findViewById<TextInputEditText>(ResourceIds.accountNoEt).hasFocus()) {
            findViewById<TextInputEditText>(ResourceIds.accountNoEt).setText("")
            findViewById<TextInputEditText>(ResourceIds.accountNoEt).clearFocus()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Stateless listener that just cancels its dialog; the permission dialog uses it for "Later".
     */
    object CancelListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.cancel()
        }
    }

    /**
     * Builds a one-button dialog from a custom layout; context must be non-null because of the !!.
     * Every caller here passes cancelable_ false, so the user must press the button, and that
     * button is what restarts spotting after a failed lookup.
     */
    fun showMessageDialog(context: Context?, title_: String?, body_: String?, buttonText_: String?, cancelable_: Boolean, icon_: Drawable?) {
        val dialogBuilder = Dialog(context!!)
        dialogBuilder.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialogBuilder.setContentView(R.layout.dialog_custom_layout_one_button)
        dialogBuilder.setCancelable(cancelable_)

        val title = dialogBuilder.findViewById<TextView>(R.id.titleTv)
        title.text = title_

        val body = dialogBuilder.findViewById<TextView>(R.id.bodyTv)

        val proceed_yes = dialogBuilder.findViewById<TextView>(R.id.yes)

        proceed_yes.text = buttonText_
        val cardIv = dialogBuilder.findViewById<ImageView>(R.id.iconIv)

        // The icon is set as the image view's background, not its source.
        cardIv.setBackground(icon_)
        proceed_yes.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        dialogBuilder.cancel()
                        // Restarts spotting on every dismissal, including after a failed
                        // typed-account lookup.
                        findViewById<ZBarView>(ResourceIds.zbarview).startSpot()
                    }
                }
        )

        body.text = body_
        dialogBuilder.show()
        // After show() the window is set to full width and content height.
        val window: Window = dialogBuilder.getWindow()!!
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }


    // Clicks on the screen's buttons are handled here.
    override fun onClick(v: View) {
        // Dispatches by view id.
        when (v.id) {

            R.id.backIv -> {
                finish()
            }

            R.id.enableBtn -> {
                checkCameraPermission()
            }

            R.id.torchIv -> {
                // Opens or closes the flashlight depending on torchOn, then flips the flag to
                // match.
                if (!torchOn)
                    findViewById<ZBarView>(ResourceIds.zbarview).openFlashlight()
                else
                    findViewById<ZBarView>(ResourceIds.zbarview).closeFlashlight()
                torchOn = !torchOn
            }

            R.id.proceedBtn -> {
                // Trims every character up to a space (space and control characters), so " 123 "
                // sends {"AccountNo":"123"}; an all-blank field sends nothing.
                if (findViewById<TextInputEditText>(ResourceIds.accountNoEt)
                                .text.toString().trim { it <= ' ' }.isNotEmpty()) {
                    try {
                        val jsonObjectAccount = JSONObject()
                        jsonObjectAccount.put("AccountNo", findViewById<TextInputEditText>(ResourceIds.accountNoEt)
                                .text.toString().trim { it <= ' ' })
                        // Saved before the request so the bill-details success handler can forward
                        // the same number.
                        accountNo = findViewById<TextInputEditText>(ResourceIds.accountNoEt)
                                .text.toString().trim { it <= ' ' }
                        // Stops spotting as the scan path does, so a scan can't start a second
                        // lookup during this request.
                        findViewById<ZBarView>(ResourceIds.zbarview).stopSpot()
                        val jsonObjStr = jsonObjectAccount.toString()
                        fetchBillDetails(jsonObjStr)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

            }
        }
    }

    /**
     * If granted, starts the camera straight away; otherwise requests it with code 1002, which
     * onRequestPermissionsResult handles. Both rationale branches make the same request.
     */
    private fun checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(this, arrayOf<String>(Manifest.permission.CAMERA), 1002)

            } else {
                ActivityCompat.requestPermissions(this, arrayOf<String>(Manifest.permission.CAMERA), 1002)

            }
        } else {
            qrLayout.visibility = View.VISIBLE
            allowCameraLayout.visibility = View.GONE
            findViewById<ZBarView>(ResourceIds.zbarview).startCamera()
            findViewById<ZBarView>(ResourceIds.zbarview).startSpotAndShowRect()
        }
    }

    //this is an override method after the permission has been accepted or denied
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {

        // Only request code 1002 is handled; an empty grantResults, as from a cancelled request,
        // counts as a denial.
        when (requestCode) {
            1002 -> {

                // On grant, shows the scanner layout and starts the camera and spotting, as
                // onStart does.
                if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    //Any work that needs to be done after permission has been granted, goes here.
                    qrLayout.visibility = View.VISIBLE
                    allowCameraLayout.visibility = View.GONE
                    findViewById<ZBarView>(ResourceIds.zbarview).startCamera()
                    findViewById<ZBarView>(ResourceIds.zbarview).startSpotAndShowRect()

                } else {

                    //Any Code that needs to be done, after permission has been denied goes here.
                    showPermissionRationale()
                }
                return
            }
        }
    }

    /**
     * Points the user to this app's details page in system settings, built from its package name;
     * once they come back, onStart starts the camera if access was granted.
     */
    private fun showPermissionRationale() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage("To scan QR code we need you to grant access permission to Camera.")
        builder.setPositiveButton("Allow", object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri: Uri
                uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                startActivity(intent)
            }
        })
        builder.setNegativeButton("Later", CancelListener)
        val dialog: Dialog = builder.create()
        dialog.show()
    }

    /**
     * Shows a blocking progress dialog, runs dabsQr on the io scheduler and handles the reply on
     * the main thread. Every outcome dismisses the progress dialog first.
     */
    private fun fetchAccountFromQr(queryJson: String) {
        BlockingProgressHelper.show(this)

        val observable = billService.dabsQr(queryJson).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        val disposable = object : io.reactivex.observers.DisposableSingleObserver<String>() {

            override fun onError(e: Throwable) {
                BlockingProgressHelper.dismiss()
                Log.e("onError: ", e.message ?: e.toString())
                showError(e)
            }

            // Expects {"DABSQR":[{"Code":"OK","Message":"Request was
            // successful.","Payload":[{"AccountNo":...}]}]}; both Code and Message must match
            // exactly, or a generic error dialog is shown. A JSONException is only printed and
            // shows no dialog, so spotting is not restarted on that path.
            override fun onSuccess(notes: String) {
                Log.d("Response notes", notes)
                BlockingProgressHelper.dismiss()
                try {
                    val jsonArray = JSONObject(notes)
                    if (jsonArray.has("DABSQR")) {
                        val jsonObject = jsonArray.getJSONArray("DABSQR").getJSONObject(0)
                        if (jsonObject.getString("Code") == "OK" && jsonObject.getString("Message") == "Request was successful.") {

                            val jsonObjectPayload = jsonObject.getJSONArray("Payload").getJSONObject(0)
                            val jsonObjectAccount = JSONObject()
                            jsonObjectAccount.put("AccountNo", jsonObjectPayload.getString("AccountNo"))
                            // A non-empty AccountNo is stored and used for the bill lookup; an
                            // empty one shows "Invalid Account".
                            if (jsonObjectPayload.has("AccountNo") && jsonObjectPayload.getString("AccountNo").length > 0) {

                                accountNo = jsonObjectPayload.getString("AccountNo")
                                val jsonObjStr = jsonObjectAccount.toString()
                                fetchBillDetails(jsonObjStr)

                            } else {
                                showMessageDialog(this@ScanActivity , "Error" , "Invalid Account", "Ok" , false , resources.getDrawable(R.drawable.ic_error))
                            }
                        } else {
                            showMessageDialog(this@ScanActivity, "Error", "Something went wrong", "Ok", false, resources.getDrawable(R.drawable.ic_error))
                        }
                    } else {
                        showMessageDialog(this@ScanActivity, "Error", "Something went wrong", "Ok", false, resources.getDrawable(R.drawable.ic_error))
                    }

                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
        // Subscribes and then registers the observer so onDestroy can dispose it.
        observable.subscribeWith(disposable)
        disposables.add(disposable)
    }

    /**
     * Same request pattern as fetchAccountFromQr, calling dabsBillDetails with {"AccountNo":...};
     * the account sent to the payment screen is the stored accountNo, not a value from this reply.
     */
    private fun fetchBillDetails(authJson: String) {
        BlockingProgressHelper.show(this)
        val observable = billService.dabsBillDetails(authJson).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        val disposable = object : io.reactivex.observers.DisposableSingleObserver<String>() {

            override fun onError(e: Throwable) {
                BlockingProgressHelper.dismiss()
                Log.e("onError: ", e.message ?: e.toString())
                showError(e)
            }

            override fun onSuccess(notes: String) {
                Log.d("Bill Details", notes)
                BlockingProgressHelper.dismiss()

                try {
                    val jsonObject = JSONObject(notes)
                    var jsonObjectData = jsonObject
                    if (jsonObjectData.has("DABSBillDetails")) {
                        jsonObjectData = jsonObjectData.getJSONArray("DABSBillDetails").getJSONObject(0)
                        if ((jsonObjectData.getString("Code") == "OK" && jsonObjectData.getString("Message") == "Request was successful.")) {

                            jsonObjectData = jsonObjectData.getJSONArray("Payload").getJSONObject(0)

                            // The payload needs UserName, BillAmount, BillDate and UserAddress,
                            // none equal to "NA"; otherwise the server's ErrorMesg is shown, which
                            // is empty if that key is missing.
                            if (!jsonObjectData.has("UserName") || !jsonObjectData.has("BillAmount") || !jsonObjectData.has("BillDate") || !jsonObjectData.has("UserAddress") ||
                                    jsonObjectData.getString("UserName") == "NA" || jsonObjectData.getString("UserAddress") == "NA" || jsonObjectData.getString("BillDate") == "NA" || jsonObjectData.getString("BillAmount") == "NA") {
                                showMessageDialog(this@ScanActivity, "Error", jsonObjectData.optString("ErrorMesg"), "Ok", false, resources.getDrawable(R.drawable.ic_error))
                            } else {
                                // Compared as text, so only exactly "0.0" counts as nothing due;
                                // "120.5" opens the payment screen, while "0.0" shows ErrorMesg
                                // instead.
                                if (jsonObjectData.getString("BillAmount") != "0.0") {

                                    // The payment screen reads these extras by key, so their names
                                    // must match its own.
                                    val intent = Intent(this@ScanActivity, BillPaymentScreen::class.java)
                                    intent.putExtra("BillAmount", jsonObjectData.getString("BillAmount"))
                                    intent.putExtra("AccountNo", accountNo)
                                    intent.putExtra("Date", jsonObjectData.getString("BillDate"))
                                    intent.putExtra("Name", jsonObjectData.getString("UserName"))
                                    intent.putExtra("Address", jsonObjectData.getString("UserAddress"))
                                    Log.d("BiilAmt", jsonObjectData.getString("BillAmount"))
                                    startActivity(intent)

                                } else {
                                    showMessageDialog(this@ScanActivity, "Error", jsonObjectData.optString("ErrorMesg"), "Ok", false, resources.getDrawable(R.drawable.ic_error))
                                }
                            }
                        } else {
                            showMessageDialog(this@ScanActivity, "Error", "Something went wrong", "Ok", false, resources.getDrawable(R.drawable.ic_error))
                        }
                    } else {
                        showMessageDialog(this@ScanActivity, "Error", "Something went wrong", "Ok", false, resources.getDrawable(R.drawable.ic_error))

                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
        // Registered so onDestroy clears this request as well.
        observable.subscribeWith(disposable)
        disposables.add(disposable)
    }

    /**
     * Turns a request failure into dialog text: an IOException gives the no-connection message,
     * and an HttpException uses the "error" field of the error body, so {"error":"Invalid"} shows
     * "Invalid". Any other throwable, or any failure while reading the body, leaves message empty.
     */
    private fun showError(e: Throwable) {
        var message = ""

        try {
            when (e) {
                is IOException -> message = "No internet connection!"
                is HttpException -> {
                    // A null body throws here and is caught by the generic catch below, so it
                    // falls back to the default message.
                    val response = e.response().errorBody()!!
                    val errorBody = response.string()

                    //Use response error body
                    message = JSONObject(errorBody).getString("error")

                }
            }


        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) { // For other unknown exceptions thrown by the application
            e.printStackTrace()

        }


        // An empty message falls back to "Something went wrong", so the dialog never shows blank
        // text.
        if (TextUtils.isEmpty(message)) message = "Something went wrong"
        showMessageDialog(this@ScanActivity, "Error", message, "Ok", false, resources.getDrawable(R.drawable.ic_error))

    }

}
