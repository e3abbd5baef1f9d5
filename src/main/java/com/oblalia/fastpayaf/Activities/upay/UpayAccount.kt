/*
 * Asks for an account value for a service chosen on an earlier screen, then moves on to UpayPlans.
 * The service image and name come in through the "Img" and "Name" extras and are shown at the top.
 */
package com.oblalia.fastpayaf.Activities.upay

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import com.bumptech.glide.Glide
import com.oblalia.fastpayaf.R

class UpayAccount : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upay_account)
        // Shows the loading placeholder until Glide has loaded the "Img" value and centre-cropped
        // it into the image view.
        Glide.with(this).load(intent.getStringExtra("Img"))
            .centerCrop()
            .placeholder(R.drawable.ic_loading_placeholder)
            .into(findViewById<ImageView>(R.id.image))
        val name = findViewById<TextView>(R.id.tv)
        name.text = intent.getStringExtra("Name")
        val proceed = findViewById<AppCompatButton>(R.id.proceed)
        proceed.setOnClickListener {
            val acc = findViewById<AppCompatEditText>(R.id.editText).text.toString()
            // Only the trimmed input is checked and forwarded. Input of " 7 " trims to "7", which
            // has length 1, so a toast appears instead of navigation. "ab" passes.
            if (acc.trim().length > 1) {
                // Inside the listener, intent is this activity's incoming Intent. So "ServiceId"
                // and "Img" are passed on unchanged, together with the trimmed account.
                this.startActivity(
                    Intent(this, UpayPlans::class.java).putExtra(
                        "ServiceId",
                        intent.getStringExtra("ServiceId")
                    ).putExtra("account", acc.trim()).putExtra("Img", intent.getStringExtra("Img"))
                )
            } else Toast.makeText(this, "Enter details", Toast.LENGTH_SHORT).show()
        }
        findViewById<ImageView>(R.id.backButton).setOnClickListener {
            finish()
        }
    }
}
