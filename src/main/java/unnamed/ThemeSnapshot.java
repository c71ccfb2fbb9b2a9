/*
 * Immutable record of a color state list, a configuration and a theme, with the theme kept only as
 * its hash code.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;

public final class ThemeSnapshot {
    public final ColorStateList colors;
    public final Configuration configuration;
    public final int themeHashCode;

    public ThemeSnapshot(ColorStateList colorStateList, Configuration configuration, Resources.Theme theme) {
        this.colors = colorStateList;
        this.configuration = configuration;
        // A null theme is stored as hash 0, the same value a theme whose hashCode is 0 would give.
        this.themeHashCode = theme == null ? 0 : theme.hashCode();
    }
}
