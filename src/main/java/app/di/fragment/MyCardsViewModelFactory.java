package app.di.fragment;

import app.network.api.ApiRepository;
import app.network.NetworkHelper;

import com.oblalia.fastpayaf.Activities.MyCards.MyCardsViewModel;

import j.t.f0;

public final class MyCardsViewModelFactory implements j.q.a.b<MyCardsViewModel> {
    public final q.a.a<ApiRepository> apiService;
    public final q.a.a<NetworkHelper> cardRepository;

    public MyCardsViewModelFactory(q.a.a<ApiRepository> apiRepositoryProvider, q.a.a<NetworkHelper> networkHelperProvider) {
        this.apiService = apiRepositoryProvider;
        this.cardRepository = networkHelperProvider;
    }

    @Override
    public MyCardsViewModel a(f0 handle) {
        return new MyCardsViewModel(this.apiService.get(), this.cardRepository.get());
    }
}
