/*
 * Runs the first step of a prepaid recharge: entering or picking the subscriber's mobile number.
 * Typed text goes through a TextWatcher that strips a leading zero, reads the first two digits to
 * choose an operator and stores the number as an Int in the PrepaidViewModel it shares with the
 * host activity. Picking a contact first checks the READ_CONTACTS permission, then launches the
 * contacts picker and feeds the result into the same field. The Next button only moves to the
 * amount screen when at least nine characters were entered.
 */
package com.oblalia.fastpayaf.Activities.Recharge

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.oblalia.fastpayaf.R

class PrepaidNumFragment : Fragment(), View.OnFocusChangeListener {
    /**
     * Activity-scoped and set in onCreate, which runs before onCreateView, where
     * updateOperatorLogo already reads it.
     */
    lateinit var viewModel: PrepaidViewModel
    /**
     * Request codes that tell the contact-picker result and the permission result apart in their
     * callbacks.
     */
    private val pickContactRequestCode = 100
    private val permissionRequestCode = 1001

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == permissionRequestCode) {
            // grantResults can be empty if the permission request was interrupted, so an empty
            // array is treated like a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val contactPickIntent =
                    Intent(
                        Intent.ACTION_PICK,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI
                    )
                startActivityForResult(contactPickIntent, pickContactRequestCode)
            } else {
                // On denial a dialog offers to open the app's settings page instead of asking
                // again.
                showPermissionRationale()
            }
        }
}

/**
 * A prefix with no match leaves the previously chosen operator in the view model, and the logo is
 * still redrawn from whatever value is there.
 */
private fun setOperatorByPrefix(prefix: String, view: View) {
    var operator: String? = null
    when (prefix) {
        "70", "71" -> operator = "AWCC"
        "72", "79" -> operator = "Roshan"
        "76", "77" -> operator = "MTN"
        "73", "78" -> operator = "Etisalat"
        "74" -> operator = "Salaam"
    }

    if (operator != null) {
        viewModel.message.value = operator
    }

    updateOperatorLogo(view)
}


/**
 * When permission is already granted the picker opens at once; otherwise the flow continues in
 * onRequestPermissionsResult after the user answers.
 */
private fun requestContactPermission() {
    if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
        val contactPickIntent = Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
        startActivityForResult(contactPickIntent, pickContactRequestCode)
    } else {
        if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.READ_CONTACTS)) {
            requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), permissionRequestCode)
        } else {
            requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS), permissionRequestCode)
        }
    }
}






/**
 * The match is lowercased, so an operator passed in with any letter case still matches; null or
 * unknown names return early and leave the logo and label untouched.
 */
private fun updateOperatorLogo(view: View) {
    val drawableId: Int
    val operator: String
    when (viewModel.message.value?.toLowerCase()) {
        "awcc" -> {
            drawableId = R.drawable.ic_awcc
            operator = "AWCC"
        }
        "roshan" -> {
            drawableId = R.drawable.ic_roshan
            operator = "Roshan"
        }
        "mtn" -> {
            drawableId = R.drawable.mtn
            operator = "MTN"
        }
        "etisalat" -> {
            drawableId = R.drawable.ic_etisalat
            operator = "Etisalat"
        }
        "salaam" -> {
            drawableId = R.drawable.salaam
            operator = "Salaam"
        }
        else -> return
    }

    val logoImageView: AppCompatImageView = view.findViewById(R.id.operatorIv)
    logoImageView.setBackgroundDrawable(AppCompatResources.getDrawable(requireContext(), drawableId))

    val operatorName: TextView = view.findViewById(R.id.operatorTv)
    operatorName.text = operator
}


/**
 * The "Allow" button opens this app's details screen in system settings, where the permission can
 * be granted by hand.
 */
private fun showPermissionRationale() {
    val alertDialogBuilder = AlertDialog.Builder(requireContext())
    alertDialogBuilder.setMessage("To fetch mobile number from your contacts we need you to grant access permission.")
    alertDialogBuilder.setPositiveButton("Allow") { _, _ ->
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.fromParts("package", activity?.packageName, null)
        startActivity(intent)
    }
    alertDialogBuilder.setNegativeButton("Later", CancelClickListener)
    val alertDialog = alertDialogBuilder.create()
    alertDialog.show()
}
/**
 * Handles only the contact picker's result; a cancelled pick just logs an error.
 */
override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    if (resultCode == Activity.RESULT_OK) {
        // Check which request we're responding to
        if (requestCode == pickContactRequestCode) {
            try {
                val contactData = data!!.data
                // A missing intent, URI, cursor or column makes the non-null assertions throw, and
                // the catch below only prints the stack trace.
                val cursor = activity?.contentResolver?.query(contactData!!, null, null, null, null)
                cursor?.moveToFirst()
                val phoneIndex = cursor?.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                val mobileNumber = cursor?.getString(phoneIndex!!)
                val phoneNumber = mobileNumber?.replace(" ", "")
                val length: Int? = phoneNumber?.length
                // Length is checked after spaces are removed, e.g. "+93 70 123 4567" becomes
                // "+93701234567" (12 characters, accepted), which keeps "701234567" and gives
                // prefix "70".
                if (9>length!! || 12<length!!){
                    Toast.makeText(requireContext(), "Invalid Number", Toast.LENGTH_SHORT).show()
                }else {
                    // Keep only the last nine digits
                    val newPhoneNumber = phoneNumber.substring(phoneNumber.length - 9, phoneNumber.length)
                    val editText: TextInputEditText = requireView().findViewById(R.id.mobileEt)
                    // Setting the text also fires the TextWatcher, which stores the number and
                    // picks the operator on its own.
                    editText.setText(newPhoneNumber)
                    // The first two digits identify the operator
                    val prefix = newPhoneNumber.substring(0, 2)

                    // Repeats the operator lookup with the prefix of the trimmed nine-digit
                    // number.
                    setOperatorByPrefix(prefix, requireView())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    } else {
        // handle failure
        Log.e("PrepaidNumFragment","Failed to pick contact")
    }
}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity's ViewModelStore, so this is the same instance
        // PrepaidRechargeActivity exposes as viewModel.
        viewModel = ViewModelProvider(requireActivity()).get(PrepaidViewModel::class.java)
    }
    /**
     * Tints the input box while the number field has focus and resets it when focus leaves.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val inputL : TextInputLayout = requireView().findViewById(R.id.mobileNum)
        if (hasFocus) {
            inputL.setBoxBackgroundColorResource(R.color.light_sky_blue)
        } else {
            inputL.setBoxBackgroundColorResource(R.color.box_background_grey)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_prepaid_num,container,false)
        val textInput : TextInputEditText = view.findViewById(R.id.mobileEt)
        textInput.onFocusChangeListener = this
        // Shows a logo straight away when the activity already put an operator name into the view
        // model.
        updateOperatorLogo(view)

        view.findViewById<MaterialButton>(R.id.nextBtn).setOnClickListener(object :
            View.OnClickListener{
            override fun onClick(v: View) {
                val number : TextInputEditText = requireView().findViewById(R.id.mobileEt)
                // Only the length is checked here; the error set below is cleared by the
                // TextWatcher on the next edit.
                if (number.text.toString().length>=9){
                    Navigation.findNavController(v).navigate(R.id.action_prepaidNumFragment_to_prepaidAmountFragment)
                }else{
                    val numberL : TextInputLayout = view.findViewById(R.id.mobileNum)
                    numberL.setError("Invalid mobile number")
                }
            }
        })


        val inputtedNumber: TextInputEditText = view.findViewById(R.id.mobileEt)
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val numberL : TextInputLayout = view.findViewById(R.id.mobileNum)
                numberL.error = null
                if (s.toString().isNotEmpty()){
                    // Strip a leading zero
                    val digitFirst = s.toString().substring(0,1)
                    // Replacing the text re-runs afterTextChanged with the zero removed, e.g.
                    // "0701" becomes "701".
                    if (digitFirst.equals("0")){
                        inputtedNumber.setText("${if (s.toString().length > 1) s.toString().substring(1) else ""}")
                    }


                    // Two characters are needed before a prefix can be read.
                    if (s.toString().length>1) {
                        val prefix = s.toString().substring(0, 2)
                        setOperatorByPrefix(prefix,view)
                    }

                    // Stored as an Int, so any leading zeros are not kept in the view model.
                    viewModel.mobileNum.value = s.toString().toInt()
                }else{
                    // Clearing the field also clears the stored number.
                    viewModel.mobileNum.value = null
                }

            }
        }
        inputtedNumber.addTextChangedListener(textWatcher)

        view.findViewById<AppCompatImageView>(R.id.backBtn).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                    (activity as? ComponentActivity)?.onBackPressed()
            }
        })


        val contactPicker : TextInputLayout = view.findViewById(R.id.mobileNum)
        contactPicker.setEndIconOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                requestContactPermission()
            }
        })
        // The cast throws if the host is not PrepaidRechargeActivity; a preset number goes through
        // setText, so the TextWatcher stores it and picks the operator.
        if ((activity as PrepaidRechargeActivity).isNumberPreset.equals(true)){
            val pickedPreset : TextInputEditText = view.findViewById(R.id.mobileEt)
            pickedPreset.setText("${(activity as PrepaidRechargeActivity).subscriberNumber}")
        }
        return  view

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
