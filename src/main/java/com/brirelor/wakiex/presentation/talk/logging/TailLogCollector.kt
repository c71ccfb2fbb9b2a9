/*
 * Keeps only lines no older than lifetime milliseconds on the elapsed-realtime clock, pruning on
 * each append. getLog joins them with newlines without pruning, so stale lines remain until the
 * next append.
 */
package com.brirelor.wakiex.presentation.talk.logging

import android.os.SystemClock

import java.util.LinkedList

class TailLogCollector(private val lifetime: Long) : LogCollector {

    private var list: MutableList<TimedLogLine> = LinkedList()

    @Synchronized
    override fun append(line: String) {
        list.add(TimedLogLine(SystemClock.elapsedRealtime(), line))
        list.removeAll { SystemClock.elapsedRealtime() - it.timestamp > lifetime }
    }

    @Synchronized
    override fun getLog(): String? = if (list.isNotEmpty()) list.joinToString("\n") { it.value } else null

    private class TimedLogLine(val timestamp: Long, val value: String)
}
