/*
 * Abstract view binding for a layout that has a login button and a sign-up button. It exposes both
 * buttons as final fields and holds no layout variables.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class BaseButtonsBinding extends ViewDataBinding {

    public final Button loginBtn;

    public final Button signUpBtn;

    /**
     * Passes the binding component, root and local field count to ViewDataBinding. It then keeps
     * the two buttons that the subclass pulls from its bindings array.
     */
    public BaseButtonsBinding(Object _bindingComponent, View _root,
                             int _localFieldCount, AppCompatImageView imageView2, Button loginBtn, Button signUpBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginBtn = loginBtn;
        this.signUpBtn = signUpBtn;
    }

    /** The layout variables are set through their own setters; none is set by id. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
