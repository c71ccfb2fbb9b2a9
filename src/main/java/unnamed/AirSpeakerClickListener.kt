/*
 * Handles clicks on an air speaker list item: kind 0 opens the item's menu, and any other kind
 * acts on the speaker through the item's listener, which is cast to AirSpeakersPresenter. If the
 * clicked speaker is the user's own air, it is removed at once. Otherwise a dialog asks for
 * confirmation before the speaker is moved to listeners.
 */
package unnamed

import android.view.View
import com.brirelor.android.R
import com.brirelor.wakiex.presentation.ui.widget.club.AirSpeakerListItemView

class AirSpeakerClickListener(
        private val view: AirSpeakerListItemView,
        private val kind: Int
) : View.OnClickListener {

    override fun onClick(anchor: View) {
        val listListener = view.listener
        when (kind) {
            0 -> view.showMenu()
            else -> if (listListener != null) {
                val airSpeaker = view.airSpeaker
                (listListener as AirSpeakersPresenter).air.let { air ->
                    if (airSpeaker.id == air.userAir?.id) {
                        listListener.removeUserAir(airSpeaker)
                    }
                    else {
                        (listListener.view as ClubAirSpeakersFragment?)?.let {
                            AlertDialogBuilder(it.requireContext()).apply {
                                // The message resource depends on isModerator(), so moderators get
                                // their own wording.
                                setMessage(
                                        UserNameFormatter.format(airSpeaker.user, it.requireContext(),
                                                if (airSpeaker.isModerator()) R.string.dialog_message_move_call_mod_to_listeners_title
                                                else R.string.dialog_message_move_user_to_listeners_title, ThemeColorRole.SURFACE))
                                // Only the positive button moves the speaker, through
                                // MoveToListenersClickListener with kind 0.
                                setPositiveButton(android.R.string.yes, MoveToListenersClickListener(it, airSpeaker, 0))
                                setNegativeButton(android.R.string.cancel, null)
                            }.show()
                        }
                    }
                }
            }
        }
    }
}
