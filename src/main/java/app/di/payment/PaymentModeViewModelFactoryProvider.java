/*
 * Supplies PaymentModeViewModelFactory instances and hands on the two dependency providers rather
 * than their values.
 */
package app.di.payment;

import app.network.NetworkHelper;
import app.network.api.ApiRepository;
import javax.inject.Provider;

public final class PaymentModeViewModelFactoryProvider implements Provider {
  private final Provider<ApiRepository> repositoryProvider;

  private final Provider<NetworkHelper> helperProvider;

  public PaymentModeViewModelFactoryProvider(Provider<ApiRepository> repositoryProvider,
      Provider<NetworkHelper> helperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public PaymentModeViewModelFactory get() {
    // Each call builds a fresh factory; the repository and helper are not resolved until that
    // factory's create runs.
    return newInstance(repositoryProvider, helperProvider);
  }

  /**
   * This static form builds a factory without an instance of this provider.
   */
  public static PaymentModeViewModelFactory newInstance(Provider<ApiRepository> repositoryProvider,
      Provider<NetworkHelper> helperProvider) {
    return new PaymentModeViewModelFactory(repositoryProvider, helperProvider);
  }
}
