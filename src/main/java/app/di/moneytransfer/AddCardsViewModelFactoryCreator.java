package app.di.moneytransfer;

import app.network.api.ApiRepository;
import app.network.NetworkHelper;

/**
 * Only wraps the two providers in a new factory.
 */
public final class AddCardsViewModelFactoryCreator implements q.a.a {
  public static AddCardsViewModelFactory create(q.a.a<ApiRepository> paymentRepo,
      q.a.a<NetworkHelper> accountRepo) {
    return new AddCardsViewModelFactory(paymentRepo, accountRepo);
  }
}
