package app.di.billpayment;

import com.oblalia.fastpayaf.Activities.Electiricity.BillPaymentViewModel;

import app.network.api.ApiRepository;
import app.network.NetworkHelper;
import j.t.f0;

/**
 * Each call to a builds a new view model and reads both providers at that moment.
 */
public final class BillPaymentViewModelFactory implements j.q.a.b<BillPaymentViewModel> {
  public final q.a.a<ApiRepository> paymentRepo;

  public final q.a.a<NetworkHelper> accountRepo;

  public BillPaymentViewModelFactory(q.a.a<ApiRepository> paymentRepo,
      q.a.a<NetworkHelper> accountRepo) {
    this.paymentRepo = paymentRepo;
    this.accountRepo = accountRepo;
  }

  @Override
  public BillPaymentViewModel a(f0 handle) {
    // The handle argument is not used.
    return new BillPaymentViewModel(paymentRepo.get(), accountRepo.get());
  }
}
