/*
 * Abstract view binding for a sign-in form. It exposes the mobile and password inputs, a mode
 * picker, a forgot-password text and the sign-in button. It also holds the LoginViewModel field
 * that a subclass fills through setViewModel. Subclasses read that field both when binding model
 * data into the inputs and when pushing typed text back into the model.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.login.LoginViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class BaseLoginFormBinding extends ViewDataBinding {
    /**
     * SignInBinding's version stores the model in viewModel, marks its own dirty bit and schedules
     * a rebind so the inputs show the model's values.
     */
    public abstract void setViewModel(LoginViewModel viewModel);

    public BaseLoginFormBinding(Object _bindingComponent, View _root,
                int _localFieldCount
                , TextInputEditText mobileInput,
                TextInputEditText passwordInput, TextView forgotText,
                TextInputLayout mobileLayout,
                AutoCompleteTextView modeInput,
                TextInputLayout modeTypeLayout,
                TextInputLayout passLayout,
                MaterialButton signInBtn,
                TextView termsTv) {
        // _localFieldCount tells ViewDataBinding how many observable fields this binding may
        // register; SignInBinding passes 2, one for each LiveData it tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.mobileInput = mobileInput;
        this.passwordInput = passwordInput;
        this.forgotText = forgotText;
        this.modeInput = modeInput;
        this.signInBtn = signInBtn;
    }

    /**
     * Not final. The subclass setter replaces it, and it may be null, which executeBindings and the input
     * listeners check for.
     */
    public LoginViewModel viewModel;

    public final TextInputEditText mobileInput;

    public final TextInputEditText passwordInput;

    public final TextView forgotText;

    public final AutoCompleteTextView modeInput;

    public final MaterialButton signInBtn;

    /** The layout variables are set through their own setters; none is set by id. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
