/*
 * Holds the signed-in user's profile state and sends every profile, phone, login and settings
 * request through the shared SpiceManager, reporting outcomes as events on the Otto bus. Cached
 * values (profile, stats, phone, country, email) live in fields, while the profile, settings and
 * the TakeOffResponse with its list of required fields are persisted through Preferences. Request
 * methods first return silently when checkResumed fails; most then post a success event from
 * onSuccess and a false-flagged event from onFinished. Login and profile-update callbacks keep the
 * required-field list in step with the data the server now has, and clearSession wipes both
 * persisted and cached state.
 */
package com.brirelor.android.controllers;

import android.content.res.AssetManager;
import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.octo.android.robospice.SpiceManager;
import com.squareup.otto.Bus;
import com.squareup.otto.Produce;
import com.brirelor.android.BrirelorApp;
import com.brirelor.android.analytics.Analytics;
import com.brirelor.android.events.AvatarUploadedEvent;
import com.brirelor.android.events.LoggedInEvent;
import com.brirelor.android.events.LoggedInWithFbEvent;
import com.brirelor.android.events.LoginConfirmationCodeRequestedEvent;
import com.brirelor.android.events.PhoneConfirmedEvent;
import com.brirelor.android.events.PhoneCreatedEvent;
import com.brirelor.android.events.ProfileDeletedEvent;
import com.brirelor.android.events.ProfileEditedEvent;
import com.brirelor.android.events.ProfileRefreshedEvent;
import com.brirelor.android.events.SettingsReadEvent;
import com.brirelor.android.events.SettingsUpdatedEvent;
import com.brirelor.android.events.UserProfileReadEvent;
import com.brirelor.android.legacy.api.invite.TakeOffResponse;
import com.brirelor.android.legacy.ui.auth.LaunchedNoAuthActivity;
import com.brirelor.android.legacy.util.Preferences;
import com.brirelor.android.model.ApiError;
import com.brirelor.android.model.BrirelorResponse;
import com.brirelor.android.model.activity.Settings;
import com.brirelor.android.model.auth.ConfirmationCodeTransport;
import com.brirelor.android.model.profile.Country;
import com.brirelor.android.model.profile.Phone;
import com.brirelor.android.model.profile.PhoneCountry;
import com.brirelor.android.model.profile.PhoneResponse;
import com.brirelor.android.model.profile.Profile;
import com.brirelor.android.model.profile.Stats;
import com.brirelor.android.model.profile.UserFull;
import com.brirelor.android.model.requests.LoginOtherResponse;
import com.brirelor.android.model.requests.LoginWithFacebookResponse;
import com.brirelor.android.model.requests.UploadAvatarResponse;
import com.brirelor.android.network.DefaultRequestListener;
import com.brirelor.android.network.api.activity.GetSettingsCommand;
import com.brirelor.android.network.api.activity.UpdateSettingsCommand;
import com.brirelor.android.network.api.auth.GetLoginConfirmationCodeCommand;
import com.brirelor.android.network.api.auth.LoginWithEmailCommand;
import com.brirelor.android.network.api.auth.LoginWithFacebookCommand;
import com.brirelor.android.network.api.auth.LoginWithPhoneCommand;
import com.brirelor.android.network.api.profile.ConfirmPhoneCommand;
import com.brirelor.android.network.api.profile.CreatePhoneCommand;
import com.brirelor.android.network.api.profile.DeleteProfileCommand;
import com.brirelor.android.network.api.profile.GetProfileCommand;
import com.brirelor.android.network.api.profile.GetStatsCommand;
import com.brirelor.android.network.api.profile.GetUserProfileCommand;
import com.brirelor.android.network.api.profile.UpdateProfileCommand;
import com.brirelor.android.network.api.profile.UploadAvatarCommand;
import com.brirelor.android.util.Function;
import com.brirelor.android.util.Strings;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class ProfileController extends BaseController {

    final Analytics analytics;
    final Preferences preferences;
    /**
     * Country list keyed by country code, loaded once from the bundled asset at construction and
     * never reloaded, not even by clearSession.
     */
    private Map<String, PhoneCountry> phoneCountries;

    /**
     * Session caches that clearSession resets. Only profile falls back to Preferences when null,
     * and country falls back to the profile's own country.
     */
    Profile profile;
    Stats stats;
    Phone phone;
    private Country country;
    String email;

    @Inject
    public ProfileController(SpiceManager spiceManager, Bus bus, AssetManager assetManager, Gson gson, Preferences preferences, Analytics analytics) {
        super(spiceManager, bus);
        this.analytics = analytics;

        // Reads and parses the asset on the constructing thread, so building this singleton
        // includes the cost of the JSON parse.
        this.phoneCountries = loadPhoneCountries(assetManager, gson);
        this.preferences = preferences;
        profile = preferences.getProfile();
    }

    public void clearSession() {
        // Preferences is cleared along with the fields, because getProfile reloads from
        // Preferences whenever the profile field is null.
        preferences.clear();

        profile = null;
        stats = null;
        phone = null;
        country = null;
        email = null;
    }

    /**
     * Builds the code-to-country map. It opens the JSON asset, parses it with Gson into a list,
     * sorts the list case-insensitively by name, then indexes each entry by getCode into an
     * ArrayMap. An IOException is logged and the map is returned as it stands, which is empty if
     * the failure came before indexing.
     */
    private Map<String, PhoneCountry> loadPhoneCountries(AssetManager assetManager, Gson gson) {
        final Map<String, PhoneCountry> map = new ArrayMap<>();
        InputStream input = null;
        try {
            input = assetManager.open("countries-1.json");
            // The anonymous TypeToken subclass carries the generic List<PhoneCountry> type to
            // Gson, which erasure would otherwise lose.
            List<PhoneCountry> list = gson.fromJson(new InputStreamReader(input), new TypeToken<List<PhoneCountry>>(){}.getType());
            Collections.sort(list, new Comparator<PhoneCountry>() {
                @Override
                public int compare(PhoneCountry lhs, PhoneCountry rhs) {
                    return lhs.getName().compareToIgnoreCase(rhs.getName());
                }
            });

            Function<PhoneCountry, String> indexBy = new Function<PhoneCountry, String>() {
                @Override
                public String apply(PhoneCountry item) {
                    return item.getCode();
                }
            };

            com.brirelor.android.util.Collections.indexBy(map, list, indexBy);
        } catch (IOException e) {
            Timber.e(e, null);
        } finally {
            // input is still null when open itself threw, so only a stream that was actually
            // opened gets closed. A failure while closing is logged, and the map is still
            // returned.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    Timber.e(e, null);
                }
            }
        }
        return map;
    }

    /**
     * Reads straight from the persisted TakeOffResponse; the list can be null, which is the case
     * removeRequiredFields checks for.
     */
    public List<String> getRequiredFields() {
        return preferences.getTakeOffResponse().getRequiredFields();
    }

    public Map<String, PhoneCountry> getPhoneCountries() {
        return phoneCountries;
    }

    public Profile getProfile() {
        // A null field is retried against Preferences on every call, so a profile saved later is
        // picked up without any extra step.
        if (profile == null) {
            profile = preferences.getProfile();
        }
        return profile;
    }

    public Stats getStats() {
        return stats;
    }

    public Phone getPhone() {
        return phone;
    }

    public Country getCountry() {
        // Without an explicit choice from setCountry, this falls back to the profile's country on
        // each call without caching it, and returns null when there is no profile.
        if (country == null) {
            Profile profile = getProfile();
            return profile == null ? null : profile.getCountry();
        }
        return country;
    }

    public String getEmail() {
        return email;
    }

    public void setCountry(PhoneCountry phoneCountry) {
        // Copies only the code and name into a new Country; this choice overrides the profile's
        // country in getCountry until clearSession.
        this.country = new Country(phoneCountry.getCode(), phoneCountry.getName());
    }

    /**
     * Merges incoming data into the single cached Profile instance, so existing references to it
     * see the update; the first call starts from an empty Profile. The merged object, not the
     * argument, is what gets persisted.
     */
    private void storeProfile(Profile profile) {
        if (this.profile == null) {
            this.profile = new Profile();
        }

        this.profile.updateWithData(profile);
        preferences.setProfile(this.profile);
    }

    @Produce
    public TakeOffResponse produceTakeOffResponse() {
        return preferences.getTakeOffResponse();
    }

    public void refreshProfile() {
        // Drops the request when checkResumed returns false, so in that case the caller gets no
        // event at all, neither success nor failure.
        if (!checkResumed()) return;
        spiceManager.execute(new GetProfileCommand(), new DefaultRequestListener<Profile>(context) {
            @Override
            protected void onSuccess(Profile profile) {
                Timber.d("Profile read: %s", profile);
                // The profile is stored before the event is posted, so subscribers that call
                // getProfile in response see the new data.
                storeProfile(profile);
                bus.post(new ProfileRefreshedEvent(true));
            }

            @Override
            protected void onFinished() {
                // Subscribers tell this event apart from the success post by its boolean flag.
                bus.post(new ProfileRefreshedEvent(false));
            }

        });
    }

    /**
     * Fetches another user's full profile; the result is only carried in the event and is never
     * cached here.
     */
    public void loadUserProfile(int userId) {
        if (!checkResumed()) return;
        spiceManager.execute(new GetUserProfileCommand(userId), new DefaultRequestListener<UserFull>(context) {
            @Override
            protected void onSuccess(UserFull userFull) {
                Timber.d("User profile read: %s", userFull);
                bus.post(new UserProfileReadEvent(true, userFull));
            }

            @Override
            protected void onFinished() {
                bus.post(new UserProfileReadEvent(false, null));
            }

        });
    }

    public void updateProfile(final Profile profile) {
        if (!checkResumed()) return;
        spiceManager.execute(new UpdateProfileCommand(profile), new DefaultRequestListener<Void>(context) {
            @Override
            protected void onSuccess(Void ignore) {
                Timber.d("Profile updated: %s", profile);
                // Because the command returns Void, the profile that was sent is merged and
                // persisted. Any required fields it now fills are then dropped.
                storeProfile(profile);
                removeFilledRequiredFields(profile);
                bus.post(new ProfileEditedEvent(true));
            }

            @Override
            protected void onFinished() {
                bus.post(new ProfileEditedEvent(false));
            }

        });
    }

    public void deleteProfile(String password) {
        if (!checkResumed()) return;
        spiceManager.execute(new DeleteProfileCommand(password), new DefaultRequestListener<Void>(context) {
            @Override
            protected void onSuccess(Void ignore) {
                // Wipes app-wide user data and opens the signed-out launch screen before the event
                // is posted.
                BrirelorApp.getInstance().clearUserData();
                LaunchedNoAuthActivity.start(context);

                bus.post(new ProfileDeletedEvent(true));
            }

            @Override
            protected void onFinished() {
                bus.post(new ProfileDeletedEvent(false));
            }

        });
    }

    public void createPhone(String phone) {
        createPhone(phone, ConfirmationCodeTransport.getDefault());
    }

    public void createPhone(final String phone, final ConfirmationCodeTransport transport) {
        if (!checkResumed()) return;
        spiceManager.execute(new CreatePhoneCommand(phone, transport), new DefaultRequestListener<PhoneResponse>(context) {
            @Override
            protected void onSuccess(PhoneResponse response) {
                Timber.d("Phone number created: %s", response);
                ProfileController.this.phone = response;
                TakeOffResponse result = preferences.getTakeOffResponse();
                // The alarm mode is persisted as its enum name lower-cased with Locale.US, which
                // keeps the stored text the same whatever the device language; under a Turkish
                // locale, for example, 'I' would otherwise become a dotless 'ı'.
                result.setAlarmMode(response.getAlarmMode().name().toLowerCase(Locale.US));
                preferences.setTakeOffResponse(result);

                // The phone counts as filled only when the server needs no confirmation. Otherwise
                // "user.phone" stays required until confirmPhone succeeds.
                if (!response.getAlarmMode().needConfirmation()) {
                    removeRequiredFields("user.phone");
                }

                bus.post(new PhoneCreatedEvent(true, transport, response));
            }

            @Override
            protected void onFinished() {
                bus.post(new PhoneCreatedEvent(false, transport, null));
            }

        });
    }

    public void confirmPhone(String phone, String code) {
        if (!checkResumed()) return;
        spiceManager.execute(new ConfirmPhoneCommand(phone, code), new DefaultRequestListener<Phone>(context) {
            @Override
            protected void onSuccess(Phone phone) {
                Timber.d("Phone number confirmed: %s", phone);
                ProfileController.this.phone = phone;
                removeRequiredFields("user.phone");
                bus.post(new PhoneConfirmedEvent(true));
            }

            @Override
            protected void onFinished() {
                bus.post(new PhoneConfirmedEvent(false));
            }

            @Override
            protected boolean handleApiError(ApiError error) {
                // The base listener handles the error first. Only when it declines is a wrong-code
                // error recorded in analytics, and false is still returned, so the outcome of the
                // handling is unchanged.
                if (!super.handleApiError(error)) {
                    BrirelorResponse.Error e = error.getFirstError();
                    if (e != null && "wrong_code".equals(e.getError())) {
                        analytics.trackDataDialog("code_wrong");
                    }
                    return false;
                }
                return true;
            }

        });
    }

    public void uploadAvatar(File file) {
        if (!checkResumed()) return;
        spiceManager.execute(new UploadAvatarCommand(file), new DefaultRequestListener<UploadAvatarResponse>(context) {
            @Override
            protected void onSuccess(UploadAvatarResponse response) {
                // Writes the new avatar into the controller's cached profile field, since the
                // callback has no profile of its own, then persists it through storeProfile.
                profile.setAvatar(response.getAvatar());
                storeProfile(profile);
                bus.post(new AvatarUploadedEvent(true));
            }

            @Override
            protected void onFinished() {
                bus.post(new AvatarUploadedEvent(false));
            }

        });
    }

    public void loadOwnStats() {
        // Does nothing when no profile is cached or stored, because the user id comes from it.
        final Profile profile = getProfile();
        if (profile == null) return;
        loadStats(profile.getId());
    }

    public void loadStats(final int userId) {
        if (!checkResumed()) return;
        spiceManager.execute(new GetStatsCommand(userId), new DefaultRequestListener<Stats>(context) {
            @Override
            protected void onSuccess(Stats stats) {
                // Stamps the requested id onto the result, and the Stats object itself is the bus
                // event. There is no onFinished override, so a failed request posts nothing from
                // here.
                ProfileController.this.stats = stats;
                ProfileController.this.stats.setUserId(userId);
                bus.post(ProfileController.this.stats);
            }
        });
    }

    public void loginWithFacebook(String token) {
        if (!checkResumed()) return;
        spiceManager.execute(new LoginWithFacebookCommand(token), new DefaultRequestListener<LoginWithFacebookResponse>(context){
            @Override
            protected void onSuccess(LoginWithFacebookResponse response) {
                Profile profile = response.getProfile();
                // The Facebook id arrives on the response, not inside its profile. It is copied in
                // before storeProfile and markAuthenticated, which reads it from this same object.
                profile.setFbId(response.getFbId());
                storeProfile(profile);
                markAuthenticated(profile);

                Timber.d("Logged in with FB: %s", profile.getFbId());
                removeFilledRequiredFields(profile);
                bus.post(new LoggedInWithFbEvent(true));
            }

            @Override
            protected void onFinished() {
                bus.post(new LoggedInWithFbEvent(false));
            }

        });
    }

    public void requestLoginCode(String login) {
        requestLoginCode(login, ConfirmationCodeTransport.getDefault());
    }

    public void requestLoginCode(final String login, final ConfirmationCodeTransport transport) {
        if (!checkResumed()) return;
        spiceManager.execute(new GetLoginConfirmationCodeCommand(login, transport), new DefaultRequestListener<Void>(context) {
            @Override
            protected void onSuccess(Void response) {
                Timber.d("Requested login confirmation code for: %s", login);
                // CALL and SMS treat the login as a phone number and cache it as a Phone, and
                // EMAIL caches it as the email; any other transport caches neither.
                switch (transport) {
                    case CALL:
                    case SMS: {
                        ProfileController.this.phone = new Phone(login);
                        break;
                    }
                    case EMAIL: {
                        ProfileController.this.email = login;
                        break;
                    }
                }
                bus.post(new LoginConfirmationCodeRequestedEvent(true, transport));
            }

            @Override
            protected void onFinished() {
                bus.post(new LoginConfirmationCodeRequestedEvent(false, transport));
            }

        });
    }

    public void loginWithPhone(String phone, String code) {
        if (!checkResumed()) return;
        spiceManager.execute(new LoginWithPhoneCommand(phone, code), new DefaultRequestListener<LoginOtherResponse>(context){
            @Override
            protected void onSuccess(LoginOtherResponse response) {
                Profile profile = response.getProfile();
                // storeProfile runs before markAuthenticated, but markAuthenticated is given the
                // response's profile, so its nickname check sees the server data rather than the
                // merged cache.
                storeProfile(profile);
                markAuthenticated(profile);

                String phone = profile.getPhone();
                boolean isNew = response.isNew();
                Timber.d(isNew ? "Registered with: %s" : "Logged in with: %s", phone);
                ProfileController.this.phone = new Phone(phone);
                // A successful phone login proves the number, so "user.phone" is dropped from the
                // required list.
                removeRequiredFields("user.phone");

                bus.post(new LoggedInEvent(true, isNew));
            }

            @Override
            protected void onFinished() {
                bus.post(new LoggedInEvent(false));
            }

            @Override
            protected boolean handleApiError(ApiError error) {
                if (!super.handleApiError(error)) {
                    BrirelorResponse.Error e = error.getFirstError();
                    if (e != null && "wrong_code".equals(e.getError())) {
                        analytics.trackDataDialog("code_wrong");
                    }
                    return false;
                }
                return true;
            }

        });
    }

    public void loginWithEmail(final String email, String code) {
        if (!checkResumed()) return;
        spiceManager.execute(new LoginWithEmailCommand(email, code), new DefaultRequestListener<LoginOtherResponse>(context){
            @Override
            protected void onSuccess(LoginOtherResponse response) {
                Profile profile = response.getProfile();
                storeProfile(profile);
                markAuthenticated(profile);

                // Apart from the nickname check inside markAuthenticated, email login leaves the
                // required-field list untouched.
                ProfileController.this.email = profile.getEmail();
                boolean isNew = response.isNew();
                Timber.d(isNew ? "Registered with: %s" : "Logged in with: %s", ProfileController.this.email);
                bus.post(new LoggedInEvent(true, isNew));
            }

            @Override
            protected void onFinished() {
                bus.post(new LoggedInEvent(false));
            }

            @Override
            protected boolean handleApiError(ApiError error) {
                if (!super.handleApiError(error)) {
                    BrirelorResponse.Error e = error.getFirstError();
                    if (e != null && "wrong_code".equals(e.getError())) {
                        // Tracked under its own key, distinct from the "code_wrong" key the phone
                        // flows use.
                        analytics.trackDataDialog("email_code_wrong");
                    }
                    return false;
                }
                return true;
            }

        });
    }

    public void loadSettings(final boolean showErrors) {
        if (!checkResumed()) return;
        spiceManager.execute(new GetSettingsCommand(), new DefaultRequestListener<Settings>(context){
            @Override
            protected void onSuccess(Settings settings) {
                preferences.setSettings(settings);
                bus.post(new SettingsReadEvent(true, settings));
            }

            @Override
            protected void onFinished() {
                bus.post(new SettingsReadEvent(false));
            }

            @Override
            protected void showToast(String message) {
                // When showErrors is false, error toasts from the base listener are suppressed;
                // the events are posted either way.
                if (showErrors) super.showToast(message);
            }

        });
    }

    public void updateSettings(final Settings settings) {
        if (!checkResumed()) return;
        spiceManager.execute(new UpdateSettingsCommand(settings), new DefaultRequestListener<Settings>(context){
            @Override
            protected void onSuccess(Settings settings) {
                preferences.setSettings(settings);
                bus.post(new SettingsUpdatedEvent(true, settings));
            }

            @Override
            protected void onFinished() {
                // Here settings is the method argument, not the server's copy from onSuccess, so
                // the failure event carries what the caller tried to save.
                bus.post(new SettingsUpdatedEvent(false, settings));
            }

        });
    }

    /**
     * Maps each non-null profile field to its required-field key. For example, a profile with
     * phone and birthday set but no gender or nickname removes only "user.phone" and
     * "user.birthday". Only null is checked, so an empty string still counts as filled.
     */
    private void removeFilledRequiredFields(Profile profile) {
        List<String> fields = new ArrayList<>();

        if (profile.getPhone() != null) fields.add("user.phone");
        if (profile.getGender() != null) fields.add("user.sex");
        if (profile.getBirthday() != null) fields.add("user.birthday");
        if (profile.getNickName() != null) fields.add("user.nick_name");

        removeRequiredFields(fields);
    }

    private void removeRequiredFields(String... fields) {
        removeRequiredFields(Arrays.asList(fields));
    }

    /**
     * Loads, edits and re-saves the persisted TakeOffResponse; if it has no required list, nothing
     * is removed and nothing is written. removeAll drops every occurrence of each given key.
     */
    private void removeRequiredFields(List<String> fields) {
        TakeOffResponse result = preferences.getTakeOffResponse();

        List<String> requiredFields = result.getRequiredFields();
        if (requiredFields != null) {
            requiredFields.removeAll(fields);
            result.setRequiredFields(requiredFields);
            preferences.setTakeOffResponse(result);
        }
    }

    /**
     * Persists the signed-in state together with the profile's Facebook id. It also marks
     * "user.nick_name" as required again when the nickname is blank, starting a new list if none
     * existed.
     */
    private void markAuthenticated(Profile profile) {
        TakeOffResponse result = preferences.getTakeOffResponse();
        result.setAuthenticated(true);
        result.setFbId(profile.getFbId());
        if (Strings.isBlank(profile.getNickName())) {
            List<String> requiredFields = result.getRequiredFields();
            if (requiredFields == null) {
                requiredFields = new ArrayList<>();
            }
            requiredFields.add("user.nick_name");
            result.setRequiredFields(requiredFields);
        }
        preferences.setTakeOffResponse(result);
    }

}
