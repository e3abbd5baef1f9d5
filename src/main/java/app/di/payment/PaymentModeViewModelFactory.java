/*
 * Builds PaymentModeViewModel instances for Hilt's assisted ViewModel factory from an
 * ApiRepository provider and a NetworkHelper provider.
 */
package app.di.payment;

import app.network.NetworkHelper;
import app.network.api.ApiRepository;

import com.oblalia.fastpayaf.Activities.final_payment.PaymentModeViewModel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import javax.inject.Provider;

public final class PaymentModeViewModelFactory implements ViewModelAssistedFactory<PaymentModeViewModel> {

    public final Provider<ApiRepository> repositoryProvider;
    public final Provider<NetworkHelper> helperProvider;

    public PaymentModeViewModelFactory(
            Provider<ApiRepository> repositoryProvider,
            Provider<NetworkHelper> helperProvider) {
        this.repositoryProvider = repositoryProvider;
        this.helperProvider = helperProvider;
    }

    /**
     * Both providers are queried on each call rather than at construction, so whether ViewModels
     * share a repository or helper depends on how those bindings are scoped.
     */
    @Override public PaymentModeViewModel create(SavedStateHandle handle) {
        return new PaymentModeViewModel(
                repositoryProvider.get(), helperProvider.get());
    }
}
