/*
 * A type adapter that hands its listener to TypeAdapterBase and keeps two field maps, one of them
 * in insertion order, stored as given.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FieldsAdapter extends TypeAdapterBase {
    public final LinkedHashMap fieldsByName;
    public final Map fieldsByKey;

    public FieldsAdapter(TrackListener mCallback, LinkedHashMap fieldsByName, Map fieldsByKey) {
        super(mCallback);
        this.fieldsByName = fieldsByName;
        this.fieldsByKey = fieldsByKey;
    }
}
