/*
 * A consumer whose behaviour depends on kind. Kind 0 takes a TokenRegistrar and, when
 * messaging.e.c() holds and a token is stored, schedules an immediate refresh if the registrar is
 * not yet registered. Any other kind takes a TokenResult and, when it is non-null, logs its token
 * and calls messaging.g().
 */
package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;

public final class FirebaseTokenCallback implements ValueConsumer {
   public final int kind;
   public final FirebaseMessaging messaging;

   public FirebaseTokenCallback(FirebaseMessaging messaging, int kind) {
      this.kind = kind;
      this.messaging = messaging;
   }

   @Override
   public void accept(Object value) {
      int kind = this.kind;
      FirebaseMessaging messaging = this.messaging;
      switch(kind) {
      case 0:
         TokenRegistrar registrar = (TokenRegistrar)value;
         if (messaging.e.c() && registrar.tokenStore.getToken() != null) {
            boolean registered;
            // isRegistered is read under the registrar's own lock.
            synchronized(registrar) {
               registered = registrar.isRegistered;
            }

            if (!registered) {
               registrar.scheduleRefresh(0L);
               return;
            }
         }
         break;
      default:
         TokenResult result = (TokenResult)value;
         if (result != null) {
            AdapterUtils.logToken(result.token);
            messaging.g();
         }
      }

   }
}
