/*
 * Registers one boolean measurement flag through ServerTokenConfig.tokenCodec, false by default.
 */
package unnamed;

public final class CollectionServiceFlags {
    public static final MeasurementFlag updateWithAnalyticsFixFlag = ServerTokenConfig.tokenCodec.booleanFlag("measurement.collection.service.update_with_analytics_fix", false);
}
