package com.brirelor.wakiex.data.model

import com.brirelor.wakiex.domain.model.users.BanPeriod

/**
 * Serialized as parameters of a request.
 */
internal class BanUserParams(
        private val id: String,
        private val period: BanPeriod,
        private val isDeleteContent: Boolean
)
