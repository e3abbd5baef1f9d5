package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.oblalia.fastpayaf.R;

import j.t.a0;
import n.h.a.r.wallet.WalletViewModel;

public class InputBindingImpl extends InputBindingBase  {

    public static final ViewDataBinding.g sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.backIv, 2);
        sViewsWithIds.put(R.id.mobileLayout, 3);
        sViewsWithIds.put(R.id.button, 4);
    }

    // views

    public final LinearLayout rootLayout;

    /* dirty flags:
        0x1L: viewModel.mobile
        0x2L: viewModel
        0x4L: initial binding
    */
    public long dirtyFlags = -1;


    public InputBindingImpl(j.l.d bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.u(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public InputBindingImpl(j.l.d bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            );

        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        inputField.setTag(null);


        B(root);
        // rebind dirty flags
        markDirty();
    }

    @Override
    public void setViewModel(WalletViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
                dirtyFlags |= 0x2L;
        }
        a(3);
        super.z();
    }

    public void markDirty() {
        synchronized(this) {
            dirtyFlags = 0x4L;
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
                return onChangeText((a0<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeText(a0<String> Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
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
        java.lang.String viewModelTextGet = null;
        j.t.a0<java.lang.String> viewModelMobile = null;
        WalletViewModel viewModel = mViewModel;

        if ((dirtyFlagsLocal & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.mobile
                    viewModelMobile = viewModel.getMobile();
                }
                D(0, viewModelMobile);


                if (viewModelMobile != null) {
                    // read viewModel.mobile.getValue()
                    viewModelTextGet = viewModelMobile.d();
                }
        }
        if ((dirtyFlagsLocal & 0x7L) != 0) {

            j.l.h.b.c(this.inputField, viewModelTextGet);
        }
        if ((dirtyFlagsLocal & 0x4L) != 0) {

            j.l.h.b.d(this.inputField, null, null, null, inputFieldandroidTextAttrChanged);
        }
    }
    public j.l.f inputFieldandroidTextAttrChanged = new j.l.f() {
        @Override
        public void a() {
            // Inverse of viewModel.mobile.getValue()
            //         is viewModel.mobile.setValue(callbackArg_0)
            java.lang.String callbackArg_0 = j.l.h.b.a(inputField);
            // localize variables for thread safety
            // viewModel
            WalletViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mobile
            a0<java.lang.String> viewModelMobile = null;
            // viewModel.mobile != null
            boolean viewModelMobileJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMobile = viewModel.getMobile();

                viewModelMobileJavaLangObjectNull = (viewModelMobile) != (null);
                if (viewModelMobileJavaLangObjectNull) {




                    viewModelMobile.m(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

}
