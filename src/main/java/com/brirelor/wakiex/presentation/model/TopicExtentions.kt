/*
 * Maps a Topic's rocket background and moderation state to a color resource and to a TopicTheme.
 * Both mappings look up the rocket background design by name through getRocketBackgroundDesign.
 * Both then use !!, so they require that any topic with hasRocket true resolves to a design.
 */
package com.brirelor.wakiex.presentation.model

import androidx.annotation.ColorRes
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.presentation.ui.widget.feed.TopicTheme
import unnamed.DebugLog

@ColorRes
fun Topic.getTopicColorRes(): Int {
    // The rocket branch comes first, so a reported topic that has a rocket still gets the rocket
    // color.
    return when {
        hasRocket -> {
            // Tiled styles supply their own background resource, and every other style falls back
            // to the gold pattern color.
            when (val style = getRocketBackgroundDesign()!!.style) {
                is RocketBackgroundStyle.Tiled -> style.backgroundResId
                else -> R.color.topic_pattern_gold_default
            }
        }
        // A missing moderation object, or a needReaction that is null or false, falls through to
        // the normal surface color.
        moderation?.needReaction == true -> {
            R.color.bgContentReported
        }
        else -> {
            R.color.surfaceNormal
        }
    }
}

fun Topic.getRocketBackgroundDesign(): RocketBackgroundDesign? {
    // Returns null when there is no rocket, no background or no background name; otherwise it
    // returns whatever findByName gives for that name.
    val bgName = rocket?.background?.name ?: return null
    return findByName(bgName)
}

fun Topic.getTopicRocketState(): TopicTheme {
    return when {
        // This branch is checked first, so an auto topic gets the regular theme even when it has a
        // rocket.
        this.autoTopic != null -> {
            TopicTheme.REGULAR_NORMAL
        }
        hasRocket -> {
            when (val style = getRocketBackgroundDesign()!!.style) {
                is RocketBackgroundStyle.Simple -> TopicTheme.IGNITED_SIMPLE
                is RocketBackgroundStyle.Tiled -> {
                    // Only LIGHT maps to the light tiled theme, and any other theme value gives
                    // the dark one.
                    if (style.theme == RocketBackgroundStyle.Theme.LIGHT) {
                        TopicTheme.IGNITED_TILED_LIGHT
                    } else {
                        TopicTheme.IGNITED_TILED_DARK
                    }
                }
                else -> {
                    // An unexpected style raises a debug assertion and yields null, which the
                    // trailing !! turns into a thrown exception.
                    DebugLog.assert()
                    null
                }
            }!!
        }
        else -> {
            TopicTheme.REGULAR_NORMAL
        }
    }
}

/**
 * The card theme the feed and topic screens pick colors from.
 */
val Topic.theme: TopicTheme
    get() = getTopicRocketState()
