/*
 * Declares one dynamic boolean flag for measurement sessions, created with true.
 */
package unnamed;

public final class MeasurementFlags {
   public static final BooleanFlag FIX_BACKGROUND_ENGAGEMENT = Flag.FACTORY.createDynamicFlag("measurement.client.sessions.enable_fix_background_engagement", true);
}
