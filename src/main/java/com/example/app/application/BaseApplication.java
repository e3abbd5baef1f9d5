package com.example.app.application;

import com.oblalia.fastpayaf.utils.MyApplication;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

public abstract class BaseApplication extends j.x.b implements o.a.c.c {

  public final o.a.b.b.c.c componentManager =
          new o.a.b.b.c.c(new o.a.b.b.c.d() {
            @Override
            public Object get() {
              AppComponent.Builder builder = AppComponent.builder();
              builder.applicationModule(new ApplicationContextModule(BaseApplication.this));
              return builder.build();
            }
          });

  public final o.a.b.b.c.c getComponentManager() {
    return componentManager;
  }

  @Override
  public final Object f() {
    return getComponentManager().f();
  }

  /**
   * The component is fetched and MyApplication injected before super.onCreate. The casts throw
   * unless this app is a MyApplication and f() returns an ApplicationInjector.
   */
  @Override
  public void onCreate() {
    ApplicationInjector injector = (ApplicationInjector) f();
    o.a.c.e.a(this);
    injector.inject((MyApplication) this);
    super.onCreate();
  }
}
