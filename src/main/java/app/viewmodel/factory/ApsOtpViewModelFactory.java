/*
 * Hilt assisted factory that builds one ApsOtpViewModel per create call, pulling an ApiRepository
 * and a NetworkHelper from the injected providers.
 */
package app.viewmodel.factory;

import com.oblalia.fastpayaf.mvvm.viewmodels.ApsOtpViewModel;

import app.network.api.ApiRepository;
import app.network.NetworkHelper;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

public final class ApsOtpViewModelFactory implements ViewModelAssistedFactory<ApsOtpViewModel> {
    public final Provider<ApiRepository> repositoryProvider;
    public final Provider<NetworkHelper> dataStoreProvider;

    public ApsOtpViewModelFactory(Provider<ApiRepository> repositoryProvider, Provider<NetworkHelper> dataStoreProvider) {
        this.repositoryProvider = repositoryProvider;
        this.dataStoreProvider = dataStoreProvider;
    }

    @Override
    public ApsOtpViewModel create(SavedStateHandle handle) {
        // Providers are read at creation rather than in the constructor, so each view model gets
        // whatever instance the provider's binding yields at that moment.
        return new ApsOtpViewModel(
                repositoryProvider.get(),
                dataStoreProvider.get()
        );
    }

}
