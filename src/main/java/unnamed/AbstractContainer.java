/*
 * Abstract base that adds no members to the ComponentRegistry contract it implements.
 */
package unnamed;

public abstract class AbstractContainer implements ComponentRegistry {
}
