/*
 * Builds the TalkRequestManager from sixteen values. These cover the local profile, loading,
 * approving and declining talk requests, subscribing and unsubscribing, six kinds of event use
 * cases, a TalkSessionManager, the Android Vibrator, Gson and app preferences. The constructor and
 * create() only store a Provider for each value. get() resolves all sixteen in one pass and hands
 * them to TalkRequestManagerModule, whose result is checked for null. The static provide method
 * offers the same construction to callers that already hold resolved values.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import android.os.Vibrator;

import com.google.gson.Gson;
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase;
import com.brirelor.wakiex.domain.interactor.feed.GetAuthorUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.ApproveTalkRequestUseCase;
import com.brirelor.wakiex.domain.interactor.talk.DeclineTalkRequestUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestGiverUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.SubscribeToTalkRequestUseCase;
import com.brirelor.wakiex.domain.interactor.talk.UnsubscribeFromTalkRequestUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.requests.TalkRequestManager;
import com.brirelor.wakiex.presentation.talk.TalkSessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory<TalkRequestManager> whose get() is the only place the sixteen providers are read; no
 * field changes after construction.
 */
public final class TalkRequestManagerModule_ProvideTalkRequestManager$app_releaseFactory implements Factory<TalkRequestManager> {
	/**
	 * Module that owns the construction logic; it is passed as the first argument to the static
	 * provide method, so that helper works without a factory instance.
	 */
	private final TalkRequestManagerModule module;

	/**
	 * The splash presenter factory also receives this use case type, and each factory holds its
	 * own Provider reference to it.
	 */
	private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

	/**
	 * The providers from here through unsubscribe cover fetching talk requests and acting on them;
	 * none is read until get() runs.
	 */
	private final Provider<GetTalkRequestsUseCase> getTalkRequestsUseCaseProvider;

	private final Provider<DeclineTalkRequestUseCase> declineTalkRequestUseCaseProvider;

	private final Provider<ApproveTalkRequestUseCase> approveTalkRequestUseCaseProvider;

	private final Provider<SubscribeToTalkRequestUseCase> subscribeToTalkRequestUseCaseProvider;

	private final Provider<UnsubscribeFromTalkRequestUseCase> unsubscribeFromTalkRequestUseCaseProvider;

	/**
	 * First of six event use case providers: author updated, connection reset, then request
	 * created, updated, removed and giver updated. Their declaration order matches the argument
	 * order in get().
	 */
	private final Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider;

	private final Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider;

	private final Provider<GetTalkRequestCreatedEventsUseCase> getTalkRequestCreatedEventsUseCaseProvider;

	private final Provider<GetTalkRequestUpdatedEventsUseCase> getTalkRequestUpdatedEventsUseCaseProvider;

	private final Provider<GetTalkRequestRemovedEventsUseCase> getTalkRequestRemovedEventsUseCaseProvider;

	private final Provider<GetTalkRequestGiverUpdatedEventsUseCase> getTalkRequestGiverUpdatedEventsUseCaseProvider;

	/**
	 * The session manager is passed straight through to the module; the factory does nothing with
	 * it beyond resolving it.
	 */
	private final Provider<TalkSessionManager> talkSessionManagerProvider;

	/**
	 * The platform Vibrator is resolved from the graph, so the component must supply a binding for
	 * android.os.Vibrator for this factory to be wired.
	 */
	private final Provider<Vibrator> vibratorProvider;

	/**
	 * Gson reaches the module as a resolved instance; the factory applies no configuration of its
	 * own.
	 */
	private final Provider<Gson> gsonProvider;

	/**
	 * App preferences come last in every parameter list, matching their position in the module's
	 * method.
	 */
	private final Provider<AppPreferences> appPreferencesProvider;

	/**
	 * Each of the sixteen provider parameters has a distinct type, so reordering them at a call
	 * site fails to compile rather than silently mixing up dependencies.
	 */
	public TalkRequestManagerModule_ProvideTalkRequestManager$app_releaseFactory(TalkRequestManagerModule module, Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider, Provider<GetTalkRequestsUseCase> getTalkRequestsUseCaseProvider, Provider<DeclineTalkRequestUseCase> declineTalkRequestUseCaseProvider, Provider<ApproveTalkRequestUseCase> approveTalkRequestUseCaseProvider, Provider<SubscribeToTalkRequestUseCase> subscribeToTalkRequestUseCaseProvider, Provider<UnsubscribeFromTalkRequestUseCase> unsubscribeFromTalkRequestUseCaseProvider, Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider, Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider, Provider<GetTalkRequestCreatedEventsUseCase> getTalkRequestCreatedEventsUseCaseProvider, Provider<GetTalkRequestUpdatedEventsUseCase> getTalkRequestUpdatedEventsUseCaseProvider, Provider<GetTalkRequestRemovedEventsUseCase> getTalkRequestRemovedEventsUseCaseProvider, Provider<GetTalkRequestGiverUpdatedEventsUseCase> getTalkRequestGiverUpdatedEventsUseCaseProvider, Provider<TalkSessionManager> talkSessionManagerProvider, Provider<Vibrator> vibratorProvider, Provider<Gson> gsonProvider, Provider<AppPreferences> appPreferencesProvider)  {
		this.module = module;
		// These assignments only copy references and call no provider, which keeps building the
		// factory cheap even with this many inputs.
		this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
		this.getTalkRequestsUseCaseProvider = getTalkRequestsUseCaseProvider;
		this.declineTalkRequestUseCaseProvider = declineTalkRequestUseCaseProvider;
		this.approveTalkRequestUseCaseProvider = approveTalkRequestUseCaseProvider;
		this.subscribeToTalkRequestUseCaseProvider = subscribeToTalkRequestUseCaseProvider;
		this.unsubscribeFromTalkRequestUseCaseProvider = unsubscribeFromTalkRequestUseCaseProvider;
		this.getAuthorUpdatedEventsUseCaseProvider = getAuthorUpdatedEventsUseCaseProvider;
		this.getConnectionResetEventsUseCaseProvider = getConnectionResetEventsUseCaseProvider;
		this.getTalkRequestCreatedEventsUseCaseProvider = getTalkRequestCreatedEventsUseCaseProvider;
		this.getTalkRequestUpdatedEventsUseCaseProvider = getTalkRequestUpdatedEventsUseCaseProvider;
		this.getTalkRequestRemovedEventsUseCaseProvider = getTalkRequestRemovedEventsUseCaseProvider;
		this.getTalkRequestGiverUpdatedEventsUseCaseProvider = getTalkRequestGiverUpdatedEventsUseCaseProvider;
		this.talkSessionManagerProvider = talkSessionManagerProvider;
		this.vibratorProvider = vibratorProvider;
		this.gsonProvider = gsonProvider;
		this.appPreferencesProvider = appPreferencesProvider;
	}

	@Override
	public TalkRequestManager get() {
		// Arguments evaluate left to right, so the local profile use case is resolved first and
		// app preferences last. If any provider throws, the ones after it are never asked and no
		// manager is built. All sixteen are resolved on every call, so repeated get() calls repeat
		// the whole resolution.
		return provideTalkRequestManager$app_release(module, getLocalProfileUseCaseProvider.get(), getTalkRequestsUseCaseProvider.get(), declineTalkRequestUseCaseProvider.get(), approveTalkRequestUseCaseProvider.get(), subscribeToTalkRequestUseCaseProvider.get(), unsubscribeFromTalkRequestUseCaseProvider.get(), getAuthorUpdatedEventsUseCaseProvider.get(), getConnectionResetEventsUseCaseProvider.get(), getTalkRequestCreatedEventsUseCaseProvider.get(), getTalkRequestUpdatedEventsUseCaseProvider.get(), getTalkRequestRemovedEventsUseCaseProvider.get(), getTalkRequestGiverUpdatedEventsUseCaseProvider.get(), talkSessionManagerProvider.get(), vibratorProvider.get(), gsonProvider.get(), appPreferencesProvider.get());
	}

	/**
	 * Static equivalent of the constructor, taking the module plus the sixteen providers in the
	 * same order.
	 */
	public static TalkRequestManagerModule_ProvideTalkRequestManager$app_releaseFactory create(TalkRequestManagerModule module, Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider, Provider<GetTalkRequestsUseCase> getTalkRequestsUseCaseProvider, Provider<DeclineTalkRequestUseCase> declineTalkRequestUseCaseProvider, Provider<ApproveTalkRequestUseCase> approveTalkRequestUseCaseProvider, Provider<SubscribeToTalkRequestUseCase> subscribeToTalkRequestUseCaseProvider, Provider<UnsubscribeFromTalkRequestUseCase> unsubscribeFromTalkRequestUseCaseProvider, Provider<GetAuthorUpdatedEventsUseCase> getAuthorUpdatedEventsUseCaseProvider, Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider, Provider<GetTalkRequestCreatedEventsUseCase> getTalkRequestCreatedEventsUseCaseProvider, Provider<GetTalkRequestUpdatedEventsUseCase> getTalkRequestUpdatedEventsUseCaseProvider, Provider<GetTalkRequestRemovedEventsUseCase> getTalkRequestRemovedEventsUseCaseProvider, Provider<GetTalkRequestGiverUpdatedEventsUseCase> getTalkRequestGiverUpdatedEventsUseCaseProvider, Provider<TalkSessionManager> talkSessionManagerProvider, Provider<Vibrator> vibratorProvider, Provider<Gson> gsonProvider, Provider<AppPreferences> appPreferencesProvider)  {
		return new TalkRequestManagerModule_ProvideTalkRequestManager$app_releaseFactory(module, getLocalProfileUseCaseProvider, getTalkRequestsUseCaseProvider, declineTalkRequestUseCaseProvider, approveTalkRequestUseCaseProvider, subscribeToTalkRequestUseCaseProvider, unsubscribeFromTalkRequestUseCaseProvider, getAuthorUpdatedEventsUseCaseProvider, getConnectionResetEventsUseCaseProvider, getTalkRequestCreatedEventsUseCaseProvider, getTalkRequestUpdatedEventsUseCaseProvider, getTalkRequestRemovedEventsUseCaseProvider, getTalkRequestGiverUpdatedEventsUseCaseProvider, talkSessionManagerProvider, vibratorProvider, gsonProvider, appPreferencesProvider);
	}

	public static TalkRequestManager provideTalkRequestManager$app_release(TalkRequestManagerModule instance, GetLocalProfileUseCase getLocalProfileUseCase, GetTalkRequestsUseCase getTalkRequestsUseCase, DeclineTalkRequestUseCase declineTalkRequestUseCase, ApproveTalkRequestUseCase approveTalkRequestUseCase, SubscribeToTalkRequestUseCase subscribeToTalkRequestUseCase, UnsubscribeFromTalkRequestUseCase unsubscribeFromTalkRequestUseCase, GetAuthorUpdatedEventsUseCase getAuthorUpdatedEventsUseCase, GetConnectionResetEventsUseCase getConnectionResetEventsUseCase, GetTalkRequestCreatedEventsUseCase getTalkRequestCreatedEventsUseCase, GetTalkRequestUpdatedEventsUseCase getTalkRequestUpdatedEventsUseCase, GetTalkRequestRemovedEventsUseCase getTalkRequestRemovedEventsUseCase, GetTalkRequestGiverUpdatedEventsUseCase getTalkRequestGiverUpdatedEventsUseCase, TalkSessionManager talkSessionManager, Vibrator vibrator, Gson gson, AppPreferences appPreferences)  {
		// Lets callers with already resolved values build the manager without providers.
		// checkNotNullFromProvides turns a null from the module into a NullPointerException, so a
		// TalkRequestManager returned here is never null.
		return Preconditions.checkNotNullFromProvides(instance.provideTalkRequestManager$app_release(getLocalProfileUseCase, getTalkRequestsUseCase, declineTalkRequestUseCase, approveTalkRequestUseCase, subscribeToTalkRequestUseCase, unsubscribeFromTalkRequestUseCase, getAuthorUpdatedEventsUseCase, getConnectionResetEventsUseCase, getTalkRequestCreatedEventsUseCase, getTalkRequestUpdatedEventsUseCase, getTalkRequestRemovedEventsUseCase, getTalkRequestGiverUpdatedEventsUseCase, talkSessionManager, vibrator, gson, appPreferences));
	}
}
