package com.brirelor.wakiex.presentation.ui.activity.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.pay.PopupType;
import com.brirelor.wakiex.domain.model.users.profile.ProfileRequiredField;
import com.brirelor.wakiex.presentation.App;
import com.brirelor.wakiex.presentation.AppRun;
import com.brirelor.wakiex.presentation.Views;
import com.brirelor.wakiex.presentation.ui.activity.RouterActivity;
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity;
import com.brirelor.wakiex.presentation.ui.activity.pay.SubscriptionPayPopupActivity;
import com.brirelor.wakiex.domain.model.BackendStatus;
import com.brirelor.wakiex.presentation.ui.widget.ConnectivityView;
import com.google.android.material.shape.MaterialShapeDrawable;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Sign-up and sign-in: the required profile fields, sign-in by phone code, sign-in by a one-time link. */
@RunWith(RobolectricTestRunner.class)
public class SignUpJobTest {
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppRun.backend("auth");
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.close();
    }

    @After
    public void leave() {
        AppRun.leave();
    }

    @Test
    public void aNewPersonGivesTheRequiredFieldsClosesTheOnboardingOfferAndReachesTheMainScreen() throws Exception {
        String person = backend.giveNewDevicesTo(null, null);
        AppRun.deviceStart();
        Intent signUpIntent = AppRun.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        NoAuthSignUpActivity signUp = Robolectric.buildActivity(NoAuthSignUpActivity.class, signUpIntent).setup().get();
        Intent userInfoIntent = AppRun.nextStarted(signUp);
        InputUserInfoActivity userInfo = Robolectric.buildActivity(InputUserInfoActivity.class, userInfoIntent).setup().get();
        Intent requiredIntent = AppRun.nextStarted(userInfo);
        InputRequiredFieldsActivity required =
                Robolectric.buildActivity(InputRequiredFieldsActivity.class, requiredIntent).setup().get();

        // The photo first: the person skips it; then she picks her gender.
        AppRun.waitFor("the photo step", () -> required.findViewById(R.id.avatar_image) != null);
        // One bar, at the top, in the bar's colour under its white actions (Skip); the step below it; no connectivity strip.
        View window = Views.layout(required);
        Toolbar bar = (Toolbar) Views.find(window, v -> v instanceof Toolbar && v.isShown());
        assertNull(Views.find(window, v -> v instanceof Toolbar && v.isShown() && v != bar));
        assertNull(Views.find(window, v -> v instanceof ConnectivityView && v.isShown()));
        assertEquals(0, bar.getTop());
        assertEquals(required.getColor(R.color.primary), ((MaterialShapeDrawable) bar.getBackground()).getFillColor().getDefaultColor());
        assertEquals(Color.WHITE, ((TextView) Views.find(bar, v -> v.getId() == R.id.action_skip)).getCurrentTextColor());
        assertSkipReads(required);
        int[] at = new int[2];
        required.findViewById(R.id.avatar_image).getLocationInWindow(at);
        assertTrue(at[1] >= bar.getBottom());
        Shadows.shadowOf(required).clickMenuItem(R.id.action_skip);
        AppRun.waitFor("the gender step", () -> required.findViewById(R.id.female_btn) != null);
        required.findViewById(R.id.female_btn).performClick();

        // Saved (the loader stays a second at least), she is offered the onboarding subscription.
        Intent[] started = new Intent[1];
        waitAsTimePasses("the onboarding offer", () -> (started[0] = Shadows.shadowOf(required).getNextStartedActivity()) != null);
        Intent offer = started[0];
        assertEquals(PopupType.NEWBIE_ONBOARDING, offer.getSerializableExtra("ARG_TYPE"));
        assertEquals("female", backend.profileField(person, "gender"));
        // The offer asks what brings her here; she answers, then takes the free version.
        SubscriptionPayPopupActivity pay = Robolectric.buildActivity(SubscriptionPayPopupActivity.class, offer).setup().get();
        AppRun.waitFor("the purpose question", () -> {
            ViewGroup purposes = pay.findViewById(R.id.purpose_popup);
            return purposes != null && purposes.getChildCount() > 1;
        });
        TextView talk = (TextView) ((ViewGroup) pay.findViewById(R.id.purpose_popup)).getChildAt(1);
        assertEquals("Talk to people", talk.getText().toString());
        talk.performClick();
        AppRun.waitFor("her purpose at the backend", () -> backend.lastSent(person, "purpose") != null);
        assertEquals("talk", backend.lastSent(person, "purpose").getAsString());
        waitAsTimePasses("the free version's button", () -> pay.findViewById(R.id.pre_skip_button) != null
                && pay.findViewById(R.id.pre_skip_button).isShown());
        pay.findViewById(R.id.pre_skip_button).performClick();
        waitAsTimePasses("the offer to close", pay::isFinishing);
        Shadows.shadowOf(required).receiveResult(offer, Shadows.shadowOf(pay).getResultCode(), Shadows.shadowOf(pay).getResultIntent());

        // The calls tutorial asks what she would like to talk about; she picks the first answer.
        waitAsTimePasses("the tutorial's question", () -> {
            ViewGroup options = required.findViewById(R.id.optionContainer);
            return options != null && options.getChildCount() > 0;
        });
        // The answers stand one under another, each a row tall enough to tap; Next waits for her own answer.
        Views.layout(required);
        ViewGroup answers = required.findViewById(R.id.optionContainer);
        for (int i = 1; i < answers.getChildCount(); i++) {
            assertTrue(answers.getChildAt(i).getTop() >= answers.getChildAt(i - 1).getBottom());
            assertTrue(answers.getChildAt(i - 1).getHeight() >= 48);
        }
        assertFalse(required.findViewById(R.id.nextButton).isShown());
        assertSkipReads(required);
        // The answer she picks stands apart, and what she reads on it reads: first her own question as she types it.
        assertChosenAnswersStandOut(required, answers);
        waitAsTimePasses("the required fields to be done", required::isFinishing);

        // The screens hand their results back and sign-up opens the main screen.
        Shadows.shadowOf(userInfo).receiveResult(requiredIntent, Shadows.shadowOf(required).getResultCode(), null);
        assertTrue(userInfo.isFinishing());
        Shadows.shadowOf(signUp).receiveResult(userInfoIntent, Shadows.shadowOf(userInfo).getResultCode(), null);
        assertEquals(MainActivity.class.getName(), AppRun.nextStarted(signUp).getComponent().getClassName());

        // At night Skip reads on the photo step's toolbar, and the tutorial's picked answer stands apart.
        RuntimeEnvironment.setQualifiers("+night");
        InputRequiredFieldsActivity night = Robolectric.buildActivity(InputRequiredFieldsActivity.class, requiredIntent).setup().get();
        AppRun.waitFor("the photo step at night", () -> night.findViewById(R.id.avatar_image) != null);
        assertSkipReads(night);
        InputRequiredFieldsActivity tutorial = Robolectric.buildActivity(InputRequiredFieldsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InputRequiredFieldsActivity.class)
                        .putExtra("ARG_REQUIRED_FIELDS", new ArrayList<ProfileRequiredField>()).putExtra("ARG_SHOW_TUTOR", true)).setup().get();
        waitAsTimePasses("the tutorial's question at night", () -> {
            ViewGroup options = tutorial.findViewById(R.id.optionContainer);
            return options != null && options.getChildCount() > 0;
        });
        assertChosenAnswersStandOut(tutorial, tutorial.findViewById(R.id.optionContainer));
    }

    /**
     * The tutorial's answers: her own question's row as she types in it, then the first answer's row as she picks it.
     * A chosen row stands apart from the screen and from an unchosen row (3:1), its text reads on it (4.5:1), and the
     * own question's checkbox stands apart on it and from its unchosen look (3:1).
     */
    private static void assertChosenAnswersStandOut(Activity screen, ViewGroup answers) {
        int window = windowColor(screen);
        View own = answers.getChildAt(answers.getChildCount() - 1);
        EditText input = own.findViewById(R.id.input);
        View checkbox = own.findViewById(R.id.checkbox);
        int unchosenBox = ColorUtils.compositeColors(((ColorDrawable) checkbox.getBackground().getCurrent()).getColor(), window);
        input.requestFocus();
        input.setText("Shall we talk about films?");
        Views.layout(screen);
        assertTrue(own.isActivated());
        assertChosenRowReads(own, answers.getChildAt(0), input, window);
        int onRow = surface(own, window);
        int box = ColorUtils.compositeColors(((ColorDrawable) checkbox.getBackground().getCurrent()).getColor(), onRow);
        double boxOnRow = ColorUtils.calculateContrast(box, onRow);
        double boxApart = ColorUtils.calculateContrast(box, unchosenBox);
        assertTrue("own question's checkbox " + boxOnRow + ":1 on its row, " + boxApart + ":1 to unchosen", boxOnRow >= 3 && boxApart >= 3);
        // she leaves her own question and picks the first answer
        input.setText("");
        input.clearFocus();
        answers.getChildAt(0).performClick();
        assertTrue(answers.getChildAt(0).isActivated() && !own.isActivated());
        assertChosenRowReads(answers.getChildAt(0), answers.getChildAt(1), answers.getChildAt(0).findViewById(R.id.title), window);
    }

    private static void assertChosenRowReads(View chosen, View unchosen, TextView text, int window) {
        int mark = mark(chosen, window);
        double onScreen = ColorUtils.calculateContrast(mark, window);
        double apart = ColorUtils.calculateContrast(mark, mark(unchosen, window));
        int under = surface(chosen, window);
        double reads = ColorUtils.calculateContrast(ColorUtils.compositeColors(text.getCurrentTextColor(), under), under);
        assertTrue("chosen row " + onScreen + ":1 on the screen, " + apart + ":1 to an unchosen row, its text " + reads + ":1",
                onScreen >= 3 && apart >= 3 && reads >= 4.5);
    }

    /** The screen's colour behind the rows (the window's). */
    private static int windowColor(Activity screen) {
        return ((ColorDrawable) screen.getWindow().getDecorView().getBackground().getCurrent()).getColor();
    }

    /** What a row's text lies on: its background's fill over the window, or the window where the row has none. */
    private static int surface(View row, int window) {
        Drawable background = row.getBackground().getCurrent();
        if (background instanceof ColorDrawable) return ColorUtils.compositeColors(((ColorDrawable) background).getColor(), window);
        ColorStateList fill = background instanceof GradientDrawable ? ((GradientDrawable) background).getColor() : null;
        return fill == null ? window : ColorUtils.compositeColors(fill.getColorForState(row.getDrawableState(), 0), window);
    }

    /** How a row is marked: the outline its background draws, or else its fill. */
    private static int mark(View row, int window) {
        Drawable background = row.getBackground().getCurrent();
        ColorStateList outline = background instanceof GradientDrawable
                ? ReflectionHelpers.getField(background.getConstantState(), "mStrokeColors") : null;
        return outline == null ? surface(row, window) : ColorUtils.compositeColors(outline.getColorForState(row.getDrawableState(), 0), window);
    }

    @Test
    public void aPersonWhoseTokenTheBackendForgotSignsInAgainByPhoneCode() throws Exception {
        String ann = backend.account("Ann", "female", "+15550100");
        backend.setPaid(ann, "newbie_onboarding", true);
        AppRun.deviceStart();
        // The device kept the token of an earlier sign-in, which the backend no longer knows.
        ((App) RuntimeEnvironment.getApplication()).authTokenProvider.set("forgotten-token");
        Intent signUpIntent = AppRun.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(NoAuthSignUpActivity.class.getName(), signUpIntent.getComponent().getClassName());
        assertFalse(signUpIntent.getBooleanExtra("ARG_REQUEST_REQUIRED_FIELDS", true));

        // Sign-up offers signing in; she chooses her phone and accepts the agreement.
        NoAuthSignUpActivity signUp = Robolectric.buildActivity(NoAuthSignUpActivity.class, signUpIntent).setup().get();
        signUp.findViewById(R.id.btn_login_manually).performClick();
        NoAuthSignInActivity signIn =
                Robolectric.buildActivity(NoAuthSignInActivity.class, nextBesidesSignUp(signUp)).setup().get();
        // The way back to sign-up reads as such.
        assertEquals(signIn.getString(R.string.title_sign_up), ((TextView) signIn.findViewById(R.id.back_to_registration)).getText().toString());
        AppRun.waitFor("the agreement", () -> {
            signIn.findViewById(R.id.btn_login_phone).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.accept_btn).performClick();
        Intent userInfoIntent = nextBesidesSignUp(signIn);
        InputUserInfoActivity userInfo = Robolectric.buildActivity(InputUserInfoActivity.class, userInfoIntent).setup().get();

        // Her number (her country is preselected), then the code the backend sent.
        AppRun.waitFor("the phone step", () -> userInfo.findViewById(R.id.phone_number) != null);
        // One number field, beside its country code.
        Views.layout(userInfo);
        assertTrue(userInfo.findViewById(R.id.phone_number).getLeft() >= userInfo.findViewById(R.id.phone_country_code).getRight());
        assertFalse(userInfo.findViewById(R.id.phone_number_view).isShown());
        ((EditText) userInfo.findViewById(R.id.phone_number)).setText("5550100");
        Shadows.shadowOf(userInfo).clickMenuItem(R.id.action_continue);
        AppRun.waitFor("the code step", () -> userInfo.findViewById(R.id.code) != null && backend.lastCode("15550100") != null);
        ((EditText) userInfo.findViewById(R.id.code)).setText(backend.lastCode("15550100"));

        // Signed in as Ann: with her profile complete, the app goes on to its onboarding tutorial only.
        Intent next = nextBesidesSignUp(userInfo);
        assertEquals(InputRequiredFieldsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(((List<?>) next.getSerializableExtra("ARG_REQUIRED_FIELDS")).isEmpty());
        assertFalse(next.getBooleanExtra("ARG_SHOW_PAY_POPUP", true));
        assertTrue(backend.isOnline(ann));
        // at night Skip reads on the tutorial's toolbar
        RuntimeEnvironment.setQualifiers("+night");
        InputRequiredFieldsActivity tutorial = Robolectric.buildActivity(InputRequiredFieldsActivity.class, next).setup().get();
        waitAsTimePasses("the tutorial's question at night", () -> {
            ViewGroup options = tutorial.findViewById(R.id.optionContainer);
            return options != null && options.getChildCount() > 0;
        });
        assertSkipReads(tutorial);
    }

    @Test
    public void aTapOnSignInByPhoneAfterTheAgreementFailedToLoadGoesOnOnceTheBackendAnswers() throws Exception {
        AppRun.deviceStart();
        ((App) RuntimeEnvironment.getApplication()).authTokenProvider.set("forgotten-token");
        Intent signUpIntent = AppRun.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        NoAuthSignUpActivity signUp = Robolectric.buildActivity(NoAuthSignUpActivity.class, signUpIntent).setup().get();
        signUp.findViewById(R.id.btn_login_manually).performClick();
        Intent signInIntent = nextBesidesSignUp(signUp);

        // Sign-in opens while the backend fails the agreement; it answers again and she taps her phone once.
        NoAuthSignInActivity signIn;
        backend.failCalls("auth.agreement.get", "unknown");
        try {
            signIn = Robolectric.buildActivity(NoAuthSignInActivity.class, signInIntent).setup().get();
            for (int i = 0; i < 20; i++) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
        } finally {
            backend.failCalls("auth.agreement.get", null);
        }
        signIn.findViewById(R.id.btn_login_phone).performClick();
        // The tap is not lost: the agreement is asked for (or, already agreed on this device, the phone step opens).
        AppRun.waitFor("the agreement or the phone step", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.accept_btn) != null) return true;
            Intent started;
            while ((started = Shadows.shadowOf(signIn).getNextStartedActivity()) != null) {
                if (started.getComponent() == null
                        || !NoAuthSignUpActivity.class.getName().equals(started.getComponent().getClassName())) return true;
            }
            return false;
        });
    }

    @Test
    public void aSignedInPersonOpensAOneTimeLinkForAnotherAccountAndSwitchesToIt() throws Exception {
        String ann = AppRun.signedUp(backend, "Ann", "female");
        String bob = backend.account("Bob", "male", null);
        backend.setPaid(bob, "newbie_onboarding", true);
        AppRun.deviceStart();
        Intent main = AppRun.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://talk.example/?ot=" + backend.oneTimeToken(bob)));
        AuthByOneTimeTokenActivity auth = Robolectric.buildActivity(AuthByOneTimeTokenActivity.class, link).setup().get();
        // The app asks whether to leave Ann for Bob; she agrees.
        AppRun.waitFor("the switch-user question", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals(MainActivity.class.getName(), AppRun.nextStarted(auth).getComponent().getClassName());
        assertTrue(backend.isOnline(bob));
        assertFalse(backend.isOnline(ann));
    }

    @Test
    public void aSignedInPersonOpeningAOneTimeLinkTheBackendDoesNotKnowIsToldSoAndStaysSignedIn() throws Exception {
        String ann = AppRun.signedUp(backend, "Ann", "female");
        AppRun.deviceStart();
        AppRun.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://talk.example/?ot=used-or-made-up"));
        AuthByOneTimeTokenActivity auth = Robolectric.buildActivity(AuthByOneTimeTokenActivity.class, link).setup().get();
        Intent next = AppRun.nextStarted(auth);
        assertEquals(auth.getString(R.string.one_time_token_invalid), ShadowToast.getTextOfLatestToast());
        assertEquals(RouterActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(auth.isFinishing());
        assertTrue(backend.isOnline(ann));
    }

    @Test
    public void theMaintenanceScreenGivesWayToTheSplashOnceTheBackendAnswersAgain() throws Exception {
        AppRun.signedUp(backend, "Ann", "female");
        AppRun.deviceStart();
        AppRun.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // The app found the backend in maintenance (a server error, then the status host's texts); now it answers again.
        Intent down = new Intent(RuntimeEnvironment.getApplication(), MaintenanceActivity.class).putExtra(MaintenanceActivity.statusExtraKey,
                new BackendStatus("Back soon", "We are updating the servers.", "Thank you for waiting", "Write to [[support]]"));
        MaintenanceActivity maintenance = Robolectric.buildActivity(MaintenanceActivity.class, down).setup().get();
        // Read top down: the header, the body, Retry, the footer.
        Views.layout(maintenance);
        int[] order = {R.id.header, R.id.body, R.id.retry_btn, R.id.footer};
        for (int i = 1; i < order.length; i++) {
            assertTrue(maintenance.findViewById(order[i]).getTop() >= maintenance.findViewById(order[i - 1]).getBottom());
        }
        maintenance.findViewById(R.id.retry_btn).performClick();
        assertEquals(SplashActivity.class.getName(), AppRun.started(SplashActivity.class).getComponent().getClassName());
    }

    @Test
    public void theCallsTutorialAsksTheBackendsQuestionWithItsButton() throws Exception {
        AppRun.signedUp(backend, "Ann", "female");
        AppRun.deviceStart();
        AppRun.nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        InputRequiredFieldsActivity tutorial = Robolectric.buildActivity(InputRequiredFieldsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InputRequiredFieldsActivity.class)
                        .putExtra("ARG_REQUIRED_FIELDS", new ArrayList<ProfileRequiredField>()).putExtra("ARG_SHOW_TUTOR", true)).setup().get();
        waitAsTimePasses("the tutorial's question", () -> {
            ViewGroup options = tutorial.findViewById(R.id.optionContainer);
            return options != null && options.getChildCount() > 0;
        });
        // She reads the backend's question, picks her own question and sees the backend's button.
        Views.shownText(tutorial, "What would you like to talk about?");
        ViewGroup answers = tutorial.findViewById(R.id.optionContainer);
        answers.getChildAt(answers.getChildCount() - 1).performClick();
        Views.shownText(tutorial, "Ask");
        assertEquals("Ask", ((TextView) tutorial.findViewById(R.id.nextButton)).getText().toString());
    }

    /** Skip reads at 4.5:1 on the screen's toolbar: in its title's own colour (a span's, where the title carries one). */
    private static void assertSkipReads(Activity screen) {
        Toolbar bar = (Toolbar) Views.find(Views.layout(screen), v -> v instanceof Toolbar && v.isShown());
        TextView skip = (TextView) Views.find(bar, v -> v.getId() == R.id.action_skip && v.isShown());
        int color = skip.getCurrentTextColor();
        if (skip.getText() instanceof Spanned) {
            for (ForegroundColorSpan span : ((Spanned) skip.getText()).getSpans(0, skip.length(), ForegroundColorSpan.class)) {
                color = span.getForegroundColor();
            }
        }
        int fill = ((MaterialShapeDrawable) bar.getBackground()).getFillColor().getDefaultColor();
        double contrast = ColorUtils.calculateContrast(color, fill);
        assertTrue("Skip " + contrast + ":1 on the toolbar", contrast >= 4.5);
    }

    /**
     * The next screen the activity starts, besides the sign-up screens the App itself opens while the backend
     * refuses the forgotten token (until sign-up drops it).
     */
    private static Intent nextBesidesSignUp(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        AppRun.waitFor(activity.getClass().getSimpleName() + " to open a screen", () -> {
            Intent started;
            while ((started = Shadows.shadowOf(activity).getNextStartedActivity()) != null) {
                if (started.getComponent() == null
                        || !NoAuthSignUpActivity.class.getName().equals(started.getComponent().getClassName())) {
                    next[0] = started;
                    return true;
                }
            }
            return false;
        });
        return next[0];
    }

    /** Waits as the app's clock goes on (the app keeps its loader up for a second by SystemClock). */
    private static void waitAsTimePasses(String what, BooleanSupplier condition) throws InterruptedException {
        AppRun.waitFor(what, () -> {
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }
}
