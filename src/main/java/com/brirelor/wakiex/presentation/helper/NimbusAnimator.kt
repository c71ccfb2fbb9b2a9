/*
 * Contract for a resumable animation that pushes scale values to registered listeners.
 */
package com.brirelor.wakiex.presentation.helper

interface NimbusAnimator {

    data class Value(
            val scale: Float
    )

    interface Listener {
        fun onNewValue(value: Value)
    }

    fun addListener(listener: Listener)

    fun removeListener(listener: Listener)

    fun onResume()

    fun onPause()
}
