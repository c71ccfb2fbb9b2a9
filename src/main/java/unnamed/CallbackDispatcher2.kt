/*
 * Routes many callback interfaces through one object: the kind number picks the behaviour, and
 * each method casts target to the type that behaviour needs. Value mapping and generic callbacks
 * pass the value to target as a function. The location, permission, task-completion and combine
 * callbacks act on an App, an AiDialerActivity, an AppRateActivity or a MultiFunction2. Popup menu
 * clicks act on one of three list item views and their presenters. The only state is the two
 * constructor values, so nothing carries over between calls, but each instance must be wired to
 * the callback that matches its target's type.
 */
package unnamed

import androidx.appcompat.widget.PopupMenu
import android.location.Location
import android.view.MenuItem
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.gson.reflect.TypeToken
import com.brirelor.android.R
import com.brirelor.wakiex.data.model.IdParams
import com.brirelor.wakiex.domain.model.AuthResponse
import com.brirelor.wakiex.domain.model.activity.ActivityContent
import com.brirelor.wakiex.domain.model.attachment.Attachment
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.ui.activity.popups.AppRateActivity
import com.brirelor.wakiex.presentation.ui.activity.talk.AiDialerActivity
import com.brirelor.wakiex.presentation.ui.widget.activity.ActivityItemView
import com.brirelor.wakiex.presentation.ui.widget.club.AirListenerListItemView
import com.brirelor.wakiex.presentation.ui.widget.club.AirSpeakerListItemView
import com.brirelor.wakiex.data.model.ApiAction as ApiMethod
import rx.Observable

/**
 * kind and target are fixed for the instance's life; methods that ignore kind still need target to
 * be the one type they cast to, or the cast throws ClassCastException.
 */
class CallbackDispatcher2(val kind: Int, val target: Any) : ActionsHost, ActionsListener, FunctionCallback, ValueConsumer, PopupMenu.OnMenuItemClickListener, OnCompleteListener<Any>, ConsumerCallback {
  /**
   * Every branch invokes target with value and returns its result; the function type's return type
   * is erased at runtime, so kind only changes which unchecked cast is written, not what happens.
   */
  override fun map(value: Any): Any {
    return when (kind) {
        17, 18 -> (target as (Any) -> Attachment<*>).invoke(value)
        20 -> (target as (Any) -> Observable<*>).invoke(value)
        21 -> (target as (Any) -> Observable<*>).invoke(value)
        23 -> (target as (Any) -> Observable<*>).invoke(value)
        26 -> (target as (Any) -> Observable<*>).invoke(value)
        28 -> (target as (Any) -> AuthResponse).invoke(value)
        else -> (target as (Any) -> Observable<*>).invoke(value)
    }
  }

  /**
   * A null location is ignored; otherwise the array is ordered latitude then longitude, so 52.5,
   * 13.4 becomes [52.5, 13.4], and the update is subscribed quietly without waiting for its
   * outcome.
   */
  override fun onLocation(value: Any?) {
    val t = target as App
    val location = value as Location?
    if (location != null) {
        val latLng = doubleArrayOf(location.latitude, location.longitude)
        t.repositories.userRepository.setLocation(true, latLng).subscribeQuietly()
    }
  }

  /**
   * Kind 14 calls an AppEventHandler's invoke; every other kind, listed or not, calls target as a
   * one-argument function.
   */
  override fun invokeCallback(value: Any) {
    when (kind) {
        2, 6, 13 -> (target as (Any) -> Unit).invoke(value)
        3, 4 -> (target as (Any) -> Unit).invoke(value)
        5, 7, 8 -> (target as (Any) -> Unit).invoke(value)
        9 -> (target as (Any) -> Unit).invoke(value)
        14 -> {
            val t = target as AppEventHandler
            t.invoke(value)
        }
        19 -> (target as (Any) -> Unit).invoke(value)
        else -> (target as (Any) -> Unit).invoke(value)
    }
  }

  /**
   * If granted, the talk starts; if denied while shouldShowRationale is true, the call ends;
   * otherwise a non-cancelable settings dialog appears. With no presenter attached, the first two
   * cases do nothing.
   */
  override fun onPermissionResult(value: Any) {
    val t = target as AiDialerActivity
    val granted = value as Boolean
    if (granted) {
        (t.presenterHolder.presenter as AiDialerPresenter?)?.startTalk()
    } else {
        val activity = t
        val permission = android.Manifest.permission.RECORD_AUDIO
        if (PermissionUtils.shouldShowRationale(activity, permission)) {
            (t.presenterHolder.presenter as AiDialerPresenter?)?.endCall()
        } else {
            // Both buttons use SettingsDialogClickListener, told apart by modes 1 and 0, and each
            // is wrapped in a PermissionClickListener with its own index.
            val negativeAction = SettingsDialogClickListener(activity, 0)
            val positiveAction = SettingsDialogClickListener(activity, 1)
            val message = activity.getString(R.string.mic_permission_dialog_message)
            val builder = AlertDialogBuilder(activity)
            builder.setMessage(message)
            builder.setCancelable(false)
            builder.setPositiveButton(R.string.storage_permission_dialog_button, PermissionClickListener(0, positiveAction))
            builder.setNegativeButton(android.R.string.cancel, PermissionClickListener(1, negativeAction))
            builder.show()
        }
    }
  }

  /**
   * Delegates to MultiFunction2.apply; a result that is not a Pair makes the cast throw.
   */
  override fun combine(left: Any, right: Any): Pair<*, *> {
    val factory = target as MultiFunction2
    return factory.apply(left, right) as Pair<*, *>
  }

  /**
   * The task's result and success flag are never read, so completion in any state calls
   * handleReaction(null) when a presenter is attached.
   */
  override fun onComplete(task: Task<Any>) {
    val activity = target as AppRateActivity
    val presenter = activity.presenterHolder.presenter as AppRateFlowPresenter?
    presenter?.handleReaction(null)
  }

  /**
   * Kind 0 serves ActivityItemView, kind 10 AirListenerListItemView and any other kind
   * AirSpeakerListItemView. Only kind 0 returns false, for unrecognised item ids; the other
   * branches report every click handled even when no action ran.
   */
  override fun onMenuItemClick(item: MenuItem): Boolean {
    val itemId = item.itemId
    when (kind) {
        0 -> {
            val this0 = target as ActivityItemView
            var handled = true
            if (itemId == R.id.action_hide) {
                // Without an actions listener the hide click still counts as handled, but no
                // request is sent.
                val presenter = this0.actionsListener
                if (presenter != null) {
                    val activityItem = this0.activityItem
                    val v = presenter as ActivityItemPresenter
                    val repository = v.repository
                    val id = activityItem.id
                    // Sends ACTIVITY_HIDE with the item's id; the outcome goes to an
                    // ActivityItemCallback bound to this item and to IndexedCallback(2).
                    repository.dataStore.apiClient
                        .sendRequest(ApiMethod.ACTIVITY_HIDE, IdParams(id), true, object : TypeToken<Unit>() {})
                        .subscribeWithHandlers(ActivityItemCallback(v, 0, activityItem), IndexedCallback(2))
                }
            } else if (itemId == R.id.action_unsubscribe_from_topic) {
                val presenter = this0.actionsListener
                if (presenter != null) {
                    val activityItem = this0.activityItem
                    val v = presenter as ActivityItemPresenter
                    val topicStore = v.topicStore
                    val content = activityItem.content
                    // Assumes the item's content is a topic comment; any other content type makes
                    // this cast throw.
                    val topicId = (content as ActivityContent.TopicComment).topicId
                    topicStore.unsubscribeFromTopic(topicId)
                        .subscribeWithHandlers(PresenterCallback(v, 3), IndexedCallback(4))
                }
            } else {
                handled = false
            }
            return handled
        }
        10 -> {
            val this0 = target as AirListenerListItemView
            if (itemId == R.id.action_remove) {
                val element = this0.menuAnchorView
                if (element != null) {
                    val airListener = this0.airListener
                    // Removal needs confirmation; with no attached host view no dialog appears and
                    // the click is dropped.
                    val host = (element as ClubListenersPresenter).host as ClubListenersView?
                    if (host != null) {
                        val builder = AlertDialogBuilder(host.context)
                        val message = UserNameFormatter.format(airListener.user, host.context,
                            R.string.dialog_club_member_remove_message, TextBackground.SURFACE)
                        builder.setMessage(message)
                        // Only the confirm button acts, through ClubDialogAction with mode 2;
                        // cancel has no listener.
                        builder.setPositiveButton(R.string.dialog_club_member_remove_btn, ClubDialogAction(host, 2, airListener))
                        builder.setNegativeButton(android.R.string.cancel, null)
                        builder.show()
                    }
                }
            }
            return true
        }
        else -> {
            val this0 = target as AirSpeakerListItemView
            if (itemId == R.id.action_give_mod_rights) {
                // Granting mod rights runs at once with no confirmation, unlike revoke and remove
                // below; the outcome goes to AirRoleCallback 3 and 4.
                val delegate = this0.roleDelegate
                if (delegate != null) {
                    val airSpeaker = this0.airSpeaker
                    (delegate as AirSpeakersPresenter).airRepository.grantModRights(airSpeaker.id)
                        .subscribeWithHandlers(AirRoleCallback(3), AirRoleCallback(4))
                }
            } else if (itemId == R.id.action_mute_mic_request) {
                // The mute request is subscribed quietly and its outcome is not handled here.
                val delegate = this0.roleDelegate
                if (delegate != null) {
                    val airSpeaker = this0.airSpeaker
                    (delegate as AirSpeakersPresenter).airRepository.muteMicRequest(airSpeaker.id).subscribeQuietly()
                }
            } else if (itemId == R.id.action_revoke_mod_rights) {
                val delegate = this0.roleDelegate
                if (delegate != null) {
                    val airSpeaker = this0.airSpeaker
                    // Revoke and remove share one flow: a confirmation dialog naming the speaker,
                    // then AirSpeakerDialogAction with mode 1 for revoke and 2 for remove.
                    val host = (delegate as AirSpeakersPresenter).host as AirSpeakersView?
                    if (host != null) {
                        val builder = AlertDialogBuilder(host.context)
                        val message = UserNameFormatter.format(airSpeaker.user, host.context,
                            R.string.dialog_message_revoke_mod_rights_title, TextBackground.SURFACE)
                        builder.setMessage(message)
                        builder.setPositiveButton(R.string.dialog_message_revoke_mod_rights_button, AirSpeakerDialogAction(host, airSpeaker, 1))
                        builder.setNegativeButton(android.R.string.cancel, null)
                        builder.show()
                    }
                }
            } else if (itemId == R.id.action_remove) {
                val delegate = this0.roleDelegate
                if (delegate != null) {
                    val airSpeaker = this0.airSpeaker
                    val host = (delegate as AirSpeakersPresenter).host as AirSpeakersView?
                    if (host != null) {
                        val builder = AlertDialogBuilder(host.context)
                        val message = UserNameFormatter.format(airSpeaker.user, host.context,
                            R.string.dialog_club_member_remove_message, TextBackground.SURFACE)
                        builder.setMessage(message)
                        builder.setPositiveButton(R.string.dialog_club_member_remove_btn, AirSpeakerDialogAction(host, airSpeaker, 2))
                        builder.setNegativeButton(android.R.string.cancel, null)
                        builder.show()
                    }
                }
            }
            return true
        }
    }
  }
}
