/*
 * Gathers many unrelated callbacks behind one class, and the instances differ only by kind, which
 * only readFlag switches on. The static helpers turn base64, hex, UTF-8 text or a byte array into
 * a ByteString, and work out tab indicator bounds, which setIndicatorBounds blends between two
 * tabs. Session configs pass through getDefaultValue, readFrom and writeTo as JSON with the same
 * serializer, so readFrom can parse what writeTo stores. accept fetches a last location over a
 * binder, picking one of three transactions by the features the connected service lists. The only
 * shared state touched is TokenRegistry.replacements and the AppContexts.lock monitor.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;

import kotlinx.serialization.KSerializer;

public class MultiFunctionHelper implements Fetcher, ResponseCallback, StoreSerializer, ConfigMarker, FlagReader, ValueProvider, Interceptor2, MessageInfoProvider {
   /**
    * Shared instances whose only state is kind, so each constant can be reused freely.
    */
   public static final MultiFunctionHelper ZERO = new MultiFunctionHelper(0);
   public static final MultiFunctionHelper ONE = new MultiFunctionHelper(1);
   public static final MultiFunctionHelper TWO = new MultiFunctionHelper(2);
   public static final MultiFunctionHelper THREE = new MultiFunctionHelper(3);
   /**
    * All five fields are null, and getDefaultValue hands out this one shared object.
    */
   public static final SessionConfigs EMPTY_SESSION_CONFIG = new SessionConfigs(null, null, null, null, null);
   public static final MultiFunctionHelper EIGHTEEN = new MultiFunctionHelper(18);
   public static final MultiFunctionHelper ALARM_INTERVAL = new MultiFunctionHelper(19);
   public static final MultiFunctionHelper AD_SERVICES_VERSION = new MultiFunctionHelper(20);
   public static final MultiFunctionHelper TWENTY_ONE = new MultiFunctionHelper(21);
   /**
    * Read only by readFlag: 19 and 20 pick the two long flags, and any other value picks the
    * boolean flag.
    */
   public final int kind;

   public MultiFunctionHelper(int kind) {
      this.kind = kind;
   }

   /**
    * Returns the box the indicator should cover for one tab. A null view gives an empty RectF.
    * When layout.Q is true or the view is not a TabItemView, it gives the view's full bounds.
    * Otherwise it gives a box centred on the tab and sized to its content.
    */
   public static RectF tabBounds(TabLayout layout, View view) {
      if (view == null) {
         return new RectF();
      } else if (!layout.Q && view instanceof TabItemView) {
         TabItemView tabView = (TabItemView)view;
         int contentWidth = tabView.getContentWidth();
         int contentHeight = tabView.getContentHeight();
         // The box is never narrower than 24 passed through dpToPx, even when the content is
         // narrower.
         int minWidth = (int)Logger4.dpToPx(tabView.getContext(), 24);
         int width = contentWidth;
         if (contentWidth < minWidth) {
            width = minWidth;
         }

         int left = tabView.getLeft();
         int centerX = (tabView.getRight() + left) / 2;
         int top = tabView.getTop();
         int centerY = (tabView.getBottom() + top) / 2;
         int halfWidth = width / 2;
         // Example: a tab from left 100 to right 300 and top 0 to bottom 48, with content 80 by 20
         // and minWidth 48, has its centre at (200, 24) and gives the box (160, 14, 240, 34).
         // Integer halving drops a pixel from odd sizes, so a content height of 21 still spans 20.
         int contentTop = centerY - contentHeight / 2;
         int contentBottom = centerY + contentHeight / 2;
         return new RectF((float)(centerX - halfWidth), (float)contentTop, (float)(halfWidth + centerX), (float)contentBottom);
      } else {
         return new RectF((float)view.getLeft(), (float)view.getTop(), (float)view.getRight(), (float)view.getBottom());
      }
   }

   /**
    * Levels 4 and up (INFO, WARN, ERROR and ASSERT in android.util.Log) always pass; lower levels
    * pass only when the platform enables them for this tag.
    */
   public boolean isLoggable(int level) {
      if (4 <= level || Log.isLoggable("FirebaseCrashlytics", level)) {
         return true;
      } else {
         return false;
      }
   }

   public void logDebug(String message) {
      // Level 3 is DEBUG, so this prints only if the tag is enabled for debug.
      if (this.isLoggable(3)) {
         Log.d("FirebaseCrashlytics", message, null);
      }

   }

   public void logVerbose(String message) {
      // Level 2 is VERBOSE, which also needs the tag to be enabled.
      if (this.isLoggable(2)) {
         Log.v("FirebaseCrashlytics", message, null);
      }

   }

   public void logWarning(String message, Exception error) {
      // Level 5 is WARN, which isLoggable always accepts, so warnings are never filtered.
      if (this.isLoggable(5)) {
         Log.w("FirebaseCrashlytics", message, error);
      }

   }

   /**
    * Maps the token to a marker string in TokenRegistry.replacements; a null token throws
    * NullPointerException before anything changes.
    */
   public void markTokenRemoved(String token) {
      synchronized(this) {
         token.getClass();
         // The block is empty, so it only waits until no other thread holds AppContexts.lock.
         synchronized(AppContexts.lock) {
         }

         // Java lets a thread re-enter a monitor it already holds, so this does not block under
         // the outer block.
         synchronized(this) {
            token.getClass();
            TokenRegistry.replacements.put(token, "ACCESS_TOKEN_REMOVED");
         }
      }
   }

   /**
    * Accepts both the standard (+, /) and the URL-safe (-, _) alphabets. Returns null on any other
    * character or on a single leftover symbol.
    */
   public static ByteString decodeBase64(String text) {
      text.getClass();
      byte[] alphabet = Base64Table.alphabet;
      int limit;
      // Trailing padding and whitespace are ignored.
      for (limit = text.length(); limit > 0; --limit) {
         char last = text.charAt(limit - 1);
         if (last != '=' && last != '\n' && last != '\r' && last != ' ' && last != '\t') {
            break;
         }
      }

      // Six bits per symbol, computed in long so that large inputs don't overflow. Inner
      // whitespace still counts here, so the estimate can exceed the real output, and the trim at
      // the end handles that.
      int capacity = (int)((long)limit * 6L / 8L);
      byte[] out = new byte[capacity];
      int outCount = 0;
      int inCount = 0;
      int word = 0;

      for (int pos = 0; pos < limit; ++pos) {
         // Maps A-Z to 0-25, a-z to 26-51 (97 - 71 = 26) and 0-9 to 52-61 (48 + 4 = 52).
         int bits = text.charAt(pos);
         if (65 <= bits && bits < 91) {
            bits -= 65;
         } else if (97 <= bits && bits < 123) {
            bits -= 71;
         } else if (48 <= bits && bits < 58) {
            bits += 4;
         } else if (bits == 43 || bits == 45) {
            bits = 62;
         } else if (bits == 47 || bits == 95) {
            bits = 63;
         } else if (bits == 10 || bits == 13 || bits == 32 || bits == 9) {
            continue;
         } else {
            return null;
         }

         // word is never reset: older bits shift out of the int, and only its low 24 bits are ever
         // read.
         word = word << 6 | bits;
         ++inCount;
         // Each full group of four symbols gives exactly three bytes.
         if (inCount % 4 == 0) {
            out[outCount] = (byte)(word >> 16);
            out[outCount + 1] = (byte)(word >> 8);
            out[outCount + 2] = (byte)word;
            outCount += 3;
         }
      }

      switch(inCount % 4) {
      // One symbol carries only six bits, too few for a byte, so the input is rejected.
      case 1:
         return null;
      case 2:
         // Two symbols hold 12 bits, and shifting left 12 then right 16 keeps their top eight.
         // Example "TQ": 19 << 6 | 16 = 0x4D0, giving the byte 0x4D.
         out[outCount] = (byte)(word << 12 >> 16);
         ++outCount;
         break;
      case 3: {
         // Three symbols hold 18 bits; one more 6-bit shift lines them up like a full group, and
         // the top two bytes are kept. Example "TWE": word 79236, shifted 5071104, giving bytes 77
         // and 97.
         int shifted = word << 6;
         out[outCount] = (byte)(shifted >> 16);
         out[outCount + 1] = (byte)(shifted >> 8);
         outCount += 2;
         break;
      }
      default:
         break;
      }

      // Only inner whitespace makes the estimate larger than the bytes written; the array is then
      // cut to size.
      if (outCount != capacity) {
         out = Arrays.copyOf(out, outCount);
      }

      return new ByteString(out);
   }

   /**
    * Each pair of characters forms one byte, with the first digit in the high four bits. Example:
    * digit values 4 and 13 give (4 << 4) + 13 = 77. An odd length is reported through
    * ErrorThrowingAdapter, and the method returns null if that call returns.
    */
   public static ByteString decodeHex(String hex) {
      if (hex.length() % 2 != 0) {
         StringBuilder builder = new StringBuilder();
         builder.append("Unexpected hex string: ");
         builder.append(hex);
         ErrorThrowingAdapter.reportError(builder.toString());
         return null;
      } else {
         byte[] bytes = new byte[hex.length() / 2];
         int count = bytes.length;

         for(int index = 0; index < count; ++index) {
            int high = TypefaceCompatBase.hexDigitToInt(hex.charAt(index * 2)) << 4;
            bytes[index] = (byte)(TypefaceCompatBase.hexDigitToInt(hex.charAt(index * 2 + 1)) + high);
         }

         return new ByteString(bytes);
      }
   }

   /**
    * Keeps the source string in utf8 next to its encoded bytes; a null text throws
    * NullPointerException.
    */
   public static ByteString fromUtf8(String text) {
      text.getClass();
      ByteString bytes = new ByteString(Objects.requireNonNull(text.getBytes(Charsets.UTF_8)));
      bytes.utf8 = text;
      return bytes;
   }

   public static void logWithArgs(LogCategory category, String tag, String format, Object... args) {
      // A null tag throws NullPointerException; otherwise the call only passes through
      // AppContexts.lock.
      tag.getClass();
      synchronized(AppContexts.lock){}
   }

   public static void logMessage(LogCategory category, String tag, String message) {
      // Same steps as logWithArgs: a null check on tag, then an empty pass through
      // AppContexts.lock.
      tag.getClass();
      synchronized(AppContexts.lock){}
   }

   public static ByteString wrapBytes(byte[] data) {
      // A null array throws NullPointerException here, when its length is read.
      int length = data.length;
      data.getClass();
      // Checks the full range: offset 0 and a count equal to the array length.
      ClipboardHelper.checkOffsetAndCount((long)data.length, 0L, (long)length);
      return new ByteString(ByteArrays.copyOfRange(data, 0, length));
   }

   /**
    * Synchronized on this helper. Returns defaultRequest from the settings that
    * SettingsCache.lookup finds for the current context, or a newly created default when it finds
    * none.
    */
   public synchronized TransportRequest getSettings() {
      AppSettings settings = SettingsCache.lookup(AppContexts.current());
      TransportRequest request;
      if (settings == null) {
         request = TransportRequest.defaults.create();
      } else {
         request = settings.defaultRequest;
      }

      return request;
   }

   @Override
   public Object readFlag() {
      // Kinds 19 and 20 read long flags with defaults 60000 and 7, and kind 20 narrows its value
      // to int. Every other kind returns the boolean updateWithAnalyticsFixFlag.
      switch(this.kind) {
      case 19: {
         List flagList = FlagList.all;
         ConfigProvider.instance.get();
         return (Long)FlagFactory.builder.longFlag(27, "measurement.alarm_manager.minimum_interval", 60000L).get();
      }
      case 20: {
         List flagList = FlagList.all;
         ConfigProvider.instance.get();
         return (int)((Long)FlagFactory.builder.longFlag(26, "measurement.rb.attribution.client.min_ad_services_version", 7L).get()).longValue();
      }
      default: {
         List flagList = FlagList.all;
         CollectionServiceFlags flags = (CollectionServiceFlags)CollectionServiceFlagsSupplier.instance.supplier.current;
         return (Boolean)CollectionServiceFlags.updateWithAnalyticsFixFlag.get();
      }
      }
   }

   @Override
   public void accept(Object client, Object callback) {
      try {
         ResultCallback4 resultCallback = (ResultCallback4)callback;
         RemoteClient remoteClient = (ScreenStateHolder)client;
         // The same request object is sent by whichever path runs.
         Parcelable request = new LastLocationRequest(Long.MAX_VALUE, 0, false, null);
         ConnectionInfo info = remoteClient.connectionInfo;
         Parcelable noLocation = null;
         Feature[] features;
         if (info == null) {
            features = null;
         } else {
            features = info.features;
         }

         // A null connection info or feature list skips this path without error.
         if (features != null) {
            Feature feature = null;

            for(int index = 0; index < features.length; ++index) {
               if ("location_updates_with_callback".equals(features[index].name)) {
                  feature = features[index];
                  break;
               }
            }

            if (feature != null && feature.getVersion() >= 1L) {
               LocationServiceProxy service = (LocationServiceProxy)remoteClient.getService();
               StatusCallbackStub stub = new StatusCallbackStub(resultCallback);
               Parcel data = Parcel.obtain();
               data.writeInterfaceToken("com.google.android.gms.location.internal.IGoogleLocationManagerService");
               int none = ConstantsHolder.NONE;
               // A 1 before each parcelable marks it as present, as AIDL expects.
               data.writeInt(1);
               request.writeToParcel(data, 0);
               data.writeInt(1);
               // The second object is framed by beginObject and finishObject, and the callback
               // stub is written inside it rather than as a bare binder.
               int header = UserNameFormatter.beginObject(data, 20293);
               UserNameFormatter.writeHeader(data, 1, 4);
               data.writeInt(4);
               UserNameFormatter.writeBinder(data, 3, stub);
               UserNameFormatter.finishObject(data, header);
               // The result comes back through the stub, so this path returns without setting it.
               service.call(data, 90);
               return;
            }
         }

         ConnectionInfo currentInfo = remoteClient.connectionInfo;
         Feature[] currentFeatures;
         if (currentInfo == null) {
            currentFeatures = null;
         } else {
            currentFeatures = currentInfo.features;
         }

         if (currentFeatures != null) {
            Feature feature = null;

            for(int index = 0; index < currentFeatures.length; ++index) {
               if ("get_last_location_with_request".equals(currentFeatures[index].name)) {
                  feature = currentFeatures[index];
                  break;
               }
            }

            if (feature != null && feature.getVersion() >= 1L) {
               LocationServiceProxy service = (LocationServiceProxy)remoteClient.getService();
               StatusCallbackStub stub = new StatusCallbackStub(resultCallback);
               Parcel data = Parcel.obtain();
               data.writeInterfaceToken("com.google.android.gms.location.internal.IGoogleLocationManagerService");
               int none = ConstantsHolder.NONE;
               data.writeInt(1);
               request.writeToParcel(data, 0);
               // Here the stub follows the request as a plain binder.
               data.writeStrongBinder(stub);
               service.call(data, 82);
               return;
            }
         }

         // Fallback: a blocking call that carries no request, with the location read from the
         // reply.
         LocationServiceProxy service = (LocationServiceProxy)remoteClient.getService();
         Parcel data = Parcel.obtain();
         data.writeInterfaceToken("com.google.android.gms.location.internal.IGoogleLocationManagerService");
         Parcel reply = Parcel.obtain();

         try {
            // readException rethrows any exception the remote side wrote into the reply.
            service.remote.transact(7, data, reply, 0);
            reply.readException();
         } catch (RuntimeException e) {
            // On a RuntimeException the reply is recycled before rethrowing. On success it stays
            // open for the read below, while data is recycled either way.
            reply.recycle();
            throw e;
         } finally {
            data.recycle();
         }

         Parcelable.Creator<Location> creator = Location.CREATOR;
         int none = ConstantsHolder.NONE;
         // A 0 marker means the service returned no location, so the callback receives null.
         Location location = (Location)(reply.readInt() != 0 ? (Parcelable)creator.createFromParcel(reply) : noLocation);
         reply.recycle();
         resultCallback.setResult(location);
      } catch (Throwable thrown) {
         // sneakyThrow never returns, and checked exceptions such as RemoteException pass out
         // unchanged.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * A null value throws NullPointerException.
    */
   @Override
   public Object apply(Object value) {
      return value.toString();
   }

   @Override
   public Object getDefaultValue() {
      return EMPTY_SESSION_CONFIG;
   }

   /**
    * isSupported returns false for every type, and this throws IllegalStateException on every
    * call.
    */
   @Override
   public ov7 messageInfoFor(Class type) {
      throw new IllegalStateException("This should never be called.");
   }

   /**
    * Reads the whole stream, turns it into text with c.f and decodes it as SessionConfigs. Any
    * failure, in reading or in parsing, becomes a DataCorruptionException with the cause attached.
    */
   @Override
   public Object readFrom(FileInputStream stream) throws DataCorruptionException {
      try {
         JsonDecoder decoder = JsonDecoder.instance;
         String json = kotlin.text.c.f(MiscUtils.readAllBytes(stream));
         decoder.getClass();
         return (SessionConfigs)decoder.decodeFromString(json, (KSerializer)SessionConfigs.Companion.serializer());
      } catch (Exception e) {
         throw new DataCorruptionException("Cannot parse session configs", e);
      }
   }

   @Override
   public boolean isSupported(Class type) {
      return false;
   }

   /**
    * Every call builds a new SizedPool of 16.
    */
   @Override
   public Object create() {
      return new SizedPool(16);
   }

   /**
    * Builds SchedulerSettings with three priority entries: DEFAULT (30000, 86400000, no flags),
    * HIGHEST (1000, 86400000, no flags) and VERY_LOW (86400000 twice, DEVICE_IDLE).
    */
   @Override
   public Object get() {
      Log2 clock = new Log2(16);
      HashMap configs = new HashMap();
      Set noFlags = Collections.EMPTY_SET;
      if (noFlags == null) {
         DebugLog.throwNull("Null flags");
         return null;
      } else {
         PriorityConfig defaultConfig = new PriorityConfig(30000L, 86400000L, noFlags);
         configs.put(EventPriority.DEFAULT, defaultConfig);
         if (noFlags == null) {
            DebugLog.throwNull("Null flags");
            return null;
         } else {
            PriorityConfig highestConfig = new PriorityConfig(1000L, 86400000L, noFlags);
            configs.put(EventPriority.HIGHEST, highestConfig);
            if (noFlags == null) {
               DebugLog.throwNull("Null flags");
               return null;
            } else {
               SchedulerFlag[] flags = new SchedulerFlag[]{SchedulerFlag.DEVICE_IDLE};
               Set idleFlags = Collections.unmodifiableSet(new HashSet(Arrays.asList(flags)));
               if (idleFlags == null) {
                  DebugLog.throwNull("Null flags");
                  return null;
               } else {
                  PriorityConfig veryLowConfig = new PriorityConfig(86400000L, 86400000L, idleFlags);
                  configs.put(EventPriority.VERY_LOW, veryLowConfig);
                  // If EventPriority has more values than these three entries, reports "Not all
                  // priorities have been configured" through ThrowingDispatcher.
                  if (configs.keySet().size() < EventPriority.values().length) {
                     ThrowingDispatcher.throwIllegalState("Not all priorities have been configured");
                     return null;
                  } else {
                     new HashMap();
                     return new SchedulerSettings(clock, configs);
                  }
               }
            }
         }
      }
   }

   /**
    * Encodes with the same serializer readFrom uses, as UTF-8 bytes. output must have been built
    * from a FileOutputStream, or the cast of its target throws ClassCastException.
    */
   @Override
   public Unit writeTo(Object value, WrappingOutputStream output) throws IOException {
      SessionConfigs configs = (SessionConfigs)value;
      byte[] bytes = JsonDecoder.instance.encodeToString((KSerializer)SessionConfigs.Companion.serializer(), configs).getBytes(Charsets.UTF_8);
      bytes.getClass();
      ((FileOutputStream)output.target).write(bytes);
      return Unit.INSTANCE;
   }

   /**
    * Adds the block to the request pipeline at the BEFORE phase. block must be a Function2 and
    * host must not be null, or the call throws.
    */
   @Override
   public void install(PluginHost host, SuspendBlock block) {
      Function2 function = (Function2)block;
      host.getClass();
      host.requestPipeline.intercept(RequestPhases.BEFORE, new InterceptBlock(function, null, 0));
   }

   /**
    * Moves the indicator between two tabs. The left and right edges each come from lerp over
    * fraction and the matching edges of the start and end bounds, while top and bottom keep the
    * indicator's current values.
    */
   public void setIndicatorBounds(TabLayout layout, View startView, View endView, float fraction, Drawable indicator) {
      RectF startBounds = tabBounds(layout, startView);
      RectF endBounds = tabBounds(layout, endView);
      indicator.setBounds(AnimationMath.lerp(fraction, (int)startBounds.left, (int)endBounds.left), indicator.getBounds().top,
            AnimationMath.lerp(fraction, (int)startBounds.right, (int)endBounds.right), indicator.getBounds().bottom);
   }

   // Rethrows any throwable, checked ones included, without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
