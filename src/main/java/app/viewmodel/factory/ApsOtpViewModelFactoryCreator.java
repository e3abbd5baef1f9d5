/*
 * The static create method builds a new ApsOtpViewModelFactory from the two providers on each
 * call, while the instance get method throws, so factories come only from the static path.
 */
package app.viewmodel.factory;

import app.network.api.ApiRepository;
import app.network.NetworkHelper;

import javax.inject.Provider;

public final class ApsOtpViewModelFactoryCreator implements Provider<ApsOtpViewModelFactory> {
    public static ApsOtpViewModelFactory create(Provider<ApiRepository> repositoryProvider, Provider<NetworkHelper> dataStoreProvider) {
        return new ApsOtpViewModelFactory(repositoryProvider, dataStoreProvider);
    }

    // Holds no dependencies of its own; instances come from create(...).
    @Override
    public ApsOtpViewModelFactory get() {
        throw new UnsupportedOperationException();
    }
}
