package app.di.moneytransfer;

import com.oblalia.fastpayaf.Activities.MoneyTransfer.AddCardsActivity;

/**
 * AddCardsBaseActivity casts the result of generatedComponent() to this type.
 */
public interface AddCardsInjector {
    void inject(AddCardsActivity activity);
}
