/*
 * A static helper that wraps the two providers in a new MyCardsViewModelFactory on every call. Its
 * Provider get method always throws UnsupportedOperationException.
 */
package app.di.fragment;

import app.network.api.ApiRepository;
import app.network.NetworkHelper;

import javax.inject.Provider;

public final class MyCardsViewModelFactoryFactory implements Provider {
    public static MyCardsViewModelFactory myCardsViewModelFactory(Provider<ApiRepository> apiRepositoryProvider, Provider<NetworkHelper> networkHelperProvider) {
        return new MyCardsViewModelFactory(apiRepositoryProvider, networkHelperProvider);
    }

    // Holds no dependencies of its own; instances come from the static method.
    @Override
    public MyCardsViewModelFactory get() {
        throw new UnsupportedOperationException();
    }
}
