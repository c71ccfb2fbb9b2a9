/*
 * Gathers sign-up fields into one object by flattening a SignUpUserData and adding the MCC
 * country, device metadata and confirm token.
 */
package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.datetime.WDate
import com.brirelor.wakiex.domain.model.helpers.DeviceMeta
import com.brirelor.wakiex.domain.model.helpers.SignUpUserData
import com.brirelor.wakiex.domain.model.users.Gender

/**
 * The primary constructor is private, so instances come only through the secondary one. deviceMeta
 * is nullable here but always set from that path.
 */
class SignUpParams private constructor(
    private val name: String?,
    private val birthday: WDate?,
    private val gender: Gender?,
    private val phone: String?,
    private val phoneCountry: String?,
    private val mccCountry: String?,
    private val deviceMeta: DeviceMeta?,
    private val confirmToken: String?
) {

    /**
     * Name, birthday, gender, phone and phone country are copied straight from userData, and any
     * nulls there pass through unchanged.
     */
    constructor(
        userData: SignUpUserData,
        mccCountry: String?,
        deviceMeta: DeviceMeta,
        confirmToken: String?
    ) : this(
        name = userData.name,
        birthday = userData.birthday,
        gender = userData.gender,
        phone = userData.phone,
        phoneCountry = userData.phoneCountry,
        mccCountry = mccCountry,
        deviceMeta = deviceMeta,
        confirmToken = confirmToken
    )

}
