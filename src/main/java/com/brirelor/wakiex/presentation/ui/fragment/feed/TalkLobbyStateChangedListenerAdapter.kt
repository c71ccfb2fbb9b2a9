/*
 * Adapts a Kotlin function to TalkLobbyLayout's state listener, so a lambda can be registered
 * where the layout expects that interface, receiving each new state.
 */
package com.brirelor.wakiex.presentation.ui.fragment.feed

import com.brirelor.wakiex.presentation.widget.talklobby.TalkLobbyLayout
import com.brirelor.wakiex.presentation.widget.talklobby.TalkLobbyLayout.TalkLobbyState

internal class TalkLobbyStateChangedListenerAdapter(
        private val function: (value: TalkLobbyState) -> Unit
) : TalkLobbyLayout.OnTalkLobbyStateChangedListener {

    override fun onTalkLobbyStateChanged(state: TalkLobbyState) {
        function.invoke(state)
    }
}
