package app.di.moneytransfer;

import com.oblalia.fastpayaf.Activities.MoneyTransfer.AccountToAccount;

/**
 * AccountToAccountBaseActivity casts the result of generatedComponent() to this type.
 */
public interface AccountToAccountInjector {
    void inject(AccountToAccount activity);
}
