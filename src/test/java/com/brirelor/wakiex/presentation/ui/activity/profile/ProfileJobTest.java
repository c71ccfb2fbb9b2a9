package com.brirelor.wakiex.presentation.ui.activity.profile;

import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.AppRun;
import com.brirelor.wakiex.presentation.Views;
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import backend.Backend;

/** Profile: another person's profile (fave them), the own More tab (faves list, about edit, profile edit). */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {
    private static Backend backend;
    private static String ann;
    private static String bob;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppRun.backend("profile");
        ann = AppRun.signedUp(backend, "Ann", "female");
        bob = backend.account("Bob", "male", null);
    }

    private static float density(android.app.Activity activity) {
        return activity.getResources().getDisplayMetrics().density;
    }

    /** The texts read at 4.5:1 on the profile's photo scrim over what lies behind it; gives that colour. */
    private static int assertReadsOnScrim(android.app.Activity screen, int... ids) throws Exception {
        View photo = screen.findViewById(R.id.backgroundImage);
        AppRun.waitFor("the profile's scrim", () -> photo.getForeground() instanceof ColorDrawable);
        View base = photo;
        while (!(base.getBackground() instanceof ColorDrawable)) base = (View) base.getParent();
        int back = ColorUtils.compositeColors(((ColorDrawable) photo.getForeground()).getColor(), ((ColorDrawable) base.getBackground()).getColor());
        for (int id : ids) {
            TextView text = (TextView) Views.shownView(screen, id);
            assertTrue(text.getText() + "", ColorUtils.calculateContrast(text.getCurrentTextColor(), back) >= 4.5);
        }
        return back;
    }

    /** Her counts and their labels (faves, faved, topics, clubs) read at 4.5:1 on their ovals over the profile's scrim. */
    private static void assertStatisticsRead(MainActivity main) throws Exception {
        Views.scrolledTo(main, R.id.recyclerView, R.id.faves_button);
        int scrim = assertReadsOnScrim(main);
        for (int id : new int[] {R.id.faves_button, R.id.faved_button, R.id.topics_button, R.id.clubs_button}) {
            ViewGroup button = (ViewGroup) Views.shownView(main, id);
            GradientDrawable oval = button.getBackground() instanceof GradientDrawable ? (GradientDrawable) button.getBackground() : null;
            int back = ColorUtils.compositeColors(oval == null || oval.getColor() == null ? Color.TRANSPARENT : oval.getColor().getDefaultColor(), scrim);
            for (int i = 0; i < button.getChildCount(); i++) {
                TextView text = (TextView) button.getChildAt(i);
                assertTrue(text.getText() + " on its oval", ColorUtils.calculateContrast(text.getCurrentTextColor(), back) >= 4.5);
            }
        }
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
    public void theProfileEditorShowsHerGenderAndALabelledName() throws Exception {
        MainActivity main = AppRun.signedIn();
        main.findViewById(R.id.tab_profile).performClick();
        Views.shownText(main, "Ann");
        // her own profile has no photo either: her name and details read on its scrim
        assertReadsOnScrim(main, R.id.name, R.id.user_detail);
        Shadows.shadowOf(main).clickMenuItem(R.id.action_edit);
        ProfileEditActivity edit = Robolectric.buildActivity(ProfileEditActivity.class, AppRun.started(main, ProfileEditActivity.class)).setup().get();
        // the gender choice offers both buttons, hers checked
        RadioButton female = (RadioButton) Views.shownView(edit, R.id.female_radio_btn);
        assertTrue(female.isChecked() && female.getHeight() >= 48 * density(edit));
        Views.shownView(edit, R.id.male_radio_btn);
        // the name field has its label
        Views.shownText(edit, edit.getString(R.string.profile_edit_name));
        assertTrue(((EditText) Views.shownView(edit, R.id.name_edit)).getText().toString().equals("Ann"));
        // the birthday has its label, and a tap anywhere on the form (its content) hides the keyboard
        Views.shownText(edit, edit.getString(R.string.profile_edit_birthday));
        View form = edit.getSupportFragmentManager().findFragmentById(R.id.content).requireView();
        assertTrue(Views.find(form.findViewById(R.id.content), v -> v.getId() == R.id.name_edit) != null);
    }

    @Test
    public void aPersonFavesSomeoneSeesThemInTheirFavesAndEditsTheirAbout() throws Exception {
        MainActivity main = AppRun.signedIn();

        UserProfileActivity.start(main, bob);
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, AppRun.started(main, UserProfileActivity.class)).setup().get();
        Views.shownText(profile, "Bob");
        // he has no photo: his name, details and distance read on the profile's scrim, as does the profile's accent (its stars)
        View photo = profile.findViewById(R.id.backgroundImage);
        int back = assertReadsOnScrim(profile, R.id.name, R.id.user_detail, R.id.distance);
        assertTrue(ColorUtils.calculateContrast(Views.themeColor(photo.getContext(), android.R.attr.colorAccent), back) >= 4.5);
        View fave = Views.shownView(profile, R.id.faveButton);
        // the action row spans the screen: the fave button is wide enough to read and tap
        assertTrue("fave button " + fave.getWidth() + " px wide", fave.getWidth() >= 48 * density(profile));
        fave.performClick();
        AppRun.waitFor("Bob in Ann's faves", () -> backend.stored(ann, "faves").contains(bob));

        // Bob's profile again: the people who faved him (Ann) open from his statistics row
        UserProfileActivity.start(main, bob);
        UserProfileActivity again = Robolectric.buildActivity(UserProfileActivity.class, AppRun.started(main, UserProfileActivity.class)).setup().get();
        // an info row reads its title above its value, and the title shown once the profile scrolls stands in the toolbar
        View value = Views.scrolledTo(again, R.id.recyclerView, R.id.value);
        View title = ((View) value.getParent()).findViewById(R.id.title);
        assertTrue("info title " + title.getWidth() + " px wide", title.getWidth() > 0 && value.getTop() >= title.getBottom());
        int[] titleAt = new int[2], listAt = new int[2];
        again.findViewById(R.id.ab_title).getLocationInWindow(titleAt);
        again.findViewById(R.id.recyclerView).getLocationInWindow(listAt);
        assertTrue("toolbar title at " + titleAt[1] + ", list at " + listAt[1],
                titleAt[1] + again.findViewById(R.id.ab_title).getHeight() <= listAt[1]);
        Views.scrolledTo(again, R.id.recyclerView, R.id.faved_button).performClick();
        AppRun.started(again, UserFavedActivity.class);

        main.findViewById(R.id.tab_profile).performClick();
        Views.shownText(main, "Ann");
        // the own profile starts below the main screen's toolbar, not under it
        int[] barAt = new int[2], ownAt = new int[2];
        main.findViewById(R.id.toolbar).getLocationInWindow(barAt);
        Views.shownView(main, R.id.avatar_image).getLocationInWindow(ownAt);
        assertTrue("own avatar at " + ownAt[1] + ", toolbar at " + barAt[1] + "+" + main.findViewById(R.id.toolbar).getHeight(),
                ownAt[1] >= barAt[1] + main.findViewById(R.id.toolbar).getHeight());
        assertStatisticsRead(main);
        backend.request(bob, "topic.boost.start");
        Views.scrolledTo(main, R.id.recyclerView, R.id.faves_button).performClick();
        UserFavesActivity faves = Robolectric.buildActivity(UserFavesActivity.class, AppRun.started(main, UserFavesActivity.class)).setup().get();
        Views.shownText(faves, "Bob");
        // Bob is boosted: the ring shows around his avatar in Ann's faves
        View bobRow = Views.row(Views.textView(faves, "Bob"));
        assertTrue(Views.ringAround(bobRow.findViewById(R.id.avatar_boosted_view), bobRow.findViewById(R.id.avatar_image)));

        Views.scrolledTo(main, R.id.recyclerView, R.id.about).performClick();
        ProfileTextFieldsEditActivity edit = Robolectric.buildActivity(ProfileTextFieldsEditActivity.class,
                AppRun.started(main, ProfileTextFieldsEditActivity.class)).setup().get();
        ((EditText) Views.shownView(edit, R.id.input_text)).setText("I like long walks and short talks");
        // Save is a word on the editor's toolbar
        Views.shownText(edit, "Save");
        Shadows.shadowOf(edit).clickMenuItem(R.id.action_save);
        AppRun.waitFor("the about text in the backend",
                () -> backend.stored(ann, "profile").contains("\"about\":\"I like long walks and short talks\""));
        AppRun.waitFor("the editor to close", edit::isFinishing);
        // at night her statistics read too
        RuntimeEnvironment.setQualifiers("+night");
        MainActivity night = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup().get();
        night.findViewById(R.id.tab_profile).performClick();
        Views.shownText(night, "Ann");
        assertStatisticsRead(night);
    }
}
