package app.di;

import com.oblalia.fastpayaf.Activities.ApsOtpActivity;

/**
 * The base activity casts the result of generatedComponent() to this type, so that object must implement it.
 */
public interface ApsOtpInjector {
    void inject(ApsOtpActivity activity);
}
