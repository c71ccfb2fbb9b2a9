/*
 * Shows a date picker for the birthday on the profile edit screen. newInstance stores the starting
 * date as milliseconds. onCreateDialog turns it back into a WDate, passes it through
 * InputGenderBirthdayFragment's default-birthday helper and applies the shared date range. The
 * chosen date is handed to the hosting ProfileEditActivity.
 */
package com.brirelor.android.ui.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import com.brirelor.android.model.date.WDate;
import com.brirelor.android.ui.InputGenderBirthdayFragment;
import com.brirelor.android.ui.ProfileEditActivity;

public class DatePickerFragment extends DialogFragment
    implements DatePickerDialog.OnDateSetListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();

        WDate date = null;
        if (args != null) {
            long timestamp = args.getLong("arg_date", -1);
            date = WDate.fromMillis(timestamp);
        }
        // orDefaultBirthday decides the starting date when date is null, as it is when no
        // arguments were set.
        date = InputGenderBirthdayFragment.orDefaultBirthday(date);

        DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, date.year, date.month, date.monthDay);
        InputGenderBirthdayFragment.setupDatePickerRange(dialog.getDatePicker());

        return dialog;
    }

    /**
     * Casts the host activity, so this fragment works only inside ProfileEditActivity. WDate takes
     * day, month and year in that order, the reverse of the picker's.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        ((ProfileEditActivity) getActivity()).setBirthday(new WDate(dayOfMonth, month, year));
    }

    public static DialogFragment newInstance(WDate date) {
        DialogFragment dialogFragment = new DatePickerFragment();
        if (date != null) {
            Bundle args = new Bundle(1);
            args.putLong("arg_date", date.toMillis());
            dialogFragment.setArguments(args);
        }
        return dialogFragment;
    }
}
