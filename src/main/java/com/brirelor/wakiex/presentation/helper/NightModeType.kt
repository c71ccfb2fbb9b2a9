/*
 * Maps each theme choice to its AppCompat night-mode constant and title string, and lists the
 * choices offered on the running Android version.
 */
package com.brirelor.wakiex.presentation.helper

import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import com.brirelor.android.R

enum class NightModeType(
        val value: Int,
        val titleRes: Int
) {

    DAY(AppCompatDelegate.MODE_NIGHT_NO, R.string.setting_value_color_theme_day),
    NIGHT(AppCompatDelegate.MODE_NIGHT_YES, R.string.setting_value_color_theme_night),
    AS_SYSTEM(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, R.string.setting_value_color_theme_as_system);

    companion object {
        val modes: Array<NightModeType>
            get() = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) arrayOf(DAY, NIGHT) else arrayOf(DAY, NIGHT, AS_SYSTEM)

        /**
         * Out-of-range ordinals fall back to DAY; below API Q only two modes exist, so ordinal 2
         * yields DAY there.
         */
        fun fromOrdinal(ordinal: Int): NightModeType {
            val types = modes
            val index = if (ordinal >= types.size) 0 else ordinal
            return types[index]
        }
    }

}
