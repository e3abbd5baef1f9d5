/*
 * Hilt entry point for PrepaidRechargeActivity. It lazily builds one activity component manager,
 * casts the component to PrepaidActivityInjector and injects the activity before the superclass
 * onCreate. The cast of this to PrepaidRechargeActivity throws ClassCastException for any other
 * subclass. Default ViewModel creation uses Hilt's factory when one is available.
 */
package app.di.prepaid;

import android.os.Bundle;

import com.oblalia.fastpayaf.Activities.Recharge.PrepaidRechargeActivity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class PrepaidInjectActivity extends AppCompatActivity
    implements GeneratedComponentManagerHolder {

  public volatile ActivityComponentManager componentManager;
  public final Object lock = new Object();

  public final ActivityComponentManager componentManager() {
    // Double-checked locking over the volatile field: the second check under the lock keeps
    // concurrent callers from building two managers.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void injectActivity() {
    PrepaidActivityInjector injector = (PrepaidActivityInjector) generatedComponent();
    UnsafeCasts.unsafeCast(this);
    injector.inject((PrepaidRechargeActivity) this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Injecting first means fields are ready before the superclass restores state or the
    // subclass's onCreate body reads them.
    injectActivity();
    super.onCreate(savedInstanceState);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory result = DefaultViewModelFactories.getActivityFactory(this);
    return result != null ? result : super.getDefaultViewModelProviderFactory();
  }

}
