/*
 * Coroutine continuation that holds the saved locals of a suspending room method. When resumed, it
 * stores the result and calls room.h again with itself.
 */
package unnamed;

public final class RoomSuspendContinuation extends ContinuationBase {

   public io.livekit.android.room.a savedRoom;
   public Object savedArgument;
   public long savedLong;
   public Object result;
   public int label;
   public final io.livekit.android.room.a room;


   public RoomSuspendContinuation(io.livekit.android.room.a room, ContinuationBase continuation) {
      super(continuation);
      this.room = room;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the top bit of label, the Kotlin coroutine marker for a resumed call.
      this.label |= Integer.MIN_VALUE;
      return this.room.h(null, this);
   }
}
