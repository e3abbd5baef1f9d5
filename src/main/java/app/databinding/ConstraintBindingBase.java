/*
 * Abstract data-binding base for a layout whose only stored view is a ConstraintLayout; the
 * subclass passes that view up and runs the binding cycle.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintBindingBase extends ViewDataBinding {
  public final ConstraintLayout constraintLayout;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its observer slots from it.
   */
  public ConstraintBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
  }

  /** The layout variables are set through their own setters; none is set by id. */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
