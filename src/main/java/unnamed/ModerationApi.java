/*
 * Keeps the MessageRequestFactory it was built with in a final field for callers to use.
 */
package unnamed;

public final class ModerationApi {
    public final MessageRequestFactory factory;

    public ModerationApi(MessageRequestFactory messageRequestFactory) {
        this.factory = messageRequestFactory;
    }
}
