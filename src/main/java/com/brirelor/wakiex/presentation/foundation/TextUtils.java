/*
 * Static helpers that turn counts, language lists, country lists and user roles into display
 * strings and styled CharSequences. Counts are shortened with kilo and mega resource formats or
 * capped with a plus sign. Language lists are joined with commas and a localised final joiner, and
 * cut after a limit with the number left out. Text marked as backslash-asterisk pairs has the
 * markers removed and the enclosed parts styled by replacePatternWithSpans, which each
 * formatTextWith method feeds with one span. Other helpers prepend or append an inline drawable
 * through ImageSpan, or color a whole text by air role and listener status.
 */
package com.brirelor.wakiex.presentation.foundation;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.air.ListenerStatus;
import com.brirelor.wakiex.domain.model.air.UserAir;
import com.brirelor.wakiex.domain.model.air.UserAirRole;
import com.brirelor.wakiex.domain.model.users.Country;
import com.brirelor.wakiex.domain.model.users.User;
import com.brirelor.wakiex.domain.model.users.UserLanguage;
import com.brirelor.wakiex.domain.model.users.UserLanguageLevel;
import com.brirelor.wakiex.domain.model.users.profile.Profile;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUtils {

    /**
     * #.# keeps at most one decimal and drops a zero one, so 1.0 prints as 1. It uses the default
     * locale's decimal separator.
     */
    private static final NumberFormat BELOW_KILOS_FORMAT = new DecimalFormat("#.#");

    /**
     * Always rounds down. Examples: 1,234 gives (1234/100)/10f = 1.2 in the kilos format; 56,789
     * gives 56; 1,234,567 gives 1.2 in the megas format; 12,345,678 gives 12. From one billion up,
     * the value is capped at 999 megas. Anything below 1000, negatives included, comes back as
     * plain digits.
     */
    public static String valueOfOrFloorBelowKilos(Context context, long value) {
        if (value < 1000) {
            return String.valueOf(value);

        } else if (value < 10000) {
            return context.getString(R.string.kilos_fmt, BELOW_KILOS_FORMAT.format((value / 100) / 10f));

        } else if (value < 1000000) {
            return context.getString(R.string.kilos_fmt, String.valueOf(value / 1000));

        } else if (value < 10000000) {
            return context.getString(R.string.megas_fmt, BELOW_KILOS_FORMAT.format((value / 100000) / 10d));

        } else if (value < 1000000000) {
            return context.getString(R.string.megas_fmt, String.valueOf(value / 1000000));

        } else {
            return context.getString(R.string.megas_fmt, "999");
        }
    }

    /**
     * Returns the value itself up to floor and floor followed by a plus above it. For example, (7,
     * 9) gives 7 and (12, 9) gives 9+. Locale.US keeps the digits ASCII.
     */
    public static String valueOfOrFloorWithPlus(int value, int floor) {
        if (value <= floor) {
            return String.valueOf(value);
        } else {
            return String.format(Locale.US, "%d+", floor);
        }
    }

    /**
     * Lists at most three languages, without the native marker, inside the profile_speak_languages
     * sentence. isFirst capitalises the result.
     */
    public static String getUserSpeakLanguagesText(Context context, List<UserLanguage> languages, boolean isFirst) {
        String languagesString = getUserLanguagesText(context, languages, false, 3);
        String text = context.getString(R.string.profile_speak_languages, languagesString);

        if (isFirst) {
            text = capitalizeFirstLetter(text);
        }

        return text;
    }

    public static String getBothUsersSpeakLanguagesString(@NonNull Context context, @NonNull Profile profile, @NonNull User partner) {
        // The partner's spoken languages that the user speaks too, in the partner's order.
        List<UserLanguage> bothLanguages = new ArrayList<>();
        // If either side has no language list, the shared list stays empty and the sentence is
        // built from nothing. Matching is by language code.
        if (partner.getSpeakLanguages() != null && profile.getSpeakLanguages() != null) {
            for (UserLanguage language : partner.getSpeakLanguages()) {
                for (UserLanguage ownLanguage : profile.getSpeakLanguages()) {
                    if (ownLanguage.getCode().equals(language.getCode())) {
                        bothLanguages.add(language);
                        break;
                    }
                }
            }
        }
        return getUserSpeakLanguagesText(context, bothLanguages, true);
    }

    /**
     * Joins the first maxLanguages titles. When more remain, it wraps them in
     * profile_languages_many with the number left out; five languages with a limit of 3 show three
     * titles and the count 2.
     */
    public static String getUserLanguagesText(@NonNull Context context, @NonNull List<UserLanguage> languages,
                                              boolean highlightNative, int maxLanguages) {
        String languagesStr = TextUtils.getUserLanguagesLine(context, languages, highlightNative, maxLanguages);
        int othetLangsCount = languages.size() - maxLanguages;

        if (othetLangsCount > 0) {
            return context.getString(R.string.profile_languages_many, languagesStr, othetLangsCount);
        } else {
            return languagesStr;
        }
    }

    private static String getUserLanguagesLine(@NonNull Context context, @NonNull List<UserLanguage> languages,
                                               boolean highlightNative, int maxLanguages) {
        final StringBuilder stringBuilder = new StringBuilder();
        UserLanguage language;

        for (int i = 0; i < languages.size() && i < maxLanguages; i++) {
            if (stringBuilder.length() > 0) {
                // The localised and joiner goes only before the list's real last element, so it
                // appears only when the whole list fits. For A, B, C the output is A, B, the
                // joiner, then C. With A, B, C, D and a limit of 3 every separator is a comma.
                if (i == languages.size() - 1) {
                    stringBuilder.append(context.getString(R.string.profile_languages_and));
                } else {
                    stringBuilder.append(", ");
                }
            }
            language = languages.get(i);
            stringBuilder.append(language.getTitle());
            // The native marker is added only when asked for and only to languages at NATIVE
            // level.
            if (highlightNative && language.getLevel() == UserLanguageLevel.NATIVE) {
                stringBuilder.append(' ').append(context.getString(R.string.profile_languages_highlight_native));
            }
        }

        return stringBuilder.toString();
    }

    public static String getExceptCountriesString(@NonNull Context context, @NonNull List<Country> exceptCourntries) {
        // An empty list yields the setting_value_topic_country_except string rather than an empty
        // line. Otherwise it returns the country titles joined by commas, in list order.
        if (exceptCourntries.isEmpty()) {
            return context.getString(R.string.setting_value_topic_country_except);
        }

        StringBuilder builder = new StringBuilder();
        for (Country country : exceptCourntries) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(country.getTitle());
        }
        return builder.toString();
    }

    public static String getWakeupCallerSpeakLanguagesText(@NonNull Context context, @NonNull List<UserLanguage> languages) {
        String languagesLine = TextUtils.getWakeupCallerLanguagesLine(context, languages);

        // Picks the one, few or many resource by list size; many also receives the count beyond
        // the three shown. An empty list falls to the few form with an empty line.
        if (languages.size() == 1) {
            return context.getString(R.string.wakeup_caller_speak_languages_one, languagesLine);
        } else if (languages.size() > 3) {
            return context.getString(R.string.wakeup_caller_speak_languages_many, languagesLine, languages.size() - 3);
        } else {
            return context.getString(R.string.wakeup_caller_speak_languages_few, languagesLine);
        }
    }

    private static String getWakeupCallerLanguagesLine(@NonNull Context context, @NonNull List<UserLanguage> languages) {
        final StringBuilder stringBuilder = new StringBuilder();
        UserLanguage language;

        // Same joining rule as getUserLanguagesLine, but with the or joiner, a fixed limit of
        // three, and titles from getTitleOrig instead of getTitle.
        for (int i = 0; i < languages.size() && i < 3; i++) {
            if (stringBuilder.length() > 0) {
                if (i == languages.size() - 1) {
                    stringBuilder.append(context.getString(R.string.wakeup_caller_speak_languages_or));
                } else {
                    stringBuilder.append(", ");
                }
            }
            language = languages.get(i);
            stringBuilder.append(language.getTitleOrig());
        }

        return stringBuilder.toString();
    }

    public static String capitalizeFirstLetter(String text) {
        // null stays null and an empty string stays empty. Otherwise only the first char is
        // upper-cased, in the default locale, and the rest is left as is.
        if (text == null) {
            return null;
        }
        if (text.length() == 1) {
            return text.toUpperCase();
        }
        if (text.length() > 1) {
            return text.substring(0, 1).toUpperCase() + text.substring(1);
        }
        return "";
    }

    /**
     * Matches a backslash-asterisk pair, the shortest non-empty text, then another pair; group 1
     * is the text between them.
     */
    private static final Pattern pattern = Pattern.compile("\\\\\\*(.+?)\\\\\\*");

    /**
     * Removes every backslash-asterisk pair from the text, then gives each match's enclosed text
     * every supplied style. Each match drops four characters, two before and two after its group,
     * so match k (counting from 0) shifts left by 4k+2, computed as (offset+1)*2 with offset
     * growing by 2. Example: a\*bc\*d\*e\* becomes abcde, with spans at 1-3 and 4-5.
     */
    private static CharSequence replacePatternWithSpans(String origText, Pattern pattern, CharacterStyle... spans) {
        SpannableString span = new SpannableString(origText.replace("\\*", ""));

        Matcher m = pattern.matcher(origText);
        int offset = 0;
        while(m.find()) {
            for(CharacterStyle charSpan: spans) {
                // One span object can hold only one range in a Spannable, so other styles are
                // wrapped into a fresh object for each match. Clickable and image spans are not
                // wrapped: wrapping would hide their type from getSpans and from replacement
                // drawing. An image span is copied for each match; a clickable one stays only on
                // the last.
                if (charSpan instanceof ImageSpan) {
                    charSpan = new ImageSpan(((ImageSpan) charSpan).getDrawable(), ((ImageSpan) charSpan).getVerticalAlignment());
                } else if (!(charSpan instanceof ClickableSpan)) {
                    charSpan = CharacterStyle.wrap(charSpan);
                }
                // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of a marked part outside its
                // style.
                span.setSpan(charSpan, m.start(1) - (offset + 1) * 2, m.end(1) - (offset + 1) * 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            offset += 2;
        }

        return span;
    }

    public static CharSequence formatTextWithColor(String origText, int color) {
        int foregroundColorSpan = color;
        // color is a color int passed straight to ForegroundColorSpan, not a resource id.
        return replacePatternWithSpans(origText, pattern, new ForegroundColorSpan(foregroundColorSpan));
    }

    public static CharSequence formatTextWithUnderline(String origText) {
        return replacePatternWithSpans(origText, pattern, new UnderlineSpan());
    }

    public static CharSequence formatTextWithBold(String origText) {
        return replacePatternWithSpans(origText, pattern, new StyleSpan(Typeface.BOLD));
    }

    public static CharSequence formatTextWithItalic(String origText) {
        return replacePatternWithSpans(origText, pattern, new StyleSpan(Typeface.ITALIC));
    }

    public static CharSequence formatTextWithIcon(Context context,
                                                  String origText,
                                                  @DrawableRes int drawableRes,
                                                  int verticalAlignment) {
        // The bounds must be set before ImageSpan can measure and draw the drawable. Every
        // per-match ImageSpan copy shares this one Drawable object.
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), drawableRes, null);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        ImageSpan imageSpan = new ImageSpan(drawable, verticalAlignment);
        return replacePatternWithSpans(origText, pattern, imageSpan);
    }

    /**
     * Prepends three characters and puts the image over the first one only, leaving the two spaces
     * as a gap before the text. No bounds are set here, so the drawable is drawn at whatever
     * bounds it already has.
     */
    public static CharSequence addIconToStart(CharSequence origText, Drawable drawable, int verticalAlignment) {
        String coinSign = "1  ";
        SpannableStringBuilder text = new SpannableStringBuilder(coinSign).append(origText);
        ImageSpan imageSpan = new ImageSpan(drawable, verticalAlignment);
        // coinSign.length() - 2 = 1, so the span covers index 0 only.
        text.setSpan(imageSpan, 0, coinSign.length() - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return text;
    }

    public static CharSequence addIconToEnd(Context context, CharSequence origText, @DrawableRes int drawableId) {
        // A SpannableStringBuilder is changed in place and returned as is. Any other CharSequence
        // is copied into a new builder first, so the caller's object stays unchanged.
        if (origText instanceof SpannableStringBuilder) {
            addIconToEnd(context, (SpannableStringBuilder) origText, drawableId);
            return origText;
        } else {
            SpannableStringBuilder text = new SpannableStringBuilder(origText);
            addIconToEnd(context, text, drawableId);
            return text;
        }
    }

    public static void addIconToEnd(Context context, SpannableStringBuilder text, @DrawableRes int drawableId) {
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), drawableId, null);
        addIconToEnd(text, drawable);
    }

    public static CharSequence addIconToEnd(CharSequence origText, Drawable drawable) {
        if (origText instanceof SpannableStringBuilder) {
            addIconToEnd((SpannableStringBuilder) origText, drawable);
            return origText;
        } else {
            SpannableStringBuilder text = new SpannableStringBuilder(origText);
            addIconToEnd(text, drawable);
            return text;
        }
    }
    /**
     * Sets the drawable's bounds to its intrinsic size, appends a space and one character, and
     * puts the image over that last character so the space keeps a gap. Before Android Q the image
     * aligns to the baseline; from Q on it is centred, since ALIGN_CENTER exists only from that
     * level.
     */
    public static void addIconToEnd(SpannableStringBuilder text, Drawable drawable) {
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        String signText = " W";
        text.append(signText);
        int verticalAlignment = (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) ? DynamicDrawableSpan.ALIGN_BASELINE : DynamicDrawableSpan.ALIGN_CENTER;
        ImageSpan imageSpan = new ImageSpan(drawable, verticalAlignment);
        text.setSpan(imageSpan, text.length() - 1, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * Priority is admin, then leader, then the isMod flag, then guest. When none applies, the
     * original text is returned uncopied. Otherwise a new builder gets one color over its whole
     * length.
     */
    public static CharSequence formatTextBasedOnAirRole(Context context,
                                                        CharSequence origText,
                                                        UserAirRole role,
                                                        boolean isMod) {

        int colorInt;

        if (role == UserAirRole.ADMIN) {
            colorInt = ContextCompat.getColor(context, R.color.air_role_admin);
        } else if (role == UserAirRole.LEADER) {
            colorInt = ContextCompat.getColor(context, R.color.air_role_leader);
        } else if (isMod) {
            colorInt = ContextCompat.getColor(context, R.color.air_role_mod);
        } else if (role == UserAirRole.GUEST) {
            colorInt = ContextCompat.getColor(context, R.color.air_role_guest);
        } else {
            return origText;
        }

        SpannableStringBuilder text = new SpannableStringBuilder(origText);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorInt);

        // INCLUSIVE_EXCLUSIVE gives the color to text inserted at the start, but not to text
        // appended at the end.
        text.setSpan(colorSpan, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return text;
    }

    public static CharSequence formatTextBasedOnAirRoleAndListenerStatus(Context context,
                                                        CharSequence origText,
                                                        UserAirRole role,
                                                        boolean isMod,
                                                        ListenerStatus status,
                                                        UserAir mod) {

        final int colorInt;

        // Two listener checks run before the role order. A speak request shows yellow when mod is
        // a moderator, and an invited listener stays uncolored whatever the role, so an invited
        // admin keeps plain text. A request without a moderator mod falls through to the role
        // colors.
        if (mod != null && mod.isModerator() && status == ListenerStatus.SPEAK_REQUESTED) {
            colorInt = ContextCompat.getColor(context, R.color.yellow);
        } else if (status == ListenerStatus.SPEAK_INVITED) {
            return origText;
        } else if (role == UserAirRole.ADMIN) {
            colorInt = ContextCompat.getColor(context, R.color.air_role_admin);
        } else if (role == UserAirRole.LEADER) {
            colorInt = ContextCompat.getColor(context, R.color.air_role_leader);
        } else if (isMod) {
            colorInt = ContextCompat.getColor(context, R.color.air_role_mod);
        } else if (role == UserAirRole.GUEST) {
            colorInt = ContextCompat.getColor(context, R.color.air_role_guest);
        } else {
            return origText;
        }

        SpannableStringBuilder text = new SpannableStringBuilder(origText);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorInt);

        text.setSpan(colorSpan, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return text;
    }

}
