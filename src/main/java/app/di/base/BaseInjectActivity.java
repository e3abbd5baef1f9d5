/*
 * Lazily builds one Hilt activity component per activity instance and uses it to inject the
 * BaseActivity subclass at the start of onCreate. injectActivity reads the component through
 * generatedComponent, casts it to BaseActivityInjector and hands it this activity. Default
 * ViewModel creation goes through Hilt's factory when one exists.
 */
package app.di.base;

import android.os.Bundle;

import com.oblalia.fastpayaf.Activities.base.BaseActivity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseInjectActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile read lets later calls skip the lock, and the second
        // null check under the lock keeps two racing threads from each creating a manager.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) componentManager = createComponentManager();
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void injectActivity() {
        BaseActivityInjector injector = (BaseActivityInjector) generatedComponent();
        UnsafeCasts.unsafeCast(this);
        injector.inject((BaseActivity) this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so fields are set before the superclass restores
        // saved state.
        injectActivity();
        super.onCreate(savedInstanceState);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory result = DefaultViewModelFactories.getActivityFactory(this);
        return result != null ? result : super.getDefaultViewModelProviderFactory();
    }
}
