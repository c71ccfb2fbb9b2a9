/*
 * Decides where the app goes after launch by listening to takeoff status updates: it opens the
 * main screen, a sign-up screen for missing profile fields, or the no-auth sign-up screen, with a
 * tutorial in front the first time. init records whether a local profile existed, starts the
 * takeoff subscription and then copies .wav assets into the app's files directory on the calling
 * thread. Tutorial pages come from the tutor content use case, or from built-in strings when
 * loading fails. Any error other than an auth error subscribes to takeoff updates again.
 */
package com.brirelor.wakiex.presentation.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;

import com.brirelor.android.R;
import com.brirelor.wakiex.data.foundation.CrashlyticsUtils;
import com.brirelor.wakiex.domain.interactor.auth.GetTakeoffUpdatesUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetTutorContentUseCase;
import com.brirelor.wakiex.domain.model.TakeoffStatus;
import com.brirelor.wakiex.domain.model.TutorPageContent;
import com.brirelor.wakiex.domain.model.errors.ApiErrorException;
import com.brirelor.wakiex.domain.model.users.profile.ProfileRequiredField;
import com.brirelor.wakiex.presentation.activity.auth.NoAuthSignUpActivity;
import com.brirelor.wakiex.presentation.foundation.IntercomUtils;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.rx.DefaultSubscriber;
import com.brirelor.wakiex.presentation.ui.activity.auth.TutorActivity;
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity;
import com.brirelor.wakiex.presentation.view.ISplashView;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SplashPresenter implements ISplashPresenter {

    private final GetTakeoffUpdatesUseCase getTakeoffUpdatesUseCase;
    private final GetLocalProfileUseCase getLocalProfileUseCase;
    private final GetTutorContentUseCase getTutorContentUseCase;
    private final AppPreferences appPreferences;

    private ISplashView view;

    private Context context;

    /**
     * True when the first local profile lookup found no profile; a later successful takeoff then
     * registers the now available profile with Intercom and Crashlytics.
     */
    private boolean wasNoUser;

    public SplashPresenter(
            GetTakeoffUpdatesUseCase getTakeoffUpdatesUseCase,
            GetLocalProfileUseCase getLocalProfileUseCase,
            GetTutorContentUseCase getTutorContentUseCase,
            AppPreferences appPreferences) {

        this.getTakeoffUpdatesUseCase = getTakeoffUpdatesUseCase;
        this.getLocalProfileUseCase = getLocalProfileUseCase;
        this.getTutorContentUseCase = getTutorContentUseCase;
        this.appPreferences = appPreferences;
    }

    @Override
    public void init(Context context, ISplashView view) {
        this.context = context;
        this.view = view;

        // Runs before the takeoff subscription starts, so the flag describes the state at launch.
        this.getLocalProfileUseCase.execute(profile -> wasNoUser = profile == null);

        subscribeToTakeoffUpdates();
        copyAssets();
    }

    @Override
    public void onDestroy() {
        // Both subscriptions are dropped; the context and view references are kept.
        getTakeoffUpdatesUseCase.unsubscribe();
        getTutorContentUseCase.unsubscribe();
    }

    private void subscribeToTakeoffUpdates() {
        getTakeoffUpdatesUseCase.execute(new DefaultSubscriber<TakeoffStatus>(context) {
            @Override
            protected void needAuthorization() {
                // The tutorial goes in front only while the preference says it was not shown yet;
                // otherwise sign-up opens directly.
                if (!appPreferences.tutorWasShown()) {
                    loadTutorContent();
                } else {
                    startNoAuthActivity();
                }
                // Dropped after routing so no further status updates start another screen.
                getTakeoffUpdatesUseCase.unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                if ((e instanceof ApiErrorException)
                        && ((ApiErrorException) e).getApiError().getError().equals("network_error")) {
                    // A network error also informs the view, but it is not an auth error, so the
                    // code below still subscribes again at once.
                    view.onTakeoffError();
                }

                // no retry on auth errors
                if ((e instanceof ApiErrorException)
                        && (((ApiErrorException) e).getApiError().getError().equals("auth_required") ||
                        ((ApiErrorException) e).getApiError().getError().equals("auth_invalid"))) {
                    return;
                }

                //re-request take off
                subscribeToTakeoffUpdates();
            }

            @Override
            public void onNext(TakeoffStatus response) {
                super.onNext(response);

                final List<ProfileRequiredField> requiredFields = response.getProfileRequiredFields();

                // Only a launch that began without a profile registers the user, and it uses the
                // profile stored by now.
                if (wasNoUser) {
                    getLocalProfileUseCase.execute(profile -> {
                        IntercomUtils.createUser(profile, appPreferences);
                        CrashlyticsUtils.INSTANCE.updateUser(profile);
                    });
                }

                // A null or empty list of required fields counts as a complete profile and opens
                // the main screen.
                if (requiredFields != null && !requiredFields.isEmpty()) {
                    NoAuthSignUpActivity.start(getContext(), requiredFields);

                } else {
                    startMainActivity();
                }
            }
        });
    }

    private void loadTutorContent() {
        // Unlike the takeoff subscriber, this one is built without a context.
        getTutorContentUseCase.execute(new DefaultSubscriber<List<? extends TutorPageContent>>(){

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                // A failed load still opens sign-up and the tutorial, using the built-in pages.
                startNoAuthActivityAndTutor(null);
            }

            @Override
            public void onNext(List<? extends TutorPageContent> tutorPageContents) {
                super.onNext(tutorPageContents);

                // The content is cast to a concrete element type to fit the starter's parameter.
                startNoAuthActivityAndTutor((List<TutorPageContent>) tutorPageContents);
            }

        });
    }

    /**
     * Starts Main activity.
     */
    private void startMainActivity() {
        MainActivity.start(context);
    }

    /**
     * Starts no-auth sign up activity.
     */
    private void startNoAuthActivity() {
        NoAuthSignUpActivity.start(context);
    }

    private void startNoAuthActivityAndTutor(final List<TutorPageContent> tutorContent) {
        List<TutorPageContent> contentToShow = tutorContent;

        // A null argument means the loaded pages were unavailable, so four fixed title and
        // description pairs from resources are used.
        if (contentToShow == null) {
            contentToShow = new ArrayList<>();

            contentToShow.add(new TutorPageContent(context.getString(R.string.tutor_title1), context.getString(R.string.tutor_description1)));
            contentToShow.add(new TutorPageContent(context.getString(R.string.tutor_title2), context.getString(R.string.tutor_description2)));
            contentToShow.add(new TutorPageContent(context.getString(R.string.tutor_title3), context.getString(R.string.tutor_description3)));
            contentToShow.add(new TutorPageContent(context.getString(R.string.tutor_title4), context.getString(R.string.tutor_description4)));
        }

        // startActivities builds a back stack with the tutor on top and sign-up beneath it, so
        // leaving the tutor lands on sign-up.
        context.startActivities(new Intent[] {
                NoAuthSignUpActivity.getStarterIntent(context),
                TutorActivity.Companion.getStarterIntent(context, (ArrayList<TutorPageContent>) contentToShow) });
    }

    /**
     * Copies .wav assets into the files directory if they are not there yet.
     */
    private void copyAssets() {
        final AssetManager assetManager = context.getAssets();
        String[] files = null;
        InputStream in;
        OutputStream out;

        try {
            // An empty path lists the top level of the assets folder.
            files = assetManager.list("");
        } catch (IOException e) {
            Timber.e(e, "Failed to get asset file list.");
        }
        for(String filename : files) {

            if (!filename.endsWith(".wav")) {
                continue;
            }

            File outputFile = new File(context.getFilesDir(), filename);
            // Files already present are skipped, so each asset is copied at most once across
            // launches.
            if(outputFile.exists()){
                continue;
            }

            in = null;
            out = null;
            try
            {
                in = assetManager.open(filename);
                // Opening the output creates the file, which is why a failed copy must delete it.
                out = new FileOutputStream(outputFile);
                copyFile(in, out);
                in.close();
                out.flush();
                out.close();
            }

            catch(IOException e)
            {
                Timber.e(e, "Failed to copy asset file: %s", filename);
                // Either stream may still be null if opening failed, which closeQuietly accepts.
                closeQuietly(in);
                closeQuietly(out);
                // A partial file would be skipped on the next launch, so it is removed.
                outputFile.delete();
            }
        }
    }

    /**
     * Closes a stream that may be null, logging a failure to close instead of throwing it.
     */
    private void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            Timber.e(e, "Failed to close stream.");
        }
    }

    private void copyFile(InputStream in, OutputStream out) throws IOException
    {
        // Copies in 1024-byte chunks and writes only the bytes read: a 2500-byte asset is written
        // as 1024, 1024 and 452. The streams stay open; the caller closes them.
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

}
