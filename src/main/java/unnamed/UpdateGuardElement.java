/*
 * Coroutine context element forming a chain through parent, with one link per active update, each
 * holding the Mutex of the instance being updated. updateData walks this chain before a new update
 * and fails through throwIllegalState when any link holds the same Mutex. The remaining overrides
 * delegate to the standard Element behaviour, and fold applies the operation once to this element.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/** Context element that detects a nested updateData call on the same instance. */
public final class UpdateGuardElement implements CoroutineContext.Element {

   public final UpdateGuardElement parent;
   public final Mutex instance;

   public UpdateGuardElement(UpdateGuardElement parent, Mutex instance) {
      this.parent = parent;
      this.instance = instance;
   }

   @Override
   public final CoroutineContext minusKey(CoroutineContext.Key key) {
      return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
   }

   @Override
   public final Object fold(Object initial, Function2 operation) {
      return operation.invoke(initial, this);
   }

   /**
    * Uses a reference comparison. Example: for chain A(m1) with parent B(m2), calling
    * updateData(m2) on A recurses to B and fails, while updateData(m3) returns normally.
    */
   public final void updateData(Mutex mutex) {
      if (this.instance != mutex) {
         UpdateGuardElement parent = this.parent;
         if (parent != null) {
            parent.updateData(mutex);
         }
         return;
      }
      UtilKt.throwIllegalState("Calling updateData inside updateData on the same DataStore instance is not supported\nsince updates made in the parent updateData call will not be visible to the nested\nupdateData call. See https://issuetracker.google.com/issues/241760537 for details.");
   }

   /**
    * Every element shares this key, so adding a new one to a context replaces the old. The parent
    * field keeps the older elements reachable.
    */
   @Override
   public final CoroutineContext.Key getKey() {
      return CompanionHolder.updateGuardKey;
   }

   @Override
   public final CoroutineContext.Element get(CoroutineContext.Key key) {
      return CoroutineContext.Element.DefaultImpls.get(this, key);
   }

   @Override
   public final CoroutineContext plus(CoroutineContext context) {
      return CoroutineContext.Element.DefaultImpls.plus(this, context);
   }
}
