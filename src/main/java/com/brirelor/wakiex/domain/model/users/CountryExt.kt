package com.brirelor.wakiex.domain.model.users

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.JsonName

@Parcelize
data class CountryExt(
        val title: String,
        @JsonName("a2")
        val code: String,
        val flag: String
) : Parcelable
