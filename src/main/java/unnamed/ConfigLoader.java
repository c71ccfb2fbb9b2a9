/*
 * Loads a named config and rebuilds the static configMap, mapping each entry's key to a HashSet
 * built from its value array. After the disabled-registry check, the name comes from AppContexts
 * and the response from ConfigSource. A null response leaves the old map untouched.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ConfigLoader {

    public static HashMap configMap = new HashMap<>();

    public static final ConfigLoader instance = new ConfigLoader();

    public static boolean loaded;


    public final void load() {
        if (DisabledFeatureRegistry.disabled.contains(this)) {
            return;
        }

        String name;
        ConfigResponse response;

        try {
            name = AppContexts.getConfigName();

            int entries = 0;
            response = ConfigSource.load(name, false);
            if (response == null) {
                return;
            }

            try {
                // Initialize the config map
                configMap = new HashMap();

                JSONArray entriesJson = response.entries;
                if (entriesJson == null || entriesJson.length() == 0) {
                    return;
                }

                int length = entriesJson.length();
                while (entries < length) {
                    JSONObject entryObj = entriesJson.getJSONObject(entries);
                    boolean hasKey = entryObj.has("key");
                    boolean hasValue = entryObj.has("value");

                    // Entries missing either field are skipped, and a repeated key overwrites the
                    // set stored for it earlier.
                    if (hasKey && hasValue) {
                        String key = entryObj.getString("key");
                        JSONArray value = entryObj.getJSONArray("value");

                        if (key != null) {
                            HashSet set = ViewUtils.toHashSet(value);
                            if (set != null) {
                                configMap.put(key, set);
                            }
                        }
                    }
                    entries++;
                }
            } catch (Exception ex) {
                Logger.getLogger(ConfigLoader.class.getName()).log(Level.WARNING, "Failed to parse config entries", ex);
            }

        } catch (Throwable throwable) {
            // Any other failure puts this loader in the disabled registry, so later load() calls
            // return at once.
            DisabledFeatureRegistry.disable(this, throwable);
        }
    }
}
