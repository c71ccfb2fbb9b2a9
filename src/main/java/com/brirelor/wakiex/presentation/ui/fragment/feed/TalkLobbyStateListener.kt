/*
 * Wraps a function as the lobby state-change listener, so each new TalkLobbyState is passed
 * straight to that function.
 */
package com.brirelor.wakiex.presentation.ui.fragment.feed

import com.brirelor.wakiex.presentation.widget.talklobby.TalkLobbyLayout

private class TalkLobbyStateListener(
        private val function: (TalkLobbyLayout.TalkLobbyState) -> Unit
) : TalkLobbyLayout.OnTalkLobbyStateChangedListener {

    override fun onTalkLobbyStateChanged(state: TalkLobbyLayout.TalkLobbyState) = function(state)
}
