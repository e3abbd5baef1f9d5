package com.oblalia.fastpayaf.znew.view.signup;

import android.view.View;

import com.oblalia.fastpayaf.R;

import j.y.v_2;

/**
 * Holds no state, so one shared instance serves every button.
 */
public final class CheckMobileClickListener implements View.OnClickListener {
    public static final CheckMobileClickListener INSTANCE = new CheckMobileClickListener();

    CheckMobileClickListener() {
    }

    @Override
    public final void onClick(View view) {
        // Runs the navigation action from the clicked view.
        v_2.a(view).k(R.id.action_landingFragment_to_checkMobileFragment);
    }
}
