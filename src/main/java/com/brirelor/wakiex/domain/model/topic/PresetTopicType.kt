/*
 * Lists the preset topic kinds; only INSTANT_CALL is marked non-carousel.
 */
package com.brirelor.wakiex.domain.model.topic

enum class PresetTopicType {

    ALARM, INSTANT_CALL, QUIZ;

    companion object {
        @JvmStatic
        val nonCarouselCardTypes = arrayOf(INSTANT_CALL)
    }
}
