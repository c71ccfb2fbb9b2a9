/*
 * Static setup for coroutine stack-trace recovery that resolves two class names. If
 * getCanonicalName throws, it falls back to fixed Kotlin names. RECOVERY_ENABLED is set to 0.
 */
package unnamed;

public abstract class StackTraceRecoveryHelper {
   public static final int RECOVERY_ENABLED;

   static {
      RECOVERY_ENABLED = 0;
      Throwable exception = new Exception();
      String boundaryName = CoroutineBoundary.class.getSimpleName();
      StackTraceElement frame = exception.getStackTrace()[0];
      // Builds a frame named after CoroutineBoundary, using the file and line of the new
      // exception's top frame.
      new StackTraceElement("_COROUTINE.".concat(boundaryName), "_", frame.getFileName(), frame.getLineNumber());

      Object baseContinuationImplName;
      try {
         baseContinuationImplName = ContinuationBase.class.getCanonicalName();
      } catch (Throwable e) {
         // A failure is kept as an OutcomeFailure rather than rethrown, so class initialization
         // continues.
         baseContinuationImplName = new OutcomeFailure(e);
      }

      // A non-null exception marks the lookup as failed, and the fixed BaseContinuationImpl name
      // is used instead.
      String baseContinuationImplClassName = (String) (Outcome.exceptionOrNull(baseContinuationImplName) != null
            ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl"
            : baseContinuationImplName);

      Object stackTraceRecoveryName;
      try {
         stackTraceRecoveryName = StackTraceRecoveryHelper.class.getCanonicalName();
      } catch (Throwable e) {
         stackTraceRecoveryName = new OutcomeFailure(e);
      }

      // Same fallback for this class's own name.
      String stackTraceRecoveryClassName = (String) (Outcome.exceptionOrNull(stackTraceRecoveryName) != null
            ? "kotlinx.coroutines.internal.StackTraceRecoveryKt"
            : stackTraceRecoveryName);
   }
}
