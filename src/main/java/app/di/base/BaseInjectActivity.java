package app.di.base;

import android.os.Bundle;

import com.oblalia.fastpayaf.Activities.base.BaseActivity;

import j.t.j0;

import o.a.c.e;

public abstract class BaseInjectActivity extends j.b.k.c implements o.a.c.c {
    public volatile o.a.b.b.c.a componentManager;
    public final Object lock = new Object();

    /**
     * Double-checked lazy init: the volatile field and the lock ensure one component manager per
     * activity, even under concurrent calls.
     */
    public final o.a.b.b.c.a getActivityComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) componentManager = createComponentManager();
            }
        }
        return componentManager;
    }

    @Override
    public final Object f() {
        return getActivityComponent().f();
    }

    public o.a.b.b.c.a createComponentManager() {
        return new o.a.b.b.c.a(this);
    }

    public void injectActivity() {
        BaseActivityInjector injector = (BaseActivityInjector) f();
        e.a(this);
        // A subclass that is not a BaseActivity fails this cast.
        injector.inject((BaseActivity) this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Inject first so fields are ready before super.onCreate runs.
        injectActivity();
        super.onCreate(savedInstanceState);
    }

    @Override
    public j0.b p() {
        j0.b result = o.a.b.b.b.a.a(this);
        return result != null ? result : super.p();
    }
}
