package app.di.payment;

import app.network.NetworkHelper;
import app.network.api.ApiRepository;

import com.oblalia.fastpayaf.Activities.final_payment.PaymentModeViewModel;

import j.t.f0;

public final class PaymentModeViewModelFactory implements j.q.a.b<PaymentModeViewModel> {

    public final q.a.a<ApiRepository> repositoryProvider;
    public final q.a.a<NetworkHelper> helperProvider;

    public PaymentModeViewModelFactory(
            q.a.a<ApiRepository> repositoryProvider,
            q.a.a<NetworkHelper> helperProvider) {
        this.repositoryProvider = repositoryProvider;
        this.helperProvider = helperProvider;
    }

    /**
     * The handle is ignored. Both providers are queried on every call, so nothing is cached here.
     */
    @Override public PaymentModeViewModel a(f0 handle) {
        return new PaymentModeViewModel(
                repositoryProvider.get(), helperProvider.get());
    }
}
