/*
 * Enumerates Android network types and maps each numeric id to its constant in typesById.
 */
package unnamed;

import android.util.SparseArray;

/**
 * The types of networks available on an Android device.
 */
public enum NetworkType {
	MOBILE,
	WIFI,
	MOBILE_MMS,
	MOBILE_SUPL,
	MOBILE_DUN,
	MOBILE_HIPRI,
	WIMAX,
	BLUETOOTH,
	DUMMY,
	ETHERNET,
	MOBILE_FOTA,
	MOBILE_IMS,
	MOBILE_CBS,
	WIFI_P2P,
	MOBILE_IA,
	MOBILE_EMERGENCY,
	PROXY,
	VPN,
	NONE,
	;
	
	/**
	 * Maps numeric network type ids to their enum values.
	 */
	public static final SparseArray typesById = new SparseArray();
	
	static {
		// Ids 0 through 17 follow declaration order. SparseArray.get returns null for an id never
		// put here, so callers must handle unknown ids.
		typesById.put( 0, MOBILE);
		typesById.put( 1, WIFI);
		typesById.put( 2, MOBILE_MMS);
		typesById.put( 3, MOBILE_SUPL);
		typesById.put( 4, MOBILE_DUN);
		typesById.put( 5, MOBILE_HIPRI);
		typesById.put( 6, WIMAX);
		typesById.put( 7, BLUETOOTH);
		typesById.put( 8, DUMMY);
		typesById.put( 9, ETHERNET);
		typesById.put(10, MOBILE_FOTA);
		typesById.put(11, MOBILE_IMS);
		typesById.put(12, MOBILE_CBS);
		typesById.put(13, WIFI_P2P);
		typesById.put(14, MOBILE_IA);
		typesById.put(15, MOBILE_EMERGENCY);
		typesById.put(16, PROXY);
		typesById.put(17, VPN);
		// NONE is the one entry whose id differs from its ordinal, which is 18.
		typesById.put(-1, NONE);
	}
}
