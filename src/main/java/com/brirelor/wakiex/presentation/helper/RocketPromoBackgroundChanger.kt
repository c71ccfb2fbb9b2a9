package com.brirelor.wakiex.presentation.helper

import android.os.Handler
import android.os.Looper
import com.brirelor.wakiex.domain.model.topic.RocketBackground
import com.brirelor.wakiex.presentation.model.RocketBackgroundDesign
import com.brirelor.wakiex.presentation.model.findByName
import java.util.Collections
import java.util.WeakHashMap

/**
 * Cycles the rocket promo buttons of the feed cards through the default icon and the preview of
 * each rocket background, one step every [STEP_MS] while the feed is resumed. Listeners are held
 * weakly: item views add themselves on every bind and are never removed.
 */
class RocketPromoBackgroundChanger {

    interface Listener {
        /**
         * A null design means the default promo icon.
         */
        fun onRocketPromoBackgroundChanged(design: RocketBackgroundDesign?)
    }

    private val handler = Handler(Looper.getMainLooper())
    private val listeners: MutableSet<Listener> = Collections.newSetFromMap(WeakHashMap())
    private var designs: List<RocketBackgroundDesign> = emptyList()
    // -1 is the default icon, 0 until designs.size the previews.
    private var index = -1
    private var resumed = false

    private val step = object : Runnable {
        override fun run() {
            index = if (index + 1 >= designs.size) -1 else index + 1
            notifyListeners()
            handler.postDelayed(this, STEP_MS)
        }
    }

    fun setRocketBackgroundList(rocketBackgroundList: List<RocketBackground>) {
        designs = rocketBackgroundList.map { findByName(it.name) }
        index = -1
        notifyListeners()
        restart()
    }

    /**
     * The new listener gets the current design at once.
     */
    fun addListener(listener: Listener) {
        listeners.add(listener)
        listener.onRocketPromoBackgroundChanged(currentDesign())
    }

    fun onResume() {
        resumed = true
        restart()
    }

    fun onPause() {
        resumed = false
        handler.removeCallbacks(step)
    }

    fun onDestroy() {
        onPause()
        listeners.clear()
    }

    private fun restart() {
        handler.removeCallbacks(step)
        if (resumed && designs.isNotEmpty()) {
            handler.postDelayed(step, STEP_MS)
        }
    }

    private fun currentDesign(): RocketBackgroundDesign? = designs.getOrNull(index)

    private fun notifyListeners() {
        val design = currentDesign()
        listeners.toList().forEach { it.onRocketPromoBackgroundChanged(design) }
    }

    companion object {
        private const val STEP_MS = 3000L
    }
}
