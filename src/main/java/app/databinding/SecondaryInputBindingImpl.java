/*
 * Keeps one text field and the view model's userName LiveData in sync both ways. setViewModel,
 * invalidateAll and LiveData changes set dirty bits and request a rebind. executeBindings clears
 * the bits under the lock, re-reads userName, re-registers its observer in slot 0 and writes the
 * field. On the first pass it also adds a text watcher whose inverse listener copies edits back
 * into userName.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.oblalia.fastpayaf.R;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;
import n.h.a.r.wallet.WalletViewModel;

public class SecondaryInputBindingImpl extends SecondaryInputBindingBase  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 0 and 1 are taken by the root and the tagged input field, so the id-mapped views
        // start at 2.
        sViewsWithIds.put(R.id.backIv, 2);
        sViewsWithIds.put(R.id.mobileLayout, 3);
        sViewsWithIds.put(R.id.button, 4);
    }

    // views

    public final LinearLayout rootLayout;

    /* dirty flags:
        0x1L: viewModel.userName
        0x2L: viewModel
        0x4L: initial binding
    */
    public long dirtyFlags = -1;


    public SecondaryInputBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Array length 5 covers slots 0 through 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public SecondaryInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, for the userName LiveData.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            );

        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        inputField.setTag(null);


        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void setViewModel(WalletViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
                // Bit 0x2 alone is enough: both masks below are 0x7, so any bit makes the next
                // pass re-read userName from the new view model.
                dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Overwrites pending bits with 0x4, which also makes the next pass install the text
            // watcher again.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeText(MutableLiveData<String> Text, int fieldId) {
        // Only field id 0 counts; returning true tells the base class to schedule a rebind with
        // bit 0x1 set.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlagsLocal = 0;
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags;
            // Bits set by another thread after this swap are kept for the following pass.
            dirtyFlags = 0;
        }
        java.lang.String viewModelTextGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUserName = null;
        WalletViewModel viewModel = mViewModel;

        // Example: the view model is replaced, so 0x2 & 0x7 is nonzero; userName is read from the
        // new model, and slot 0 now observes that LiveData instead of the old one.
        if ((dirtyFlagsLocal & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.userName
                    viewModelUserName = viewModel.getUserName();
                }
                // A null LiveData here clears slot 0, so a null view model stops all observing and
                // leaves the field text null.
                updateLiveDataRegistration(0, viewModelUserName);


                if (viewModelUserName != null) {
                    // read viewModel.userName.getValue()
                    viewModelTextGet = viewModelUserName.getValue();
                }
        }
        if ((dirtyFlagsLocal & 0x7L) != 0) {

            // setText returns early when the text is already the same, which ends the echo from
            // the inverse listener's setValue.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputField, viewModelTextGet);
        }
        // Gated on 0x4 so the watcher is added once per full invalidation.
        if ((dirtyFlagsLocal & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, inputFieldandroidTextAttrChanged);
        }
    }
    /**
     * Fires after each edit of inputField; the text goes into userName only when both the view
     * model and userName are non-null, otherwise it stays in the field alone.
     */
    public androidx.databinding.InverseBindingListener inputFieldandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userName.getValue()
            //         is viewModel.userName.setValue(callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputField);
            // localize variables for thread safety
            // viewModel
            WalletViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userName
            MutableLiveData<java.lang.String> viewModelUserName = null;
            // viewModel.userName != null
            boolean viewModelUserNameJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUserName = viewModel.getUserName();

                viewModelUserNameJavaLangObjectNull = (viewModelUserName) != (null);
                if (viewModelUserNameJavaLangObjectNull) {




                    viewModelUserName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

}
