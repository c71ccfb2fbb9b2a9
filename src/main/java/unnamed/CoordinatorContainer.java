/*
 * Final ContainerBase subtype that declares no members of its own.
 */
package unnamed;

public final class CoordinatorContainer extends ContainerBase {
}
