/*
 * Injects the add-cards activity once, through the component it exposes, before the superclass
 * creates it. The activity must implement GeneratedComponentManagerHolder, or the cast throws
 * ClassCastException.
 */
package app.di.moneytransfer;

import android.os.Bundle;

import com.oblalia.fastpayaf.Activities.MoneyTransfer.AddCardsActivity;
import com.oblalia.fastpayaf.Activities.base.BaseActivity;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class AddCardsBaseActivity extends BaseActivity {
  // Set once the activity has been injected, so injection runs only once.
  public boolean injected = false;

  @Override
  public void injectActivity() {
    if (!injected) {
      // Setting the flag first means any repeated call returns without injecting again.
      injected = true;
      UnsafeCasts.unsafeCast(this);
      AddCardsInjector injector = (AddCardsInjector) ((GeneratedComponentManagerHolder) this).generatedComponent();
      UnsafeCasts.unsafeCast(this);
      injector.inject((AddCardsActivity) this);
    }
  }

  @Override
  public void onCreate(Bundle bundle) {
    // Injecting before super.onCreate ensures fields are set when the superclass's creation code
    // runs.
    injectActivity();
    super.onCreate(bundle);
  }
}
