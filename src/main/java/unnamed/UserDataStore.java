/*
 * Stores the current profile, takeoff status and paid features in one SharedPreferences file, each
 * through its own SharedPreferenceCache under its own key. On construction it compares a stored
 * number against 393. If a different non-negative number is stored, it clears all three caches,
 * then records 393.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.brirelor.wakiex.domain.model.TakeoffStatus;
import com.brirelor.wakiex.domain.model.pay.PaidFeatures;
import com.brirelor.wakiex.domain.model.users.profile.Profile;

import java.util.Map;

public final class UserDataStore {
    public final SharedPreferences preferences;
    public final SharedPreferenceCache profileStore;
    public final SharedPreferenceCache takeoffStore;
    public final SharedPreferenceCache paidFeaturesStore;
    public Map cache;

    public UserDataStore(Context context, AnalyticsTracker analyticsTracker) {
        // Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
        SharedPreferences sharedPreferences = context.getSharedPreferences("data_storage", 0);
        sharedPreferences.getClass();
        this.preferences = sharedPreferences;
        this.profileStore = new SharedPreferenceCache(sharedPreferences, "profile", analyticsTracker, Profile.class);
        this.takeoffStore = new SharedPreferenceCache(sharedPreferences, "takeoff", analyticsTracker, TakeoffStatus.class);
        this.paidFeaturesStore = new SharedPreferenceCache(sharedPreferences, "paid_features", analyticsTracker, PaidFeatures.class);
        int version;
        synchronized (sharedPreferences) {
            version = sharedPreferences.getInt("profile_version", -1);
        }
        // A missing key reads as -1, so a first run skips the clears and only writes 393. Any
        // other stored value, such as 392, first clears all three caches so entries written under
        // that number are dropped.
        if (version != 393) {
            if (version >= 0) {
                profileStore.clear();
                takeoffStore.clear();
                paidFeaturesStore.clear();
            }
            synchronized (sharedPreferences) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("profile_version", 393);
                // apply() updates the in-memory value at once and writes it to disk
                // asynchronously.
                editor.apply();
            }
        }
    }
}
