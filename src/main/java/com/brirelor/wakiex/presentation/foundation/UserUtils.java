/*
 * Builds user-facing strings about people: a detail line of age, country and spoken languages, an
 * author name, a chat online or last-seen status, size-specific image URLs, and a club join line.
 * Text and plural resources come from the passed Context. Language joining is handed to TextUtils,
 * name formatting to UserExtKt and the join date to DateUtils.
 */
package com.brirelor.wakiex.presentation.foundation;

import android.content.Context;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.club.ClubUserMember;
import com.brirelor.wakiex.domain.model.users.Gender;
import com.brirelor.wakiex.domain.model.users.User;
import com.brirelor.wakiex.domain.model.users.UserLanguage;
import com.brirelor.wakiex.domain.model.users.UserLanguageLevel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class UserUtils {

    /**
     * Parts are joined by commas. Age appears only when showAge is set and the age is positive.
     * Next comes the country title, or the planet_earth string when there is none. Then come
     * spoken languages, leaving out RW level, up to three plus a count.
     */
    public static String getUserDetailString(Context context, User user, boolean showAge) {
        final StringBuilder stringBuilder = new StringBuilder();

        if (showAge && user.getAge() > 0) {
            stringBuilder.append(context.getResources().getQuantityString(R.plurals.carousel_card_topic_user_age,
                    user.getAge(), user.getAge()));
            stringBuilder.append(", ");
        }

        if (user.getCountry() != null) {
            stringBuilder.append(user.getCountry().getTitle());
        } else {
            stringBuilder.append(context.getString(R.string.country_planet_earth));
        }

        if (user.getLanguages() != null) {
            if (!user.getLanguages().isEmpty()) {
                final List<UserLanguage> languagesToShow = new ArrayList<>();

                for (final UserLanguage language : user.getLanguages()) {
                    if (language.getLevel() != UserLanguageLevel.RW) {
                        languagesToShow.add(language);
                    }
                }

                if (!languagesToShow.isEmpty()) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(", ");
                    }
                    // The languages sentence is capitalised only when nothing precedes it, which
                    // needs no age and an empty country title. After a comma, isFirst is always
                    // false.
                    stringBuilder.append(TextUtils.getUserSpeakLanguagesText(context, languagesToShow, stringBuilder.length() == 0));
                }
            }
        }

        return stringBuilder.toString();
    }

    public static CharSequence buildAuthorFormattedName(Context context, User user, boolean isAnonymous) {
        // An anonymous author is shown as "Anonymous" whoever it is.
        if (isAnonymous) {
            return context.getString(R.string.anonymous);
        }
        return UserExtKt.getFormattedName(user, context, R.string.username_hidden, true, false, false, false, TextOn.SURFACE, false);
    }

    public static String getUserDetailString(Context context, User user) {
        return getUserDetailString(context, user, false);
    }

    /**
     * Online users get the online string. If the last-seen time is unknown the result is null;
     * otherwise a phrase is placed inside chat_user_status_last_seen.
     */
    public static String getChatUserStatus(Context context, User user) {
        if (user.isOnline()) {
            return context.getString(R.string.chat_user_status_online);
        } else {
            if (user.getLastSeen() == null) {
                return null;
            }

            Calendar yesterday = Calendar.getInstance();
            yesterday.add(Calendar.DAY_OF_YEAR, -1);
            Calendar lastSeenCalendar = Calendar.getInstance();
            lastSeenCalendar.setTimeInMillis(user.getLastSeen().toMillis(false));

            // The phrase depends on seconds elapsed: under 60 is recently; under an hour gives
            // whole minutes (150 s gives 2); under a day gives whole hours (7,300 s gives 2). A
            // future time makes the period negative and gives recently.
            long periodInSecs = (System.currentTimeMillis() - user.getLastSeen().toMillis(false)) / 1000;
            String periodString;

            if (periodInSecs < 60) {
                periodString = context.getString(R.string.last_seen_recently);
            } else if (periodInSecs < 60 * 60) {
                periodString = context.getResources().getQuantityString(R.plurals.last_seen_n_mins_ago,
                        (int) (periodInSecs / 60), (int) (periodInSecs / 60));

            } else if (periodInSecs < 60 * 60 * 24) {
                periodString = context.getResources().getQuantityString(R.plurals.last_seen_n_hours_ago,
                        (int) (periodInSecs / 3600), (int) (periodInSecs / 3600));

            } else {
                // Past 24 hours, a last-seen date matching the device's yesterday gives the
                // yesterday text; 30 hours ago on yesterday's date does so. Older times show a
                // numeric date with year.
                if (lastSeenCalendar.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR) &&
                        lastSeenCalendar.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)) {

                    periodString = context.getString(R.string.last_seen_yesterday_wo_time);
                } else {
                    periodString = android.text.format.DateUtils.formatDateTime(context, user.getLastSeen().toMillis(false),
                            android.text.format.DateUtils.FORMAT_NUMERIC_DATE |
                                    android.text.format.DateUtils.FORMAT_SHOW_YEAR);
                }
            }

            return context.getString(R.string.chat_user_status_last_seen, periodString);
        }
    }

    /**
     * Avatar and background helpers differ only in the number put in the URL: 80 for small, 1280
     * for medium, 2688 for large.
     */
    public static String getAvatarSmall(String avatarUrlPattern) {
        return getUrlForSize(avatarUrlPattern, 80);
    }

    public static String getBackgroundSmall(String bgUrlPattern) {
        return getUrlForSize(bgUrlPattern, 80);
    }

    public static String getBackgroundMedium(String bgUrlPattern) {
        return getUrlForSize(bgUrlPattern, 1280);
    }

    public static String getBackgroundLarge(String bgUrlPattern) {
        return getUrlForSize(bgUrlPattern, 2688);
    }

    private static String getUrlForSize(String pattern, int size) {
        // Replaces every {size} token with the number. A null pattern returns null, and a pattern
        // without the token comes back unchanged.
        return pattern != null ? pattern.replace("{size}", String.valueOf(size)) : null;
    }

    public static CharSequence getUserJoinedClubString(Context context, ClubUserMember member) {
        final int resId;
        // A null gender picks the no-gender text, MALE the male text, and any other value the
        // female text. DateUtils then formats the join date into the chosen resource.
        if (member.getUser().getGender() == null) {
            resId = R.string.club_members_joined_no_gender;
        } else if (member.getUser().getGender() == Gender.MALE) {
            resId = R.string.club_members_joined_male;
        } else {
            resId = R.string.club_members_joined_female;
        }

        return DateUtils.formatFavUserDate(context, member.getUserClub().getJoined(), resId);
    }
}
