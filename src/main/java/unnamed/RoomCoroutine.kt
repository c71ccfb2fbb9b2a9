package unnamed

/** Suspends until room.q (kind 0) or room.r (any other kind) is awaited. */
class RoomCoroutine(
    val room: io.livekit.android.room.a,
    val kind: Int,
) {
    suspend operator fun invoke() {
        // Any kind other than 0, negative ones included, awaits room.r.
        when (kind) {
            0 -> LayoutUtils.await(room.q)
            else -> LayoutUtils.await(room.r)
        }
    }
}
