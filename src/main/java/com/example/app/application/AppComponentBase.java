package com.example.app.application;

import app.di.ApsOtpInjector;
import app.di.MainActivityInjector;
import app.di.base.BaseActivityInjector;
import app.di.billpayment.BillPaymentInjector;
import app.di.kamagent.KamAgentRechargeInjector;
import app.di.moneytransfer.AccountToAccountInjector;
import app.di.moneytransfer.AddCardsInjector;
import app.di.payment.PaymentModeInjector;
import app.di.prepaid.PrepaidActivityInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

// Base of the activity-level component; implements the injector interface of each activity.
public abstract class AppComponentBase implements ApsOtpInjector,
  BillPaymentInjector,
  KamAgentRechargeInjector,
  MainActivityInjector,
  AccountToAccountInjector,
  AddCardsInjector,
  PrepaidActivityInjector,
  PaymentModeInjector,
  BaseActivityInjector,
  ActivityComponent,
  DefaultViewModelFactories.ActivityEntryPoint,
  FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {}
