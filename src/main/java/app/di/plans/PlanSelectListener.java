/*
 * Callback receiving the chosen recharge plan payload and its list position.
 */
package app.di.plans;

import com.oblalia.fastpayaf.network.model.RechargePlans.Payload;

public interface PlanSelectListener {
  void onPlanSelected(Payload payload, int position);
}
