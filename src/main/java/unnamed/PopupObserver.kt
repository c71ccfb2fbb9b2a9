/*
 * Receives popup events for BaseToolbarActivity. Kind 0 handles survey popups and any other kind
 * handles talk request notifications; each cast expects the matching payload type. A survey
 * cancels the host's request subscription before showing. A notification cancels the profile
 * subscription, then either reloads the profile or shows the notification.
 */
package unnamed

import com.brirelor.wakiex.domain.model.survey.SurveyPopupData
import com.brirelor.wakiex.domain.model.talk.TalkRequestNotification
import com.brirelor.wakiex.presentation.requests.TalkRequestNotificationManager

class PopupObserver(private val host: BaseToolbarActivity, private val kind: Int) : rx.Subscriber<Any>() {
    override fun onNext(t: Any) {
        when (kind) {
            0 -> {
                val data = t as SurveyPopupData
                (host).requestsDisposable?.unsubscribe()
                (host).surveyPopupView.showSurvey(data)
            }
            else -> {
                val notification = t as TalkRequestNotification
                (host).profileDisposable?.unsubscribe()
                // A pending reload drops the manager's queued and current notifications and
                // resubscribes the profile instead of showing this one.
                if ((host).reloadPending) {
                    val p = (host).talkRequestsManager as TalkRequestNotificationManager
                    p.nextNotification = null
                    p.currentNotification = null
                    (host).subscribeProfile()
                } else if (notification.request.author.id == null) {
                    (host).subscribeProfile()
                } else {
                    (host).talkRequestView.showNotification(notification)
                    (host).talkRequestView.requestCountChanged((host).nightMode)
                }
            }
        }
    }

    override fun onError(e: Throwable) {
    }

    override fun onCompleted() {
    }
}
