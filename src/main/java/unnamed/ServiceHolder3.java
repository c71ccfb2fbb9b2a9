/*
 * Holds one MessageRequestFactory, fixed at construction, as its delegate.
 */
package unnamed;

public final class ServiceHolder3 {
    public final MessageRequestFactory delegate;

    public ServiceHolder3(MessageRequestFactory messageRequestFactory) {
        this.delegate = messageRequestFactory;
    }
}
