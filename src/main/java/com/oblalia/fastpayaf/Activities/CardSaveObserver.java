/*
 * Logs the outcome of the card-save request started by ApsOtpActivity.saveCard: the response
 * string on success, the error message on failure.
 */
package com.oblalia.fastpayaf.Activities;

import android.util.Log;

import io.reactivex.observers.DisposableSingleObserver;

public final class CardSaveObserver extends DisposableSingleObserver<String> {
   @Override
   public void onError(Throwable e) {
      Log.d("Card Saved --> ", String.valueOf(e.getMessage()));
   }

   @Override
   public void onSuccess(String s) {
      Log.d("Card Saved --> ", s);
   }
}
