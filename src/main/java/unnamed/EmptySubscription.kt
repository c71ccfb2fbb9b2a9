package unnamed

import rx.Subscription
import rx.subscriptions.BooleanSubscription

/**
 * A subscription with nothing behind it (what rx's Subscriptions.empty() gives), so a field can be
 * unsubscribed before the real work has started.
 */
open class EmptySubscription : Subscription by BooleanSubscription()
