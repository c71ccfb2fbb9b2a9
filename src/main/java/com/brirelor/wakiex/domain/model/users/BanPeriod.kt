/*
 * Ban choices; Gson maps DAY and FOREVER to custom keys and UNBAN by its name.
 */
package com.brirelor.wakiex.domain.model.users

import com.google.gson.annotations.SerializedName

enum class BanPeriod {

    @SerializedName("ban_1day")
    DAY,

    @SerializedName("ban_inf")
    FOREVER,

    UNBAN

}
