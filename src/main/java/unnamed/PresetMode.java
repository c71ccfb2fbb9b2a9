/*
 * Three-way mode: preset, advanced, or not yet chosen.
 */
package unnamed;

public enum PresetMode {
    PRESET,
    ADVANCED,
    OPTIONS_NOT_SET
}
