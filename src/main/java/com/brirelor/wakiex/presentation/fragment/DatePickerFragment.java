/*
 * Shows a date picker dialog, with the calendar view hidden, that is limited to dates between 95
 * and 4 years before today, and forwards the chosen date to an optional listener. newInstance
 * stores the initial date as millis in the arguments. onCreateDialog reads it back and swaps in a
 * default when it falls outside the range, and initDatePicker applies the same bounds to the
 * widget.
 */
package com.brirelor.wakiex.presentation.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.format.Time;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.brirelor.wakiex.domain.model.datetime.WDate;

/**
 * Fragment for date pickers.
 */
public class DatePickerFragment extends DialogFragment
        implements DatePickerDialog.OnDateSetListener {

    private static final String ARG_DATE = "arg_date";

    private DatePickerDialog.OnDateSetListener onDateSetListener;

    /**
     * The framework recreates fragments through this public no-argument constructor, so any state
     * must travel through the arguments bundle.
     */
    public DatePickerFragment() {
        super();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the passed date if it is in range, otherwise a default date
        WDate date = null;

        final Bundle args = getArguments();
        if (args != null) {
            // A missing key yields -1 ms, which is converted like any other value and then
            // range-checked below.
            date = WDate.fromMillis(args.getLong(ARG_DATE, -1L));
        }

        date = getDateOrDefaultInit(date);

        // Create a new instance of DatePickerDialog and return it
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, date.year,
                date.month, date.monthDay);

        final DatePicker datePicker = dialog.getDatePicker();
        initDatePicker(datePicker);

        return dialog;
    }

    @NonNull
    public static WDate getDateOrDefaultInit(@Nullable WDate date) {
        // Keeps the date only if it is before today minus 4 years and not before today minus 95
        // years. For current year Y, a date in Y-30 is kept, while Y-2 or Y-100 falls back to the
        // default, which is today with the year cut by 25. A date exactly on the upper bound is
        // not before it, so it is also replaced.
        if (date != null) {
            final Time minDate = WDate.today();
            minDate.year -= 4;
            minDate.normalize(true);

            if (date.before(minDate)) {
                minDate.year -= 91;
                minDate.normalize(true);

                if (date.before(minDate)) {
                    date = null;
                }
            } else {
                date = null;
            }
        }

        if (date == null) {
            date = WDate.today();
            date.year -= 25;
        }
        return date;
    }

    public static void initDatePicker(@NonNull DatePicker datePicker) {
        datePicker.setCalendarViewShown(false);

        final WDate maxDate = WDate.today();
        maxDate.year -= 4;
        maxDate.normalize(true);
        datePicker.setMaxDate(maxDate.toMillis(false));

        // This is the same object as maxDate, whose millis were already passed to the picker, so
        // taking off 91 more years puts the minimum 95 years before today.
        final WDate minDate = maxDate;
        minDate.year -= 91;
        minDate.normalize(true);
        datePicker.setMinDate(minDate.toMillis(false));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The listener is a plain field and is not kept in the arguments, so a recreated fragment
        // forwards nothing until setOnDateSetListener is called again.
        if (onDateSetListener != null) {
            onDateSetListener.onDateSet(view, year, month, day);
        }
    }

    public static DatePickerFragment newInstance(@Nullable WDate date) {
        final DatePickerFragment fragment = new DatePickerFragment();

        if (date != null) {
            final Bundle args = new Bundle(1);
            args.putLong(ARG_DATE, date.toMillis(false));
            fragment.setArguments(args);
        }

        return fragment;
    }

    public void setOnDateSetListener(@Nullable DatePickerDialog.OnDateSetListener onDateSetListener) {
        this.onDateSetListener = onDateSetListener;
    }
}
