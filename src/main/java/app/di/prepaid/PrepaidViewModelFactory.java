package app.di.prepaid;

import app.network.NetworkHelper;
import app.network.api.ApiRepository;

import com.oblalia.fastpayaf.Activities.Recharge.PrepaidViewModel;

import j.t.f0;

public final class PrepaidViewModelFactory implements j.q.a.b<PrepaidViewModel> {

  public final q.a.a<ApiRepository> repositoryProvider;
  public final q.a.a<NetworkHelper> helperProvider;

  public PrepaidViewModelFactory(
      q.a.a<ApiRepository> repositoryProvider,
      q.a.a<NetworkHelper> helperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.helperProvider = helperProvider;
  }

  /**
   * The handle is not used. Each call asks both providers again, so the view model gets whatever
   * they supply at that moment.
   */
  @Override public PrepaidViewModel a(f0 handle) {
    return new PrepaidViewModel(repositoryProvider.get(), helperProvider.get());
  }
}
