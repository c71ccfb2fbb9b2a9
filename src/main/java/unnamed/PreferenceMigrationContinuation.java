/*
 * Coroutine step that merges entries from a preference store into a key-value map without
 * overwriting keys the map already has. invoke copies its three arguments into a fresh instance
 * and runs invokeSuspend at once. That step reads every entry from storage.preferences, keeps
 * those named in storage.keys, or all of them when keys is null, and passes Set values through
 * CollectionsKt.U. It then drops keys already in the current map and adds the rest to a copy of
 * that map. The result is a new SetValueMap built with true.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class PreferenceMigrationContinuation extends AbstractArityLambda implements Function3 {
    /**
     * Set by invoke on a fresh instance before invokeSuspend reads it.
     */
    public PreferenceStorage storage;
    public SetValueMap currentPreferences;

    public PreferenceMigrationContinuation(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        PreferenceStorage preferenceStorage = (PreferenceStorage) obj;
        SetValueMap setValueMap = (SetValueMap) obj2;
        Continuation continuation = (Continuation) obj3;
        // A new instance of arity 3 takes the arguments, and invokeSuspend runs directly with Unit
        // as its input.
        PreferenceMigrationContinuation preferenceMigrationContinuation = new PreferenceMigrationContinuation(3, continuation);
        preferenceMigrationContinuation.storage = preferenceStorage;
        preferenceMigrationContinuation.currentPreferences = setValueMap;
        return preferenceMigrationContinuation.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CommonUtils.throwIfFailure(obj);
        PreferenceStorage preferenceStorage = this.storage;
        SetValueMap setValueMap = this.currentPreferences;
        Iterable iterable = setValueMap.getMap().keySet();
        // Names of keys already present in the current map, used below to skip storage entries
        // that would replace them.
        ArrayList arrayList = new ArrayList(CollectionUtils.sizeOf(iterable, 10));
        for (Object element : iterable) {
            PreferenceKey preferenceKey = (PreferenceKey) element;
            arrayList.add(preferenceKey.value);
        }
        Map<String, ?> all = preferenceStorage.preferences.getAll();
        // Keep only the entries whose keys were requested (all of them when no key set is given)
        LinkedHashMap filtered = new LinkedHashMap();
        Iterator allIterator = all.entrySet().iterator();
        while (allIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) allIterator.next();
            String key = (String) entry.getKey();
            Set keys = preferenceStorage.keys;
            boolean included = true;
            if (keys != null) {
                included = keys.contains(key);
            }
            if (included) {
                filtered.put(entry.getKey(), entry.getValue());
            }
        }
        // All values pass through unchanged except Set values, which are replaced by the result of
        // CollectionsKt.U.
        LinkedHashMap linkedHashMap = new LinkedHashMap(MapUtils.capacityFor(filtered.size()));
        Iterator it = ((Set<Map.Entry>) filtered.entrySet()).iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            Object key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof Set) {
                value = CollectionsKt.U((Iterable) value);
            }
            linkedHashMap.put(key, value);
        }
        // Example: if the current map has key "a" and storage holds "a" and "b", only "b"
        // survives, so the existing values win.
        LinkedHashMap remaining = new LinkedHashMap();
        Iterator it2 = linkedHashMap.entrySet().iterator();
        while (it2.hasNext()) {
            Map.Entry entry2 = (Map.Entry) it2.next();
            if (!arrayList.contains((String) entry2.getKey())) {
                remaining.put(entry2.getKey(), entry2.getValue());
            }
        }
        Map map = setValueMap.getMap();
        // The working map wraps a copy, so the caller's map is not changed by the set calls below.
        SetValueMap setValueMap2 = new SetValueMap(new LinkedHashMap(map), false);
        Iterator it3 = remaining.entrySet().iterator();
        while (it3.hasNext()) {
            Map.Entry entry3 = (Map.Entry) it3.next();
            String str = (String) entry3.getKey();
            Object value2 = entry3.getValue();
            // Only Boolean, Float, Integer, Long, String and Set values are copied, and entries of
            // any other type are dropped.
            if (value2 instanceof Boolean) {
                setValueMap2.set(new PreferenceKey(str), value2);
            } else if (value2 instanceof Float) {
                setValueMap2.set(new PreferenceKey(str), value2);
            } else if (value2 instanceof Integer) {
                setValueMap2.set(new PreferenceKey(str), value2);
            } else if (value2 instanceof Long) {
                setValueMap2.set(new PreferenceKey(str), value2);
            } else if (value2 instanceof String) {
                setValueMap2.set(new PreferenceKey(str), value2);
            } else if (value2 instanceof Set) {
                setValueMap2.set(new PreferenceKey(str), (Set) value2);
            }
        }
        Map map2 = setValueMap2.getMap();
        // The result wraps another fresh copy with the flag true, while the working map was built
        // with false.
        return new SetValueMap(new LinkedHashMap(map2), true);
    }
}
