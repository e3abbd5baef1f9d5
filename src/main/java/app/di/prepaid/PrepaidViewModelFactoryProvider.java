/*
 * Supplies PrepaidViewModelFactory instances that carry the repository and helper providers
 * unresolved.
 */
package app.di.prepaid;

import app.network.NetworkHelper;
import app.network.api.ApiRepository;
import javax.inject.Provider;

public final class PrepaidViewModelFactoryProvider implements Provider {
  private final Provider<ApiRepository> repositoryProvider;

  private final Provider<NetworkHelper> helperProvider;

  public PrepaidViewModelFactoryProvider(Provider<ApiRepository> repositoryProvider,
      Provider<NetworkHelper> helperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public PrepaidViewModelFactory get() {
    // Returns a new factory on each call; dependency lookups wait until that factory creates a
    // ViewModel.
    return newInstance(repositoryProvider, helperProvider);
  }

  /**
   * This static builder makes the factory without holding this provider.
   */
  public static PrepaidViewModelFactory newInstance(Provider<ApiRepository> repositoryProvider,
      Provider<NetworkHelper> helperProvider) {
    return new PrepaidViewModelFactory(repositoryProvider, helperProvider);
  }
}
