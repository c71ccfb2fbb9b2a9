/*
 * Wraps a Function0 and acts on invoke by the kind set at construction: kind 1 returns Handshake.a
 * applied to the block, and kind 3 runs the block only when it is non-null. Kinds 0 and 2, and any
 * other value, run it. Every kind except 1 returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.Handshake;

public final class Function0Adapter implements Function0 {
   public final int kind;
   public final Function0 block;

   public Function0Adapter(Function0 patchFunction0, int typeValue) {
      this.kind = typeValue;
      this.block = patchFunction0;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            this.block.invoke();
            return Unit.INSTANCE;
         case 1:
            return Handshake.a(this.block);
         case 2:
            this.block.invoke();
            return Unit.INSTANCE;
         case 3:
            if (this.block != null) {
               this.block.invoke();
            }

            return Unit.INSTANCE;
         default:
            this.block.invoke();
            return Unit.INSTANCE;
      }
   }
}
