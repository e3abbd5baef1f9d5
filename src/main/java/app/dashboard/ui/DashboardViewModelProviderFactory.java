/*
 * Static entry point that builds the dashboard view model's assisted factory from its two
 * dependency providers.
 */
package app.dashboard.ui;

import app.network.NetworkHelper;
import app.network.api.ApiRepository;
import javax.inject.Provider;

/**
 * Only wraps the two providers in a new DashboardViewModelProvider.
 */
public final class DashboardViewModelProviderFactory {
  public static DashboardViewModelProvider newInstance(Provider<NetworkHelper> networkHelper,
      Provider<ApiRepository> apiRepository) {
    return new DashboardViewModelProvider(networkHelper, apiRepository);
  }
}
