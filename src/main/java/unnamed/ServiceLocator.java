/*
 * Looks up services by class: hasService tests for one and getService returns its handle.
 */
package unnamed;

public interface ServiceLocator {
    ServiceHandle getService(Class cls);

    boolean hasService(Class cls);
}
