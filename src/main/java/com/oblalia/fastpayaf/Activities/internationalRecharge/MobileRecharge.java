/*
 * Collects a country code and a phone number, then hands them on to the PrepaidPlans screen.
 * onCreate inflates the layout, makes the back button close the screen, and registers the activity
 * itself as the proceed button's listener. onClick starts PrepaidPlans only when the number field
 * is not empty, passing the extras "code" and "number". Views are found through the same lazy
 * id-to-view cache used by the other screens.
 */
package com.oblalia.fastpayaf.Activities.internationalRecharge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;
import com.oblalia.fastpayaf.R;
import com.hbb20.CountryCodePicker;

import java.util.HashMap;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public final class MobileRecharge extends AppCompatActivity implements View.OnClickListener {
    public HashMap viewCache;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
    }

    // Looks up a view by id once and caches it for later calls
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        // The null check and the id test mean that only the proceed button triggers anything here.
        if (v != null && v.getId() == R.id.proceedBtn) {
            EditText mobNumEt = (EditText) this.getCachedView(R.id.mobNumEt);
            // Any non-empty text passes; for example, "12" moves on, while an empty field does
            // nothing and gives no message.
            if ((mobNumEt.getText().length() > 0)) {

                Intent inteent = new Intent(this, PrepaidPlans.class);
                CountryCodePicker ccp = (CountryCodePicker) this.getCachedView(R.id.ccp);
                // putExtra returns the intent it was called on, so inteent, countryCode and intent
                // all refer to one object that carries both extras.
                Intent countryCode = inteent.putExtra("code", ccp.getSelectedCountryCode().toString());
                // The cache returns the same EditText that was fetched above.
                EditText mobNumEt1 = (EditText) this.getCachedView(R.id.mobNumEt);
                Intent intent = countryCode.putExtra("number", mobNumEt1.getText().toString());
                this.startActivity(intent);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_mobile_recharge);
        ((AppCompatImageView) this.getCachedView(R.id.backbt))
                .setOnClickListener((new View.OnClickListener() {
                    public final void onClick(View it) {
                        finish();
                    }
                }));
        ((MaterialButton) this.getCachedView(R.id.proceedBtn)).setOnClickListener(this);
    }
}
