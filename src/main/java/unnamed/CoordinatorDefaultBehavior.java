/*
 * Shared single instance of CoroutineHelper that adds no members of its own.
 */
package unnamed;

public final class CoordinatorDefaultBehavior extends CoroutineHelper {
    public static final CoordinatorDefaultBehavior INSTANCE =
            new CoordinatorDefaultBehavior();
}
