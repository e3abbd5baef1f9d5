/*
 * Builds BillPaymentViewModel instances for Hilt's view-model support from two injected providers.
 * By type, paymentRepo supplies the ApiRepository and accountRepo the NetworkHelper.
 */
package app.di.billpayment;

import com.oblalia.fastpayaf.Activities.Electiricity.BillPaymentViewModel;

import app.network.api.ApiRepository;
import app.network.NetworkHelper;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import javax.inject.Provider;

/**
 * Each call to create builds a new view model and reads both providers at that moment.
 */
public final class BillPaymentViewModelFactory implements ViewModelAssistedFactory<BillPaymentViewModel> {
  public final Provider<ApiRepository> paymentRepo;

  public final Provider<NetworkHelper> accountRepo;

  public BillPaymentViewModelFactory(Provider<ApiRepository> paymentRepo,
      Provider<NetworkHelper> accountRepo) {
    this.paymentRepo = paymentRepo;
    this.accountRepo = accountRepo;
  }

  @Override
  public BillPaymentViewModel create(SavedStateHandle handle) {
    // Both providers are read on each call, and arguments go in order: the ApiRepository, then the
    // NetworkHelper.
    return new BillPaymentViewModel(paymentRepo.get(), accountRepo.get());
  }
}
