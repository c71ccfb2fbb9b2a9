/*
 * Routes two-argument callbacks to per-screen behaviour chosen by a fixed case number, so one
 * class can stand in for many separate lambdas. invoke switches on caseId, casts target to the
 * type that case expects and casts o1 and o2 to that case's argument types, then runs the action
 * and returns its last expression or Unit. Many cases open the system application-details settings
 * page for the app's own package; others forward to listeners, rescale badges, handle billing
 * results or update audio-device state. Every cast fails if target or an argument has another
 * type, so each caseId must be paired with the target it was built for.
 */
package unnamed

import com.android.billingclient.api.BillingResult
import timber.log.Timber
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Size
import android.view.View
import com.android.billingclient.api.Purchase
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.topic.RocketBackground
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.presentation.ui.activity.alarm.AlarmEditActivity
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubActivity
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubInfoActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.IgniteRocketPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.talk.IncomingCallActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.MyCardActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.PublishCarouselCardActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicCreateActivity
import com.brirelor.wakiex.presentation.ui.widget.dialer.MiniDialerView
import com.brirelor.wakiex.presentation.ui.widget.feed.BaseTopicCardView
import com.brirelor.wakiex.presentation.ui.widget.feed.CarouselPromoItemView
import com.brirelor.wakiex.presentation.ui.widget.feed.TopicCarouselItemView
import com.brirelor.wakiex.presentation.ui.widget.talk.DetailedTalkRequestItemView
import com.brirelor.wakiex.presentation.ui.widget.topic.TopicRocketPromoHintView
import kotlin.coroutines.CoroutineContext
import com.brirelor.wakiex.presentation.mvp.presenter.pay.SubscriptionPayPopupPresenter.State as PopupState

/**
 * Two-argument callback shared by several screens: [caseId] selects the behaviour and
 * [target] is the object it acts on.
 */
@Suppress("UNCHECKED_CAST")
class ActionHandler(val caseId: Int, val target: Any?) : Function2<Any?, Any?, Any?> {
    /**
     * Cases 0 to 28 each expect one target type; any other caseId, negative values included, falls
     * to the else branch, which treats target as a StreamInfoOwner. The value returned is the
     * branch's last expression, such as the result of startActivity, a Long, an Int or Unit.
     */
    override fun invoke(o1: Any?, o2: Any?): Any? = when (caseId) {
        0 -> {
            val it = target as AlarmEditActivity
            // The dialog and button arguments are cast as nullable here, so this case also accepts
            // null for both, whereas case 1 casts them as non-null and fails on a null argument.
            val dialog = o1 as DialogInterface?
            val which = o2 as Int?
            it.startActivity(
                Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // The settings action together with a package URI built from the activity's
                    // own package name opens the system details page for this app, where the user
                    // can change its permissions.
                    data = Uri.fromParts("package", it.packageName, null)
                },
            )
        }

        1 -> {
            val it = target as BaseToolbarActivity
            val dialog = o1 as DialogInterface
            val which = o2 as Int
            it.startActivity(
                Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", it.packageName, null)
                },
            )
        }

        2 -> {
            val it = target as AbstractFeedFragment<*, *>
            val dialog = o1 as DialogInterface
            val which = o2 as Int
            it.startActivity(
                Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // context!! throws NullPointerException if the fragment is no longer attached
                    // when the dialog button is pressed.
                    data = Uri.fromParts("package", it.context!!.packageName, null)
                },
            )
        }

        3 -> {
            val it = target as BaseTopicCardView
            val topic = o1 as Topic
            // The reaction may be null and is passed to the listener unchanged; when no listener
            // is set, nothing happens and the case returns Unit.
            val reaction = o2 as ReactionType?
            it.feedTopicActionsListener?.onReactionSelected(topic, reaction)
            Unit
        }

        4 -> {
            val it = target as CarouselRequestsFragment
            val dialog = o1 as DialogInterface
            val which = o2 as Int
            it.startActivity(
                Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // requireContext() throws IllegalStateException when the fragment is detached,
                    // where the fragment cases that use context!! throw NullPointerException
                    // instead.
                    data = Uri.fromParts("package", it.requireContext().packageName, null)
                },
            )
        }

        5 -> {
            val it = target as CarouselPromoItemView
            val card = o1 as Card<*>
            val action = o2 as Topic
            // The safe call skips the click when no actions listener is attached; the branch
            // returns Unit either way.
            it.actionsListener?.onPromoTopicClicked(card, action)
            Unit
        }

        6 -> {
            val it = target as ClubActivity
            val dialog = o1 as DialogInterface
            val which = o2 as Int
            it.startActivity(
                Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", it.packageName, null)
                },
            )
        }

        7 -> {
            val it = target as ClubInfoActivity
            val dialog = o1 as DialogInterface
            val which = o2 as Int
            it.startActivity(
                Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", it.packageName, null)
                },
            )
        }

        8 -> {
            val it = target as DetailedTalkRequestItemView
            val w = o1 as Int
            val h = o2 as Int
            // Badge sizes are recomputed by the view's static updateBadgeSizes helper, and its
            // result becomes the return value of invoke.
            DetailedTalkRequestItemView.updateBadgeSizes(it)
        }

        9 -> {
            val it = target as MultiFunction2
            val a = o1 as RetryContext
            val b = o2 as Int
            // The result of apply is converted to Long and clamped at zero: a result of -5 becomes
            // 0 and 300 stays 300. A result that is not a Number throws ClassCastException.
            kotlin.math.max(
                (
                    it.apply(a, b) as Number
                    ).toLong(),
                0L,
            )
        }

        10 -> {
            val it = target as IgniteRocketPopupActivity
            val view = o1 as View
            val background = o2 as RocketBackground
            // When the presenter instance is absent, the selected background is ignored.
            val popupPresenter = it.presenter.instance as IgniteRocketPopupPresenter?
            if (popupPresenter != null && popupPresenter.background?.id != background.id) {
                popupPresenter.background = background
                popupPresenter.viewState?.bindTopic(popupPresenter.topic, background)
                popupPresenter.viewState?.updateCost(background)
            }
            Unit
        }

        11 -> {
            val it = target as InappPayPopupPresenter
            val billingResult = o1 as BillingResult
            val purchases = o2 as List<Purchase>
            // Response codes follow the Play Billing library: 0 is OK, 7 is item already owned and
            // 1 is user canceled. Every other code is tracked as a failure.
            when (billingResult.responseCode) {
                0 -> {
                    it.trackPaymentEvent(
                        "payment_successful",
                        mapOf("product_code" to it.selectedProduct.product.code.toString()),
                    )
                    // Only the first purchase in the list is processed; an empty list still tracks
                    // a success but processes nothing.
                    purchases.firstOrNull()?.let { purchase ->
                        it.processPurchase(purchase, false)
                    }
                }

                7 -> {
                    it.trackPaymentEvent(
                        "payment_already_own",
                        mapOf("product_code" to it.selectedProduct.product.code.toString()),
                    )
                    // For an item already owned, the popup state is set back to POPUP and the
                    // popup is shown again before subscribeBilling is called.
                    it.popupState = PopupState.POPUP
                    it.showPopup()
                    it.subscribeBilling()
                }

                1 -> {
                    it.trackPaymentEvent(
                        "payment_canceled",
                        mapOf("product_code" to it.selectedProduct.product.code.toString()),
                    )
                }

                else -> {
                    it.trackPaymentEvent(
                        "payment_failed",
                        mapOf("product_code" to it.selectedProduct.product.code.toString()),
                    )
                }
            }

            // The first purchase's JSON is logged for every response code, failures included, as
            // long as the list is not empty.
            purchases.firstOrNull()?.let { purchase ->
                // Tag every planted log tree before writing the message
                val tag = LogTag.Maseratization.tag
                Timber.tag(tag).d("Purchase original json: " + purchase.originalJson)
            }
            Unit
        }

        12 -> {
            val it = target as IncomingCallActivity
            val dialog = o1 as DialogInterface?
            val which = o2 as Int?
            it.startActivity(
                Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", it.packageName, null)
                },
            )
        }

        13 -> {
            val it = target as InputRequiredPhotoFragment
            val di = o1 as DialogInterface
            val at = o2 as Int
            it.startActivity(
                Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", it.context!!.packageName, null)
                },
            )
        }

        14 -> {
            val manager = target as AudioDeviceMonitor
            val devices = o1 as List<ItemId>
            val currentDevice = o2 as ItemId?
            val tag = LogTag.Calls.tag
            // The log shows the router's availableDevices rather than the devices argument, while
            // the listener receives the argument list and the current device, which may be null.
            Timber.tag(tag).i("Audio device changed: current device = $currentDevice, available devices = ${manager.deviceRouter.availableDevices.toList()}")
            manager.onDevicesChanged?.invoke(devices, currentDevice)
            Unit
        }

        15 -> {
            val it = target as ViewModelHost
            val devices = o1 as List<ItemId>
            val currentDevice = o2 as ItemId?
            it.audioListener?.onAudioDeviceChanged(currentDevice)
            Unit
        }

        16 -> {
            val it = target as MiniDialerView
            val resolution = o1 as Size?
            val flipped = o2 as Boolean
            // The resolution may be null and is handed as is to updateTextureTransform, whose
            // result the case returns.
            MiniDialerView.updateTextureTransform(it, resolution)
        }

        17 -> {
            val it = target as MoreFragment
            val dialog = o1 as DialogInterface
            val which = o2 as Int
            it.startActivity(
                Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", it.context!!.packageName, null)
                },
            )
        }

        18 -> {
            val it = target as MyCardActivity
            val dialog = o1 as DialogInterface
            val which = o2 as Int
            it.startActivity(
                Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", it.packageName, null)
                },
            )
        }

        19 -> {
            val it = target as ProfileDecorFragment
            val dialog = o1 as DialogInterface
            val which = o2 as Int
            it.startActivity(
                Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", it.context!!.packageName, null)
                },
            )
        }

        20 -> {
            val activity = target as PublishCarouselCardActivity
            val w = o1 as Int
            val h = o2 as Int
            val avatarWidth = activity.userAvatarView3.measuredWidth
            val avatarHeight = activity.userAvatarView3.measuredHeight
            // Scaling runs only once the avatar has been measured (non-zero) and is square.
            // Example: a 60 px avatar against a 120 px maximum height gives a factor of 0.5, which
            // is applied to both badges.
            if (avatarWidth != 0 && avatarHeight != 0 && avatarWidth == avatarHeight) {
                val normalizedSize = avatarHeight.toFloat() / activity.resources.getDimensionPixelSize(R.dimen.carousel_card_topic_avatar_max_height)
                activity.applyBadgeScale(activity.primaryBadgeView, normalizedSize)
                activity.applyBadgeScale(activity.secondaryBadgeView, normalizedSize)
            }
            Unit
        }

        21 -> {
            val it = target as el5
            val a = o1 as Int
            val element = o2 as CoroutineContext.Element
            val key = element.key
            // The value stored under the same key is fetched through it.q.o and compared with the
            // element being visited.
            val expectedElement = it.q.o(key)
            // For the lk4.i key, the element must either be the expected value or reach it through
            // getParent(); otherwise error() throws IllegalStateException with the message below.
            if (key === lk4.i) {
                val job = expectedElement as x33?
                var other = element as x33?
                while (other != null) {
                    if (other === job) break
                    if (other is on5) {
                        other = other.R()?.getParent() as x33?
                    } else {
                        break
                    }
                }
                if (other !== job) {
                    error(
                        "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $other, expected child of $job.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'",
                    )
                }
                // The count a grows by one only when the expected value under this key is
                // non-null. Example: a = 2 gives 3, or stays 2 when the expected value is null.
                if (job != null) {
                    a + 1
                } else {
                    a
                }
            } else {
                // For any other key, a mismatch returns Int.MIN_VALUE and a match adds one to a.
                if (element !== expectedElement) {
                    Int.MIN_VALUE
                } else {
                    a + 1
                }
            }
        }

        22 -> {
            val sip = target as SipVoipCall
            val devices = o1 as List<ItemId>
            val currentDevice = o2 as ItemId?
            sip.pendingCalls = devices
            sip.currentState = currentDevice
            val tag = LogTag.Calls.tag
            Timber.tag(tag).i("Audio device changed: current device = $currentDevice, available devices = ${sip.pendingCalls}")
            sip.listener?.onAudioDeviceChanged(currentDevice)
            Unit
        }

        23 -> {
            val sm = target as Function2<Any?, Any?, Any?>
            // Delegates to target as another two-argument function and requires its result to be a
            // StateTransition; any other result throws ClassCastException.
            sm.invoke(o1, o2) as StateTransition<*, *>
        }

        24 -> {
            val cb = target as StreamInfo
            val key = o1 as String
            val id = o2 as List<Long>
            cb.update(key, id)
            Unit
        }

        25 -> {
            val it = target as TopicActivity
            val dialog = o1 as DialogInterface
            val which = o2 as Int
            it.startActivity(
                Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", it.packageName, null)
                },
            )
        }

        26 -> {
            val it = target as TopicCarouselItemView
            val w = o1 as Int
            val h = o2 as Int
            TopicCarouselItemView.updateBadgeSizes(it)
        }

        27 -> {
            val it = target as TopicCreateActivity
            val dialog = o1 as DialogInterface
            val which = o2 as Int
            it.startActivity(
                Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", it.packageName, null)
                },
            )
        }

        // Unlike most cases, this one is a single static call whose result is returned directly.
        28 -> TopicRocketPromoHintView.notifyPreviewClicked(target as TopicRocketPromoHintView, o1 as View, o2 as RocketBackground)

        else -> {
            val sub = target as StreamInfoOwner
            // Performs the same update as case 24 but reaches the StreamInfo through its owner's
            // streamInfo property.
            sub.streamInfo.update(o1 as String, o2 as List<Long>)
            Unit
        }
    }
}
