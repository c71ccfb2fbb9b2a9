/*
 * A one-argument callback whose kind, fixed at construction, picks what it does with the captured
 * target, so one class serves many unrelated call sites. Kinds 1, 7, 8, 9 and the default receive
 * a Throwable and release, close or cancel the target, then return Unit. The remaining kinds
 * compute a result from the argument, such as a sub-list, a URL-encoded pair, or a measurement or
 * file-storage wrapper, or they fill in a track request builder.
 */
package unnamed;

import android.adservices.measurement.MeasurementManager;
import android.content.Context;
import android.view.View;

import java.io.Closeable;
import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

import livekit.LivekitRtc$AddTrackRequest;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.WebSocket;

import org.json.JSONObject;

public final class CallbackDispatcher4 extends LambdaBase implements Function1 {
  /**
   * Selects the branch of invoke; any value outside 0 to 9 runs the default websocket-abort
   * branch.
   */
  public final int kind;
  /**
   * Each branch casts this to the type it expects, so a kind paired with the wrong target fails
   * with ClassCastException when invoked.
   */
  public final Object target;

  public CallbackDispatcher4(int i, Object obj) {
    super(1);
    this.kind = i;
    this.target = obj;
  }

  @Override
  public final Object invoke(Object obj) {
    switch (this.kind) {
      case 0:
        List list = (List) obj;
        list.getClass();
        ArrayList arrayList = (ArrayList) this.target;
        Object companion = IntRange.Companion;
        // Returns the elements strictly between the two indices: for [2, 5] the range is 3..4, so
        // items 3 and 4; adjacent or equal indices give an empty range and an empty result.
        return CollectionsKt.slice(arrayList, new IntRange(((Number) list.get(0)).intValue() + 1, ((Number) list.get(1)).intValue() - 1, 1));
      case 1:
        Throwable error = (Throwable) obj;
        Mutex mutex = (Mutex) this.target;
        SynchronizedLazy synchronizedLazy = mutex.lazyCloseable;
        // A null cause means normal completion, so only real errors are queued.
        if (error != null) {
          mutex.errors.offer(new ErrorResult(error));
        }
        // Checking isInitialized first avoids creating the closeable just to close it.
        if (synchronizedLazy.isInitialized()) {
          ((CloseableHandle) synchronizedLazy.getValue()).close();
        }
        return Unit.INSTANCE;
      case 2:
        Map.Entry entry = (Map.Entry) obj;
        entry.getClass();
        Collection collection = (Collection) this.target;
        View view = (View) entry.getValue();
        WeakHashMap views = ViewRegistry.entries;
        // The entry's key is ignored; only the view's descendants are used with the target
        // collection.
        return CollectionsKt.v(collection, ViewTraversal.descendants(view));
      case 3:
        String str = (String) obj;
        String pair = null;
        Object opt = ((JSONObject) this.target).opt(str);
        // A missing key yields null instead of a pair.
        if (opt != null) {
          try {
            // Both sides are form-encoded, so key "a b" with value 1 becomes "a+b=1"; if encoding
            // throws, null is returned.
            pair = URLEncoder.encode(str, "UTF-8") + "=" + URLEncoder.encode(opt.toString(), "UTF-8");
          } catch (Exception ignored) {
          }
        }
        return pair;
      case 4:
        ProtoMessageTwo2 builder = (AddTrackRequestBuilder) obj;
        builder.getClass();
        AudioTrackPublishOptions audioTrackPublishOptions = (AudioTrackPublishOptions) this.target;
        // The options say which features are on, while the request carries disable flags, hence
        // the inversions.
        boolean disableDtx = !audioTrackPublishOptions.dtx;
        // Each protobuf-lite builder mutation is preceded by copyOnWrite so a shared message
        // instance is not changed in place.
        builder.copyOnWrite();
        ((LivekitRtc$AddTrackRequest) builder.message).setDisableDtx(disableDtx);
        boolean disableRed = !audioTrackPublishOptions.red;
        builder.copyOnWrite();
        ((LivekitRtc$AddTrackRequest) builder.message).setDisableRed(disableRed);
        // LinkedHashSet keeps insertion order and drops duplicates before the features go into the
        // request.
        Set features = new LinkedHashSet<>();
        if (!audioTrackPublishOptions.dtx) {
          features.add(ProtoEnum2.TF_NO_DTX);
        }
        if (audioTrackPublishOptions.preconnect) {
          features.add(ProtoEnum2.TF_PRECONNECT_BUFFER);
        }
        builder.copyOnWrite();
        ((LivekitRtc$AddTrackRequest) builder.message).addAllAudioFeatures(features);
        TrackSource source = audioTrackPublishOptions.source;
        // With no source set, the track is announced as a microphone.
        ProtoTrackSource protoSource = source != null ? source.toProto() : ProtoTrackSource.MICROPHONE;
        builder.copyOnWrite();
        ((LivekitRtc$AddTrackRequest) builder.message).setSource(protoSource);
        return Unit.INSTANCE;
      case 5:
        ((Context) obj).getClass();
        // The Context argument is only null-checked; the manager comes from the target context,
        // and requireNonNull throws if the platform returns none.
        return new MeasurementManagerWrapper(Objects.requireNonNull(MeasurementManager.get((Context) this.target)));
      case 6:
        File file = (File) obj;
        file.getClass();
        return new FileStorage(((Dispatcher2) this.target).context, file);
      case 7:
        Throwable cancelCause = (Throwable) obj;
        ((Call) this.target).cancel();
        return Unit.INSTANCE;
      case 8:
        ((Throwable) obj).getClass();
        Closeable closeable = (Response) this.target;
        closeable.getClass();
        // Runtime exceptions from close propagate; checked ones are swallowed so cleanup does not
        // fail the handler with them.
        try {
          closeable.close();
        } catch (RuntimeException e) {
          throw e;
        } catch (Exception ignored) {
        }
        return Unit.INSTANCE;
      case 9:
        Throwable throwable = (Throwable) obj;
        // Only cancellation is forwarded to the job; other throwables are ignored here.
        if (throwable instanceof CancellationException) {
          ((DeferredJob) this.target).cancel((CancellationException) throwable);
        }
        return Unit.INSTANCE;
      default:
        Throwable cancelReason = (Throwable) obj;
        LogLevel logLevel = LogConfig2.minLevel;
        LogLevel logLevel2 = LogLevel.VERBOSE;
        // Logs only when VERBOSE ranks at or above the configured minimum level.
        if (logLevel2.compareTo(LogConfig2.minLevel) >= 0) {
          LogWriter2.log(logLevel2, null, "connect cancelled, abort websocket");
        }
        WebSocket webSocket = ((RtcEngine) this.target).webSocket;
        if (webSocket != null) {
          webSocket.cancel();
        }
        ((RtcEngine) this.target).pendingSocket = null;
        return Unit.INSTANCE;
    }
  }
}
