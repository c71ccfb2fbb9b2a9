/*
 * Shows a preset topic's icon and title together with a summary of its alarm and an on/off switch.
 * setPresetTopic and setAlarm each store their value and redraw everything through updateViews, so
 * they can be called in either order. The title switches between the topic's on and off texts,
 * following the alarm's active flag or the switch. When there is no alarm, a placeholder text and
 * an arrow take the switch's place. User toggles go to onCheckedChangeListener, but setting the
 * switch from setAlarm does not.
 */
package com.brirelor.wakiex.presentation.ui.widget.alarm

import android.content.Context
import android.net.Uri
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.Alarm
import com.brirelor.wakiex.domain.model.topic.PresetTopic

import com.brirelor.wakiex.presentation.foundation.DateUtils
import kotterknife.bindView

/**
 * Показывает пресетную тему и настройки её будильника
 */
class AlarmView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Read once at construction, so a later change to the system's 24-hour setting only takes
     * effect in a newly created view.
     */
    private val is24HourFormat = DateFormat.is24HourFormat(context)

    /**
     * Resolved lazily by id on first access, so these can only be used once the layout's children
     * have been inflated.
     */
    private val iconView: SimpleDraweeView by bindView(R.id.topic_icon)
    private val topicTitleView: TextView by bindView(R.id.topic_text)
    private val alarmInfoView: TextView by bindView(R.id.alarm_info)
    private val activeSwitch: SwitchCompat by bindView(R.id.active_switch)
    private val arrowView: View by bindView(R.id.arrow)

    private var presetTopic: PresetTopic? = null
    private var alarm: Alarm? = null

    /**
     * The setter always installs a fresh switch listener, even for null, so the title keeps
     * following the switch whether or not a callback is set.
     */
    var onCheckedChangeListener: ((active: Boolean) -> Unit)? = null
        set(value) {
            field = value
            activeSwitch.setOnCheckedChangeListener { _, isChecked ->
                onCheckedChangeListener?.invoke(isChecked)
                updateTopicTitle(isChecked)
            }
        }

    /**
     * Reads the switch rather than the stored alarm, so it includes toggles the user has not saved
     * yet.
     */
    val isActive: Boolean get() = activeSwitch.isChecked

    override fun onFinishInflate() {
        super.onFinishInflate()

        if (isInEditMode) return
    }

    fun setPresetTopic(presetTopic: PresetTopic) {
        this.presetTopic = presetTopic
        updateViews()
    }

    fun setAlarm(alarm: Alarm?) {
        this.alarm = alarm
        updateViews()
    }

    private fun updateViews() {
        // With no alarm the title falls back to the off text.
        updateTopicTitle(alarm?.isActive ?: false)
        // A null topic passes a null URI, which clears the icon.
        iconView.setImageURI(presetTopic?.let { Uri.parse(it.buildIconUrl("light")) })

        val alarm = alarm

        if (alarm == null) {
            activeSwitch.visibility = GONE
            arrowView.visibility = View.VISIBLE
            alarmInfoView.visibility = View.VISIBLE
            alarmInfoView.setText(R.string.alarm_info_placeholder)
        } else {
            activeSwitch.visibility = View.VISIBLE
            arrowView.visibility = GONE
            alarmInfoView.visibility = View.VISIBLE

            val dayInfo = DateUtils.formatDaysCollection(context, alarm.repeat, true)
            val timeInfo = alarm.time.formatTime(is24HourFormat)

            // The days text can be null, and then only the time is shown; otherwise the format
            // gets the time and days joined by a comma.
            val alarmInfo = if (dayInfo == null) {
                context.getString(R.string.preset_topic_alarm_time, timeInfo)
            } else {
                context.getString(R.string.preset_topic_alarm_time, "$timeInfo, $dayInfo")
            }
            alarmInfoView.text = alarmInfo

            // The listener is detached so that this programmatic isChecked does not fire the
            // callback or report a change the user did not make.
            activeSwitch.setOnCheckedChangeListener(null)
            activeSwitch.isChecked = alarm.isActive
            onCheckedChangeListener = onCheckedChangeListener // re-attach the switch listener removed above
        }
    }

    private fun updateTopicTitle(active: Boolean) {
        val extra = presetTopic?.extra
        topicTitleView.text = if (active) extra?.textOn else extra?.textOff
    }

}
