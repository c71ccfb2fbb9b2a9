/*
 * Three encoding choices; the last marks that none is set.
 */
package unnamed;

public enum EncodingPreset {
    PRESET,
    OPTIONS,
    ENCODINGOPTIONS_NOT_SET;

    EncodingPreset() {
    }
}
