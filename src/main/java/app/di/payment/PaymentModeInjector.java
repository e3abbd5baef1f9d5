/*
 * Contract a component implements to inject a PaymentModeActivity's fields.
 */
package app.di.payment;

import com.oblalia.fastpayaf.Activities.final_payment.PaymentModeActivity;

public interface
PaymentModeInjector {
    void inject(PaymentModeActivity activity);
}
