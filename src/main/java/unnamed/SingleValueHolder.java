package unnamed;

/**
 * Keeps one MessageRequestFactory reference, fixed when constructed.
 */
public final class SingleValueHolder {
    public final MessageRequestFactory factory;

    public SingleValueHolder(MessageRequestFactory messageRequestFactory) {
        this.factory = messageRequestFactory;
    }
}
