/*
 * A random-access list type that adds sliceFrom, taking a start index.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface IndexedList extends List, RandomAccess {
   IndexedList sliceFrom(int index);
}
