/*
 * Holds audio track publish settings; publishOptionsId returns stream, so a null stream gives a
 * null id.
 */
package unnamed

data class AudioTrackPublishOptions(
    override val name: String?,
    val audioBitrate: Int?,
    val dtx: Boolean,
    val red: Boolean,
    val source: TrackSource?,
    val stream: String?,
    val preconnect: Boolean
) : BaseAudioOptions(), NamedPublishOptions {
    override val publishOptionsId: String?
        get() = stream
}
