package com.brirelor.wakiex.domain.model.helpers

import android.os.Parcelable
import com.brirelor.wakiex.domain.model.datetime.WDate
import com.brirelor.wakiex.domain.model.users.Gender
import kotlinx.parcelize.Parcelize

/**
 * What the sign-up form collected; handed on to phone confirmation when the server asks for it.
 */
@Parcelize
data class SignUpUserData(
        val name: String?,
        val birthday: WDate?,
        val gender: Gender?,
        val email: String?,
        val phone: String?,
        val phoneCountry: String?
) : Parcelable
