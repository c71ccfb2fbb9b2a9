package unnamed

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.talk.TalkRequestNotification
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubActivity
import com.brirelor.wakiex.presentation.ui.widget.dialer.MiniDialerView

/**
 * Mode 0 handles a talk request notification; any other mode handles a call update.
 */
class DialerEventHandler(@JvmField val activity: BaseToolbarActivity, @JvmField val mode: Int) :
    (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (mode) {
            0 -> {
                val request = p1 as TalkRequestNotification
                // The notification is stored even when the activity is finishing.
                activity.pendingNotification = request
                if (!activity.isFinishing) {
                    val newDialogMessage: String
                    // Any gender other than MALE or FEMALE uses the "other" message.
                    when (request.talkRequest.user.gender) {
                        Gender.MALE -> {
                            newDialogMessage = activity.getString(
                                R.string.detailed_talk_request_user_unavailable_dialog_message_male,
                                request.talkRequest.user.name,
                            )
                        }

                        Gender.FEMALE -> {
                            newDialogMessage = activity.getString(
                                R.string.detailed_talk_request_user_unavailable_dialog_message_female,
                                request.talkRequest.user.name,
                            )
                        }

                        else -> {
                            newDialogMessage = activity.getString(
                                R.string.detailed_talk_request_user_unavailable_dialog_message_other,
                                request.talkRequest.user.name,
                            )
                        }
                    }
                    val builder = AlertDialogBuilder(activity)
                    builder.setMessage(newDialogMessage)
                    builder.setPositiveButton(
                        R.string.detailed_talk_request_user_unavailable_dialog_button_yes,
                        ToolbarDialogListener(activity, 1),
                    )
                    builder.setNegativeButton(
                        R.string.detailed_talk_request_user_unavailable_dialog_button_no,
                        null,
                    )
                    builder.setCancelable(true)
                    activity.permissionDialog = builder.show()
                }
            }

            else -> {
                val wwCall = p1 as WwCall
                var clubId =
                    ((wwCall as? ConnectedCall)?.subject as? ClubItem)?.getId()
                // The club id comes from a connected call, then from a pending call, else the
                // "INVALID" marker, which matches no club.
                if (clubId == null) {
                    val callId =
                        (wwCall as? PendingCall)?.subject as? ClubItem
                    clubId = if (callId != null) callId.getId() else "INVALID"
                }
                val clubActivity = activity as? ClubActivity
                val newCall: WwCall
                // If this club activity already shows the call's club, the mini dialer shows
                // IdlePlain instead. Other activities always show the call.
                if ((clubActivity?.lazyFirst?.value as String?) == clubId) {
                    newCall = IdlePlain
                } else {
                    newCall = wwCall
                }
                val miniDialerView: MiniDialerView = activity.getDialer()
                miniDialerView.bind(newCall)
            }
        }
    }
}
