/*
 * Running-call status holding elapsed seconds, timer freeze, video state and partner video flag;
 * toString labels it Started rather than CallStarted.
 */
package unnamed

import com.brirelor.android.voip.model.VideoState

data class CallStarted(
    val callTimeSeconds: Long,
    val isTimerFrozen: Boolean,
    val videoState: VideoState,
    val isPartnerVideoAvailable: Boolean
) : CallStatus() {
    override fun toString(): String {
        return "Started(callTimeSeconds=$callTimeSeconds, isTimerFrozen=$isTimerFrozen, videoState=$videoState" +
            ", isPartnerVideoAvailable=$isPartnerVideoAvailable)"
    }
}
