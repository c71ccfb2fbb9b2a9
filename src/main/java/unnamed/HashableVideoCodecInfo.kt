package unnamed

import livekit.org.webrtc.VideoCodecInfo

class HashableVideoCodecInfo(
  val name: String,
  val params: Map<String?, String?>,
  val scalabilityModes: List<String>
) {
  /**
   * codecInfo is left out of equals and hashCode, so instances that differ only in it are equal
   * and share a hash.
   */
  var codecInfo: VideoCodecInfo? = null

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HashableVideoCodecInfo) return false

    if (name != other.name) return false
    if (params != other.params) return false
    if (scalabilityModes != other.scalabilityModes) return false

    return true
  }

  /**
   * Uses the same three fields as equals, which keeps equal objects at equal hashes.
   */
  override fun hashCode(): Int {
    var result = name.hashCode()
    result = 31 * result + params.hashCode()
    result = 31 * result + scalabilityModes.hashCode()
    return result
  }

  override fun toString(): String {
    return "HashableVideoCodecInfo(name=$name, params=$params, scalabilityModes=$scalabilityModes)"
  }

}
