/*
 * Views the first length slots of a backing array without copying it; the range helpers report the
 * list as starting at 0 and ending at length.
 */
package unnamed;

import java.util.Objects;

/**
 * Immutable list backed by an array and the number of elements used from it.
 */
public final class RegularImmutableList extends ImmutableListBase {

  public static final RegularImmutableList EMPTY =
      new RegularImmutableList(0, new Object[0]);

  public final transient Object[] elements;
  /**
   * Number of elements in use; it may be smaller than elements.length, and every accessor respects
   * it.
   */
  public final transient int length;

  public RegularImmutableList(int len, Object[] arr) {
    this.elements = arr;
    this.length = len;
  }

  @Override
  public final Object[] array() {
    return this.elements;
  }

  @Override
  public final int arrayStart() {
    return 0;
  }

  @Override
  public final int arrayEnd() {
    return length;
  }

  @Override
  public final boolean isPartial() {
    return false;
  }

  @Override
  public final int copyInto(Object[] dst) {
    // Copies only the used slots, so dst needs at least length slots; for length 3 it fills
    // dst[0..2] and returns 3.
    System.arraycopy(this.elements, 0, dst, 0, this.length);
    return this.length;
  }

  @Override
  public final Object get(int index) {
    RequestExecutor.checkElementIndex(index, this.length);
    Object element = this.elements[index];
    // The index is checked against length, not the array size, and a null slot throws
    // NullPointerException.
    return Objects.requireNonNull(element);
  }

  @Override
  public final int size() {
    return this.length;
  }
}
