package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import com.brirelor.wakiex.domain.model.pay.CoinTopupType;
import com.brirelor.wakiex.presentation.ui.activity.pay.InappPayPopupActivity;
import com.brirelor.wakiex.presentation.ui.activity.talk.AiDialerActivity;

import java.io.IOException;
import java.util.List;

import kotlin.Pair;

import okhttp3.ResponseBody;

/**
 * One class for several callback interfaces. kind picks the behaviour inside each method, and
 * methods ignore kinds they do not use.
 */
public final class AppCallbacks implements ValueSource, BodyConverter, ProfileUnwrapper, Releasable, ConsumerCallback, FinalizerCallback, Interceptor2 {
   /**
    * Shared instances for the kinds used elsewhere. Equal kinds behave the same whether shared or
    * new.
    */
   public static final AppCallbacks ONE = new AppCallbacks(1);
   public static final AppCallbacks TWO = new AppCallbacks(2);
   public static final AppCallbacks SEVENTEEN = new AppCallbacks(17);
   public static final AppCallbacks EIGHTEEN = new AppCallbacks(18);
   public static final AppCallbacks NINETEEN = new AppCallbacks(19);
   public static final AppCallbacks TWENTY = new AppCallbacks(20);
   public static final AppCallbacks TWENTY_ONE = new AppCallbacks(21);
   public final int kind;
   /**
    * Created lazily with kind 0 by the synchronized getInstance, so concurrent first calls get one
    * object.
    */
   public static AppCallbacks instance;

   public AppCallbacks(int kind) {
      this.kind = kind;
   }

   /**
    * Opens the pay popup for personal gifts. The result returns to the fragment under requestCode.
    */
   public static void startGiftTopup(androidx.fragment.app.o fragment, int requestCode, int minCoinsInPack, String giftId, String scenario) {
      // Null check on the fragment before its context is required.
      fragment.getClass();
      Context context = fragment.requireContext();
      context.getClass();
      fragment.startActivityForResult(createPayPopupIntent(context, CoinTopupType.PERSONAL_GIFTS, minCoinsInPack, scenario).putExtra("ARG_GIFT_ID", giftId), requestCode);
   }

   public static Intent createPayPopupIntent(Context context, CoinTopupType type, int minCoinsInPack, String scenario) {
      Intent intent = new Intent(context, InappPayPopupActivity.class).putExtra("ARG_TYPE", type).putExtra("ARG_MIN_COINS_IN_PACK", minCoinsInPack).putExtra("ARG_SCENARIO", scenario);
      intent.getClass();
      return intent;
   }

   public static Intent createAiDialerIntent(Context context, AiTalkData talkData) {
      context.getClass();
      talkData.getClass();
      Pair[] pairs = new Pair[2];
      pairs[0] = new Pair<>("ARG_TALK_DATA", talkData);
      // The dialer is opened without starting the call itself.
      Boolean needStartCall = Boolean.FALSE;
      pairs[1] = new Pair<>("ARG_NEED_START_CALL", needStartCall);
      Bundle bundle = UserNameFormatter.toBundle(pairs);
      // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets a non-activity context start the
      // dialer.
      Intent intent = new Intent(context, AiDialerActivity.class).addFlags(268435456).putExtra("ARG_BUNDLE", bundle);
      intent.getClass();
      return intent;
   }

   public static synchronized AppCallbacks getInstance() {
      if (instance == null) {
         instance = new AppCallbacks(0);
      }

      return instance;
   }

   @Override
   public final Object getValue() {
      // Kinds 17 to 20 read specific flags. Every other kind, including 0, 1 and 2, returns the
      // background-engagement flag.
      switch (this.kind) {
         case 17: {
            List flags = FlagRegistry.flags;
            StringFlags stringFlags = (StringFlags)StringFlagHolder.INSTANCE.supplier.value;
            return (String)StringFlags.flag.get();
         }
         case 18: {
            List flags = FlagRegistry.flags;
            ConfigFlagHolder.INSTANCE.get();
            // The default interval is 3600000 ms, one hour.
            return (Long)FlagProvider.instance.longFlag(
                  65, "measurement.upload.interval", 3600000L
               )
               .get();
         }
         case 19: {
            List flags = FlagRegistry.flags;
            ConfigFlagHolder.INSTANCE.get();
            // The long flag, 100 by default, is narrowed to int on return.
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
      // Kind 2 reads the whole response body as a string; OkHttp's string() consumes and closes
      // it, so it can be read once.
      switch (this.kind) {
         case 2:
            return ((ResponseBody)value).string();
         default: {
            // Other kinds map an Integer to a verbosity. Codes with no match become
            // SESSION_VERBOSITY_NONE rather than null.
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
         IInterface localInterface = binder.queryLocalInterface(descriptor);
         // An in-process service is used directly. A remote one is wrapped in a proxy with the
         // same descriptor.
         return localInterface instanceof RemoteServiceInterface ? (RemoteServiceInterface)localInterface : new RemoteBinderProxy2(binder, descriptor, 0);
      }
   }

   @Override
   public final Object unwrapProfile(Object value) {
      // Returns the operator unchanged; the next line throws if no runtime environment is present.
      Operator operator = (Operator)value;
      RuntimeEnvironment.INSTANCE.get().getClass();
      return operator;
   }

   @Override
   public final void release() {
   }

   /**
    * Logs a stream released by finalization rather than by close. The referent's type is null if
    * it was already cleared.
    */
   @Override
   public final void onFinalized(ResourceRef ref, Throwable stackTrace) {
      Object value = ref.get();
      Object[] args = {System.identityHashCode(this), System.identityHashCode(ref),
            value == null ? null : value.getClass().getName()};
      FLog.f(StreamHandle.class, "Finalized without closing: %x %x (type = %s)", args);
   }
}
