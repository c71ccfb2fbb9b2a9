/*
 * Snapshot of an Alarm's time, repeat days and active flag, timestamped through TimedParams at
 * construction.
 */
package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.Alarm
import com.brirelor.wakiex.domain.model.datetime.WTime

class UpdateAlarmParams private constructor(
        private val time: WTime?,
        private val repeat: List<Int>?,
        private val isActive: Boolean
) : TimedParams() {

    constructor(alarm: Alarm) : this(
            time = alarm.time,
            repeat = alarm.repeat?.toList(),
            isActive = alarm.isActive
    )

}
