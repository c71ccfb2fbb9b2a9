/*
 * Implements tl4 and adds no fields or methods of its own.
 */
package unnamed;

public final class EmptyImplementation implements tl4 {}
