package app.di.billpayment;

import app.network.api.ApiRepository;
import app.network.NetworkHelper;
import javax.inject.Provider;

/**
 * Only wraps the two providers in a new factory.
 */
public final class BillPaymentViewModelFactoryCreator implements Provider {
  public static BillPaymentViewModelFactory create(Provider<ApiRepository> paymentRepo,
      Provider<NetworkHelper> accountRepo) {
    return new BillPaymentViewModelFactory(paymentRepo, accountRepo);
  }

  // Holds no dependencies of its own; instances come from the static method.
  @Override
  public BillPaymentViewModelFactory get() {
    throw new UnsupportedOperationException();
  }
}
