package com.brirelor.wakiex.domain.model.topic

enum class PresetTopicType {

    ALARM, INSTANT_CALL;

    companion object {
        @JvmStatic
        val nonCarouselCardTypes = arrayOf(INSTANT_CALL)
    }
}
