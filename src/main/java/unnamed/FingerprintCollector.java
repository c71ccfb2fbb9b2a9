/*
 * Function0 task that builds a device fingerprint and hands it to one of two callbacks. It first
 * reads a stored outcome from the scheduler's lazy value. If that outcome is not already an eh5
 * failure, it computes a value from the y52 source's matrix, and the version chooses the path.
 * Versions before V_5 combine four p67 signal lists. Other versions filter a fifty-entry signal
 * table. Throwables raised in either y52.a computation are wrapped in eh5 inside an fh5. The final
 * result goes to onSuccess, or to onError with a log entry on failure.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FingerprintCollector extends v83 implements Function0 {
    public final u52 version;
    public final i26 optimizationLevel;
    public final Function1 onSuccess;
    public final Function1 onError;
    /**
     * Its field i is read as a q96 lazy value whose fh5 carries the outcome that invoke starts
     * from.
     */
    public final fk listenerScheduler;
    public final kk4 purchaseCache;

    public FingerprintCollector(fk listenerScheduler, Function1 onSuccess, Function1 onError, u52 version, i26 optimizationLevel, kk4 purchaseCache) {
        super(0);
        this.listenerScheduler = listenerScheduler;
        this.onSuccess = onSuccess;
        this.onError = onError;
        this.version = version;
        this.optimizationLevel = optimizationLevel;
        this.purchaseCache = purchaseCache;
    }

    /**
     * Runs synchronously and returns Unit once a callback has been notified. Only throwables
     * inside the two try blocks are wrapped; the casts and calls outside them are not guarded.
     */
    @Override
    public final Object invoke() {
        u52 threshold;
        Object outcome = ((fh5) ((q96) this.listenerScheduler.i).getValue()).d;
        // An outcome that already holds an eh5 skips all computation and goes straight to
        // delivery. Anything else is cast to y52, whose field a supplies the matrix that every
        // signal reader uses.
        if (!(outcome instanceof eh5)) {
            y52 source = (y52) outcome;
            j62 matrix = source.a;
            threshold = u52.V_5;
            Object value;
            u52 optimizableState = this.version;
            kk4 state = this.purchaseCache;
            final i26 optimizableObject = this.optimizationLevel;
            // In this string path, each of the four p67 lists is turned into a value by y52.a with
            // the purchase cache. The four results are combined by CollectionsKt.D, and kk4.p
            // wraps the combined value.
            if (optimizableState.compareTo(threshold) < 0) {
                try {
                    String[] elements = {y52.a(state, p67.o(matrix, optimizableState, optimizableObject)), y52.a(state, p67.s(matrix, optimizableState, optimizableObject)), y52.a(state, p67.m(matrix, optimizableState, optimizableObject)), y52.a(state, p67.q(matrix, optimizableState, optimizableObject))};
                    value = kk4.p(CollectionsKt.D(lv0.f(elements), "", null, null, null, 62));
                } catch (Throwable error) {
                    value = new eh5(error);
                }
            } else {
                // Each pair maps a d62 key, the static b of a signal class, to a Function0 built
                // by f62, h62 or i62 from the matrix and an int selector. The keys and selectors
                // must stay matched to those classes.
                Pair[] pairs = new Pair[50];
                pairs[0] = new Pair<>(a34.b, new f62(matrix, 27));
                pairs[1] = new Pair<>(lc4.b, new h62(matrix, 8));
                pairs[2] = new Pair<>(rj6.b, new h62(matrix, 19));
                pairs[3] = new Pair<>(qj6.b, new i62(matrix, 0));
                pairs[4] = new Pair<>(i15.b, new i62(matrix, 2));
                pairs[5] = new Pair<>(j15.b, new i62(matrix, 3));
                pairs[6] = new Pair<>(mp5.b, new i62(matrix, 4));
                pairs[7] = new Pair<>(cy2.b, new i62(matrix, 5));
                pairs[8] = new Pair<>(dy2.b, new i62(matrix, 6));
                pairs[9] = new Pair<>(e10.b, new f62(matrix, 17));
                pairs[10] = new Pair<>(c10.b, new f62(matrix, 18));
                pairs[11] = new Pair<>(d10.b, new f62(matrix, 19));
                pairs[12] = new Pair<>(vb0.b, new f62(matrix, 20));
                pairs[13] = new Pair<>(ci2.b, new f62(matrix, 21));
                pairs[14] = new Pair<>(l.b, new f62(matrix, 22));
                pairs[15] = new Pair<>(i41.b, new f62(matrix, 23));
                pairs[16] = new Pair<>(t52.b, new f62(matrix, 24));
                pairs[17] = new Pair<>(qb.b, new f62(matrix, 25));
                pairs[18] = new Pair<>(xn5.b, new f62(matrix, 26));
                pairs[19] = new Pair<>(i73.b, new f62(matrix, 28));
                pairs[20] = new Pair<>(yt1.b, new f62(matrix, 29));
                pairs[21] = new Pair<>(mu0.b, new h62(matrix, 0));
                pairs[22] = new Pair<>(lo5.b, new h62(matrix, 1));
                pairs[23] = new Pair<>(ej.b, new h62(matrix, 2));
                pairs[24] = new Pair<>(t96.b, new h62(matrix, 3));
                pairs[25] = new Pair<>(s6.b, new h62(matrix, 4));
                pairs[26] = new Pair<>(pj1.b, new h62(matrix, 5));
                pairs[27] = new Pair<>(sp2.b, new h62(matrix, 6));
                pairs[28] = new Pair<>(bl6.b, new h62(matrix, 7));
                pairs[29] = new Pair<>(a37.b, new h62(matrix, 9));
                pairs[30] = new Pair<>(vb1.b, new h62(matrix, 10));
                pairs[31] = new Pair<>(w2.b, new h62(matrix, 11));
                pairs[32] = new Pair<>(bf1.b, new h62(matrix, 12));
                pairs[33] = new Pair<>(hk5.b, new h62(matrix, 13));
                pairs[34] = new Pair<>(sj6.b, new h62(matrix, 14));
                pairs[35] = new Pair<>(t9.b, new h62(matrix, 15));
                pairs[36] = new Pair<>(zc1.b, new h62(matrix, 16));
                pairs[37] = new Pair<>(zt1.b, new h62(matrix, 17));
                pairs[38] = new Pair<>(cb2.b, new h62(matrix, 18));
                pairs[39] = new Pair<>(qn5.b, new h62(matrix, 20));
                pairs[40] = new Pair<>(fd6.b, new h62(matrix, 21));
                pairs[41] = new Pair<>(ed6.b, new h62(matrix, 22));
                pairs[42] = new Pair<>(xe6.b, new h62(matrix, 23));
                pairs[43] = new Pair<>(g33.b, new h62(matrix, 24));
                pairs[44] = new Pair<>(s52.b, new h62(matrix, 25));
                pairs[45] = new Pair<>(xh5.b, new h62(matrix, 26));
                pairs[46] = new Pair<>(ot.b, new h62(matrix, 27));
                pairs[47] = new Pair<>(rc5.b, new h62(matrix, 28));
                pairs[48] = new Pair<>(lf1.b, new h62(matrix, 29));
                pairs[49] = new Pair<>(qf6.b, new i62(matrix, 1));
                List signalPairs = lv0.f(pairs);
                // Versions from V_1 through V_4 inclusive take the four p67 lists, flatten them
                // with mv0.l and combine them through CollectionsKt.N with a wl that holds the
                // pair table. Other versions use the table alone.
                boolean inVersionRange = optimizableState.compareTo(u52.V_4) <= 0 && optimizableState.compareTo(u52.V_1) >= 0;
                List members;
                if (inVersionRange) {
                    members = CollectionsKt.N(mv0.l(lv0.f(new List[]{p67.o(matrix, optimizableState, optimizableObject), p67.s(matrix, optimizableState, optimizableObject), p67.m(matrix, optimizableState, optimizableObject), p67.q(matrix, optimizableState, optimizableObject)})), new wl(1, signalPairs));
                } else {
                    // Each pair is offered to n83.g with the version and optimization level. A
                    // null result drops that signal, so only the e62 values returned are kept, in
                    // table order.
                    ArrayList collected = new ArrayList();
                    members = collected;
                    int pairCount = signalPairs.size();
                    for (int index = 0; index < pairCount; ++index) {
                        Object item = signalPairs.get(index);
                        Pair entry = (Pair) item;
                        d62 manager = (d62) entry.getFirst();
                        Function0 version = (Function0) entry.getSecond();
                        e62 interest = n83.g(optimizableState, optimizableObject, manager, version);
                        if (interest != null) {
                            collected.add(interest);
                        }
                    }
                }
                // y52.a reduces the member list with the purchase cache, and a throwable here is
                // wrapped as in the string path.
                try {
                    value = y52.a(state, members);
                } catch (Throwable error) {
                    value = new eh5(error);
                }
            }
            // Wrapping the computed value in fh5 gives it the same shape as a stored outcome, so
            // both cases share the delivery code below.
            outcome = new fh5(value);
        }
        Object fingerprint = at7.l(outcome);
        // A null from fh5.a marks success and selects onSuccess with the fingerprint.
        Throwable failure = fh5.a(fingerprint);
        if (failure == null) {
            this.onSuccess.invoke(fingerprint);
        } else {
            // The throwable is passed only to the log; onError does not receive it.
            this.onError.invoke("");
            Log.e("FingerprintJS", "Unexpected error occurred. Feel free to create an issue on Github repository of the fingerprintjs-android library.", failure);
        }
        return Unit.INSTANCE;
    }
}
