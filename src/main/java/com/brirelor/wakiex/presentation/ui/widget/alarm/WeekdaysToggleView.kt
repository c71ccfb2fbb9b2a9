/*
 * Lays out seven toggle buttons, one for each weekday, starting from WeekUtils.FIRST_DAY_OF_WEEK.
 * A button's index becomes a day value through nextDayOfWeek, both in checkedDays and in the
 * labels. setCheckedDays turns a day back into an index with modular arithmetic. Each toggle
 * reports the whole checked list to onCheckedDaysChangeListener, and enabling or disabling the
 * view applies to every button.
 */
package com.brirelor.wakiex.presentation.ui.widget.alarm

import android.content.Context
import android.util.AttributeSet
import android.widget.ToggleButton

import androidx.percentlayout.widget.PercentRelativeLayout

import com.brirelor.android.R

import unnamed.WeekUtils
import kotterknife.bindViews

/**
 * Переключатели дней недели, можно отметить любые дни.
 */
class WeekdaysToggleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : PercentRelativeLayout(context, attrs, defStyleAttr) {

    private val dayNames = WeekUtils.SHORT_WEEKDAY_NAMES
    private val weekdaysBtns: List<ToggleButton> by bindViews(R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6, R.id.btn_7)

    /**
     * Кнопки идут начиная с WeekUtils.FIRST_DAY_OF_WEEK, поэтому индекс кнопки сдвигается в день недели.
     */
    val checkedDays: List<Int>
        get() {
            // Only indices of checked buttons are kept and then shifted into day values, so the
            // result follows button order, not day order.
            return weekdaysBtns.withIndex().map { it.index }.filter { weekdaysBtns[it].isChecked }
                    .map { WeekUtils.nextDayOfWeek(WeekUtils.FIRST_DAY_OF_WEEK, it) }
        }

    var onCheckedDaysChangeListener: ((days: List<Int>) -> Unit)? = null

    fun setCheckedDays(days: Collection<Int>?) {
        // Clearing first makes the call replace the selection; a null collection leaves every
        // button unchecked. Each button whose state changes here also fires the change listener.
        weekdaysBtns.forEach { it.isChecked = false }

        // день недели переводится обратно в индекс кнопки
        days?.forEach {
            // Inverse of nextDayOfWeek: if the first day were 1 in a 7-day week, day 0 would map
            // to button (0 + 7 − 1) % 7 = 6.
            weekdaysBtns[(it + WeekUtils.DAYS_IN_WEEK - WeekUtils.FIRST_DAY_OF_WEEK) % WeekUtils.DAYS_IN_WEEK].isChecked = true
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        if (isInEditMode) return

        weekdaysBtns.withIndex().forEach { (index, button) ->
            val dayIndex = WeekUtils.nextDayOfWeek(WeekUtils.FIRST_DAY_OF_WEEK, index)
            // The same name is used for both states, so a button's label stays fixed and only its
            // checked state shows the selection.
            button.textOn = dayNames[dayIndex]
            button.textOff = dayNames[dayIndex]
            button.setOnCheckedChangeListener { _, _ -> onCheckedDaysChangeListener?.invoke(checkedDays) }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        // The child buttons do not inherit the enabled state from the layout, so it is passed to
        // each one.
        weekdaysBtns.forEach { it.isEnabled = enabled }
    }

}
