/*
 * Provides KamAgentRecharge with a Hilt activity component and injects it at creation.
 * componentManager() lazily creates a single ActivityComponentManager, and generatedComponent()
 * returns the component that manager holds. inject() casts the component to
 * KamAgentRechargeInjector and passes the activity in as KamAgentRecharge. onCreate runs inject
 * before super.onCreate, so injected fields are set before the superclass creation logic.
 * getDefaultViewModelProviderFactory favours Hilt's factory.
 */
package app.di.kamagent;

import android.os.Bundle;

import com.oblalia.fastpayaf.Activities.KamAgents.KamAgentRecharge;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class KamAgentRechargeBaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Returns the component manager, creating it once under a lock.
   */
  public final ActivityComponentManager componentManager() {
    // The outer check avoids locking after the first creation. volatile makes the finished manager
    // visible to every thread. The inner check stops two threads that both saw null from creating
    // separate managers.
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
    KamAgentRechargeInjector injector = (KamAgentRechargeInjector) generatedComponent();
    UnsafeCasts.unsafeCast(this);
    // Throws ClassCastException if the concrete subclass is not KamAgentRecharge.
    injector.inject((KamAgentRecharge) this);
  }

  @Override
  public void onCreate(Bundle bundle) {
    inject();
    super.onCreate(bundle);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultViewModelProviderFactory = DefaultViewModelFactories.getActivityFactory(this);
    // Falls back to the AppCompatActivity factory only when Hilt returns null.
    if (defaultViewModelProviderFactory != null) {
      return defaultViewModelProviderFactory;
    }
    return super.getDefaultViewModelProviderFactory();
  }
}
