/*
 * Keeps a per-channel counter of unsent messages, saved as JSON in the "messageStatPrefs"
 * preferences under "stats". The constructor parses the saved JSON, drops entries with null keys,
 * falls back to MapConstants.INSTANCE on any error, and merges the result so every
 * AnalyticsChannel has an entry. increment raises one channel by one and writes the whole map
 * back.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.brirelor.wakiex.presentation.helper.UnsentMessageStatCollector$initFromPrefs$readMap$1;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import timber.log.Timber;

public final class UnsentMessageStats {
    public final ToolsRequestFactory statSource;
    public LinkedHashMap counts;
    public final AnalyticsTracker gson;
    public final SharedPreferences prefs;

    public UnsentMessageStats(Context context, AnalyticsTracker gson, ToolsRequestFactory statSource) {
        Map loadedCounts;
        this.gson = gson;
        this.statSource = statSource;
        SharedPreferences sharedPreferences = context.getSharedPreferences("messageStatPrefs", 0);
        sharedPreferences.getClass();
        this.prefs = sharedPreferences;
        this.counts = new LinkedHashMap();
        try {
            // When nothing is saved yet, the default "{}" parses to an empty map.
            String json = this.prefs.getString("stats", "{}");
            json.getClass();
            Object parsed = gson.fromJson(json, new UnsentMessageStatCollector$initFromPrefs$readMap$1().getType());
            parsed.getClass();
            Map parsedMap = (Map)parsed;
            LinkedHashMap nonNullEntries = new LinkedHashMap();
            for(Object entry: parsedMap.entrySet()) {
                // Entries with null keys are dropped before the keys are cast to AnalyticsChannel.
                if(((Map.Entry)entry).getKey() != null) {
                    nonNullEntries.put(((Map.Entry)entry).getKey(), ((Map.Entry)entry).getValue());
                }
            }
            LinkedHashMap typedCounts = new LinkedHashMap(MapUtils.mapCapacity(nonNullEntries.size()));
            for(Object entry: nonNullEntries.entrySet()) {
                Object key = ((Map.Entry)entry).getKey();
                key.getClass();
                typedCounts.put(((AnalyticsChannel)key), ((Map.Entry)entry).getValue());
            }
            loadedCounts = typedCounts;
        }
        catch(Exception exception) {
            // A parse failure is logged at debug level with a tag and does not stop construction.
            String tag = (String)LogTag.Debug.tag.getValue();
            // Tag the next log call on every planted tree.
            Timber.Forest.tag(tag);
            Object[] args = {exception};
            Timber.Forest.d("Error parsing unsent message stats from prefs", Arrays.copyOf(args, 1));
            loadedCounts = MapConstants.INSTANCE;
        }
        this.mergeCounts(loadedCounts);
    }

    public final void mergeCounts(Map additions) {
        // Counts are added per channel. For example, existing {A:2} merged with {A:3} gives A:5,
        // and a channel missing from both maps gets 0.
        for(Object channel: AnalyticsChannel.values()) {
            Integer current = (Integer)this.counts.get(channel);
            int added = 0;
            int existing = current == null ? 0 : ((int)current);
            Integer addition = (Integer)additions.get(channel);
            if(addition != null) {
                added = (int)addition;
            }
            this.counts.put(channel, existing + added);
        }
    }

    public final void increment(AnalyticsChannel analyticsChannel) {
        analyticsChannel.getClass();
        Integer current = (Integer)this.counts.get(analyticsChannel);
        int count = current == null ? 0 : ((int)current);
        this.counts.put(analyticsChannel, count + 1);
        SharedPreferences.Editor editor = this.prefs.edit();
        // The full map is serialized on every increment, and apply writes it without blocking the
        // caller.
        editor.putString("stats", this.gson.toJson(this.counts));
        editor.apply();
    }
}
