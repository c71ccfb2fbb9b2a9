/*
 * An abstract AnalyticsEventBridge base that adds no members of its own.
 */
package unnamed;

public abstract class AnalyticsEventBridgeBase implements AnalyticsEventBridge {
}
