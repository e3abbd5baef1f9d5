/*
 * Gives MainActivity a lazily built Hilt activity component, injects the activity at creation, and
 * routes view-model creation through Hilt. componentManager() builds the ActivityComponentManager
 * once, and generatedComponent() asks it for the component. inject() casts that component to
 * MainActivityInjector and passes the activity in. onCreate runs inject before super.onCreate, so
 * injected members exist before the superclass creation code runs.
 */
package app.di;

import android.os.Bundle;

import com.oblalia.fastpayaf.Activities.MainActivity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class MainActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Returns the component manager, creating it once under a lock.
   */
  public final ActivityComponentManager componentManager() {
    // Double-checked locking. The unlocked read skips the lock once the field is set. Because the
    // field is volatile, other threads see a fully built manager. The second check inside the lock
    // stops two threads that both read null from creating two managers.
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
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /** Creates the component manager for this activity. */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void inject() {
    MainActivityInjector injector = (MainActivityInjector) generatedComponent();
    UnsafeCasts.unsafeCast(this);
    // This cast throws ClassCastException if the concrete subclass is not MainActivity.
    injector.inject((MainActivity) this);
  }

  @Override
  public void onCreate(Bundle bundle) {
    inject();
    super.onCreate(bundle);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultViewModelProviderFactory = DefaultViewModelFactories.getActivityFactory(this);
    // Hilt's activity factory is preferred; when it returns null, the AppCompatActivity default
    // factory is used instead.
    if (defaultViewModelProviderFactory != null) {
      return defaultViewModelProviderFactory;
    }
    return super.getDefaultViewModelProviderFactory();
  }
}
