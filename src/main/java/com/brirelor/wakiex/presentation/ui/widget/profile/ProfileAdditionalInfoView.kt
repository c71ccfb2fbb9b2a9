/*
 * Builds a vertical list of profile info rows from a FullUser: birthday, spoken and read/write
 * languages, local time, and the user's custom info. bindUser clears the container and inflates
 * every row again on each call, so it can be called again with a changed user. The container is
 * hidden for fake-private, private or deleted users, but the rows are still built. ownProfile
 * changes the languages title and the time zone used, and adds start and end dividers around
 * custom info when EXTENDED_STATS is absent.
 */
package com.brirelor.wakiex.presentation.ui.widget.profile

import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.FullUser
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.domain.model.users.profile.ProfileField

import java.util.TimeZone

import kotlin.math.abs

import com.brirelor.wakiex.presentation.foundation.TextUtils
import com.brirelor.wakiex.presentation.foundation.extentions.getFormattedBirthday
import kotterknife.bindView
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileInfoItemView.Companion.setTitleFromResource

class ProfileAdditionalInfoView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var ownProfile: Boolean = false
    var fakePrivate: Boolean = false

    private val contentView: ViewGroup by bindView(R.id.content)

    fun bindUser(user: FullUser) {
        // Clearing first makes a repeated bind replace the rows instead of appending to them.
        contentView.removeAllViews()

        contentView.run { visibility = if (fakePrivate || (user.isPrivate ?: false) || user.isDeleted) View.GONE else View.VISIBLE }

        val birthday = user.birthday
        val age = user.age
        val show = user.show
        // A birthday row is tried when there is a birthday or a non-zero age. The first of AGE,
        // AGE_ONLY and AGE_ONLY_DAY found in show is passed as the display mode, or null if show
        // is null or holds none of them. A null formatted text adds no row.
        if (birthday != null || age != 0) {
            val birthdayText = getFormattedBirthday(
                    birthday,
                    context,
                    age,
                    show?.let { fields ->
                        listOf(ProfileField.AGE, ProfileField.AGE_ONLY, ProfileField.AGE_ONLY_DAY).firstOrNull { it in fields }
                    }
            )
            if (birthdayText != null) {
                val birthdayView = contentView.inflateChild<ProfileInfoItemView>(R.layout.list_item_profile_info)
                birthdayView.setTitleFromResource(R.string.profile_info_field_birthday)
                birthdayView.setValueText(birthdayText)
                contentView.addView(birthdayView)
            }
        }

        val speakLangs = user.speakLanguages
        val gender = user.gender
        // The spoken-languages row is always added, and a null list is formatted as empty.
        val speakLangsView = contentView.inflateChild<ProfileInfoItemView>(R.layout.list_item_profile_info)
        // An own profile that is not fake-private gets the "you" title; otherwise MALE and FEMALE
        // pick their titles and any other gender gets the neutral one.
        speakLangsView.setTitleFromResource(when {
            ownProfile && !fakePrivate -> R.string.profile_info_field_languages_speak_you
            gender == Gender.MALE -> R.string.profile_info_field_languages_speak_he
            gender == Gender.FEMALE -> R.string.profile_info_field_languages_speak_she
            else -> R.string.profile_info_field_languages_speak_they
        })
        speakLangsView.setValueText(TextUtils.getUserLanguagesText(context, speakLangs.orEmpty(), true, Int.MAX_VALUE))
        contentView.addView(speakLangsView)

        val rwLangs = user.rwLanguages
        if (!rwLangs.isNullOrEmpty()) {
            val rwLangsView = contentView.inflateChild<ProfileInfoItemView>(R.layout.list_item_profile_info)
            rwLangsView.setTitleFromResource(R.string.profile_info_field_languages_read_write)
            rwLangsView.setValueText(TextUtils.getUserLanguagesText(context, rwLangs, true, Int.MAX_VALUE))
            contentView.addView(rwLangsView)
        }

        // An own profile uses the device zone, so the offset is zero and plain time text is shown.
        val timezone = if (ownProfile) TimeZone.getDefault() else user.timezone
        if (timezone != null) {
            // Offset of the shown zone relative to the device's zone
            val now = System.currentTimeMillis()
            // Example: a user zone at UTC+5:30 on a device at UTC+2 gives 12,600,000 ms, so hours
            // = 3 and minutes = 210 % 60 = 30, which selects the resource with minutes.
            val utcOffsetMs = (timezone.getOffset(now) - TimeZone.getDefault().getOffset(now)).toLong()
            // Shifting the device clock by the offset and formatting it in the device zone gives
            // the wall time in the user's zone, in the device's 12/24-hour style.
            val currentTimeString = DateFormat.getTimeFormat(context).format(System.currentTimeMillis() + utcOffsetMs)

            val text = if (utcOffsetMs == 0L) {
                currentTimeString
            } else {
                // A typographic minus sign is used for negative offsets, and whole-hour offsets have
                // their own string resource.
                val sign = if (utcOffsetMs > 0) "+" else "\u2212"
                val hours = abs(utcOffsetMs) / 60 / 1000 / 60
                val minutes = abs(utcOffsetMs) / 1000 / 60 % 60
                val resId = if (minutes != 0L) {
                    R.string.profile_info_field_local_time_value_w_offset
                } else {
                    R.string.profile_info_field_local_time_value_w_offset_hour
                }
                // Both resources receive the same four arguments: time text, sign, hours and
                // minutes.
                context.getString(resId, currentTimeString, sign, hours, minutes)
            }

            val localTimeView = contentView.inflateChild<ProfileInfoItemView>(R.layout.list_item_profile_info)
            localTimeView.setTitleFromResource(R.string.profile_info_field_local_time)
            localTimeView.setValueText(text)
            contentView.addView(localTimeView)
        }

        // Dividers wrap the custom info only on an own profile whose show is non-null and lacks
        // EXTENDED_STATS, and only when customInfo is non-empty; a null show adds none.
        if (ownProfile && user.show?.contains(ProfileField.EXTENDED_STATS) == false) {
            if (user.customInfo?.isNotEmpty() == true) {
                contentView.addView(contentView.inflateChild<View>(R.layout.list_item_profile_info_divider_start))
            }
        }
        // Each inner list becomes one row: a single entry is a full-width item, and several
        // entries become columns in a horizontal row layout.
        user.customInfo?.forEach { list ->
            if (list.size == 1) {
                val column = list.first()
                val groupView = this.inflateChild<ProfileInfoItemView>(R.layout.list_item_profile_info)
                groupView.setTitle(column.title)
                groupView.setValueText(column.value)
                contentView.addView(groupView)
            } else {
                val rowView = contentView.inflateChild<LinearLayout>(R.layout.list_item_profile_info_row)
                list.forEach { column ->
                    val columnView = rowView.inflateChild<ProfileInfoItemView>(R.layout.list_item_profile_info)
                    columnView.setTitle(column.title)
                    columnView.setValueText(column.value)
                    // Equal weight splits the row evenly, so three columns take a third each.
                    columnView.setWeight(1f)
                    rowView.addView(columnView)
                }
                contentView.addView(rowView)
            }
        }
        if (ownProfile && user.show?.contains(ProfileField.EXTENDED_STATS) == false) {
            if (user.customInfo?.isNotEmpty() == true) {
                contentView.addView(contentView.inflateChild<View>(R.layout.list_item_profile_info_divider_end))
            }
        }
    }
}
