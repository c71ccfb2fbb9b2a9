/*
 * Holds one DependencySource in a final field, set once by the constructor.
 */
package unnamed;

public final class ProviderHolder4 {
    public final DependencySource dependency;

    public ProviderHolder4(DependencySource dependency) {
        this.dependency = dependency;
    }
}
