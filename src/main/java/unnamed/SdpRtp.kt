/*
 * Holds one SDP RTP entry: payload number, codec, optional rate and encoding.
 */
package unnamed

data class SdpRtp(val payload: Long, val codec: String, val rate: Long?, val encoding: String?)
