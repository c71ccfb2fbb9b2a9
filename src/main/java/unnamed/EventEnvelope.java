/*
 * Immutable value object that holds a payload, a priority and optional product data, and compares
 * by all three. The payload and priority have to be non-null for equals and hashCode to work,
 * whereas productData may be null.
 */
package unnamed;

public final class EventEnvelope {
    public final Object payload;
    public final EventPriority priority;
    public final ProductData productData;

    public EventEnvelope(Object payload, EventPriority priority, ProductData productData) {
        this.payload = payload;
        this.priority = priority;
        this.productData = productData;
    }

    @Override
    public boolean equals(Object other) {
        // Identity short-circuits to true; otherwise the other object must be an EventEnvelope
        // with equal payload, priority and productData.
        if (other != this) {
            if (other instanceof EventEnvelope) {
                EventEnvelope envelope = (EventEnvelope) other;
                if (this.payload.equals(envelope.payload) && this.priority.equals(envelope.priority)) {
                    ProductData otherProductData = envelope.productData;
                    ProductData ownProductData = this.productData;
                    // Two null productData values count as equal, and a null on only one side
                    // makes the envelopes differ.
                    if (ownProductData == null ? otherProductData == null : ownProductData.equals(otherProductData)) {
                        return true;
                    }
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Fields are mixed with the multiplier 1000003 in a fixed order: payload, then priority,
        // then productData, with a null productData contributing 0.
        int hash = ((1000003 * 1000003 ^ this.payload.hashCode()) * 1000003 ^ this.priority.hashCode()) * 1000003;
        int productHash = 0;
        ProductData productData = this.productData;
        if (productData != null) {
            productHash = productData.hashCode();
        }

        return (productHash ^ hash) * 1000003;
    }

    @Override
    public String toString() {
        // The code and eventContext fields are always printed as the literal null.
        return "Event{code=" + null + ", payload=" + this.payload + ", priority=" + this.priority + ", productData=" + this.productData + ", eventContext=" + null + "}";
    }
}
