/*
 * Keeps every appended line, each ending in a newline, and returns null until something is
 * appended.
 */
package com.brirelor.wakiex.presentation.talk.logging

class LostcallLogCollector : LogCollector {

    private val buffer = StringBuffer()

    @Synchronized
    override fun append(line: String) {
        buffer.append(line).append('\n')
    }

    @Synchronized
    override fun getLog(): String? = if (buffer.isNotEmpty()) buffer.toString() else null
}
