/*
 * Runs one of fifteen callback bodies chosen by caseIndex: target and extra are fixed at
 * construction and cast to the types each case expects, while p1 is the value passed in when the
 * callback fires. Cases 0 through 13 each have their own branch, and any other index runs the
 * final branch. Most branches send a result or an error back to a presenter's view, show a toast,
 * dialog or notification, or move a running call forward. A target, extra or p1 of the wrong type
 * throws ClassCastException at the cast.
 */
package unnamed

import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.widget.Toast

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.Entity
import com.brirelor.wakiex.domain.model.moderation.ComplaintMark
import com.brirelor.wakiex.domain.model.pay.Payment
import com.brirelor.wakiex.domain.model.talk.StartTalkResponse
import com.brirelor.wakiex.domain.model.talk.TalkContentType
import com.brirelor.wakiex.domain.model.talk.TalkRequestNotification
import com.brirelor.wakiex.domain.model.talk.TalkRole
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.ui.activity.auth.InputRequiredFieldsActivity
import com.brirelor.wakiex.presentation.ui.activity.auth.InputUserInfoActivity
import com.brirelor.wakiex.presentation.ui.activity.auth.NoAuthSignUpActivity
import com.brirelor.wakiex.presentation.ui.activity.pay.SubscriptionPayPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.ProfileContactsActivity
import com.brirelor.wakiex.presentation.ui.activity.settings.SettingsActivity

import kotlin.jvm.functions.Function1
import com.brirelor.wakiex.presentation.talk.session.PrivateTalkSession.HangUpReason as CallEndReason
import com.brirelor.wakiex.presentation.mvp.presenter.settings.SettingsPresenter
import com.brirelor.wakiex.domain.model.errors.ApiErrorException as ApiException
import timber.log.Timber

/**
 * Generic [Function1] implementation used to represent anonymous lambda classes.
 */
class MultiCallback(val target: Any?, val caseIndex: Int, val extra: Any?) : Function1<Any?, Unit> {
    /**
     * Cases 1, 2, 4, 5, 7 and 12 ignore p1; the others cast it to a String, Throwable,
     * PendingIntent, StartTalkResponse or Profile.
     */
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                val e = target as CallHost
                // Judging by the bundle keys below, extra holds the phone number and p1 the token;
                // both go to the next fragment.
                val i = extra as String
                val s = p1 as String
                (e.view as CallVerificationFragment?)?.let { view ->
                    view.setProgressVisible(false)
                    (view.activity as InputUserInfoActivity).run {
                        // Action 3 builds a TokenArgFragment by hand with ARG_TOKEN and ARG_PHONE;
                        // every other action goes through TokenFragmentFactory with the same two
                        // values.
                        if (action == 3) {
                            val bundle = Bundle().apply {
                                putString("ARG_TOKEN", s)
                                putString("ARG_PHONE", i)
                            }
                            val argFragment = TokenArgFragment()
                            argFragment.arguments = bundle
                            showFragment(argFragment, true)
                        } else {
                            showFragment(TokenFragmentFactory.newInstance(i, s), true)
                        }
                    }
                }
            }
            1 -> {
                val e = target as GenderPresenter
                val i = extra as Gender
                // A null view means nothing is shown, so the gender is dropped; the safe cast on
                // the next lines also skips any activity that is not an
                // InputRequiredFieldsActivity.
                val view = e.view as InputRequiredGenderFragment?
                if (view != null) {
                    (view.activity as? InputRequiredFieldsActivity)?.setGender(true, i)
                }
            }
            2 -> {
                val e = target as FilterListController
                val i = extra as List<*>
                // The notification is built only when isEditable is true. The list is rendered
                // with toString, so a list of a and b becomes "[a, b]", and that text fills the
                // content, ticker and big-text fields, each passed through limitLength.
                if (e.isEditable) {
                    val navigator = e.navigator
                    val s = i.toString()
                    val context: Context = navigator.context
                    val builder = NotificationBuilder(context, NotificationChannelType.DEBUG.channelId)
                    builder.contentTitle = NotificationBuilder.limitLength("Navigation")
                    builder.contentText = NotificationBuilder.limitLength(s)
                    builder.notification.icon = 2131231549
                    builder.setFlag(16, true)
                    builder.notification.tickerText = NotificationBuilder.limitLength(s)
                    builder.setDefaults(4)
                    builder.setSound(null)
                    builder.notification.vibrate = LongArray(0)
                    builder.color = context.resources.getColor(R.color.purple)
                    val style = NotificationStyle(3)
                    style.bigText = NotificationBuilder.limitLength(s)
                    builder.setStyle(style)
                    Navigator.showNotification(navigator, 58932, builder)
                }
            }
            3 -> {
                val e = target as SettingsScreenPresenter
                val i = extra as String
                val e1 = p1 as Throwable
                // Loading is cleared before the error is inspected, so it ends on both branches.
                e.setLoading(false)
                // For auth_invalid, the token named by extra is removed from tokenStore and a
                // fixed message is shown; any other error shows its own message, and nothing is
                // shown when that message is null.
                if ((e1 as? ApiException)?.apiError?.code == "auth_invalid") {
                    e.tokenStore.remove(i)
                    val p1a = e.view as NoAuthSignUpActivity?
                    if (p1a != null) {
                        Toast.makeText(p1a, p1a.getString(R.string.fast_login_error_token_invalid), Toast.LENGTH_LONG).show()
                    }
                } else {
                    e1.message?.let { p1b ->
                        (e.view as NoAuthSignUpActivity?)?.let { p1c ->
                            Toast.makeText(p1c, p1b, Toast.LENGTH_LONG).show()
                        }
                    }
                }
                // After updateState, the screen depends on what remains: an empty
                // savedUserTokenList shows the sign-up form, anything else shows the saved
                // accounts.
                e.updateState()
                if (e.savedUserTokenList.isEmpty()) {
                    e.showSignUpForm()
                } else {
                    e.showSavedAccounts()
                }
            }
            4 -> {
                val e = target as Navigator
                val i = extra as Intent
                e.context.sendBroadcast(i)
            }
            5 -> {
                val e = target as TalkTimer
                val i = extra as TalkCallController
                val now = SystemClock.elapsedRealtime()
                // Time since the previous tick is added to the running total, and lastTimestamp
                // moves to now. Example: lastTimestamp 10,000 ms, now 11,000 ms and elapsedMs
                // 59,500 give 60,500 ms, so 60 seconds.
                val timeElapsedMs = (now - e.lastTimestamp) + e.elapsedMs
                e.elapsedMs = timeElapsedMs
                e.lastTimestamp = now

                val timeElapsedSec = timeElapsedMs / 1000
                // With a positive maxDuration this is the seconds left, never below zero: 80 minus
                // 60 gives 20. With no limit (zero or less) it carries the elapsed seconds
                // instead.
                val timeRemainingSec = if (i.talkStartedEvent.maxDuration > 0) {
                    (i.talkStartedEvent.maxDuration - timeElapsedSec).coerceAtLeast(0L)
                } else {
                    timeElapsedSec
                }
                // The warning sound plays only on a tick where exactly 20 seconds remain under a
                // positive limit; in the example above, maxDuration 80 at 60 seconds elapsed
                // triggers it.
                if (i.talkStartedEvent.maxDuration - timeElapsedSec == 20L) if (i.talkStartedEvent.maxDuration > 0) i.audioDeviceRef.play(R.raw.talk_ends_soon)
                val current = i.callStateStore.currentState()
                // Only a CallStarted state gets the new time; any other state is left unchanged.
                if (current is CallStarted) {
                    val newState = current.copy(timeRemainingSec, null)
                    i.updateCallState(newState)
                }
                // Because the remaining time is clamped at zero, a tick that overshoots the limit
                // still reaches zero and ends the call with TALK_TIMEOUT.
                if (i.talkStartedEvent.maxDuration > 0 && timeRemainingSec == 0L) {
                    i.handleStopAction(CallEndReason.TALK_TIMEOUT)
                }
            }
            6 -> {
                val e = target as ProfileContactsView
                val i = extra as String
                val s = p1 as String
                (e.view as ProfileContactsActivity?)?.let { view ->
                    val intent = Intent(view, InputUserInfoActivity::class.java).putExtra("ARG_ACTION", 8).putExtra("ARG_PHONE", i).putExtra("ARG_TOKEN", s)
                    // Opens InputUserInfoActivity with action 8 plus the phone from extra and the
                    // token from p1, using request code 1.
                    view.startActivityForResult(intent, 1)
                }
            }
            7 -> {
                val e = target as Payment
                val i = extra as SettingsPresenter
                val tag = LogTag.Maseratization.tag
                Timber.tag(tag).d("Sub transferred successfully: $e")
                (i.view as SettingsActivity?)?.let { view ->
                    Toast.makeText(view, R.string.sub_transfer_success_toast, Toast.LENGTH_SHORT).show()
                }
                // The transfer flag and the progress indicator are cleared after the success
                // toast.
                i.transferInProgress = false
                (i.view as SettingsActivity?)?.showProgress(false)
            }
            8 -> {
                val e = target as InputUserInfoView
                val i = extra as PhoneHintRequest
                val intent = p1 as PendingIntent
                try {
                    // Launches the phone-hint intent sender with request code 123.
                    e.startIntentSenderForResult(
                        intent.intentSender, 123,
                        null, 0, 0, 0, null
                    )
                } catch (e: Throwable) {
                    // A failure is wrapped together with the request, the intent and its sender
                    // and recorded in Crashlytics; it is not rethrown.
                    val exception =
                        RuntimeException("request = $i, intent = $intent, intent.intentSender = ${intent.intentSender}", e)
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
            }
            9 -> {
                val e = target as SubscriptionPayPresenter
                val i = extra as ArrayList<Payment>
                val e1 = p1 as Throwable
                val tag = LogTag.Maseratization.tag
                Timber.tag(tag).e(e1, "Error when restoring subs: ${e1.message}")
                when ((e1 as? ApiException)?.apiError?.code) {
                    "payment_already_have" -> {
                        (e.view as SubscriptionPayPopupActivity?)?.let { p1a ->
                            val message = e1.message ?: ""
                            // This branch reads the first payment, so the list in extra needs at
                            // least one element here; that payment goes to the dialog's transfer
                            // button.
                            val payment = i[0]
                            val builder = AlertDialogBuilder(p1a)
                            builder.setMessage(message)
                            builder.setCancelable(true)
                            builder.setPositiveButton(R.string.sub_transfer_dialog_button, DialogButtonListener(p1a, 14, payment))
                            builder.setNegativeButton(android.R.string.cancel, ActivityDialogListener(p1a, 2))
                            // The shown dialog is kept on the activity's dialog field.
                            p1a.dialog = builder.show()
                        }
                    }
                    else -> {
                        (e1.message?.let { p1a -> (e.view as SubscriptionPayPopupActivity?)?.showError(p1a) }
                            ?: (e.view as SubscriptionPayPopupActivity?)?.showUnknownError())
                    }
                }
            }
            10 -> {
                val e = target as TalkRequestNotificationPresenter
                val i = extra as TalkRequestNotification
                val response = p1 as StartTalkResponse
                val talkData = i.talkRequest
                val controller = e.talkController
                // When a talk is already active the response is ignored. Otherwise a talk starts
                // in the ASKER role for the request's topic and user.
                if (!controller.isInTalk()) {
                    val privateTalkData = PrivateTalkData(TalkRole.ASKER, TalkContentType.TOPIC, talkData.topic.id, talkData.user, talkData.topic.title,
                        talkData.topic.presetTopic?.buildIconUrl("dark"))
                    val profile = e.profile
                    controller.startTalk(profile, privateTalkData, response.voipHost, response.callstring, response.lostcallTimeout)?.let {
                        // The dialer opens only when startTalk returns a non-null value.
                        VisitorTabLogger.openDialer(e.dialerHost, privateTalkData, false)
                    }
                }
            }
            11 -> {
                val e = target as DialerEventHandler
                val i = extra as TalkRequestNotification
                val e1 = p1 as Throwable
                // Only giver_unavailable passes the same notification back to the handler; any
                // other error is dropped.
                if ((e1 as? ApiException)?.apiError?.code == "giver_unavailable") {
                    e.invoke(i)
                }
            }
            12 -> {
                val e = target as TopicRemoteSource
                val i = extra as String
                val mark = ComplaintMark(isHidden = true)
                // The posted update carries a Topic holding only the id from extra and a hidden
                // complaint mark.
                val event = e.eventFactory.topicUpdated(Topic(id = i, complaint = mark))
                e.eventBus.post(event as ClubEvent2)
            }
            13 -> {
                val e = target as UnsentMessageStats
                val i = extra as Map<*, *>
                val e1 = p1 as Throwable
                // Only network_error triggers a retry with the map from extra; any other error is
                // dropped.
                if ((e1 as? ApiException)?.apiError?.code == "network_error") {
                    e.retry(i)
                }
            }
            else -> {
                val e = target as ClubEvent2
                val i = extra as DataRepository
                // Every caseIndex without its own branch comes here and expects p1 to be a
                // Profile, which is updated with the event and the repository's owner.
                val entity: Entity = p1 as Profile
                entity.update(e, i.owner)
            }
        }
    }
}
