/*
 * A Runnable that hands its stored payload to its listener when run, so delivery can be posted to
 * any executor. Every kind value leads to the same deliver call.
 */
package unnamed;

public final class DeliveryTask implements Runnable {
   public final int kind;
   public final TaskListener listener;
   public final Payload payload;

   public DeliveryTask(TaskListener listener, Payload payload, int kind) {
      this.kind = kind;
      this.listener = listener;
      this.payload = payload;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      Payload payload = this.payload;
      TaskListener listener = this.listener;
      switch (kind) {
         case 0:
            listener.deliver(payload);
            return;
         default:
            listener.deliver(payload);
            return;
      }
   }
}
