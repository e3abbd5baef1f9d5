/*
 * Gives a fragment its own Hilt component and injects it the first time it attaches. Either
 * onAttach overload calls injectIfNecessary. That method wraps the host context with the
 * fragment's component and then runs inject, which hands the fragment to the component's callback.
 * getContext returns that wrapper instead of the raw context. onGetLayoutInflater also wraps the
 * inflater's context, so inflated views see the same component. The component manager is built
 * lazily, once, under a lock.
 */
package app.di.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Context wrapped with this fragment's component; null until the fragment is attached.
   */
  public ContextWrapper contextWrapper;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Returns the component manager, creating it once under a lock.
   */
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: once set, the volatile field is read without the lock, and the inner
    // null check keeps concurrent first callers from building two managers.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Creates the component manager for this fragment. */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final void injectIfNecessary() {
    // contextWrapper also serves as the injected flag: once it is set, later attaches skip both
    // wrapping and injection.
    if (contextWrapper == null) {
      // super.getContext() is needed here because the overridden getContext would return the
      // wrapper, which is still null. The wrapper is assigned before inject runs.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      inject();
    }
  }

  public void inject() {
    // The result of generatedComponent() must implement MyCardsCallback, and this must be a MyCardsFragment, or a
    // cast throws.
    MyCardsCallback callback = (MyCardsCallback) generatedComponent();
    UnsafeCasts.unsafeCast(this);
    callback.onAttachedTo((MyCardsFragment) this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // On a repeated attach, the existing wrapper must belong to the same activity. A different
    // activity fails the check with IllegalStateException, because the wrapper still points at the
    // old one.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectIfNecessary();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The Context overload injects as well, so injection runs whichever onAttach the framework
    // calls.
    injectIfNecessary();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultViewModelProviderFactory = DefaultViewModelFactories.getFragmentFactory(this);
    if (defaultViewModelProviderFactory != null) {
      return defaultViewModelProviderFactory;
    }
    return super.getDefaultViewModelProviderFactory();
  }

  @Override
  public Context getContext() {
    // Returns null before the first attach. After attach it returns the component-aware wrapper,
    // not the host context.
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Each call wraps a fresh context around the inflater's own context, so inflation uses the
    // fragment's component without touching contextWrapper.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }
}
