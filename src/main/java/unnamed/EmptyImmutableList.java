/*
 * An immutable list that always reports size zero. The get method checks the index against a bound
 * of 0 before reading the array. copyIntoArray copies nothing and returns 0, and the internal
 * array range is empty. EMPTY is a shared instance backed by a zero-length array.
 */
package unnamed;

import java.util.Objects;

public final class EmptyImmutableList extends ImmutableList {
   public static final EmptyImmutableList EMPTY = new EmptyImmutableList(new Object[0]);
   public final transient Object[] elements;

   public EmptyImmutableList(Object[] elements) {
      super(0);
      this.elements = elements;
   }

   @Override
   public int copyIntoArray(Object[] target) {
      Object[] source = this.elements;
      System.arraycopy(source, 0, target, 0, 0 + 0);
      return 0 + 0;
   }

   @Override
   public int internalArrayStart() {
      return 0;
   }

   @Override
   public int internalArrayEnd() {
      return 0;
   }

   @Override
   public Object[] internalArray() {
      return this.elements;
   }

   @Override
   public Object get(int index) {
      IndexChecks.checkIndex(index, 0);
      Object element = this.elements[index];
      Objects.requireNonNull(element);
      return element;
   }

   @Override
   public int size() {
      return 0;
   }
}
