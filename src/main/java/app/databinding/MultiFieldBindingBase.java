/*
 * Abstract binding for a layout with three text fields, a list, a button and an image view, tied
 * to a WalletViewModel; the constructor stores those views, and the subclass supplies setViewModel
 * and the binding cycle.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import n.h.a.r.wallet.WalletViewModel;

public abstract class MultiFieldBindingBase extends ViewDataBinding {
  /**
   * Null until setViewModel runs; the subclass reads it on each binding pass and in each inverse
   * listener.
   */
  public WalletViewModel mViewModel;

  public final AppCompatImageView imageView;

  public final MaterialButton button;

  public final RecyclerView recyclerView;

  public final TextInputEditText inputField;

  public final TextInputEditText secondInputField;

  public final TextInputEditText thirdInputField;

  /**
   * The layouts, progress bar and text views are taken as arguments in the order the subclass
   * casts them, but only the views assigned below are kept as fields.
   */
  public MultiFieldBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, MaterialButton button, TextInputLayout confPassLayout,
      TextInputLayout mobileLayout, TextInputLayout passLayout, ProgressBar progressBar,
      RecyclerView recyclerView, TextView termsTv, TextInputEditText inputField,
      TextInputEditText secondInputField, TextInputEditText thirdInputField, TextView uniqIdTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.button = button;
    this.recyclerView = recyclerView;
    this.inputField = inputField;
    this.secondInputField = secondInputField;
    this.thirdInputField = thirdInputField;
  }

  public abstract void setViewModel(WalletViewModel viewModel);

  /** The layout variables are set through their own setters; none is set by id. */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
