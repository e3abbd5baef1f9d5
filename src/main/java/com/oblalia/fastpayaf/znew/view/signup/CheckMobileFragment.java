/*
 * Binds the signup layout to the WalletViewModel scoped to the host activity, so the model
 * outlives this fragment. The button asks the model for an OTP. Two observers, tied to the view's
 * lifecycle, react to the OTP result and to error messages: only a "success" status moves on, and
 * anything else is shown as a toast.
 */
package com.oblalia.fastpayaf.znew.view.signup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.oblalia.fastpayaf.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.databinding.InputBindingBase;
import n.h.a.r.wallet.WalletViewModel;

/**
 * First signup step: the mobile number goes into the activity's WalletViewModel and checkMobileNo
 * must accept it before the name step opens.
 */
public final class CheckMobileFragment extends Fragment {
    public InputBindingBase binding;
    public WalletViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Taking the model from requireActivity() rather than this fragment gives every fragment
        // of the same activity one shared instance.
        viewModel = new ViewModelProvider(requireActivity()).get(WalletViewModel.class);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_check_mobile, container, false);
        // Without a lifecycle owner, LiveData bound in the layout expressions would not update the
        // views.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(viewModel);
        binding.button.setOnClickListener(v -> viewModel.requestOtp());
        binding.imageView.setOnClickListener(v -> requireActivity().onBackPressed());
        // The result may be JSON whose "response" field holds the status, or plain text. A
        // JSONException falls back to the raw text, so both {"response":"success"} and "success"
        // navigate, while {"response":"Number exists"} toasts "Number exists".
        viewModel.getOtpResult().observe(getViewLifecycleOwner(), result -> {
            String response;
            try {
                response = new JSONObject(result).getString("response");
            } catch (JSONException e) {
                response = result;
            }
            if ("success".equals(response)) {
                Navigation.findNavController(binding.getRoot()).navigate(R.id.action_checkMobileFragment_to_customerNameFragment);
            } else {
                Toast.makeText(getContext(), response, Toast.LENGTH_SHORT).show();
            }
        });
        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), message -> {
            // A null message is skipped, so clearing the error in the model shows no empty toast.
            if (message != null) Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        });
        return binding.getRoot();
    }
}
