/*
 * Holds one boolean measurement flag from ServerTokenConfig.tokenCodec, false by default.
 */
package unnamed;

public final class DeepLinkFlags {
    public static final MeasurementFlag deepLinkCampaignFlag = ServerTokenConfig.tokenCodec.booleanFlag("measurement.sdk.collection.last_deep_link_referrer_campaign2", false);
}
