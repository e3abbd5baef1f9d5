package app.di;

import com.oblalia.fastpayaf.Activities.MainActivity;

/**
 * The result of generatedComponent() in MainActivityBase is cast to this type.
 */
public interface MainActivityInjector {
    void inject(MainActivity activity);
}
