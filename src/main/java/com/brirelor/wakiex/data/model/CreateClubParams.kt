/*
 * Carries the fields for a new club: title, about, type and languageCode are required, while
 * membersName, question and rules may be null.
 */
package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.club.ClubType

class CreateClubParams(
        private val title: String,
        private val about: String,
        private val type: ClubType,
        private val languageCode: String,
        private val membersName: String?,
        private val question: String?,
        private val rules: String?,
)
