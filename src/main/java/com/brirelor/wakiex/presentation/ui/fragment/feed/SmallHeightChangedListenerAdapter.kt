/*
 * Adapts a Kotlin function to TalkLobbyLayout's small-height listener, passing each new height
 * straight to it.
 */
package com.brirelor.wakiex.presentation.ui.fragment.feed

import com.brirelor.wakiex.presentation.widget.talklobby.TalkLobbyLayout

internal class SmallHeightChangedListenerAdapter(
        private val function: (value: Int) -> Unit
) : TalkLobbyLayout.OnSmallHeightChangedListener {

    override fun onSmallHeightChanged(height: Int) {
        function.invoke(height)
    }
}
