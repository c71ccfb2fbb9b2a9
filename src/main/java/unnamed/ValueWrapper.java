/*
 * Holds one UpdateCoordinator and rejects null at construction.
 */
package unnamed;

import java.util.Objects;

public final class ValueWrapper {
  public final UpdateCoordinator value;

  public ValueWrapper(UpdateCoordinator value) {
    this.value = Objects.requireNonNull(value);
  }

}
