/*
 * Contract a component implements to inject fields into a BaseActivity.
 */
package app.di.base;

import com.oblalia.fastpayaf.Activities.base.BaseActivity;

public interface  BaseActivityInjector{
    void inject(BaseActivity activity);
}
