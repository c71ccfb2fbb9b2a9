/*
 * Creates two boolean flags from the shared ServerTokenConfig factory when the class first loads,
 * and both default to false.
 */
package unnamed;

public final class GbraidCampaignFlags {
    public static final BooleanFlag campaignIdFlag;
    public static final BooleanFlag gbraidFlag;

    static {
        FlagFactory factory = ServerTokenConfig.flagFactory;
        campaignIdFlag = factory.createFlag("45753512", false);
        gbraidFlag = factory.createFlag("measurement.gbraid_campaign.stop_lgclid", false);
    }
}
