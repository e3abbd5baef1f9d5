/*
 * Screen that collects a mobile or card number and opens the plans screen for it. A dropdown
 * switches one input field between mobile mode (+93 prefix, up to 9 digits) and card mode (up to
 * 20 digits), and each switch clears the field. The proceed button rejects input shorter than 9
 * trimmed characters. Otherwise it passes the trimmed text and the stored unique id to
 * DishPlansActivity.
 */
package com.oblalia.fastpayaf.Activities.Dish

import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import app.user.UserPrefs
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.oblalia.fastpayaf.R

class DishActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dish)

        val menu = listOf("Search by Mobile", "Search by Card")
        val dropdownAdapter = ArrayAdapter(this, R.layout.list_item, menu)

        val searchChoice = findViewById<AutoCompleteTextView>(R.id.typeEt)
        searchChoice.setAdapter(dropdownAdapter)
        searchChoice.setOnItemClickListener { _, _, position, _ ->
            when (position) {
                0 -> applyMobileSearchMode()
                1 -> applyCardSearchMode()
            }
        }

        // Mobile mode is set directly as the starting state, because no dropdown click has
        // happened yet.
        applyMobileSearchMode()

        val submissionButton = findViewById<MaterialButton>(R.id.proceedBtn)
        submissionButton.setOnClickListener {
            val textField = findViewById<TextInputEditText>(R.id.editText)
            // One threshold serves both modes: a mobile entry passes only at its full 9 digits,
            // while card entries of 9 to 20 digits pass.
            if (textField.text.toString().trim().length < 9) {
                Toast.makeText(this, "Entered details seems to be incomplete", Toast.LENGTH_SHORT).show()
            } else {
                // Open the plans screen for the entered mobile or card number
                startActivity(
                    Intent(this, DishPlansActivity::class.java)
                        .putExtra(
                            "mobileOrCard", findViewById<TextInputEditText>(R.id.editText).text.toString().trim()
                        )
                        .putExtra("uniq_id", UserPrefs(this).getUniqueId())
                )
            }
        }

        val backBtn = findViewById<AppCompatImageView>(R.id.backBtn)
        backBtn.setOnClickListener { finish() }
    }

    /**
     * Sets the input field up for entering a card number.
     */
    fun applyCardSearchMode() {
        val accNum = findViewById<TextInputLayout>(R.id.accNum)
        accNum.hint = "Enter Card No."
        // Removes the +93 prefix that mobile mode leaves on the layout.
        accNum.prefixText = ""
        val editText = findViewById<TextInputEditText>(R.id.editText)
        editText.setText("")
        editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))
        editText.inputType = InputType.TYPE_CLASS_NUMBER
    }

    /**
     * Sets the input field up for entering a registered mobile number.
     */
    fun applyMobileSearchMode() {
        val accNum = findViewById<TextInputLayout>(R.id.accNum)
        accNum.hint = "Enter registered Mobile No."
        accNum.prefixText = "+93"
        val editText = findViewById<TextInputEditText>(R.id.editText)
        // Clears any entry from the other mode so its digits are not kept under the new prefix and
        // length limit.
        editText.setText("")
        editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(9))
        editText.inputType = InputType.TYPE_CLASS_NUMBER
    }
}
