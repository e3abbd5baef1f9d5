/*
 * Runs a four-digit appcode keypad with two modes chosen by the boolean "LoginStatus" intent
 * extra. With the extra true, the user creates an appcode: on the fourth digit, saveUserDetails
 * copies fields from the "ParsedObj" JSON extra into SecurePrefs, along with an MD5 hex of the
 * digits and the fingerprint switch state, then opens MainActivity on a cleared task. With it
 * false, the user unlocks: the fourth digit is hashed the same way and compared with the stored
 * "PasscodeDetails", and a biometric prompt can open MainActivity instead. Every digit press or
 * delete goes through addNumber or removeLastNumber into refreshPasscodeDisplay, which recolors
 * the dots, swaps icons and runs the check at four digits. setupBiometricPrompt must run before
 * anything calls biometricPrompt.authenticate.
 */
package com.oblalia.fastpayaf.Activities

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.provider.Settings
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import app.logout.LogoutSheet
import app.security.SecurePrefs
import com.oblalia.fastpayaf.R
import org.json.JSONObject
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.Executor

class PasscodeActivity : AppCompatActivity(), View.OnClickListener {

    lateinit var promptInfo: BiometricPrompt.PromptInfo
    lateinit var executor: Executor
    lateinit var biometricPrompt: BiometricPrompt
    /**
     * Mirrors the fingerprint switch; it is written to the "FINGERSETTING" preference in
     * saveUserDetails, and reset to false there when the switch is turned on without fingerprint
     * hardware.
     */
    var fingerprintEnabled :Boolean = false
    /**
     * Digits entered so far, in press order, never more than four because addNumber refuses a
     * fifth.
     */
    private lateinit var numberList: ArrayList<Int>
    /**
     * Holds findViewById results keyed by resource id, so repeated lookups in
     * refreshPasscodeDisplay and onClick reuse the first result.
     */
    private val viewCache = HashMap<Int, View>()

    private fun getCachedView(resId: Int): View {
        return viewCache[resId] ?: findViewById<View>(resId).also { viewCache[resId] = it }
    }

    private fun initNumberList(){
        numberList = ArrayList<Int>()
    }

    /**
     * Presses after the fourth digit are ignored, so the four-digit check in
     * refreshPasscodeDisplay runs once per full entry.
     */
    private fun addNumber(number: Int) {
        if (numberList.size < 4) {
            numberList.add(number) //adds the pressed number in the list
            refreshPasscodeDisplay()
        }
    }

    /**
     * Deleting from an empty list does nothing; deleting down to zero lets refreshPasscodeDisplay
     * show the fingerprint icon again.
     */
    private fun removeLastNumber(){
        if(numberList.size > 0) {
            numberList.removeAt(numberList.lastIndex)
            refreshPasscodeDisplay()
        }
    }

    /**
     * True means appcode creation mode, false means unlock mode; a missing extra counts as unlock
     * mode.
     */
    private fun isLoginStatusSet():Boolean{
        return intent.getBooleanExtra("LoginStatus",false)
    }

    private fun isMarshmallowOrLater(): Boolean{
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    private fun isFingerprintHardwareDetected(): Boolean
    {
        val fingerprintManagerCompat = FingerprintManagerCompat.from(this)
        return fingerprintManagerCompat.isHardwareDetected
    }

    private fun hasEnrolledFingerprints(): Boolean
    {
        val fingerprintManagerCompat = FingerprintManagerCompat.from(this)
        return fingerprintManagerCompat.hasEnrolledFingerprints()
    }

    /**
     * Reads the choice saved by saveUserDetails, defaulting to false when nothing has been stored
     * yet.
     */
    private fun isFingerprintSettingEnabled():Boolean{
        val prefs = SecurePrefs(this)
        return prefs.getBoolean("FINGERSETTING",false)
    }

    /**
     * Returns the lowercase hex of the MD5 digest of the string's bytes, two characters per byte,
     * so the result for a digit list such as [1, 2, 3, 4] is always 32 characters. If MD5 is
     * unavailable the trace is printed and an empty builder is returned.
     */
    private fun md5Hex(input: String): StringBuilder {
        val hexString = StringBuilder()
        try {
            val md = MessageDigest.getInstance("MD5")
            md.update(input.toByteArray())
            val hash = md.digest()
            for (aHash in hash) {
                // Integer.toHexString drops leading zeros, so bytes under 0x10 get a "0" prefix:
                // 0x0A becomes "0a" rather than "a". The 0xFF mask turns a negative byte such as
                // -1 into 255, giving "ff".
                if ((0xff and aHash.toInt()) < 0x10) {
                    hexString.append("0")
                        .append(Integer.toHexString(0xFF and aHash.toInt()))
                } else {
                    hexString.append(Integer.toHexString(0xFF and aHash.toInt()))
                }
            }
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return hexString
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_passcode)

        initNumberList()
        setupBiometricPrompt()

        // The prompt opens on its own only in unlock mode, on API 23 or later, with fingerprint
        // hardware, at least one enrolled fingerprint, and the saved fingerprint setting on.
        if(isMarshmallowOrLater() && isFingerprintHardwareDetected() && hasEnrolledFingerprints() && !isLoginStatusSet() && isFingerprintSettingEnabled()) {
            (getCachedView(R.id.fingerprintIv) as ImageView).visibility = android.view.View.VISIBLE
            biometricPrompt.authenticate(promptInfo)
        }
        // In creation mode there is nothing to recover, so the forgot-appcode link is hidden.
        if(isLoginStatusSet()){
            (getCachedView(R.id.tv) as TextView).text = "Make 4 digit appcode"
            (getCachedView(R.id.forgotPassTv) as TextView).visibility = View.INVISIBLE
        }

        // The switch is pre-checked here, before its listener is attached below, so no
        // onCheckedChanged call runs at this point and fingerprintEnabled is set by hand to match.
        if(isLoginStatusSet() && hasEnrolledFingerprints() && isMarshmallowOrLater()){
            (getCachedView(R.id.fingerprintSwitch) as SwitchCompat).visibility = View.VISIBLE
            fingerprintEnabled = true
            (getCachedView(R.id.fingerprintSwitch) as SwitchCompat).isChecked = true
        }

        (getCachedView(R.id.numOne) as TextView).setOnClickListener(this)
        (getCachedView(R.id.numTwo) as TextView).setOnClickListener(this)
        (getCachedView(R.id.numThree) as TextView).setOnClickListener(this)
        (getCachedView(R.id.numFour) as TextView).setOnClickListener(this)
        (getCachedView(R.id.numFive) as TextView).setOnClickListener(this)
        (getCachedView(R.id.numSix) as TextView).setOnClickListener(this)
        (getCachedView(R.id.numSeven) as TextView).setOnClickListener(this)
        (getCachedView(R.id.numEight) as TextView).setOnClickListener(this)
        (getCachedView(R.id.numNine) as TextView).setOnClickListener(this)
        (getCachedView(R.id.numZero) as TextView).setOnClickListener(this)
        (getCachedView(R.id.forgotPassTv) as TextView).setOnClickListener(this)
        (getCachedView(R.id.fingerprintIv) as ImageView).setOnClickListener(this)
        (getCachedView(R.id.deleteIv) as ImageView).setOnClickListener(this)

        //COMPOUND BUTTON
        (getCachedView(R.id.fingerprintSwitch) as SwitchCompat).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                val sdk = android.os.Build.VERSION.SDK_INT

                // Turning the switch on without fingerprint hardware stores false, opens system
                // settings and unchecks the switch. The uncheck calls this listener again with
                // isChecked false, which leaves fingerprintEnabled false.
                if(isChecked && !isFingerprintHardwareDetected()){
                    fingerprintEnabled = false
                    val prefs = SecurePrefs(this@PasscodeActivity)
                    prefs.putBoolean("FINGERSETTING",false)
                    // Settings.ACTION_FINGERPRINT_ENROLL exists only from API 28, so older
                    // versions get the general security settings screen.
                    val intent: Intent = if (sdk >= 28) {
                        Intent(Settings.ACTION_FINGERPRINT_ENROLL)
                    } else {
                        Intent(Settings.ACTION_SECURITY_SETTINGS)
                    }
                    startActivity(intent)
                    buttonView?.isChecked = false
                } else if (isChecked && isFingerprintHardwareDetected()) {
                    fingerprintEnabled = true
                } else if(!isChecked){
                    fingerprintEnabled = false
                }
            }

        })
    }

    /**
     * The callbacks run on the main executor, so they can show toasts and start activities
     * directly.
     */
    private fun setupBiometricPrompt() {

        executor = ContextCompat.getMainExecutor(this)
        biometricPrompt = BiometricPrompt(this,
            executor,
            object : BiometricPrompt.AuthenticationCallback() {
                // Errors, including a tap on the "Enter appcode" negative button, only reach
                // super, so the user stays on the keypad.
                override fun onAuthenticationError(errorCode: Int,errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                }
                // A recognized fingerprint or face skips the appcode and opens MainActivity,
                // finishing this screen so back does not return to it.
                override fun onAuthenticationSucceeded( result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    Toast.makeText(applicationContext,"Authentication succeeded!", Toast.LENGTH_SHORT).show()

                    val intent = Intent(this@PasscodeActivity,MainActivity::class.java)
                    startActivity(intent)
                    finish()
                }
                // Called for an attempt that is not recognized while the prompt stays open, so the
                // user can try again.
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    Toast.makeText(applicationContext, "Authentication failed", Toast.LENGTH_SHORT).show()
                }
            })

        val promptBuilder = BiometricPrompt.PromptInfo.Builder()
            .setTitle("Identification")
            .setDescription("Use your fingerprint or face scan to use FastPayAf")
            .setNegativeButtonText("Enter appcode")
        promptInfo = promptBuilder.build()
    }

    /**
     * Runs only in creation mode once four digits are entered. A missing "ParsedObj" extra throws
     * from the !! operator, and a missing key throws from getString before anything further is
     * stored.
     */
    private fun saveUserDetails(){
        val prefs = SecurePrefs(this)
        val jsonObj  = JSONObject(intent.getStringExtra("ParsedObj")!!)

        prefs.putString("user_name",jsonObj.getString("user_name"))
        prefs.putString("user_email",jsonObj.getString("user_email"))
        prefs.putString("uniq_id",jsonObj.getString("uniq_id"))
        prefs.putString("gender",jsonObj.getString("gender"))
        prefs.putString("dob",jsonObj.getString("dob"))
        prefs.putString("user_mobile",jsonObj.getString("user_mobile"))
        prefs.putString("benificialRegs",jsonObj.getString("benificialRegs"))
        prefs.putString("benificialAccont",jsonObj.getString("benificialAccont"))
        // Stores the hash of the list's toString form, for example "[1, 2, 3, 4]", which must
        // match exactly how refreshPasscodeDisplay hashes entries in unlock mode.
        prefs.putString("PasscodeDetails",md5Hex(numberList.toString()).toString())
        prefs.putBoolean("FINGERSETTING",fingerprintEnabled)

        // NEW_TASK with CLEAR_TASK empties the back stack, so back from MainActivity cannot reach
        // this screen or the login screens.
        val intent = Intent(this, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()

    }

    /**
     * Colors the first n dots with colorPrimary and the rest grey, where n is the number of digits
     * held, then acts on the state reached. Branches 2 and 3 leave the icons as branch 1 set them.
     */
    private fun refreshPasscodeDisplay() {
        when {
            numberList.size==0 -> {
                (getCachedView(R.id.passcodeDotOne) as TextView).setTextColor(resources.getColor(R.color.grey))
                (getCachedView(R.id.passcodeDotTwo) as TextView).setTextColor(resources.getColor(R.color.grey))
                (getCachedView(R.id.passcodeDotThree) as TextView).setTextColor(resources.getColor(R.color.grey))
                (getCachedView(R.id.passcodeDotFour) as TextView).setTextColor(resources.getColor(R.color.grey))
                // With no digits there is nothing to delete, so the delete icon gives way to the
                // fingerprint icon when the same conditions as the automatic prompt hold;
                // otherwise it is made invisible.
                if(isMarshmallowOrLater() && isFingerprintHardwareDetected() && hasEnrolledFingerprints() && !isLoginStatusSet() && isFingerprintSettingEnabled()) {
                    (getCachedView(R.id.fingerprintIv) as ImageView).visibility = View.VISIBLE
                    (getCachedView(R.id.deleteIv) as ImageView).visibility = View.GONE
                }else{
                    (getCachedView(R.id.deleteIv) as ImageView).visibility = View.INVISIBLE
                }
            }
            // The first digit hides the fingerprint icon and shows delete. Going back from two
            // digits to one runs this branch again with the same result.
            numberList.size==1 -> {
                (getCachedView(R.id.passcodeDotOne) as TextView).setTextColor(resources.getColor(R.color.colorPrimary))
                (getCachedView(R.id.passcodeDotTwo) as TextView).setTextColor(resources.getColor(R.color.grey))
                (getCachedView(R.id.passcodeDotThree) as TextView).setTextColor(resources.getColor(R.color.grey))
                (getCachedView(R.id.passcodeDotFour) as TextView).setTextColor(resources.getColor(R.color.grey))
                (getCachedView(R.id.deleteIv) as ImageView).visibility = View.VISIBLE
                (getCachedView(R.id.fingerprintIv) as ImageView).visibility = View.GONE
            }
            numberList.size==2  -> {
                (getCachedView(R.id.passcodeDotOne) as TextView).setTextColor(resources.getColor(R.color.colorPrimary))
                (getCachedView(R.id.passcodeDotTwo) as TextView).setTextColor(resources.getColor(R.color.colorPrimary))
                (getCachedView(R.id.passcodeDotThree) as TextView).setTextColor(resources.getColor(R.color.grey))
                (getCachedView(R.id.passcodeDotFour) as TextView).setTextColor(resources.getColor(R.color.grey))
            }
            numberList.size==3  -> {
                (getCachedView(R.id.passcodeDotOne) as TextView).setTextColor(resources.getColor(R.color.colorPrimary))
                (getCachedView(R.id.passcodeDotTwo) as TextView).setTextColor(resources.getColor(R.color.colorPrimary))
                (getCachedView(R.id.passcodeDotThree) as TextView).setTextColor(resources.getColor(R.color.colorPrimary))
                (getCachedView(R.id.passcodeDotFour) as TextView).setTextColor(resources.getColor(R.color.grey))
            }
            // All four dots are lit before the result is handled, so the full entry shows briefly
            // even when it is then rejected.
            numberList.size==4  -> {
                (getCachedView(R.id.passcodeDotOne) as TextView).setTextColor(resources.getColor(R.color.colorPrimary))
                (getCachedView(R.id.passcodeDotTwo) as TextView).setTextColor(resources.getColor(R.color.colorPrimary))
                (getCachedView(R.id.passcodeDotThree) as TextView).setTextColor(resources.getColor(R.color.colorPrimary))
                (getCachedView(R.id.passcodeDotFour) as TextView).setTextColor(resources.getColor(R.color.colorPrimary))

                // Creation mode accepts any four digits as the new appcode.
                if(isLoginStatusSet()) {
                    saveUserDetails()
                }else{
                    // Unlock compares the hash of this entry with the stored one; when no appcode
                    // has been stored, no entry can match.
                    if(md5Hex(numberList.toString()).toString() == SecurePrefs(this).getString("PasscodeDetails")){
                        startActivity(Intent(this, MainActivity::class.java))
                        finish()
                    }else{
                        // A wrong entry is cleared before the vibration and shake animation, then
                        // redrawn through the size-zero branch, which greys all dots.
                        numberList.clear()
                        //SHAKVIBRATION
                        val v = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                        v.vibrate(150)
                        //SHAKANIMATION
                        val shake = AnimationUtils.loadAnimation(this, R.anim.shake)
                        (getCachedView(R.id.passcodeDotsLayout) as LinearLayout).startAnimation(shake)
                        refreshPasscodeDisplay()
                    }
                }
            }
        }
    }

    /**
     * Shows the sheet with a title, body text and image passed in its arguments under the keys
     * "title", "body" and "img".
     */
    private fun showForgotPasscodeSheet(){
        val bottomSheet = LogoutSheet.newInstance()!!

        var bundle = Bundle()
        bundle.putString("title","Forgot Appcode")
        bundle.putString("body","You will need to login again and make new Appcode.")
        bundle.putInt("img",R.drawable.ic_change_password)

        bottomSheet.arguments = bundle
        bottomSheet.show(supportFragmentManager, "Bottom Sheet Dialog Fragment")

    }

    /**
     * Each view's id equals its resource id, so the match picks the digit or action tied to the
     * tapped view; ids not listed are ignored.
     */
    override fun onClick(v: View?) {
        when(v?.id)
        {
            (getCachedView(R.id.numOne) as TextView).id ->
                addNumber(1)
            (getCachedView(R.id.numTwo) as TextView).id ->
                addNumber(2)
            (getCachedView(R.id.numThree) as TextView).id ->
                addNumber(3)
            (getCachedView(R.id.numFour) as TextView).id ->
                addNumber(4)
            (getCachedView(R.id.numFive) as TextView).id ->
                addNumber(5)
            (getCachedView(R.id.numSix) as TextView).id ->
                addNumber(6)
            (getCachedView(R.id.numSeven) as TextView).id ->
                addNumber(7)
            (getCachedView(R.id.numEight) as TextView).id ->
                addNumber(8)
            (getCachedView(R.id.numNine) as TextView).id ->
                addNumber(9)
            (getCachedView(R.id.numZero) as TextView).id ->
                addNumber(0)
            (getCachedView(R.id.forgotPassTv) as TextView).id ->
                showForgotPasscodeSheet()
            (getCachedView(R.id.fingerprintIv) as ImageView).id ->
                biometricPrompt.authenticate(promptInfo)
            (getCachedView(R.id.deleteIv) as ImageView).id ->
                removeLastNumber()
        }

    }
}
