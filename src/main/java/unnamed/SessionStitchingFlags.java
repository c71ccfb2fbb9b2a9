/*
 * Holds one boolean flag, keyed "measurement.session_stitching_token_enabled", defaulting to
 * false.
 */
package unnamed;

public final class SessionStitchingFlags {

	public static final BooleanFlag sessionStitchingTokenEnabled;

	static {
		sessionStitchingTokenEnabled = FlagFactory.factory.createBoolean("measurement.session_stitching_token_enabled", false);
	}
}
