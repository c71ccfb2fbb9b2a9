/*
 * Runs one deferred undo step, chosen by kind, when call() fires. Most kinds detach a listener or
 * text watcher from the screen or activity in owner; others remove a tag, end a subscription,
 * clear a stored subscription or delete a file. owner and argument are untyped, so each branch
 * casts them to what its kind expects, and a mismatched pair throws ClassCastException. Any kind
 * outside 0 to 12 falls to the file deletion branch.
 */
package unnamed

import com.brirelor.wakiex.presentation.ui.activity.topic.CarouselCardCreateActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicCreateActivity
import java.io.File
import rx.Subscription

class CleanupAction(
    val owner: Any?,
    val kind: Int,
    val argument: Any?
) : Task2 {

    override fun call() {
        when (kind) {
            0 -> {
                val screen: BaseScreen = owner as ListenerScreen
                screen.getListenerHost().removeListener(argument as LifecycleListener)
            }

            1 -> {
                val activity = owner as CarouselCardCreateActivity
                activity.getCardTextInput().removeTextChangedListener(argument as InputTextWatcher)
            }

            2 -> {
                val screen: BaseScreen = owner as InputScreen
                screen.getListenerHost().removeListener(argument as LifecycleListener)
            }

            3 -> {
                val screen = owner as InputScreen
                screen.getMessageInput().removeTextChangedListener(argument as FragmentTextWatcher)
            }

            4 -> {
                val screen: BaseScreen = owner as ObserverScreen
                screen.getListenerHost().removeListener(argument as LifecycleListener)
            }

            5 -> {
                val screen = owner as NestedScreen
                screen.getChildListenerHost().removeListener(argument as ChildLifecycleListener)
            }

            // Unlike kind 5, this removes a ChildLifecycleListener from the plain listener host
            // rather than from the child host.
            6 -> {
                val screen: BaseScreen = owner as NestedScreen
                screen.getListenerHost().removeListener(argument as ChildLifecycleListener)
            }

            7 -> (owner as TagSelection).selectedTags.remove(argument as String)

            8 -> {
                val subscription = owner as Subscription
                val consumer = argument as CompletionConsumer
                // The subscription is ended before the consumer is called with null, so the
                // consumer does not run while the subscription is still live.
                subscription.unsubscribe()
                consumer.accept(null)
            }

            9 -> {
                val clubPresenterHolder =
                    owner as ClubPresenterHolder

                // The stored subscription is cleared only when it equals the one this action was
                // made for, so a newer subscription stored since then is left in place; kind 10
                // follows the same rule.
                val subscription =
                    argument as DeferredSubscription?

                if (clubPresenterHolder.pendingSubscription == subscription) {
                    clubPresenterHolder.pendingSubscription = null
                }
            }

            10 -> {
                val talkRequestNotificationPresenter =
                    owner as TalkRequestNotificationPresenter
                val subscription = argument as DeferredSubscription?

                if (talkRequestNotificationPresenter.activeSubscription == subscription) {
                    talkRequestNotificationPresenter.activeSubscription = null
                }
            }

            11 -> {
                val activity = owner as TopicActivity
                activity.getActivityListenerHost().removeListener(argument as LifecycleListener)
            }

            12 -> {
                val activity = owner as TopicCreateActivity
                activity.getTopicTextInput().removeTextChangedListener(argument as InputTextWatcher)
            }

            else -> {
                val repository = owner as DataRepository
                repository.fileStore.delete(
                    argument as File
                )
            }
        }
    }
}
