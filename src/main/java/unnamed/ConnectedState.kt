/*
 * A call signal carrying a video state; equality, hash code and text all derive from that state
 * alone, so two instances with equal states compare equal.
 */
package unnamed

import com.brirelor.android.voip.model.VideoState

class ConnectedState(val videoState: VideoState) : CallSignal() {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ConnectedState) return false

    if (videoState != other.videoState) return false

    return true
  }

  override fun hashCode(): Int {
    return videoState.hashCode()
  }

  override fun toString(): String {
    return "Connected(videoState=$videoState)"
  }

}
