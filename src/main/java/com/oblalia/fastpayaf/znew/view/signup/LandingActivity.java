/*
 * Sets the activity_landing layout as content through data binding and gets a LoginViewModel
 * scoped to this activity from ViewModelProvider. Because the provider keeps one instance per
 * owner, any request that uses this activity as owner receives that same LoginViewModel.
 */
package com.oblalia.fastpayaf.znew.view.signup;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.oblalia.fastpayaf.R;

import app.databinding.ConstraintBindingBase;
import app.login.LoginViewModel;

import androidx.appcompat.app.AppCompatActivity;

public final class LandingActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_landing);
        ConstraintBindingBase constraintBindingBase = (ConstraintBindingBase) contentBinding;
        ViewModel model = new ViewModelProvider(this).get(LoginViewModel.class);
        LoginViewModel viewModel = (LoginViewModel) model;
    }
}
