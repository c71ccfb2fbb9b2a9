/*
 * A connected call status that carries an untyped entity and its video state.
 */
package unnamed

import com.brirelor.android.voip.model.VideoState

data class ConnectedState2(
    val entity: Any?,
    val videoState: VideoState
) : CallStatus() {
    /**
     * Prints as Connected rather than as the class name.
     */
    override fun toString(): String = "Connected(entity=$entity, videoState=$videoState)"
}
