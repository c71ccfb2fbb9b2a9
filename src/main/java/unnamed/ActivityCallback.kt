package unnamed

import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubActivity
import com.brirelor.wakiex.presentation.ui.activity.talk.DialerActivity
import com.brirelor.wakiex.presentation.ui.widget.dialer.MiniDialerView

/**
 * The mini dialer's listener on a BaseToolbarActivity: a club talk opens its club, a private talk
 * the dialer. Touches and saved positions need nothing here.
 */
class ActivityCallback(
    private val kind: Int,
    private val activity: BaseToolbarActivity
) : MiniDialerView.Listener {

    override fun onMiniDialerClubTalkClicked(clubItem: ClubItem) {
        ClubActivity.start(activity, clubItem.id, clubItem)
    }

    override fun onMiniDialerPrivateTalkClicked(privateTalkData: PrivateTalkData) {
        DialerActivity.start(activity, privateTalkData)
    }

    override fun isTouchingStateChanged(isTouching: Boolean) {
    }

    override fun onPositionSaved() {
    }
}
