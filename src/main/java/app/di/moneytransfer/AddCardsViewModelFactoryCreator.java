package app.di.moneytransfer;

import app.network.api.ApiRepository;
import app.network.NetworkHelper;
import javax.inject.Provider;

/**
 * Only wraps the two providers in a new factory.
 */
public final class AddCardsViewModelFactoryCreator implements Provider {
  public static AddCardsViewModelFactory create(Provider<ApiRepository> paymentRepo,
      Provider<NetworkHelper> accountRepo) {
    return new AddCardsViewModelFactory(paymentRepo, accountRepo);
  }

  // Holds no dependencies of its own; instances come from the static method.
  @Override
  public AddCardsViewModelFactory get() {
    throw new UnsupportedOperationException();
  }
}
