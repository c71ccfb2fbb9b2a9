/*
 * Enumerates two log categories: LOSTCALL and TAIL_CALL_LOG.
 */
package com.brirelor.wakiex.domain.model.logs

enum class LogCategory {
    LOSTCALL,
    TAIL_CALL_LOG
}
