/*
 * Binds the sign-in form to a LoginViewModel in both directions. executeBindings copies the
 * model's password and mobile-number LiveData into the two inputs and registers them as local
 * fields 0 and 1. The two InverseBindingListeners write typed text back into the same LiveData.
 * setViewModel, invalidateAll and onFieldChange set the dirty bits, and each executeBindings pass
 * consumes them once under a lock. The text watchers are attached only on a pass that sees the
 * invalidateAll bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.login.LoginViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.oblalia.fastpayaf.R;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

public class SignInBinding extends BaseLoginFormBinding   {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Slots 1 and 2, the two inputs, and slot 0, the root, come from binding tags rather than
        // ids, so only seven ids are listed, for ten slots in all.
        viewsWithIds.put(R.id.modeType, 3);
        viewsWithIds.put(R.id.modeEt, 4);
        viewsWithIds.put(R.id.mobileLayout, 5);
        viewsWithIds.put(R.id.passLayout, 6);
        viewsWithIds.put(R.id.forgotTv, 7);
        viewsWithIds.put(R.id.termsTv, 8);
        viewsWithIds.put(R.id.signInBtn, 9);
    }

    /**
     * Bits: 0x1 password data changed, 0x2 mobile data changed, 0x4 view model replaced, 0x8 full
     * rebind from invalidateAll.
     */
    public long dirtyFlags = -1L;

    public SignInBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    public SignInBinding(DataBindingComponent bindingComponent, View root,
                          Object[] bindings) {
        // Two local fields: id 0 for password data and id 1 for mobile data. These match the cases
        // in onFieldChange and the ids passed to updateLiveDataRegistration in executeBindings.
        super(bindingComponent, root, 2,
                (TextInputEditText) bindings[1],
                (TextInputEditText) bindings[2],
                (TextView) bindings[7],
                (TextInputLayout) bindings[5],
                (AutoCompleteTextView) bindings[4],
                (TextInputLayout) bindings[3],
                (TextInputLayout) bindings[6],
                (MaterialButton) bindings[9],
                (TextView) bindings[8]
        );

        mobileInput.setTag(null);
        passwordInput.setTag(null);

        rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(LoginViewModel Model) {
        this.viewModel = Model;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, leaving 0x8 alone. That bit falls inside every mask in
            // executeBindings (0xf, 0xd, 0xe and 0x8), so the next pass reloads both fields and
            // attaches the watchers.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Reached through onFieldChange for local field 1. Only fieldId 0 sets the mobile bit 0x2 and
     * returns true; any other id returns false and leaves the flags alone.
     */
    public final boolean onChangeMobileData(MutableLiveData<String> mobileData, int fieldId) {
        if (fieldId == 0) { synchronized (this) { dirtyFlags |= 0x2L; }
            return true; }
        return false;
    }

    /**
     * Same rule for local field 0, setting the password bit 0x1.
     */
    public final boolean onChangePasswordData(MutableLiveData<String> passwordData, int fieldId) {
        if (fieldId == 0) { synchronized (this) { dirtyFlags |= 0x1L; }
            return true; }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a LiveData change that lands during this pass sets
        // a bit for the next pass instead of being lost.
        synchronized(this) { dirtyFlags = this.dirtyFlags; this.dirtyFlags = 0L; }
        String androidDataBindingLibraryBindingsBaseMobF = null;
        LoginViewModel mobileModel = viewModel;
        MutableLiveData<String> passwordData = null;
        String androidDataBindingLibraryBindingsBasePL = null;
        MutableLiveData<String> mobileData = null;
        String mobileModelMobileNumberGet = null;
        String mobileModelPasswordGet = null;
        if ((0xfL & dirtyFlags) != 0) {
            // Mask 0xd covers a password change, a model swap or a full rebind. For example, a
            // mobile-only change gives 0x2 & 0xd = 0, so the password is not reloaded.
            if ((dirtyFlags & 0xdL) != 0) {
                if (mobileModel != null) {
                    passwordData = mobileModel.getPassword();
                }
                // Called even when passwordData is null, so local field 0 follows the current
                // model's LiveData, or no LiveData when there is no model, rather than staying on
                // an older one.
                updateLiveDataRegistration(0, passwordData);
                if (passwordData != null) {
                    androidDataBindingLibraryBindingsBasePL = (String) passwordData.getValue();
                }
                mobileModelPasswordGet = androidDataBindingLibraryBindingsBasePL;
            }
            // Mask 0xe covers a mobile change, a model swap or a full rebind. For example, a
            // password-only change gives 0x1 & 0xe = 0, leaving the mobile text alone.
            if ((dirtyFlags & 0xeL) != 0) {
                if (mobileModel != null) {
                    mobileData = mobileModel.getMobileNumber();
                }
                updateLiveDataRegistration(1, mobileData);
                if(mobileData != null) {
                    androidDataBindingLibraryBindingsBaseMobF = (String) mobileData.getValue();
                }
                mobileModelMobileNumberGet =  androidDataBindingLibraryBindingsBaseMobF;
            }
        }
        if ((0xeL & dirtyFlags) != 0) {
            // With no model, mobileModelMobileNumberGet stays null and the input is cleared.
            // setText skips text equal to what is already shown, so a value echoed back by the
            // watcher does not start a loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mobileInput, mobileModelMobileNumberGet);
        }
        if ((0x8L & dirtyFlags) != 0) {
            // first binding pass: attach the two-way listeners
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mobileInput, null, null, null, mobileInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordInputListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Same 0xd mask as the load above, so the password input is written only when its
            // value was reloaded on this pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, mobileModelPasswordGet);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { if (dirtyFlags != 0) { return true; } }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // These cases must match the ids passed to updateLiveDataRegistration in executeBindings. Swapping them would set the other
            // field's dirty bit.
            case 0 : return onChangePasswordData((MutableLiveData<String>) object, fieldId);
            case 1 : return onChangeMobileData((MutableLiveData<String>) object, fieldId);
        } return false;
    }
    /**
     * Reads the mobile input's current text and stores it in the model's mobile-number LiveData;
     * nothing happens when there is no model or the LiveData is null. That store notifies local
     * field 1, which sets bit 0x2. The next pass then calls setText with text equal to what is
     * shown.
     */
    public androidx.databinding.InverseBindingListener mobileInputListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String androidDataBindingLibraryBindingsBaseMobF = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(SignInBinding.this.mobileInput);
            LoginViewModel androidDataBindingLibraryBindingsBaseMobileModel = SignInBinding.this.viewModel;
            if (androidDataBindingLibraryBindingsBaseMobileModel != null) {
                MutableLiveData<String> androidDataBindingLibraryBindingsBaseMobileModelMobileNumber = androidDataBindingLibraryBindingsBaseMobileModel.getMobileNumber();
                if (androidDataBindingLibraryBindingsBaseMobileModelMobileNumber != null) { androidDataBindingLibraryBindingsBaseMobileModelMobileNumber.setValue(androidDataBindingLibraryBindingsBaseMobF); }
            }
        }
    };
    /**
     * Same path for the password input, ending at local field 0 and bit 0x1.
     */
    public androidx.databinding.InverseBindingListener passwordInputListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String androidDataBindingLibraryBindingsBasePL = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(SignInBinding.this.passwordInput);
            LoginViewModel androidDataBindingLibraryBindingsBaseMobileModel = SignInBinding.this.viewModel;
            if (androidDataBindingLibraryBindingsBaseMobileModel != null) {
                MutableLiveData<String> androidDataBindingLibraryBindingsBaseMobileModelPassword = androidDataBindingLibraryBindingsBaseMobileModel.getPassword();
                if (androidDataBindingLibraryBindingsBaseMobileModelPassword != null) { androidDataBindingLibraryBindingsBaseMobileModelPassword.setValue(androidDataBindingLibraryBindingsBasePL); }
            }
        }
    };

    public final RelativeLayout rootLayout;

}
