/*
 * Holds the state of a suspended SerialCounterLock.withLock call across suspension. On resumption
 * it stores the result and re-enters withLock with itself.
 */
package unnamed;

public final class ContinuationWithCall extends ContinuationBase {
  public Object target;
  
  public SuspendLock continuation;
  
  public Object value;
  
  public int state;
  
  public final SerialCounterLock owner;
  
  public ContinuationWithCall(SerialCounterLock paramSerialCounterLock, ContinuationBase paramContinuationBase) {
    super(paramContinuationBase);
    this.owner = paramSerialCounterLock;
  }
  
  @Override
  public final Object invokeSuspend(Object paramObject) {
    this.value = paramObject;
    // Sets only the sign bit and keeps the lower bits, e.g. state 1 becomes 0x80000001.
    this.state |= Integer.MIN_VALUE;
    return this.owner.withLock(null, this);
  }
}
