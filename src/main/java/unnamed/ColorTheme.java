package unnamed;

import com.brirelor.android.R;

/**
 * Color themes selectable on the settings screen.
 * key: mode value of the theme; labelResId: string resource of its title.
 */
public enum ColorTheme {

    DAY(1, R.string.setting_value_color_theme_day),
    NIGHT(2, R.string.setting_value_color_theme_night),
    /**
     * Keys are 1, 2 and -1. Anything mapping a stored value back to a theme must match these keys,
     * not ordinals.
     */
    AS_SYSTEM(-1, R.string.setting_value_color_theme_as_system);

    public final int key;
    public final int labelResId;

    ColorTheme(int key, int labelResId) {
        this.key = key;
        this.labelResId = labelResId;
    }

    /**
     * Following the system theme is offered only on Android Q and later.
     */
    public static ColorTheme[] supportedThemes() {
        return android.os.Build.VERSION.SDK_INT < 29
                ? new ColorTheme[]{DAY, NIGHT}
                : new ColorTheme[]{DAY, NIGHT, AS_SYSTEM};
    }
}
