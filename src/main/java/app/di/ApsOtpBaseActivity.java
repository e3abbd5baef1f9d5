/*
 * Injects the OTP activity once, through the component the activity exposes, before the superclass
 * creates it. The cast to GeneratedComponentManagerHolder throws ClassCastException unless the
 * concrete activity implements that interface.
 */
package app.di;

import android.os.Bundle;

import com.oblalia.fastpayaf.Activities.ApsOtpActivity;
import com.oblalia.fastpayaf.Activities.base.BaseActivity;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ApsOtpBaseActivity extends BaseActivity {
  // Set once the activity has been injected, so injection runs only once.
  public boolean injected = false;

  @Override
  public void injectActivity() {
    if (!injected) {
      // The flag is set before injecting, so any later call returns at once.
      injected = true;
      UnsafeCasts.unsafeCast(this);
      ApsOtpInjector injector = (ApsOtpInjector) ((GeneratedComponentManagerHolder) this).generatedComponent();
      UnsafeCasts.unsafeCast(this);
      injector.inject((ApsOtpActivity) this);
    }
  }

  @Override
  public void onCreate(Bundle bundle) {
    // Injection comes before super.onCreate so that injected fields are already set when the
    // superclass's creation logic runs.
    injectActivity();
    super.onCreate(bundle);
  }
}
