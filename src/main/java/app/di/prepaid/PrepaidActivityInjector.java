/*
 * Contract a component implements to inject a PrepaidRechargeActivity's fields.
 */
package app.di.prepaid;

import com.oblalia.fastpayaf.Activities.Recharge.PrepaidRechargeActivity;

public interface
PrepaidActivityInjector {

  void inject(PrepaidRechargeActivity activity);
}
