/*
 * Acts as a no-argument factory that builds one object chosen by an integer kind. Kinds 0 to 18
 * return main-thread and worker handlers, a timestamp formatter and matching regex, log file
 * names, layout managers, an HTTP client, a SIP endpoint, state holders, pools or serializers.
 * Kind 15 returns a Boolean instead. Any other kind returns an identifier string built from the
 * Android release and device model.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirelor.android.voip.pjsip.SipEndpoint;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;

import okhttp3.OkHttpClient;

public final class ServiceFactory5 implements Function0 {

    public final int kind;

    /**
     * The second argument is ignored, so both constructors only store the kind.
     */
    public ServiceFactory5(final int kind, final Object unused) {
        this.kind = kind;
    }

    public ServiceFactory5(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case  0: return new Handler(Looper.getMainLooper());
            // The pattern matches the layout the kind 2 regex accepts: four-digit year, two-digit
            // date and time fields, and three-digit milliseconds.
            case  1: SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
                                       format.setTimeZone(TimeZone.getTimeZone("UTC"));
                                       return format;
            case  2: return new Regex("\\d{4}-\\d{2}-\\d{2}\\s\\d{2}:\\d{2}:\\d{2}\\.\\d{3}");
            case  3: return kotlin.text.c.j("log%g.txt", "%g", "0");
            case  4: return kotlin.text.c.j("log%g.txt", "%g", "1");
            case  5: return new PulseAnimator(0);
            case  6: return new OkHttpClient.Builder().build();
            // Orientation 0 is horizontal and not reversed, and kind 16 builds the same manager.
            case  7: return new LinearLayoutManager(0, false);
            case  8: return new KeyedPool();
            case  9: return new MapSerializer(IoDispatcherHolder.INSTANCE);
            case 10: return new SipEndpoint(48000);
            // The worker thread must be started before getLooper returns a looper for the handler.
            case 11: HandlerThread thread = new HandlerThread("pjsip_worker");
                                       thread.start();
                                       return new Handler(thread.getLooper());
            // Builds a new main-looper handler, separate from the one kind 0 returns.
            case 12: return new Handler(Looper.getMainLooper());
            case 13: return new ThreadStateHolder(0);
            case 14: ThreadStateHolder holder = new ThreadStateHolder(1);
                                       // Only kind 14 gets a queue attached, while kind 13 returns
                                       // a holder without one.
                                       holder.queue = new LinkedList();
                                       return holder;
            // Layout direction 1 is right-to-left, so this yields true for RTL system
            // configurations.
            case 15: return Resources.getSystem().getConfiguration().getLayoutDirection() == 1;
            case 16: return new LinearLayoutManager(0, false);
            // Three spans per row, with each item's span size supplied by the custom lookup.
            case 17: GridLayoutManager lm = new GridLayoutManager(3);
                                       lm.mSpanSizeLookup = new TalkRateSpanSizeLookup(1);
                                       return lm;
            case 18: return new LinearLayoutManager();
        }
        // Reached only when the kind is outside 0 to 18, since every case returns directly.
        return "Wizdom/6.35.5; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL;
    }
}
