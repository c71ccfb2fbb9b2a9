/*
 * Handles the reply to a request that starts a talk with the chat partner. Kind 0 expects a
 * StartTalkResponse and starts a profile call session; any other kind expects a
 * StartAiTalkResponse and starts an AI bot session. Both first take focus off the message field.
 * The chat is marked not visible and the dialer opened only when the navigator returns a session,
 * and if the fragment is gone the dialer is skipped.
 */
package unnamed

import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData
import com.brirelor.wakiex.domain.model.talk.StartAiTalkResponse
import com.brirelor.wakiex.domain.model.talk.StartTalkResponse
import com.brirelor.wakiex.domain.model.talk.TalkContentType
import com.brirelor.wakiex.domain.model.talk.TalkRole
import com.brirelor.wakiex.domain.model.users.User

class TalkStartCallback(
    @JvmField val presenter: ChatPresenter,
    @JvmField val user: User,
    @JvmField val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(response: Any?) {
        when (kind) {
            0 -> {
                val r = (response as StartTalkResponse)
                presenter.isMessageFocused = false
                // The user's own profile is the caller, and its id is the content id; the partner
                // is the other side, with no title or icon.
                val talkData = PrivateTalkData(
                    role = TalkRole.CALLER,
                    contentType = TalkContentType.USER,
                    contentId = presenter.profile.id,
                    partner = user,
                    title = null,
                    icon = null
                )
                val profileSession = presenter.navigator.startProfileSession(
                    myProfile = presenter.profile,
                    talkData = talkData,
                    host = r.voipHost,
                    callString = r.callstring,
                    lostcallTimeout = r.lostcallTimeout
                )
                if (profileSession != null) {
                    presenter.isChatVisible = false
                    (presenter.view as ChatFragment?)?.run {
                        TalkAppHelper.startDialer(context, talkData, false)
                    }
                }
            }
            else -> {
                val r = (response as StartAiTalkResponse)
                presenter.isMessageFocused = false
                (presenter.view as ChatFragment?)?.setActivityCallControls(false)
                val talkData = AiTalkData(user)
                val aiBotSession = presenter.navigator.startAiBotSession(
                    talkData = talkData,
                    endpointUrl = r.endpointUrl,
                    token = r.token,
                    conversationId = r.conversationId
                )
                if (aiBotSession != null) {
                    presenter.isChatVisible = false
                    (presenter.view as ChatFragment?)?.run {
                        val context = requireContext()
                        // The intent is built from the view's context, so a view that is gone
                        // skips the dialer while the chat stays marked not visible.
                        context.startActivity(AppCallbacks.createAiDialerIntent(context, talkData))
                    }
                }
            }
        }
    }
}
