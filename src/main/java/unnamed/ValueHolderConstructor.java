/*
 * Function reference to ValueHolder's constructor, exposed as a no-argument Function0.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ValueHolderConstructor extends FunctionReference3 implements Function0 {

   /**
    * Shared instance. invoke builds a new ValueHolder with the no-argument constructor on each
    * call.
    */
   public static final ValueHolderConstructor CONSTRUCTOR = new ValueHolderConstructor(0, 0, ValueHolder.class, CallableReferences.NO_RECEIVER, "<init>", "<init>(Ljava/lang/Long;Ljava/lang/Long;Ljava/lang/Long;)V");

   @Override
   public final Object invoke() {
      return new ValueHolder();
   }

   public ValueHolderConstructor(int arity, int flags, Class owner, Object receiver, String name, String signature) {
      super(arity, flags, owner, receiver, name, signature);
   }
}
