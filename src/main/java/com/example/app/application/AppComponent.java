/*
 * Holds the app's dependency graph for Hilt by hand, in three nested levels. The application level
 * lazily creates one ApiRepository and one NetworkHelper and hands them out through Providers.
 * Each activity level builds a map from ViewModel class name to a factory provider. Each fragment
 * level reuses its activity's map and sets user details on two fragment types. Calls must follow
 * the nesting: Builder.applicationModule then build; then retainedComponentBuilder().build(); then
 * activityComponentBuilder().activity(a).build(); then
 * fragmentComponentBuilder().fragment(f).build().
 */
package com.example.app.application;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.hilt.lifecycle.ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory;
import androidx.hilt.lifecycle.ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.network.api.ApiRepository;
import app.network.api.ApiService2;
import app.network.NetworkHelper;
import app.dashboard.ui.DashboardFragment;
import app.dashboard.ui.DashboardUserBinder;
import app.dashboard.ui.DashboardViewModelProvider;
import app.dashboard.ui.DashboardViewModelProviderFactory;
import app.di.billpayment.BillPaymentViewModelFactory;
import app.di.billpayment.BillPaymentViewModelFactoryCreator;
import app.di.fragment.MyCardsFragment;
import app.di.fragment.MyCardsViewModelFactory;
import app.di.fragment.MyCardsViewModelFactoryFactory;
import app.di.fragment.UserDetailsBinder;
import app.di.moneytransfer.AddCardsViewModelFactory;
import app.di.moneytransfer.AddCardsViewModelFactoryCreator;
import app.di.payment.PaymentModeViewModelFactory;
import app.di.payment.PaymentModeViewModelFactoryProvider;
import app.di.prepaid.PrepaidViewModelFactory;
import app.di.prepaid.PrepaidViewModelFactoryProvider;
import com.example.app.module.ApiServiceProviders;
import com.example.app.module.NetworkModule;
import com.example.app.module.OkHttpClientProviders;
import com.example.app.module.RetrofitProviders;
import app.user.UserPrefs;
import app.viewmodel.factory.ApsOtpViewModelFactory;
import app.viewmodel.factory.ApsOtpViewModelFactoryCreator;

import com.oblalia.fastpayaf.Activities.ApsOtpActivity;
import com.oblalia.fastpayaf.Activities.Electiricity.BillPaymentScreen;
import com.oblalia.fastpayaf.Activities.KamAgents.KamAgentRecharge;
import com.oblalia.fastpayaf.Activities.MainActivity;
import com.oblalia.fastpayaf.Activities.MoneyTransfer.AccountToAccount;
import com.oblalia.fastpayaf.Activities.MoneyTransfer.AddCardsActivity;
import com.oblalia.fastpayaf.Activities.Recharge.PrepaidRechargeActivity;
import com.oblalia.fastpayaf.Activities.base.BaseActivity;
import com.oblalia.fastpayaf.Activities.final_payment.PaymentModeActivity;
import com.oblalia.fastpayaf.utils.MyApplication;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * One instance serves the whole process; activity and fragment components are inner classes, so
 * they reach the application-level singletons through AppComponent.this.
 */
public final class AppComponent extends ApplicationComponent {
  /**
   * Supplies the Context and Application objects that the providers below need.
   */
  public final ApplicationContextModule applicationModule;

  /**
   * Passed to the OkHttp, Retrofit and ApiService2 providers each time buildRetrofit or
   * buildApiService runs.
   */
  public final NetworkModule networkModule;

  /**
   * Holds a MemoizedSentinel until provideApiService first runs, then the ApiRepository. It is
   * volatile so that, under double-checked locking, other threads see the fully built object.
   */
  public volatile Object apiService = new MemoizedSentinel();

  /**
   * The same sentinel-then-instance scheme as apiService, used for the NetworkHelper.
   */
  public volatile Object repository = new MemoizedSentinel();

  /**
   * Filled lazily without a lock; if two threads race here, each may make its own
   * SwitchingProvider, but both delegate to the same memoized instance.
   */
  public volatile Provider<ApiRepository> apiServiceProvider;

  public volatile Provider<NetworkHelper> repositoryProvider;

  public AppComponent(NetworkModule networkModule, ApplicationContextModule applicationModule) {

    this.networkModule = networkModule;
    this.applicationModule = applicationModule;


  }

  /**
   * Static accessors through which the inner provider classes and activity components reach this
   * component's members.
   */
  public static ApiRepository apiServiceOf(AppComponent component) {
    return component.provideApiService();
  }

  public static NetworkHelper repositoryOf(AppComponent component) {
    return component.provideRepository();
  }

  public static Provider apiServiceProviderOf(AppComponent component) {
    return component.apiServiceProviderGetter();
  }

  public static Provider repositoryProviderOf(AppComponent component) {
    return component.repositoryProviderGetter();
  }

  public static ApplicationContextModule applicationModuleOf(AppComponent component) {
    return component.applicationModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Sets nothing on the application object, so the call from BaseApplication.onCreate has no
   * effect on it.
   */
  @Override
  public void inject(MyApplication arg0) {
    
  }

  /**
   * Each call returns a new ActivityRetainedComponentImpl, whose build creates a new retained
   * component.
   */
  @Override
  public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedComponentImpl();
  }

  /**
   * Builds the ApiRepository at most once by double-checked locking. It reads the field, locks the
   * sentinel object found there, reads again, and builds only if the field still holds the
   * sentinel. reentrantCheck throws IllegalStateException if building the repository re-entered
   * this method and already stored a different instance.
   */
  public final ApiRepository provideApiService() {
    Object local = apiService;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = apiService;
        if (local instanceof MemoizedSentinel) {
          // This is the only call to buildApiService shown here, so one Retrofit and one
          // OkHttpClient are built per component, on first use.
          local = new ApiRepository(buildApiService(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule));
          DoubleCheck.reentrantCheck(apiService, local);
          apiService = local;
        }
      }
    }
    return (ApiRepository) local;
  }

  /**
   * The provider hands back the memoized repository, so every get returns the same ApiRepository.
   */
  public final Provider<ApiRepository> apiServiceProviderGetter() {
    Object local = apiServiceProvider;
    if (local == null) {
      local = new SwitchingProvider<ApiRepository>(0);
      apiServiceProvider = (Provider<ApiRepository>) local;
    }
    return (Provider<ApiRepository>) local;
  }

  /**
   * The same double-checked pattern as provideApiService, here building the NetworkHelper from the
   * application Context.
   */
  public final NetworkHelper provideRepository() {
    Object local = repository;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = repository;
        if (local instanceof MemoizedSentinel) {
          local = new NetworkHelper(ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule));
          DoubleCheck.reentrantCheck(repository, local);
          repository = local;
        }
      }
    }
    return (NetworkHelper) local;
  }

  public final Provider<NetworkHelper> repositoryProviderGetter() {
    Object local = repositoryProvider;
    if (local == null) {
      local = new SwitchingProvider<NetworkHelper>(1);
      repositoryProvider = (Provider<NetworkHelper>) local;
    }
    return (Provider<NetworkHelper>) local;
  }

  /**
   * Builds a new ApiService2 over a new Retrofit each time it is called, so callers should reach
   * it through provideApiService.
   */
  public final ApiService2 buildApiService() {
    return ApiServiceProviders.provideApiService(networkModule, buildRetrofit());
  }

  /**
   * Each call makes a new OkHttpClient and Retrofit from networkModule and the application
   * Context.
   */
  public final Retrofit buildRetrofit() {
    return RetrofitProviders.provideRetrofit(networkModule, OkHttpClientProviders.provideOkHttpClient(networkModule), ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule));
  }

  /**
   * A single Provider class that serves both application bindings. The id picks which accessor get
   * calls, so id 0 always yields the same ApiRepository and id 1 the same NetworkHelper. Any other
   * id throws AssertionError.
   */
  public final class SwitchingProvider<T> implements Provider<T> {
    public final int id;

    public SwitchingProvider(int id) {
      this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
      switch (id) {
        case 0: // ApiRepository
        return (T) apiServiceOf(AppComponent.this);

        case 1: // NetworkHelper
        return (T) repositoryOf(AppComponent.this);

        default: throw new AssertionError(id);
      }
    }
  }

  /**
   * Each activityComponentBuilder() call returns a fresh builder for a per-activity component.
   */
  public final class ActivityRetainedComponentBuilder extends ActivityRetainedComponentBase {
    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilder();
    }

    /**
     * activity rejects null at once with checkNotNull, and build then refuses to run until
     * activity has been set.
     */
    public final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
      public Activity activity;

      @Override
      public dagger.hilt.android.internal.builders.ActivityComponentBuilder activity(Activity arg0) {
        this.activity = (Activity) Preconditions.checkNotNull(arg0);
        return this;
      }

      /**
       * Throws if activity was never called with an activity.
       */
      @Override
      public AppComponentBase build() {
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        // Each build gives a new ActivityComponent bound to this activity; nothing is shared
        // between two builds except the application-level singletons.
        return new ActivityComponent(activity);
      }
    }

    /**
     * Per-activity component. Its seven ViewModel factory providers are created lazily and cached
     * in the fields below. Each factory gets the application-level Providers rather than
     * instances, so the repository and helper are resolved only when a factory asks for them.
     */
    public final class ActivityComponent extends AppComponentBase {
      public final Activity activity;

      /**
       * These provider fields start null and are filled by the matching ...Provider() method on
       * first request.
       */
      public volatile Provider<AddCardsViewModelFactory> addCardsViewModelFactory;

      public volatile Provider<ApsOtpViewModelFactory> apsOtpViewModelFactory;

      public volatile Provider<BillPaymentViewModelFactory> billPaymentViewModelFactory;

      public volatile Provider<DashboardViewModelProvider> dashboardViewModelProvider;

      public volatile Provider<MyCardsViewModelFactory> myCardsViewModelFactory;

      public volatile Provider<PaymentModeViewModelFactory> paymentModeViewModelFactory;

      public volatile Provider<PrepaidViewModelFactory> prepaidViewModelFactory;

      public ActivityComponent(Activity activity) {

        this.activity = activity;


      }

      /**
       * Each create method returns a new factory on every call; only the Providers passed in are
       * shared.
       */
      public final AddCardsViewModelFactory createAddCardsViewModelFactory() {
        return AddCardsViewModelFactoryCreator.create(apiServiceProviderOf(AppComponent.this), repositoryProviderOf(AppComponent.this));
      }

      public final ApsOtpViewModelFactory createApsOtpViewModelFactory() {
        return ApsOtpViewModelFactoryCreator.create(apiServiceProviderOf(AppComponent.this), repositoryProviderOf(AppComponent.this));
      }

      public final BillPaymentViewModelFactory createBillPaymentViewModelFactory() {
        return BillPaymentViewModelFactoryCreator.create(apiServiceProviderOf(AppComponent.this), repositoryProviderOf(AppComponent.this));
      }

      public final DashboardViewModelProvider createDashboardViewModelProvider() {
        // Takes the NetworkHelper provider first and the ApiRepository provider second, the
        // reverse of the other factories here.
        return DashboardViewModelProviderFactory.newInstance(repositoryProviderOf(AppComponent.this), apiServiceProviderOf(AppComponent.this));
      }

      public final MyCardsViewModelFactory createMyCardsViewModelFactory() {
        return MyCardsViewModelFactoryFactory.myCardsViewModelFactory(apiServiceProviderOf(AppComponent.this), repositoryProviderOf(AppComponent.this));
      }

      public final PaymentModeViewModelFactory createPaymentModeViewModelFactory() {
        return PaymentModeViewModelFactoryProvider.newInstance(apiServiceProviderOf(AppComponent.this), repositoryProviderOf(AppComponent.this));
      }

      public final PrepaidViewModelFactory createPrepaidViewModelFactory() {
        return PrepaidViewModelFactoryProvider.newInstance(apiServiceProviderOf(AppComponent.this), repositoryProviderOf(AppComponent.this));
      }

      /**
       * Maps each ViewModel's fully qualified class name to its factory provider, with a size hint
       * of 7 for the seven entries. Placing a provider in the map creates no factory; for example
       * the AddCardsViewModel key holds the provider with id 0, which calls
       * createAddCardsViewModelFactory only when get is called. The raw Provider casts make each
       * specific provider fit the map's value type. A new map is built on each call.
       */
      public final Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> createViewModelMap() {
        return MapBuilder.<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>>newMapBuilder(7).put("com.oblalia.fastpayaf.Activities.MoneyTransfer.AddCardsViewModel", (Provider) addCardsViewModelFactoryProvider()).put("com.oblalia.fastpayaf.mvvm.viewmodels.ApsOtpViewModel", (Provider) apsOtpViewModelFactoryProvider()).put("com.oblalia.fastpayaf.Activities.Electiricity.BillPaymentViewModel", (Provider) billPaymentViewModelFactoryProvider()).put("com.oblalia.fastpayaf.Fragment.newDesign.DashboardViewModel", (Provider) dashboardViewModelProviderProvider()).put("com.oblalia.fastpayaf.Activities.MyCards.MyCardsViewModel", (Provider) myCardsViewModelFactoryProvider()).put("com.oblalia.fastpayaf.Activities.final_payment.PaymentModeViewModel", (Provider) paymentModeViewModelFactoryProvider()).put("com.oblalia.fastpayaf.Activities.Recharge.PrepaidViewModel", (Provider) prepaidViewModelFactoryProvider()).build();
      }

      public final ViewModelProvider.Factory createViewModelFactory() {
        // Wraps the activity, the Application and the class-name map in Hilt's default factory, so
        // a ViewModel requested by one of those names is built by its mapped factory.
        return ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory.provideFactory(activity, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationModuleOf(AppComponent.this)), createViewModelMap());
      }

      /**
       * The ids given to ActivitySwitchingProvider here and below (0 to 6) must match the cases in
       * its get method, or get throws AssertionError.
       */
      public final Provider<AddCardsViewModelFactory> addCardsViewModelFactoryProvider() {
        Object local = addCardsViewModelFactory;
        if (local == null) {
          local = new ActivitySwitchingProvider<AddCardsViewModelFactory>(0);
          addCardsViewModelFactory = (Provider<AddCardsViewModelFactory>) local;
        }
        return (Provider<AddCardsViewModelFactory>) local;
      }

      public final Provider<ApsOtpViewModelFactory> apsOtpViewModelFactoryProvider() {
        Object local = apsOtpViewModelFactory;
        if (local == null) {
          local = new ActivitySwitchingProvider<ApsOtpViewModelFactory>(1);
          apsOtpViewModelFactory = (Provider<ApsOtpViewModelFactory>) local;
        }
        return (Provider<ApsOtpViewModelFactory>) local;
      }

      public final Provider<BillPaymentViewModelFactory> billPaymentViewModelFactoryProvider() {
        Object local = billPaymentViewModelFactory;
        if (local == null) {
          local = new ActivitySwitchingProvider<BillPaymentViewModelFactory>(2);
          billPaymentViewModelFactory = (Provider<BillPaymentViewModelFactory>) local;
        }
        return (Provider<BillPaymentViewModelFactory>) local;
      }

      public final Provider<DashboardViewModelProvider> dashboardViewModelProviderProvider() {
        Object local = dashboardViewModelProvider;
        if (local == null) {
          local = new ActivitySwitchingProvider<DashboardViewModelProvider>(3);
          dashboardViewModelProvider = (Provider<DashboardViewModelProvider>) local;
        }
        return (Provider<DashboardViewModelProvider>) local;
      }

      public final Provider<MyCardsViewModelFactory> myCardsViewModelFactoryProvider() {
        Object local = myCardsViewModelFactory;
        if (local == null) {
          local = new ActivitySwitchingProvider<MyCardsViewModelFactory>(4);
          myCardsViewModelFactory = (Provider<MyCardsViewModelFactory>) local;
        }
        return (Provider<MyCardsViewModelFactory>) local;
      }

      public final Provider<PaymentModeViewModelFactory> paymentModeViewModelFactoryProvider() {
        Object local = paymentModeViewModelFactory;
        if (local == null) {
          local = new ActivitySwitchingProvider<PaymentModeViewModelFactory>(5);
          paymentModeViewModelFactory = (Provider<PaymentModeViewModelFactory>) local;
        }
        return (Provider<PaymentModeViewModelFactory>) local;
      }

      public final Provider<PrepaidViewModelFactory> prepaidViewModelFactoryProvider() {
        Object local = prepaidViewModelFactory;
        if (local == null) {
          local = new ActivitySwitchingProvider<PrepaidViewModelFactory>(6);
          prepaidViewModelFactory = (Provider<PrepaidViewModelFactory>) local;
        }
        return (Provider<PrepaidViewModelFactory>) local;
      }

      @Override
      public Set<ViewModelProvider.Factory> getActivityViewModelFactory() {
        // A fresh factory and a fresh map are built on every call, inside a one-element immutable
        // set.
        return Collections.<ViewModelProvider.Factory>singleton(createViewModelFactory());
      }

      @Override
      public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
        // Each call returns a new FragmentBuilder tied to this activity component.
        return new FragmentBuilder();
      }

      /**
       * These inject overrides set nothing on the activity they receive.
       */
      @Override
      public void inject(PrepaidRechargeActivity arg0) {
        
      }

      @Override
      public void inject(BillPaymentScreen arg0) {
        
      }

      @Override
      public void inject(ApsOtpActivity arg0) {
        
      }

      @Override
      public void inject(AccountToAccount arg0) {
        
      }

      @Override
      public void inject(MainActivity arg0) {
        
      }

      @Override
      public void inject(KamAgentRecharge arg0) {
        
      }

      @Override
      public void inject(PaymentModeActivity arg0) {
        
      }

      @Override
      public void inject(AddCardsActivity arg0) {
        
      }

      @Override
      public void inject(BaseActivity obj) {
        
      }

      /**
       * Unlike SwitchingProvider, get does not memoize: each call runs the matching create method
       * and returns a new factory.
       */
      public final class ActivitySwitchingProvider<T> implements Provider<T> {
        public final int id;

        public ActivitySwitchingProvider(int id) {
          this.id = id;
        }

        @Override
        @SuppressWarnings("unchecked")
        public T get() {
          switch (id) {
            case 0: // AddCardsViewModel
            return (T) createAddCardsViewModelFactory();

            case 1: // ApsOtpViewModel
            return (T) createApsOtpViewModelFactory();

            case 2: // BillPaymentViewModel
            return (T) createBillPaymentViewModelFactory();

            case 3: // DashboardViewModel
            return (T) createDashboardViewModelProvider();

            case 4: // MyCardsViewModel
            return (T) createMyCardsViewModelFactory();

            case 5: // PaymentModeViewModel
            return (T) createPaymentModeViewModelFactory();

            case 6: // PrepaidViewModel
            return (T) createPrepaidViewModelFactory();

            default: throw new AssertionError(id);
          }
        }
      }

      /**
       * Per-fragment component despite its name. Fragments resolve ViewModels through the same
       * seven mapped factories as their activity. It also sets user details on DashboardFragment
       * and MyCardsFragment.
       */
      public final class FragmentComponentBuilder extends FragmentComponentBase {
        public final Fragment fragment;

        public FragmentComponentBuilder(Fragment fragment) {

          this.fragment = fragment;


        }

        public final ViewModelProvider.Factory createViewModelFactory() {
          // The fragment is the owner passed to the factory, but the class-name map is the
          // activity component's, so both levels resolve the same ViewModel names.
          return ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory.provideFactory(fragment, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationModuleOf(AppComponent.this)), ActivityComponent.this.createViewModelMap());
        }

        public final UserPrefs createUserPrefs() {
          // UserPrefs is built from the enclosing activity, not the fragment, and a new one is
          // made for each injection.
          return new UserPrefs(ActivityComponent.this.activity);
        }

        public final DashboardFragment bindDashboardFragment(DashboardFragment instance) {
          // Hands the fragment a new UserPrefs through the binder.
          DashboardUserBinder.setUserDetails(instance, createUserPrefs());
          return instance;
        }

        public final MyCardsFragment bindMyCardsFragment(MyCardsFragment instance) {
          UserDetailsBinder.bindUserDetails(instance, createUserPrefs());
          return instance;
        }

        @Override
        public void inject(DashboardFragment dashboardFragment) {
          // The inject calls just forward to the bind methods, which return the same fragment
          // after setting its user details.
          bindDashboardFragment(dashboardFragment);
        }

        @Override
        public void inject(MyCardsFragment myCardsFragment) {
          bindMyCardsFragment(myCardsFragment);
        }

        @Override
        public Set<ViewModelProvider.Factory> getFragmentViewModelFactory() {
          // As on the activity side, a new factory is built on each call.
          return Collections.<ViewModelProvider.Factory>singleton(createViewModelFactory());
        }
      }

      /**
       * Same contract as ActivityComponentBuilder: fragment(fragment) must come before build(), and a null
       * fragment is rejected.
       */
      public final class FragmentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
        public Fragment fragment;

        @Override
        public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragment(Fragment arg0) {
          this.fragment = (Fragment) Preconditions.checkNotNull(arg0);
          return this;
        }

        @Override
        public FragmentComponentBase build() {
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          // Each build gives a new fragment component bound to the fragment that was passed in.
          return new FragmentComponentBuilder(fragment);
        }
      }
    }
  }

  /**
   * build() returns a new builder on each call.
   */
  public final class ActivityRetainedComponentImpl implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    @Override
    public ActivityRetainedComponentBase build() {
      return new ActivityRetainedComponentBuilder();
    }
  }

  /**
   * Offers no setter for networkModule, so build always creates a default NetworkModule;
   * applicationModule must be set before build.
   */
  public static final class Builder {
    public ApplicationContextModule applicationModule;

    public NetworkModule networkModule;

    public Builder() {
    }

    public Builder applicationModule(ApplicationContextModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public ApplicationComponent build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      // Throws IllegalStateException if applicationModule was never called.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationContextModule.class);
      return new AppComponent(networkModule, applicationModule);
    }
  }
}
