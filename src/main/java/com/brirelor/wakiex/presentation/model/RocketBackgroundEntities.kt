/*
 * Keeps a fixed, file-private catalogue of rocket background designs and exposes two lookups over
 * it by name. findByName always returns a design, falling back to the first catalogue entry when
 * nothing matches, so callers never see null. hasDesignFor answers whether a RocketBackground's
 * name has a real entry, which lets a caller tell a genuine match from that fallback. Both
 * functions scan the same list, so adding a design means adding one entry here with a unique name
 * and its matching preview, color and style resources.
 */
package com.brirelor.wakiex.presentation.model

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.topic.RocketBackground

/**
 * Twenty designs in a fixed order. Only gold_default uses the Simple style, and every other entry
 * is Tiled with its own background drawable and a LIGHT or DARK theme. Order matters: the first
 * entry is the fallback for findByName, so moving gold_default away from index zero changes what
 * unknown names resolve to. Names act as keys and must stay unique, because find returns the
 * earliest match and a later entry with the same name could never be returned. The list must also
 * stay non-empty, since first() throws NoSuchElementException on an empty list.
 */
private val rocketBackgroundDesigns = listOf(
        RocketBackgroundDesign(
                name = "gold_default",
                previewResId = R.drawable.preview_topic_pattern_gold_default,
                colorResId = R.color.topic_pattern_gold_default,
                style = RocketBackgroundStyle.Simple
        ),
        RocketBackgroundDesign(
                name = "dark_red_ghosts",
                previewResId = R.drawable.preview_topic_pattern_dark_red_ghosts,
                colorResId = R.color.topic_pattern_dark_red_ghosts,
                style = RocketBackgroundStyle.Tiled(
                        backgroundResId = R.drawable.bg_topic_pattern_dark_red_ghosts,
                        theme = RocketBackgroundStyle.Theme.DARK
                )
        ),
        RocketBackgroundDesign(
                name = "dark_pink_hearts",
                previewResId = R.drawable.preview_topic_pattern_dark_pink_hearts,
                colorResId = R.color.topic_pattern_dark_pink_hearts,
                style = RocketBackgroundStyle.Tiled(
                        backgroundResId = R.drawable.bg_topic_pattern_dark_pink_hearts,
                        theme = RocketBackgroundStyle.Theme.DARK
                )
        ),
        RocketBackgroundDesign(
                name = "light_pink_hearts",
                previewResId = R.drawable.preview_topic_pattern_light_pink_hearts,
                colorResId = R.color.topic_pattern_light_pink_hearts,
                style = RocketBackgroundStyle.Tiled(
                        backgroundResId = R.drawable.bg_topic_pattern_light_pink_hearts,
                        theme = RocketBackgroundStyle.Theme.DARK
                )
        ),
        RocketBackgroundDesign(
                name = "grey_lines",
                previewResId = R.drawable.preview_topic_pattern_grey_lines,
                colorResId = R.color.topic_pattern_grey_lines,
                style = RocketBackgroundStyle.Tiled(
                        backgroundResId = R.drawable.bg_topic_pattern_grey_lines,
                        theme = RocketBackgroundStyle.Theme.LIGHT
                )
        ),
        RocketBackgroundDesign(
                name = "green_watermelons",
                previewResId = R.drawable.preview_topic_pattern_green_watermelons,
                colorResId = R.color.topic_pattern_green_watermelons,
                style = RocketBackgroundStyle.Tiled(
                        backgroundResId = R.drawable.bg_topic_pattern_green_watermelons,
                        theme = RocketBackgroundStyle.Theme.LIGHT
                )
        ),
        RocketBackgroundDesign(
                name = "violet_lines",
                previewResId = R.drawable.preview_topic_pattern_violet_lines,
                colorResId = R.color.topic_pattern_dark_violet_lines,
                style = RocketBackgroundStyle.Tiled(
                        backgroundResId = R.drawable.bg_topic_pattern_violet_lines,
                        theme = RocketBackgroundStyle.Theme.DARK
                )
        ),
        RocketBackgroundDesign(
                name = "violet_bubbles",
                previewResId = R.drawable.preview_topic_pattern_violet_bubbles,
                colorResId = R.color.topic_pattern_violet_bubbles,
                style = RocketBackgroundStyle.Tiled(
                        backgroundResId = R.drawable.bg_topic_pattern_violet_bubbles,
                        theme = RocketBackgroundStyle.Theme.DARK
                )
        ),
        RocketBackgroundDesign(
                name = "violet_bubbles_questions",
                previewResId = R.drawable.preview_topic_pattern_violet_bubbles_questions,
                colorResId = R.color.topic_pattern_violet_bubbles_questions,
                style = RocketBackgroundStyle.Tiled(
                        backgroundResId = R.drawable.bg_topic_pattern_violet_bubbles_questions,
                        theme = RocketBackgroundStyle.Theme.DARK
                )
        ),
        RocketBackgroundDesign(
                name = "dark_green_bubbles",
                previewResId = R.drawable.preview_topic_pattern_dark_green_bubbles,
                colorResId = R.color.topic_pattern_dark_green_bubbles,
                style = RocketBackgroundStyle.Tiled(
                        backgroundResId = R.drawable.bg_topic_pattern_dark_green_bubbles,
                        theme = RocketBackgroundStyle.Theme.DARK
                )
        ),
        RocketBackgroundDesign(
                name = "abstract_4",
                previewResId = R.drawable.preview_topic_pattern_abstract_4,
                colorResId = R.color.topic_pattern_abstract_4,
                style = RocketBackgroundStyle.Tiled(
                        backgroundResId = R.drawable.bg_topic_pattern_abstract_4,
                        theme = RocketBackgroundStyle.Theme.LIGHT
                )
        ),
        RocketBackgroundDesign(
                name = "abstract_2",
                previewResId = R.drawable.preview_topic_pattern_abstract_2,
                colorResId = R.color.topic_pattern_abstract_2,
                style = RocketBackgroundStyle.Tiled(
                        backgroundResId = R.drawable.bg_topic_pattern_abstract_2,
                        theme = RocketBackgroundStyle.Theme.DARK
                )
        ),
        RocketBackgroundDesign(
                name = "abstract_7",
                previewResId = R.drawable.preview_topic_pattern_abstract_7,
                colorResId = R.color.topic_pattern_abstract_7,
                style = RocketBackgroundStyle.Tiled(
                        backgroundResId = R.drawable.bg_topic_pattern_abstract_7,
                        theme = RocketBackgroundStyle.Theme.DARK
                )
        ),
        RocketBackgroundDesign(
                name = "abstract_5",
                previewResId = R.drawable.preview_topic_pattern_abstract_5,
                colorResId = R.color.topic_pattern_abstract_5,
                style = RocketBackgroundStyle.Tiled(
                        backgroundResId = R.drawable.bg_topic_pattern_abstract_5,
                        theme = RocketBackgroundStyle.Theme.LIGHT
                )
        ),
        RocketBackgroundDesign(
                name = "abstract_3",
                previewResId = R.drawable.preview_topic_pattern_abstract_3,
                colorResId = R.color.topic_pattern_abstract_3,
                style = RocketBackgroundStyle.Tiled(
                        backgroundResId = R.drawable.bg_topic_pattern_abstract_3,
                        theme = RocketBackgroundStyle.Theme.LIGHT
                )
        ),
        RocketBackgroundDesign(
                name = "dark_green_skulls_halloween",
                previewResId = R.drawable.preview_topic_pattern_dark_green_skulls_halloween,
                colorResId = R.color.topic_pattern_dark_green_skulls_halloween,
                style = RocketBackgroundStyle.Tiled(
                        backgroundResId = R.drawable.bg_topic_pattern_dark_green_skulls_halloween,
                        theme = RocketBackgroundStyle.Theme.DARK
                )
        ),
        RocketBackgroundDesign(
                name = "light_yellow_skulls_halloween",
                previewResId = R.drawable.preview_topic_pattern_light_yellow_skulls_halloween,
                colorResId = R.color.topic_pattern_light_yellow_skulls_halloween,
                style = RocketBackgroundStyle.Tiled(
                        backgroundResId = R.drawable.bg_topic_pattern_light_yellow_skulls_halloween,
                        theme = RocketBackgroundStyle.Theme.LIGHT
                )
        ),
        RocketBackgroundDesign(
                name = "red_pumpkins_halloween",
                previewResId = R.drawable.preview_topic_pattern_red_pumpkins_halloween,
                colorResId = R.color.topic_pattern_red_pumpkins_halloween,
                style = RocketBackgroundStyle.Tiled(
                        backgroundResId = R.drawable.bg_topic_pattern_red_pumpkins_halloween,
                        theme = RocketBackgroundStyle.Theme.DARK
                )
        ),
        RocketBackgroundDesign(
                name = "avocado",
                previewResId = R.drawable.preview_topic_pattern_avocado,
                colorResId = R.color.topic_pattern_red_avocado,
                style = RocketBackgroundStyle.Tiled(
                        backgroundResId = R.drawable.bg_topic_pattern_avocado,
                        theme = RocketBackgroundStyle.Theme.DARK
                )
        ),
        RocketBackgroundDesign(
                name = "eggs",
                previewResId = R.drawable.preview_topic_pattern_eggs,
                colorResId = R.color.topic_pattern_red_eggs,
                style = RocketBackgroundStyle.Tiled(
                        backgroundResId = R.drawable.bg_topic_pattern_eggs,
                        theme = RocketBackgroundStyle.Theme.LIGHT
                )
        )
)

/**
 * Resolves a design by its exact, case-sensitive name and never fails for a missing one. For
 * example, "eggs" returns the last entry, with its LIGHT tiled style, while "Eggs", "" or any
 * unlisted name returns gold_default. Because the result is always non-null, callers that must
 * know whether the name really exists should ask hasDesignFor first. Each call walks the list from
 * the start.
 */
fun findByName(name: String): RocketBackgroundDesign {
    // The elvis operator supplies the fallback only when find returns null, which means no entry
    // had an equal name.
    return rocketBackgroundDesigns.find { it.name == name } ?: rocketBackgroundDesigns.first()
}

/**
 * Reports whether some catalogue entry's name equals the name property of the given
 * RocketBackground, using the same exact string comparison as findByName. A true result means
 * findByName with that name returns a matching entry. A false result means it would return the
 * gold_default fallback instead.
 */
fun hasDesignFor(background: RocketBackground): Boolean {
    // any stops at the first equal name and returns false only after checking all twenty entries.
    return rocketBackgroundDesigns.any { it.name == background.name }
}
