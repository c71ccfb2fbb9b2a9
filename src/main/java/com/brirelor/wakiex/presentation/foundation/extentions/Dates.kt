/*
 * Date helpers for profiles: a time zone's offset from the device zone, and birthday text chosen
 * by which profile visibility flag applies.
 */
package com.brirelor.wakiex.presentation.foundation.extentions

import android.content.Context
import android.text.format.DateUtils
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.datetime.WDate
import com.brirelor.wakiex.domain.model.users.profile.ProfileField
import java.text.DateFormat
import java.util.TimeZone

/**
 * Returns the offset of this TimeZone minus the offset of the default TimeZone in milliseconds
 */
fun TimeZone.getOffsetFromDefault(): Long {
    // Both offsets are taken at the same instant, so daylight saving is that of now. For example,
    // a zone at UTC+3 with default UTC+1 gives 7200000.
    val time = System.currentTimeMillis()
    return (getOffset(time) - TimeZone.getDefault().getOffset(time)).toLong()
}

/**
 * Returns birthday with describing age
 */
fun getFormattedBirthday(date: WDate?, context: Context, age: Int, field: ProfileField?): String? {
    // AGE gives a medium date followed by the age in parentheses. AGE_ONLY needs a nonzero age,
    // and AGE_ONLY_DAY shows day and month without the year. A missing date or zero age gives
    // null.
    return when {
        field === ProfileField.AGE && date != null -> {
            val dateString = DateFormat.getDateInstance(DateFormat.MEDIUM)
                    .format(date.toMillis(false))
            val ageString = context.resources.getQuantityString(R.plurals.formatted_age, age, age)
            "$dateString ($ageString)"
        }
        field === ProfileField.AGE_ONLY && age != 0 -> {
            context.resources.getQuantityString(R.plurals.formatted_age, age, age)
        }
        field === ProfileField.AGE_ONLY_DAY && date != null -> {
            DateUtils.formatDateTime(context, date.toMillis(false),
                    DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_SHOW_DATE)
        }
        else -> null
    }
}

/**
 * Returns birthday with describing age
 */
fun getFormattedBirthday(date: WDate?, context: Context, age: Int, visibilityFlags: List<ProfileField?>?): String? {
    // choose a birthday format
    val field: ProfileField? = when {
        // The flags are checked in this order, so a list holding both AGE and AGE_ONLY uses AGE. A
        // null list gives null.
        visibilityFlags?.contains(ProfileField.AGE) == true -> ProfileField.AGE
        visibilityFlags?.contains(ProfileField.AGE_ONLY) == true -> ProfileField.AGE_ONLY
        visibilityFlags?.contains(ProfileField.AGE_ONLY_DAY) == true -> ProfileField.AGE_ONLY_DAY
        else -> null
    }
    return getFormattedBirthday(date, context, age, field)
}
