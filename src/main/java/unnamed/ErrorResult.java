/*
 * Result holding a failure cause, passing Integer.MAX_VALUE to IndexedResult; a null cause throws
 * NullPointerException.
 */
package unnamed;

public final class ErrorResult extends IndexedResult {
   public final Throwable cause;

   public ErrorResult(Throwable cause) {
      super(Integer.MAX_VALUE);
      cause.getClass();
      this.cause = cause;
   }
}
