/*
 * Resolves a layout resource id to the binding object for a view that is already inflated, so data
 * binding can return the matching class for each of six layouts. Only the single-view lookup maps
 * anything. The multi-view lookup, the tag lookup and the id-to-name conversion return null or 0
 * whatever they are given.
 */
package androidx.databinding;

import android.view.View;

import com.oblalia.fastpayaf.R;

import app.databinding.ConstraintBindingImpl;
import app.databinding.InputBindingImpl;
import app.databinding.MultiFieldBindingImpl;
import app.databinding.SecondaryInputBindingImpl;
import app.databinding.SignInBinding;
import app.databinding.WelcomeBinding;

/**
 * Maps each data-bound layout to its binding class in app.databinding; DataBindingUtil loads this
 * class by name. The data-binding build step would normally generate it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Layout ids are compared in turn, and the first match picks the class. Every binding gets the
    // component and the root view exactly as passed.
    if (layoutId == R.layout.activity_landing) {
      return new ConstraintBindingImpl(component, view);
    } else if (layoutId == R.layout.fragment_landing) {
      return new WelcomeBinding(component, view);
    } else if (layoutId == R.layout.fragment_login) {
      return new SignInBinding(component, view);
    } else if (layoutId == R.layout.fragment_check_mobile) {
      return new InputBindingImpl(component, view);
    } else if (layoutId == R.layout.fragment_customer_name) {
      return new SecondaryInputBindingImpl(component, view);
    } else if (layoutId == R.layout.fragment_enter_details) {
      return new MultiFieldBindingImpl(component, view);
    }
    // Any other layout id, 0 included, gives null, so a layout missing from this chain gets no
    // binding.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null for every layout id and view array.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Every tag maps to 0.
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }
}
