/*
 * Collects card number, expiry, CVV, service type and bill number for a government-service
 * payment, but submitting only validates the fields and shows a toast. Expiry is chosen in a
 * month-year picker dialog, which writes a readable text into the date field and keeps a compact
 * form in selectedDate. The service type is picked from a popup menu whose item text fills its
 * field. The disposables are disposed in onDestroy.
 */
package com.oblalia.fastpayaf.Activities.aps

import android.app.DatePickerDialog
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import app.dialogs.MonthYearPickerDialog
import app.network.api.ApiClient
import app.network.api.ApiService
import com.oblalia.fastpayaf.R
import io.reactivex.disposables.CompositeDisposable

class GovtServicesActivity : AppCompatActivity() {

    private val disposables = CompositeDisposable()
        private lateinit var apiService:ApiService
    private var selectedDate: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_govt_services)
        apiService= ApiClient().getClient().create(ApiService::class.java)
        findViewById<TextView>(R.id.date).setOnClickListener {

            val picker = MonthYearPickerDialog()
            picker.setOnDateSetListener(DatePickerDialog.OnDateSetListener{ _,year, month, day ->
                findViewById<TextView>(R.id.date).apply {
                    // The month is zero-padded for display: month 7 of 2026 shows "07/2026", month
                    // 12 shows "12/2026".
                    setText(if (month < 10) "0$month/$year" else "$month/$year")
                    // Expiry kept as two-digit year followed by two-digit month
                    selectedDate = StringBuilder().apply {
                        // For year 2026 and month 7 this builds "2607". substring(2) throws if the
                        // year has fewer than three digits.
                        append(year.toString().substring(2))
                        append(if (month < 10) "0$month" else month)
                    }.toString()
                }
            })
            picker.show(supportFragmentManager, "MonthYearPickerDialog")
        }

        findViewById<TextView>(R.id.serviceType).setOnClickListener {
            // The popup is anchored to the service-type field, and returning true from the item
            // listener marks the click as handled.
            PopupMenu(this, findViewById(R.id.serviceType)).apply {
                menuInflater.inflate(R.menu.govt_services, menu)
                setOnMenuItemClickListener {
                    findViewById<TextView>(R.id.serviceType).text = it.toString()
                    true
                }
                show()
            }
        }

        findViewById<Button>(R.id.aps_did_next).setOnClickListener {
            val num = findViewById<EditText>(R.id.cardOne).text.toString().trim()
            // Validation reads the visible date text, not selectedDate.
            val exp = findViewById<TextView>(R.id.date).text.toString().trim()
            val cvv = findViewById<EditText>(R.id.cvv).text.toString().trim()
            val type = findViewById<TextView>(R.id.serviceType).text.toString().trim()
            val bill = findViewById<EditText>(R.id.billNum).text.toString().trim()

            // Fields are checked in screen order and the first empty one decides the message; with
            // card filled but expiry and CVV empty the toast says "Select expiry date". Only when
            // all are filled is "Coming soon!!" shown.
            var msg = ""
            if (num.isEmpty())
                msg = "Enter your card number"
            else if (exp.isEmpty())
                msg = "Select expiry date"
            else if (cvv.isEmpty())
                msg = "Enter CVV"
            else if (type.isEmpty())
                msg = "Select service type"
            else if (bill.isEmpty())
                msg = "Enter Bill Number"
            else
                msg="Coming soon!!"

            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing releases any subscriptions added to the container once the screen is gone.
        disposables.dispose()
    }
}
