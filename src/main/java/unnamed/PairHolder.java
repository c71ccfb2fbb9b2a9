/*
 * Immutable pair of a RequestData and a HeaderFactory, both set once in the constructor.
 */
package unnamed;

public final class PairHolder {
    public final RequestData first;
    public final HeaderFactory second;

    public PairHolder(RequestData requestData, HeaderFactory headerFactory) {
        this.first = requestData;
        this.second = headerFactory;
    }
}
