/*
 * Runs a one-activity sequence of input screens: sign-up, sign-in by email or phone, confirming,
 * adding or changing a contact phone or email, editing languages, and filling missing profile
 * fields. It reports the outcome to the caller through the activity result. Static starters put an
 * Action into the intent, and init turns it into a list of fragments with a ListIterator over it.
 * nextOrFinish advances the iterator, showing each fragment in one content container. When the
 * steps run out, profile fields from the latest takeoff status that were not yet asked restart the
 * sequence before the activity finishes with RESULT_OK.
 */
package com.brirelor.wakiex.presentation.activity.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.foundation.StringGenerator;
import com.brirelor.wakiex.domain.model.TakeoffStatus;
import com.brirelor.wakiex.domain.model.helpers.SignUpUserData;
import com.brirelor.wakiex.domain.model.users.profile.ProfileRequiredField;
import com.brirelor.wakiex.presentation.activity.base.BasePresentedActivity;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import com.brirelor.wakiex.presentation.dagger.component.auth.DaggerInputUserInfoComponent;
import com.brirelor.wakiex.presentation.dagger.module.auth.InputUserInfoModule;
import com.brirelor.wakiex.presentation.mvp.contract.auth.IBaseConfirmationView;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.presenter.auth.IInputUserInfoPresenter;
import com.brirelor.wakiex.presentation.ui.fragment.auth.BaseEmailConfirmationFragment;
import com.brirelor.wakiex.presentation.ui.fragment.auth.EditContactEmailConfirmationFragment;
import com.brirelor.wakiex.presentation.ui.fragment.auth.EditContactPhoneConfirmationFragment;
import com.brirelor.wakiex.presentation.ui.fragment.auth.InputEmailFragment;
import com.brirelor.wakiex.presentation.ui.fragment.auth.InputGenderFragment;
import com.brirelor.wakiex.presentation.ui.fragment.auth.InputPhoneFragment;
import com.brirelor.wakiex.presentation.ui.fragment.auth.SignInEmailConfirmationFragment;
import com.brirelor.wakiex.presentation.ui.fragment.auth.SignInPhoneConfirmationFragment;
import com.brirelor.wakiex.presentation.ui.fragment.auth.SignUpFragment;
import com.brirelor.wakiex.presentation.ui.fragment.auth.SignUpPhoneConfirmationFragment;
import com.brirelor.wakiex.presentation.ui.fragment.languages.EditLanguagesFragment;
import com.brirelor.wakiex.presentation.ui.fragment.languages.SetupLanguagesFragment;
import com.brirelor.wakiex.presentation.view.auth.IInputUserInfoView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.IllegalFormatConversionException;
import java.util.List;
import java.util.ListIterator;

import javax.inject.Inject;

import timber.log.Timber;

public class InputUserInfoActivity extends BasePresentedActivity<IInputUserInfoPresenter> implements IInputUserInfoView {

    /**
     * Intent keys read by init: ARG_PHONE and ARG_TOKEN only for CONFIRM_PHONE, ARG_EDIT_CURRENT
     * only for EDIT_CONTACT_EMAIL, ARG_REQUIRED_FIELDS only for INPUT_REQUIRED_FIELDS.
     */
    private static final String ARG_ACTION = "ARG_ACTION";
    private static final String ARG_PHONE = "ARG_PHONE";
    private static final String ARG_TOKEN = "ARG_TOKEN";
    private static final String ARG_EDIT_CURRENT = "ARG_EDIT_CURRENT";
    private static final String ARG_REQUIRED_FIELDS = "ARG_REQUIRED_FIELDS";

    /**
     * Saved-state keys; a recreated activity reads these instead of the intent, so it rebuilds the
     * flow it had switched to and its position in it.
     */
    private static final String STATE_ACTION = "STATE_ACTION";
    private static final String STATE_CURRENT_FIELDS = "STATE_CURRENT_FIELDS";
    private static final String STATE_ALL_FIELDS = "STATE_ALL_FIELDS";
    private static final String STATE_STEP_NUMBER = "STATE_STEP_NUMBER";
    private static final String STATE_SCREEN_KEY = "STATE_SCREEN_KEY";

    /**
     * Custom result codes, distinct from RESULT_OK (-1), which is set when the whole sequence
     * completes.
     */
    private static final int RESULT_LOGGED_IN = 1;
    private static final int RESULT_GO_TO_REGISTRATION = 2;
    private static final int RESULT_GO_TO_LOGIN_BY_PHONE = 3;

    @Inject
    INavigationManager navigationManager;

    /**
     * Chooses the first step init builds, and in confirmPhone and confirmEmail which confirmation
     * fragment follows an input step.
     */
    public enum Action {
        SIGNING_UP,
        SIGNING_IN_VIA_EMAIL,
        SIGNING_IN_VIA_PHONE,
        INPUT_REQUIRED_FIELDS,
        EDIT_LANGUAGES,
        ADD_CONTACT_PHONE,
        EDIT_CONTACT_PHONE,
        CONFIRM_PHONE,
        ADD_CONTACT_EMAIL,
        EDIT_CONTACT_EMAIL,
    }

    /**
     * Created lazily by getResources and reused afterwards.
     */
    private Resources wrappedResources;
    /**
     * The fragments of the current flow; it is a cursor into them, and stepNumber counts its
     * next() calls so the cursor can be replayed after recreation.
     */
    protected List<Fragment> steps = new ArrayList<>();
    protected ListIterator<Fragment> it;
    /**
     * Last status from onTakeoffUpdated; while it is still null, passing the last step finishes
     * without any required-field check.
     */
    private TakeoffStatus takeoffStatus;
    /**
     * The batch of fields being shown now.
     */
    private List<ProfileRequiredField> currentRequiredFields;
    /**
     * Every field asked so far in this activity, used so a later status does not schedule the same
     * field again.
     */
    private List<ProfileRequiredField> allRequiredFields;
    private Action action;
    private int stepNumber;
    /**
     * Random 12-character key registered with navigationManager and handed to the contact-input
     * fragments; it is kept across recreation so onDestroy removes the same key.
     */
    private String screenKey;

    public static void startSigningUpForResult(@NonNull Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, InputUserInfoActivity.class)
                .putExtra(ARG_ACTION, Action.SIGNING_UP), requestCode);
    }

    public static void startSigningInWEmailForResult(@NonNull Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, InputUserInfoActivity.class)
                .putExtra(ARG_ACTION, Action.SIGNING_IN_VIA_EMAIL), requestCode);
    }

    public static void startSigningInWPhoneForResult(@NonNull Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, InputUserInfoActivity.class)
                .putExtra(ARG_ACTION, Action.SIGNING_IN_VIA_PHONE), requestCode);
    }

    public static void startConfirmPhoneForResult(@NonNull Activity activity, int requestCode,
                                                  String phone, String token) {
        activity.startActivityForResult(new Intent(activity, InputUserInfoActivity.class)
                .putExtra(ARG_ACTION, Action.CONFIRM_PHONE)
                .putExtra(ARG_PHONE, phone)
                .putExtra(ARG_TOKEN, token), requestCode);
    }

    public static void startAddContactPhoneForResult(@NonNull Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, InputUserInfoActivity.class)
                .putExtra(ARG_ACTION, Action.ADD_CONTACT_PHONE), requestCode);
    }

    public static void startEditContactPhoneForResult(@NonNull Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, InputUserInfoActivity.class)
                .putExtra(ARG_ACTION, Action.EDIT_CONTACT_PHONE), requestCode);
    }

    public static void startAddContactEmailForResult(@NonNull Activity activity, int requestCode) {
        activity.startActivityForResult(getAddContactEmailStarterIntent(activity), requestCode);
    }

    public static void startEditContactEmailForResult(@NonNull Activity activity, int requestCode, boolean resendForCurrent) {
        activity.startActivityForResult(getEditContactEmailStarterIntent(activity, resendForCurrent), requestCode);
    }

    public static void startEditLanguages(@NonNull Activity activity, int requestCode) {
        activity.startActivityForResult(getEditLanguagesStarterIntent(activity), requestCode);
    }

    /**
     * The cast requires the list's class to implement Serializable; ArrayList does, and any other
     * class would make the cast throw ClassCastException.
     */
    public static void startInputRequiredFieldsForResult(@NonNull Activity activity, @NonNull List<ProfileRequiredField> fields, int requestCode) {
        Intent intent = new Intent(activity, InputUserInfoActivity.class);
        intent.putExtra(ARG_ACTION, Action.INPUT_REQUIRED_FIELDS);
        intent.putExtra(ARG_REQUIRED_FIELDS, (Serializable) fields);
        activity.startActivityForResult(intent, requestCode);
    }

    public static Intent getEditLanguagesStarterIntent(Context context) {
        return new Intent(context, InputUserInfoActivity.class)
                .putExtra(ARG_ACTION, Action.EDIT_LANGUAGES);
    }

    public static Intent getAddContactEmailStarterIntent(Context context) {
        return new Intent(context, InputUserInfoActivity.class)
                .putExtra(ARG_ACTION, Action.ADD_CONTACT_EMAIL);
    }

    /**
     * resendForCurrent is read back in init as ARG_EDIT_CURRENT, defaulting to false when absent.
     */
    public static Intent getEditContactEmailStarterIntent(Context context, boolean resendForCurrent) {
        return new Intent(context, InputUserInfoActivity.class)
                .putExtra(ARG_ACTION, Action.EDIT_CONTACT_EMAIL)
                .putExtra(ARG_EDIT_CURRENT, resendForCurrent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        presenter.init(this, this);

        boolean screenRestored = savedInstanceState != null;
        // A fresh launch gets a new key, and a recreated one reuses its saved key. The key is
        // registered in both cases because onDestroy of the previous instance removed it.
        screenKey = screenRestored ? savedInstanceState.getString(STATE_SCREEN_KEY) : new StringGenerator(12).nextString();
        navigationManager.addEmptyScreen(screenKey);

        // init returns false only after calling finish for a missing action; then nothing is
        // shown.
        if (init(savedInstanceState)) {
            if (!screenRestored) {
                // Fresh launch: shows the first step, taking stepNumber from 0 to 1.
                nextOrFinish();
            } else {
                // The fragment manager restores the visible fragment itself, so only the cursor is
                // moved. For example, stepNumber 2 skips past two built fragments, so the next
                // nextOrFinish shows the third.
                for (int i = 0; i < stepNumber; i++) {
                    //noinspection ConstantConditions
                    it.next(); // синхронизируем итератор и степы
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent whose data URI has a code query parameter, for example ...?code=123,
        // delivers "123" to the email confirmation screen.
        Uri data = intent.getData();
        String code = data != null ? data.getQueryParameter("code") : null;
        if (code != null) {
            passCodeToEmailConfirmation(code);
        }
    }

    private void passCodeToEmailConfirmation(String code) {
        // Each attached BaseEmailConfirmationFragment receives the code; other fragments are
        // ignored, and with none attached nothing happens.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseEmailConfirmationFragment) {
                ((IBaseConfirmationView) fragment).pasteCode(code);
            }
        }
    }

    /**
     * Reads the action and field lists from the intent or from saved state, replaces missing lists
     * with empty ones, then builds steps and the cursor for the action.
     */
    private boolean init(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            action = (Action) getIntent().getSerializableExtra(ARG_ACTION);
            // On a fresh start allRequiredFields and stepNumber keep their defaults, which become
            // an empty list and 0.
            currentRequiredFields = (List<ProfileRequiredField>) getIntent().getSerializableExtra(ARG_REQUIRED_FIELDS);
        } else {
            action = (Action) savedInstanceState.getSerializable(STATE_ACTION);
            currentRequiredFields = (List<ProfileRequiredField>) savedInstanceState.getSerializable(STATE_CURRENT_FIELDS);
            allRequiredFields = (List<ProfileRequiredField>) savedInstanceState.getSerializable(STATE_ALL_FIELDS);
            stepNumber = savedInstanceState.getInt(STATE_STEP_NUMBER);
        }

        if (currentRequiredFields == null) {
            currentRequiredFields = new ArrayList<>();
        }
        if (allRequiredFields == null) {
            allRequiredFields = new ArrayList<>();
        }

        // A missing action closes the screen before any step is built.
        if (action == null) {
            finish();
            return false;
        }

        switch (action) {
            case INPUT_REQUIRED_FIELDS:
                // The user is already signed in for this flow, so the logged-in result is set
                // first; backing out then still returns RESULT_LOGGED_IN to the caller.
                onLoggedIn();
                for (ProfileRequiredField field : currentRequiredFields) {
                    steps.add(getFragmentByRequiredField(field));
                }
                // Records these fields as asked so hasRequiredFields skips them later.
                allRequiredFields.addAll(currentRequiredFields);
                break;

            case EDIT_LANGUAGES:
                steps.add(EditLanguagesFragment.Companion.newInstance());
                break;

            case SIGNING_UP:
                steps.add(SignUpFragment.Companion.newInstance());
                break;

            case SIGNING_IN_VIA_EMAIL:
                steps.add(InputEmailFragment.Companion.newLoginInstance());
                break;

            case SIGNING_IN_VIA_PHONE:
                steps.add(InputPhoneFragment.Companion.newLoginInstance());
                break;

            case CONFIRM_PHONE:
                // Phone and token come from the intent, even after recreation, since they are not
                // saved separately.
                String number = getIntent().getStringExtra(ARG_PHONE);
                String token = getIntent().getStringExtra(ARG_TOKEN);
                steps.add(EditContactPhoneConfirmationFragment.Companion.newInstance(number, token));
                break;

            case ADD_CONTACT_PHONE:
                steps.add(InputPhoneFragment.Companion.newAddNumberInstance(this.screenKey));
                break;

            case EDIT_CONTACT_PHONE:
                steps.add(InputPhoneFragment.Companion.newChangeNumberInstance(this.screenKey));
                break;

            case ADD_CONTACT_EMAIL:
                steps.add(InputEmailFragment.Companion.newAddEmailInstance(this.screenKey));
                break;

            case EDIT_CONTACT_EMAIL:
                boolean editCurrent = getIntent().getBooleanExtra(ARG_EDIT_CURRENT, false);
                steps.add(InputEmailFragment.Companion.newChangeEmailInstance(editCurrent, this.screenKey));
                break;
        }

        // The cursor starts before the first fragment; showNext makes the first next() call.
        it = steps.listIterator();
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(STATE_ACTION, action);
        outState.putSerializable(STATE_CURRENT_FIELDS, (Serializable) currentRequiredFields);
        outState.putSerializable(STATE_ALL_FIELDS, (Serializable) allRequiredFields);
        // The iterator is not stored; onCreate replays it from stepNumber over steps rebuilt by
        // init.
        outState.putInt(STATE_STEP_NUMBER, stepNumber);
        outState.putString(STATE_SCREEN_KEY, screenKey);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        // The presenter reference is dropped after its own teardown, and the navigation key is
        // released last.
        presenter = null;
        navigationManager.removeScreen(screenKey);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Back pops a confirmation pushed by confirmPhone or confirmEmail, returning to the input
        // step. With an empty back stack the activity closes, keeping whatever result was last
        // set.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    protected boolean isShowTalkRequests() {
        return false;
    }

    @Override
    protected boolean isScreenAuthenticated() {
        return false;
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerInputUserInfoComponent.builder()
                .appComponent(appComponent)
                .inputUserInfoModule(new InputUserInfoModule())
                .build().inject(this);
    }

    /**
     * Shows the next step if there is one. Otherwise it finishes with RESULT_OK, unless
     * hasRequiredFields found new fields, in which case it has already shown the first of them.
     */
    public void nextOrFinish() {
        if (it.hasNext()) {
            showNext();
        } else if (!hasRequiredFields()) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Only GENDER and LANGUAGES have screens; any other field throws IllegalArgumentException, in
     * init as well as in handleNewRequiredFields.
     */
    private Fragment getFragmentByRequiredField(ProfileRequiredField field) {
        switch (field) {
            case GENDER:
                return InputGenderFragment.Companion.newInstance();

            case LANGUAGES:
                return SetupLanguagesFragment.Companion.newInstance();

            default:
                throw new IllegalArgumentException("Unknown field: " + field);
        }
    }

    private void showNext() {
        // Counting before next() keeps stepNumber equal to the number of fragments the cursor has
        // passed.
        stepNumber++;
        showFragment(it.next(), true, false);
    }

    private void showFragment(Fragment fragment, boolean replace, boolean addToBackStack) {
        // Clearing the whole back stack first means a new step cannot be backed out to a
        // confirmation screen from before it.
        if (replace) {
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content, fragment);
        // When added to the back stack, back returns from the new fragment to the one it replaced;
        // steps from showNext are not added, so back from them finishes the activity.
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    /**
     * Compares the latest status with allRequiredFields. For example, a status of [GENDER,
     * LANGUAGES] after GENDER was asked leaves [LANGUAGES], which starts a new batch and returns
     * true. stepNumber is reset because that batch's cursor starts afresh.
     */
    private boolean hasRequiredFields() {
        if (takeoffStatus == null) {
            return false;
        }
        List<ProfileRequiredField> requiredFields = takeoffStatus.getProfileRequiredFields();
        stepNumber = 0;
        currentRequiredFields.clear();
        for (ProfileRequiredField field : requiredFields) {
            if (!allRequiredFields.contains(field)) {
                currentRequiredFields.add(field);
            }
        }
        if (currentRequiredFields.isEmpty()) {
            return false;
        } else {
            handleNewRequiredFields();
            return true;
        }
    }

    /**
     * Switches into the required-field flow: it sets the logged-in result, replaces steps with one
     * fragment per new field, marks them as asked, and shows the first one.
     */
    private void handleNewRequiredFields() {
        onLoggedIn();
        action = Action.INPUT_REQUIRED_FIELDS;

        steps.clear();
        for (ProfileRequiredField field : currentRequiredFields) {
            steps.add(getFragmentByRequiredField(field));
        }
        allRequiredFields.addAll(currentRequiredFields);
        it = steps.listIterator();
        showNext();
    }

    @Override
    public void onTakeoffUpdated(TakeoffStatus takeoffStatus) {
        // Only stored here; hasRequiredFields reads it when the last step is passed.
        this.takeoffStatus = takeoffStatus;
    }

    public void onLoggedIn() {
        // Replaces any earlier result; nextOrFinish overwrites it with RESULT_OK once nothing more
        // is needed.
        setResult(RESULT_LOGGED_IN);
        presenter.onLoggedIn();
    }

    public void confirmPhone(String phone, String token) {
        // Phone sign-in gets the sign-in confirmation; every other action gets the contact
        // confirmation. Both go on the back stack so back returns to the phone input.
        Fragment fragment = action == Action.SIGNING_IN_VIA_PHONE
                ? SignInPhoneConfirmationFragment.Companion.newInstance(phone, token)
                : EditContactPhoneConfirmationFragment.Companion.newInstance(phone, token);
        showFragment(fragment, true, true);
    }

    public void confirmPhone(SignUpUserData data, String token) {
        // The sign-up confirmation carries the entered sign-up data along with the token.
        showFragment(SignUpPhoneConfirmationFragment.Companion.newInstance(data, token), true, true);
    }

    public void confirmEmail(String email, String token) {
        // Email sign-in gets the sign-in confirmation; every other action gets the contact
        // confirmation, which is also what onNewIntent can paste a code into.
        Fragment fragment = action == Action.SIGNING_IN_VIA_EMAIL
                ? SignInEmailConfirmationFragment.Companion.newInstance(email, token)
                : EditContactEmailConfirmationFragment.Companion.newInstance(email, token);
        showFragment(fragment, true, true);
    }

    /**
     * Ends the flow early, telling the caller to open registration instead.
     */
    public void gotToRegistration() {
        setResult(RESULT_GO_TO_REGISTRATION);
        finish();
    }

    /**
     * Ends the flow early, telling the caller to switch to phone login.
     */
    public void gotToLoginByPhone() {
        setResult(RESULT_GO_TO_LOGIN_BY_PHONE);
        finish();
    }

    @Override
    public Resources getResources() {
        // Wrapped once on first use; later calls return the same wrapper.
        if (wrappedResources == null) {
            wrappedResources = wrapResourcesFixDateDialogCrash(super.getResources());
        }
        return wrappedResources;
    }

    /**
     * Builds a Resources over the same assets, metrics and configuration, whose formatted
     * getString retries after a conversion mismatch.
     */
    public Resources wrapResourcesFixDateDialogCrash(final Resources res) {
        return new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
            // Falls back to %s when a format argument does not match its conversion
            @NonNull
            @Override
            public String getString(int id, Object... formatArgs) throws NotFoundException {
                try {
                    return super.getString(id, formatArgs);
                } catch (IllegalFormatConversionException e) {
                    Timber.i(e, "IllegalFormatConversionException Fixed!");
                    String errorString = super.getString(id);
                    // For example, "%d min" given a String argument throws with conversion 'd';
                    // each "%d" becomes "%s" and the argument is printed as text. Only that one
                    // conversion letter is replaced.
                    String fixedString = errorString.replaceAll("%" + e.getConversion(), "%s");
                    // String.format не выбрасывает ошибку
                    return String.format(getConfiguration().locale, fixedString, formatArgs);
                }
            }
        };
    }

}
