/*
 * Runs one of several dialog-button behaviours, chosen by the integer action fixed when the
 * listener is built, and casts target and payload to the types that branch expects. Most branches
 * take the presenter from the target screen, do nothing if it is null, then start a repository
 * request whose success and failure go to separate callback objects. The subscription-transfer
 * branches first switch the presenter into a processing state and update the view, then tag and
 * write a debug line, then call transferSubscription with error logging off. Other branches open
 * activities, pass trimmed text to a lambda, or rewrite the saved-token store.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.widget.EditText
import com.brirelor.wakiex.domain.model.SavedUserToken
import com.brirelor.wakiex.domain.model.air.UserAir
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.club.ClubChatMessage
import com.brirelor.wakiex.domain.model.pay.Payment
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.ProfileContactType
import com.brirelor.wakiex.presentation.ui.activity.auth.NoAuthSignUpActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.DirectPayPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.HtmlSubscriptionPayPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.SubscriptionPayPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.ProfileContactsActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity
import com.brirelor.wakiex.presentation.ui.activity.settings.SettingsActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.MyCardActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicActivity
import com.brirelor.wakiex.presentation.mvp.presenter.pay.SubscriptionPayPopupPresenter.State as PopupState
import com.brirelor.wakiex.presentation.mvp.presenter.settings.SettingsPresenter
import timber.log.Timber

/**
 * The three fields are read only inside onClick, so a target or payload that does not match the
 * action's expected type throws ClassCastException at click time, not at construction.
 */
class DialogClickHandler(
    @JvmField val target: Any,
    @JvmField val action: Int,
    @JvmField val payload: Any
) : DialogInterface.OnClickListener {

    /**
     * Only action 12 reads which; every other branch runs the same way whichever dialog button was
     * pressed.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            0 -> {
                // Target and payload casts are unchecked against action, so each branch trusts
                // that the caller paired them correctly.
                val feedFragment = target as AbstractFeedFragment<*, *>
                val moderationReaction = payload as ModerationReaction
                (feedFragment.mvpDelegate.presenter as BaseClubPresenter<*, *>?)
                    ?.applyModerationReaction(moderationReaction)
            }
            1 -> {
                val chatFragment = target as ChatFragment
                // The message's own chatId and id identify what to delete, and executeAndForget
                // means no result or error reaches the presenter.
                val message = payload as Message
                (chatFragment.mvpDelegate.presenter as ChatPresenter?)?.let { presenter ->
                    (presenter as ChatPresenterImpl).chatRepository
                        .removeMessage(message.chatId, message.id)
                        .executeAndForget()
                }
            }
            2 -> {
                val airFragment = target as AirFragment
                // The club id comes from the presenter and the member id from the payload's user;
                // on success the same UserAir object is passed back so the presenter can report
                // which member was removed.
                val userAir = payload as UserAir
                (airFragment.helper.presenter as AirPresenter?)
                    ?.let { presenter ->
                        (presenter.clubUpdater as ClubUpdaterImpl)
                            .removeMember(presenter.clubId, userAir.user.id)
                            .execute(
                                { result -> presenter.showRemoveAirUserResult(userAir) },
                                AirErrorHandler(26)
                            )
                    }
            }
            3 -> {
                val clubChatFragment = target as ClubChatFragment
                // Same removal as action 2 but for a club chat, with both outcomes handled by
                // ClubChatCallback instances differing only by their number.
                val user = payload as User
                (clubChatFragment.mvpDelegate.presenter as ClubChatPresenter?)?.let { presenter ->
                    val presenterImpl = presenter as ClubChatPresenterImpl
                    (presenterImpl.clubUpdater as ClubUpdaterImpl)
                        .removeMember(presenterImpl.club.id, user.id)
                        .execute(
                            ClubChatCallback(17),
                            ClubChatCallback(18)
                        )
                }
            }
            4 -> {
                val clubChatFragment = target as ClubChatFragment
                val clubMessage = payload as ClubChatMessage
                (clubChatFragment.mvpDelegate.presenter as ClubChatPresenter?)?.let { presenter ->
                    val presenterImpl = presenter as ClubChatPresenterImpl
                    // The success handler is given presenterImpl so it can act on the presenter
                    // after the complaint is sent; the failure handler is not.
                    presenterImpl.clubChatRepository
                        .complaintToClubChatMessage(presenterImpl.club.id, clubMessage.id)
                        .execute(
                            ClubChatPresenterCallback(presenterImpl, 8),
                            ClubChatCallback(14)
                        )
                }
            }
            5 -> {
                val clubChatFragment = target as ClubChatFragment
                // Unlike action 4, the payload here is a bare message id string rather than the
                // message object.
                val messageId = payload as String
                (clubChatFragment.mvpDelegate.presenter as ClubChatPresenter?)?.let { presenter ->
                    val presenterImpl = presenter as ClubChatPresenterImpl
                    presenterImpl.clubChatRepository
                        .removeClubChatMessage(presenterImpl.club.id, messageId, false)
                        .execute(
                            ClubChatCallback(15),
                            ClubChatCallback(16)
                        )
                }
            }
            6 -> {
                val clubChatFragment = target as ClubChatFragment
                // No request is made; the presenter only shows a toast for the given reaction.
                val moderationReaction = payload as ModerationReaction
                (clubChatFragment.mvpDelegate.presenter as ClubChatPresenter?)?.let { presenter ->
                    (presenter as ClubChatPresenterImpl).showModerationToast(moderationReaction)
                }
            }
            7 -> {
                // State and view change before the request starts, so the popup shows processing
                // for the whole time the transfer is in flight.
                val directPayPopupActivity = target as DirectPayPopupActivity
                val payment = payload as Payment
                (directPayPopupActivity.presenter.presenter as DirectPayPopupPresenter?)?.let { presenter ->
                    presenter.state = DirectPayState.PROCESSING
                    (presenter.view as DirectPayPopupActivity?)?.showProcessing()
                    // Tag the following log output on every registered tree
                    val tag = LogTag.Maseratization.tag
                    // The tag goes on every tree before the log call below. The following log line
                    // therefore carries it whichever tree writes it.
                    // This line is written before the request starts, so it appears even if the
                    // transfer fails.
                    Timber.tag(tag).d("Trying to transfer subscription: $payment")
                    // Success calls onSubscriptionPaid with the same payment that was sent, and
                    // logErrors = false leaves failure reporting to PurchaseCallback.
                    presenter.paymentRepository
                        .transferSubscription(payment)
                        .execute(
                            { result -> presenter.onSubscriptionPaid(payment) },
                            PurchaseCallback(presenter, 3),
                            logErrors = false
                        )
                }
            }
            8 -> {
                val htmlPayPopupActivity = target as HtmlSubscriptionPayPopupActivity
                val payment = payload as Payment
                (htmlPayPopupActivity.presenter.presenter as HtmlSubscriptionPayPopupPresenter?)
                    ?.let { presenter ->
                        presenter.currentState = PaymentState.PROCESSING
                        (presenter.view as HtmlSubscriptionPayPopupActivity?)?.showPaymentProcessing()
                        // Tag the following log output on every registered tree
                        val tag = LogTag.Maseratization.tag
                        // Same sequence as action 7, written for the HTML popup presenter, its
                        // state field and its view method.
                        Timber.tag(tag).d("Trying to transfer subscription: $payment")
                        presenter.paymentRepository
                            .transferSubscription(payment)
                            .execute(
                                BaseResultHandler(payment, presenter, 1),
                                HtmlPayErrorCallback(presenter, 5),
                                logErrors = false
                            )
                    }
            }
            9 -> {
                // Because of type erasure this cast only checks that target is a one-argument
                // function; a lambda expecting another parameter type would fail only when
                // invoked.
                @Suppress("UNCHECKED_CAST")
                val callback = target as (String) -> Unit
                // Leading and trailing whitespace is removed, so "  abc " becomes "abc", and input
                // of spaces alone is still passed on as an empty string.
                val text = (payload as EditText)
                    .text
                    .toString()
                    .trim()
                callback.invoke(text)
            }
            10 -> {
                val authActivity = target as NoAuthSignUpActivity
                // The payload supplies both the auth token, used for the remote removal, and the
                // user id, used to clear local entries.
                val token = payload as SavedUserToken
                (authActivity.presenter.presenter as NoAuthSignUpPresenter?)?.let { presenter ->
                    presenter.authRepository
                        .removeSavedToken(token.authToken)
                        .executeAndForget()
                    // The remote removal is fire-and-forget, so the local store is cleared at once
                    // whether or not that request succeeds.
                    val tokenStore = presenter.savedTokenStore
                    val userId = token.userId
                    // Holding the store's lock while removing and persisting keeps other code that
                    // locks it from seeing the list changed but not yet saved.
                    synchronized(tokenStore.lock) {
                        // Every stored token matching the user id is removed, not just the one
                        // shown in the dialog, so duplicates for one user all disappear.
                        tokenStore.tokens.removeAllMatching(MatchPredicate(userId, 6))
                        tokenStore.persist()
                    }
                    // Reloading before the check below is needed so savedUserTokenList reflects
                    // the removal when choosing between the empty and non-empty views.
                    presenter.loadSavedTokens()
                    if (presenter.savedUserTokenList.isEmpty()) {
                        presenter.showNoSavedUsers()
                    } else {
                        presenter.showSavedUsers()
                    }
                }
            }
            11 -> {
                val contactsActivity = target as ProfileContactsActivity
                val contactType = payload as ProfileContactType
                (contactsActivity.presenter.presenter as ProfileContactsView?)?.let { presenter ->
                    val profileManager = presenter.profileManager
                    // The removal is only built here; nothing runs until execute is called on the
                    // finished chain.
                    val removal = profileManager.contactsRepository.removeContact(contactType)
                    // After removal, reload the contacts and map them for display
                    val reloadContacts = ProfileManagerAction(profileManager, 0)
                    // Chaining runs the contact reload after the removal, so the screen receives
                    // the updated list rather than a separate result.
                    val chain = removal.chainWith(RxFunctionAdapter(10, reloadContacts))
                    val contactsMapper = ContactsMapper(15)
                    // The reloaded contacts pass through ContactsMapper before reaching the
                    // callback, which is also given the removed contact type.
                    chain.transformWith(RxMapperAdapter(11, contactsMapper))
                        .execute(
                            ProfileContactsCallback(presenter, contactType, 1),
                            ErrorCallback(4)
                        )
                }
            }
            12 -> {
                val context = target as Context
                val user = payload as User
                // which picks the item: 0 opens MyCardActivity, 1 opens the user's profile, and
                // any other index, such as 2, does nothing.
                if (which != 0) {
                    if (which == 1) {
                        UserProfileActivity.start(context, user)
                    }
                } else {
                    context.startActivity(Intent(context, MyCardActivity::class.java))
                }
            }
            13 -> {
                val settingsActivity = target as SettingsActivity
                val payment = payload as Payment
                (settingsActivity.presenter.presenter as SettingsPresenter?)?.let { presenter ->
                    if (!presenter.isLoggingOut) {
                        presenter.isLoggingOut = true
                        // A null view only skips the progress indicator; the transfer below still
                        // starts.
                        val billingView: BillingView? = presenter.view as SettingsActivity?
                        billingView?.setProgressVisible(true)
                        // Tag the following log output on every registered tree
                        val tag = LogTag.Maseratization.tag
                        Timber.tag(tag).d("Trying to transfer subscription: $payment")
                        // On success SubscriptionTransferCallback receives the same payment and
                        // the presenter; failures go to RemoveSavedTokenCallback, again with
                        // logErrors = false.
                        presenter.paymentRepository
                            .transferSubscription(payment)
                            .execute(
                                SubscriptionTransferCallback(payment, 7, presenter),
                                RemoveSavedTokenCallback(presenter, 1),
                                logErrors = false
                            )
                    }
                }
            }
            14 -> {
                val subscriptionPayPopupActivity = target as SubscriptionPayPopupActivity
                val payment = payload as Payment
                (subscriptionPayPopupActivity.presenter.presenter as SubscriptionPayPopupPresenter?)
                    ?.let { presenter ->
                        presenter.popupState = PopupState.PROCESSING
                        (presenter.view as SubscriptionPayPopupActivity?)?.hidePopupAndShowLoader()
                        // Tag the following log output on every registered tree
                        val tag = LogTag.Maseratization.tag
                        Timber.tag(tag).d("Trying to transfer subscription: $payment")
                        presenter.paymentRepository
                            .transferSubscription(payment)
                            .execute(
                                SubscriptionPaidCallback(payment, presenter, 1),
                                SubscriptionPayHandler(presenter, 3),
                                logErrors = false
                            )
                    }
            }
            else -> {
                // Any action outside 0 to 14, including negative values, lands here and treats
                // target as a TopicActivity.
                val topicActivity = target as TopicActivity
                val moderationReaction = payload as ModerationReaction
                (topicActivity.presenter.presenter as TopicPresenter?)?.let { presenter ->
                    (presenter as TopicCommentsPresenter).showModerationSnackbar(moderationReaction)
                }
            }
        }
    }
}
