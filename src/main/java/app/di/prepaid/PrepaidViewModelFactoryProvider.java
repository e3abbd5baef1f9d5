package app.di.prepaid;

import app.network.NetworkHelper;
import app.network.api.ApiRepository;

public final class PrepaidViewModelFactoryProvider implements q.a.a {
  private final q.a.a<ApiRepository> repositoryProvider;

  private final q.a.a<NetworkHelper> helperProvider;

  public PrepaidViewModelFactoryProvider(q.a.a<ApiRepository> repositoryProvider,
      q.a.a<NetworkHelper> helperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.helperProvider = helperProvider;
  }

  /**
   * Each call builds a new factory from the providers themselves, not their values. Nothing is
   * resolved until the factory creates a view model.
   */
  @Override
  public PrepaidViewModelFactory get() {
    return newInstance(repositoryProvider, helperProvider);
  }

  public static PrepaidViewModelFactory newInstance(q.a.a<ApiRepository> repositoryProvider,
      q.a.a<NetworkHelper> helperProvider) {
    return new PrepaidViewModelFactory(repositoryProvider, helperProvider);
  }
}
