package com.brirelor.wakiex.domain.model.users

import unnamed.JsonName

enum class BanPeriod {

    @JsonName("ban_1day")
    DAY,

    @JsonName("ban_inf")
    FOREVER,

    /**
     * Unlike DAY and FOREVER, no JSON name is set here.
     */
    UNBAN

}
