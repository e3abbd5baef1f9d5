package com.oblalia.fastpayaf.Activities;

import androidx.activity.ComponentActivity;

import j.t.ViewModelStore;

import r.a0.c.Function0;
import r.a0.d.Lambda;

/**
 * Supplies the activity's view model store to the lazy view model on each invoke.
 */
public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
   public final ComponentActivity $this_viewModels;

   public ViewModelStoreProvider(ComponentActivity $receiver) {
      super(0);
      this.$this_viewModels = $receiver;
   }

   @Override
   public final ViewModelStore invoke() {
      ViewModelStore store = this.$this_viewModels.v();
      return store;
   }
}
