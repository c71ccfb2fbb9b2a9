package com.brirelor.wakiex.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Maintenance texts answered by the status host's /check.
 */
@Parcelize
data class BackendStatus(
        val header: String,
        val body: String,
        val footer: String,
        val support: String
) : Parcelable
