/*
 * Returns the given activity's ViewModelStore when invoked. ViewModelLazy in ApsOtpActivity uses
 * it so the view model lives in the activity's store and is reused after configuration changes.
 */
package com.oblalia.fastpayaf.Activities;

import androidx.activity.ComponentActivity;

import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
   public final ComponentActivity $this_viewModels;

   public ViewModelStoreProvider(ComponentActivity $receiver) {
      super(0);
      this.$this_viewModels = $receiver;
   }

   @Override
   public final ViewModelStore invoke() {
      ViewModelStore store = this.$this_viewModels.getViewModelStore();
      return store;
   }
}
