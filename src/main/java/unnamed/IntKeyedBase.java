/*
 * Abstract list base whose constructor passes its size on to AbstractReadOnlyList.
 */
package unnamed;

public abstract class IntKeyedBase extends AbstractReadOnlyList {
    public IntKeyedBase(int size) {
        super(size);
    }
}
