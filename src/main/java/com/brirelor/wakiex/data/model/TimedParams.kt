/*
 * Gives subclasses a now field that is stamped when each object is constructed.
 */
package com.brirelor.wakiex.data.model

import java.text.SimpleDateFormat
import java.util.Locale

open class TimedParams {

    companion object {
        private val FORMATTER = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
    }

    /**
     * SimpleDateFormat isn't thread-safe, so the shared formatter is locked. Output uses the
     * default time zone, without milliseconds.
     */
    private val now = synchronized(FORMATTER) { FORMATTER.format(System.currentTimeMillis()) }

}
