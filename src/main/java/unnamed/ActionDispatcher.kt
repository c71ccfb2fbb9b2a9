/*
 * Routes many unrelated callbacks through one function object: the callbackKind fixed at
 * construction picks a branch in invoke, and that branch casts the stored target and the incoming
 * param to the types it expects, then acts on them. Most branches update a screen, presenter or
 * helper and return Unit. A few return a Boolean match, a string, a new session state or the
 * result of a cache call. Each kind must be paired with a target of the matching type, because
 * every branch casts without checking and a mismatch fails with a ClassCastException.
 */
package unnamed

import android.util.Log
import com.canhub.cropper.CropImageActivity
import com.brirelor.android.R
import com.brirelor.wakiex.data.datastore.`AuthDataStoreImpl$getAuthTokenByAppleToken$$inlined$executeRequest$1`
import com.brirelor.wakiex.data.datastore.`FeaturedFriendDataStoreImpl$addExcludedFeaturedFriends$$inlined$executeRequest$default$1`
import com.brirelor.wakiex.data.model.AuthTokenByAppleTokenParams
import com.brirelor.wakiex.data.model.UserIdsParams
import com.brirelor.wakiex.domain.model.chat.SuggestedChat
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.club.ClubItemExtended
import com.brirelor.wakiex.domain.model.club.ClubType
import com.brirelor.wakiex.domain.model.event.ChatMessageRemovedEvent
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.UserFav
import com.brirelor.wakiex.presentation.ui.activity.alarm.AlarmEditActivity
import com.brirelor.wakiex.presentation.ui.activity.auth.AuthActivity
import com.brirelor.wakiex.presentation.ui.activity.chat.ChatActivity
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubTopicCreateActivity
import com.brirelor.wakiex.presentation.ui.activity.featuredfriend.ExcludedFeaturedFriendsActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity
import com.brirelor.wakiex.presentation.ui.activity.talk.CallCountdownActivity
import com.brirelor.wakiex.presentation.ui.widget.FilterPromoView
import com.brirelor.wakiex.presentation.ui.widget.feed.CarouselPromoItemView
import com.brirelor.wakiex.presentation.ui.widget.feed.ClubsPromoItemView
import okhttp3.internal.cache.DiskLruCache
import java.io.IOException
import java.util.HashSet
import com.brirelor.wakiex.data.model.ApiAction as ApiMethod
import com.brirelor.wakiex.presentation.mvp.presenter.clubs.ClubCreatePresenter

/**
 * The target is captured once, so every invocation acts on the same instance.
 */
class ActionDispatcher(
    val callbackKind: Int,
    val target: Any
) : (Any?) -> Any? {

    /**
     * Any kind not listed, negative values included, falls through to the else branch, which
     * expects a SessionDataHolder target.
     */
    override fun invoke(param: Any?): Any? = when (callbackKind) {
        0 -> {
            // The channel is cancelled only when a cause is present and it has no recorded close
            // cause, so a null cause or a later failure leaves it unchanged.
            val channel = target as CancellableChannel
            val cause = param as Throwable?
            if (cause != null && channel._closedCause == null) {
                channel.cancel(cause)
            }
            Unit
        }
        // Returns a placeholder when the element is the target itself, so rendering a collection
        // that contains itself does not recurse.
        1 -> if (param === target) "(this Collection)" else param.toString()
        2 -> {
            val view = target as AiBotListFragment
            val bot = param as User
            // The presenter and its view may both be null, and in that case the profile screen is
            // not opened.
            val presenter = view.mvpDelegate.presenter as AiBotListPresenter?
            val mainView = presenter?.view as AiBotListFragment?
            Unit.also { if (mainView != null) UserProfileActivity.start(mainView.context, bot) }
        }
        3 -> {
            val activity = target as AlarmEditActivity
            val days = param as List<*>
            activity.updateTimeUntilLabel()
            // The checked days are copied into a new HashSet before they are formatted.
            val repeatText = TimeFormatter.format(activity, HashSet(activity.repeatDaysView.checkedDays), false)
            // Only the first character is uppercased, so a formatted "every day" becomes "Every
            // day". A null result is assigned to the label as is.
            activity.repeatInfoView.text = repeatText?.let {
                StringBuilder(it).apply { setCharAt(0, Character.toUpperCase(this[0])) }.toString()
            }
            // This runs last, so it reads the label and the day selection already updated above.
            activity.collectFormValues()
            Unit
        }
        4 -> {
            val controller = target as BluetoothScoController
            val delayMillis = param as Long?
            with(controller) {
                logger.log("Retrying sco connection")
                // SCO is restarted by turning it off and then on, but only while the state is
                // STARTED and the device is a BluetoothHeadsetName. Otherwise the branch only
                // logs.
                if (state == ScoState.STARTED && device is BluetoothHeadsetName) {
                    scoSwitch.setScoEnabled(false)
                    scoSwitch.setScoEnabled(true)
                }
            }
            Unit
        }
        5 -> {
            val authVerticle = target as AuthActivity<*, *>
            val result = param as AuthResult
            when (result) {
                // Success only clears loading, and an error passes its localized message to
                // onAuthFailed.
                AuthResultSuccess -> (authVerticle.mvpDelegate.presenter as AuthPresenter?)?.setLoading(false)
                is AuthResultError -> (authVerticle.mvpDelegate.presenter as AuthPresenter?)?.onAuthFailed(result.error.localizedMessage)
                is AuthResultApple -> {
                    val presenter = authVerticle.mvpDelegate.presenter as AuthPresenter?
                    if (presenter != null) {
                        val identityToken = result.identityToken
                        val authorizationCode = result.authorizationCode
                        // Loading is turned on before the request, so progress shows while the
                        // Apple token exchange runs.
                        presenter.setLoading(true)
                        val authRepository = presenter.authRepository
                        val clientId = presenter.clientInfo.clientId()
                        // Exchanges the identity token and authorization code for an auth token
                        // and passes the response through two repository callback stages, the
                        // second of which also receives the client id. Success goes to
                        // AuthPresenterCallback, and failure goes to onSocialAuthFailed without a
                        // retry.
                        authRepository.authDataStore.apiClient.executeRequest(
                            ApiMethod.AUTH_TOKEN_APPLE,
                            AuthTokenByAppleTokenParams(identityToken, authorizationCode),
                            false,
                            `AuthDataStoreImpl$getAuthTokenByAppleToken$$inlined$executeRequest$1`()
                        )
                            .h(RxFunctionAdapter(5, AuthRepositoryCallback(authRepository, 8)))
                            .j(RxFunctionAdapter(6, AuthRepositoryTokenCallback(authRepository, clientId, 3)))
                            .subscribeSafely(
                                AuthPresenterCallback(presenter, 0),
                                presenter::onSocialAuthFailed,
                                retryOnError = false
                            )
                    }
                }
            }
            Unit
        }
        6 -> {
            val fragment = target as BaseProfileFragment<*, *>
            val bot = param as Boolean
            // Texts are redrawn only when the flag actually changes, so repeating the same value
            // does nothing.
            if (bot != fragment.showExtras) {
                fragment.showExtras = bot
                fragment.updateTexts()
            }
            Unit
        }
        7 -> {
            val holder = target as TaskResultHolder
            val exception = param as Throwable?
            if (exception != null) {
                holder.setFailure(exception)
            }
            Unit
        }
        8 -> {
            val activity = target as CallCountdownActivity
            val millisUntilFinished = param as Long
            // Whole seconds come from integer division, so 4500 ms shows 4 and 999 ms shows 0.
            activity.acceptTextView.text = activity.getString(R.string.button_hint_start_call, millisUntilFinished / 1000)
            // At zero or below, the countdown subscription is cancelled before the dialer opens.
            if (millisUntilFinished <= 0) {
                activity.countdownSubscription?.unsubscribe()
                (activity.mvpDelegate.presenter as CallCountdownPresenter?)?.openDialer()
            }
            Unit
        }
        9 -> {
            val itemView = target as CarouselPromoItemView
            val card = param as Card<*>
            itemView.actionsListener?.onCardSelected(card)
            Unit
        }
        10 -> {
            val fragment = target as ChatFragment
            val range = param as ClubChatVisibleRange
            fragment.updateVisibleMessages()
            Unit
        }
        11 -> {
            val event = target as ChatMessageRemovedEvent
            val message = param as Message
            // Returns true when the removal event refers to this message, so the branch works as a
            // match predicate.
            event.messageId == message.id
        }
        12 -> {
            val fragment = target as ChatsTabFragment
            val chat = param as SuggestedChat
            val presenter = fragment.mvpDelegate.presenter as SuggestedChatsPresenter?
            (presenter?.view as ChatsTabFragment?)?.also { ChatActivity.start(it.context, chat.author) }
            presenter?.trackSuggestedChatClick("open_chat", chat)
            Unit
        }
        13 -> {
            val fragment = target as GiftChooserFragment
            val gift = param as Gift
            val presenter = fragment.mvpDelegate.presenter as GiftListPresenter?
            (presenter?.view as GiftChooserFragment?)?.let { mainView -> mainView.setSenderGift(gift, true) }
            Unit
        }
        14 -> {
            val fragment = target as ClubChatFragment
            val range = param as VisibleRange
            // Visible items are notified before the unread range is recomputed.
            fragment.notifyVisibleItems()
            fragment.updateUnreadRange()
            Unit
        }
        15 -> {
            val presenter = target as ClubCreatePresenter
            val error = param as Throwable
            // On this error the club type is forced to PUBLIC and submit runs again with that
            // type.
            presenter.type = ClubType.PUBLIC
            presenter.submit()
            Unit
        }
        16 -> {
            val activity = target as ClubTopicCreateActivity
            val topicName = param as String?
            val presenter = activity.mvpDelegate.presenter as LegacyMarker?
            (presenter as PaidFeaturesHolder?)?.titleSubject?.onNext(topicName)
            Unit
        }
        17 -> {
            val itemView = target as ClubsPromoItemView
            val club = param as ClubItemExtended
            // The host card is passed along with the chosen club, so the listener knows which card
            // the club came from.
            itemView.actionsListener?.onClubSelected(itemView.card, club)
            Unit
        }
        18 -> {
            val builder = target as StringBuilder
            val byte = param as Byte

            // Percent-encodes one byte into the builder. A space becomes "%20" rather than a plus
            // sign. Bytes in the unreserved or reserved sets are kept as their character, and
            // every other byte is written through encodeByte.
            when {
                byte == ' '.code.toByte() -> builder.append("%20")
                byte in UrlSafeChars.unreserved ||
                    byte in UrlSafeChars.reserved -> builder.append(byte.toInt().toChar())
                else -> builder.append(byte.encodeByte())
            }
            Unit
        }
        19 -> {
            val activity = target as CropImageActivity
            val success = param as Any
            activity.g()
            Unit
        }
        20 -> {
            val presenter = target as BaseExceptionHandler
            val error = param as Throwable?
            presenter.handleError()
            Unit
        }
        // Unlike the Unit branches, this returns whatever DiskLruCache.a yields for this cache and
        // exception.
        21 -> DiskLruCache.a(target as DiskLruCache, param as IOException)
        22 -> {
            val fragment = target as BaseListActivity
            val items = param
            // Cases 22 to 24 share one pattern: the presenter reached through the host's delegate
            // or helper is cast to ListScreen and given the items unchecked. A null presenter
            // skips the update.
            val baseView = fragment.mvpDelegate.presenter as ListScreen?
            baseView?.showItems(items)
            Unit
        }
        23 -> {
            val fragment = target as BaseRecyclerFragment<*, *, *>
            val items = param
            val baseView = fragment.helper.presenter as ListScreen?
            baseView?.showItems(items)
            Unit
        }
        24 -> {
            val fragment = target as AbstractListFragment<*, *, *>
            val items = param
            val baseView = fragment.mvpDelegate.presenter as ListScreen?
            baseView?.showItems(items)
            Unit
        }
        25 -> {
            val activity = target as ExcludedFeaturedFriendsActivity
            val user = param as User
            val presenter = activity.mvpDelegate.presenter as ExcludedFeaturedFriendsPresenter?
            if (presenter != null) {
                (presenter.view as ExcludedFeaturedFriendsActivity?)?.searchMenuItem?.collapseActionView()
                // The user is inserted at the top and the view is told about position 0 before the
                // server call, so the list changes without waiting for a response. Collapsing
                // search first brings the list back into view.
                presenter.excludedUsers.add(0, user)
                (presenter.view as ExcludedFeaturedFriendsActivity?)?.onItemAdded(0)
                val friendRepository = presenter.friendRepository
                val userIds = listOf(user.id)
                // Sends just this one id. Completion is ignored, and errors go to
                // CallbackDispatcher3 with the presenter and the same user.
                friendRepository.featuredFriendDataStore.apiClient.executeRequest(
                    ApiMethod.ADD_EXCLUDED_FEATURED_FRIENDS,
                    UserIdsParams(userIds),
                    true,
                    `FeaturedFriendDataStoreImpl$addExcludedFeaturedFriends$$inlined$executeRequest$default$1`()
                ).subscribeSafely(
                    EmptyOnComplete9(0), CallbackDispatcher3(presenter, 22, user)
                )
            }
            Unit
        }
        26 -> {
            val interactor = target as FavesInteractor
            val event = param as UserFav?
            event?.let { interactor.addSubject.onNext(event) }
            Unit
        }
        27 -> {
            val card = target as Card<*>
            val topicCard = param as Card<*>
            (topicCard.content as? Topic)?.id == card.id
        }
        28 -> {
            val promo = target as FilterPromoView
            val delayMillis = param as Long?
            promo.hide()
            Unit
        }
        else -> {
            val holder = target as SessionDataHolder
            val ex = param as Throwable
            // On a corruption error the exception is logged and replaced by a state built from a
            // freshly created session, with the other two fields null, so reading continues
            // instead of failing.
            Log.w("FirebaseSessions", "CorruptionException in session data DataStore", ex)
            SessionState(holder.sessionFactory.createSession(null), null, null)
        }
    }
}
