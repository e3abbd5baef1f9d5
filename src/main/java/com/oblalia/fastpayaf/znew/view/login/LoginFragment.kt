/*
 * Shows a login form whose single text field switches between a +93 mobile number and a free-text
 * unique id, then routes the user according to server replies delivered through LoginViewModel
 * LiveData. onCreateView inflates the binding and wires the sign-in button, mode dropdown and
 * forgot-password link. onActivityCreated then creates the view model, hands it to the binding and
 * registers observers, so it relies on onCreateView having set landingActivityBinding first. A
 * login reply either opens PasscodeActivity (status "1") or triggers an OTP request, and the OTP
 * reply opens OtpActivity using the status, unique id and mobile that fields kept from the login
 * reply.
 */
package com.oblalia.fastpayaf.znew.view.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.oblalia.fastpayaf.Activities.ForgotPasswordActivity
import com.oblalia.fastpayaf.Activities.OtpActivity
import com.oblalia.fastpayaf.Activities.PasscodeActivity
import com.oblalia.fastpayaf.R
import com.oblalia.fastpayaf.Widgets.CustomDialog
import app.resources.ResourceIds
import app.databinding.BaseLoginFormBinding
import app.dialogs.progress.BlockingProgressHelper
import app.login.LoginViewModel
import app.security.SecurePrefs
import org.json.JSONException
import org.json.JSONObject

class LoginFragment : Fragment() {

    lateinit var viewModel: LoginViewModel
    lateinit var landingActivityBinding: BaseLoginFormBinding


    /**
     * Status of the first data entry of the latest successful login reply, kept so the otpResult
     * observer, which only sees the OTP reply, can pass it to OtpActivity.
     */
    private var status = ""

    /**
     * uniqueId and mobile are copied from the login reply before the OTP is requested, for the
     * same reason as status.
     */
    private var uniqueId = ""
    private var mobile = ""
    /**
     * Raw login reply, assigned before parsing so it is kept even when the JSON turns out
     * malformed; forwarded to OtpActivity as "Data".
     */
    private var responseData = ""

    /**
     * Showing the blocking progress needs the current context, while dismissing it does not.
     */
    private fun setProgressVisible(visible: Boolean) {
        if (visible) BlockingProgressHelper.show(context) else BlockingProgressHelper.dismiss()
    }

    // Mode 0 switches the input to a mobile number, mode 1 to a unique id
    private fun applyLoginMode(mode: Int) {
        // The hint check makes picking the already active mode a no-op, so typed text is not wiped
        // by a repeated selection.
        when (mode) {
            0 -> {
                val til = requireView().findViewById<TextInputLayout>(ResourceIds.mobileLayout)
                if (til.hint == "Enter Mobile No.") return
                val editText = requireView().findViewById<TextInputEditText>(ResourceIds.etFName)
                // The field is emptied so text typed for one mode is not carried into the other.
                editText.setText("")
                til.prefixText = "+93 "
                til.hint = "Enter Mobile No."
                til.isCounterEnabled = true
                til.counterMaxLength = 9
                // Counter and length filter both allow 9 digits; the "+93 " prefix is shown by the
                // layout and is not part of the typed text.
                editText.filters = arrayOf(InputFilter.LengthFilter(9))
                editText.inputType = InputType.TYPE_CLASS_NUMBER
                // Mirrors the chosen mode's label into viewModel.mobileHint.
                viewModel.mobileHint.value = "Mobile No."
            }
            1 -> {
                val til = requireView().findViewById<TextInputLayout>(ResourceIds.mobileLayout)
                if (til.hint == "Enter Unique Id") return
                val editText = requireView().findViewById<TextInputEditText>(ResourceIds.etFName)
                editText.setText("")
                til.isCounterEnabled = false
                til.prefixText = ""
                til.hint = "Enter Unique Id"
                // Unique ids allow up to 140 characters with no counter and a text keyboard.
                editText.filters = arrayOf(InputFilter.LengthFilter(140))
                editText.inputType = InputType.TYPE_CLASS_TEXT
                viewModel.mobileHint.value = "Unique Id"
            }
        }
    }

    /**
     * Runs after onCreateView, so landingActivityBinding and viewLifecycleOwner are available
     * here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // ViewModelProvider(this) scopes the view model to this fragment, so it outlives
        // configuration changes.
        viewModel = ViewModelProvider(this)[LoginViewModel::class.java]



        viewModel.isLoading.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(b: Boolean) {
                setProgressVisible(b)
            }

        })

            // If getCredentials returns null no observer is added; a null value is ignored, and an
            // empty mobile or password shows a toast instead of logging in.
            viewModel.getCredentials()?.observe(viewLifecycleOwner) {
                if(it != null){
                    if(!it.mobile.isNullOrEmpty() && !it.password.isNullOrEmpty()) {
                        val imm =
                            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        // Hides the keyboard using the focused view's window token before the
                        // login request.
                        imm.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                        viewModel.login()
                    } else
                        Toast.makeText(context, "Enter all details", Toast.LENGTH_SHORT)
                            .show()

                }
            }

        // Binding expressions in the layout gain access to the view model only from this point.
        landingActivityBinding.viewModel = viewModel

        viewModel.errorMessage.observe(viewLifecycleOwner, object : Observer<String> {
            override fun onChanged(s: String) {
                // Each emitted error message opens a CustomDialog titled "Error" with the ic_error
                // icon.
                CustomDialog().showDismissDialog(context, "Error", s,
                    "Ok", false, AppCompatResources.getDrawable(requireContext(), R.drawable.ic_error)
                )
            }
        })

        viewModel.suggestionResult.observe(viewLifecycleOwner, object : Observer<String> {
            override fun onChanged(it: String) {
                try {

                    responseData = it
                    val temp = JSONObject(it)
                    // Any response other than "success" shows "Invalid Credentials"; a JSON parse
                    // error is only printed.
                    if (temp.getString("response") == "success") {
                        val arr = temp.getJSONArray("data")
                        // Only the first element of "data" is read; for example status "1" leads
                        // to PasscodeActivity, while "0" or any other value leads to an OTP
                        // request.
                        val obj = arr.getJSONObject(0)
                        status = obj.getString("status")
                        if(status != "1")
                        {
                            try {

                                val jsonRequest = JSONObject()
                                jsonRequest.put("uniq_id", obj.getString("uniq_id"))
                                jsonRequest.put("mobile", obj.getString("user_mobile"))

                                Log.d("VerificationParam", jsonRequest.toString())

                                // Kept in fields for the otpResult observer.
                                uniqueId = obj.getString("uniq_id")
                                mobile = obj.getString("user_mobile")

                                //send for otp verification
                                val otpJson = JSONObject()
                                otpJson.put("mobile", obj.getString("user_mobile"))
                                Log.d("OTPparam", otpJson.toString())
                                // The OTP request body holds only the mobile; its reply arrives
                                // through otpResult.
                                viewModel.requestOtp(otpJson.toString())
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                        else {

                            // The login status is stored as "ok" before PasscodeActivity is
                            // started.
                            val sharedPrefs = SecurePrefs(context)

                            // Store key-value pair
                            sharedPrefs.putString("loginStatus", "ok")

                            try {
                                if (temp.getString("response") == "success") {

                                    Log.d("ParsedObj", obj.toString())

                                    // PasscodeActivity receives the whole first data object as a
                                    // JSON string; unlike the OTP path, the host activity is not
                                    // finished here.
                                    val i = Intent(context, PasscodeActivity::class.java)
                                    i.putExtra("LoginStatus", true)
                                    i.putExtra("ParsedObj",obj.toString())
                                    startActivity(i)
                                }
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }


                    } else {
                        Toast.makeText(context, "Invalid Credentials", Toast.LENGTH_SHORT)
                            .show()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

        })


        viewModel.otpResult.observe(viewLifecycleOwner, object : Observer<String> {

            override fun onChanged(data: String) {

                try {

                    val temp = JSONObject(data)
                    // On success OtpActivity opens with an empty Otp and Flag "Login", and the
                    // host activity is finished so back does not return to this form; otherwise
                    // the raw response value is shown as a toast.
                    if (temp.getString("response") == "success") {

                        val i = Intent(context, OtpActivity::class.java)
                        i.putExtra("Data",responseData)
                        i.putExtra("Status", status)
                        i.putExtra("Otp", "")
                        i.putExtra("Flag", "Login")
                        i.putExtra("mobile",mobile)
                        i.putExtra("uniq_id",uniqueId)
                        context?.startActivity(i)
                        activity?.finish()

                    } else {
                        Toast.makeText(context, temp.getString("response"), Toast.LENGTH_SHORT)
                            .show()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }


            }

        })


    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        landingActivityBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false)

        // Makes the fragment the binding's lifecycle owner, so LiveData used in the layout updates
        // the views.
        landingActivityBinding.setLifecycleOwner(this)

        landingActivityBinding.signInBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The clicked view is passed to submit.
                viewModel.submit(v)
            }

        })
        // List order matters: position 0 maps to mobile mode and 1 to unique id mode in
        // applyLoginMode.
        val loginTypes = listOf("Mobile No.", "Unique Id")
        val adapter2: ArrayAdapter<String?> =
            ArrayAdapter<String?>(requireContext(), R.layout.list_item, loginTypes)
        landingActivityBinding.modeInput.setAdapter(adapter2)
        landingActivityBinding.modeInput.setOnItemClickListener(AdapterView.OnItemClickListener { adapterView, view, position, id ->
            applyLoginMode(position)
        })



        landingActivityBinding.forgotText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                val i = Intent(context, ForgotPasswordActivity::class.java)
                startActivity(i)

            }

        })

        return landingActivityBinding.root

    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

}
