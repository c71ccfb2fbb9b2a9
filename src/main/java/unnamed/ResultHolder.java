/*
 * Immutable holder that keeps a reference to one MessageRequestFactory.
 */
package unnamed;

public final class ResultHolder {
    public final MessageRequestFactory source;

    public ResultHolder(MessageRequestFactory source) {
        this.source = source;
    }
}
