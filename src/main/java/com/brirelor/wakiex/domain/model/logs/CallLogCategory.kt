/*
 * Defines a fixed set of two call log categories.
 */
package com.brirelor.wakiex.domain.model.logs

enum class CallLogCategory {
    LOSTCALL,
    TAIL_CALL_LOG
}
