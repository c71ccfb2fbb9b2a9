/*
 * Single callback that serves two events, picked by the mode given at construction. Mode 0 expects
 * a TalkRequestNotification, stores it on the activity and shows a dialog about the request's
 * author. Any other mode expects a Talk and binds it, or Talk.None, to the activity's mini dialer.
 * The value is cast to the type its mode expects, so a value of the other type throws
 * ClassCastException.
 */
package unnamed

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.talk.TalkRequestNotification
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.presentation.talk.model.Talk
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubActivity
import com.brirelor.wakiex.presentation.ui.widget.dialer.MiniDialerView

class DialerEventHandler(@JvmField val activity: BaseToolbarActivity, @JvmField val mode: Int) :
    (Any) -> Unit {
    override fun invoke(value: Any) {
        when (mode) {
            0 -> {
                val request = value as TalkRequestNotification
                // Stored before the finishing check, so the request is kept even when no dialog is
                // shown, and the positive button later reads this field rather than the local.
                activity.pendingNotification = request
                if (!activity.isFinishing) {
                    val newDialogMessage: String
                    // MALE and FEMALE each get their own string, and any other gender value falls
                    // to the third one; every variant is formatted with the author's name.
                    when (request.request.author.gender) {
                        Gender.MALE -> {
                            newDialogMessage = activity.getString(
                                R.string.detailed_talk_request_user_unavailable_dialog_message_male,
                                request.request.author.name,
                            )
                        }

                        Gender.FEMALE -> {
                            newDialogMessage = activity.getString(
                                R.string.detailed_talk_request_user_unavailable_dialog_message_female,
                                request.request.author.name,
                            )
                        }

                        else -> {
                            newDialogMessage = activity.getString(
                                R.string.detailed_talk_request_user_unavailable_dialog_message_other,
                                request.request.author.name,
                            )
                        }
                    }
                    val builder = AlertDialogBuilder(activity)
                    builder.setMessage(newDialogMessage)
                    builder.setPositiveButton(
                        R.string.detailed_talk_request_user_unavailable_dialog_button_yes,
                    ) { _, _ ->
                        // With notifications allowed the stored request is subscribed to;
                        // otherwise the permission is asked for first.
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                            // Reads the field when the button is pressed, so whatever request is
                            // stored at that moment is subscribed; if the field is null by then,
                            // nothing is subscribed.
                            activity.pendingNotification?.let { activity.talkRequestsManager.subscribeToTalkRequest(it) }
                        } else {
                            activity.requestNotificationPermission()
                        }
                    }
                    // A null listener means "No" only dismisses the dialog.
                    builder.setNegativeButton(
                        R.string.detailed_talk_request_user_unavailable_dialog_button_no,
                        null,
                    )
                    builder.setCancelable(true)
                    // The shown dialog is kept on the activity as permissionDialog.
                    activity.permissionDialog = builder.show()
                }
            }

            else -> {
                val talk = value as Talk
                // The club id comes from a Connected talk's ClubItem entity, and failing that from
                // a Connecting one; a talk carrying no ClubItem gets "INVALID".
                var clubId =
                    ((talk as? Talk.Connected<*>)?.entity as? ClubItem)?.id
                if (clubId == null) {
                    val connectingClub =
                        (talk as? Talk.Connecting<*>)?.entity as? ClubItem
                    clubId = if (connectingClub != null) connectingClub.id else "INVALID"
                }
                val clubActivity = activity as? ClubActivity
                val newCall: Talk
                // If the activity is a ClubActivity already showing the talk's club, the dialer is
                // cleared instead: a talk connected to club "a" while clubId is "a" binds
                // Talk.None. On any other activity clubActivity?.clubId is null while clubId never
                // is, so the talk itself is bound.
                if (clubActivity?.clubId == clubId) {
                    newCall = Talk.None
                } else {
                    newCall = talk
                }
                val miniDialerView: MiniDialerView = activity.dialer
                miniDialerView.bindTalk(newCall)
            }
        }
    }
}
