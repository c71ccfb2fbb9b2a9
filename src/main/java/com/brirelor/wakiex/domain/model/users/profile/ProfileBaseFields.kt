package com.brirelor.wakiex.domain.model.users.profile

import com.brirelor.wakiex.domain.model.datetime.WDate
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.domain.model.users.UserLanguage

/**
 * Совокупный набор полей в профиле
 */
data class ProfileBaseFields(
        val name: String? = null,
        val gender: Gender? = null,
        val birthday: WDate? = null,
        val userLanguages: List<UserLanguage>? = null,
        val settings: ProfileSettings? = null,
        val about: String? = null,
)
