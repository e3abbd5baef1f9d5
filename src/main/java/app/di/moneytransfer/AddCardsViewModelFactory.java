/*
 * Creates AddCardsViewModel instances for Hilt's view-model support from two providers. By type,
 * paymentRepo supplies the ApiRepository and accountRepo supplies the NetworkHelper.
 */
package app.di.moneytransfer;

import com.oblalia.fastpayaf.Activities.MoneyTransfer.AddCardsViewModel;

import app.network.api.ApiRepository;
import app.network.NetworkHelper;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import javax.inject.Provider;

/**
 * Each call to create builds a new view model and reads both providers at that moment.
 */
public final class AddCardsViewModelFactory implements ViewModelAssistedFactory<AddCardsViewModel> {
  public final Provider<ApiRepository> paymentRepo;

  public final Provider<NetworkHelper> accountRepo;

  public AddCardsViewModelFactory(Provider<ApiRepository> paymentRepo,
      Provider<NetworkHelper> accountRepo) {
    this.paymentRepo = paymentRepo;
    this.accountRepo = accountRepo;
  }

  @Override
  public AddCardsViewModel create(SavedStateHandle handle) {
    // Each call reads both providers afresh and passes the ApiRepository first, then the
    // NetworkHelper.
    return new AddCardsViewModel(paymentRepo.get(), accountRepo.get());
  }
}
