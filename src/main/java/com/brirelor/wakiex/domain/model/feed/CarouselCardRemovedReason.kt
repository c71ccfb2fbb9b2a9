/*
 * Names why a carousel card was removed; two constants use different serialized names for Gson.
 */
package com.brirelor.wakiex.domain.model.feed

import com.google.gson.annotations.SerializedName

enum class CarouselCardRemovedReason {
    @SerializedName("skipped") SWIPED,
    COMPLAINED,
    MODERATED,
    @SerializedName("card_removed") BACKEND_EVENT
}
