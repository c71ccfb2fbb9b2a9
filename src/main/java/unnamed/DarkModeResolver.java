package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

/**
 * Resolves the stored dark-mode preference into a {@link ColorTheme}.
 */
public final class DarkModeResolver {

    /** Context captured at construction. */
    public final Context context;

    /** Lazily created SharedPreferences. */
    public final Lazy prefsLazy;

    public DarkModeResolver(Context context) {
        this.context = context;
        this.prefsLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE,
                () -> this.context.getSharedPreferences("prefs_theme", Context.MODE_PRIVATE));
    }

    /**
     * Returns the persisted dark-mode preference. The default index is 2 on
     * API 29 and above, otherwise 0; out-of-range values fall back to index 0.
     */
    public final ColorTheme getColorTheme() {
        Object prefs = this.prefsLazy.getValue();
        ((SharedPreferences) prefs).getClass();

        int defaultVal = 0;
        if (Build.VERSION.SDK_INT >= 29) {
            defaultVal = 2;
        }

        // The stored int is an index into supportedThemes, so reordering that array changes what
        // saved values mean.
        int storedIndex = ((SharedPreferences) prefs).getInt("pref_dark_mode", defaultVal);
        ColorTheme[] arr = ColorTheme.supportedThemes();

        // The API 29 default of 2 also passes through this check. With fewer than three supported
        // themes it resolves to index 0.
        if (storedIndex >= arr.length) {
            storedIndex = 0;
        }
        return arr[storedIndex];
    }
}
