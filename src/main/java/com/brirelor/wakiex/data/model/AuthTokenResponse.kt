/*
 * Holds an auth token; Gson maps JSON is_registered onto justRegistered.
 */
package com.brirelor.wakiex.data.model

import com.google.gson.annotations.SerializedName

data class AuthTokenResponse(
        val authToken: String,
        @SerializedName("is_registered") val justRegistered: Boolean
)
