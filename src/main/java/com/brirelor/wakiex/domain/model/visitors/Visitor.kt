/*
 * Parcelable visitor record with an optional user, a new-visit flag, the last visit time, an
 * optional preview and visit counts; id comes from Entity, and price stays private.
 */
package com.brirelor.wakiex.domain.model.visitors

import android.os.Parcelable

import com.brirelor.wakiex.domain.model.Entity
import com.brirelor.wakiex.domain.model.datetime.WDateTime
import com.brirelor.wakiex.domain.model.users.User

import kotlinx.parcelize.Parcelize

@Parcelize
data class Visitor(
        override val id: String,
        val user: User?,
        val isNew: Boolean,
        val lastVisit: WDateTime,
        val preview: String?,
        private val price: Float,
        val visits: VisitorVisits?
) : Parcelable, Entity
