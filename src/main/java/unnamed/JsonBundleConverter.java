/*
 * Converts a JSONObject into a Bundle recursively. Nested objects become child bundles and JSON
 * null values are skipped. Every other value is dispatched by its exact runtime class through a
 * setter map to a typed put call. The lookup uses the exact class, so a subclass of a mapped type
 * finds no setter.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A class responsible for copying data from JSON to a Bundle. */
public abstract class JsonBundleConverter {

    // A map from a value's class to the setter used to put that value into a bundle.
    public static final HashMap TYPE_HANDLERS = new HashMap();
    static {
        // The kind numbers must match the switch cases in jsonToBundle; changing a number here
        // changes which put call runs.
        TYPE_HANDLERS.put(Boolean.class, new ValueSetter(0));
        TYPE_HANDLERS.put(Integer.class, new ValueSetter(1));
        TYPE_HANDLERS.put(Long.class, new ValueSetter(2));
        TYPE_HANDLERS.put(Double.class, new ValueSetter(3));
        TYPE_HANDLERS.put(String.class, new ValueSetter(4));
        // String arrays map to kind 5, which the converter rejects with IllegalArgumentException.
        TYPE_HANDLERS.put(String[].class, new ValueSetter(5));
        TYPE_HANDLERS.put(JSONArray.class, new ValueSetter(6));
    }

    /** Copy data from JSON to a new bundle */
    public static final Bundle jsonToBundle(JSONObject json) throws JSONException {
        Bundle newBundle = new Bundle();
        Iterator keys = json.keys();
        keysLoop:
        while (keys.hasNext()) {
            String key = (String) keys.next();
            Object value = json.get(key);
            // Keys whose value is JSONObject.NULL are left out of the bundle entirely.
            if (value != JSONObject.NULL) {
                if (value instanceof JSONObject) {
                    newBundle.putBundle(key, jsonToBundle((JSONObject) value));
                } else {
                    // For example, a JSON 7 parsed as Integer goes to putInt and 2.5 parsed as
                    // Double goes to putDouble.
                    ValueSetter handler = (ValueSetter) TYPE_HANDLERS.get(value.getClass());
                    if (handler != null) {
                        switch (handler.kind) {
                            case 0:
                                newBundle.putBoolean(key, (Boolean) value);
                                break;
                            case 1:
                                newBundle.putInt(key, (Integer) value);
                                break;
                            case 2:
                                newBundle.putLong(key, (Long) value);
                                break;
                            case 3:
                                newBundle.putDouble(key, (Double) value);
                                break;
                            case 4:
                                newBundle.putString(key, (String) value);
                                break;
                            case 5:
                                throw new IllegalArgumentException("Unexpected type from JSON");
                            // Reached for kind 6, the JSONArray setter.
                            default: {
                                // Only arrays of strings are supported
                                JSONArray array = (JSONArray) value;
                                ArrayList list = new ArrayList();
                                int length = array.length();
                                for (int i = 0; i < length; i++) {
                                    Object element = array.get(i);
                                    if (!(element instanceof String)) {
                                        // If failArgument returns instead of throwing, continue
                                        // skips the whole key, so no partial list is stored.
                                        CrashShieldTask.failArgument(element.getClass(), "Unexpected type in an array: ");
                                        continue keysLoop;
                                    }
                                    list.add(element);
                                }
                                newBundle.putStringArrayList(key, list);
                                break;
                            }
                        }
                    } else {
                        // If failArgument returns, the whole conversion yields null instead of a
                        // bundle.
                        CrashShieldTask.failArgument(value.getClass(), "Unsupported type: "); return null;
                    }
                }
            }
        }
        // An empty object produces an empty bundle.
        return newBundle;
    }
}
