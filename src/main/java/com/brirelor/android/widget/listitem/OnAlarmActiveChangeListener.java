/*
 * Callback that AlarmView.toggleActive fires after the user changes an alarm's active state.
 */
package com.brirelor.android.widget.listitem;

public interface OnAlarmActiveChangeListener {
    void onActiveChanged(AlarmView alarmView, boolean active);
}
