/*
 * Carries a server error code with an optional message and language, and classifies codes.
 * isAuthInvalid checks the code against a fixed set of authentication-related codes. The companion
 * factories build the fixed network and timeout errors.
 */
package com.brirelor.wakiex.domain.model.errors

import com.brirelor.wakiex.domain.model.Language

class ApiError(
    val error: String,
    val message: String?,
    val language: Language? = null
) {

    /**
     * True only when error exactly matches one of the codes in authInvalidErrors. The comparison
     * is case-sensitive, so "AUTH_INVALID" would not match.
     */
    val isAuthInvalid: Boolean
        get() = authInvalidErrors.contains(error)

    companion object {

        const val AUTH_INVALID = "auth_invalid"
        const val NEED_SUB_TRANSFER = "payment_already_have"
        const val PURCHASE_ALREADY_DONE = "payment_already_done"
        const val GIVER_UNAVAILABLE = "giver_unavailable"
        const val MIDDLE_ID_NOT_FOUND = "middle_id_not_found"
        const val ID_NOT_FOUND = "id_not_found"
        const val FEED_CONSTRUCTION = "feed_construction"
        const val NETWORK_ERROR = "network_error"
        const val PAYMENT_REQUIRED = "payment_required"
        const val PAYMENT_NOT_FOUND = "payment_not_found"
        const val UNKNOWN = "unknown"
        const val PHONE_CONFIRM = "phone_confirm"
        const val CHAT_ID_NOT_FOUND = "chat_id_does_not_exist"
        const val WAITING_FOR_APPROVE = "waiting_for_approve"
        const val WRONG_LANGUAGE = "language_code_analyzer"
        private const val AUTH_REQUIRED = "auth_required"
        private const val CONNECTION_TIMEOUT = "connection_timeout"
        private const val AUTH_INVALID_1 = "auth_invalid_restricted"
        private const val AUTH_INVALID_2 = "auth_invalid_deleted"
        private const val AUTH_INVALID_3 = "auth_invalid_permban"
        private const val AUTH_INVALID_4 = "auth_invalid_restricted"
        private const val AUTH_INVALID_5 = "conference_code_empty"

        // Codes that isAuthInvalid treats as an invalid or missing login, including auth_required
        // and conference_code_empty; any code absent here, such as network_error, gives false.
        private val authInvalidErrors = arrayOf(
            AUTH_REQUIRED, AUTH_INVALID, AUTH_INVALID_1, AUTH_INVALID_2, AUTH_INVALID_3,
            AUTH_INVALID_4, AUTH_INVALID_5
            )

        @JvmStatic
        fun networkError(): ApiError {
            // Has no message, so an exception built from it has a null message.
            return ApiError(NETWORK_ERROR, null)
        }

        @JvmStatic
        fun timeoutError(): ApiError {
            return ApiError(CONNECTION_TIMEOUT, "Connection timeout")
        }
    }
}
