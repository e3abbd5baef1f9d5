package app.di.prepaid;

import android.os.Bundle;

import com.oblalia.fastpayaf.Activities.Recharge.PrepaidRechargeActivity;

import j.t.j0;

public abstract class PrepaidInjectActivity extends j.b.k.c
    implements o.a.c.c {

  public volatile o.a.b.b.c.a componentManager;
  public final Object lock = new Object();

  /**
   * Double-checked lazy init: the volatile field and the lock make sure only one component manager
   * is built, even if several threads ask at once.
   */
  public final o.a.b.b.c.a getActivityComponent() {
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override public final Object f() {
    return getActivityComponent().f();
  }

  public o.a.b.b.c.a createComponentManager() {
    return new o.a.b.b.c.a(this);
  }

  public void injectActivity() {
    PrepaidActivityInjector injector = (PrepaidActivityInjector) f();
    o.a.c.e.a(this);
    // Only a PrepaidRechargeActivity may extend this class, or this cast throws.
    injector.inject((PrepaidRechargeActivity) this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate so the injected fields are set before the superclass's
    // create logic can use them.
    injectActivity();
    super.onCreate(savedInstanceState);
  }

  @Override
  public j0.b p() {
    j0.b result = o.a.b.b.b.a.a(this);
    return result != null ? result : super.p();
  }

}
