package app.di.fragment;

import app.network.api.ApiRepository;
import app.network.NetworkHelper;

public final class MyCardsViewModelFactoryFactory implements q.a.a {
    public static MyCardsViewModelFactory myCardsViewModelFactory(q.a.a<ApiRepository> apiRepositoryProvider, q.a.a<NetworkHelper> networkHelperProvider) {
        return new MyCardsViewModelFactory(apiRepositoryProvider, networkHelperProvider);
    }
}
