/*
 * Carries per-user status read through Gson, where two list fields are mapped from other JSON keys
 * with SerializedName, and membership in an AB test group can be checked.
 */
package com.brirelor.wakiex.domain.model

import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.domain.model.users.profile.ProfileRequiredField

import com.google.gson.annotations.SerializedName

/**
 * Defaults apply only when the Kotlin constructor runs; Gson may skip it, leaving absent numbers
 * at zero and absent objects or lists null.
 */
data class TakeoffStatus(
        val userId: String,
        val pingTimeout: Int = 0,
        val profile: Profile? = null,
        val paidfeatures: PaidFeatures? = null,
        val keepaliveTimeout: Int = 0,
        @SerializedName("fields_required")
        val profileRequiredFields: List<ProfileRequiredField>? = null,
        @SerializedName("ab")
        val abGroups: List<AbTestGroup>? = null,
        val talkRequestExpire: Int = 0
) {

    fun containsAbGroup(group: AbTestGroup): Boolean {
        // A null group list counts as no membership, so the result is false instead of an
        // exception.
        return abGroups?.contains(group) ?: false
    }

    companion object {
        /**
         * These strings equal the names of the profile and paidfeatures properties.
         */
        const val FIELD_PROFILE = "profile"
        const val FIELD_PAID_FEATURES = "paidfeatures"
    }
}
