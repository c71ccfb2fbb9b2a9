/*
 * Callable that runs LoadWorker.loadSync on whatever thread executes it. The mode decides whether
 * the payload is a single LoadRequest or a list of them.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class ModelLoadTask implements Callable {
    public final int mode;
    public final String key;
    public final Context context;
    public final Object payload;
    public final int flags;

    /**
     * Parameter order differs from field order: i becomes flags and i2 becomes mode.
     */
    public ModelLoadTask(String str, Context context, Object obj, int i, int i2) {
        this.mode = i2;
        this.key = str;
        this.context = context;
        this.payload = obj;
        this.flags = i;
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0:
                LoadRequest loadRequest = (LoadRequest) this.payload;
                // Mode 0 wraps the single request in an unmodifiable one-element list. A null
                // payload throws from requireNonNull, and any exception from loadSync propagates
                // to the caller.
                Object[] objArr = {loadRequest};
                ArrayList arrayList = new ArrayList(1);
                Object obj = objArr[0];
                Objects.requireNonNull(obj);
                arrayList.add(obj);
                return LoadWorker.loadSync(this.key, this.context, Collections.unmodifiableList(arrayList), this.flags);
            default:
                try {
                    // Other modes pass the payload list as it is. Any Throwable, including a
                    // ClassCastException from a wrong payload type, becomes a LoadResult with code
                    // -3.
                    return LoadWorker.loadSync(this.key, this.context, (List) this.payload, this.flags);
                } catch (Throwable unused) {
                    return new LoadResult(-3);
                }
        }
    }
}
