/*
 * Maps profile base fields to an update request. Languages are serialized under user_languages,
 * and settings are converted to ProfileSettingsParams.
 */
package com.brirelor.wakiex.data.model

import com.google.gson.annotations.SerializedName
import com.brirelor.wakiex.domain.model.datetime.WDate
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.domain.model.users.UserLanguage
import com.brirelor.wakiex.domain.model.users.profile.ProfileBaseFields

class UpdateProfileParams(
    private val name: String?,
    private val birthday: WDate?,
    private val gender: Gender?,
    @SerializedName("user_languages")
    private val languages: List<UserLanguage>?,
    private val settings: ProfileSettingsParams?,
    private val about: String?
) {

    /**
     * Each field is copied over directly. Settings are wrapped by the ProfileSettingsParams
     * constructor only when present, so null settings stay null.
     */
    constructor(profileBaseFields: ProfileBaseFields) : this(
        name = profileBaseFields.name,
        birthday = profileBaseFields.birthday,
        gender = profileBaseFields.gender,
        languages = profileBaseFields.userLanguages,
        settings = profileBaseFields.settings?.let(::ProfileSettingsParams),
        about = profileBaseFields.about
    )

}
