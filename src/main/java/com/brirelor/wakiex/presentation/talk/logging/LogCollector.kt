/*
 * Contract for gathering text lines and reading them back as one log, or null.
 */
package com.brirelor.wakiex.presentation.talk.logging

interface LogCollector {

    fun append(line: String)

    fun getLog(): String?

}
