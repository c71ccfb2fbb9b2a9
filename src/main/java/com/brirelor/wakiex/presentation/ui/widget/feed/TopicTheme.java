/*
 * Enumerates four visual themes for a feed topic. Each bundles Android color resource IDs and one
 * rating-bar drawable ID for the parts of a topic card, plus how the username is drawn. Constants
 * pass fifteen arguments in the constructor's fixed order. The last boolean is turned into a
 * TextOn value once, and the getters only return stored values.
 */
package com.brirelor.wakiex.presentation.ui.widget.feed;

import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.foundation.TextOn;

public enum TopicTheme {

    /**
     * This is the only theme that passes true for regular, so it is the only one reporting
     * TextOn.SURFACE; it also uses the general text_primary, text_secondary and text_tertiary
     * palette.
     */
    REGULAR_NORMAL(
            R.color.yellow,
            R.color.topicNormalHomeButton,
            R.color.text_promotion_normal,
            R.color.topicNormalRocketColor,
            R.color.text_tertiary,
            R.color.text_secondary,
            R.color.text_primary,
            R.color.text_tertiary,
            R.drawable.rating_bar_topic_normal_12dp,
            R.color.text_primary,
            R.color.text_primary,
            R.color.text_tertiary,
            R.color.text_comment_topic_normal,
            R.color.discuss_topic_icon_normal,
            true
    ),

    /**
     * The ignited themes share the orange accent and, except the dark one, the light-topic text
     * colors; this one differs from the tiled light theme in its white home button and
     * purple_dark_50p rocket.
     */
    IGNITED_SIMPLE(
            R.color.orange,
            R.color.white,
            R.color.text_promotion_ignited_simple,
            R.color.purple_dark_50p,
            R.color.text_light_topic_tertiary,
            R.color.text_light_topic_secondary,
            R.color.text_light_topic_primary,
            R.color.text_light_topic_tertiary,
            R.drawable.rating_bar_topic_ignited_simple_12dp,
            R.color.text_light_topic_primary,
            R.color.text_light_topic_primary,
            R.color.text_light_topic_secondary,
            R.color.text_comment_topic_ignited,
            R.color.discuss_topic_icon_ignited_normal,
            false
    ),

    IGNITED_TILED_LIGHT(
            R.color.orange,
            R.color.black,
            R.color.text_promotion_ignited_tiled_light,
            R.color.orange,
            R.color.text_light_topic_tertiary,
            R.color.text_light_topic_secondary,
            R.color.text_light_topic_primary,
            R.color.text_light_topic_tertiary,
            R.drawable.rating_bar_topic_ignited_tiled_light_12dp,
            R.color.text_light_topic_primary,
            R.color.text_light_topic_primary,
            R.color.text_light_topic_secondary,
            R.color.text_comment_topic_ignited,
            R.color.discuss_topic_icon_ignited_normal,
            false
    ),

    /**
     * The dark tiled variant switches to the dark text colors; club info and club name both use
     * text_secondary_dark here, while the other themes give club info a tertiary color.
     */
    IGNITED_TILED_DARK(
            R.color.orange,
            R.color.white,
            R.color.text_promotion_ignited_tiled_dark,
            R.color.orange,
            R.color.text_secondary_dark,
            R.color.text_secondary_dark,
            R.color.text_primary_dark,
            R.color.text_tertiary_dark,
            R.drawable.rating_bar_topic_ignited_tiled_dark_12dp,
            R.color.text_primary_dark,
            R.color.text_primary_dark,
            R.color.text_secondary_dark,
            R.color.text_comment_topic_ignited_dark,
            R.color.discuss_topic_icon_ignited_normal_dark,
            false
    );



    /**
     * Every int field holds a resource ID rather than a resolved color value, so it must be
     * resolved through Android resources before drawing.
     */
    private final int accentColor;
    private final int homeButtonColor;
    private final int topActionsColor;
    private final int rocketColor;
    private final int clubInfoTextColor;
    private final int clubNameTextColor;
    private final int nameTextColor;
    private final int nameToolbarTextColor;
    /**
     * This is a drawable resource ID, the only non-color resource among the fields.
     */
    private final int ratingDrawable;
    private final int titleTextColor;
    private final int pollTitleColor;
    private final int pollVotesColor;
    private final int commentsColor;
    private final int callDiscussNormalIconColor;
    /**
     * Regular themes draw the name on the surface; ignited ones keep the view's own name color.
     */
    private final TextOn usernameTextOn;



    /**
     * Argument order must match the assignments exactly: all fourteen resource parameters are
     * plain ints, so a swapped pair compiles without error and only shows up as wrong colors on
     * screen.
     */
    TopicTheme(int accentColor, int homeButtonColor, int topActionsColor, int rocketColor, int clubInfoTextColor, int clubNameTextColor, int nameTextColor, int nameToolbarTextColor, int ratingDrawable, int titleTextColor, int pollTitleColor, int pollVotesColor, int commentsColor, int callDiscussNormalIconColor, boolean regular) {
        this.accentColor = accentColor;
        this.homeButtonColor = homeButtonColor;
        this.topActionsColor = topActionsColor;
        this.rocketColor = rocketColor;
        this.clubInfoTextColor = clubInfoTextColor;
        this.clubNameTextColor = clubNameTextColor;
        this.nameTextColor = nameTextColor;
        this.nameToolbarTextColor = nameToolbarTextColor;
        this.ratingDrawable = ratingDrawable;
        this.titleTextColor = titleTextColor;
        this.pollTitleColor = pollTitleColor;
        this.pollVotesColor = pollVotesColor;
        this.commentsColor = commentsColor;
        this.callDiscussNormalIconColor = callDiscussNormalIconColor;
        // Example: REGULAR_NORMAL passes true and gets SURFACE, while the three ignited themes
        // pass false and get UNKNOWN.
        this.usernameTextOn = regular ? TextOn.SURFACE : TextOn.UNKNOWN;
    }

    /**
     * The getters are final and return stored IDs unchanged; with no setters, each constant's
     * values stay fixed for the life of the process.
     */
    public final int getAccentColor() {
        return accentColor;
    }

    public final int getHomeButtonColor() {
        return homeButtonColor;
    }

    public final int getTopActionsColor() {
        return topActionsColor;
    }

    public final int getRocketColor() {
        return rocketColor;
    }

    public final int getClubInfoTextColor() {
        return clubInfoTextColor;
    }

    public final int getClubNameTextColor() {
        return clubNameTextColor;
    }

    public final int getNameTextColor() {
        return nameTextColor;
    }

    public final int getNameToolbarTextColor() {
        return nameToolbarTextColor;
    }

    /**
     * Returns a drawable ID, so load it as a drawable, not as a color.
     */
    public final int getRatingDrawable() {
        return ratingDrawable;
    }

    public final int getTitleTextColor() {
        return titleTextColor;
    }

    public final int getPollTitleColor() {
        return pollTitleColor;
    }

    public final int getPollVotesColor() {
        return pollVotesColor;
    }

    public final int getCommentsColor() {
        return commentsColor;
    }

    public final int getCallDiscussNormalIconColor() {
        return callDiscussNormalIconColor;
    }

    /**
     * Only REGULAR_NORMAL returns SURFACE here; every other constant returns UNKNOWN.
     */
    public final TextOn getUsernameTextOn() {
        return usernameTextOn;
    }
}
