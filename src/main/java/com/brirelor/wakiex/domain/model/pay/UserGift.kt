/*
 * Pairs a gift with a count and is Parcelable through Parcelize.
 */
package com.brirelor.wakiex.domain.model.pay

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserGift (

    val gift: Gift,

    val count: Int

) : Parcelable
