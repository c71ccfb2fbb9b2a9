/*
 * JSON payload telling whether the video is on hold.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class SipMessage(
    @SerializedName("is_video_on_hold")
    val isVideoOnHold: Boolean
)
