package app.di;

import android.os.Bundle;

import com.oblalia.fastpayaf.Activities.MainActivity;

import j.b.k.c;
import j.t.j0;

public abstract class MainActivityBase extends c implements o.a.c.c {
  /**
   * Volatile so a thread that skips the lock sees a fully built manager.
   */
  public volatile o.a.b.b.c.a componentManager;

  public final Object componentLock = new Object();

  /**
   * Returns the component manager, creating it once under a lock.
   */
  public final o.a.b.b.c.a getComponentManager() {
    // Checked again under the lock so only one manager is ever created per activity.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object f() {
    return getComponentManager().f();
  }

  /** Creates the component manager for this activity. */
  public o.a.b.b.c.a createComponentManager() {
    return new o.a.b.b.c.a(this);
  }

  public void inject() {
    MainActivityInjector injector = (MainActivityInjector) f();
    o.a.c.e.a(this);
    // Throws ClassCastException unless the concrete class is MainActivity.
    injector.inject((MainActivity) this);
  }

  @Override
  public void onCreate(Bundle bundle) {
    // Injected fields must be set before super.onCreate runs.
    inject();
    super.onCreate(bundle);
  }

  @Override
  public j0.b p() {
    j0.b defaultViewModelProviderFactory = o.a.b.b.b.a.a(this);
    if (defaultViewModelProviderFactory != null) {
      // Falls back to the superclass factory only when this lookup returns null.
      return defaultViewModelProviderFactory;
    }
    return super.p();
  }
}
