/*
 * Settings come from a preset, from advanced values, or are unset.
 */
package unnamed;

public enum SettingsMode {
    PRESET,
    ADVANCED,
    OPTIONS_NOT_SET
}
