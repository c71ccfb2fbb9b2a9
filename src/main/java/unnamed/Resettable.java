/*
 * Contract for objects that drop their state on demand through clearState.
 */
package unnamed;

public interface Resettable {
    void clearState();
}
