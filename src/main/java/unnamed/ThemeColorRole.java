/*
 * Four theme color role constants, the last named UNKNOWN; they carry no state.
 */
package unnamed;

public enum ThemeColorRole {
    WINDOW_BACKGROUND,
    SURFACE,
    PRIMARY,
    UNKNOWN;

    private ThemeColorRole() {

    }
}
