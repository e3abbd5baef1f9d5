package app.di.payment;

import android.os.Bundle;

import com.oblalia.fastpayaf.Activities.final_payment.PaymentModeActivity;

import j.t.j0;

public abstract class PaymentModeInjectActivity extends j.b.k.c
        implements o.a.c.c {

    public volatile o.a.b.b.c.a componentManager;
    public final Object lock = new Object();

    public PaymentModeInjectActivity() {}

    /**
     * Passes the content layout id to the superclass constructor. Injection still happens in
     * onCreate either way.
     */
    public PaymentModeInjectActivity(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Double-checked lazy init: the volatile field and the lock build at most one component
     * manager.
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
        PaymentModeInjector injector = (PaymentModeInjector) f();
        o.a.c.e.a(this);
        // Only a PaymentModeActivity may extend this class, or this cast throws.
        injector.inject((PaymentModeActivity) this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Inject before super.onCreate so injected fields are set first.
        injectActivity();
        super.onCreate(savedInstanceState);
    }

    @Override
    public j0.b p() {
        j0.b result = o.a.b.b.b.a.a(this);
        return result != null ? result : super.p();
    }

}
