/*
 * Fragment that relays its host events to LifecycleCallback objects held by tag in a map inside
 * dispatcher. onStart, onResume and onStop write 2, 3 or 4 into dispatcher.d, then call the
 * same-named method on every stored callback. onDestroy writes 5 but invokes nothing on them.
 * Activity results, creation and state saving go to dispatcher methods. dump adds each callback's
 * output after the fragment's own.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public final class LifecycleHostFragment extends androidx.fragment.app.o implements ActivityHost {
    public final ud dispatcher = new ud(11, false);
    public static final WeakHashMap instances = new WeakHashMap();

    @Override
    public final void setResultHandler(String tag, LifecycleCallback lifecycleCallback) {
        this.dispatcher.r(tag, lifecycleCallback);
    }

    @Override
    public final LifecycleCallback getResultHandler(String tag, Class cls) {
        // Gives null when nothing is stored under tag, and throws ClassCastException if the stored
        // callback is not a cls.
        Map map = (Map) this.dispatcher.e;
        return (LifecycleCallback) cls.cast(map.get(tag));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // super runs first in every lifecycle override here, so the fragment's own handling
        // finishes before the dispatcher or the callbacks see the event.
        super.onActivityResult(requestCode, resultCode, intent);
        this.dispatcher.t(requestCode, resultCode, intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.dispatcher.s(bundle);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // d is written before the loop, so each callback already sees the new value when its
        // onStart runs.
        this.dispatcher.d = 2;
        Iterator it = ((Map) this.dispatcher.e).values().iterator();
        while (it.hasNext()) {
            ((LifecycleCallback) it.next()).onStart();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.dispatcher.d = 3;
        Iterator it = ((Map) this.dispatcher.e).values().iterator();
        while (it.hasNext()) {
            ((LifecycleCallback) it.next()).onResume();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.dispatcher.d = 4;
        Iterator it = ((Map) this.dispatcher.e).values().iterator();
        while (it.hasNext()) {
            ((LifecycleCallback) it.next()).onStop();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        this.dispatcher.u(bundle);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ud dispatcher = this.dispatcher;
        dispatcher.d = 5;
        Iterator it = ((Map) dispatcher.e).values().iterator();
        while (it.hasNext()) {
            ((LifecycleCallback) it.next()).getClass();
        }
    }

    @Override
    public final void dump(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr) {
        super.dump(str, fileDescriptor, printWriter, strArr);
        Iterator it = ((Map) this.dispatcher.e).values().iterator();
        while (it.hasNext()) {
            ((LifecycleCallback) it.next()).dump(str, fileDescriptor, printWriter, strArr);
        }
    }
}
