package app.di.moneytransfer;

import android.os.Bundle;

import com.oblalia.fastpayaf.Activities.MoneyTransfer.AddCardsActivity;
import com.oblalia.fastpayaf.Activities.base.BaseActivity;

/**
 * Injection runs through injectActivity, guarded so repeat calls do nothing.
 */
public abstract class AddCardsBaseActivity extends BaseActivity {
  // Set once the activity has been injected, so injection runs only once.
  public boolean injected = false;

  @Override
  public void injectActivity() {
    if (!injected) {
      // Set before injecting, so a failed injection is never retried.
      injected = true;
      o.a.c.e.a(this);
      AddCardsInjector injector = (AddCardsInjector) ((o.a.c.c) this).f();
      o.a.c.e.a(this);
      // This cast fails unless the concrete class is AddCardsActivity.
      injector.inject((AddCardsActivity) this);
    }
  }

  @Override
  public void onCreate(Bundle bundle) {
    injectActivity();
    // Injected fields are set before super.onCreate runs.
    super.onCreate(bundle);
  }
}
