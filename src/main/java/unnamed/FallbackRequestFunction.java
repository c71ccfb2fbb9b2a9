/*
 * An AsyncTransform that ignores the failure it receives and asks the MessagingRpc to retry the
 * request, passing the stored attempt value.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class FallbackRequestFunction implements AsyncTransform {

   public final MessagingRpc rpc;
   public final int attempt;


   public FallbackRequestFunction(MessagingRpc rpc, int attempt) {
      this.rpc = rpc;
      this.attempt = attempt;
   }


   @Override
   public final ListenableFuture apply(Object failure) {
      return this.rpc.retryRequest(this.attempt);
   }
}
