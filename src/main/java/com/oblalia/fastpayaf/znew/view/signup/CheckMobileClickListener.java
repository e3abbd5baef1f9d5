/*
 * Stateless shared click listener that navigates from the landing screen to the mobile-check
 * destination, using the navigation controller found from the clicked view.
 */
package com.oblalia.fastpayaf.znew.view.signup;

import android.view.View;

import com.oblalia.fastpayaf.R;

import androidx.navigation.Navigation;

public final class CheckMobileClickListener implements View.OnClickListener {
    public static final CheckMobileClickListener INSTANCE = new CheckMobileClickListener();

    CheckMobileClickListener() {
    }

    @Override
    public final void onClick(View view) {
        Navigation.findNavController(view).navigate(R.id.action_landingFragment_to_checkMobileFragment);
    }
}
