/*
 * A single-method test that takes two array lists and returns a boolean.
 */
package unnamed;

import java.util.ArrayList;

public interface ListPairPredicate {
    boolean compareLists(ArrayList list1, ArrayList list2);
}
