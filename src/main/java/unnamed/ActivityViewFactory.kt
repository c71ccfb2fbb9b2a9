/*
 * Builds, on demand, objects for a BaseToolbarActivity. These include its content view, layout
 * facts such as text direction and status bar height, overlay views for surveys, talk request
 * notifications and the mini dialer, and managers taken from Injector.component. Each overlay kind
 * inflates into the android.R.id.content container, wires its listener to the activity and its
 * managers, and adds the view before returning it. Kinds 4 and 5 also set an activity flag first,
 * so the activity can see that the overlay is up. The survey and talk request listeners call back
 * into the activity, so a click can start new subscriptions there.
 */
package unnamed

import android.Manifest
import android.content.pm.PackageManager
import android.app.Activity
import android.view.Gravity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.brirelor.wakiex.domain.model.talk.TalkRequestNotification
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.WindowInsetsCompat

import com.brirelor.android.R
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity
import com.brirelor.wakiex.presentation.ui.widget.SurveyPopupView
import com.brirelor.wakiex.presentation.ui.widget.dialer.MiniDialerView
import com.brirelor.wakiex.presentation.ui.widget.requests.TalkRequestNotificationView

import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.popup.SurveyPopupManager

/**
 * Each instance supplies one lazily built object, picked by `kind`, so callers must expect the
 * return type of the kind they pass. Any kind above 9 gets the talk session manager the mini dialer follows.
 */
class ActivityViewFactory(
    @JvmField val activity: BaseToolbarActivity,
    @JvmField val kind: Int
) : () -> Any? {

    /**
     * Each call redoes the work for its kind, so calling twice for kinds 4 to 6 inflates and adds
     * a second view; only a wrapper such as a lazy keeps it to one.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // Returns the content container as a plain View, not inflating anything.
            0 -> activity.window.decorView.findViewById<View>(android.R.id.content)
            1 -> DarkModeResolver(activity)
            2 -> {
                // Gives a Boolean: true only when the current configuration lays out right to
                // left.
                activity.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
            }
            3 -> {
                // getIdentifier returns 0 when the platform has no such dimen, so the height falls
                // back to 0 pixels instead of throwing.
                val resourceId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
                if (resourceId > 0) activity.resources.getDimensionPixelSize(resourceId) else 0
            }
            4 -> {
                // The flag is set before the view exists, so it is already true while the popup is
                // being built and attached.
                activity.showingSurvey = true
                val contentView = activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
                val popupView = contentView.inflateChild<SurveyPopupView>(R.layout.survey_popup)
                // The manager is read from the activity's lazy and cast once here, so both click
                // handlers below use the same instance.
                val manager = activity.surveyPopupManagerLazy.value as SurveyPopupManager
                // After a click the popup stream is observed again, so the next popup can show.
                popupView.actionsListener = object : SurveyPopupView.ActionsListener {
                    override fun onButtonClick(popupId: String, buttonId: String) {
                        manager.onButtonClick(popupId, buttonId)
                        activity.subscribeTalkRequests()
                    }

                    override fun onCloseClick(popupId: String) {
                        manager.onCloseClick(popupId)
                        activity.subscribeTalkRequests()
                    }
                }
                // rootWindowInsets is null until the decor view is attached, and then the inset
                // step is skipped and the popup keeps its inflated padding.
                activity.window.decorView.rootWindowInsets?.let {
                    activity.applySurveyInsets(popupView, WindowInsetsCompat.toWindowInsetsCompat(it, null))
                }
                // Added last, after the listener and insets are set, so the popup never shows
                // without them.
                contentView.addView(popupView)
                popupView
            }
            5 -> {
                // Marks the notification as shown before inflation, like showingSurvey for kind 4.
                activity.talkRequestVisible = true
                val contentView = activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
                val view = contentView.inflateChild<TalkRequestNotificationView>(R.layout.talk_request_notification)
                // The all-requests button shows only when the host is MainActivity; on any other
                // screen it is hidden.
                view.setAllRequestsButtonVisible((activity as Activity) is MainActivity)
                view.listener = object : TalkRequestNotificationView.TalkRequestNotificationActionsListener {
                    // Accepting needs the microphone: without it the notification waits in
                    // pendingAcceptNotification until onRequestPermissionsResult (998899) replays it.
                    override fun acceptClicked(notification: TalkRequestNotification) {
                        activity.talkRequestsManager.acceptClicked(notification)
                        // Takes the permission state at click time;
                        // talkRequestsManager.acceptClicked has already run in both branches.
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                            activity.acceptTalkRequest(notification)
                        } else {
                            activity.pendingAcceptNotification = notification
                            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.RECORD_AUDIO), 998899)
                        }
                    }

                    override fun requestCancelled(notification: TalkRequestNotification) {
                        // Besides telling the manager, cancelling starts the profile subscription
                        // on the activity again.
                        activity.talkRequestsManager.requestCancelled(notification)
                        activity.subscribeProfile()
                    }

                    override fun gotoRequestsClicked(notification: TalkRequestNotification) =
                        activity.talkRequestsManager.gotoRequestsClicked(notification)

                    override fun seeDetailsClicked(notification: TalkRequestNotification) =
                        activity.talkRequestsManager.seeDetailsClicked(notification)

                    override fun allRequestsClicked(notification: TalkRequestNotification) =
                        activity.talkRequestsManager.allRequestsClicked(notification)

                    override fun userClicked(notification: TalkRequestNotification) =
                        activity.talkRequestsManager.userClicked(notification)
                }
                activity.window.decorView.rootWindowInsets?.let {
                    activity.applyTalkRequestInsets(view, WindowInsetsCompat.toWindowInsetsCompat(it, null))
                }
                // Insets are applied before adding, as for the survey popup, and the same null
                // check applies.
                contentView.addView(view)
                view
            }
            6 -> {
                val contentView = activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
                val view = contentView.inflateChild<MiniDialerView>(R.layout.mini_dialer)
                // The listener comes from the activity's lazy, so every dialer built here reports
                // to the same listener object.
                view.listener = activity.miniDialerListenerLazy.value as MiniDialerView.Listener
                contentView.addView(view)
                // The cast expects the content container to have given the view
                // FrameLayout.LayoutParams; the gravity then pins the dialer to the top-left
                // corner.
                val lp = view.layoutParams as FrameLayout.LayoutParams
                lp.gravity = Gravity.LEFT or Gravity.TOP
                view.layoutParams = lp
                view
            }
            // Kinds 7 and 9 and the else branch return managers from the injector component, not
            // views.
            7 -> Injector.component(activity).talkRequestsManager
            // Builds a new ActivityCallback bound to this activity on every call.
            8 -> ActivityCallback(0, activity)
            9 -> Injector.component(activity).surveyPopupManager
            else -> Injector.component(activity).talkSessionManager
        }
    }
}
