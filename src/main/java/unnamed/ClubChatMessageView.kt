/*
 * Abstract LinearLayout base for club chat message rows that holds six optional action listeners,
 * the viewer's profile, divider info and a menu helper, and leaves bindMessage to subclasses.
 * setCommentActionsListener fills all six listener slots with one object. init must run before
 * ownProfile, dividerInfo or clubChatMessageMenuHelper are read, since these lateinit properties
 * throw until they are assigned.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.brirelor.wakiex.domain.model.club.ClubChatMessage
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.ui.widget.club.chat.listeners.ClubMessageAdminActionsListener
import com.brirelor.wakiex.presentation.ui.widget.club.chat.listeners.ClubMessageModerActionsListener
import com.brirelor.wakiex.presentation.ui.widget.club.chat.listeners.ClubMessageActionsListener
import com.brirelor.wakiex.presentation.ui.widget.club.chat.listeners.CommonClubMessageActionsListener
import com.brirelor.wakiex.presentation.ui.widget.club.chat.listeners.OtherClubMessageActionsListener
import com.brirelor.wakiex.presentation.ui.widget.club.chat.listeners.OwnClubMessageActionsListener
import com.brirelor.wakiex.presentation.helper.ClubChatMessageMenuHelper
import com.brirelor.wakiex.presentation.ui.widget.club.chat.listeners.ClubMessageFailedActionsListener
import com.brirelor.wakiex.presentation.ui.widget.club.chat.BaseTextClubMessageItemView

abstract class ClubChatMessageView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : LinearLayout(context, attrs, defStyleAttr) {
    var commonClubMessageActionsListener: CommonClubMessageActionsListener? = null
    var otherClubMessageActionsListener: OtherClubMessageActionsListener? = null
    var ownClubMessageActionsListener: OwnClubMessageActionsListener? = null
    var clubMessageFailedActionsListener: ClubMessageFailedActionsListener? = null
    var clubMessageAdminActionsListener: ClubMessageAdminActionsListener? = null
    var clubMessageModerActionsListener: ClubMessageModerActionsListener? = null

    /**
     * Reading any of these before assignment throws UninitializedPropertyAccessException; init
     * assigns ownProfile and dividerInfo but not message.
     */
    lateinit var ownProfile: Profile
    lateinit var message: ClubChatMessage
    lateinit var dividerInfo: BaseTextClubMessageItemView.DividerInfo

    lateinit var clubChatMessageMenuHelper: ClubChatMessageMenuHelper

    /**
     * The single ClubMessageActionsListener is stored in every slot, so its type implements all
     * six interfaces; passing null clears them all.
     */
    fun setCommentActionsListener(commentActionsListener: ClubMessageActionsListener?) {
        commonClubMessageActionsListener = commentActionsListener
        otherClubMessageActionsListener = commentActionsListener
        ownClubMessageActionsListener = commentActionsListener
        clubMessageFailedActionsListener = commentActionsListener
        clubMessageAdminActionsListener = commentActionsListener
        clubMessageModerActionsListener = commentActionsListener
    }

    /**
     * The menu helper is built here from the profile and the club's privacy and admin flags.
     */
    fun init(profile: Profile, dividerInfo: BaseTextClubMessageItemView.DividerInfo, isPrivateClub: Boolean, isAdmin: Boolean) {
        ownProfile = profile
        this.dividerInfo = dividerInfo
        // A new helper is built on every init call, so calling it again with different flags
        // replaces the previous one.
        clubChatMessageMenuHelper = ClubChatMessageMenuHelper(context, profile, isPrivateClub, isAdmin)
    }

    fun setAdmin(isAdmin: Boolean) {
    }

    abstract fun bindMessage(message: ClubChatMessage)
}
