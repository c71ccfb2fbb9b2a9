/*
 * Carries a club id, an optional slug and ability settings, with a second constructor that builds
 * the settings from four separate values.
 */
package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.club.ClubAbility

class UpdateClubSettings(private val id: String,
        private val slug: String? = null,
        private val ability: ClubAbilityParams?) {

    /**
     * Always passes a non-null ClubAbilityParams, even when all four ability values are null.
     */
    constructor(id: String, slug: String? = null,
                fave: ClubAbility.Fave?,
                chat: ClubAbility.Chat?,
                topics: ClubAbility.ReadTopics?,
                members: ClubAbility.ReadMembers?
    ) : this(id, slug, ClubAbilityParams(fave, chat, topics, members))
}
