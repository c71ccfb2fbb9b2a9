/*
 * Adapts a plain function to the small-height callback, passing each new height straight through
 * to it.
 */
package com.brirelor.wakiex.presentation.ui.fragment.feed

import com.brirelor.wakiex.presentation.widget.talklobby.TalkLobbyLayout

private class SmallHeightChangedListener(
        private val function: (Int) -> Unit
) : TalkLobbyLayout.OnSmallHeightChangedListener {

    override fun onSmallHeightChanged(height: Int) = function(height)
}
