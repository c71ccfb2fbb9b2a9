/*
 * Models the compact user profile decoded by Gson, mapping the sex and achievements keys onto
 * gender and badges. The avatar string is a template whose size placeholder the size getters fill
 * on demand. Badge helpers pick the badge with the highest ordinal and map it to Android string
 * and drawable resources, returning 0 when none applies. Lombok-generated equality ignores the
 * inherited Entity fields.
 */
package com.brirelor.android.model.profile;

import com.google.gson.annotations.SerializedName;
import com.brirelor.android.R;
import com.brirelor.android.model.Entity;
import com.brirelor.android.model.community.Badge;
import com.brirelor.android.model.community.Gender;
import com.brirelor.android.util.NullRestrictingArrayList;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@Data
@EqualsAndHashCode(callSuper = false)
@Accessors(chain = true)
public class UserPartial extends Entity {

    /**
     * Values substituted into the avatar template by getAvatarSmall and getAvatarLarge.
     */
    public static final int SIZE_AVATAR_SMALL = 200;
    public static final int SIZE_AVATAR_LARGE = 500;

    private String nickName;
    private String avatar;
    @SerializedName("sex")
    private Gender gender;
    private boolean isOnline;
    private boolean isPremium;

    @SerializedName("achievements")
    private NullRestrictingArrayList<Badge> badges = new NullRestrictingArrayList<>();

    public UserPartial() {
    }

    /**
     * Copies id, nickname, avatar, gender, premium flag and badges, appending badges into this
     * instance's own list instead of sharing the source list.
     */
    public UserPartial(UserPartial user) {
        this.setId(user.getId());
        this.nickName = user.getNickName();
        this.avatar = user.getAvatar();
        this.gender = user.getGender();
        this.isPremium = user.isPremium();
        this.badges.addAll(user.getBadges());
    }

    /**
     * Replaces every {size} placeholder with the number, so a template ending in {size}.jpg
     * becomes 200.jpg for size 200; returns null when no avatar is set.
     */
    public String getAvatarForSize(int size) {
        return this.avatar != null ? this.avatar.replace("{size}", String.valueOf(size)) : null;
    }

    public String getAvatarSmall() {
        return getAvatarForSize(UserPartial.SIZE_AVATAR_SMALL);
    }

    public String getAvatarLarge() {
        return getAvatarForSize(UserPartial.SIZE_AVATAR_LARGE);
    }

    public boolean hasBadge() {
        return badges != null && !badges.isEmpty();
    }

    public List<Badge> getBadges() {
        return badges;
    }

    /**
     * Refills the existing list in place rather than storing the argument.
     */
    public void setBadges(List<Badge> badges) {
        this.badges.clear();
        this.badges.addAll(badges);
    }

    /** Returns the badge with the highest ordinal, or null if there is none. */
    public Badge getHottestBadge() {
        if (badges == null) return null;

        // -1 sits below every ordinal, so it also marks nothing found, and null elements are
        // skipped; ordinals 1, null, 3 move it from -1 to 1, then 1, then 3, and Badge.valueOf(3)
        // is returned.
        int highestOrdinal = -1;
        for (Badge badge : badges) {
            highestOrdinal = badge != null && badge.ordinal() > highestOrdinal ? badge.ordinal() : highestOrdinal;
        }
        return highestOrdinal == -1 ? null : Badge.valueOf(highestOrdinal);
    }

    /**
     * Uses the same hottest badge as getBadgeIconResId, so text and icon agree; 0 means no badge
     * or one outside the five cases.
     */
    public int getBadgeTextResId() {
        Badge badge = getHottestBadge();
        int textResId = 0;
        if (badge != null) {
            switch (badge) {
                case MODER:
                    textResId = R.string.ach_moder;
                    break;
                case TEAM:
                    textResId = R.string.ach_team;
                    break;
                case BRIRELOR_OF_DAY:
                    textResId = R.string.ach_brirelor_day;
                    break;
                case BRIRELOR_OF_WEEK:
                    textResId = R.string.ach_brirelor_week;
                    break;
                case BRIRELOR_OF_MONTH:
                    textResId = R.string.ach_brirelor_month;
                    break;
            }
        }
        return textResId;
    }

    public int getBadgeIconResId() {
        Badge badge = this.getHottestBadge();
        int iconResId = 0;
        if (badge != null) {
            switch (badge) {
                case MODER:
                    iconResId = R.drawable.ic_ach_moder;
                    break;
                case TEAM:
                    iconResId = R.drawable.ic_ach_team;
                    break;
                case BRIRELOR_OF_DAY:
                    iconResId = R.drawable.ic_ach_sun;
                    break;
                case BRIRELOR_OF_WEEK:
                    iconResId = R.drawable.ic_ach_crown;
                    break;
                case BRIRELOR_OF_MONTH:
                    iconResId = R.drawable.ic_ach_star;
                    break;
            }
        }
        return iconResId;
    }

    /**
     * Maps the badge passed in, not this user's badges, to its tiny drawable, reading no instance
     * state; 0 for null or unlisted badges.
     */
    public int getBadgeForCommunityResId(Badge badge) {
        int iconResId = 0;
        if (badge != null) {
            switch (badge) {
                case MODER:
                    iconResId = R.drawable.ic_ach_moder_tiny;
                    break;
                case TEAM:
                    iconResId = R.drawable.ic_ach_team_tiny;
                    break;
                case BRIRELOR_OF_DAY:
                    iconResId = R.drawable.ic_ach_sun_tiny;
                    break;
                case BRIRELOR_OF_WEEK:
                    iconResId = R.drawable.ic_ach_crown_tiny;
                    break;
                case BRIRELOR_OF_MONTH:
                    iconResId = R.drawable.ic_ach_star_tiny;
                    break;
            }
        }
        return iconResId;
    }
}
