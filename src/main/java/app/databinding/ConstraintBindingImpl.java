package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ConstraintBindingImpl extends ConstraintBindingBase  {

    public static final ViewDataBinding.g sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    // dirty flags: 0x1L = initial binding
    public long dirtyFlags = -1;


    public ConstraintBindingImpl(j.l.d bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.u(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public ConstraintBindingImpl(j.l.d bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );


        constraintLayout.setTag(null);



        B(root);
        // rebind dirty flags
        markDirty();
    }

    public void markDirty() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        z();
    }

    @Override
    public void j() {
        synchronized(this) {
                dirtyFlags = 0x0L;
        }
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
        return false;
    }

}
