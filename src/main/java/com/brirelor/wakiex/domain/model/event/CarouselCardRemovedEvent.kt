/*
 * Removal notice: card id plus a nullable isForce flag, null distinct from false.
 */
package com.brirelor.wakiex.domain.model.event

data class CarouselCardRemovedEvent(
        val id: String,
        val isForce: Boolean?
)
