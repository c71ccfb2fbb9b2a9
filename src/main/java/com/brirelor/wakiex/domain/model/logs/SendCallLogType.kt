/*
 * Defines the call log send types; TALK is the only constant.
 */
package com.brirelor.wakiex.domain.model.logs

enum class SendCallLogType{
    TALK
}
