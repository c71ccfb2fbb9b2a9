/*
 * Drives the sign-in screen: tracks the chosen sign-in method, puts the agreement step first when
 * the status asks for it, and routes the user after success. A tap goes to onAuthTypeSelected,
 * which either calls startAuth at once or stores pendingAuthType and shows the agreement dialog.
 * onResume shows the dialog again while a choice is pending and the agreement still needs asking.
 * onAuthSuccess requests the profile and opens either the user-info screen or the main screen.
 * onAuthFailed and handleAuthError stop the progress state and may show a toast. The view can be
 * null at each step, and every UI action checks for it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.AgreementStatus;
import com.brirelor.wakiex.domain.model.AuthResponse;
import com.brirelor.wakiex.domain.model.TakeoffStatus;
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus;
import com.brirelor.wakiex.domain.model.pay.PaidFeatures;
import com.brirelor.wakiex.domain.model.pay.SimpleSubPaidFeature;
import com.brirelor.wakiex.domain.model.users.profile.AbTestGroup;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.ui.activity.auth.AuthActivity;
import com.brirelor.wakiex.presentation.ui.activity.auth.InputUserInfoActivity;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class AuthPresenter extends BaseLoadableState {
    public final ProfileManager api;
    public final AuthRepository userInteractor;
    public final AnalyticsSender analytics;
    public final AppPreferences preferences;

    /**
     * Starts true, so the first onResume calls initialize once and later resumes do not.
     */
    public boolean isFirstResume;
    public boolean isAgreementChecked;
    /**
     * Auth type waiting on the agreement. It is set in onAuthTypeSelected and cleared by startAuth
     * for any known type. While it is set, onResume shows the dialog again.
     */
    public AuthType pendingAuthType;
    /**
     * While null, taps only send analytics, and showAgreementDialog shows nothing but still tracks
     * the event.
     */
    public AgreementStatus agreementStatus;
    public Subscription2 disposable;
    public boolean isLoading;

    public AuthPresenter(
            ProfileManager profileInteractorx,
            AuthRepository userInteractor,
            AnalyticsSender analytics,
            AppPreferences appPreferences
    ) {
        this.api = profileInteractorx;
        this.userInteractor = userInteractor;
        this.analytics = analytics;
        this.preferences = appPreferences;
        this.isFirstResume = true;
    }

    @Override
    public void onDestroy() {
        final Subscription2 disposable = this.disposable;

        if (disposable != null) {
            disposable.unsubscribe();
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        // The first resume only initializes. The dialog re-show path applies to later resumes, and
        // the EULA button check below runs on every resume.
        if (isFirstResume) {
            isFirstResume = false;
            initialize();
        } else if (pendingAuthType != null && (agreementStatus == null || !agreementStatus.isNotNeedToAsk())) {
            showAgreementDialog();
        }

        final AgreementStatus agreementStatus = this.agreementStatus;

        // The EULA button appears only once the status says no asking is needed.
        if (agreementStatus != null && agreementStatus.isNotNeedToAsk()) {
            final AuthActivity authActivity = (AuthActivity) getView();

            if (authActivity != null) {
                authActivity.showEulaButton();
            }
        }
    }

    /**
     * Both switches map the type to the same label. An unknown type logs and returns before any
     * analytics or navigation. The first event is sent regardless of preferences; the auth_type
     * event goes through trackEvent and depends on them.
     */
    public final void onAuthTypeSelected(AuthType authType) {
        String eventCategory = "auth";
        String eventAction = "auth_button";
        String eventName = null;
        switch (authType) {
            case FACEBOOK -> eventName = "facebook";
            case GOOGLE -> eventName = "google";
            case APPLE -> eventName = "apple";
            case NEWBIE_REGISTRATION -> eventName = "phone_registration";
            case PHONE -> eventName = "phone_login";
            case EMAIL -> eventName = "email_login";
            default -> {
                DebugLog.logUnknown();
                return;
            }
        }

        RequestExecutor.execute(analytics.sendAnalytics(eventCategory, eventAction, eventName, null));

        eventName = "facebook";
        switch (authType) {
            case FACEBOOK -> eventName = "facebook";
            case GOOGLE -> eventName = "google";
            case APPLE -> eventName = "apple";
            case NEWBIE_REGISTRATION -> eventName = "phone_registration";
            case PHONE -> eventName = "phone_login";
            case EMAIL -> eventName = "email_login";
            default -> {
                DebugLog.logUnknown();
                return;
            }
        }

        trackEvent(this, "auth_type", eventName);

        // With no agreement status yet, the tap ends here after analytics.
        if (agreementStatus != null) {
            if (agreementStatus.isNotNeedToAsk()) {
                startAuth(authType);
            } else {
                pendingAuthType = authType;
                showAgreementDialog();
            }
        }
    }

    public abstract void initialize();

    /**
     * Uses the takeoff status to choose the user's next screen. The input-info screen opens when
     * required fields remain or when the notification, payment or tutorial flag is set; otherwise
     * the main screen opens. The profile request and the registration event go out on both paths.
     */
    public final void onAuthSuccess(AuthResponse authResponse, String accessToken) {
        final TakeoffStatus takeoffStatus = authResponse.getTakeoffStatus();
        final List profileRequiredFields = takeoffStatus.getProfileRequiredFields();

        final PaidFeatures paidFeatures = takeoffStatus.getPaidFeatures();
        SimpleSubPaidFeature newbieOnboarding;
        final PaidFeatureStatus newbieOnboardingFeatureStatus;

        if (paidFeatures != null && (newbieOnboarding = paidFeatures.getNewbieOnboarding()) != null) {
            newbieOnboardingFeatureStatus = newbieOnboarding.getStatus();
        } else {
            newbieOnboardingFeatureStatus = null;
        }

        // Payment is needed only when newbie onboarding reports PAYMENT_REQUIRED and preferences
        // say it was not shown yet. No paid features, or no onboarding entry, leaves the status
        // null and needPay false.
        final boolean needPay = newbieOnboardingFeatureStatus == PaidFeatureStatus.PAYMENT_REQUIRED && !preferences.isNewbieOnboardingWasShown();

        // Requests the profile in the background. ResultHandler receives this presenter, the token
        // and the response with kind 2, separately from the navigation below.
        RequestExecutor.enqueue(api.profileStore.getProfile(), new ResultHandler(this, accessToken, authResponse, 2), null, null, false, false, true, 62);

        final AuthActivity activity = (AuthActivity) getView();
        boolean requestNotification = false;
        if (activity != null) {
            // With no view, the notification flag stays false. It turns true only when
            // POST_NOTIFICATIONS is not granted and the account was not just registered.
            final int permissionState = ContextPermissions.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS");

            if (permissionState != PackageManager.PERMISSION_GRANTED && !authResponse.isJustRegistered()) {
                requestNotification = true;
            }
        }

        // The tutorial flag is true unless the user is in the SKIP_CALLS_TUTORIAL test group.
        boolean takeoff = !takeoffStatus.containsAbGroup(AbTestGroup.SKIP_CALLS_TUTORIAL);

        boolean navigateToInputUserScreen = false;
        // Example: empty required fields, a granted permission, no payment and the SKIP group give
        // false for all three flags, so the main screen opens. A null field list counts as empty.
        if (profileRequiredFields == null || profileRequiredFields.isEmpty()) {
            if (!requestNotification && !needPay && !takeoff) {
                navigateToInputUserScreen = false;
            } else {
                navigateToInputUserScreen = true;
            }
        } else {
            navigateToInputUserScreen = true;
        }

        if (navigateToInputUserScreen) {
            final AuthActivity authActivity = (AuthActivity) getView();

            if (authActivity != null) {
                authActivity.openInputUserInfo(profileRequiredFields, requestNotification, needPay, takeoff);
            }
        } else {
            final AuthActivity authActivity = (AuthActivity) getView();

            if (authActivity != null) {
                final Intent intent = ClubMembersLogger.createIntent(authActivity, null);
                authActivity.startActivity(intent);

                // Zero for both animation resources turns off the transition animation.
                authActivity.overridePendingTransition(0, 0);
            }
        }

        String eventCategory = "registration";
        String eventAction = "registered";
        final String eventValue = takeoffStatus.getUserId();

        // The registration event carries the user id and is sent only when preferences allow it.
        if (preferences.shouldSendRegAnalytics()) {
            RequestExecutor.execute(analytics.sendAnalytics(eventCategory, eventAction, eventValue, null));
        }
    }

    public final void onAuthFailed(final String error) {
        // Loading is turned off even for a null error. The toast needs both a message and a view.
        setLoading(false);

        if (error != null) {
            final AuthActivity activity = (AuthActivity) getView();

            if (activity != null) {
                Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
            }
        }
    }

    public final void setLoading(boolean loading) {
        // The flag is stored even when no view is attached; only the progress display needs the
        // view.
        this.isLoading = loading;

        final AuthActivity authActivity = (AuthActivity) getView();

        if (authActivity != null) {
            authActivity.showProgress(loading);
        }
    }

    /**
     * Builds and shows a non-cancelable agreement dialog whose message carries the terms and
     * policy links, so the user must press decline or accept. The dialog is stored in the
     * activity's progressDialog field. The showed event is tracked even when a missing status or
     * view kept the dialog from appearing.
     */
    public final void showAgreementDialog() {
        final AgreementStatus agreementStatus = this.agreementStatus;

        if (agreementStatus != null) {
            final AuthActivity activity = (AuthActivity) getView();

            if (activity != null) {
                final String termsUrl = agreementStatus.getTermsUrl();
                View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_auth_agreement, null);
                // Each getClass call throws NullPointerException if the layout lacks that view,
                // before the dialog is shown.
                dialogView.getClass();
                View declineButton = dialogView.findViewById(R.id.decline_btn);
                declineButton.getClass();
                View acceptButton = dialogView.findViewById(R.id.accept_btn);
                acceptButton.getClass();
                View messageLinksView = dialogView.findViewById(R.id.message_links);
                messageLinksView.getClass();
                TextView messageLinks = (TextView) messageLinksView;
                activity.progressDialog = (new AlertDialog.Builder(activity, R.style.ClubPreviewDialog)).setView(dialogView).setCancelable(false).show();
                // LinkMovementMethod routes taps on the text to the clickable spans it carries.
                messageLinks.setMovementMethod(LinkMovementMethod.getInstance());
                String message = activity.getString(R.string.dialog_agreement_message_2);
                message.getClass();
                SpannableString spannable = new SpannableString(kotlin.text.c.j(message, "\\*", ""));
                // Matches a literal backslash-asterisk pair, the shortest text after it and a
                // closing pair; group 1 is the link text.
                Pattern linkPattern = Pattern.compile("\\\\\\*(.+?)\\\\\\*");
                Matcher matcher = linkPattern.matcher(message);
                // Span offsets skip the two-character \* markers that were stripped before each link.
                matcher.find();
                // Example with the message Accept \*Terms\* and \*Policy\*: Terms starts at 9 in
                // the raw text and at 7 after stripping. Policy starts at 23 and, with three
                // stripped markers before it, at 17. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, and
                // style 1 is bold.
                spannable.setSpan(new TermsSpan(activity, termsUrl), matcher.start(1) - 2, matcher.end(1) - 2, 33);
                spannable.setSpan(new StyleSpan(1), matcher.start(1) - 2, matcher.end(1) - 2, 33);
                // The message must hold two marked links. If this find fails, start throws
                // IllegalStateException.
                matcher.find();
                spannable.setSpan(new PolicySpan(activity), matcher.start(1) - 6, matcher.end(1) - 6, 33);
                spannable.setSpan(new StyleSpan(1), matcher.start(1) - 6, matcher.end(1) - 6, 33);
                messageLinks.setText(spannable);
                declineButton.setOnClickListener(new AgreementClickListener(activity, 0));
                acceptButton.setOnClickListener(new AgreementClickListener(activity, 1));
            }
        }

        trackEvent(this, "agreement", "showed");
    }

    /**
     * Google, Facebook and Apple set loading before launching the provider flow, even if the view
     * is gone. Phone, email and newbie registration open InputUserInfoActivity with ARG_ACTION 3,
     * 2 or 1; results return through onActivityResult under codes 593, 143 and 234. Any known type
     * then clears pendingAuthType, while an unknown type logs and keeps it.
     */
    public final void startAuth(AuthType authType) {
        switch (authType) {
            case GOOGLE -> {
                setLoading(true);

                final AuthActivity activity = (AuthActivity) getView();

                if (activity != null) {
                    final GoogleAuthClient apiClient = activity.getGoogleApiClient();
                    // The sign-in result returns under request code 9001.
                    final Intent signInIntent = SignInIntents.create(apiClient.getContext(), ((SignInOptionsHolder) apiClient.getApiOptions()).options);
                    activity.startActivityForResult(signInIntent, 9001);
                }
            }
            case FACEBOOK -> {
                setLoading(true);

                final AuthActivity activity = (AuthActivity) getView();

                if (activity != null) {
                    final FacebookLogin loginManager = FacebookLogin.companion.getInstance();
                    String[] fbPermissions = activity.getResources().getStringArray(R.array.facebook_read_permissions);
                    // The permission names are read from resources and passed as a list backed by
                    // a copy of the array.
                    loginManager.logInWithReadPermissions(activity, Arrays.asList(Arrays.copyOf(fbPermissions, fbPermissions.length)));
                }
            }
            case APPLE -> {
                setLoading(true);

                final AuthActivity activity = (AuthActivity) getView();

                if (activity != null) {
                    final FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    final String clientId = activity.getString(R.string.apple_sign_in_client_id);
                    final String redirectUri = activity.getString(R.string.apple_sign_in_redirect_uri);
                    final String scope = activity.getString(R.string.apple_sign_in_scope);
                    final String responseMode = activity.getString(R.string.apple_sign_in_response_mode);

                    final AppleSignInParams signInParams = new AppleSignInParams(clientId, redirectUri, scope, responseMode);
                    // The Apple sign-in flow reports back through the activity's tokenCallback.
                    MediaEventUtils.showAppleSignIn(fragmentManager, signInParams, activity.tokenCallback);
                }
            }
            case PHONE -> {
                AuthActivity authActivity = (AuthActivity) getView();

                if (authActivity != null) {
                    Intent intent = new Intent(authActivity, InputUserInfoActivity.class).putExtra("ARG_ACTION", 3);
                    intent.getClass();
                    authActivity.startActivityForResult(intent, 593);
                }
            }
            case EMAIL -> {
                AuthActivity authActivity = (AuthActivity) getView();

                if (authActivity != null) {
                    Intent intent = new Intent(authActivity, InputUserInfoActivity.class).putExtra("ARG_ACTION", 2);
                    intent.getClass();
                    authActivity.startActivityForResult(intent, 143);
                }
            }
            case NEWBIE_REGISTRATION -> {
                AuthActivity authActivity = (AuthActivity) getView();

                if (authActivity != null) {
                    Intent intent = new Intent(authActivity, InputUserInfoActivity.class).putExtra("ARG_ACTION", 1);
                    intent.getClass();
                    authActivity.startActivityForResult(intent, 234);
                }
            }
            default -> {
                DebugLog.logUnknown();
                return;
            }
        }

        pendingAuthType = null;
    }

    /**
     * Sends a registration-category event with the given action and label, but only when
     * preferences allow registration analytics.
     */
    public static void trackEvent(AuthPresenter presenter, String action, String label) {
        if (!presenter.preferences.shouldSendRegAnalytics()) {
            return;
        }

        RequestExecutor.execute(presenter.analytics.sendAnalytics("registration", action, label, null));
    }

    /**
     * Always stops loading. A toast appears only for an AuthException that carries an ApiError
     * with a non-null message, and only while the view field is set. Other throwables show
     * nothing.
     */
    public static final void handleAuthError(AuthPresenter presenter, Throwable error) {
        presenter.setLoading(false);
        AuthException authException = error instanceof AuthException ? (AuthException) error : null;
        if (authException != null) {
            ApiError apiError = authException.getApiError();
            if (apiError != null) {
                String message = apiError.getMessage();
                if (message != null) {
                    AuthActivity activity = (AuthActivity) presenter.view;
                    if (activity != null) {
                        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }
}
