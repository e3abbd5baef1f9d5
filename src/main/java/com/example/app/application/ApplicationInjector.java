/*
 * Single-method contract that BaseApplication.onCreate uses to inject the application.
 */
package com.example.app.application;

import com.oblalia.fastpayaf.utils.MyApplication;

public interface ApplicationInjector {

  void inject(MyApplication app);

}
