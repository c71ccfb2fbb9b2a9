package unnamed;

/**
 * Receives a single value.
 */
public interface ValueConsumer {
  /**
   * Returns nothing, so the implementation must keep any result itself.
   */
  void accept(Object value);
}
