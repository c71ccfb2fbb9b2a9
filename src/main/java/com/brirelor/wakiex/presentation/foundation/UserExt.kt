package com.brirelor.wakiex.presentation.foundation

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.color.MaterialColors
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.domain.model.users.NanoUser
import com.brirelor.wakiex.domain.model.users.User
import java.util.Locale

/**
 * Returns the plain name when it is visible, so a visible name must be non-null or the !! below
 * throws.
 */
fun NanoUser.getFormattedName(
        context: Context,
        textOn: TextOn = TextOn.SURFACE
): CharSequence {
    return if (isNameHidden) {
        SpannableString(context.getString(R.string.username_hidden)).apply {
            // The hint color is chosen to match the surface the text sits on; with UNKNOWN no span
            // is set and the view's own text color applies.
            val colorAttrRes: Int? = when (textOn) {
                TextOn.WINDOW_BACKGROUND -> R.attr.textColorHintOnWindowBg
                TextOn.SURFACE           -> R.attr.textColorHintOnSurface
                TextOn.PRIMARY           -> R.attr.textColorHintOnPrimary
                TextOn.UNKNOWN           -> null
            }
            if (colorAttrRes != null) {
                setSpan(ForegroundColorSpan(MaterialColors.getColor(context, colorAttrRes, "UserNameFormatter")), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
    } else {
        name!!
    }
}

/**
 * Builds the displayed user name.
 * Example: (banned) username,♂ 22 ●
 *
 * @param hiddenNameResId text shown instead of a hidden name.
 * @param showOnlineIndicator appends the online indicator when the user is online.
 * @param showBanned prepends the banned prefix for a banned user.
 * @param showAge appends the age when it is known.
 * @param showGender appends the gender icon when the gender is known.
 * @param showOnlineIndicatorAlways shows the online indicator even if the user is offline.
 */
fun User.getFormattedName(
        context: Context,
        @StringRes hiddenNameResId: Int = R.string.username_hidden,
        showOnlineIndicator: Boolean = true,
        showBanned: Boolean = false,
        showAge: Boolean = false,
        showGender: Boolean = false,
        textOn: TextOn = TextOn.SURFACE,
        showOnlineIndicatorAlways: Boolean = false
): CharSequence {

    // The builder starts empty, so the banned prefix, when shown, always starts at index 0.
    val builder = SpannableStringBuilder()

    // (banned)
    if (showBanned && isBanned) {
        // The span end is read after both appends, so a prefix of 8 characters gives a length of 9
        // and a span over 0..8, which leaves the trailing space uncolored.
        builder.append(context.getString(R.string.banned_user_prefix))
                .append(' ')
                .setSpan(
                        ForegroundColorSpan(MaterialColors.getColor(context, R.attr.colorError, "UserNameFormatter")),
                        0, builder.length - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
    }

    // username
    builder.append(if (isNameHidden) {
        SpannableStringBuilder(context.getString(hiddenNameResId)).apply {
            val hintColorAttrRes: Int? = when (textOn) {
                TextOn.WINDOW_BACKGROUND -> R.attr.textColorHintOnWindowBg
                TextOn.SURFACE           -> R.attr.textColorHintOnSurface
                TextOn.PRIMARY           -> R.attr.textColorHintOnPrimary
                TextOn.UNKNOWN           -> null
            }
            if (hintColorAttrRes != null) {
                setSpan(ForegroundColorSpan(MaterialColors.getColor(context, hintColorAttrRes, "UserNameFormatter")), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
    } else {
        name
    })

    // ,♂ 22
    val isShownAge = showAge && age > 0
    val isShownGender = showGender && gender != null
    if (isShownGender || isShownAge) {
        // Taken before the comma is added, so the tint span below covers the comma, the icon and
        // the age together.
        val startGenderAgeIndex = builder.length
        builder.append(",") // ,
        val colorAttrRes = when (textOn) {
            TextOn.WINDOW_BACKGROUND -> TODO("Add text tertiary attribute for window bg")
            TextOn.SURFACE           -> R.attr.textColorTertiaryOnSurface

            TextOn.PRIMARY           -> R.attr.textColorTertiaryOnPrimary

            TextOn.UNKNOWN           -> null
        }
        // A null tint means neither the icon nor the suffix text is recolored.
        val tintColor: Int? = colorAttrRes?.let { MaterialColors.getColor(context, it, "UserNameFormatter") }
        if (isShownGender) {
            val genderIconResId = when (gender) {
                Gender.MALE   -> R.drawable.ic_gender_male_16
                Gender.FEMALE -> R.drawable.ic_gender_female_16
                else          -> throw RuntimeException()
            }
            var drawable: Drawable =
                    ResourcesCompat.getDrawable(context.resources, genderIconResId, null)!!
            if (tintColor != null) {
                // Wrapping and mutating keeps the tint off other users of the same drawable
                // resource.
                drawable = DrawableCompat.wrap(drawable)
                DrawableCompat.setTint(drawable.mutate(), tintColor)
            }
            TextUtils.addIconToEnd(builder, drawable)
        }
        if (isShownAge) {
            // With the default locale the digits follow the device locale; age 22 appends " 22".
            builder.append(String.format(Locale.getDefault(), " %d", age)) // 22
        }
        if (tintColor != null) {
            // Covers from the comma to the current end, so for ",♂ 22" all four visible parts get
            // the tertiary color.
            builder.setSpan(
                    ForegroundColorSpan(tintColor),
                    startGenderAgeIndex, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    // ●
    if (showOnlineIndicator && (isOnline || showOnlineIndicatorAlways))
        // showOnlineIndicatorAlways only matters when showOnlineIndicator is true; then the
        // indicator shows even for an offline user.
        TextUtils.addIconToEnd(context, builder, R.drawable.chat_user_online_indicator)

    return builder
}

/**
 * Builds the gender, age and online indicator part of the user info.
 * Example: ,♂ 22 ●
 */
fun User.getIncomingRequestUserInfoView(
        context: Context,
        showOnlineIndicator: Boolean,
        showAge: Boolean,
        showGender: Boolean,
        textOn: TextOn
): CharSequence {
    // Builds the same suffix as getFormattedName but without the name or banned prefix; here the
    // indicator is built inline and needs the user to be online.
    val builder = SpannableStringBuilder()
    // A right-to-left layout gets a different placeholder character under the indicator image.
    val isRTL = context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    // ,♂ 22
    val age = age
    val gender = gender
    val showedAge = showAge && age > 0
    val showedGender = showGender && gender != null
    if (showedGender || showedAge) {
        // ,
        val startGenderAgeIndex = builder.length
        builder.append(",")
        val colorAttrRes = when (textOn) {
            TextOn.WINDOW_BACKGROUND -> TODO("Add text tertiary attribute for window bg")
            TextOn.SURFACE           -> R.attr.textColorTertiaryOnSurface
            TextOn.PRIMARY           -> R.attr.textColorTertiaryOnPrimary
            TextOn.UNKNOWN           -> null
        }
        val tintColor: Int? = colorAttrRes?.let { MaterialColors.getColor(context, it, "UserNameFormatter") }
        // ♂
        if (showedGender) {
            val genderIconResId = when (gender) {
                Gender.MALE   -> R.drawable.ic_gender_male_16
                Gender.FEMALE -> R.drawable.ic_gender_female_16
                else          -> throw RuntimeException()
            }
            var drawable: Drawable =
                    ResourcesCompat.getDrawable(context.resources, genderIconResId, null)!!
            if (tintColor != null) {
                drawable = DrawableCompat.wrap(drawable)
                DrawableCompat.setTint(drawable.mutate(), tintColor)
            }
            TextUtils.addIconToEnd(builder, drawable)
        }
        // 22
        if (showedAge) {
            builder.append(String.format(Locale.getDefault(), " %d", age))
        }
        if (tintColor != null) {
            builder.setSpan(
                    ForegroundColorSpan(tintColor),
                    startGenderAgeIndex, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    // ●
    if (showOnlineIndicator && isOnline) {
        // ALIGN_BASELINE sets the bottom of the image on the text baseline.
        val imageSpan = ImageSpan(
                ResourcesCompat.getDrawable(
                        context.resources, R.drawable.chat_user_online_indicator, null
                )!!.apply {
                    // Without bounds an ImageSpan draws its drawable at zero size, so the
                    // intrinsic size is set here.
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                }, DynamicDrawableSpan.ALIGN_BASELINE)
        // placeholder character replaced by the indicator image
        builder.append(if (isRTL) " ل" else " W")
        // Only the last character is replaced by the image, so the leading space stays as a gap
        // between the age and the indicator.
        builder.setSpan(
                imageSpan,
                builder.length - 1,
                builder.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }

    return builder
}

/**
 * Expands the ^1 placeholder of [templateText] with the user name,
 * or with a hint-colored stub when the name is hidden.
 *
 * @param textOn target view text surface.
 */
fun User.expandTemplateWithFormattedName(
        context: Context,
        templateText: CharSequence,
        textOn: TextOn = TextOn.SURFACE
): CharSequence {
    // A hidden name uses the this-person wording, which reads naturally inside a sentence, in
    // place of the short hidden label.
    val name: CharSequence = if (isNameHidden) {
        SpannableString(context.getString(R.string.username_hidden_this_person)).apply {
            val colorAttrRes: Int? = when (textOn) {
                TextOn.WINDOW_BACKGROUND -> R.attr.textColorHintOnWindowBg
                TextOn.SURFACE           -> R.attr.textColorHintOnSurface
                TextOn.PRIMARY           -> R.attr.textColorHintOnPrimary
                TextOn.UNKNOWN           -> null
            }
            if (colorAttrRes != null) {
                val textColor = MaterialColors.getColor(context, colorAttrRes, "UserNameFormatter")
                setSpan(ForegroundColorSpan(textColor), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
    } else {
        // A visible name must be non-null here or the !! throws.
        name!!
    }

    // Replaces the ^1 marker in the template with the name and keeps the name's color span.
    return android.text.TextUtils.expandTemplate(templateText, name)
}

fun User.expandTemplateWithFormattedName(
        context: Context,
        @StringRes stringResId: Int,
        textOn: TextOn = TextOn.SURFACE
): CharSequence {
    // Formatting with getString returns a plain String, which would drop the name's span, so the
    // resource is first formatted with the ^1 marker as its first argument; "%1$s liked this"
    // becomes "^1 liked this", and the overload above then puts the styled name in.
    val unformattedNameStub = "^1"
    val string = context.getString(stringResId, unformattedNameStub)
    return expandTemplateWithFormattedName(context, string, textOn)
}
