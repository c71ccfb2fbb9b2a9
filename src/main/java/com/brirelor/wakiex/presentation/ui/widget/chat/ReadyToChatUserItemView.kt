/*
 * Binds a user to a row and sends avatar and wave clicks with that user to the listener. Before
 * bindUser has run, user is null and both clicks do nothing. The click handlers read the current
 * user when the click happens, so a recycled row reports the user bound last.
 */
package com.brirelor.wakiex.presentation.ui.widget.chat

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.foundation.AvatarUtils
import com.brirelor.wakiex.presentation.foundation.getFormattedName
import kotterknife.bindView

/**
 * A row of the ready-to-chat list: the user's avatar and name, and a wave button that stays
 * off once the user has been waved at.
 */
class ReadyToChatUserItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val avatarView: SimpleDraweeView by bindView(R.id.avatar_image)
    private val nameView: TextView by bindView(R.id.name)
    private val waveView: View by bindView(R.id.actionButton)

    private var readyToChatUserActionsListener: ReadyToChatUserActionsListener? = null
    /**
     * This is nullable so that clicks made before binding are ignored and do not throw.
     */
    private var user: User? = null

    fun setReadyToChatUserActionsListener(listener: ReadyToChatUserActionsListener?) {
        readyToChatUserActionsListener = listener
    }

    fun bindUser(user: User, isWaved: Boolean) {
        this.user = user
        AvatarUtils.setAvatarMedium(avatarView, user)
        nameView.text = user.getFormattedName(context)
        // The button is set on every bind, so a reused row whose new user is not waved gets an
        // enabled button again.
        waveView.isEnabled = !isWaved
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) return

        avatarView.setOnClickListener { user?.let { readyToChatUserActionsListener?.onUserClick(it) } }
        // The view does not disable the button itself after a wave; it stays enabled until
        // bindUser passes isWaved true.
        waveView.setOnClickListener { user?.let { readyToChatUserActionsListener?.onWaveClick(it) } }
    }

    interface ReadyToChatUserActionsListener {
        fun onUserClick(user: User)
        fun onWaveClick(user: User)
    }
}
