/*
 * Implements one Function1 whose behaviour is picked by caseIndex. Each case casts the argument
 * and the bound receiver to fixed types and applies one update. The updates store a cache or paid
 * features, refresh presenter state and views from profiles, gifts and avatar files, place hint
 * views on MyCardActivity's overlay, and build an OkHttp client with configured timeouts. A
 * caseIndex that does not match the receiver's or argument's real type fails with
 * ClassCastException. Several indices share the same body and differ only in their number.
 */
package unnamed

import android.graphics.Point

import com.brirelor.wakiex.domain.model.event.AuthorUpdatedEvent
import com.brirelor.wakiex.domain.model.event.GiftUpdatedEvent
import com.brirelor.wakiex.domain.model.pay.NewGiftCounterUpdatedEvent
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.pay.ReceivedUserGifts
import com.brirelor.wakiex.domain.model.users.MutedUser
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.ui.activity.topic.MyCardActivity

import java.io.File
import java.util.concurrent.TimeUnit

import kotlin.jvm.functions.Function1

import okhttp3.Dispatcher
import com.brirelor.wakiex.presentation.ui.widget.profile.FullProfileState.Loaded as LoadedProfileState

// Shared function reference; caseIndex selects which bound callback runs on the receiver.
class ReceiverDispatchFunction(
	arity: Int,
	receiver: Any?,
	owner: Class<*>,
	name: String,
	signature: String,
	flags: Int,
	val caseIndex: Int,
) : kotlin.jvm.internal.FunctionReferenceImpl(
	arity, receiver,
	owner, name,
	signature, flags
), Function1<Any?, Any?> {
	/**
	 * caseIndex is fixed at construction, so one instance always runs the same branch, and the
	 * branch's last expression is the returned value. Pairs and groups with identical bodies are
	 * 1/2, 16/17, 20/21/24/26/28 and 22/23/25/27.
	 */
	override fun invoke(p1: Any?): Any? = when (caseIndex) {
		0 -> {
			val sckt = (p1 as Map<String, Text>)
			val store = (receiver as UserDataStore)
			// The whole map is replaced under the store's monitor, so code that synchronizes on
			// the store sees either the old map or the new one.
			synchronized(store) {
				store.cache = sckt
			}
		}
		1 -> {
			val value = (p1 as Profile?)
			(receiver as MorePresenter).changeProfile2(value)
		}
		2 -> {
			val profile = (p1 as Profile?)
			(receiver as MorePresenter).changeProfile2(profile)
		}
		3 -> {
			val features = (p1 as PaidFeatures?)
			val presenter = (receiver as MorePresenter)
			run {
				// A null value is ignored, which leaves the earlier paidFeatures and the view
				// unchanged.
				if (features != null) {
					presenter.paidFeatures = features
					presenter.updatePaidFeatures()
				}
			}
		}
		4 -> {
			val message = (p1 as Profile)
			val presenter = (receiver as MorePresenter)
			run {
				presenter.profile = message
				presenter.view?.showState(LoadedProfileState(message), true)
			}
			Unit
		}
		5 -> {
			val received = (p1 as ReceivedUserGifts)
			val presenter = (receiver as MorePresenter)
			run {
				// The received gifts are merged only when userGifts is already loaded; while it is
				// null it stays null and the view is not updated.
				presenter.userGifts = presenter.userGifts?.withReceivedUserGifts(received)
				presenter.userGifts?.let { userGifts -> presenter.view?.setUserGifts(userGifts) }
			}
			Unit
		}
		6 -> {
			val data = (p1 as GiftUpdatedEvent)
			val presenter = (receiver as MorePresenter)
			run {
				val giftJson = data.jsonObject
				// An event whose JSON yields no id is dropped.
				val id = BaseTokens.extractId(giftJson) ?: return@run
				// Every gift with a matching id in both the available and sent lists is refreshed
				// in place from the same JSON, and then the view is handed the whole gifts object
				// once.
				presenter.userGifts?.availableGifts?.userGifts?.forEach { userGift ->
					if (userGift.gift.id == id) {
						userGift.gift.populateFromJson(giftJson, presenter.eventTracker)
					}
				}
				presenter.userGifts?.sentGifts?.forEach { gift ->
					if (gift.id == id) {
						gift.populateFromJson(giftJson, presenter.eventTracker)
					}
				}
				presenter.userGifts?.let { userGifts -> presenter.view?.setUserGifts(userGifts) }
			}
			Unit
		}
		7 -> {
			val value = (p1 as File?)
			val presenter = (receiver as MorePresenter)
			run {
				presenter.avatarFile = value
				presenter.view?.run {
					photoFile = value
					// Needs the view's profileUser to be set; if it is null, the !! throws
					// NullPointerException.
					profileView.setAvatarFullUser(profileUser!!, photoFile)
				}
				presenter.updateProfileBackground()
			}
		}
		8 -> {
			val features = (p1 as PaidFeatures?)
			val presenter = (receiver as MultisendGiftPresenter)
			run {
				if (features != null) {
					presenter.paidFeatures = features
				}
			}
		}
		9 -> {
			val gift = (p1 as GiftUpdatedEvent)
			val presenter = (receiver as MultisendGiftPresenter)
			run {
				val giftJson = gift.jsonObject
				val giftId = BaseTokens.extractId(giftJson) ?: return@run
				// Refreshes only when searchQuery equals the event's gift id, then updates the
				// current gift in place and shows it again.
				if (presenter.searchQuery == giftId) {
					presenter.gift?.populateFromJson(giftJson, presenter.tracker)
					presenter.showGift()
				}
			}
		}
		10 -> {
			val data = (p1 as AuthorUpdatedEvent)
			val presenter = (receiver as MutedUsersPresenter2)
			run {
				// An event without an id is dropped. Each muted user whose id matches is
				// refreshed, and the view is told that row's index.
				val id = data.jsonObject.get("id")?.asString ?: return@run
				presenter.mutedUsers.forEachIndexed { index, mutedUser ->
					mutedUser as MutedUser
					if (mutedUser.user.id == id) {
						mutedUser.user.populateFromJson(data.jsonObject, presenter.scheduler)
						presenter.view?.notifyItemChangedAt(index)
					}
				}
			}
		}
		11 -> {
			val position = (p1 as Point?)
			val activity = (receiver as MyCardActivity)
			run {
				val lastPosition = activity.aboutPosition
				val hintRoleView = activity.firstLazyView
				// Point equality compares x and y, so Point(10, 20) arriving twice returns early
				// on the second call and moves nothing.
				if (lastPosition == position) return@run
				activity.aboutPosition = position
				if (position != null) {
					val overlayPosition = activity.convertToOverlayPoint(position)
					// The lazy view is added to the overlay only while it has no parent, and later
					// calls just move it. Only y is set here, while cases 12 to 14 set both x and
					// y.
					if (hintRoleView.value.parent == null) {
						activity.hiddenOverlayView2.addView(hintRoleView.value)
					}
					hintRoleView.value.y = overlayPosition.y.toFloat()
				} else {
					// A null position takes the view off the overlay, and its parent becomes null,
					// so the next non-null position adds it again.
					activity.hiddenOverlayView2.removeView(hintRoleView.value)
				}
			}
		}
		12 -> {
			val position = (p1 as Point?)
			val activity = (receiver as MyCardActivity)
			run {
				// Follows the same pattern as case 11 for another overlay view: skip unchanged
				// positions, add the view once, move it, or remove it on null.
				if (activity.decorButtonPosition == position) return@run
				activity.decorButtonPosition = position
				if (position != null) {
					val overlayPosition = activity.convertToOverlayPoint(position)
					if (activity.tertiaryView.parent == null) {
						activity.hiddenOverlayView2.addView(activity.tertiaryView)
					}
					activity.tertiaryView.x = overlayPosition.x.toFloat()
					activity.tertiaryView.y = overlayPosition.y.toFloat()
				} else {
					activity.hiddenOverlayView2.removeView(activity.tertiaryView)
				}
			}
		}
		13 -> {
			val position = (p1 as Point?)
			val activity = (receiver as MyCardActivity)
			run {
				if (activity.editAboutPosition == position) return@run
				activity.editAboutPosition = position
				if (position != null) {
					val overlayPosition = activity.convertToOverlayPoint(position)
					if (activity.secondaryView.parent == null) {
						activity.hiddenOverlayView2.addView(activity.secondaryView)
					}
					activity.secondaryView.x = overlayPosition.x.toFloat()
					activity.secondaryView.y = overlayPosition.y.toFloat()
				} else {
					activity.hiddenOverlayView2.removeView(activity.secondaryView)
				}
			}
		}
		14 -> {
			val position = (p1 as Point?)
			val activity = (receiver as MyCardActivity)
			run {
				if (activity.addPhotoButtonPosition == position) return@run
				activity.addPhotoButtonPosition = position
				if (position != null) {
					val overlayPosition = activity.convertToOverlayPoint(position)
					if (activity.primaryView.parent == null) {
						activity.hiddenOverlayView2.addView(activity.primaryView)
					}
					activity.primaryView.x = overlayPosition.x.toFloat()
					activity.primaryView.y = overlayPosition.y.toFloat()
				} else {
					activity.hiddenOverlayView2.removeView(activity.primaryView)
				}
			}
		}
		15 -> {
			val profile = (p1 as Profile)
			val presenter = (receiver as MyCardPresenter)
			run {
				presenter.profile = profile
				presenter.view?.bindProfileViews(profile)
			}
			Unit
		}
		16 -> {
			val presenter = (receiver as MyCardPresenter)
			run {
				// Both cases clear the request flag and hide progress, whatever p1 holds.
				presenter.profileRequested = false
				presenter.view?.setProgressVisible(false)
			}
			Unit
		}
		17 -> {
			val presenter = (receiver as MyCardPresenter)
			run {
				presenter.profileRequested = false
				presenter.view?.setProgressVisible(false)
			}
			Unit
		}
		18 -> {
			val api = (p1 as ValueHolder?)
			val clientScope = (receiver as ClientScope)
			// Starts from the configured client, or the default one if none is set, and the built
			// OkHttpClient is this case's result.
			clientScope.config.run {
				(client ?: ClientScope.defaultClient).newBuilder().apply {
					if (client == null) {
						// Without a configured client, the builder gets its own Dispatcher instead
						// of sharing the default client's.
						dispatcher(Dispatcher())
					}
					// configure runs before the api timeouts, so any timeout the api sets
					// overrides one set in configure.
					configure.invoke(this)
					if (api != null) {
						val timeUnit = TimeUnit.MILLISECONDS
						// Long.MAX_VALUE stands for an infinite timeout, which OkHttp expresses as 0
						api.connectMs?.let { timeout ->
							val timeoutMs = timeout.toLong()
							// For example, connectMs of 5000 gives a 5000 ms connect timeout,
							// while Long.MAX_VALUE becomes 0, which OkHttp treats as no timeout.
							connectTimeout(
								if (timeoutMs == Long.MAX_VALUE) 0L else timeoutMs,
								timeUnit
							)
						}
						api.socketMs?.let { timeout ->
							val timeoutMs = timeout.toLong()
							// The single socketMs value sets both the read and write timeouts,
							// using the same mapping of Long.MAX_VALUE to 0.
							readTimeout(if (timeoutMs == Long.MAX_VALUE) 0L else timeoutMs, timeUnit)
							writeTimeout(if (timeoutMs != Long.MAX_VALUE) timeoutMs else 0L, timeUnit)
						}
					}
				}.build()
			}
		}
		19 -> {
			val profile = (p1 as Profile)
			val state = (receiver as ProfileState)
			run {
				state.profile = profile
				state.view?.run {
					// Needs profile.params to be set; if it is null, the !! throws.
					setExcludedFriendsValue(profile.params!!.excludedFeaturedFriendsCount)
				}
			}
			Unit
		}
		20 -> {
			val features = (p1 as PaidFeatures?)
			(receiver as AbstractBaseSupport).onPaidFeatures(features)
		}
		21 -> {
			val features = (p1 as PaidFeatures?)
			(receiver as AbstractBaseSupport).onPaidFeatures(features)
		}
		22 -> {
			val features = (p1 as PaidFeatures)
			val store = (receiver as UserDataStore)
			// The non-null features are saved with null as the second argument.
			store.paidFeaturesStore.save(features, null)
		}
		23 -> {
			val features = (p1 as PaidFeatures)
			val store = (receiver as UserDataStore)
			store.paidFeaturesStore.save(features, null)
		}
		24 -> {
			val features = (p1 as PaidFeatures?)
			(receiver as AbstractBaseSupport).onPaidFeatures(features)
		}
		25 -> {
			val features = (p1 as PaidFeatures)
			val store = (receiver as UserDataStore)
			store.paidFeaturesStore.save(features, null)
		}
		26 -> {
			val features = (p1 as PaidFeatures?)
			(receiver as AbstractBaseSupport).onPaidFeatures(features)
		}
		27 -> {
			val features = (p1 as PaidFeatures)
			val store = (receiver as UserDataStore)
			store.paidFeaturesStore.save(features, null)
		}
		28 -> {
			val features = (p1 as PaidFeatures?)
			(receiver as AbstractBaseSupport).onPaidFeatures(features)
		}
		else -> {
			// Any index above 28 lands here and passes a NewGiftCounterUpdatedEvent, or null, to
			// onPaidFeatures.
			val event = (p1 as NewGiftCounterUpdatedEvent?)
			(receiver as AbstractBaseSupport).onPaidFeatures(event)
		}
	}
}
