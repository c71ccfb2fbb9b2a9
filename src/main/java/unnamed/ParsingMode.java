/*
 * Two parsing modes, Default and Lenient, with no data or behaviour attached.
 */
package unnamed;

public enum ParsingMode {
    Default,
    Lenient
}
