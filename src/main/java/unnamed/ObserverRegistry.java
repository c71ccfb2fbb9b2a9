/*
 * Keeps, for each source key, a change callback and a single observer; addObserver updates both
 * maps for the source's key.
 */
package unnamed;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function1;

public final class ObserverRegistry {
    public final LinkedHashMap observers = new LinkedHashMap();
    public final LinkedHashMap wrappers = new LinkedHashMap();
    public final LinkedHashMap cache;
    public Function1 keyFunction;
    public boolean enabled;
    public boolean active;

    public ObserverRegistry() {
        this.keyFunction = new FunctionDispatcher(6);
        this.enabled = true;
        this.active = true;
        this.cache = new LinkedHashMap();
    }

    public final void addObserver(KeyedSource source, Function1 onChanged) {
        // getClass fails with NullPointerException when source is null, before any map is touched.
        source.getClass();
        Function1 function1 = (Function1) this.wrappers.get(source.getKey());
        LinkedHashMap wrappers = this.wrappers;
        // The new dispatcher is built from the callback already stored for this key (null on first
        // registration) and replaces it in the map.
        wrappers.put(source.getKey(), new CallbackDispatcher3(function1, 27, onChanged));
        // An observer is created only on the first registration of a key; later calls only replace
        // the wrapper.
        if (this.observers.containsKey(source.getKey())) {
            return;
        }
        LinkedHashMap observers = this.observers;
        observers.put(source.getKey(), new CaseDispatchFunction(4, source));
    }
}
