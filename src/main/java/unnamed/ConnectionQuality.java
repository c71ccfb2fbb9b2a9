/*
 * Five connection quality levels, plus one shared handler built with argument 6.
 */
package unnamed;

public enum ConnectionQuality {
    EXCELLENT,
    GOOD,
    POOR,
    UNKNOWN,
    LOST;

    public static final MultiTypeHandler registry = new MultiTypeHandler(6);
}
