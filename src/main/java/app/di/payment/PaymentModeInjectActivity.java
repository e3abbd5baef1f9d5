/*
 * Hilt entry point for PaymentModeActivity. It lazily creates one activity component manager,
 * casts the resulting component to PaymentModeInjector and injects the activity before the
 * superclass onCreate runs. Because this is cast to PaymentModeActivity, any subclass that is not
 * a PaymentModeActivity fails with a ClassCastException at injection. ViewModels default to Hilt's
 * factory and fall back to the standard one.
 */
package app.di.payment;

import android.os.Bundle;

import com.oblalia.fastpayaf.Activities.final_payment.PaymentModeActivity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class PaymentModeInjectActivity extends AppCompatActivity
        implements GeneratedComponentManagerHolder {

    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();

    public PaymentModeInjectActivity() {}

    /**
     * Passes the layout id to AppCompatActivity, which inflates it as the content view during
     * onCreate.
     */
    public PaymentModeInjectActivity(int contentLayoutId) {
        super(contentLayoutId);
    }

    public final ActivityComponentManager componentManager() {
        // The volatile read skips locking once the field is set; the recheck under the lock stops
        // a second manager from being built.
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
        PaymentModeInjector injector = (PaymentModeInjector) generatedComponent();
        UnsafeCasts.unsafeCast(this);
        injector.inject((PaymentModeActivity) this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        injectActivity();
        super.onCreate(savedInstanceState);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory result = DefaultViewModelFactories.getActivityFactory(this);
        return result != null ? result : super.getDefaultViewModelProviderFactory();
    }

}
