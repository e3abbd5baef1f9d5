/*
 * Abstract binding for a single-input layout tied to a WalletViewModel: it holds the view model
 * plus the image view, button and text field, and leaves setViewModel and the binding cycle to the
 * subclass.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import n.h.a.r.wallet.WalletViewModel;

public abstract class InputBindingBase extends ViewDataBinding {
  /**
   * Read by the subclass during executeBindings and by its inverse listener; null until
   * setViewModel is called.
   */
  public WalletViewModel mViewModel;

  public final AppCompatImageView imageView;

  public final MaterialButton button;

  public final TextInputEditText inputField;

  public InputBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, MaterialButton button, TextInputLayout mobileLayout,
      TextInputEditText inputField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.button = button;
    this.inputField = inputField;
  }

  public abstract void setViewModel(WalletViewModel viewModel);

  /** The layout variables are set through their own setters; none is set by id. */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
