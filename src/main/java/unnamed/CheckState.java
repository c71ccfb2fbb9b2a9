/*
 * Names three check states: checked, unchecked and saved.
 */
package unnamed;

public enum CheckState {
    CHECKED,
    UNCHECKED,
    SAVED
}
