/*
 * Enumerates log content types, of which TALK is the only one.
 */
package com.brirelor.wakiex.domain.model.logs

enum class LogContentType {
    TALK
}
