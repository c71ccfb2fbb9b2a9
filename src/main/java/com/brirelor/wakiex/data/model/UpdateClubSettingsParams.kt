/*
 * Holds club settings for a club id, with an optional slug and abilities grouped into one
 * ClubAbilityParams.
 */
package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.club.ClubAbility

class UpdateClubSettingsParams(
        private val id: String,
        private val slug: String? = null,
        private val ability: ClubAbilityParams?
) {

    /**
     * Builds the grouped ability object from four separate abilities. That object is always
     * created, even when all four are null. abilityClub fills the chat slot.
     */
    constructor(
            id: String,
            slug: String? = null,
            abilityFave: ClubAbility.Fave?,
            abilityClub: ClubAbility.Chat?,
            abilityReadTopics: ClubAbility.ReadTopics?,
            abilityReadMembers: ClubAbility.ReadMembers?
    ) : this(
            id = id,
            slug = slug,
            ability = ClubAbilityParams(
                    fave = abilityFave,
                    chat = abilityClub,
                    readTopics = abilityReadTopics,
                    readMembers = abilityReadMembers
            )
    )

}
