package unnamed;

/**
 * A {@link Source} which forwards calls to another source.
 */
public abstract class ForwardingSource implements Source {
  private final Source delegate;

  /** @param delegate may not be null. */
  public ForwardingSource(Source delegate) {
    // Null is rejected at construction rather than on first read.
    if (delegate == null) throw new NullPointerException("delegate == null");
    this.delegate = delegate;
  }

  /** {@link Source} to which this instance is delegating. */
  public final Source _deprecated_delegate() {
    return delegate;
  }

  @Override
  public long read(Buffer2 sink, long byteCount) {
    return delegate.read(sink, byteCount);
  }

  @Override
  public Timeout timeout() {
    return delegate.timeout();
  }

  @Override
  public void close() {
    try {
      delegate.close();
    } catch (Throwable thrown) {
      // close rethrows whatever the delegate throws, checked or not, unwrapped. The throw keyword
      // only ends the statement, because sneakyThrow never returns.
      throw sneakyThrow(thrown);
    }
  }

  public final Source delegate() {
    return delegate;
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + "(" + delegate + ")";
  }

  /** Rethrows the delegate's exception without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
