package unnamed

import rx.Subscription

/**
 * The AI call's talk timer: the call that owns it and the running tick subscription, which a new
 * timer start replaces.
 */
class AiTalkTimer(
    @JvmField val owner: VoipTalkPresenter
) {
    @JvmField
    var subscription: Subscription? = null
}
