/*
 * Builds the HTTP stack that the listed screens and the RoboSpice service share. A Gson with
 * custom naming and type adapters and a RequestInterceptor that stamps headers on each call feed a
 * RestAdapter.Builder, which also sets the endpoint and an error handler. The builder yields the
 * RestAdapter, and that adapter yields the BrirelorApi proxy. Context, PackageInfo,
 * AuthTokenProvider and both preference types come from other modules in the graph, which is why
 * complete is false.
 */
package com.brirelor.android;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.octo.android.robospice.SpiceManager;
import com.brirelor.android.auth.AuthTokenProvider;
import com.brirelor.android.legacy.api.BrirelorAPI;
import com.brirelor.android.legacy.ui.auth.LaunchedNoAuthActivity;
import com.brirelor.android.legacy.ui.invite.FirstStartActivity;
import com.brirelor.android.legacy.ui.invite.InvitePersonActivity;
import com.brirelor.android.legacy.ui.invite.friends.FriendsListActivity;
import com.brirelor.android.legacy.util.NetworkUtils;
import com.brirelor.android.model.ActivityEventTypeAdapterFactory;
import com.brirelor.android.model.DateTimeTypeAdapterFactory;
import com.brirelor.android.model.FixedLowerCaseWithUnderscoresFieldNamingPolicy;
import com.brirelor.android.model.GenderTypeAdapterFactory;
import com.brirelor.android.model.LowercaseEnumTypeAdapterFactory;
import com.brirelor.android.network.CustomRetrofitGsonSpiceService;
import com.brirelor.android.network.BrirelorApi;
import com.brirelor.android.ui.ActivityFragment;
import com.brirelor.android.ui.AlarmEditActivity;
import com.brirelor.android.ui.AlarmsFragment;
import com.brirelor.android.ui.CommunityCreateTopicActivity;
import com.brirelor.android.ui.CommunityFragment;
import com.brirelor.android.ui.CommunityTopicActivity;
import com.brirelor.android.ui.DialerActivity;
import com.brirelor.android.ui.MainActivity;
import com.brirelor.android.ui.MoreFragment;
import com.brirelor.android.ui.MovieActivity;
import com.brirelor.android.ui.ProfileEditActivity;
import com.brirelor.android.ui.WakeModeFragment;
import com.brirelor.android.util.Strings;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;

/**
 * library = true keeps the graph from reporting bindings that no listed class consumes, and
 * complete = false lets the dependencies of provideHeaders resolve from other modules at link
 * time.
 */
@Module(injects = {
        BrirelorAPI.class,
        InvitePersonActivity.class,
        FirstStartActivity.class,
        MovieActivity.class,
        LaunchedNoAuthActivity.class,
        FriendsListActivity.class,
        MainActivity.class,
        CommunityFragment.class,
        AlarmsFragment.class,
        WakeModeFragment.class,
        ActivityFragment.class,
        MoreFragment.class,
        AlarmEditActivity.class,
        CommunityTopicActivity.class,
        DialerActivity.class,
        ProfileEditActivity.class,
        CommunityCreateTopicActivity.class,
        CustomRetrofitGsonSpiceService.class
}, complete = false,
        library = true)
public class NetworkModule {

    // Unscoped, so every injection point gets a separate SpiceManager, each aimed at
    // CustomRetrofitGsonSpiceService.
    @Provides
    SpiceManager provideSpice() {
        return new SpiceManager(CustomRetrofitGsonSpiceService.class);
    }

    // Singleton, so all callers share one BrirelorApi proxy created from the single RestAdapter.
    @Provides
    @Singleton
    BrirelorApi provideBrirelorApi(RestAdapter restAdapter) {
        return restAdapter.create(BrirelorApi.class);
    }

    // Only calls build; all configuration lives in provideRestAdapterBuilder, and the singleton
    // scope means one RestAdapter backs the API proxy.
    @Provides
    @Singleton
    RestAdapter provideRestAdapter(final RestAdapter.Builder builder) {
        return builder.build();
    }

    // The builder is itself a singleton, so any class that injects RestAdapter.Builder receives
    // this same configured instance rather than a fresh one.
    @Provides
    @Singleton
    RestAdapter.Builder provideRestAdapterBuilder(RequestInterceptor requestInterceptor, Gson gson) {
        // Logging is off, and request and response bodies go through a GsonConverter on the shared
        // Gson, so its naming policy and type adapters apply to every API payload.
        return new RestAdapter.Builder()
                .setEndpoint("https://service.example")
                .setRequestInterceptor(requestInterceptor)
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setConverter(new GsonConverter(gson))
                .setErrorHandler(new ErrorHandler() {
                    @Override
                    public Throwable handleError(RetrofitError cause) {
                        // getResponse is null when no HTTP response arrived, as with a network
                        // failure, so the null check lets such errors pass through unchanged.
                        Response r = cause.getResponse();
                        // Any status of 500 or more, for example 503, becomes a plain
                        // RuntimeException with a fixed message, and the RetrofitError and its
                        // body are dropped; a 404 or 401 falls through.
                        if (r != null && r.getStatus() >= 500) {
                            return new RuntimeException("Server is unavailable.");
                        }
                        // Client errors and responseless failures are thrown as the original
                        // RetrofitError, so callers can still inspect its response.
                        return cause;
                    }
                });
    }

    // Gson consults factories registered here before its built-in adapters, so these four decide
    // how their types are read and written in every API call that goes through the converter.
    @Provides
    @Singleton
    Gson provideGson() {
        return new GsonBuilder()
            .setFieldNamingStrategy(new FixedLowerCaseWithUnderscoresFieldNamingPolicy())
            .registerTypeAdapterFactory(new LowercaseEnumTypeAdapterFactory())
            .registerTypeAdapterFactory(new DateTimeTypeAdapterFactory())
            .registerTypeAdapterFactory(new GenderTypeAdapterFactory())
            .registerTypeAdapterFactory(new ActivityEventTypeAdapterFactory())
            .create();
    }

    // A singleton, yet the interceptor reads the token, the debug flag, the device id and the
    // network type again on every request, so changes to them reach later calls without rebuilding
    // the graph.
    @Provides
    @Singleton
    RequestInterceptor provideHeaders(final Context context,
                                      final PackageInfo packageInfo,
                                      final AuthTokenProvider authTokenProvider,
                                      final GlobalPreferences globalPreferences,
                                      final DebugPreferences debugPreferences) {
        return new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                // A non-null token goes into the app's session cookie before each request instead
                // of into a header; a null token leaves the cookie untouched.
                String authToken = authTokenProvider.getAuthToken();
                if (authToken != null) {
                    BrirelorApp.getInstance().setSessionCookie(authToken);
                }

                // X-Debug is added only while the debug preference is on, and that preference is
                // checked per request.
                if (debugPreferences.isDebugEnabled()) {
                    request.addHeader("X-Debug", "true");
                }

                request.addHeader("Accept", "application/json");

                // Build.VERSION.RELEASE and versionName stay fixed for the life of the process, so
                // these identifying headers carry the same values on every call.
                request.addHeader("X-Platform", "android");
                request.addHeader("X-Platform-Version", Build.VERSION.RELEASE);
                request.addHeader("X-Client-Version", packageInfo.versionName);
                request.addHeader("X-Requested-With", "XMLHttpRequest");

                request.addHeader("X-UDID", globalPreferences.getDeviceId());
                // When Strings.isBlank reports the network type as blank, X-Connection-Type is
                // left out rather than sent empty.
                String networkType = NetworkUtils.getNetworkType(context);

                if (!Strings.isBlank(networkType)) {
                    request.addHeader("X-Connection-Type", networkType);
                }
            }
        };
    }
}
