/*
 * Declares one method that builds an object from an owner, an input and a callback.
 */
package unnamed;

public interface CallFactory {
    v21 create(n14 owner, z04 input, bz callback);
}
