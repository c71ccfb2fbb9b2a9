/*
 * Holds one Environment3 reference, fixed at construction.
 */
package unnamed;

public final class ServiceHolder2 {
    public final Environment3 service;

    public ServiceHolder2(Environment3 environment3) {
        this.service = environment3;
    }
}
