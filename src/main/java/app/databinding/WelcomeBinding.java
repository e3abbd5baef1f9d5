/*
 * Binds a welcome layout with an image and two buttons, and no data variables. The constructor
 * maps four slots, passes the image and buttons to BaseButtonsBinding, clears the root's tag,
 * attaches itself to the root and invalidates. executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.oblalia.fastpayaf.R;
import androidx.databinding.DataBindingComponent;

public class WelcomeBinding extends BaseButtonsBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 1-3 are the named views and slot 0 the ConstraintLayout root, giving the count 4
     * passed to mapBindings.
     */
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.signUpBtn, 1);
        viewsWithIds.put(R.id.imageView2, 2);
        viewsWithIds.put(R.id.loginBtn, 3);
    }

    public long dirtyFlags = -1L;

    public WelcomeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    public WelcomeBinding(DataBindingComponent bindingComponent, View root,
                           Object[] bindings) {
        // The argument order differs from slot order: the superclass receives slot 2 first, then
        // loginBtn from slot 3, then signUpBtn from slot 1. A mismatched view type at any slot
        // fails the cast.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[2]
                , (Button) bindings[3]
                , (Button) bindings[1]
        );

        rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Attaches this binding to the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Resets the flags to 0x1, discarding any other bit, then calls requestRebind.
     */
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // With no variables there is nothing to apply, so a pass only clears the flag that
        // hasPendingBindings reads.
        synchronized(this) {
            dirtyFlags = 0x0L;
        }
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

    /**
     * Returns false because a local field count of 0 means no observable is ever registered.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public final ConstraintLayout rootLayout;

}
