/*
 * Saves location-request bundles through a TaggedDelegate, but only in sampled processes and only
 * when StringsKt.x accepts the method name against "gps".
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import kotlin.text.StringsKt;

public final class GpsBundleLogger {

   public static final boolean sampled;
   public final TaggedDelegate logger;

   static {
      // Only a small sample of processes logs GPS extras
      sampled = RandomProvider.defaultRandom.getRandom().nextDouble() <= 0.0001;
   }

   public GpsBundleLogger(Context context) {
      this.logger = new TaggedDelegate(context);
   }

   public final void logGpsExtra(Bundle bundle, String method) {
      if(sampled && StringsKt.x(method, "gps", false)) {
         this.logger.saveState(bundle, method);
      }

   }
}
