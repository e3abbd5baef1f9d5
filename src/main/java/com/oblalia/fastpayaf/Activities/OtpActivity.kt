/*
 * Runs a six-digit one-time-code entry screen. Keypad taps and a code pulled from an SMS both feed
 * digits into otpDigits, and every change redraws six boxes through refreshOtpDisplay. On submit,
 * the launching intent's extras pick one of three paths. A password reset posts the code together
 * with an MD5 hex of the password. A Status of "1" stores the user fields from the Data extra and
 * makes no server call. Any other case posts the code for verification. Each network call runs on
 * an io thread, its result is observed on the main thread, its subscription is kept in
 * disposables, and both callbacks dismiss the blocking progress dialog.
 */
package com.oblalia.fastpayaf.Activities

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Vibrator
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.resources.ResourceIds
import app.dialogs.progress.BlockingProgressHelper
import app.network.api.ApiClient
import app.network.api.ApiService
import app.security.SecurePrefs
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.button.MaterialButton
import com.oblalia.fastpayaf.R
import com.oblalia.fastpayaf.znew.view.signup.LandingActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.HashMap
import java.util.Locale

/**
 * Acts as its own click listener, so every keypad key goes through onClick. It expects the Otp
 * extra on its launching intent. Depending on the path it also reads the Flag, Status, Data,
 * mobile, uniq_id and Password extras.
 */
class OtpActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Created in onCreate and written only in the Status "1" branch of submitOtp.
     */
    private lateinit var session: SecurePrefs
    private lateinit var apiService: ApiService



    /**
     * The six digit labels in display order; index i shows otpDigits[i], so this array must hold
     * as many entries as the cap enforced in appendDigit.
     */
    private lateinit var textViews:Array<TextView?>
    /**
     * The background strips under each digit label, paired by index with textViews.
     */
    private lateinit var views:Array<View?>
    /**
     * The entered digits in order, never more than six; only appendDigit, deleteDigit and
     * smsReceiver change it.
     */
    private var otpDigits = ArrayList<Int>()
    /**
     * Scratch buffer for submitOtp, emptied right after each use so a second submit does not
     * append to the first code.
     */
    val otpBuilder = StringBuilder("")
    private  var otpText = ""
    private val disposables = CompositeDisposable()

    /**
     * Created lazily on the first findCachedView call; keys are view ids.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Set to an empty string when a resend request succeeds; nothing else in this class reads it.
     */
    private var pendingOtp: String? = null

    /**
     * Hears local broadcasts with action sms-retrieve whose "message" extra holds the SMS text; a
     * missing extra throws at the !! below.
     */
    private val smsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val message = intent.getStringExtra("message")!!
            // Takes the characters at indices 4 through 9, six in all, so the message must be at
            // least ten characters long or substring throws. For a message whose characters at
            // those indices are 5, 0, 3, 1, 9, 7, the code becomes "503197".
            val nAppName = message.substring(4, 10)
            val otpCheck = message.uppercase(Locale.getDefault())
            // A message counts as the code only if it contains a fixed word, checked
            // case-insensitively through the upper-cased copy, and also a fixed marker string,
            // checked case-sensitively.
            if (otpCheck.contains("FASTPAY") && message.contains("rF5l2MhtdB3")) {
                // The range is computed once before the loop, so clear runs once per old digit.
                // The net effect is an empty list and a blanked display, and nothing happens when
                // the list is already empty.
                for (i in otpDigits.indices) {
                    otpDigits.clear()
                    refreshOtpDisplay()
                }
                val code = nAppName
                // With the list just emptied, all six appends fit under the cap in appendDigit; a
                // non-digit character makes parseInt throw NumberFormatException.
                appendDigit(Integer.parseInt("" + code[0]))
                appendDigit(Integer.parseInt("" + code[1]))
                appendDigit(Integer.parseInt("" + code[2]))
                appendDigit(Integer.parseInt("" + code[3]))
                appendDigit(Integer.parseInt("" + code[4]))
                appendDigit(Integer.parseInt("" + code[5]))
            }
        }
    }

    /**
     * Posts the reset JSON built by submitOtp; the caller has already shown the blocking progress
     * dialog, which both callbacks dismiss.
     */
    fun submitPasswordChange(changePasswordParam:String){
        apiService.forgetPassword(changePasswordParam)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<String>() {
                override fun onSuccess(t: String) {
                    BlockingProgressHelper.dismiss()
                    Log.d("ChangePassword-->",t)
                    try {
                        val jsonObject = JSONObject(t)
                        // Only a top-level "response" of "success" counts and any other value
                        // shows a toast; a body that is not JSON or lacks that key is only logged
                        // by the catch below.
                        if(jsonObject.getString("response") == "success"){
                            val dialog = Dialog(this@OtpActivity)
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            dialog.setContentView(R.layout.alert_change_notify)
                            // The dialog cannot be cancelled, so the proceed button is the only
                            // way out.
                            dialog.setCancelable(false)
                            val proceedBtn = dialog.findViewById<Button>(R.id.proceedBtn)
                            val detailTv = dialog.findViewById<TextView>(R.id.detailTv)
                            detailTv.setText("Password changed successfully. You need to login again")
                            dialog.show()
                            proceedBtn.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    val intent =
                                        Intent(this@OtpActivity, LandingActivity::class.java)
                                    // NEW_TASK with CLEAR_TASK drops every activity in the task,
                                    // so back cannot return to screens opened before the reset.
                                    intent.flags =
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    startActivity(intent)
                                    dialog.cancel()
                                    finish()
                                }
                            })
                        }else{
                            runOnUiThread(object : Runnable {
                                override fun run() {
                                    Toast.makeText(
                                        this@OtpActivity,
                                        "Something is wrong",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            })
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                // Covers transport and HTTP failures; the throwable's message is shown as it is.
                override fun onError(e: Throwable) {
                    BlockingProgressHelper.dismiss()
                    Toast.makeText(this@OtpActivity,e.message,Toast.LENGTH_SHORT).show()
                }
            }).also {
                // Held in disposables so onDestroy can dispose it and no callback reaches a
                // destroyed activity.
                disposables.add(it)
            }

    }

    /**
     * Asks the server for a fresh code and is called from the resend link; the countdown is not
     * restarted here.
     */
    fun requestOtp(otpParam:String){
        apiService.otpVerificationHash(otpParam)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object :
                DisposableSingleObserver<String>() {
                override fun onSuccess(t: String) {
                    BlockingProgressHelper.dismiss()
                    Log.d("OTP-->",t)
                    try {
                        val jsonObject = JSONObject(t)
                        if(jsonObject.getString("response") == "success"){
                            // Apart from the success check, the reply body is unused; a success
                            // reply only changes pendingOtp.
                            pendingOtp = ""
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                override fun onError(e: Throwable) {
                    BlockingProgressHelper.dismiss()
                    Toast.makeText(this@OtpActivity,e.message,Toast.LENGTH_SHORT).show()
                }
            }).also {
                disposables.add(it)
            }
    }




    /**
     * Sends the uniq_id, mobile and Code JSON from submitOtp. On success, the next screen gets its
     * user record from this activity's own Data extra, not from the verify reply.
     */
    fun verifyOtp(otpParam:String){
        apiService.confirmStatus(otpParam)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<String>(){
                override fun onSuccess(t: String) {
                    BlockingProgressHelper.dismiss()
                    Log.d("Verify-->",t)
                    try {
                        val jsonObject = JSONObject(t)
                        if(jsonObject.getString("response") == "success"){
                            try {
                                if(jsonObject.getString("response") == "success"){
                                    // Here intent still means the activity's launching intent,
                                    // because the local intent is declared only after this line.
                                    // An empty data array makes getJSONObject(0) throw a
                                    // JSONException, which the inner catch only logs.
                                    val data = JSONObject(intent.getStringExtra("Data"))
                                    val jsonArray = data.getJSONArray("data")
                                    val jsonObject1 = jsonArray.getJSONObject(0)
                                    Log.d("ParsedObj",jsonObject1.toString())

                                    val intent = Intent(
                                        this@OtpActivity,
                                        com.oblalia.fastpayaf.Activities.PasscodeActivity::class.java
                                    )
                                    intent.putExtra("Flag", "NotGuest")
                                    intent.putExtra("LoginStatus", true)
                                    intent.putExtra("ParsedObj", jsonObject1.toString())
                                    startActivity(intent)
                                    // Finishing removes the OTP screen from the back stack, so
                                    // back from the passcode screen skips it.
                                    finish()

                                }
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }else{
                            Toast.makeText(this@OtpActivity, "Something is wrong", Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                override fun onError(e: Throwable) {
                    BlockingProgressHelper.dismiss()
                    Toast.makeText(this@OtpActivity,e.message,Toast.LENGTH_SHORT).show()
                }

            }).also {
                disposables.add(it)
            }
    }

    /**
     * Looks an id up in the activity's view tree once and answers later calls from viewCache. The
     * cast to T is unchecked, so a wrong type parameter fails only where the view is used. A null
     * result is stored too, and because a cached null reads as a miss, that id is searched again
     * on every call.
     */
    fun <T : View?> findCachedView(id: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id] as T?
        if (view == null) {
            view = findViewById<View>(id) as T
            viewCache!![id] = view
        }
        return view
    }

    /**
     * Keeps the six-digit cap: a seventh digit is dropped and the device vibrates for 150 ms
     * instead.
     */
    private fun appendDigit(digit: Int) {

        if (otpDigits.size < 6) {
            otpDigits.add(digit)
            refreshOtpDisplay()
        } else {
            val v = getSystemService(VIBRATOR_SERVICE) as Vibrator
            v.vibrate(150)
        }
    }

    /**
     * Removes only the last digit, like a backspace; on an empty list it vibrates rather than
     * failing.
     */
    private fun deleteDigit() {
        if (otpDigits.size > 0) {
            otpDigits.removeAt(otpDigits.size - 1)
            refreshOtpDisplay()
        } else {
            val v = getSystemService(VIBRATOR_SERVICE) as Vibrator
            v.vibrate(150)
        }
    }

    /**
     * Returns the lower-case hex MD5 of the Password extra as 32 characters, or an empty builder
     * if MD5 is unavailable; a missing extra throws at the !!.
     */
    private fun md5HexOfPassword(): StringBuilder {
        val hexString = StringBuilder()
        try {
            val digest =
                MessageDigest.getInstance("MD5")
            val bytesOfMessage = intent.getStringExtra("Password")!!.toByteArray(charset("UTF-8"))
            digest.update(bytesOfMessage)
            val md = digest.digest()
            for (aByte in md) {
                // Masking with 0xFF maps a negative byte into 0 to 255, so byte -1 gives "ff"
                // rather than a sign-extended string.
                var h = Integer.toHexString(0xFF and aByte.toInt())
                // Pads single hex digits, so byte 10 gives "0a" and every byte adds exactly two
                // characters.
                while (h.length < 2) h = "0$h"
                hexString.append(h)
            }
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return hexString
    }

    /**
     * Returns the live list rather than a copy, so changes made through it appear on the next
     * redraw.
     */
    fun getOtpDigits(): ArrayList<Int> {
        return otpDigits
    }

    /**
     * Starts the Play services SMS Retriever. Both listeners only log, so after a failure keypad
     * entry is the only way to enter the code.
     */
    private fun startSmsRetriever() {
        SmsRetriever.getClient(this).startSmsRetriever()
            .addOnSuccessListener {
                Log.d("SmsRetrieverClient", "Successfully started retriever")
            }
            .addOnFailureListener {
                Log.e("SmsRetrieverClient", "Failed to start retriever")
            }
    }

    /**
     * Ids that match no case are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.numDelete -> deleteDigit()
            R.id.numOne -> appendDigit(1)
            R.id.numTwo -> appendDigit(2)
            R.id.numThree -> appendDigit(3)
            R.id.numFour -> appendDigit(4)
            R.id.numFive -> appendDigit(5)
            R.id.numSix -> appendDigit(6)
            R.id.numSeven -> appendDigit(7)
            R.id.numEight -> appendDigit(8)
            R.id.numNine -> appendDigit(9)
            R.id.numZero -> appendDigit(0)
        }
    }

    /**
     * Wires the keypad, the digit boxes, the countdown, the buttons and the SMS receiver. The
     * order matters: textViews and views are filled before the receiver is registered, because a
     * received code redraws them.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_otp)

        session = SecurePrefs(this)
        apiService = ApiClient().getClient().create(ApiService::class.java)

        // The "Otp" extra must be present
        intent.getStringExtra("Otp")!!

        val n1 = findCachedView<TextView?>(ResourceIds.numOne)
        val n2 = findCachedView<TextView?>(ResourceIds.numTwo)
        val n3 = findCachedView<TextView?>(ResourceIds.numThree)
        val n4 = findCachedView<TextView?>(ResourceIds.numFour)
        val n5 = findCachedView<TextView?>(ResourceIds.numFive)
        val n6 = findCachedView<TextView?>(ResourceIds.numSix)
        val n7 = findCachedView<TextView?>(ResourceIds.numSeven)
        val n8 = findCachedView<TextView?>(ResourceIds.numEight)
        val n9 = findCachedView<TextView?>(ResourceIds.numNine)
        val n0 = findCachedView<TextView?>(ResourceIds.numZero)

        n1!!.setOnClickListener(this)
        n2!!.setOnClickListener(this)
        n3!!.setOnClickListener(this)
        n4!!.setOnClickListener(this)
        n5!!.setOnClickListener(this)
        n6!!.setOnClickListener(this)
        n7!!.setOnClickListener(this)
        n8!!.setOnClickListener(this)
        n9!!.setOnClickListener(this)
        n0!!.setOnClickListener(this)
        findCachedView<RelativeLayout?>(ResourceIds.numDelete)!!.setOnClickListener(this)

        textViews = arrayOf(
            findCachedView<TextView>(ResourceIds.otpTv1),
            findCachedView<TextView>(ResourceIds.otpTv2),
             findCachedView<TextView>(ResourceIds.otpTv3),
             findCachedView<TextView>(ResourceIds.otpTv4),
             findCachedView<TextView>(ResourceIds.otpTv5),
             findCachedView<TextView>(ResourceIds.otpTv6)
        )


        views = arrayOf(
             findCachedView<View>(ResourceIds.otpBgView1),
             findCachedView<View>(ResourceIds.otpBgView2),
             findCachedView<View>(ResourceIds.otpBgView3),
             findCachedView<View>(ResourceIds.otpBgView4),
            findCachedView<View>(ResourceIds.otpBgView5),
            findCachedView<View>(ResourceIds.otpBgView6)
        )

         // The timer text and the resend row both start hidden; the countdown's first tick shows
         // the timer, and only its finish shows the resend row.
         val otpTimeTv = findCachedView<TextView>(ResourceIds.otpTimeTv)!!
        otpTimeTv.visibility=View.GONE

        startResendCountdown()

        val resendLl = findCachedView<LinearLayout>(ResourceIds.resendLl)
        resendLl!!.visibility=View.GONE

        findViewById<View>(R.id.backIv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        val submitBtn = findCachedView<MaterialButton>(ResourceIds.submitBtn)
        submitBtn!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                submitOtp()
            }
        })
        val resendOtpTv = findCachedView<TextView>(ResourceIds.resendOtpTv)!!
        resendOtpTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val otpJson = JSONObject()
                try {
                    BlockingProgressHelper.show(this@OtpActivity)
                    // Both branches put the same mobile extra, so the request body is the same
                    // whatever Flag holds.
                    if (intent.getStringExtra("Flag") == "ForgotPassword") {
                        otpJson.put("mobile", intent.getStringExtra("mobile"))
                    } else {
                        otpJson.put("mobile", intent.getStringExtra("mobile"))
                    }

                    Log.d("OTPparam", otpJson.toString())
                    requestOtp(otpJson.toString())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        })


        // retrieve
        startSmsRetriever()
        // Registered last, after every view used by refreshOtpDisplay is in place; onDestroy
        // unregisters it.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(smsReceiver, IntentFilter("sms-retrieve"))
    }


    override fun onDestroy() {
        super.onDestroy()
        // Disposes pending requests so their callbacks cannot run after the activity is gone.
        disposables.clear()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(smsReceiver)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Pads to two characters except for zero, which stays "0": 7 gives "07", 12 gives "12" and 0
     * gives "0".
     */
    private fun formatTwoDigits(num: Long): String? {
        return if (num == 0L) {
            "0"
        } else if (num / 10 == 0L) {
            "0$num"
        } else num.toString()
    }

    private fun startResendCountdown() {
        // Runs three minutes, ticking once a second.
        object : CountDownTimer(180000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

                findCachedView<LinearLayout>(ResourceIds.resendLl)!!.visibility=View.GONE
                findCachedView<TextView>(ResourceIds.otpTimeTv)!!.visibility =View.VISIBLE

                // With 125000 ms left, sec is 125 % 60 = 5 and min is 125000 / 60000 = 2, shown as
                // "Otp Resend In - 02 min : 05 sec". With 59000 ms left, min is 0 and shows as
                // "0".
                val timerInMin = millisUntilFinished.toInt()
                val sec = timerInMin / 1000 % 60
                val min = timerInMin / (1000 * 60) % 60
                findCachedView<TextView>(ResourceIds.otpTimeTv)!!.text =
                    "Otp Resend In - " + formatTwoDigits(min.toLong()) + " min" + " : " + formatTwoDigits(
                        sec.toLong()) + " sec"
            }

            /**
             * Swaps the timer text for the resend row once the three minutes are up.
             */
            override fun onFinish() {
                findCachedView<LinearLayout>(ResourceIds.resendLl)!!.visibility=View.VISIBLE
                findCachedView<TextView>(ResourceIds.otpTimeTv)!!.visibility = View.GONE
            }
        }.start()
    }

    /**
     * Redraws from scratch. All six boxes go back to the accent color with empty text, then the
     * first otpDigits.size boxes get their digit and the dark color. For digits 4 and 7, the first
     * two boxes show 4 and 7 and boxes three to six stay blank.
     */
    private fun refreshOtpDisplay() {

        findCachedView<View>(ResourceIds.otpBgView1)!!.setBackgroundColor(resources.getColor(R.color.colorAccent))
        findCachedView<View>(ResourceIds.otpBgView2)!!.setBackgroundColor(resources.getColor(R.color.colorAccent))
        findCachedView<View>(ResourceIds.otpBgView3)!!.setBackgroundColor(resources.getColor(R.color.colorAccent))
        findCachedView<View>(ResourceIds.otpBgView4)!!.setBackgroundColor(resources.getColor(R.color.colorAccent))
        findCachedView<View>(ResourceIds.otpBgView5)!!.setBackgroundColor(resources.getColor(R.color.colorAccent))
        findCachedView<View>(ResourceIds.otpBgView6)!!.setBackgroundColor(resources.getColor(R.color.colorAccent))
        findCachedView<TextView>(ResourceIds.otpTv1)!!.text=""
        findCachedView<TextView>(ResourceIds.otpTv2)!!.text=""
        findCachedView<TextView>(ResourceIds.otpTv3)!!.text=""
        findCachedView<TextView>(ResourceIds.otpTv4)!!.text=""
        findCachedView<TextView>(ResourceIds.otpTv5)!!.text=""
        findCachedView<TextView>(ResourceIds.otpTv6)!!.text=""

        for (i in otpDigits.indices) {

            textViews[i]!!.text = "${otpDigits[i]}"
            views[i]!!.setBackgroundColor(resources.getColor(R.color.colorPrimaryDark))
        }
    }

    /**
     * Builds the code string and picks one of three paths from the intent extras; fewer than six
     * digits stops with a toast before any path runs.
     */
    private fun submitOtp() {
        for (i in otpDigits.indices) {
            otpBuilder.append(otpDigits[i])
        }
        otpText = otpBuilder.toString()
        otpBuilder.setLength(0)
        if(otpDigits.size < 6){
            Toast.makeText(this,"Invalid OTP",Toast.LENGTH_SHORT).show()
        }else{
            // Reset path: sends uniqueID from the mobile extra, upass as the MD5 hex of the
            // Password extra, and the entered code under "code".
            if (intent.getStringExtra("Flag") == "ForgotPassword") {
                var jsonObject = JSONObject()
                try {
                    val hash: CharSequence
                    hash = md5HexOfPassword()
                    jsonObject.put("uniqueID", intent.getStringExtra("mobile"))
                    jsonObject.put("upass", hash)

                    // Trims leading and trailing whitespace from the entered code
                    val trimmedVString = otpText
                    // Trims characters at or below the space character from both ends. startPos
                    // moves right to the first visible character, then endPos moves left to the
                    // last one. For "123456" neither moves, and all six digits are sent.
                    var startPos = 0
                    var endPos = trimmedVString.length - 1
                    var foundBlankValue = false
                    while (startPos <= endPos) {
                        val currentCharIsBlank =
                            trimmedVString[if (!foundBlankValue) startPos else endPos] <= ' '
                        if (!foundBlankValue) {
                            if (!currentCharIsBlank) foundBlankValue = true else startPos += 1
                        } else {
                            if (!currentCharIsBlank) break
                            endPos -= 1
                        }
                    }
                    jsonObject.put("code",
                        trimmedVString.subSequence(startPos, endPos + 1).toString())
                    BlockingProgressHelper.show(this)
                    val changePasswordParam = jsonObject.toString()
                    submitPasswordChange(changePasswordParam)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            } else if (intent.getStringExtra("Status") == "1") {
                try {
                    val data = JSONObject(intent.getStringExtra("Data"))
                    // A "response" other than "success" leaves the user on this screen with no
                    // message.
                    if (data.getString("response") == "success") {
                        val jsonArray = data.getJSONArray("data")
                        val jsonObject1 = jsonArray.getJSONObject(0)
                        Log.d("ParsedObj", jsonObject1.toString())

                        session.putString("user_name", jsonObject1.getString("user_name"))
                        session.putString("user_email", jsonObject1.getString("user_email"))
                        session.putString("uniq_id", jsonObject1.getString("uniq_id"))
                        session.putString("gender", jsonObject1.getString("gender"))
                        session.putString("dob", jsonObject1.getString("dob"))
                        session.putString("user_mobile", jsonObject1.getString("user_mobile"))
                        session.putString("benificialRegs", jsonObject1.getString("benificialRegs"))
                        session.putString("benificialAccont", jsonObject1.getString("benificialAccont"))
                        session.putString("status", jsonObject1.getString("status"))

                        val intent = Intent(
                            this,
                            com.oblalia.fastpayaf.Activities.PasscodeActivity::class.java
                        )
                        intent.putExtra("Flag", "NotGuest")
                        intent.putExtra("LoginStatus", true)
                        intent.putExtra("ParsedObj", jsonObject1.toString())
                        // Clearing the task leaves the passcode screen as the only activity in it.
                        intent.flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        finish()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            } else {
                // Default path: posts uniq_id, mobile and the trimmed code under "Code" through
                // verifyOtp.
                var jsonObject = JSONObject()
                try {
                    jsonObject.put("uniq_id", intent.getStringExtra("uniq_id"))
                    jsonObject.put("mobile", intent.getStringExtra("mobile"))

                    // Trims leading and trailing whitespace from the entered code
                    val trimmedVString = otpText
                    // Same trim as in the reset path; the typed code holds only digits, so it
                    // comes out unchanged.
                    var startPos = 0
                    var endPos = trimmedVString.length - 1
                    var foundBlankValue = false
                    while (startPos <= endPos) {
                        val currentCharIsBlank =
                            trimmedVString[if (!foundBlankValue) startPos else endPos] <= ' '
                        if (!foundBlankValue) {
                            if (!currentCharIsBlank) foundBlankValue = true else startPos += 1
                        } else {
                            if (!currentCharIsBlank) break
                            endPos -= 1
                        }
                    }
                    jsonObject.put("Code",
                        trimmedVString.subSequence(startPos, endPos + 1).toString())
                    BlockingProgressHelper.show(this)
                    verifyOtp(jsonObject.toString())


                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
