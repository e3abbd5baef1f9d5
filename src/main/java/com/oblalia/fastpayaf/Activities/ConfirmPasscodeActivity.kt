/*
 * Second step of passcode setup: collects a four-digit passcode from an on-screen keypad and
 * compares it with the passcode passed in the launching intent's "Passcode" extra. Digits live in
 * enteredDigits, and every add or delete redraws the four boxes through resetPasscodeViews, which
 * reads that list. A match, reached automatically on the fourth digit or through the submit
 * button, stores the MD5 hex of the digits' list text in SecurePrefs under "PasscodeDetails" and
 * opens LandingActivity in a fresh task. A mismatch vibrates and shows a toast; on the keypad path
 * it also shakes the layout and reddens the boxes for a second.
 */
package com.oblalia.fastpayaf.Activities

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Vibrator
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.security.SecurePrefs
import com.oblalia.fastpayaf.R
import com.oblalia.fastpayaf.znew.view.signup.LandingActivity
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class ConfirmPasscodeActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Created in onCreate, so the !! uses in the match paths rely on onCreate having run first.
     */
    var preferences: SecurePrefs? = null
    /**
     * The three arrays hold the four boxes' views in the same left-to-right order, so index i in
     * each refers to the i-th entered digit.
     */
    lateinit var starImages: Array<ImageView>
    lateinit var digitBoxLayouts: Array<LinearLayout>
    lateinit var passcodeTextViews: Array<TextView>
    /**
     * Digits in entry order, each 0 to 9, at most four; its toString form, such as "[1, 2, 3, 4]",
     * is what gets compared and hashed.
     */
    val enteredDigits = ArrayList<Int>()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_confirm_passcode)
        preferences = SecurePrefs(this)

        // Stars start hidden because no digit has been entered yet.
        findViewById<ImageView>(R.id.starOne).visibility = View.GONE
        findViewById<ImageView>(R.id.starTwo).visibility = View.GONE
        findViewById<ImageView>(R.id.starThree).visibility = View.GONE
        findViewById<ImageView>(R.id.starFour).visibility = View.GONE

        starImages = arrayOf(
            findViewById(R.id.starOne), findViewById(R.id.starTwo),
            findViewById(R.id.starThree), findViewById(R.id.starFour)
        )
        digitBoxLayouts = arrayOf(
            findViewById(R.id.lll1), findViewById(R.id.lll2),
            findViewById(R.id.lll3), findViewById(R.id.lll4)
        )
        passcodeTextViews = arrayOf(
            findViewById(R.id.ttt1), findViewById(R.id.ttt2),
            findViewById(R.id.ttt3), findViewById(R.id.ttt4)
        )

        findViewById<TextView>(R.id.numOne).setOnClickListener(this)
        findViewById<TextView>(R.id.numTwo).setOnClickListener(this)
        findViewById<TextView>(R.id.numThree).setOnClickListener(this)
        findViewById<TextView>(R.id.numFour).setOnClickListener(this)
        findViewById<TextView>(R.id.numFive).setOnClickListener(this)
        findViewById<TextView>(R.id.numSix).setOnClickListener(this)
        findViewById<TextView>(R.id.numSeven).setOnClickListener(this)
        findViewById<TextView>(R.id.numEight).setOnClickListener(this)
        findViewById<TextView>(R.id.numNine).setOnClickListener(this)
        findViewById<TextView>(R.id.numZero).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.numDelete).setOnClickListener(this)
        findViewById<Button>(R.id.btnSubmit).setOnClickListener(this)
        findViewById<TextView>(R.id.ttt1).text = ""
        findViewById<TextView>(R.id.ttt2).text = ""
        findViewById<TextView>(R.id.ttt3).text = ""
        findViewById<TextView>(R.id.ttt4).text = ""
    }

    /**
     * Routes keypad taps by view id; ids not listed fall through the when and do nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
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
            R.id.numDelete -> deleteLastDigit()
            R.id.btnSubmit -> {
                Log.d("passCode", "submit, digits entered: " + enteredDigits.size);
                // The extra is compared against the list's text form, so digits 1, 2, 3, 4 give
                // "[1, 2, 3, 4]"; a missing extra is null and Kotlin's nullable equals then yields
                // false, taking the mismatch branch. Any count of digits is checked here, not only
                // four.
                if (intent.getStringExtra("Passcode").equals(enteredDigits.toString())) {
                    val passcodeStr = enteredDigits.toString()
                    val encryptedValue = md5Hex(passcodeStr).toString()
                    // Stores the hash, not the digits; the hashed input is the bracketed list
                    // text, so any later comparison must hash the same form.
                    preferences!!.putString("PasscodeDetails", encryptedValue)

                    val i = Intent(this@ConfirmPasscodeActivity, LandingActivity::class.java)
                    // Clearing the task removes this screen and the ones before it, so Back cannot
                    // return to passcode entry.
                    i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(i)
                    finish()
                } else {
                    // A 150 ms buzz as failure feedback; unlike the keypad path, there is no shake
                    // and no red boxes here.
                    val v = getSystemService(VIBRATOR_SERVICE) as Vibrator
                    v.vibrate(150)
                    Toast.makeText(this@ConfirmPasscodeActivity, "Invalid Passcode", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    fun appendDigit(i: Int) {
        // Input is capped at four; once full, a further digit is not added but the check below
        // still runs again, repeating its outcome.
        if (enteredDigits.size < 4) {
            enteredDigits.add(i)
            resetPasscodeViews()
        }

        // Submits automatically on the fourth digit, so the user need not press submit.
        if (enteredDigits.size == 4) {
            if (intent.getStringExtra("Passcode").equals(enteredDigits.toString())) {
                val passcodeStr = enteredDigits.toString()
                val encryptedValue = md5Hex(passcodeStr).toString()
                preferences!!.putString("PasscodeDetails", encryptedValue)

                val i = Intent(this@ConfirmPasscodeActivity, LandingActivity::class.java)
                i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(i)
                finish()
            } else {
                val v = getSystemService(VIBRATOR_SERVICE) as Vibrator
                v.vibrate(150)

                val shake: Animation = AnimationUtils.loadAnimation(this, R.anim.shake)
                findViewById<LinearLayout>(R.id.mainLayout).startAnimation(shake)

                // Red borders are set after resetPasscodeViews drew the dark ones; the timer below
                // turns them back after about a second.
                findViewById<LinearLayout>(R.id.lll1).setBackgroundResource(R.drawable.border_red)
                findViewById<LinearLayout>(R.id.lll2).setBackgroundResource(R.drawable.border_red)
                findViewById<LinearLayout>(R.id.lll3).setBackgroundResource(R.drawable.border_red)
                findViewById<LinearLayout>(R.id.lll4).setBackgroundResource(R.drawable.border_red)

                startErrorFeedbackTimer()
                Toast.makeText(this@ConfirmPasscodeActivity, "Invalid Passcode", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Removes the most recent digit and redraws; with none entered, only vibrates.
     */
    fun deleteLastDigit() {
        if (enteredDigits.size > 0) {
            enteredDigits.removeAt(enteredDigits.size - 1)
            resetPasscodeViews()
        } else {
            val v = getSystemService(VIBRATOR_SERVICE) as Vibrator
            v.vibrate(150)
        }
    }

    // Lower-case hex of the MD5 digest of the given string
    fun md5Hex(passcodeStr: String): StringBuilder {
        var md5: MessageDigest
        val sb = StringBuilder()
        try {
            md5 = MessageDigest.getInstance("MD5")
            // Kotlin's toByteArray uses UTF-8, so each ASCII character of the list text maps to
            // one byte.
            md5.update(passcodeStr.toByteArray())
            val digest = md5.digest()

            var hex: String
            for (aDigest: Byte in digest) {
                // Masking with 0xFF turns the signed byte into 0..255: byte -1 becomes "ff", and
                // byte 10 becomes "a" and is padded to "0a" below, so each byte gives exactly two
                // characters and the 16-byte digest 32.
                hex = Integer.toHexString(0xFF and aDigest.toInt())
                while (hex.length < 2) {
                    hex = "0$hex"
                }
                sb.append(hex)
            }
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return sb
    }

    fun startErrorFeedbackTimer() {
        // The interval equals the total, so onTick has nothing to do; only onFinish matters,
        // firing about 1000 ms after start.
        val timer: CountDownTimer = object : CountDownTimer(1000, 1000) {
            override fun onTick(millsUntilFinished: Long) {}
            override fun onFinish() {
                // All four boxes get the filled look, since a mismatch only reaches this timer
                // with four digits entered.
                findViewById<LinearLayout>(R.id.lll1).setBackgroundResource(R.drawable.border_dark)
                findViewById<LinearLayout>(R.id.lll2).setBackgroundResource(R.drawable.border_dark)
                findViewById<LinearLayout>(R.id.lll3).setBackgroundResource(R.drawable.border_dark)
                findViewById<LinearLayout>(R.id.lll4).setBackgroundResource(R.drawable.border_dark)
            }
        }
        timer.start()
    }

    /**
     * Redraws from scratch: every box goes back to its empty look, then the first
     * enteredDigits.size boxes get a star, a dark border and "*". Example: after three digits,
     * boxes 0 to 2 are filled and box 3 stays empty.
     */
    fun resetPasscodeViews() {
        findViewById<LinearLayout>(R.id.lll1).setBackgroundResource(R.drawable.edittext_border)
        findViewById<LinearLayout>(R.id.lll2).setBackgroundResource(R.drawable.edittext_border)
        findViewById<LinearLayout>(R.id.lll3).setBackgroundResource(R.drawable.edittext_border)
        findViewById<LinearLayout>(R.id.lll4).setBackgroundResource(R.drawable.edittext_border)

        findViewById<TextView>(R.id.ttt1).text = ""
        findViewById<TextView>(R.id.ttt2).text = ""
        findViewById<TextView>(R.id.ttt3).text = ""
        findViewById<TextView>(R.id.ttt4).text = ""

        findViewById<ImageView>(R.id.starOne).visibility = View.GONE
        findViewById<ImageView>(R.id.starTwo).visibility = View.GONE
        findViewById<ImageView>(R.id.starThree).visibility = View.GONE
        findViewById<ImageView>(R.id.starFour).visibility = View.GONE

        // The index stays within the four-element arrays because appendDigit never lets the list
        // grow past four.
        for (i in 0 until enteredDigits.size) {
            starImages[i].visibility = View.VISIBLE
            digitBoxLayouts[i].setBackgroundResource(R.drawable.border_dark)
            passcodeTextViews[i].text = "*"
        }
    }
}
