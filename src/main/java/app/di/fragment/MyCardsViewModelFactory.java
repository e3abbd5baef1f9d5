/*
 * A Hilt assisted factory that creates a MyCardsViewModel from an ApiRepository and a
 * NetworkHelper. Each create call takes a value from each Provider, and the SavedStateHandle is
 * ignored.
 */
package app.di.fragment;

import app.network.api.ApiRepository;
import app.network.NetworkHelper;

import com.oblalia.fastpayaf.Activities.MyCards.MyCardsViewModel;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

public final class MyCardsViewModelFactory implements ViewModelAssistedFactory<MyCardsViewModel> {
    /**
     * Supplies the ApiRepository, which is the view model's first constructor argument.
     */
    public final Provider<ApiRepository> apiService;
    /**
     * Supplies the NetworkHelper, which is the view model's second constructor argument.
     */
    public final Provider<NetworkHelper> cardRepository;

    public MyCardsViewModelFactory(Provider<ApiRepository> apiRepositoryProvider, Provider<NetworkHelper> networkHelperProvider) {
        this.apiService = apiRepositoryProvider;
        this.cardRepository = networkHelperProvider;
    }

    @Override
    public MyCardsViewModel create(SavedStateHandle handle) {
        return new MyCardsViewModel(this.apiService.get(), this.cardRepository.get());
    }
}
