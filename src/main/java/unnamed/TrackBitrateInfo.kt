/*
 * Pairs a track's maximum bitrate with its codec. Two instances are equal when both match, and the
 * hash is the codec hash times 31 plus the bitrate hash.
 */
package unnamed

class TrackBitrateInfo(
    val maxBitrate: Long,
    val codec: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackBitrateInfo) return false

        if (codec != other.codec) return false

        return maxBitrate == other.maxBitrate
    }

    override fun hashCode(): Int {
        return codec.hashCode() * 31 + maxBitrate.hashCode()
    }

    override fun toString(): String {
        return "TrackBitrateInfo(codec=$codec, maxBitrate=$maxBitrate)"
    }
}
