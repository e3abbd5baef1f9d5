/*
 * Abstract data-binding base for a layout with a header, a menu of image views, several recycler
 * views, a view pager with a circle indicator and a nested scroll view. Of all the views it is
 * handed, it stores only the scroll view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import me.relex.circleindicator.CircleIndicator;

public abstract class ScrollPagerBinding extends ViewDataBinding {
  public final NestedScrollView scrollView;

  public ScrollPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonLayout, RelativeLayout centerLayout, RelativeLayout contentLayout,
      LinearLayout dotLayout, RelativeLayout headerLayout, ImageView logoIv,
      ImageView menuIv1, ImageView menuIv2, ImageView menuIv3, ImageView menuIv4, ImageView menuIv5,
      ImageView menuIv6, ImageView menuIv7, RelativeLayout menuLayout1,
      RelativeLayout menuLayout2, RecyclerView menuScrollView, RelativeLayout menuSubLayout,
      RelativeLayout menuSubLayout1, RelativeLayout menuSubLayout2, RelativeLayout menuSubLayout3,
      CircleIndicator navigation, RecyclerView recyclerView, RelativeLayout scrollChildLayout,
      NestedScrollView scrollView, RelativeLayout subLayout, RecyclerView subScrollView,
      RelativeLayout titleLayout, LinearLayout topLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    // scrollView is the only view reachable through this type; the other constructor arguments are
    // accepted but not stored.
    this.scrollView = scrollView;
  }

  /** The layout variables are set through their own setters; none is set by id. */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
