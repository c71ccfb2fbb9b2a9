/*
 * Lists three monitoring sources, with ordinals 0 to 2 in declaration order.
 */
package unnamed;

public enum MonitoringSource {
    CRASHLYTICS,
    PERFORMANCE,
    MATT_SAYS_HI
}
