/*
 * Status values, each with an isAvailableForCall flag that is true only for AVAILABLE.
 */
package com.brirelor.wakiex.domain.model.talk

enum class TalkRequestStatus(val isAvailableForCall: Boolean) {
    AVAILABLE(true),
    OFFLINE(false),
    BUSY(false);
}
