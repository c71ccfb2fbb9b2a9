/*
 * Adapts a DeviceMeta to Kotlin's one-argument function type. A numeric selector fixed at
 * construction picks one static DeviceMeta method, and invoke casts the single argument to the
 * type that method expects before forwarding it.
 */
package unnamed;

import com.brirelor.wakiex.domain.model.helpers.DeviceMeta;

import kotlin.jvm.functions.Function1;

public final class DeviceMetaInvoker implements Function1 {
   public final int functionId;
   public final DeviceMeta meta;

   public DeviceMetaInvoker(DeviceMeta meta, int functionId) {
      this.functionId = functionId;
      this.meta = meta;
   }

   // functionId selects which DeviceMeta callback receives the argument
   @Override
   public final Object invoke(Object o) {
      int functionId = this.functionId;
      DeviceMeta meta = this.meta;
      // Selectors 1 to 3 cast the argument to MetaResult and every other selector casts it to
      // String, so an argument of the wrong type throws ClassCastException.
      switch (functionId) {
         case 0:
            return DeviceMeta.onValueLoaded(meta, (String) o);
         case 1:
            return DeviceMeta.onResultLoaded(meta, (MetaResult) o);
         case 2:
            return DeviceMeta.onResultReceived(meta, (MetaResult) o);
         case 3:
            return DeviceMeta.onResultCompleted(meta, (MetaResult) o);
         case 4:
            return DeviceMeta.createDeviceDigestObservable(meta, (String) o);
         case 5:
            return DeviceMeta.onValueReceived(meta, (String) o);
         case 6:
            return DeviceMeta.onValueChanged(meta, (String) o);
         case 7:
            return DeviceMeta.onValueUpdated(meta, (String) o);
         // Any selector outside 0 to 7, negatives included, goes to onValueResolved.
         default:
            return DeviceMeta.onValueResolved(meta, (String) o);
      }
   }
}
