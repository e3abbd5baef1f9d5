/*
 * Lets fragments ask the per-fragment component to inject them. Each attach callback passes the
 * fragment straight to the inject overload for its type, which a concrete subclass supplies; the
 * callbacks hold no state.
 */
package com.example.app.application;

import app.dashboard.ui.DashboardAttachListener;
import app.dashboard.ui.DashboardFragment;
import app.di.fragment.MyCardsCallback;
import app.di.fragment.MyCardsFragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Per-fragment component; the attach callbacks the fragments call on it inject them.
 */
public abstract class FragmentComponentBase implements FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent, MyCardsCallback,
        DashboardAttachListener {

  /**
   * The compiler picks the overload from the argument's static type, so each callback reaches
   * exactly one inject method.
   */
  public abstract void inject(DashboardFragment dashboardFragment);

  public abstract void inject(MyCardsFragment myCardsFragment);

  @Override
  public void onAttachedTo(MyCardsFragment myCardsFragment) {
    inject(myCardsFragment);
  }

  @Override
  public void onAttached(DashboardFragment fragment) {
    inject(fragment);
  }
}
