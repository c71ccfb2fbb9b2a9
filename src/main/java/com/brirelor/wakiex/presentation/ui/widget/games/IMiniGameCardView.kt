/*
 * Declares the teardown hook that mini-game card views implement.
 */
package com.brirelor.wakiex.presentation.ui.widget.games

interface IMiniGameCardView {

    fun onDestroy()

}
