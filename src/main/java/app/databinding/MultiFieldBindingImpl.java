package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.oblalia.fastpayaf.R;

import j.t.a0;
import n.h.a.r.wallet.WalletViewModel;

public class MultiFieldBindingImpl extends MultiFieldBindingBase  {

    public static final ViewDataBinding.g sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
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


    public MultiFieldBindingImpl(j.l.d bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.u(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public MultiFieldBindingImpl(j.l.d bindingComponent, View root, Object[] bindings) {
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


        B(root);
        // rebind dirty flags
        markDirty();
    }

    @Override
    public void setViewModel(WalletViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
                dirtyFlags |= 0x8L;
        }
        a(3);
        super.z();
    }

    public void markDirty() {
        synchronized(this) {
            dirtyFlags = 0x10L;
        }
        z();
    }

    @Override
    public boolean r() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean v(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInputText((a0<String>) object, fieldId);
            case 1 :
                return onChangeSecondInputText((a0<String>) object, fieldId);
            case 2 :
                return onChangeThirdInputText((a0<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeInputText(a0<String> InputText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSecondInputText(a0<String> SecondInputText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeThirdInputText(a0<String> ThirdInputText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void j() {
        long dirtyFlagsLocal = 0;
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        j.t.a0<java.lang.String> viewModelUserId = null;
        java.lang.String viewModelTextGet = null;
        j.t.a0<java.lang.String> viewModelVerifyResult = null;
        java.lang.String viewModelTextGet2 = null;
        java.lang.String viewModelTextGet1 = null;
        j.t.a0<java.lang.String> viewModelPassword = null;
        WalletViewModel viewModel = mViewModel;

        if ((dirtyFlagsLocal & 0x1fL) != 0) {



                if ((dirtyFlagsLocal & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.userId
                            viewModelUserId = viewModel.getUserId();
                        }
                        D(0, viewModelUserId);


                        if (viewModelUserId != null) {
                            // read viewModel.userId.getValue()
                            viewModelTextGet = viewModelUserId.d();
                        }
                }
                if ((dirtyFlagsLocal & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.verifyResult
                            viewModelVerifyResult = viewModel.getVerifyResult();
                        }
                        D(1, viewModelVerifyResult);


                        if (viewModelVerifyResult != null) {
                            // read viewModel.verifyResult.getValue()
                            viewModelTextGet1 = viewModelVerifyResult.d();
                        }
                }
                if ((dirtyFlagsLocal & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.password
                            viewModelPassword = viewModel.getPassword();
                        }
                        D(2, viewModelPassword);


                        if (viewModelPassword != null) {
                            // read viewModel.password.getValue()
                            viewModelTextGet2 = viewModelPassword.d();
                        }
                }
        }
        if ((dirtyFlagsLocal & 0x19L) != 0) {

            j.l.h.b.c(this.inputField, viewModelTextGet);
        }
        if ((dirtyFlagsLocal & 0x10L) != 0) {

            j.l.h.b.d(this.inputField, null, null, null, inputFieldandroidTextAttrChanged);
            j.l.h.b.d(this.secondInputField, null, null, null, secondInputFieldandroidTextAttrChanged);
            j.l.h.b.d(this.thirdInputField, null, null, null, thirdInputFieldandroidTextAttrChanged);
        }
        if ((dirtyFlagsLocal & 0x1aL) != 0) {

            j.l.h.b.c(this.secondInputField, viewModelTextGet1);
        }
        if ((dirtyFlagsLocal & 0x1cL) != 0) {

            j.l.h.b.c(this.thirdInputField, viewModelTextGet2);
        }
    }
    public j.l.f thirdInputFieldandroidTextAttrChanged = new j.l.f() {
        @Override
        public void a() {
            // Inverse of viewModel.password.getValue()
            //         is viewModel.password.setValue(callbackArg_0)
            java.lang.String callbackArg_0 = j.l.h.b.a(thirdInputField);
            // localize variables for thread safety
            // viewModel
            WalletViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            // viewModel.password
            j.t.a0<java.lang.String> viewModelPassword = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPassword = viewModel.getPassword();

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {




                    viewModelPassword.m(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    public j.l.f inputFieldandroidTextAttrChanged = new j.l.f() {
        @Override
        public void a() {
            // Inverse of viewModel.userId.getValue()
            //         is viewModel.userId.setValue(callbackArg_0)
            java.lang.String callbackArg_0 = j.l.h.b.a(inputField);
            // localize variables for thread safety
            // viewModel.userId != null
            boolean viewModelUserIdGetValueJavaLangObjectNull = false;
            // viewModel
            WalletViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userId
            j.t.a0<java.lang.String> viewModelUserId = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUserId = viewModel.getUserId();

                viewModelUserIdGetValueJavaLangObjectNull = (viewModelUserId) != (null);
                if (viewModelUserIdGetValueJavaLangObjectNull) {




                    viewModelUserId.m(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    public j.l.f secondInputFieldandroidTextAttrChanged = new j.l.f() {
        @Override
        public void a() {
            // Inverse of viewModel.verifyResult.getValue()
            //         is viewModel.verifyResult.setValue(callbackArg_0)
            java.lang.String callbackArg_0 = j.l.h.b.a(secondInputField);
            // localize variables for thread safety
            // viewModel
            WalletViewModel viewModel = mViewModel;
            // viewModel.verifyResult != null
            boolean viewModelVerifyResultJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.verifyResult
            j.t.a0<java.lang.String> viewModelVerifyResult = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelVerifyResult = viewModel.getVerifyResult();

                viewModelVerifyResultJavaLangObjectNull = (viewModelVerifyResult) != (null);
                if (viewModelVerifyResultJavaLangObjectNull) {




                    viewModelVerifyResult.m(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

}
