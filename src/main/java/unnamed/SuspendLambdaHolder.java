/*
 * Holds three small coroutine lambda bodies in one class, chosen by caseIndex. invoke makes a
 * fresh instance through create, with the first argument as receiver and the second as completion,
 * and runs invokeSuspend with Unit at once; none of the bodies suspends. Case 0 checks for a
 * marker attribute on the scope's host target. Case 1 is a predicate that rejects
 * ExcludedStateItem. Case 2 logs a message about a failed remote config fetch.
 */
package unnamed;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SuspendLambdaHolder extends AbstractArityLambda implements Function2 {
   /**
    * The lambda's argument, set by create; its type depends on caseIndex.
    */
   public Object receiver;
   public final int caseIndex;

   public SuspendLambdaHolder(int arity, Continuation $completion, int index) {
      super(arity, $completion);
      this.caseIndex = index;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      switch (caseIndex) {
         case 0:
            Continuation created = this.create((Continuation) p2, (ScopeHolder) p1);
            SuspendLambdaHolder lambda = (SuspendLambdaHolder) created;
            Unit unit = Unit.INSTANCE;
            // Case 0 discards the body's result and returns null.
            lambda.invokeSuspend(unit);
            return null;
         case 1:
            created = this.create((Continuation) p2, (StateItem) p1);
            lambda = (SuspendLambdaHolder) created;
            unit = Unit.INSTANCE;
            return lambda.invokeSuspend(unit);
         default:
            created = this.create((Continuation) p2, (String) p1);
            lambda = (SuspendLambdaHolder) created;
            unit = Unit.INSTANCE;
            return lambda.invokeSuspend(unit);

      }
   }

   /**
    * Each call binds its value to a new holder with the same caseIndex, leaving this instance's
    * receiver unchanged.
    */
   @Override
   public final Continuation create(Continuation completion, Object value) {
      switch (caseIndex) {
         case 0:
            SuspendLambdaHolder created = new SuspendLambdaHolder(2, completion, 0);
            created.receiver = value;
            return created;
         case 1:
            created = new SuspendLambdaHolder(2, completion, 1);
            created.receiver = value;
            return created;
         default:
            created = new SuspendLambdaHolder(2, completion, 2);
            created.receiver = value;
            return created;

      }

   }

   @Override
   public final Object invokeSuspend(Object $result) {
      switch (caseIndex) {
         case 0:
            ScopeHolder $this$launch = (ScopeHolder) this.receiver;
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // In each case, $result goes through CommonUtils.throwIfFailure before the receiver is
            // read.
            CommonUtils.throwIfFailure($result);
            // DebugLog.abort runs only when the MARKER attribute is present on the host target.
            if ($this$launch.getHost().getTarget().getAttributes().get(AttributeKeys.MARKER) != null) {
               DebugLog.abort();
            }

            return null;
         case 1:
            suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            CommonUtils.throwIfFailure($result);
            // Gives true for any item except an ExcludedStateItem or a subclass of it; a null
            // receiver also gives true.
            return !((StateItem) this.receiver instanceof ExcludedStateItem);

         default:
            suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            CommonUtils.throwIfFailure($result);
            String errorMessage = (String) this.receiver;
            Log.e("FirebaseSessions", "Error failed to fetch the remote configs: " + errorMessage);
            return Unit.INSTANCE;

      }
   }
}
