package app.di.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import j.t.j0;

/**
 * Injection happens on attach, not in a creation callback.
 */
public abstract class InjectableFragment extends Fragment implements o.a.c.c {
  /**
   * Context wrapped with this fragment's component; null until the fragment is attached.
   */
  public ContextWrapper contextWrapper;

  /**
   * Volatile so an unlocked read never sees a half-built manager.
   */
  public volatile o.a.b.b.c.e componentManager;

  public final Object componentLock = new Object();

  /**
   * Returns the component manager, creating it once under a lock.
   */
  public final o.a.b.b.c.e getComponentManager() {
    // Checked again under the lock, so at most one manager is created.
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
  public o.a.b.b.c.e createComponentManager() {
    return new o.a.b.b.c.e(this);
  }

  public final void injectIfNecessary() {
    // A null wrapper marks "not yet injected", so only the first attach injects.
    if (contextWrapper == null) {
      // The wrapper is assigned before inject, so a nested attach call will not inject again.
      contextWrapper = o.a.b.b.c.e.b(super.u(), this);
      inject();
    }
  }

  public void inject() {
    // The result of f() must implement MyCardsCallback, and this must be a MyCardsFragment, or a
    // cast throws.
    MyCardsCallback callback = (MyCardsCallback) f();
    o.a.c.e.a(this);
    callback.onAttachedTo((MyCardsFragment) this);
  }

  @Override
  public final Object f() {
    return getComponentManager().f();
  }

  @Override
  public void k0(Activity activity) {
    super.k0(activity);
    // Passes on the first attach, or when the existing wrapper maps back to the same activity.
    o.a.c.d.c(
        contextWrapper == null || o.a.b.b.c.e.d(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Both attach overloads call this; the null check keeps injection to once.
    injectIfNecessary();
  }

  @Override
  public void l0(Context context) {
    super.l0(context);
    injectIfNecessary();
  }

  @Override
  public j0.b p() {
    j0.b defaultViewModelProviderFactory = o.a.b.b.b.a.c(this);
    if (defaultViewModelProviderFactory != null) {
      return defaultViewModelProviderFactory;
    }
    return super.p();
  }

  @Override
  public Context u() {
    // Returns null until the fragment has been attached.
    return contextWrapper;
  }

  @Override
  public LayoutInflater x0(Bundle savedInstanceState) {
    // The inflater is built on a wrapped context instead of the one the superclass returns.
    return LayoutInflater.from(o.a.b.b.c.e.c(super.x0(savedInstanceState), this));
  }
}
