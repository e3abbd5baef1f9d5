package app.di.moneytransfer;

import com.oblalia.fastpayaf.Activities.MoneyTransfer.AddCardsViewModel;

import app.network.api.ApiRepository;
import app.network.NetworkHelper;
import j.t.f0;

/**
 * Each call to a builds a new view model and reads both providers at that moment.
 */
public final class AddCardsViewModelFactory implements j.q.a.b<AddCardsViewModel> {
  public final q.a.a<ApiRepository> paymentRepo;

  public final q.a.a<NetworkHelper> accountRepo;

  public AddCardsViewModelFactory(q.a.a<ApiRepository> paymentRepo,
      q.a.a<NetworkHelper> accountRepo) {
    this.paymentRepo = paymentRepo;
    this.accountRepo = accountRepo;
  }

  @Override
  public AddCardsViewModel a(f0 handle) {
    // The handle argument is not used.
    return new AddCardsViewModel(paymentRepo.get(), accountRepo.get());
  }
}
