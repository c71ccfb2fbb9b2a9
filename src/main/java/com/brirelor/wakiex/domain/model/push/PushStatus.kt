package com.brirelor.wakiex.domain.model.push

/**
 * What happened to a push; value is the status string posted to /push/delivered.
 */
enum class PushStatus(val value: String) {
    DELIVERED("delivered"),
    OPENED("opened"),
    REJECTED("rejected")
}
