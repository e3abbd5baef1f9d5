/*
 * Stateless shared click listener that navigates from the landing screen to the login destination,
 * using the navigation controller found from the clicked view.
 */
package com.oblalia.fastpayaf.znew.view.signup;

import android.view.View;

import com.oblalia.fastpayaf.R;

import androidx.navigation.Navigation;

public final class LoginClickListener implements View.OnClickListener {
    public static final LoginClickListener INSTANCE = new LoginClickListener();

    LoginClickListener() {
    }

    @Override
    public final void onClick(View view) {
        Navigation.findNavController(view).navigate(R.id.action_landingFragment_to_loginFragment);
    }
}
