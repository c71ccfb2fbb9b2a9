/*
 * Turns a boolean into the string accepted or declined, stored as result.
 */
package com.brirelor.wakiex.data.model

class UpdateAgreementParams(isAccepted: Boolean) {

    @SuppressWarnings("unused")
    private val result: String = if (isAccepted) "accepted" else "declined"

}
