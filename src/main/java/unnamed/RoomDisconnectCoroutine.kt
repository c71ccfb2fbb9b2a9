package unnamed

class RoomDisconnectCoroutine(private val room: io.livekit.android.room.a, private val kind: Int) {

   suspend operator fun invoke() {
      when (kind) {
         0 -> {
            val lock = room.H
            lock.lock()
            try {
               room.q.listener = null
               room.r.listener = null
               val s = room.s
               if (s != null) {
                  // Each close goes through BlockingRunner before its field is nulled.
                  BlockingRunner.run(SessionCloseTask(s, null, 9))
               }
               room.s = null
               val t = room.t
               if (t != null) {
                  BlockingRunner.run(SessionCloseTask(t, null, 9))
               }
               room.t = null
               val x = room.x
               if (x != null) {
                  x.cancel(null)
               }
               room.x = null
               val w = room.w
               if (w != null) {
                  w.dispose()
               }
               room.w = null
               room.u = null
               val y = room.y
               if (y != null) {
                  y.dispose()
               }
               room.y = null
               room.v = null
               room.D = false
            } finally {
               lock.unlock(null)
            }
         }
         else -> {
            val lock = room.I
            lock.lock()
            try {
               val s = room.s
               if (s != null) {
                  val listener = s.stateListener
                  // Nothing happens when s is null or has no stateListener.
                  listener?.invoke(io.livekit.android.room.a.b(room))
               }
            } finally {
               lock.unlock(null)
            }
         }
      }
   }
}
