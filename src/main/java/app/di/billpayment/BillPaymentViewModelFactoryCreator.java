package app.di.billpayment;

import app.network.api.ApiRepository;
import app.network.NetworkHelper;

/**
 * Only wraps the two providers in a new factory.
 */
public final class BillPaymentViewModelFactoryCreator implements q.a.a {
  public static BillPaymentViewModelFactory create(q.a.a<ApiRepository> paymentRepo,
      q.a.a<NetworkHelper> accountRepo) {
    return new BillPaymentViewModelFactory(paymentRepo, accountRepo);
  }
}
