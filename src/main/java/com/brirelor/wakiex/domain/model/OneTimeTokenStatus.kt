/*
 * Two possible states of a one-time token: OK or INVALID.
 */
package com.brirelor.wakiex.domain.model

enum class OneTimeTokenStatus {
    OK,
    INVALID
}
