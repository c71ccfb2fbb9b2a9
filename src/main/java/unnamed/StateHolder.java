package unnamed;

/**
 * Holds one MessageRequestFactory in a final field set at construction.
 */
public final class StateHolder {
    public final MessageRequestFactory state;

    public StateHolder(MessageRequestFactory messageRequestFactory) {
        this.state = messageRequestFactory;
    }
}
