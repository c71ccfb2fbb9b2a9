/*
 * Runnable that performs one Firebase Messaging token operation and reports the outcome through a
 * ResultCallback4. Mode 0 fetches a value, and any other mode deletes the token. Deletion sends a
 * delete request over the messaging RPC, waits for it, then removes the locally stored token entry
 * for this subtype and sender id. Any exception goes to the callback's setException instead of
 * escaping run.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessaging;

public final class MessagingTokenTask implements Runnable {

   public final int mode;
   public final FirebaseMessaging messaging;
   public final ResultCallback4 completion;


   public MessagingTokenTask(FirebaseMessaging messaging, ResultCallback4 completion, int mode) {
      this.mode = mode;
      this.messaging = messaging;
      this.completion = completion;
   }


   @Override
   public final void run() {
      // mode 0 fetches the token, any other mode deletes it
      switch(this.mode) {
      case 0: {
         FirebaseMessaging messaging = this.messaging;
         ResultCallback4 completion = this.completion;
         try {
            completion.setResult(messaging.a());
         } catch (Exception e) {
            completion.setException(e);
         }
         return;
      }
      default: {
         FirebaseMessaging messaging = this.messaging;
         ResultCallback4 completion = this.completion;
         try {
            MessagingRpc rpc = messaging.c;
            Bundle bundle = new Bundle();
            bundle.putString("delete", "1");
            // Blocks until the remote delete completes. If it fails, the exception skips the local
            // removal below and goes to setException.
            TaskAwaiter.await(rpc.extractResponse(rpc.send(SenderIdResolver.resolve((FirebaseAppHandle) rpc.app), "*", bundle)));
            TokenStore store = FirebaseMessaging.d(messaging.b);
            String subtype = messaging.e();
            String senderId = SenderIdResolver.resolve(messaging.a);
            // Locking the store keeps this key removal from interleaving with other code
            // synchronized on the same store.
            synchronized (store) {
               String key = TokenStore.tokenKey(subtype, senderId);
               SharedPreferences.Editor editor = ((SharedPreferences) store.preferences).edit();
               editor.remove(key);
               // commit writes synchronously, so the entry is already removed when setResult(null)
               // reports success.
               editor.commit();
            }
            completion.setResult(null);
         } catch (Exception e) {
            completion.setException(e);
         }
         return;
      }
      }
   }
}
