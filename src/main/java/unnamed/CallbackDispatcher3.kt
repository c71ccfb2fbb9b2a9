/*
 * Runs one of thirty unrelated callbacks, chosen by caseIndex, as a single function object that
 * takes one argument. Cases 0 to 28 each have their own branch, and every other index, including
 * negative ones, falls to the last branch, which starts a billing intent. Each branch casts
 * receiver and capturedArg to the types it needs. It then reads value, the argument of the call,
 * as a result, an error or a status, or ignores it. Most branches return Unit, while cases 6, 11
 * and 21 return what they delegate to and case 24 returns null. If caseIndex does not match the
 * stored objects, the first cast fails with a ClassCastException, and nothing outside the three
 * constructor fields is held between calls.
 */
package unnamed

import android.app.PendingIntent
import android.view.View
import android.widget.PopupWindow
import android.widget.Toast
import com.android.billingclient.api.Purchase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brirelor.android.R
import com.brirelor.wakiex.data.datastore.`DeviceDataStoreImpl$sendStoreCountry$$inlined$executeRequest$default$1`
import com.brirelor.wakiex.data.model.SendStoreCountryParams
import com.brirelor.wakiex.domain.model.AuthResponse
import com.brirelor.wakiex.domain.model.DarkModeState
import com.brirelor.wakiex.domain.model.activity.ActivityItem
import com.brirelor.wakiex.domain.model.air.ClubAir
import com.brirelor.wakiex.domain.model.air.UserAir
import com.brirelor.wakiex.domain.model.attachment.AttachmentStatus
import com.brirelor.wakiex.domain.model.chat.ChatStatus
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.club.ClubUserPotentialMember
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.feed.CarouselCardRemovedReason
import com.brirelor.wakiex.domain.model.feed.FeedContentType
import com.brirelor.wakiex.domain.model.feed.SystemQuestion
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.pay.Payment
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.ui.activity.featuredfriend.ExcludedFeaturedFriendsActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.DirectPayPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.HtmlSubscriptionPayPopupActivity
import com.brirelor.wakiex.presentation.ui.widget.chat.message.AudioMessageView
import com.brirelor.wakiex.presentation.ui.widget.chat.message.BaseMessageView
import okhttp3.internal.cache.DiskLruCache
import java.io.File
import java.io.IOException
import com.brirelor.wakiex.data.model.ApiAction as ApiMethod
import com.brirelor.wakiex.data.datastore.ChatDataStore
import com.brirelor.wakiex.domain.model.errors.ApiErrorException as ApiException
import timber.log.Timber

/**
 * Shared callback whose behaviour is selected by [caseIndex]; [receiver] and [capturedArg]
 * hold the objects the selected callback works on.
 */
class CallbackDispatcher3(
    @JvmField val receiver: Any?,
    @JvmField val caseIndex: Int,
    @JvmField val capturedArg: Any?,
) : (Any?) -> Any? {

    /**
     * Several branches never read value, namely cases 0, 2, 4, 10, 11, 12, 13, 14 and 16. Cases 20
     * and 22 only cast it, so a wrong type still throws even though its content is unused.
     */
    override fun invoke(value: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val presenter = receiver as ActivityPresenter
                val activityItem = capturedArg as ActivityItem<*>
                // The item is removed by its id, so the presenter looks it up again instead of
                // using the captured instance.
                presenter.removeActivityItem(activityItem.id)
                return Unit
            }
            1 -> {
                val app = receiver as App
                val billingKey = capturedArg as String
                // The cast is to a non-null String, so a null store country throws here before any
                // request is built.
                val storeCountry = value as String
                val deviceRepository = app.deviceRepository
                // The request's outcome is not observed here. The next line runs as soon as this
                // call returns, whether the server later accepts or rejects the country.
                RxUtils.subscribeAndForget(
                    deviceRepository.dataStore.apiClient.request(
                        ApiMethod.SEND_STORE_COUNTRY,
                        SendStoreCountryParams(true, storeCountry),
                        true,
                        `DeviceDataStoreImpl$sendStoreCountry$$inlined$executeRequest$default$1`()
                    )
                )
                // billingKey is the string captured when the callback was built, not anything
                // taken from value.
                app.billingManager.onStoreCountrySent(billingKey)
                return Unit
            }
            2 -> {
                val app = receiver as App
                val darkModeState = capturedArg as DarkModeState
                // The enum's ordinal is stored, so reordering the DarkModeState constants changes
                // what an already stored number means. apply() writes the preference
                // asynchronously.
                app.appPreferences().sharedPreferences.edit().putInt("last_sent_dark_mode_state", darkModeState.ordinal).apply()
                return Unit
            }
            3 -> {
                val handler = receiver as WebTokenLoginHandler
                val authResponse = capturedArg as AuthResponse
                val profile = value as Profile
                // The profile is saved to preferences before the crash reporter and analytics see
                // the user. Callers that read the preferences afterwards therefore get the new
                // profile.
                ProfilePreferences.save(profile, handler.preferences)
                val profileId = profile.id
                // A null profile id becomes the literal user id "UNDEFINED" for crash reports.
                FirebaseCrashlytics.getInstance().setUserId(profileId ?: "UNDEFINED")
                val justRegistered = authResponse.isJustRegistered
                // The analytics call gets profile.id as it is, without the "UNDEFINED" fallback
                // used for crash reports, together with the justRegistered flag from the auth
                // response.
                AnalyticsHelper.trackAuthorization("web2wave", profile.id, justRegistered)
                AnalyticsHelper.setUserProperties(profile)
                return Unit
            }
            4 -> {
                val presenter = receiver as BaseClubPresenter
                val question = capturedArg as SystemQuestion
                val questionId = question.id
                val cards = presenter.cards
                // Only a card whose type is SYSTEM_QUESTION and whose content id matches counts.
                // For example, with cards [post, question 7, question 9] and id 9, index is 2, so
                // only the card at 2 is removed and the view is told onCardRemoved(2).
                val index = cards.indexOfFirst { card ->
                    card.contentType == FeedContentType.SYSTEM_QUESTION &&
                        (card.content as SystemQuestion?)?.id == questionId
                }
                // No matching card, for example one already removed earlier, leaves the list and
                // view untouched.
                if (index < 0) return Unit
                // The card is removed from the list before the view is notified, so the index
                // passed to the view refers to the position that just disappeared.
                cards.removeAt(index)
                (presenter.view as FeedView?)?.onCardRemoved(index)
                return Unit
            }
            5 -> {
                val messageView = receiver as BaseMessageView
                val popupWindow = capturedArg as PopupWindow
                val selectedReaction = value as ReactionType
                // The view shows the new reaction before the presenter is asked to toggle it. The
                // listener is cast to ChatPresenter, so any other listener type throws at that
                // cast.
                messageView.selectedReaction = selectedReaction
                messageView.updateReactions()
                val listener = messageView.getChatActionsListener()
                if (listener != null) {
                    val message = messageView.getMessage()
                    val reaction = messageView.selectedReaction
                    (listener as ChatPresenter).toggleReaction(message, reaction)
                }
                // The popup is dismissed whether or not a listener was set.
                popupWindow.dismiss()
                return Unit
            }
            6 -> {
                val messageView = receiver as AudioMessageView
                val message = capturedArg as Message
                val status = value as AttachmentStatus
                // The result of the static helper is returned unchanged to the caller.
                return AudioMessageView.handleAttachmentStatus(messageView, message, status)
            }
            7 -> {
                val queue = receiver as NetworkRetryQueue
                val request = capturedArg as RetryableRequest
                val throwable = value as Throwable
                // Only an ApiException whose error code is "network_error" gets a retry. Any other
                // throwable, or another code, is dropped and the branch just returns Unit.
                val apiError = (throwable as? ApiException)?.error
                val errorCode = apiError?.code
                if (errorCode == "network_error") {
                    // When online, the request is sent again at once. When offline, it is added to
                    // pendingRequests so it can be sent later.
                    if (queue.isOnline) {
                        queue.send(request)
                        return Unit
                    }
                    queue.pendingRequests.add(request)
                }
                return Unit
            }
            8 -> {
                // This branch follows the same retry rule as case 7, applied to a
                // PendingRequestQueue and its own pending list.
                val queue = receiver as PendingRequestQueue
                val request = capturedArg as PendingRequest
                val throwable = value as Throwable
                val apiError = (throwable as? ApiException)?.error
                val errorCode = apiError?.code
                if (errorCode == "network_error") {
                    if (queue.isOnline) {
                        queue.send(request)
                        return Unit
                    }
                    queue.pendingRequests.add(request)
                }
                return Unit
            }
            9 -> {
                val presenter = receiver as CarouselPresenter
                val actualCards = presenter.cards
                val userId = capturedArg as String
                // A null card, or a card without content, means the target user could not be
                // shown. A toast appears only when both the host presenter and its fragment view
                // exist.
                val card = value as Card<*>?
                if (card == null || card.content == null) {
                    val hostPresenter = presenter.hostPresenter
                    if (hostPresenter != null) {
                        (hostPresenter.view as CarouselHostFragment?)?.let {
                            Toast.makeText(it.requireContext(), R.string.carousel_target_user_unavailable_toast, Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    // The first pass looks only from currentPosition onwards and removes just the
                    // first card flagged as a target-user event. For example, with currentPosition
                    // 2, six cards and the flag on card 4, card 4 is removed and cards 0 and 1 are
                    // never checked.
                    if (actualCards.isNotEmpty()) {
                        // If currentPosition is past lastIndex, the range is empty and nothing is
                        // removed in this pass.
                        for (position in presenter.currentPosition..actualCards.lastIndex) {
                            if (actualCards[position].targetUserEvent == true) {
                                presenter.removeCardAt(position, CarouselCardRemovedReason.BACKEND_EVENT, false)
                                break
                            }
                        }
                    }
                    // The second pass removes the first card whose Topic author has the same id as
                    // userId. Cards whose content is not a Topic never match, and idx counts
                    // positions as the loop walks actualCards.
                    var idx = 0
                    for (item in actualCards) {
                        val placedUser = (item.content as? Topic)?.author
                        if (placedUser?.id == userId) {
                            presenter.removeCardAt(idx, CarouselCardRemovedReason.BACKEND_EVENT, false)
                            break
                        }
                        idx++
                    }
                    // The added card is flagged, so the next run of this branch finds it in the
                    // first pass and replaces it instead of letting target-user cards pile up.
                    card.markTargetUserEvent()
                    presenter.addCards(listOf(card))
                }
                // This reset runs on both paths. The screen returns to NORMAL, the pending profile
                // and the host's userToOpen are cleared, and then the carousel is invalidated.
                presenter.setScreenState(ScreenState.NORMAL)
                presenter.profile = null
                presenter.hostPresenter?.userToOpen = null
                presenter.invalidate()
                return Unit
            }
            10 -> {
                val presenter = receiver as ChatPresenter
                val loadedChatState = capturedArg as LoadedChatState
                (presenter.view as ChatFragment?)?.showAcceptProgress(false)
                // copy() changes only the status to ACCEPTED and keeps every other field of the
                // loaded state. Notifications are dismissed only after the state update.
                presenter.updateChatState(loadedChatState.copy(status = ChatStatus.ACCEPTED))
                presenter.dismissNotifications()
                return Unit
            }
            11 -> {
                val file = capturedArg as File
                // Only the captured file matters here, and the Boolean from isFileValid is the
                // return value.
                return ChatPresenter.isFileValid(file)
            }
            12 -> {
                val dataStore = receiver as ChatDataStore
                val message = capturedArg as Message
                // The captured message is handed to the data store's failed-message handler, and
                // value is not read.
                dataStore.failedMessageHandler.handle(message)
                return Unit
            }
            13 -> {
                val dataStore = receiver as ChatDataStore
                val chatId = capturedArg as String
                // The captured chat id is handed to the update handler, and value is not read.
                dataStore.chatUpdateHandler.handle(chatId)
                return Unit
            }
            14 -> {
                val presenter = receiver as ActivityPresenter2
                val userAir = capturedArg as UserAir
                val actualId = userAir.id
                val airTracker = presenter.airTracker
                // The tracker is cleared only while it still holds an air with the same id as the
                // captured one. A newer air with another id stays, and onAirRemoved is not called.
                if (airTracker.userAir?.id == actualId) {
                    airTracker.userAir = null
                    presenter.onAirRemoved()
                }
                return Unit
            }
            15 -> {
                val controller = receiver as TalkConnectionController
                val clubAir = capturedArg as ClubAir
                val members = value as List<*>
                // The members list is prepared before the controller receives it together with the
                // captured club air.
                AirMemberUtils.prepare(members)
                controller.updateMembers(clubAir, members)
                return Unit
            }
            16 -> {
                val presenter = receiver as AirSpeakersPresenter
                val userAir = capturedArg as UserAir
                val actualId = userAir.id
                val airTracker = presenter.airTracker
                // This branch follows the same rule as case 14: the air is cleared and
                // onAirRemoved is called only when the tracked air still has the captured id.
                if (airTracker.userAir?.id == actualId) {
                    airTracker.userAir = null
                    presenter.onAirRemoved()
                }
                return Unit
            }
            17 -> {
                val clubItem = receiver as ClubItem
                val presenter = capturedArg as ClubsPresenter
                val potentialMember = value as ClubUserPotentialMember
                // The captured item is updated first, so both lookups below compare against the
                // new userClub id rather than the old one.
                clubItem.userClub = potentialMember.userClub
                val items = presenter.clubs
                val clubItems = presenter.clubItems
                // takeIf turns the -1 from a failed search into null. Only the first matching
                // entry in clubs is updated and reported with onClubUpdated.
                val index = items.indexOfFirst { item -> item.userClub?.id == clubItem.userClub?.id }.takeIf { it >= 0 }
                if (index != null) {
                    presenter.clubs[index].userClub = potentialMember.userClub
                    (presenter.view as ClubListViewImpl?)?.onClubUpdated(index)
                }
                // clubItems is searched separately from clubs, so one response can update an entry
                // in each list, and each update gets its own view notification.
                val index2 = clubItems.indexOfFirst { item -> item.userClub?.id == clubItem.userClub?.id }.takeIf { it >= 0 }
                if (index2 != null) {
                    clubItems[index2].userClub = potentialMember.userClub
                    (presenter.view as ClubListViewImpl?)?.onClubItemUpdated(index2)
                }
                return Unit
            }
            18 -> {
                val presenter = receiver as DirectPayPopupPresenter
                val purchase = capturedArg as Purchase
                val throwable = value as Throwable
                // Tag the next log call on every planted tree
                val tag = LogTag.Maseratization.tag
                Timber.tag(tag).e(throwable, "Error when sending purchase to server: ${throwable.message}")
                // For INAPP products, an error code of payment_already_done or payment_not_found
                // leads to the purchase being confirmed with the billing manager. Any other error
                // marks it failed. Other product types only show an error dialog.
                if (presenter.currentProduct?.type == PurchaseType.INAPP) {
                    val skipCodes = arrayOf("payment_already_done", "payment_not_found")
                    val errorCode = (throwable as? ApiException)?.error?.code
                    // A throwable that is not an ApiException gives a null code. Because null is
                    // not in skipCodes, it takes the failure path.
                    if (errorCode in skipCodes) {
                        presenter.billingManager.confirmPurchase(presenter.hostActivity(), purchase, NullPaymentAction(presenter, 2))
                    } else {
                        presenter.onPurchaseFailed()
                        presenter.runOnView(PayAction(presenter, 4))
                    }
                } else {
                    val text = throwable.message
                    val activity = presenter.view as DirectPayPopupActivity?
                    if (text != null) {
                        // The server's message is shown when present. Otherwise the generic
                        // processing-error dialog is used, and neither dialog appears if the view
                        // is gone.
                        activity?.showErrorDialog(text)
                    } else {
                        activity?.showProcessingErrorDialog()
                    }
                }
                return Unit
            }
            19 -> {
                val presenter = receiver as DirectPayPopupPresenter
                val payments = capturedArg as ArrayList<Payment>
                val throwable = value as Throwable
                // Tag the next log call on every planted tree
                val tag = LogTag.Maseratization.tag
                Timber.tag(tag).e(throwable, "Error when restoring subscriptions")
                val activity = presenter.view as DirectPayPopupActivity?
                if (activity != null) {
                    // Both progress views are hidden before any dialog, so the screen never shows
                    // a spinner behind an error.
                    activity.progressView.visibility = View.GONE
                    activity.restoreProgressView.visibility = View.GONE
                }
                val errorCode = (throwable as? ApiException)?.error?.code
                // The code payment_already_have leads to a dialog offering to transfer the
                // subscription. payments must hold at least one entry here, because payments[0] is
                // the one offered.
                if (errorCode == "payment_already_have") {
                    (presenter.view as DirectPayPopupActivity?)?.let {
                        // A null error message gives the dialog an empty text rather than skipping
                        // it.
                        val text = throwable.message ?: ""
                        val payment = payments[0]
                        val builder = AlertDialogBuilder(it)
                        builder.setMessage(text)
                        builder.setCancelable(true)
                        builder.setPositiveButton(R.string.sub_transfer_dialog_button, DialogClickHandler(it, 7, payment))
                        builder.setNegativeButton(android.R.string.cancel, DialogClickListener(it, 4))
                        // The shown dialog is kept in transferDialog on the activity.
                        it.transferDialog = builder.show()
                    }
                    return Unit
                }
                val text = throwable.message
                val popupActivity = presenter.view as DirectPayPopupActivity?
                if (text != null) {
                    popupActivity?.showErrorDialog(text)
                } else {
                    popupActivity?.showProcessingErrorDialog()
                }
                return Unit
            }
            20 -> {
                val payment = receiver as Payment
                val presenter = capturedArg as DirectPayPopupPresenter
                // The features returned by the transfer are only type-checked. Success is logged
                // and the popup closes with the SUBSCRIPTION_TRANSFERRED result.
                value as PaidFeatures
                // Tag the next log call on every planted tree
                val tag = LogTag.Maseratization.tag
                Timber.tag(tag).d("Sub transferred successfully: $payment")
                presenter.dismissWithResult(PurchaseState.SUBSCRIPTION_TRANSFERRED)
                return Unit
            }
            21 -> {
                val cache = receiver as DiskLruCache
                val editor = capturedArg as DiskLruCache.Editor
                val e = value as IOException
                // The static helper decides the result from the cache, the editor and the
                // IOException, and its return value is passed through.
                return DiskLruCache.Editor.a(cache, editor, e)
            }
            22 -> {
                val presenter = receiver as ExcludedFeaturedFriendsPresenter
                val user = capturedArg as User
                value as Throwable
                val items = presenter.excludedUsers
                // When the call fails, the first user with the same id is removed from
                // excludedUsers and the view is told its index. A user not in the list leaves
                // everything as it is.
                val index = items.indexOfFirst { item -> item.id == user.id }.takeIf { it >= 0 }
                if (index != null) {
                    presenter.excludedUsers.removeAt(index)
                    (presenter.view as ExcludedFeaturedFriendsActivity?)?.onUserRemoved(index)
                }
                return Unit
            }
            23 -> {
                val scheduler = receiver as DelayedActionScheduler
                val callback = capturedArg as DelayedCallback
                value as Throwable?
                scheduler.handler.removeCallbacks(callback)
                return Unit
            }
            24 -> {
                val controller = receiver as PayPopupController
                val trackingSource = capturedArg as String
                val set = value as SetValueMap
                // The source is written into the map under SOURCE_KEY before the controller
                // applies it. This branch returns null instead of Unit.
                set.put(PayPopupController.SOURCE_KEY, trackingSource)
                controller.applyTrackingSource(set, trackingSource)
                return null
            }
            25 -> {
                val presenter = receiver as HtmlSubscriptionPayPopupPresenter
                val payments = capturedArg as ArrayList<Payment>
                val throwable = value as Throwable
                // Tag the next log call on every planted tree
                val tag = LogTag.Maseratization.tag
                Timber.tag(tag).e(throwable, "Error when restoring subs: ${throwable.message}")
                val errorCode = (throwable as? ApiException)?.error?.code
                // This branch uses the same error codes and dialog as case 19 but keeps no
                // progress views to hide. Its dialog uses its own click handlers, and payments[0]
                // again requires a non-empty list.
                if (errorCode == "payment_already_have") {
                    (presenter.view as HtmlSubscriptionPayPopupActivity?)?.let {
                        val text = throwable.message ?: ""
                        val payment = payments[0]
                        val builder = AlertDialogBuilder(it)
                        builder.setMessage(text)
                        builder.setCancelable(true)
                        builder.setPositiveButton(R.string.sub_transfer_dialog_button, DialogClickHandler(it, 8, payment))
                        builder.setNegativeButton(android.R.string.cancel, HtmlDialogClickListener(it, 1))
                        it.transferDialog = builder.show()
                    }
                    return Unit
                }
                val text = throwable.message
                val activity = presenter.view as HtmlSubscriptionPayPopupActivity?
                if (text != null) {
                    // The server's message is shown when present. Otherwise the generic
                    // processing-error dialog appears, and neither appears if the view is gone.
                    activity?.showErrorDialog(text)
                } else {
                    activity?.showProcessingErrorDialog()
                }
                return Unit
            }
            26 -> {
                // Both functions receive the same value in this order, first and then second.
                // first must not be null here, unlike in case 27.
                val first = receiver as (Any?) -> Any?
                val second = capturedArg as ValueCallback2
                val res = value as CallbackValue
                first(res)
                second(res)
                return Unit
            }
            27 -> {
                val first = receiver as ((Any?) -> Any?)?
                val second = capturedArg as (Any?) -> Any?
                first?.invoke(value)
                second(value)
                return Unit
            }
            28 -> {
                val presenter = receiver as InappPayPopupPresenter
                val purchase = capturedArg as Purchase
                val throwable = value as Throwable
                // After a failed response the error is not logged, and the popup is simply shown
                // again. Otherwise the error is logged and the skip-code rule decides between
                // confirming the purchase and showing the popup.
                if (presenter.lastRequestOutcome == RequestOutcome.RESPONSE_FAILED) {
                    presenter.popupState = PopupState3.POPUP
                    presenter.updateView()
                    InappPayPopupPresenter.showCurrentState(presenter)
                } else {
                    // Tag the next log call on every planted tree
                    val tag = LogTag.Maseratization.tag
                    Timber.tag(tag).e(throwable, "Error when sending purchase to server")
                    val skipCodes = arrayOf("payment_already_done", "payment_not_found")
                    val errorCode = (throwable as? ApiException)?.error?.code
                    // As in case 18, a missing or unlisted code leads to the popup state, and only
                    // payment_already_done or payment_not_found confirm the purchase.
                    if (errorCode in skipCodes) {
                        presenter.billingManager.confirmPurchase(presenter.hostActivity(), purchase, NullPaymentAction2(presenter, 2))
                    } else {
                        presenter.popupState = PopupState3.POPUP
                        presenter.updateView()
                        InappPayPopupPresenter.showCurrentState(presenter)
                    }
                }
                return Unit
            }
            else -> {
                val fragment = receiver as BillingFlowFragment
                val request = capturedArg as BillingFlowRequest
                val intent = value as PendingIntent
                try {
                    // Every throwable from launching the intent sender is caught here, so the
                    // branch still returns Unit.
                    fragment.startIntentSenderForResult(intent.intentSender, 123, null, 0, 0, 0, null)
                } catch (e: Throwable) {
                    // The wrapper records the request, the intent and its sender in the message
                    // and keeps the original throwable as the cause, so the crash report shows
                    // which launch failed.
                    val bundle = RuntimeException(
                        "request = $request, intent = $intent, intent.intentSender = ${intent.intentSender}",
                        e
                    )
                    FirebaseCrashlytics.getInstance().recordException(bundle)
                }
                return Unit
            }
        }
    }
}
