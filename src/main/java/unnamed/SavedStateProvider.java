/*
 * Saves and restores a Bundle of state for a group of handles obtained from handlesProvider.
 * performRestore() merges the state already held with the Bundle the registry returns under the
 * SavedStateHandlesProvider key, then marks it restored. a() builds the outgoing Bundle from that
 * state plus each handle's non-empty Bundle, and clears the flag.
 */
package unnamed;

import android.os.Bundle;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

public final class SavedStateProvider implements gm5 {
    public final hm5 registry;
    public boolean restored;
    public Bundle restoredState;
    public final q96 handlesProvider;

    public SavedStateProvider(final hm5 registry, final by6 owner) {
        registry.getClass();
        this.registry = registry;
        this.handlesProvider = s93.b(new yd3(25, owner));
    }

    @Override
    public final Bundle a() {
        it1.d.getClass();
        final int n = 0;
        final Pair[] elements = new Pair[0];
        Bundle c = q91.c(Arrays.copyOf(elements, n));
        final Bundle restoredState = this.restoredState;
        if (restoredState != null) {
            c.putAll(restoredState);
        }
        for (final Map.Entry entry : (Set<Map.Entry>) ((em5) this.handlesProvider.getValue()).b.entrySet()) {
            final String key = (String) entry.getKey();
            final Bundle a = ((kx0) ((am5) entry.getValue()).a.e).a();
            // Empty handle bundles are skipped, so a key carried over from restoredState keeps its
            // older value.
            if (!a.isEmpty()) {
                key.getClass();
                c.putBundle(key, a);
            }
        }
        // Clearing the flag lets the next performRestore() merge the registry's Bundle again.
        this.restored = false;
        return c;
    }

    public final void performRestore() {
        // Repeated calls do nothing until a() clears restored.
        if (!this.restored) {
            final Bundle a = this.registry.a("androidx.lifecycle.internal.SavedStateHandlesProvider");
            it1.d.getClass();
            final int n = 0;
            final Pair[] elements = new Pair[0];
            final Bundle c = q91.c(Arrays.copyOf(elements, n));
            final Bundle restoredState = this.restoredState;
            if (restoredState != null) {
                c.putAll(restoredState);
            }
            // Registry values are put after the held state, so on a shared key the registry's
            // value wins.
            if (a != null) {
                c.putAll(a);
            }
            this.restoredState = c;
            this.restored = true;
            final em5 savedStateHandles = (em5) this.handlesProvider.getValue();
        }
    }
}
