/*
 * Rebuilds a scrollable list of profile label/value rows each time a full user is bound.
 * bindFullUser clears the container, then appends rows in a fixed order: about, birthday, spoken
 * languages, read/write languages, local time and custom info. Every row is inflated from a layout
 * into the bound container. The editable and own-profile flags are read only during binding, so
 * set them before calling bindFullUser; changing them afterwards leaves the rows already built
 * unchanged.
 */
package com.brirelor.wakiex.presentation.ui.widget.profile

import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.datetime.WDate
import com.brirelor.wakiex.domain.model.users.FullUser
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.domain.model.users.UserInfoColumn
import com.brirelor.wakiex.domain.model.users.UserLanguage
import com.brirelor.wakiex.domain.model.users.profile.ProfileField
import com.brirelor.wakiex.presentation.foundation.TextUtils
import com.brirelor.wakiex.presentation.foundation.extentions.getFormattedBirthday
import com.brirelor.wakiex.presentation.foundation.extentions.getOffsetFromDefault
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.foundation.extentions.toDrawableWithTint
import kotterknife.bindView
import java.util.TimeZone
import kotlin.math.abs
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileInfoItemView.Companion.setTitleFromResource

class ProfileInfoView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0

) : ScrollView(context, attrs, defStyleAttr) {

    /**
     * Resolved lazily by id on first access, so the container must be present among this view's
     * children by the time bindFullUser runs.
     */
    private val infoContainerView: ViewGroup by bindView(R.id.profile_info_container)

    private var isEditable: Boolean = false
    private var isOwnProfile: Boolean = false
    /**
     * The about row's click listener reads this property at click time, so a callback assigned
     * after binding still takes effect.
     */
    var onEditAboutClick: (() -> Unit)? = null

    fun setEditable(isEditable: Boolean) {
        this.isEditable = isEditable
    }

    fun setOwnProfile(isOwnProfile: Boolean) {
        this.isOwnProfile = isOwnProfile
    }

    fun bindFullUser(fullUser: FullUser) {
        // Clearing first keeps repeated binds from stacking duplicate rows.
        infoContainerView.removeAllViews()

        addAboutView(fullUser.about, fullUser.gender)
        addBirthdayView(fullUser.birthday, fullUser.age, fullUser.show)
        // Both language lists must be non-null here; a null throws NullPointerException before any
        // later rows are added.
        addSpeakLanguagesView(fullUser.speakLanguages!!, fullUser.gender)
        addRwLanguagesView(fullUser.rwLanguages!!)
        // For the own profile the device zone is passed, so its offset from the default is zero
        // and no offset suffix is shown; a null zone for another user drops the row.
        addLocalTimeView(if (isOwnProfile) TimeZone.getDefault() else fullUser.timezone)
        // Dividers need show to be non-null and to lack EXTENDED_STATS, because a null show makes
        // the comparison with false fail. The same test runs after the custom rows, so a start
        // divider is always matched by an end divider.
        if (isOwnProfile && fullUser.show?.contains(ProfileField.EXTENDED_STATS) == false &&
                !fullUser.customInfo.isNullOrEmpty()) {
            infoContainerView.addView(instantiateStartDividerView())
        }
        addCustomViews(fullUser.customInfo)
        if (isOwnProfile && fullUser.show?.contains(ProfileField.EXTENDED_STATS) == false &&
                !fullUser.customInfo.isNullOrEmpty()) {
            infoContainerView.addView(instantiateEndDividerView())
        }
    }

    private fun addAboutView(aboutText: String?, gender: Gender?) {
        // The row appears when the text is non-blank, or whenever editing is allowed so that the
        // user can fill in an empty bio.
        if (!aboutText.isNullOrBlank() || isEditable) {
            var titleText: CharSequence = context.getString(R.string.profile_info_bio)
            var valueText: CharSequence = aboutText ?: ""

            val item = instantiateInfoItemView()
            item.setLinksClickable(true)

            if (isEditable) {
                if (!aboutText.isNullOrBlank()) {
                    // Show titleText with hint
                    val hintText = context.getString(R.string.profile_info_field_about_with_hint, titleText)
                    // The title becomes the hint string with the original title inserted, coloured
                    // yellow.
                    titleText = TextUtils.formatTextWithColor(
                            hintText,
                            context.resources.getColor(R.color.yellow))

                } else {
                    // Show hint with empty value
                    valueText = context.getString(R.string.profile_info_field_about_empty)
                    // Blank text in editable mode shows a yellow placeholder with a pencil icon
                    // appended instead of an empty value.
                    valueText = TextUtils.formatTextWithColor(
                            valueText,
                            context.resources.getColor(R.color.yellow))
                    valueText = TextUtils.addIconToEnd(valueText,
                            toDrawableWithTint(R.drawable.ic_pencil_14dp, context, R.color.yellow))
                }
                // The row is clickable only in editable mode.
                item.setOnClickListener {
                    onEditAboutClick?.invoke()
                }
            }

            item.setTitle(titleText)
            item.setValueText(valueText)
            infoContainerView.addView(item)
        }
    }

    private fun addBirthdayView(birthday: WDate?, age: Int, show: List<ProfileField>?) {
        // Even when this check passes, getFormattedBirthday can return null, and that also drops
        // the row.
        if (birthday == null && age == 0) {
            return
        }
        val birthdayText = getFormattedBirthday(birthday, context, age, show) ?: return

        val item = instantiateInfoItemView()
        item.setTitleFromResource(R.string.profile_info_field_birthday)
        item.setValueText(birthdayText)
        infoContainerView.addView(item)
    }

    private fun addSpeakLanguagesView(languages: List<UserLanguage>, gender: Gender?) {
        val item = instantiateInfoItemView()
        // Own profile wins over gender; a null gender or any value other than MALE or FEMALE falls
        // back to the "they" title.
        item.setTitleFromResource(
                when {
                    isOwnProfile -> R.string.profile_info_field_languages_speak_you
                    gender == Gender.MALE -> R.string.profile_info_field_languages_speak_he
                    gender == Gender.FEMALE -> R.string.profile_info_field_languages_speak_she
                    else -> R.string.profile_info_field_languages_speak_they
                }
        )
        // Unlike the read/write row, this row is added even when the list is empty.
        item.setValueText(TextUtils.getUserLanguagesText(context, languages, true, Int.MAX_VALUE))
        infoContainerView.addView(item)
    }

    private fun addRwLanguagesView(languages: List<UserLanguage>) {
        if (languages.isEmpty()) {
            return
        }

        val item = instantiateInfoItemView()
        item.setTitleFromResource(R.string.profile_info_field_languages_read_write)
        item.setValueText(TextUtils.getUserLanguagesText(context, languages, true, Int.MAX_VALUE))
        infoContainerView.addView(item)
    }

    private fun addLocalTimeView(timeZone: TimeZone?) {
        if (timeZone == null) {
            return
        }

        // The arithmetic below treats the offset as milliseconds.
        val offset = timeZone.getOffsetFromDefault()
        val timeFormat = DateFormat.getTimeFormat(context)
        // Shifting the current instant by the offset makes a formatter in the device zone print
        // the other zone's wall-clock time.
        val localTime = System.currentTimeMillis() + offset

        var valueStr = timeFormat.format(localTime)
        if (offset != 0.toLong()) {
            val direction = if (offset > 0) "+" else "−"
            // For example, 19,800,000 ms gives 5 hours and 30 minutes and picks the minutes
            // format. 7,200,000 gives 2 and 0 and picks the whole-hour format. -12,600,000 gives
            // "−", 3 and 30, since abs strips the sign.
            val hours = abs(offset) / 60 / 1000 / 60
            val minutes = abs(offset) / 60 / 1000 % 60
            // Offsets with minutes and whole-hour offsets use different format resources, but both
            // get the same four arguments: time, sign, hours, minutes.
            val valueResId = if (minutes != 0L) {
                R.string.profile_info_field_local_time_value_w_offset
            } else {
                R.string.profile_info_field_local_time_value_w_offset_hour
            }
            valueStr = context.getString(valueResId, valueStr, direction, hours, minutes)
        }

        val item = instantiateInfoItemView()
        item.setTitleFromResource(R.string.profile_info_field_local_time)
        item.setValueText(valueStr)
        infoContainerView.addView(item)
    }

    private fun addCustomViews(customInfo: List<List<UserInfoColumn>>?) {
        if (customInfo == null) {
            return
        }

        // A single-column row is added directly. Any other size goes into a horizontal row layout,
        // so an empty row produces an empty row layout.
        customInfo.forEach { row ->
            if (row.size == 1) {
                // One item for the row - add ProfileInfoItemView
                val infoView = createCustomInfoItemView(row.first(), infoContainerView)
                infoContainerView.addView(infoView)
            } else {
                // Several items for the row - add LinearLayout
                val rowLayout = instantiateInfoRowView()
                row.forEach {
                    val infoView = createCustomInfoItemView(it, rowLayout)
                    // Every column in a multi-column row gets the same weight of 1.
                    infoView.setWeight(1f)
                    rowLayout.addView(infoView)
                }
                infoContainerView.addView(rowLayout)
            }
        }
    }

    private fun createCustomInfoItemView(column: UserInfoColumn, parentViewGroup: ViewGroup): ProfileInfoItemView {
        // The item is inflated with the given parent, either the outer container or a row layout,
        // rather than always the outer container.
        val itemView = instantiateInfoItemView(parentViewGroup)
        itemView.setTitle(column.title)
        itemView.setValueText(column.value)
        return itemView
    }

    private fun instantiateInfoItemView(parentView: ViewGroup = infoContainerView): ProfileInfoItemView {
        // The root of this layout must be a ProfileInfoItemView, otherwise the cast throws
        // ClassCastException.
        return parentView.inflateChild(R.layout.list_item_profile_info) as ProfileInfoItemView
    }

    private fun instantiateInfoRowView(parentView: ViewGroup = infoContainerView): LinearLayout {
        // The root of this layout must be a LinearLayout for the cast to succeed.
        return parentView.inflateChild(R.layout.list_item_profile_info_row) as LinearLayout
    }

    private fun instantiateStartDividerView(): View {
        return infoContainerView.inflateChild(R.layout.list_item_profile_info_divider_start)
    }

    private fun instantiateEndDividerView(): View {
        return infoContainerView.inflateChild(R.layout.list_item_profile_info_divider_end)
    }
}
