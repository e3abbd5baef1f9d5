/*
 * Scans QR codes with the camera, sends the scanned text together with the user's unique id to a
 * company lookup endpoint, and opens the payment screen for the company that matches. Scanning can
 * only start once the CAMERA runtime permission is granted. onStart, checkCameraPermission and
 * onRequestPermissionsResult each either show the scanner and start the camera with spot
 * detection, or show the allow-camera panel or the denied dialog. A scan stops the camera before
 * the request is sent. Failed lookups restart it, and an authentication failure ends the session.
 * Pending requests are tracked in a CompositeDisposable that onDestroy clears, and onStop releases
 * the camera.
 */
package com.oblalia.fastpayaf.Activities.ScanAndPay

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Vibrator
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import cn.bingoogolapple.qrcode.core.QRCodeView

import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson
import com.oblalia.fastpayaf.R
import com.oblalia.fastpayaf.network.model.CompanyDetailRes.CompanyDetailRes
import com.oblalia.fastpayaf.znew.view.signup.LandingActivity

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import app.dialogs.progress.BlockingProgressHelper
import app.network.api.ApiClient
import app.network.api.ApiService
import app.security.SecurePrefs
import app.user.UserPrefs

import kotlinx.android.synthetic.main.activity_scan_pay.*

import org.json.JSONException
import org.json.JSONObject

class ScanPayActivity : AppCompatActivity(), QRCodeView.Delegate {

    /**
     * onRequestPermissionsResult only acts on callbacks that carry this request code.
     */
    private val CAMERA_PERMISSION_REQUEST_CODE = 1002
    /**
     * Replaced on every submission, because the client is built around an authorization value
     * computed per request.
     */
    private var apiService: ApiService? = null
    /**
     * Collects each lookup subscription so that onDestroy can dispose of them all, and no response
     * callback then reaches the views.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_pay)
        // If permission is already held, scanning starts here, and onStart runs the same start
        // sequence again right after.
        checkCameraPermission()
        zbarview.setDelegate(this)

        // Tapping the allow-camera button runs the permission check again, which either shows the
        // system request or starts scanning.
        allowCameraBtn.setOnClickListener(View.OnClickListener {
            checkCameraPermission()
        })
    }

    override fun onDestroy() {
        // Disposing first keeps a response that is still in flight from calling startCamera on a
        // zbarview that has already been destroyed.
        disposables.clear()
        zbarview.onDestroy()
        super.onDestroy()
    }

    override fun onScanQRCodeSuccess(result: String) {
        Log.i("onScanQRCodeSuccess", "result:$result")
        vibrateDevice()
        // Builds a payload such as {"QrString":"<scan>","unique_id":"<id>"}. If a put throws,
        // nothing is sent and the exception is only printed.
        val mJsonObjectEncryptedData = JSONObject()
        try {
            mJsonObjectEncryptedData.put("QrString", result)
            mJsonObjectEncryptedData.put("unique_id", UserPrefs(this).getUniqueId())

            // The non-OK and error paths below call startCamera() then startSpotAndShowRect() again after this.
            zbarview.stopCamera()
            val jsonString = mJsonObjectEncryptedData.toString()
            submitScannedCode(jsonString)

        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Called by the scanner view when the light changes. It only swaps the hint text shown in the
     * scan box.
     */
    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        val ambientBrightnessTip: String
        if (isDark) {
            ambientBrightnessTip = "The environment is too dark, please turn on the flash \uD83D\uDD26"
        } else {
           ambientBrightnessTip = "Automatically scan the QR code/bar code in the box"
        }
        zbarview.scanBoxView.setTipText(ambientBrightnessTip)
    }

    override fun onScanQRCodeOpenCameraError() {
        // Only logs the error and shows a toast. The layout is left as it is, so the scanner area
        // stays visible but shows no preview.
        Log.e("OpenCameraError", "Error opening the camera")
        Toast.makeText(this, "Error opening the camera", Toast.LENGTH_SHORT).show()
    }

    /**
     * Whether or not a rationale is due, the same system request is sent, and its answer arrives
     * in onRequestPermissionsResult. When permission is already granted, scanning starts directly.
     */
    private fun checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED
        ) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.CAMERA
                )
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.CAMERA),
                    CAMERA_PERMISSION_REQUEST_CODE
                )
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.CAMERA),
                    CAMERA_PERMISSION_REQUEST_CODE
                )
            }
        } else {
            // Shows the scanner container and hides the allow panel, then starts the preview
            // before spot detection, which runs on the open camera.
            qrRel.setVisibility(View.VISIBLE)
            allowCameraRl.setVisibility(View.GONE)
            zbarview.startCamera()
            zbarview.startSpotAndShowRect()
        }

    }

    /**
     * If the request is cancelled, grantResults is empty, which counts as a denial and leads to
     * the explanatory dialog.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            CAMERA_PERMISSION_REQUEST_CODE -> {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    qrRel.setVisibility(View.VISIBLE)
                    allowCameraRl.setVisibility(View.GONE)
                    zbarview.startCamera()
                    zbarview.startSpotAndShowRect()
                } else {
                    showCameraPermissionDeniedDialog()
                }
                return
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Permission is checked again each time the screen becomes visible. This picks up a grant
        // made in system settings through the denied dialog's Allow button.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            qrRel.setVisibility(View.GONE)
            allowCameraRl.setVisibility(View.VISIBLE)
        } else {
            qrRel.setVisibility(View.VISIBLE)
            allowCameraRl.setVisibility(View.GONE)
            zbarview.startCamera()
            zbarview.startSpotAndShowRect()
        }
    }

    override fun onStop() {
        // The camera is released whenever the screen is hidden, and onStart reopens it.
        zbarview.stopCamera()
        super.onStop()
    }

    private fun submitScannedCode(scannedCode: String) {
        // The blocking progress indicator stays up until onSuccess or onError dismisses it.
        BlockingProgressHelper.show(this)


        val instanceId = FirebaseInstanceId.getInstance()


        // The API key is the SHA-256 hex of the instance value followed by the user's unique id
        val stringBuilder = instanceId.getToken() + UserPrefs(this@ScanPayActivity).getUniqueId()
        // For example, a token "abc" and a unique id "42" hash the string "abc42" into 64
        // lowercase hex characters.
        val API_authorization = sha256Hex(stringBuilder).toString()
        // A new client and service are created for each scan, carrying this value.
        val client = ApiClient(API_authorization).getClient()
        apiService = client.create(ApiService::class.java)
        // The request runs on the io scheduler, and results come back on the main thread, so the
        // callbacks can touch views and start activities.
        disposables.add(
            apiService?.companyQRdetail(scannedCode)
                ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                ?.subscribeWith(object : io.reactivex.observers.DisposableSingleObserver<String>() {
                    override fun onSuccess(scanResonse: String) {
                        Log.d("getTVPlan :: ", scanResonse)
                        BlockingProgressHelper.dismiss()
                        val res = Gson()
                            .fromJson<CompanyDetailRes>(scanResonse, CompanyDetailRes::class.java)
                        // Only the first entry of companyQRdetail is read. On "OK", the camera
                        // stays stopped and the payment screen opens with the company name and
                        // registration_id passed as companyId.
                        if (res.getCompanyQRdetail()[0].getCode() == "OK") {
                            startActivity(
                                Intent(
                                    this@ScanPayActivity,
                                    PayingCompanyActivity::class.java
                                )
                                    .putExtra("companyName", res.getCompanyQRdetail()[0].getPayload().companyName)
                                    .putExtra("companyId", res.getCompanyQRdetail()[0].getPayload().registration_id)
                            )
                        } else if (res.getCompanyQRdetail()[0].getMessage() == "AUTHENTICATION FAILED") {
                            showSessionExpiredDialog()
                        } else {
                            Toast.makeText(this@ScanPayActivity, res.getCompanyQRdetail()[0].getMessage(), Toast.LENGTH_SHORT).show()
                            // Other failures show the server message and run the same startCamera(), startSpotAndShowRect()
                            // pair as the permission-granted path.
                            zbarview.startCamera()
                            zbarview.startSpotAndShowRect()
                        }
                    }

                    // Any failure of the request dismisses the progress indicator, shows a generic
                    // toast and resumes scanning, so the user can try again.
                    override fun onError(e: Throwable) {
                        BlockingProgressHelper.dismiss()
                        Log.e("onError: ", e.message ?: e.toString())
                        Toast.makeText(
                            this@ScanPayActivity,
                            "Something went wrong",
                            Toast.LENGTH_SHORT
                        ).show()
                        zbarview.startCamera()
                        zbarview.startSpotAndShowRect()
                    }
                })!!
        )

    }

    /**
     * Each byte is masked with 0xff to get 0–255, so negative bytes do not sign-extend. For
     * example, byte -1 becomes "ff", and byte 10 gives "a", which is padded to "0a". If SHA-256 is
     * unavailable, the exception is printed and an empty builder is returned.
     */
    private fun sha256Hex(s: String): StringBuilder {
        val hexString = StringBuilder()
        try {
            val digest = MessageDigest.getInstance("SHA-256")
            digest.update(s.toByteArray(Charsets.UTF_8))
            val hash = digest.digest()

            for (aMessageDigest in hash) {
                var hex = Integer.toHexString(0xff and aMessageDigest.toInt())
                if (hex.length < 2) hex = "0$hex"
                hexString.append(hex)
            }
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        return hexString
    }

    private fun showSessionExpiredDialog() {
        // Blanks the stored user name before the prompt appears, so the session counts as ended
        // even before the button is pressed.
        val securePrefs = SecurePrefs(this)
        securePrefs.putString("user_name", "")
        val builder = androidx.appcompat.app.AlertDialog.Builder(this)
        val message = "Oops!! Seems like your session has expired. Please login and start your transaction again."
        builder.setMessage(message)
        builder.setPositiveButton("yes", DialogInterface.OnClickListener { dialog, which ->
            val intent = Intent(this, LandingActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            finish()
        })
        val dialog = builder.create()
        // The dialog cannot be cancelled, so the only way out is the button. The flags clear the
        // whole task, which makes LandingActivity the new root, and back cannot return here.
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Shown after a denial. Allow opens this app's page in system settings, using the package URI,
     * and a grant made there is noticed by onStart on return. Later just cancels the dialog and
     * leaves the allow-camera panel in place.
     */
    private fun showCameraPermissionDeniedDialog() {
        val builder = androidx.appcompat.app.AlertDialog.Builder(this)
        val message =
            "To scan QR code we need you to grant access permission to Camera."
        builder.setMessage(message)

        builder.setPositiveButton(
            "Allow",
            DialogInterface.OnClickListener { dialog, which ->
                val myIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", packageName, null)
                myIntent.data = uri
                startActivity(myIntent)
            }
        )

        builder.setNegativeButton(
            "Later",
            CancelOnClickListener()
        )

        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Runs on every successful scan, before the lookup request is sent.
     */
    fun vibrateDevice() {
        val v = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        // Vibrate for 200 milliseconds
        v.vibrate(200L)
    }

}
