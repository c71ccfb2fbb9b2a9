/*
 * This onboarding step asks for a gender and/or a birthday. Two boolean arguments, set by
 * newInstance, decide which controls are shown and which are required on Done. The birthday button
 * opens a DatePickerDialog. The dialog is seeded by orDefaultBirthday and limited by
 * setupDatePickerRange, both of which measure an age window from today. The chosen date is stored
 * through setBirthday. When the required fields are present, Done sets loading and sends a Profile
 * holding the selected gender and the birthday to ProfileController.
 */
package com.brirelor.android.ui;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RadioGroup;

import com.brirelor.android.R;
import com.brirelor.android.controllers.ProfileController;
import com.brirelor.android.model.community.Gender;
import com.brirelor.android.model.date.WDate;
import com.brirelor.android.model.profile.Profile;
import com.brirelor.android.widget.DoneDiscardBar;

import java.text.DateFormat;

import javax.inject.Inject;

/**
 * The step that asks for the missing gender and/or birthday (the arguments say which). Done saves
 * them to the profile; the activity moves on when the profile is edited.
 */
public class InputGenderBirthdayFragment extends BaseFragment {
    private static final String ARG_NEED_GENDER = "need-gender";
    private static final String ARG_NEED_BIRTHDAY = "need-birthday";

    @Inject ProfileController controller;

    private RadioGroup genderChoice;
    private Button birthdayBtn;
    private WDate birthday;

    public static InputGenderBirthdayFragment newInstance(boolean needGender, boolean needBirthday) {
        final InputGenderBirthdayFragment fragment = new InputGenderBirthdayFragment();
        // The Bundle is sized for exactly the two flags stored next.
        final Bundle args = new Bundle(2);
        args.putBoolean(ARG_NEED_GENDER, needGender);
        args.putBoolean(ARG_NEED_BIRTHDAY, needBirthday);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Keeps a date only if it lies 4 to 95 years before today; anything else, null included,
     * becomes today minus 25 years.
     */
    public static WDate orDefaultBirthday(WDate date) {
        if (date != null) {
            // minDate is first moved to today minus 4 years, the youngest allowed birthday. A date
            // must fall strictly before it.
            final Time minDate = WDate.today();
            minDate.year -= 4;
            // normalize fixes any day that no longer exists in the new year. For example, a leap
            // day rolls over to the next valid day.
            minDate.normalize(true);

            // For example, a date 30 years back passes this check and the next one, so it is kept.
            // A date 2 years back fails here and is replaced.
            if (date.before(minDate)) {
                // 4 + 91 = 95 years back from today is the oldest allowed birthday. Dates before
                // it are dropped.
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
            // The fallback is today minus 25 years, with no normalize call.
            date.year -= 25;
        }
        return date;
    }

    /** Lets the picker offer dates from 95 to 4 years before today. */
    public static void setupDatePickerRange(DatePicker datePicker) {
        // Only the spinner fields are shown, without the calendar.
        datePicker.setCalendarViewShown(false);

        final WDate maxDate = WDate.today();
        maxDate.year -= 4;
        maxDate.normalize(true);
        // toMillis is read here, before the same object is moved back below. Because of that, the
        // max date is fixed at today minus 4 years.
        datePicker.setMaxDate(maxDate.toMillis());

        // minDate is the same object as maxDate, not a copy. Subtracting 91 more years therefore
        // gives today minus 95 years.
        final WDate minDate = maxDate;
        minDate.year -= 91;
        minDate.normalize(true);
        datePicker.setMinDate(minDate.toMillis());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_input_gender_birthday, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        genderChoice = (RadioGroup) view.findViewById(R.id.gender_choice);
        birthdayBtn = (Button) view.findViewById(R.id.birthday_btn);

        // A control that is not required is GONE, and the Done check skips it too.
        genderChoice.setVisibility(getArguments().getBoolean(ARG_NEED_GENDER) ? View.VISIBLE : View.GONE);
        birthdayBtn.setVisibility(getArguments().getBoolean(ARG_NEED_BIRTHDAY) ? View.VISIBLE : View.GONE);
        birthdayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the stored birthday if it is in range. Otherwise it opens on
                // the default, so it never starts outside the allowed window.
                final WDate date = orDefaultBirthday(birthday);
                final DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // WDate takes day, month and year in that order, the reverse of the
                        // callback's parameters.
                        setBirthday(new WDate(dayOfMonth, month, year));
                    }
                }, date.year, date.month, date.monthDay);
                // The range is applied to the dialog's picker before it is shown.
                setupDatePickerRange(dialog.getDatePicker());
                dialog.show();
            }
        });
    }

    void setBirthday(WDate birthday) {
        this.birthday = birthday;
        // The button shows the date in the device's long date format.
        birthdayBtn.setText(DateFormat.getDateInstance(DateFormat.LONG).format(birthday.toDate()));
    }

    private Gender getSelectedGender() {
        // With nothing checked, the id matches neither case and the method returns null.
        switch (genderChoice.getCheckedRadioButtonId()) {
            case R.id.male:
                return Gender.MALE;
            case R.id.female:
                return Gender.FEMALE;
            default:
                return null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        ((BaseActivity) getActivity()).getDoneDiscardBar().setOnDiscardDoneBarClickListener(new DoneDiscardBar.OnDiscardDoneBarClickListener() {
            @Override
            public void onDiscardClicked(DoneDiscardBar bar) {
                // ignore
            }

            @Override
            public void onDoneClicked(DoneDiscardBar bar) {
                // Done does nothing, with no message, while a required field is still empty.
                if ((getArguments().getBoolean(ARG_NEED_GENDER) && getSelectedGender() == null)
                        || (getArguments().getBoolean(ARG_NEED_BIRTHDAY) && birthday == null)) {
                    return;
                }
                setLoading(true);
                // If gender was not asked for, getSelectedGender returns null and the Profile gets
                // a null gender.
                controller.updateProfile(new Profile(getSelectedGender(), birthday));
            }
        });
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        super.onLoadingChanged(isLoading);
        genderChoice.setEnabled(isLoading);
        birthdayBtn.setEnabled(isLoading);
    }
}
