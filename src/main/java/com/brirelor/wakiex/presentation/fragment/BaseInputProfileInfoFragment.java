/*
 * Base for profile-entry screens that collect a nickname, a gender choice that may be hidden, and
 * a birthday. Subclasses supply the layout through getLayoutResourceId and react to edits by
 * overriding onDataChanged, which fires on each name change, each gender change and each birthday
 * set. The birthday is kept as a WDate, picked through DatePickerFragment and shown in the
 * device's long date format, which is created in onCreate. isValid checks the three rules
 * silently, while validate checks the same rules in order and shows a toast for the first one that
 * fails.
 */
package com.brirelor.wakiex.presentation.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.datetime.WDate;
import com.brirelor.wakiex.domain.model.users.Gender;
import com.brirelor.wakiex.presentation.activity.base.BaseActivity;
import com.brirelor.android.util.Keyboard;

import java.text.DateFormat;

public abstract class BaseInputProfileInfoFragment<PRESENTER> extends BasePresentedFragment<PRESENTER> {
    @BindView(R.id.gender_choice) protected RadioGroup genderView;
    @BindView(R.id.name_edit) protected EditText nameEdit;
    @BindView(R.id.scroll) protected ScrollView scroll;
    @BindView(R.id.birthday_btn) protected TextView birthdayBtn;

    protected WDate birthday;
    /**
     * Only onTextChanged does anything: it forwards every edit of nameEdit to onDataChanged. The
     * watcher is attached in onViewCreated.
     */
    protected TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            onDataChanged();
        }
        @Override
        public void afterTextChanged(Editable s) {}
    };
    private DateFormat birthdayDateFormat;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResourceId(), container, false);
    }

    protected abstract int getLayoutResourceId();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The bound views must already exist when this runs, because both listeners are attached
        // to them directly.
        nameEdit.addTextChangedListener(textWatcher);
        genderView.setOnCheckedChangeListener((radioGroup, checkedId) -> onDataChanged());
    }

    /**
     * Empty by default; it is called after every name, gender or birthday change.
     */
    protected void onDataChanged() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setBirthday relies on this format, so calling it with a non-null date before onCreate
        // would find this field still null.
        birthdayDateFormat = android.text.format.DateFormat.getLongDateFormat(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks two different BaseActivity classes; a host activity of any other type gets no
        // toolbar shadow change.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showToolbarShadow(true);
        }else if (getActivity() instanceof com.brirelor.wakiex.presentation.ui.activity.BaseActivity) {
            ((com.brirelor.wakiex.presentation.ui.activity.BaseActivity) getActivity()).showToolbarShadow(true);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Toggles each radio button on its own, because enabling or disabling a RadioGroup does
        // not reach its children.
        for (int i = 0; i < genderView.getChildCount(); i++) {
            genderView.getChildAt(i).setEnabled(enabled);
        }
        nameEdit.setEnabled(enabled);
        birthdayBtn.setEnabled(enabled);
    }

    /**
     * Opens the picker preset to the current birthday, which may be null. The listener builds a
     * WDate from the picked values, passing them in day, month, year order.
     */
    @OnClick void onBirthdayClick() {
        DatePickerFragment datePickerFragment = DatePickerFragment.newInstance(birthday);
        datePickerFragment.show(getActivity().getSupportFragmentManager(), "date-picker-tag");
        datePickerFragment.setOnDateSetListener((datePicker, year, month, day) ->
                setBirthday(new WDate(day, month, year)));
    }

    /**
     * onDataChanged runs before the button text changes, but birthday is already updated, so
     * overrides see the new value. A null birthday clears the text.
     */
    public void setBirthday(WDate birthday) {
        this.birthday = birthday;
        onDataChanged();
        final String birthdayString = birthday == null ? null : birthdayDateFormat.format(birthday.toMillis(false));
        birthdayBtn.setText(birthdayString);
    }

    @OnClick void onClickOutside() {
        Keyboard.INSTANCE.hideKeyboard(nameEdit);
    }

    /**
     * The gender check applies only while the group is visible, and -1 means no radio button is
     * checked. A hidden group passes whatever its state.
     */
    protected boolean isValid() {
        return !TextUtils.isEmpty(nameEdit.getText().toString().trim())
                && (genderView.getVisibility() != View.VISIBLE || genderView.getCheckedRadioButtonId() != -1)
                && birthday != null;
    }

    /**
     * Checks the name, then the gender, then the birthday, and stops at the first failure so only
     * one toast shows. Only an empty name also moves focus.
     */
    protected boolean validate() {
        if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            nameEdit.requestFocus();
            Toast.makeText(getActivity(), R.string.error_profile_edit_nickname, Toast.LENGTH_LONG).show();
            return false;
        }
        if (genderView.getVisibility() == View.VISIBLE && genderView.getCheckedRadioButtonId() == -1) {
            Toast.makeText(getActivity(), R.string.error_gender_dialog_choose_gender, Toast.LENGTH_LONG).show();
            return false;
        }
        if (birthday == null) {
            Toast.makeText(getActivity(), R.string.ProfileEditBirthdayEmpty, Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    public WDate getBirthday() {
        return birthday;
    }

    /**
     * Returns the name trimmed, so "  Ann " gives "Ann".
     */
    protected String getNickName() {
        return nameEdit.getText().toString().trim();
    }

    /**
     * Returns null when neither of the two known radio buttons is checked, which includes the case
     * where none is checked.
     */
    protected Gender getGender() {
        switch (genderView.getCheckedRadioButtonId()) {
            case R.id.male_radio_btn:
                return Gender.MALE;

            case R.id.female_radio_btn:
                return Gender.FEMALE;
        }
        return null;
    }
}
