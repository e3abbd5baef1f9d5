/*
 * Application base that owns the app's component through an ApplicationComponentManager. The
 * supplier given to the manager builds an AppComponent around an ApplicationContextModule for this
 * application, when generatedComponent is called. onCreate asks for the component, casts it to
 * ApplicationInjector and injects the application before the rest of startup runs.
 */
package com.example.app.application;

import com.oblalia.fastpayaf.utils.MyApplication;

import androidx.multidex.MultiDexApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseApplication extends MultiDexApplication implements GeneratedComponentManagerHolder {

  /**
   * The supplier is the only place the component is built here; the manager calls it when a
   * component is first needed.
   */
  public final ApplicationComponentManager componentManager =
          new ApplicationComponentManager(new ComponentSupplier() {
            @Override
            public Object get() {
              AppComponent.Builder builder = AppComponent.builder();
              // The ApplicationContextModule must be set here, or build throws
              // IllegalStateException; networkModule falls back to its default.
              builder.applicationModule(new ApplicationContextModule(BaseApplication.this));
              return builder.build();
            }
          });

  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    // Every caller that needs the graph goes through the manager rather than building an
    // AppComponent itself.
    return componentManager().generatedComponent();
  }

  /**
   * The component is fetched and MyApplication injected before super.onCreate. The casts throw
   * unless this app is a MyApplication and generatedComponent() returns an ApplicationInjector.
   */
  @Override
  public void onCreate() {
    ApplicationInjector injector = (ApplicationInjector) generatedComponent();
    UnsafeCasts.unsafeCast(this);
    injector.inject((MyApplication) this);
    // Because injection comes first, any code in the super chain that runs during onCreate already
    // sees the injected state.
    super.onCreate();
  }
}
