/*
 * Looks up each view field of AlarmEditActivity in the inflated layout by its resource id. The
 * base class's fields are bound first through super. Then each field is found and cast to its
 * declared type. The quoted field names are only used to build the error message when a required
 * view is missing or has the wrong type.
 */
package com.brirelor.wakiex.presentation.activity.alarm;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.internal.Utils;

import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.activity.base.BaseActivity_ViewBinding;
import com.brirelor.wakiex.presentation.ui.widget.alarm.WeekdaysToggleView;

public class AlarmEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AlarmEditActivity target;

  public AlarmEditActivity_ViewBinding(AlarmEditActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws instead of returning null, so a layout lacking any of these
    // ids fails right here, not later in onCreate.
    target.timeUntilView = Utils.findRequiredViewAsType(source, R.id.time_until_call, "field 'timeUntilView'", TextView.class);
    target.timePicker = Utils.findRequiredViewAsType(source, R.id.timePicker, "field 'timePicker'", TimePicker.class);
    target.repeatOnToggle = Utils.findRequiredViewAsType(source, R.id.repeatOnToggle, "field 'repeatOnToggle'", WeekdaysToggleView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
    target.repeatInfoView = Utils.findRequiredViewAsType(source, R.id.repeat_info, "field 'repeatInfoView'", TextView.class);
    target.languageInfo = Utils.findRequiredViewAsType(source, R.id.language_info, "field 'languageInfo'", TextView.class);
  }
}
