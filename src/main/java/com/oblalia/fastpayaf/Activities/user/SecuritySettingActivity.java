/*
 * Lets the user turn fingerprint use on or off, stored under the "FINGERSETTING" key in
 * SecurePrefs, and links to the password and mobile-number screens and to a bottom sheet for a
 * forgotten appcode. onCreate sets the layout, restores the switch from the stored value and only
 * then attaches the listeners. Each toggle writes the new value at once. The base context is
 * wrapped through ViewPump, and views are found through a lazily built id-to-view cache.
 */
package com.oblalia.fastpayaf.Activities.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.resources.ResourceIds;
import app.security.SecurePrefs;
import app.logout.LogoutSheet;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.oblalia.fastpayaf.Activities.ChangeMobileNumActivity;
import com.oblalia.fastpayaf.Activities.PasswordActivity;
import com.oblalia.fastpayaf.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public final class SecuritySettingActivity extends AppCompatActivity {
    public HashMap _$_findViewCache;

    @Override
    public void attachBaseContext(@Nullable Context newBase) {
        // A null base context fails here with NullPointerException before being wrapped for
        // ViewPump's inflation handling.
        Objects.requireNonNull(newBase);
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
    }

    public final void disableFingerprint() {
        (new SecurePrefs(this)).putBoolean("FINGERSETTING", false);
    }

    public final void enableFingerprint() {
        (new SecurePrefs(this)).putBoolean("FINGERSETTING", true);
    }

    /**
     * Reads false when the key has never been written, so the switch starts off for a new user.
     */
    public final boolean isFingerprintEnabled() {
        return (new SecurePrefs(this)).getBoolean("FINGERSETTING", false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_security_setting);
        ((AppCompatImageView) this._$_findCachedViewById(ResourceIds.backButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                SecuritySettingActivity.this.finish();
            }
        });
        // The stored state is applied before the listener is attached, so restoring it does not
        // trigger a write back.
        if (isFingerprintEnabled()) {
            SwitchMaterial checkedSwitch = (SwitchMaterial) this._$_findCachedViewById(ResourceIds.fingerSwitch);
            checkedSwitch.setChecked(true);
        }

        SwitchMaterial fingerSwitch = (SwitchMaterial) this._$_findCachedViewById(ResourceIds.fingerSwitch);
        fingerSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean b) {
                // b is the new checked state; each toggle persists it immediately, with no
                // confirmation.
                if (b)
                    enableFingerprint();
                else
                    disableFingerprint();
            }
        });

        ((TextView) this._$_findCachedViewById(ResourceIds.changePassword)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Both links start a new screen on top, leaving this one on the back stack.
                SecuritySettingActivity.this.startActivity(new Intent(SecuritySettingActivity.this, PasswordActivity.class));
            }
        });

        ((AppCompatTextView) this._$_findCachedViewById(ResourceIds.changeMobileNumber)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                SecuritySettingActivity.this.startActivity(new Intent(SecuritySettingActivity.this, ChangeMobileNumActivity.class));
            }
        });


        ((TextView) this._$_findCachedViewById(ResourceIds.forgotAppcode)).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View it) {
                // The sheet gets its title, body and image through arguments; the string passed to
                // show is the fragment tag.
                LogoutSheet logoutSheet = LogoutSheet.Companion.newInstance();
                Objects.requireNonNull(logoutSheet);
                Bundle bundle = new Bundle();
                bundle.putString("title", "Forgot Appcode");
                bundle.putString("body", "You will need to login again and make new Appcode.");
                bundle.putInt("img", R.drawable.ic_change_password);
                logoutSheet.setArguments(bundle);
                logoutSheet.show(SecuritySettingActivity.this.getSupportFragmentManager(), "Bottom Sheet Dialog Fragment");
            }
        });

    }

    /**
     * findViewById runs only on a cache miss; a null result is stored yet still counts as a miss.
     */
    public View _$_findCachedViewById(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            _$_findViewCache.put(i, view);
        }
        return view;
    }

}
