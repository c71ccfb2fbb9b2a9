/*
 * Keeps one MessageRequestFactory reference in a final field.
 */
package unnamed;

public final class ServiceHolder {
    public final MessageRequestFactory service;

    public ServiceHolder(MessageRequestFactory service) {
        this.service = service;
    }
}
