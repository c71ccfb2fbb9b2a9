/*
 * Adapts a downstream DeferredSubscription: it wraps it in a ConditionalMessageSender that carries
 * stopOnComplete and links that sender to a new RequestTrackingSubscription.
 */
package unnamed;

public final class ConditionalSubscriptionOperator implements Operator {

    public final boolean stopOnComplete;

    public ConditionalSubscriptionOperator(boolean stopOnComplete) {
        this.stopOnComplete = stopOnComplete;
    }

    @Override
    public final Object apply(final Object downstream) {
        DeferredSubscription subscription = (DeferredSubscription) downstream;
        ConditionalMessageSender conditionalMessageSender = new ConditionalMessageSender(subscription, stopOnComplete);
        RequestTrackingSubscription subscriber = conditionalMessageSender.tracking =
                new RequestTrackingSubscription(0, conditionalMessageSender);

        // The sender is registered as a resource before the upstream is set, so it is already
        // attached when the upstream starts.
        subscription.addResource(conditionalMessageSender);
        subscription.setUpstream(subscriber);

        return conditionalMessageSender;
    }

}
