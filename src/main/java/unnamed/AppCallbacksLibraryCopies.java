/*
 * A single object serves several callback interfaces: the kind set at construction picks the
 * branch in getValue and convert, while asInterface, unwrapProfile, release and onFinalized behave
 * the same for every kind.
 */
package unnamed;

/*
 * Library internals that R8 merged into AppCallbacks (play-services-measurement flag reads, a
 * Retrofit/OkHttp string body converter, the session-verbosity mapping, Play Integrity's service
 * binder, an operator unwrapper, Fresco's close-on-finalize log). The libraries hold them: like the
 * other library copies under unnamed, this file stays out of the build.
 */
import android.os.IBinder;
import android.os.IInterface;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

public final class AppCallbacksLibraryCopies implements ValueSource, BodyConverter, ProfileUnwrapper, Releasable, ConsumerCallback, FinalizerCallback, Interceptor2 {
   /**
    * getValue handles kinds 17 to 20 and sends any other kind to its default branch; convert
    * handles only kind 2.
    */
   public final int kind;

   public AppCallbacksLibraryCopies(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object getValue() {
      switch (this.kind) {
         case 17: {
            List flags = FlagRegistry.flags;
            StringFlags stringFlags = (StringFlags)StringFlagHolder.INSTANCE.supplier.value;
            return (String)StringFlags.flag.get();
         }
         case 18: {
            List flags = FlagRegistry.flags;
            ConfigFlagHolder.INSTANCE.get();
            return (Long)FlagProvider.instance.longFlag(
                  65, "measurement.upload.interval", 3600000L
               )
               .get();
         }
         case 19: {
            List flags = FlagRegistry.flags;
            ConfigFlagHolder.INSTANCE.get();
            // The cast narrows the long flag to int, so a flag of 100 comes back as the Integer
            // 100.
            return (int)((Long)FlagProvider.instance
                  .longFlag(3, "measurement.max_bundles_per_iteration", 100L)
                  .get())
               .longValue();
         }
         case 20: {
            List flags = FlagRegistry.flags;
            AudienceFlags audienceFlags = (AudienceFlags)AudienceFlagHolder.INSTANCE.supplier.value;
            return (Boolean)AudienceFlags.refreshEventCountFiltersTimestamp.get();
         }
         default: {
            MeasurementFlags measurementFlags = (MeasurementFlags)MeasurementFlagHolder.INSTANCE.supplier.value;
            boolean booleanValue = (Boolean)MeasurementFlags.FIX_BACKGROUND_ENGAGEMENT.get();
            return new Boolean(booleanValue);
         }
      }
   }

   @Override
   public final Object convert(Object value) throws IOException {
      switch (this.kind) {
         case 2:
            // Kind 2 reads the whole response body into one string.
            return ((ResponseBody)value).string();
         default: {
            // When the lookup gives null, SESSION_VERBOSITY_NONE is returned instead, so the
            // result is never null.
            SessionVerbosity verbosity = SessionVerbosity.b((Integer)value);
            return verbosity == null ? SessionVerbosity.SESSION_VERBOSITY_NONE : verbosity;
         }
      }
   }

   @Override
   public final Object asInterface(IBinder binder) {
      int stubId = IntegrityServiceStub.stubId;
      // A null binder yields null, not a proxy.
      if (binder == null) {
         return null;
      } else {
         String descriptor = "com.google.android.play.core.integrity.protocol.IExpressIntegrityService";
         // A binder in the same process answers the descriptor with its local object, which is
         // used directly; otherwise calls go through a proxy over the raw binder.
         IInterface localInterface = binder.queryLocalInterface(descriptor);
         return localInterface instanceof RemoteServiceInterface ? (RemoteServiceInterface)localInterface : new RemoteBinderProxy2(binder, descriptor, 0);
      }
   }

   @Override
   public final Object unwrapProfile(Object value) {
      Operator operator = (Operator)value;
      // The environment lookup's result is discarded, and the operator comes back unchanged.
      RuntimeEnvironment.INSTANCE.get().getClass();
      return operator;
   }

   @Override
   public final void release() {
   }

   @Override
   public final void onFinalized(ResourceRef ref, Throwable stackTrace) {
      Object value = ref.get();
      // The identity hashes of this callback and of the reference fill the two %x slots in hex,
      // and the referent's class name, or null once it is gone, fills %s.
      Object[] args = {System.identityHashCode(this), System.identityHashCode(ref),
            value == null ? null : value.getClass().getName()};
      FLog.f(StreamHandle.class, "Finalized without closing: %x %x (type = %s)", args);
   }
}
