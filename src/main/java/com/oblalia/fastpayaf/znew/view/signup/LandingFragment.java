/*
 * Inflates the landing layout through data binding and wires its sign-up and login buttons to the
 * shared navigation listeners, which move to the mobile-check and login destinations. The view
 * cache is emptied in onDestroyView.
 */
package com.oblalia.fastpayaf.znew.view.signup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import java.util.HashMap;

import app.databinding.BaseButtonsBinding;

public final class LandingFragment extends Fragment {
    public BaseButtonsBinding binding;
    public HashMap viewCache;

    public void clearFindViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewCache();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        BaseButtonsBinding baseButtonsBinding = (BaseButtonsBinding) DataBindingUtil.inflate(layoutInflater, com.oblalia.fastpayaf.R.layout.fragment_landing, viewGroup, false);
        this.binding = baseButtonsBinding;
        // Both listeners are shared singletons that find the nav controller from the clicked
        // button, so each button must sit inside a navigation host.
        baseButtonsBinding.signUpBtn.setOnClickListener(CheckMobileClickListener.INSTANCE);
        this.binding.loginBtn.setOnClickListener(LoginClickListener.INSTANCE);
        View view = this.binding.getRoot();
        return view;
    }
}
