/*
 * Gives a Hilt view-model factory new DashboardViewModel instances. Each one pulls a NetworkHelper
 * and an ApiRepository from the injected providers.
 */
package app.dashboard.ui;

import com.oblalia.fastpayaf.Fragment.newDesign.DashboardViewModel;

import app.network.NetworkHelper;
import app.network.api.ApiRepository;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import javax.inject.Provider;

/**
 * Each call to create builds a new view model and reads both providers at that moment.
 */
public final class DashboardViewModelProvider implements ViewModelAssistedFactory<DashboardViewModel> {
  /**
   * Read again on every create, so whether view models share an instance depends on how the
   * provider is scoped.
   */
  public final Provider<NetworkHelper> networkHelper;

  public final Provider<ApiRepository> apiRepository;

  public DashboardViewModelProvider(Provider<NetworkHelper> networkHelper,
      Provider<ApiRepository> apiRepository) {
    this.networkHelper = networkHelper;
    this.apiRepository = apiRepository;
  }

  @Override
  public DashboardViewModel create(SavedStateHandle handle) {
    // The handle argument is not used.
    return new DashboardViewModel(networkHelper.get(), apiRepository.get());
  }
}
