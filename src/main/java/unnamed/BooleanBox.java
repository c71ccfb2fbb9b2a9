/*
 * Immutable holder for one boolean, fixed at construction.
 */
package unnamed;

public final class BooleanBox {
  public final boolean value;
  
  public BooleanBox(boolean value) {
    this.value = value;
  }
}
