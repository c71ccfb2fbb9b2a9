/*
 * Three sound profile constants, in ordinal order COMMON, RINGER, DEBUG.
 */
package unnamed;

public enum SoundProfile {
    COMMON,
    RINGER,
    DEBUG
}
