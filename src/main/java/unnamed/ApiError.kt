/*
 * Gson-mapped error body from the API. It holds the error code, an optional message and an
 * optional language, and isAuthError checks the code against a fixed list of
 * authentication-failure codes.
 */
package unnamed

import com.brirelor.utils.model.Language
import com.google.gson.annotations.SerializedName

data class ApiError(
    @field:SerializedName("error")
    val error: String,
    @field:SerializedName("message")
    val message: String?,
    @field:SerializedName("language")
    val language: Language? = null
) {
    companion object {

        @JvmField
        val AUTH_ERROR_CODES = arrayOf(
            "auth_required",
            "auth_invalid",
            "auth_invalid_restricted",
            "auth_invalid_deleted",
            "auth_invalid_permban",
            "auth_invalid_restricted",
            "conference_code_empty"
        )
    }

    /**
     * The match is exact and case-sensitive.
     */
    fun isAuthError(): Boolean = AUTH_ERROR_CODES.contains(error)
}
