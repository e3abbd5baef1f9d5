/*
 * Abstract view binding for a layout with two text views and an ImageLoader presenter field. The
 * subclass reads that field in executeBindings, and no variable can be set by id.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.image.loader.ImageLoader;

public abstract class BaseTextPairBinding extends ViewDataBinding {

    public final TextView primaryTv;

    public final TextView secondaryTv;

    public BaseTextPairBinding(Object _bindingComponent, View _root,
                              int _localFieldCount, TextView emailTv, TextView primaryTv, TextView secondaryTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryTv = primaryTv;
        this.secondaryTv = secondaryTv;
    }

    /**
     * Set directly rather than through a setter. EmailInfoBinding reads it once per
     * executeBindings pass, and a null value leads to the branch that clears the avatar and both
     * texts.
     */
    public ImageLoader presenter;

    /** The layout variables are set through their own setters; none is set by id. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
