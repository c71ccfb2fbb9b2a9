/*
 * Adapts a ValueCallable to a StringSource: each produceValue call runs the callable and casts its
 * result to String.
 */
package unnamed;

public final class CallableStringSupplier extends StringSource {

   public final ValueCallable callable;


   public CallableStringSupplier(ValueCallable callable) {
      super(false, null, null);
      this.callable = callable;
   }

   @Override
   public final String produceValue() {
      try {
         String value = (String)this.callable.call();
         return value;
      } catch (Exception e) {
         // The exception goes to CrashShieldTask.wrapRuntime, and null is returned only if that
         // call returns normally.
         CrashShieldTask.wrapRuntime(e);
         return null;
      }
   }
}
