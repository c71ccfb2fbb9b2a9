/*
 * Shows a form for editing the user's own nickname, gender, birthday and avatar, and saves it
 * through ProfileController. onCreate reads the current profile once and wires the done/discard
 * bar and a PhotoController. onResume hands the activity to the controller and fills the views.
 * Saving and avatar uploads switch loading on, and the @Subscribe handlers at the bottom switch it
 * off. The edited birthday is kept apart from profile, so updateViews, setBirthday and
 * buildProfile all share that one field.
 */
package com.brirelor.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.brirelor.android.R;
import com.brirelor.android.controllers.ProfileController;
import com.brirelor.android.events.AvatarUploadedEvent;
import com.brirelor.android.events.ProfileEditedEvent;
import com.brirelor.android.legacy.ui.view.RoundedImageView;
import com.brirelor.android.legacy.util.AvatarUtils;
import com.brirelor.android.model.community.Gender;
import com.brirelor.android.model.date.WDate;
import com.brirelor.android.model.profile.Country;
import com.brirelor.android.model.profile.Profile;
import com.brirelor.android.ui.dialog.DatePickerFragment;
import com.brirelor.android.ui.photo.PhotoController;
import com.brirelor.android.ui.photo.PhotoPicker;
import com.brirelor.android.util.Assets;
import com.brirelor.android.util.Strings;
import com.brirelor.android.util.Views;
import com.brirelor.android.widget.DoneDiscardBar;

import java.io.File;
import java.text.DateFormat;

import javax.inject.Inject;

public class ProfileEditActivity extends BaseActivity implements PhotoPicker {

    @Inject ProfileController controller;

    @InjectView(R.id.profile_avatar) RoundedImageView profileAvatar;
    @InjectView(R.id.name_edit) EditText nameEdit;
    @InjectView(R.id.gender_choice) RadioGroup genderChoice;
    @InjectView(R.id.birthday_btn) Button birthdayBtn;

    @InjectView(R.id.phone_number_btn) View phoneNumberBtn;
    @InjectView(R.id.phone_number_txt) TextView phoneNumberView;
    @InjectView(R.id.phone_number_blk) View phoneNumberBlk;

    /**
     * Long date format for the device locale, created in onCreate. setBirthday formats with it, so
     * setBirthday needs onCreate to have run first.
     */
    private DateFormat dateFormat;

    private PhotoController photoController;

    /**
     * Profile as loaded in onCreate. It is only read, never changed, and buildProfile makes a new
     * Profile instead.
     */
    private Profile profile;
    /**
     * Birthday being edited, first taken from the loaded profile. setBirthday replaces it, and
     * buildProfile sends this value, not the one inside profile.
     */
    private WDate birthday;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit);

        dateFormat = android.text.format.DateFormat.getLongDateFormat(this);

        profile = controller.getProfile();
        birthday = profile.getBirthday();

        initDoneDiscardBar();
        getDoneDiscardBar().setOnDiscardDoneBarClickListener(new DoneDiscardBar
                .OnDiscardDoneBarClickListener() {
            @Override
            public void onDoneClicked(DoneDiscardBar bar) {
                // An invalid form shows its message from validate and leaves loading off. Only a
                // valid form starts the save, whose result comes back as ProfileEditedEvent.
                if (validate()) {
                    setLoading(true);
                    controller.updateProfile(buildProfile());
                }
            }

            @Override
            public void onDiscardClicked(DoneDiscardBar bar) {
                finish();
            }
        });

        photoController = new PhotoController(this);
        photoController.setListener(new PhotoController.Listener() {
            @Override
            public void onPhotoTaken(File file) {
                // The upload result comes back as AvatarUploadedEvent, which clears the loading
                // that onActivityResult switched on.
                controller.uploadAvatar(file);
            }

            @Override
            public void onPhotoError() {
                // Clears the loading that onActivityResult set when photoController accepted the
                // result, so the form does not stay stuck.
                setLoading(false);
            }
        });
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Runs after super.onContentChanged, once the layout is installed. The watcher reformats
        // the number shown in phoneNumberView as its text changes.
        phoneNumberView.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
    }

    @Override
    public void onResume() {
        super.onResume();

        controller.onResume(this, spice);
        updateViews();
    }

    @Override
    public void onPause() {
        // The controller is released before super.onPause, the reverse of the order in onResume.
        controller.onPause(this);
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // handleActivityResult returns true when the result belongs to the photo flow. Loading
        // then stays on until the upload event or onPhotoError clears it. Any other result goes to
        // the base class.
        if (photoController.handleActivityResult(requestCode, resultCode, data)) {
            setLoading(true);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    // ----------------------------------------------------------------------------------------------------------------
    // UI helpers
    // ----------------------------------------------------------------------------------------------------------------

    private void updateViews() {
        // Runs on every resume. The name and gender are reset from the loaded profile, and each is
        // skipped when its stored value is null. The birthday comes from the edited field, so a
        // date picked earlier survives a pause.
        Views.setTextIfNotNull(nameEdit, profile.getNickName());

        final Gender gender = profile.getGender();
        updateAvatar();
        if (gender != null) {
            // Any non-null gender other than MALE checks the female button.
            genderChoice.check(gender == Gender.MALE ? R.id.male : R.id.female);
        }

        setBirthday(birthday);

        // The phone block is shown only when a phone string exists. The country flag is looked up
        // only in that case, and only when a country is set.
        final String phoneString = profile.getPhoneString();
        if (phoneString != null) {
            phoneNumberView.setText(phoneString);
            final Country country = profile.getCountry();
            if (country != null) {
                // The flag goes in the start (left) slot, with no drawable on the other sides.
                phoneNumberView.setCompoundDrawablesWithIntrinsicBounds(
                        Assets.getCountryFlagResId(this, country.getCode()), 0, 0, 0);
            }
            phoneNumberBlk.setVisibility(View.VISIBLE);
        } else {
            phoneNumberBlk.setVisibility(View.GONE);
        }
    }

    private void updateAvatar() {
        AvatarUtils.displayAvatar(profileAvatar, profile, true);
    }

    public void setBirthday(WDate birthday) {
        this.birthday = birthday;

        // A null birthday shows the not_set string. Otherwise the date is shown in the locale's
        // long format.
        final String text = birthday == null
                ? getString(R.string.not_set)
                : dateFormat.format(birthday.toDate());
        Views.setTextIfNotNull(birthdayBtn, text);
    }

    @Override
    protected void onLoadingChanged(boolean isLoading) {
        super.onLoadingChanged(isLoading);

        profileAvatar.setEnabled(isLoading);
        nameEdit.setEnabled(isLoading);
        // Each radio button is set on its own, because setEnabled on the RadioGroup does not reach
        // its children.
        for (int i = 0; i < genderChoice.getChildCount(); i++) {
            genderChoice.getChildAt(i).setEnabled(isLoading);
        }
        birthdayBtn.setEnabled(isLoading);
        phoneNumberBtn.setEnabled(isLoading);
        phoneNumberView.setEnabled(isLoading);
    }

    final boolean validate() {
        boolean valid = false;
        // Checks stop at the first failure. A blank name puts an error on the field, and only a
        // filled name goes on to the gender check, which shows a toast.
        if (Strings.isBlank(nameEdit.getText())) {
            nameEdit.setError(getString(R.string.must_not_be_empty));
        } else if (getSelectedGender() == null) {
            Toast.makeText(this, R.string.pick_a_gender, Toast.LENGTH_LONG).show();
        } else {
            valid = true;
        }
        return valid;
    }

    final Profile buildProfile() {
        // The name is trimmed, so "  ab " is sent as "ab". validate has already rejected blank
        // names.
        return new Profile(getNameText(), getSelectedGender(), birthday);
    }

    private String getNameText() {
        return nameEdit.getText().toString().trim();
    }

    private Gender getSelectedGender() {
        final Gender result;
        // Any id other than the two buttons gives null, including -1 when nothing is checked.
        // validate treats null as a missing choice.
        switch (genderChoice.getCheckedRadioButtonId()) {
            case R.id.male:
                result = Gender.MALE;
                break;
            case R.id.female:
                result = Gender.FEMALE;
                break;
            default:
                result = null;
        }
        return result;
    }

    @Override
    public PhotoController getPhotoController() {
        return photoController;
    }

    // ----------------------------------------------------------------------------------------------------------------
    // Listeners
    // ----------------------------------------------------------------------------------------------------------------

    @SuppressWarnings("unused")
    @OnClick(R.id.profile_avatar)
    void onAvatarClick() {
        // Shows the picker. A chosen photo returns through onActivityResult to photoController.
        photoController.showPhotoPicker();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.birthday_btn)
    void onBirthdayClick() {
        // Opens the picker preset to the edited birthday, which may be null.
        DatePickerFragment.newInstance(birthday).show(getFragmentManager(), "date-picker-tag");
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.phone_number_btn)
    void onPhoneNumberClick() {

    }


    // ----------------------------------------------------------------------------------------------------------------
    // Event handlers
    // ----------------------------------------------------------------------------------------------------------------

    @Subscribe
    public void onProfileEditedEvent(ProfileEditedEvent event) {
        setLoading(false);
        // Loading is always cleared, but only a successful result confirms, tracks and closes the
        // screen. Otherwise the user stays and can try again.
        if (event.success) {
            Toast.makeText(this, R.string.saved, Toast.LENGTH_SHORT).show();
            analytics.trackProfile("profile_edit");
            finish();
        }
    }

    @Subscribe
    public void onAvatarUploadedEvent(AvatarUploadedEvent event) {
        setLoading(false);
        // The avatar is redrawn only for a successful result. Loading is cleared either way.
        if (event.success) {
            updateAvatar();
        }
    }

}
