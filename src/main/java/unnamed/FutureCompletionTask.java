/*
 * Runnable that completes a NodeQueue once a future it was waiting on has finished.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class FutureCompletionTask implements Runnable {
        public final NodeQueue owner;
        public final ListenableFuture future;

        public FutureCompletionTask(NodeQueue owner, ListenableFuture future) {
            this.owner = owner;
            this.future = future;
        }

        @Override
        public final void run() {
            // Acts only while the owner's value still points at this task, so a value set by any
            // other route is left alone.
            if (owner.value == this) {
                Object output = NodeQueue.futureValue(this.future);
                // The compare-and-set from this task to the output lets just one writer win, and
                // complete runs only when it succeeds.
                if (NodeQueue.helper.casValue(owner, this, output)) {
                    NodeQueue.complete(owner);
                }
            }
        }
    }
