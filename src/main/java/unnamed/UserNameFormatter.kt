/*
 * Turns a User or NanoUser into display text by calling the program's getFormattedName and
 * expandTemplateWithFormattedName. A nullable ThemeColorRole is mapped to a TextOn by textOn
 * before each call. The many aliases and the top-level extensions are thin layers that end in one
 * of three format overloads. Bundle building and drawable tinting are separate helpers that
 * forward to androidx.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import com.brirelor.wakiex.domain.model.users.NanoUser
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.foundation.TextOn
import com.brirelor.wakiex.presentation.foundation.expandTemplateWithFormattedName
import com.brirelor.wakiex.presentation.foundation.getFormattedName

/**
 * The user-name texts of the newer screens, made by the program's user formatting (UserExt): a
 * decorated name, or a string whose ^1 / first argument is the user's name. A hidden name shows as
 * the hint-coloured stub for the given colour role.
 */
object UserNameFormatter {

    /**
     * A null role becomes SURFACE; any other role is looked up by its constant name, so
     * ThemeColorRole.SURFACE maps to TextOn.SURFACE. A role without a TextOn constant of the same
     * name makes valueOf throw IllegalArgumentException.
     */
    private fun ThemeColorRole?.textOn(): TextOn =
        if (this == null) TextOn.SURFACE else TextOn.valueOf(name)

    /**
     * The decorated name. The callers' full form ends with the Kotlin default-argument mask: bit 2
     * showOnlineIndicator, 3 showBanned, 4 showAge, 5 showGender, 6 the colour role,
     * 7 showOnlineIndicatorAlways (bit 1 is the hidden-name text, which callers never pass).
     */
    @JvmStatic
    @JvmOverloads
    fun format(
        user: User,
        context: Context,
        showOnlineIndicator: Boolean = true,
        showBanned: Boolean = false,
        showAge: Boolean = false,
        showGender: Boolean = false,
        colorRole: ThemeColorRole? = ThemeColorRole.SURFACE,
        showOnlineIndicatorAlways: Boolean = false,
        mask: Int = 0
    ): CharSequence = user.getFormattedName(
        context,
        showOnlineIndicator = if (mask and 4 != 0) true else showOnlineIndicator,
        showBanned = if (mask and 8 != 0) false else showBanned,
        showAge = if (mask and 16 != 0) false else showAge,
        showGender = if (mask and 32 != 0) false else showGender,
        textOn = if (mask and 64 != 0) TextOn.SURFACE else colorRole.textOn(),
        showOnlineIndicatorAlways = if (mask and 128 != 0) false else showOnlineIndicatorAlways
    )

    /**
     * Expands a string resource with the user's formatted name; a null baseColorRole goes through
     * textOn and so means SURFACE.
     */
    @JvmStatic
    fun format(user: User, context: Context, @StringRes stringRes: Int, baseColorRole: ThemeColorRole?): CharSequence =
        user.expandTemplateWithFormattedName(context, stringRes, baseColorRole.textOn())

    /**
     * Same as the resource overload, but the template is an already built CharSequence.
     */
    @JvmStatic
    fun format(user: User, context: Context, template: CharSequence, colorRole: ThemeColorRole?): CharSequence =
        user.expandTemplateWithFormattedName(context, template, colorRole.textOn())

    // The same texts under the names their callers use.

    @JvmStatic
    @JvmOverloads
    fun formatName(
        user: User, context: Context, showOnlineIndicator: Boolean = true, showBanned: Boolean = false,
        showAge: Boolean = false, showGender: Boolean = false, colorRole: ThemeColorRole? = ThemeColorRole.SURFACE,
        showOnlineIndicatorAlways: Boolean = false, mask: Int = 0
    ): CharSequence = format(user, context, showOnlineIndicator, showBanned, showAge, showGender, colorRole, showOnlineIndicatorAlways, mask)

    /**
     * Forwards unchanged to the template overload of format.
     */
    @JvmStatic
    fun formatName(user: User, context: Context, template: CharSequence, colorRole: ThemeColorRole?): CharSequence =
        format(user, context, template, colorRole)

    /**
     * The mask is passed on untouched, so format resolves it. For example, mask 8 with showBanned
     * true yields showBanned false; mask 24 also forces showAge to false.
     */
    @JvmStatic
    @JvmOverloads
    fun formatUserName(
        user: User, context: Context, showOnlineIndicator: Boolean = true, showBanned: Boolean = false,
        showAge: Boolean = false, showGender: Boolean = false, colorRole: ThemeColorRole? = ThemeColorRole.SURFACE,
        showOnlineIndicatorAlways: Boolean = false, mask: Int = 0
    ): CharSequence = format(user, context, showOnlineIndicator, showBanned, showAge, showGender, colorRole, showOnlineIndicatorAlways, mask)

    /**
     * This and the next three functions all forward to the stringRes overload of format, so they
     * give identical text for identical arguments.
     */
    @JvmStatic
    fun formatTitle(user: User, context: Context, @StringRes stringRes: Int, colorRole: ThemeColorRole?): CharSequence =
        format(user, context, stringRes, colorRole)

    @JvmStatic
    fun formatWithName(user: User, context: Context, @StringRes stringRes: Int, colorRole: ThemeColorRole?): CharSequence =
        format(user, context, stringRes, colorRole)

    @JvmStatic
    fun formatWithUserName(user: User, context: Context, @StringRes stringRes: Int, colorRole: ThemeColorRole?): CharSequence =
        format(user, context, stringRes, colorRole)

    @JvmStatic
    fun formatUserText(user: User, context: Context, @StringRes stringRes: Int, colorRole: ThemeColorRole?): CharSequence =
        format(user, context, stringRes, colorRole)

    /** The plain name, or the stub when it is hidden. */
    @JvmStatic
    fun getDisplayName(user: NanoUser, context: Context): CharSequence = user.getFormattedName(context)

    /**
     * The fully qualified call is needed because an unqualified bundleOf here would resolve to
     * this member and recurse. Pairs are put in order, so a repeated key keeps its last value. A
     * value type Bundle cannot hold makes androidx throw IllegalArgumentException.
     */
    @JvmStatic
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

    /**
     * Identical to bundleOf above.
     */
    @JvmStatic
    fun buildBundle(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

    /**
     * Takes an array instead of varargs; the spread passes its pairs to the same androidx call.
     */
    @JvmStatic
    fun toBundle(pairs: Array<Pair<String, Any?>>): Bundle = androidx.core.os.bundleOf(*pairs)

    /** The drawable, tinted with the colour; the tint stays on this copy. */
    @JvmStatic
    fun tintedDrawable(@DrawableRes drawableRes: Int, context: Context, @ColorRes colorRes: Int): Drawable {
        // !! throws NullPointerException when the resource yields no drawable. mutate gives this
        // instance its own state, so the tint does not reach other drawables loaded from the same
        // resource.
        val drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, drawableRes)!!).mutate()
        // The colour resource is resolved to a colour int through the context before tinting.
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorRes))
        return drawable
    }
}

// The same names as extensions and top-level calls, as the newer widgets import them.

fun NanoUser.formatName(context: Context): CharSequence = getFormattedName(context)

/**
 * With no mask argument, mask is 0, so every flag passed here reaches getFormattedName as given.
 */
fun User.formatName(
    context: Context, showOnlineIndicator: Boolean = true, showBanned: Boolean = false, showAge: Boolean = false,
    showGender: Boolean = false, colorRole: ThemeColorRole? = ThemeColorRole.SURFACE, showOnlineIndicatorAlways: Boolean = false
): CharSequence = UserNameFormatter.format(user = this, context = context, showOnlineIndicator = showOnlineIndicator,
    showBanned = showBanned, showAge = showAge, showGender = showGender, colorRole = colorRole,
    showOnlineIndicatorAlways = showOnlineIndicatorAlways)

/**
 * All defaults apply: the online indicator is shown, banned, age and gender are not, and the role
 * is SURFACE.
 */
fun User.formatUserName(context: Context): CharSequence = formatName(context)

/**
 * Resolves to the NanoUser formatName above, which gives the plain name or the stub.
 */
fun NanoUser.formattedName(context: Context): CharSequence = formatName(context)

/**
 * Forwards positionally to the User.formatName extension, in the same parameter order.
 */
fun formatUserName(
    user: User, context: Context, showOnlineIndicator: Boolean = true, showBanned: Boolean = false, showAge: Boolean = false,
    showGender: Boolean = false, colorRole: ThemeColorRole? = ThemeColorRole.SURFACE, showOnlineIndicatorAlways: Boolean = false
): CharSequence = user.formatName(context, showOnlineIndicator, showBanned, showAge, showGender, colorRole, showOnlineIndicatorAlways)
