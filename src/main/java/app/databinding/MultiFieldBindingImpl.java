/*
 * Two-way binding between three text fields and three LiveData strings on WalletViewModel: userId
 * feeds inputField, verifyResult feeds secondInputField and password feeds thirdInputField. Each
 * LiveData has its own observer slot, 0 to 2, and its own dirty bit, so a change to one re-reads
 * and rewrites only its own field, while a new view model or a full invalidation touches all
 * three. Text watchers installed on the first pass send edits back through one inverse listener
 * per field. The dirty bits are swapped out under the instance lock at the start of each pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.oblalia.fastpayaf.R;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;
import n.h.a.r.wallet.WalletViewModel;

public class MultiFieldBindingImpl extends MultiFieldBindingBase  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id maps to its slot in the bindings array; slots 0 to 3 are the root and the three
        // tagged input fields, so these start at 4.
        sViewsWithIds.put(R.id.backIv, 4);
        sViewsWithIds.put(R.id.mobileLayout, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
        sViewsWithIds.put(R.id.uniqIdTv, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
        sViewsWithIds.put(R.id.passLayout, 9);
        sViewsWithIds.put(R.id.confPassLayout, 10);
        sViewsWithIds.put(R.id.termsTv, 11);
        sViewsWithIds.put(R.id.button, 12);
    }

    // views

    public final ScrollView rootLayout;

    /* dirty flags:
        0x1L: viewModel.userId
        0x2L: viewModel.verifyResult
        0x4L: viewModel.password
        0x8L: viewModel
        0x10L: initial binding
    */
    public long dirtyFlags = -1;


    public MultiFieldBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots, indices 0 to 12, the highest being the button at 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public MultiFieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one per observed LiveData; their numbers must match those in
        // executeBindings and onFieldChange. Note that secondInputField comes from slot 3 and
        // thirdInputField from slot 2 of the mapped array.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (android.widget.TextView) bindings[7]
            );

        rootLayout = (ScrollView) bindings[0];
        rootLayout.setTag(null);
        inputField.setTag(null);
        secondInputField.setTag(null);
        thirdInputField.setTag(null);


        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void setViewModel(WalletViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
                // Bit 0x8 is in all three masks, 0x19, 0x1a and 0x1c, so the next pass re-reads
                // every LiveData from the new view model and moves all three registrations.
                dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with 0x10 alone; that bit is also in every mask, so
            // everything is rebound and the text watchers are installed again.
            dirtyFlags = 0x10L;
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
        // Slot numbers follow the updateLiveDataRegistration calls: 0 is userId, 1 is verifyResult
        // and 2 is password; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeInputText((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeSecondInputText((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeThirdInputText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeInputText(MutableLiveData<String> InputText, int fieldId) {
        // For field id 0 this sets this LiveData's own bit and returns true so the base class
        // schedules a rebind; other ids change nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSecondInputText(MutableLiveData<String> SecondInputText, int fieldId) {
        // Same rule for slot 1, with bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeThirdInputText(MutableLiveData<String> ThirdInputText, int fieldId) {
        // Same rule for slot 2, with bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlagsLocal = 0;
        synchronized(this) {
            // Take and clear the pending bits in one locked step; bits set after this wait for the
            // next pass.
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUserId = null;
        java.lang.String viewModelTextGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVerifyResult = null;
        java.lang.String viewModelTextGet2 = null;
        java.lang.String viewModelTextGet1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;
        // Read once into a local so the whole pass works from one view model, even if setViewModel
        // runs meanwhile.
        WalletViewModel viewModel = mViewModel;

        // 0x1f is the union of all bits, so this block runs whenever anything is dirty; the inner
        // masks pick which LiveData to read.
        if ((dirtyFlagsLocal & 0x1fL) != 0) {



                // 0x19 means userId, the view model or the initial binding. Example: if only
                // verifyResult changed, the bits are 0x2, and 0x2 & 0x19 is 0, so userId is
                // neither re-read nor re-registered and inputField keeps its text.
                if ((dirtyFlagsLocal & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.userId
                            viewModelUserId = viewModel.getUserId();
                        }
                        // When the view model is null this passes null, which drops the previous
                        // observer in slot 0.
                        updateLiveDataRegistration(0, viewModelUserId);


                        if (viewModelUserId != null) {
                            // read viewModel.userId.getValue()
                            viewModelTextGet = viewModelUserId.getValue();
                        }
                }
                // 0x1a means verifyResult, the view model or the initial binding.
                if ((dirtyFlagsLocal & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.verifyResult
                            viewModelVerifyResult = viewModel.getVerifyResult();
                        }
                        updateLiveDataRegistration(1, viewModelVerifyResult);


                        if (viewModelVerifyResult != null) {
                            // read viewModel.verifyResult.getValue()
                            viewModelTextGet1 = viewModelVerifyResult.getValue();
                        }
                }
                // 0x1c means password, the view model or the initial binding.
                if ((dirtyFlagsLocal & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.password
                            viewModelPassword = viewModel.getPassword();
                        }
                        updateLiveDataRegistration(2, viewModelPassword);


                        if (viewModelPassword != null) {
                            // read viewModel.password.getValue()
                            viewModelTextGet2 = viewModelPassword.getValue();
                        }
                }
        }
        // This uses the same mask as the read above, so the field is written only when
        // viewModelTextGet was computed; otherwise the null default would blank the field.
        if ((dirtyFlagsLocal & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputField, viewModelTextGet);
        }
        // Watchers go in only on the initial-binding bit, so each field gets one per invalidateAll
        // rather than one per value change.
        if ((dirtyFlagsLocal & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, inputFieldandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondInputField, null, null, null, secondInputFieldandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.thirdInputField, null, null, null, thirdInputFieldandroidTextAttrChanged);
        }
        // secondInputField shows verifyResult.
        if ((dirtyFlagsLocal & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondInputField, viewModelTextGet1);
        }
        // thirdInputField shows password; setText skips a field whose text already matches, which
        // stops the round trip through the inverse listeners from looping.
        if ((dirtyFlagsLocal & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdInputField, viewModelTextGet2);
        }
    }
    /**
     * Runs after each edit of thirdInputField and writes its text into password; a null view model
     * or a null password LiveData means the edit is not stored. setValue notifies the slot 2
     * observer, which sets bit 0x4 and brings the same text back through setText.
     */
    public androidx.databinding.InverseBindingListener thirdInputFieldandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password.getValue()
            //         is viewModel.password.setValue(callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(thirdInputField);
            // localize variables for thread safety
            // viewModel
            WalletViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            // viewModel.password
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPassword = viewModel.getPassword();

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {




                    // LiveData.setValue must run on the main thread, which is where the text
                    // watcher calls this listener.
                    viewModelPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Writes inputField's text into userId after each edit, under the same null checks.
     */
    public androidx.databinding.InverseBindingListener inputFieldandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userId.getValue()
            //         is viewModel.userId.setValue(callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputField);
            // localize variables for thread safety
            // viewModel.userId != null
            boolean viewModelUserIdGetValueJavaLangObjectNull = false;
            // viewModel
            WalletViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userId
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUserId = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUserId = viewModel.getUserId();

                viewModelUserIdGetValueJavaLangObjectNull = (viewModelUserId) != (null);
                if (viewModelUserIdGetValueJavaLangObjectNull) {




                    viewModelUserId.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Writes secondInputField's text into verifyResult after each edit, so edits reach that
     * LiveData the same way.
     */
    public androidx.databinding.InverseBindingListener secondInputFieldandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.verifyResult.getValue()
            //         is viewModel.verifyResult.setValue(callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(secondInputField);
            // localize variables for thread safety
            // viewModel
            WalletViewModel viewModel = mViewModel;
            // viewModel.verifyResult != null
            boolean viewModelVerifyResultJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.verifyResult
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVerifyResult = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelVerifyResult = viewModel.getVerifyResult();

                viewModelVerifyResultJavaLangObjectNull = (viewModelVerifyResult) != (null);
                if (viewModelVerifyResultJavaLangObjectNull) {




                    viewModelVerifyResult.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

}
