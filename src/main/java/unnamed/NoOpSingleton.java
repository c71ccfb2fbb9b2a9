/*
 * A shared PerfCollectionBase subclass that adds no members of its own beyond INSTANCE.
 */
package unnamed;

public final class NoOpSingleton extends PerfCollectionBase {

  /** A singleton instance. */
  public static final NoOpSingleton INSTANCE = new NoOpSingleton();
}
