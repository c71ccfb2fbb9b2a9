package com.brirelor.wakiex.data.model

import unnamed.kq5

/**
 * isDeleteMembers carries kq5("delete_members"), and renaming the property leaves that string
 * unchanged.
 */
class ConvertClubToPrivateParams(
        private val id: String,
        @field:kq5("delete_members") private val isDeleteMembers: Boolean,
)
