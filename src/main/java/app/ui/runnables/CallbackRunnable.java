/*
 * Defers one int-valued callback: kind 0 reports a font retrieval failure code to a FontCallback,
 * and any other kind passes the value to a ResultSource.Relay's callback.
 */
package app.ui.runnables;

import androidx.core.content.res.ResourcesCompat;

import results.ResultSource;

public final class CallbackRunnable implements Runnable {
   // Selects which callback run() invokes.
   public final int kind;
   public final Object target;
   public final int value;

   /**
    * Parameter order differs from field order: value comes first, then kind, then target.
    */
   public CallbackRunnable(int value, int kind, Object target) {
      this.kind = kind;
      this.target = target;
      this.value = value;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      int value = this.value;
      Object target = this.target;
      switch(kind) {
      case 0:
         ((ResourcesCompat.FontCallback)target).onFontRetrievalFailed(value);
         return;
      default:
         ((ResultSource.Relay)target).callback.onResult(value);
      }

   }
}
