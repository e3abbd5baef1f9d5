package app.di.payment;

import app.network.NetworkHelper;
import app.network.api.ApiRepository;

public final class PaymentModeViewModelFactoryProvider implements q.a.a {
  private final q.a.a<ApiRepository> repositoryProvider;

  private final q.a.a<NetworkHelper> helperProvider;

  public PaymentModeViewModelFactoryProvider(q.a.a<ApiRepository> repositoryProvider,
      q.a.a<NetworkHelper> helperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.helperProvider = helperProvider;
  }

  /**
   * Returns a new factory on each call. It holds the providers, not their values, so resolution
   * waits until a view model is made.
   */
  @Override
  public PaymentModeViewModelFactory get() {
    return newInstance(repositoryProvider, helperProvider);
  }

  public static PaymentModeViewModelFactory newInstance(q.a.a<ApiRepository> repositoryProvider,
      q.a.a<NetworkHelper> helperProvider) {
    return new PaymentModeViewModelFactory(repositoryProvider, helperProvider);
  }
}
