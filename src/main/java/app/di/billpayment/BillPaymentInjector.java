package app.di.billpayment;

import com.oblalia.fastpayaf.Activities.Electiricity.BillPaymentScreen;

/**
 * BillPaymentBaseActivity casts the result of generatedComponent() to this type.
 */
public interface BillPaymentInjector {
    void inject(BillPaymentScreen activity);
}
