/*
 * Identifies a club by its required id and holds nullable values for its title, about text, type,
 * language, members name, question, rules and promotion settings.
 */
package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.club.ClubPromotionTarget
import com.brirelor.wakiex.domain.model.club.ClubType

class UpdateClubParams(
        private val id: String,
        private val title: String?,
        private val about: String?,
        private val type: ClubType?,
        private val languageCode: String?,
        private val membersName: String?,
        private val question: String?,
        private val rules: String?,
        private val canBePromoted: Boolean?,
        private val promotionTarget: ClubPromotionTarget?
)
