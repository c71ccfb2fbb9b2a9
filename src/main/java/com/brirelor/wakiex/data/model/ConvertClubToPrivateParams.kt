package com.brirelor.wakiex.data.model

import com.google.gson.annotations.SerializedName

/**
 * isDeleteMembers carries SerializedName("delete_members"), and renaming the property leaves that string
 * unchanged.
 */
class ConvertClubToPrivateParams(
        private val id: String,
        @field:SerializedName("delete_members") private val isDeleteMembers: Boolean,
)
