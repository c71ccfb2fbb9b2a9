/*
 * Builds objects on demand for a FactoryInterface, choosing what to build by the kind set at
 * construction and reading input from owner.value, which each kind casts to Context,
 * SettingsHolder or ServiceDelegate. Most kinds build an object from a Context. Kind 5 instead
 * runs WebRTC setup and returns EmptyResult.INSTANCE. Any Throwable thrown inside get, checked or
 * not, leaves unwrapped through rethrow.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

import livekit.org.webrtc.PeerConnectionFactory;

public final class ServiceFactory4 implements FactoryInterface {
   public final int kind;
   public final Holder owner;

   public ServiceFactory4(Holder owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object get() {
      try {
         Holder owner = this.owner;
         switch (this.kind) {
            case 0: {
               Context ctx = (Context)owner.value;
               return new AppComponent(ctx);
            }
            case 1: {
               Context ctx = (Context)owner.value;
               SharedScope scope = Scopes.DEFAULT;
               ChannelState state = ChannelState.instance;
               Checks.check(state);
               return new ChannelClient(ctx, state);
            }
            case 2: {
               AppSettings settings = ((SettingsHolder)owner.value).settings;
               return Boolean.FALSE;
            }
            case 3: {
               ServiceDelegate delegate = (ServiceDelegate)owner.value;
               return new DelegateWrapper(delegate);
            }
            case 4: {
               Context ctx = (Context)owner.value;
               return (new ContextRequest(ctx, 5)).execute();
            }
            case 5: {
               Context ctx = (Context)owner.value;
               // On a thread whose name passes the check, the flag is rechecked and set before
               // PeerConnectionFactory.k is called. On any other thread the work goes to a
               // ContextTask on RtcThreads.executor, and get blocks until that task finishes, with
               // its failure leaving through rethrow.
               if (!RtcState.initialized) {
                  String threadName = Thread.currentThread().getName();
                  if (kotlin.text.c.m(threadName, "LK_RTC_THREAD", false)) {
                     if (!RtcState.initialized) {
                        RtcState.initialized = true;
                        EventHelper helper = new EventHelper(11);
                        PeerConnectionFactory.k(new RtcInitOptions(ctx, helper));
                     }
                  } else {
                     RtcThreads.executor.submit(new ContextTask(2, ctx)).get();
                  }
               }

               return EmptyResult.INSTANCE;
            }
            case 6: {
               Context ctx = (Context)owner.value;
               Object service = ctx.getSystemService("connectivity");
               // getSystemService returns null when the service is unavailable, so this kind can
               // yield null.
               return (ConnectivityManager)service;
            }
            default: {
               Context ctx = (Context)owner.value;
               return new ContextModule(ctx);
            }
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Rethrows checked exceptions from get() without wrapping them
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // T is erased, so this throw keeps the original exception type while the compiler treats it
      // as unchecked; the RuntimeException return type only lets callers write throw rethrow(...).
      throw (T) thrown;
   }
}
