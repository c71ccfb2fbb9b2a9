/*
 * Fills the AddTrackRequest builder handed to invoke for a local video track. Width and height
 * come from the track's current dimensions, and the source is SCREEN_SHARE when the options mark a
 * screencast, CAMERA otherwise. The given layers are then appended, followed by one SimulcastCodec
 * per codec. The primary entry pairs the options' videoCodec with cid, and a second entry appears
 * only for a distinct backup codec. The request itself is not built here.
 */
package unnamed

import livekit.`LivekitRtc$AddTrackRequest`
import livekit.`LivekitRtc$SimulcastCodec`

class AddTrackRequestLambda(
    val trackPublication: LocalVideoTrack,
    val codecHolder: ClubChatFragment2,
    val layers: List<*>,
    val cid: String
) : LambdaBase(1), Function1<ProtoMessageTwo2, Unit> {

    override fun invoke(obj: ProtoMessageTwo2): Unit {

        val eg: MessageBuilder = obj

        val a2 = trackPublication.getDimensions().width
        // Each setter follows copyOnWrite(), the protobuf-lite builder call that gives the builder
        // its own mutable instance before a field changes, so a message already built from it is
        // not altered.
        eg.copyOnWrite()
        (eg.instance as `LivekitRtc$AddTrackRequest`).setWidth(a2)

        val b = trackPublication.getDimensions().height
        eg.copyOnWrite()
        (eg.instance as `LivekitRtc$AddTrackRequest`).setHeight(b)

        val videoTrackPublish = codecHolder.value as VideoTrackPublishOptions

        val io =
            if (trackPublication.getOptions().isScreencast) TrackSource.SCREEN_SHARE else TrackSource.CAMERA

        eg.copyOnWrite()
        (eg.instance as `LivekitRtc$AddTrackRequest`).setSource(io)
        eg.copyOnWrite()
        (eg.instance as `LivekitRtc$AddTrackRequest`).addAllLayers(layers as List<Nothing>)

        val eg1: MessageBuilder = `LivekitRtc$SimulcastCodec`
            .newBuilder()

        val c1 = codecHolder.value as VideoTrackPublishOptions
        eg1.copyOnWrite()
        (eg1.instance as `LivekitRtc$SimulcastCodec`).setCodec(c1.videoCodec)

        eg1.copyOnWrite()
        (eg1.instance as `LivekitRtc$SimulcastCodec`).setCid(cid)

        val c4 = eg1.build() as `LivekitRtc$SimulcastCodec`

        eg.copyOnWrite()
        (eg.instance as `LivekitRtc$AddTrackRequest`).addSimulcastCodecs(c4)

        val c3 = codecHolder.value as VideoTrackPublishOptions
        val backup = c3.backupCodec

        // A backup codec that differs from the primary one is announced with an empty cid.
        if (backup?.codec != null && c3.videoCodec != backup?.codec) {
            // Example: videoCodec "vp8" with backup "vp8" adds nothing, while backup "h264" adds a
            // second entry; a null backup or null backup codec adds nothing either.
            val eg3: MessageBuilder = `LivekitRtc$SimulcastCodec`.newBuilder()
            val c8 = (codecHolder.value as VideoTrackPublishOptions).backupCodec!!
            val backupName = c8.codec

            eg3.copyOnWrite()
            (eg3.instance as `LivekitRtc$SimulcastCodec`).setCodec(backupName)
            eg3.copyOnWrite()
            (eg3.instance as `LivekitRtc$SimulcastCodec`).setCid("")

            val c = eg3.build() as `LivekitRtc$SimulcastCodec`
            eg.copyOnWrite()
            (eg.instance as `LivekitRtc$AddTrackRequest`).addSimulcastCodecs(c)
        }
    }
}
