package app.di.moneytransfer;

import android.os.Bundle;

import com.oblalia.fastpayaf.Activities.MoneyTransfer.AccountToAccount;

import j.b.k.c;
import j.t.j0;

public abstract class AccountToAccountBaseActivity extends c implements o.a.c.c {
  /**
   * Volatile so an unlocked read never sees a half-built manager.
   */
  public volatile o.a.b.b.c.a componentManager;

  public final Object componentLock = new Object();

  /**
   * Returns the component manager, creating it once under a lock.
   */
  public final o.a.b.b.c.a getComponentManager() {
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

  @Override
  public final Object f() {
    return getComponentManager().f();
  }

  /** Creates the component manager for this activity. */
  public o.a.b.b.c.a createComponentManager() {
    return new o.a.b.b.c.a(this);
  }

  public void inject() {
    AccountToAccountInjector injector = (AccountToAccountInjector) f();
    o.a.c.e.a(this);
    // Throws ClassCastException unless the concrete class is AccountToAccount.
    injector.inject((AccountToAccount) this);
  }

  @Override
  public void onCreate(Bundle bundle) {
    // Injected fields are set before super.onCreate runs.
    inject();
    super.onCreate(bundle);
  }

  @Override
  public j0.b p() {
    j0.b defaultViewModelProviderFactory = o.a.b.b.b.a.a(this);
    if (defaultViewModelProviderFactory != null) {
      // Uses the superclass factory only when this lookup returns null.
      return defaultViewModelProviderFactory;
    }
    return super.p();
  }
}
