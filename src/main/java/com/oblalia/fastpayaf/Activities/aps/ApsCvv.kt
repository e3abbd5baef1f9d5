/*
 * Shows the card number and expiry passed in the "card" and "exp" extras, asks for a CVV and hands
 * it back to the launching screen. On next, a valid CVV is returned as the "cvv" extra with
 * RESULT_OK and the screen closes. The back icon closes without calling setResult, so the caller
 * gets the default canceled result.
 */
package com.oblalia.fastpayaf.Activities.aps

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.button.MaterialButton
import com.oblalia.fastpayaf.R

class ApsCvv : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_aps_cvv)
        val num = findViewById<TextView>(R.id.cardNumEt)
        num.text = intent.getStringExtra("card")
        val exp = findViewById<TextView>(R.id.yearEt)
        exp.text = intent.getStringExtra("exp")
        val next = findViewById<MaterialButton>(R.id.aps_direct_next)
        next.setOnClickListener {
            val cvv = findViewById<EditText>(R.id.cvvEt).text.toString().trim()

            // Only the length is checked, so a two-character entry is rejected and anything of
            // three or more characters is accepted.
            if (cvv.isEmpty() || cvv.length < 3) {
                Toast.makeText(this, "Invalid CVV", Toast.LENGTH_SHORT).show()
            } else {
                val data = Intent()
                data.putExtra("cvv", cvv)
                setResult(RESULT_OK, data)
                finish()
            }
        }

        val cancel = findViewById<AppCompatImageView>(R.id.aps_direct_back)
        cancel.setOnClickListener {
            finish()
        }
    }
}
