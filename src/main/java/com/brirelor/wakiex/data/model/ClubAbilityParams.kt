package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.club.ClubAbility

/**
 * Serialized as parameters of a request.
 */
class ClubAbilityParams(
        private val fave: ClubAbility.Fave?,
        private val chat: ClubAbility.Chat?,
        private val readTopics: ClubAbility.ReadTopics?,
        private val readMembers: ClubAbility.ReadMembers?
)
