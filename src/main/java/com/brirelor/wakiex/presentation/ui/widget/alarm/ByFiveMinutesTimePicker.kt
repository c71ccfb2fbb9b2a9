/*
 * Provides a TimePicker whose minute spinner moves in five-minute steps. After inflation it looks
 * up the platform's internal minute NumberPicker. If it finds one, it narrows the spinner to
 * twelve positions labelled 00 to 55 and turns on fiveMinuteMode. The minute getter and setter
 * then convert between real minutes and positions. If no such spinner is found, the mode stays off
 * and the getter rounds the real minute to the nearest five. The mode flag is kept across instance
 * state save and restore.
 */
package com.brirelor.wakiex.presentation.ui.widget.alarm

import android.content.Context
import android.content.res.Resources
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.NumberPicker
import android.widget.TimePicker

import java.text.DecimalFormat

import unnamed.CheckedSavedState

/**
 * Пикер времени с шагом в 5 минут.
 * По умолчанию всегда округляет минуты к ближайшему числу, кратному 5.
 * Например, если показано 43 минуты, то метод getCurrentMinute вернет значение 45.
 * Если fiveMinuteMode == true, то в пикере будут показаны числа 00, 05, 10, 15, ..., в конце 55.
 */
class ByFiveMinutesTimePicker @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = android.R.attr.timePickerStyle
) : TimePicker(context, attrs, defStyle) {

    private var fiveMinuteMode = false

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Index times five gives the labels, e.g. position 1 → "05" and position 11 → "55".
        val displayedValues = Array(12) { twoDigitFormat.format(it * 5) }
        val minutePickerId = Resources.getSystem().getIdentifier("minute", "id", "android")
        val minutePicker = findViewById<View>(minutePickerId)

        // Only a NumberPicker can be narrowed, so with any other view the picker keeps its normal
        // minutes.
        if (minutePicker is NumberPicker) {
            minutePicker.minValue = 0
            minutePicker.maxValue = 11
            minutePicker.displayedValues = displayedValues
            fiveMinuteMode = true
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        val checkedState = state as CheckedSavedState
        super.onRestoreInstanceState(checkedState.superState)
        // The mode comes back on only when the saved checked value is 1.
        fiveMinuteMode = (checkedState.checked == 1)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val state = super.onSaveInstanceState()
        return CheckedSavedState(state, fiveMinuteMode)
    }

    override fun setCurrentMinute(currentMinute: Int) {
        // Comparing against the converted value avoids a redundant update when the shown minute
        // already matches.
        if (currentMinuteValue() == currentMinute) return
        // In five-minute mode the minute becomes a position by integer division: 43 → 8, which
        // shows "40".
        super.setCurrentMinute(if (fiveMinuteMode) currentMinute / 5 else currentMinute)
    }

    override fun getCurrentMinute(): Int {
        return currentMinuteValue()
    }

    private fun currentMinuteValue(): Int {
        val minute = super.getCurrentMinute()
        // In five-minute mode position 9 gives 45. Otherwise: 43 → 45, 42 → 40, and 58 → 60 % 60 =
        // 0, with the hour unchanged.
        return if (fiveMinuteMode) minute * 5 else 5 * ((minute + 2) / 5) % 60
    }

    companion object {
        private val twoDigitFormat = DecimalFormat("00")
    }

}
