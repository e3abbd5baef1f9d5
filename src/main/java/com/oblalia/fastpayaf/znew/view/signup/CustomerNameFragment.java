/*
 * Signup step that collects the customer's name. onCreate takes the WalletViewModel scoped to the
 * host activity, so other fragments of that activity see the same userName. onCreateView inflates
 * the layout, binds it to that model and wires two clicks: the button advances to the details step
 * only when the name has at least two characters, and the image view acts as back. onDestroyView
 * empties the view cache map.
 */
package com.oblalia.fastpayaf.znew.view.signup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.databinding.SecondaryInputBindingBase;
import n.h.a.r.wallet.WalletViewModel;

import com.oblalia.fastpayaf.R;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import java.util.HashMap;
import java.util.Objects;

public final class CustomerNameFragment extends Fragment {

    /**
     * Static accessor the anonymous listeners call to reach viewModel; it returns the field as is,
     * null included.
     */
    public static final WalletViewModel getViewModel(CustomerNameFragment fragment) {
        WalletViewModel model = fragment.viewModel;

        return model;
    }

    public HashMap _$_findViewCache;
    public SecondaryInputBindingBase binding;
    public WalletViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WalletViewModel model;
        // When getActivity() is null, model stays null and requireNonNull throws, so the fragment never runs
        // with viewModel unset.
        if (this.getActivity() != null) {
            // Scoped to the activity, not this fragment, so the instance outlives this screen and
            // is shared with any fragment of the same activity that asks for WalletViewModel.
            WalletViewModel
                    provided = (new ViewModelProvider(this.requireActivity())).get(WalletViewModel.class);

            model = provided;
        } else {
            model = null;
        }

        Objects.requireNonNull(model);
        this.viewModel = model;
    }

    /**
     * Relies on onCreate having set viewModel; the binding gets that same model for its layout
     * expressions.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding
                binding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_customer_name, container, false);

        this.binding = (SecondaryInputBindingBase) binding;

        SecondaryInputBindingBase currentBinding = this.binding;

        // Without a lifecycle owner, LiveData used in layout expressions would not be observed and
        // the views would not update as the name changes.
        currentBinding.setLifecycleOwner(this);
        currentBinding = this.binding;

        WalletViewModel model = this.viewModel;

        currentBinding.setViewModel(model);
        SecondaryInputBindingBase listenerBinding = this.binding;

        listenerBinding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                if (it != null) {
                    // A null name skips straight to the toast. Example: "A" has length 1 and shows
                    // the toast; "Al" has length 2 and navigates. Length counts every character,
                    // so two spaces also pass.
                    if (CustomerNameFragment.getViewModel(CustomerNameFragment.this).getUserName().getValue() != null) {
                        String name = (String) CustomerNameFragment.getViewModel(CustomerNameFragment.this).getUserName().getValue();
                        Objects.requireNonNull(name);

                        if (name.length() >= 2) {
                            Navigation.findNavController(it).navigate(R.id.action_customerNameFragment_to_enterDetailsFragment);
                            // Returning here keeps the toast below from showing after a successful
                            // navigation.
                            return;
                        }
                    }

                    Toast toast = Toast.makeText(CustomerNameFragment.this.getContext(), "Enter full name", Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        });
        listenerBinding = this.binding;

        listenerBinding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ComponentActivity activity = CustomerNameFragment.this.getActivity();
                // getActivity is null once the fragment is detached, so a late click does nothing.
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
        SecondaryInputBindingBase
                rootBinding = this.binding;

        return rootBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    public void clearViewCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }
}
