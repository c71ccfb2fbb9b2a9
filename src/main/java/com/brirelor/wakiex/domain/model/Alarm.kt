package com.brirelor.wakiex.domain.model

import com.brirelor.wakiex.domain.model.datetime.WTime

/**
 * The user's last alarm: its time, the weekdays it repeats on (null when it does not repeat) and
 * whether it is on. A new alarm has no id yet.
 */
data class Alarm(
        val id: String?,
        val time: WTime,
        val repeat: List<Int>?,
        val isActive: Boolean
) {
    constructor(time: WTime, repeat: List<Int>?, isActive: Boolean) : this(null, time, repeat, isActive)

    val repeatOn: List<Int>? get() = repeat
}
