/*
 * Creates PrepaidViewModel instances for Hilt's assisted ViewModel factory from a repository
 * provider and a network helper provider.
 */
package app.di.prepaid;

import app.network.NetworkHelper;
import app.network.api.ApiRepository;

import com.oblalia.fastpayaf.Activities.Recharge.PrepaidViewModel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import javax.inject.Provider;

public final class PrepaidViewModelFactory implements ViewModelAssistedFactory<PrepaidViewModel> {

  public final Provider<ApiRepository> repositoryProvider;
  public final Provider<NetworkHelper> helperProvider;

  public PrepaidViewModelFactory(
      Provider<ApiRepository> repositoryProvider,
      Provider<NetworkHelper> helperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.helperProvider = helperProvider;
  }

  @Override public PrepaidViewModel create(SavedStateHandle handle) {
    // Providers are resolved on each call, so each new ViewModel gets whatever instance the
    // binding's scope yields at that moment.
    return new PrepaidViewModel(repositoryProvider.get(), helperProvider.get());
  }
}
