package app.dashboard.ui;

import androidx.fragment.app.Fragment;

import r.a0.d.j_2;

/**
 * Supplies the fragment that owns the view model store.
 */
public final class FragmentOwnerSupplier extends j_2<Fragment> implements r.a0.c.a<Fragment> {
   public final Fragment fragment;

   /**
    * Holds the fragment whose view model store backs DashboardFragment's view model.
    */
   public FragmentOwnerSupplier(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Fragment a() {
      return this.fragment;
   }
}
