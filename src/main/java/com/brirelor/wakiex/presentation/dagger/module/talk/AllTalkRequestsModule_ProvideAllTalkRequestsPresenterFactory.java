/*
 * Builds the all-talk-requests presenter for Dagger by taking one instance from each of sixteen
 * dependency providers and handing them, in a fixed order, to the module's
 * provideAllTalkRequestsPresenter method. The constructor and create only store the module and the
 * providers, so nothing is resolved until get is called. Each get call asks every provider again
 * and passes the results through the static provideAllTalkRequestsPresenter, which calls the
 * module and rejects a null result. No presenter is kept here, so whether callers share one
 * presenter depends on the module and on any scoping wrapped around this factory.
 */
package com.brirelor.wakiex.presentation.dagger.module.talk;

import android.media.AudioManager;
import android.os.Vibrator;

import com.google.gson.Gson;
import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.ApproveTalkRequestUseCase;
import com.brirelor.wakiex.domain.interactor.talk.DeclineTalkRequestUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestGiverUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.talk.GetTalkRequestsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.presentation.mvp.contract.talk.AllTalkRequestsContract;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.requests.ITalkRequestNotificationManager;
import com.brirelor.wakiex.presentation.voip.VoipApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements the raw Provider type, so get can narrow its return type to the presenter interface
 * and still override the untyped get of Provider.
 */
public final class AllTalkRequestsModule_ProvideAllTalkRequestsPresenterFactory implements Provider {

	/**
	 * The module whose instance method actually constructs the presenter; it is held by reference
	 * and used on every get call.
	 */
	private final AllTalkRequestsModule module;

	/**
	 * The providers are stored unresolved, and each is asked for a value only inside get, once per
	 * call, so a provider that yields fresh objects yields fresh ones for each presenter built.
	 */
	private final Provider<GetTalkRequestsUseCase> getTalkRequestsUseCaseProvider;

	private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

	private final Provider<DeclineTalkRequestUseCase> declineTalkRequestUseCaseProvider;

	private final Provider<ApproveTalkRequestUseCase> approveTalkRequestUseCaseProvider;

	private final Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

	private final Provider<GetTalkRequestCreatedEventsUseCase> getTalkRequestCreatedEventsUseCaseProvider;

	private final Provider<GetTalkRequestUpdatedEventsUseCase> getTalkRequestUpdatedEventsUseCaseProvider;

	private final Provider<GetTalkRequestRemovedEventsUseCase> getTalkRequestRemovedEventsUseCaseProvider;

	private final Provider<GetTalkRequestGiverUpdatedEventsUseCase> getTalkRequestGiverUpdatedEventsUseCaseProvider;

	private final Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider;

	private final Provider<Gson> gsonProvider;

	private final Provider<INavigationManager> navigationManagerProvider;

	private final Provider<ITalkRequestNotificationManager> talkRequestsManagerProvider;

	private final Provider<Vibrator> vibratorProvider;

	private final Provider<AudioManager> audioManagerProvider;

	private final Provider<VoipApi> voipApiProvider;

	/**
	 * Takes the module plus sixteen providers in exactly the order that get later passes their
	 * values on to the module.
	 */
	public AllTalkRequestsModule_ProvideAllTalkRequestsPresenterFactory(AllTalkRequestsModule module,
			Provider<GetTalkRequestsUseCase> getTalkRequestsUseCaseProvider,
			Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
			Provider<DeclineTalkRequestUseCase> declineTalkRequestUseCaseProvider,
			Provider<ApproveTalkRequestUseCase> approveTalkRequestUseCaseProvider,
			Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
			Provider<GetTalkRequestCreatedEventsUseCase> getTalkRequestCreatedEventsUseCaseProvider,
			Provider<GetTalkRequestUpdatedEventsUseCase> getTalkRequestUpdatedEventsUseCaseProvider,
			Provider<GetTalkRequestRemovedEventsUseCase> getTalkRequestRemovedEventsUseCaseProvider,
			Provider<GetTalkRequestGiverUpdatedEventsUseCase> getTalkRequestGiverUpdatedEventsUseCaseProvider,
			Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider,
			Provider<Gson> gsonProvider,
			Provider<INavigationManager> navigationManagerProvider,
			Provider<ITalkRequestNotificationManager> talkRequestsManagerProvider,
			Provider<Vibrator> vibratorProvider,
			Provider<AudioManager> audioManagerProvider,
			Provider<VoipApi> voipApiProvider) {
		// These are assignments only: no provider is invoked and none is checked for null, so a
		// null provider only shows up later as a NullPointerException from get.
		this.module = module;
		this.getTalkRequestsUseCaseProvider = getTalkRequestsUseCaseProvider;
		this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
		this.declineTalkRequestUseCaseProvider = declineTalkRequestUseCaseProvider;
		this.approveTalkRequestUseCaseProvider = approveTalkRequestUseCaseProvider;
		this.getLocalTakeoffStatusUseCaseProvider = getLocalTakeoffStatusUseCaseProvider;
		this.getTalkRequestCreatedEventsUseCaseProvider = getTalkRequestCreatedEventsUseCaseProvider;
		this.getTalkRequestUpdatedEventsUseCaseProvider = getTalkRequestUpdatedEventsUseCaseProvider;
		this.getTalkRequestRemovedEventsUseCaseProvider = getTalkRequestRemovedEventsUseCaseProvider;
		this.getTalkRequestGiverUpdatedEventsUseCaseProvider = getTalkRequestGiverUpdatedEventsUseCaseProvider;
		this.getConnectionResetEventsUseCaseProvider = getConnectionResetEventsUseCaseProvider;
		this.gsonProvider = gsonProvider;
		this.navigationManagerProvider = navigationManagerProvider;
		this.talkRequestsManagerProvider = talkRequestsManagerProvider;
		this.vibratorProvider = vibratorProvider;
		this.audioManagerProvider = audioManagerProvider;
		this.voipApiProvider = voipApiProvider;
	}

	/**
	 * Every call builds a presenter through the module, and this class does no caching between
	 * calls.
	 */
	@Override
	public AllTalkRequestsContract.IAllTalkRequestsPresenter get() {
		// Java evaluates arguments left to right, so the providers are resolved in parameter
		// order, from getTalkRequestsUseCaseProvider to voipApiProvider; if one throws, the later
		// ones are never asked and the module is not reached.
		return provideAllTalkRequestsPresenter(module, getTalkRequestsUseCaseProvider.get(), getLocalProfileUseCaseProvider.get(), declineTalkRequestUseCaseProvider.get(), approveTalkRequestUseCaseProvider.get(), getLocalTakeoffStatusUseCaseProvider.get(), getTalkRequestCreatedEventsUseCaseProvider.get(), getTalkRequestUpdatedEventsUseCaseProvider.get(), getTalkRequestRemovedEventsUseCaseProvider.get(), getTalkRequestGiverUpdatedEventsUseCaseProvider.get(), getConnectionResetEventsUseCaseProvider.get(), gsonProvider.get(), navigationManagerProvider.get(), talkRequestsManagerProvider.get(), vibratorProvider.get(), audioManagerProvider.get(), voipApiProvider.get());
	}

	/**
	 * Static counterpart of the constructor, taking the same arguments in the same order; it adds
	 * no checks and returns a new factory on each call.
	 */
	public static AllTalkRequestsModule_ProvideAllTalkRequestsPresenterFactory create(AllTalkRequestsModule module,
			Provider<GetTalkRequestsUseCase> getTalkRequestsUseCaseProvider,
			Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
			Provider<DeclineTalkRequestUseCase> declineTalkRequestUseCaseProvider,
			Provider<ApproveTalkRequestUseCase> approveTalkRequestUseCaseProvider,
			Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider,
			Provider<GetTalkRequestCreatedEventsUseCase> getTalkRequestCreatedEventsUseCaseProvider,
			Provider<GetTalkRequestUpdatedEventsUseCase> getTalkRequestUpdatedEventsUseCaseProvider,
			Provider<GetTalkRequestRemovedEventsUseCase> getTalkRequestRemovedEventsUseCaseProvider,
			Provider<GetTalkRequestGiverUpdatedEventsUseCase> getTalkRequestGiverUpdatedEventsUseCaseProvider,
			Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider,
			Provider<Gson> gsonProvider,
			Provider<INavigationManager> navigationManagerProvider,
			Provider<ITalkRequestNotificationManager> talkRequestsManagerProvider,
			Provider<Vibrator> vibratorProvider,
			Provider<AudioManager> audioManagerProvider,
			Provider<VoipApi> voipApiProvider) {
		return new AllTalkRequestsModule_ProvideAllTalkRequestsPresenterFactory(module, getTalkRequestsUseCaseProvider, getLocalProfileUseCaseProvider, declineTalkRequestUseCaseProvider, approveTalkRequestUseCaseProvider, getLocalTakeoffStatusUseCaseProvider, getTalkRequestCreatedEventsUseCaseProvider, getTalkRequestUpdatedEventsUseCaseProvider, getTalkRequestRemovedEventsUseCaseProvider, getTalkRequestGiverUpdatedEventsUseCaseProvider, getConnectionResetEventsUseCaseProvider, gsonProvider, navigationManagerProvider, talkRequestsManagerProvider, vibratorProvider, audioManagerProvider, voipApiProvider);
	}

	/**
	 * Can be called without a factory instance when the dependencies are already resolved. Its
	 * argument order mirrors the module method, and because all sixteen dependency types differ,
	 * swapping two of them would fail to compile rather than wire the wrong object.
	 */
	public static AllTalkRequestsContract.IAllTalkRequestsPresenter provideAllTalkRequestsPresenter(AllTalkRequestsModule instance, GetTalkRequestsUseCase getTalkRequestsUseCase, GetLocalProfileUseCase getLocalProfileUseCase, DeclineTalkRequestUseCase declineTalkRequestUseCase, ApproveTalkRequestUseCase approveTalkRequestUseCase, GetLocalTakeoffStatusUseCase getLocalTakeoffStatusUseCase, GetTalkRequestCreatedEventsUseCase getTalkRequestCreatedEventsUseCase, GetTalkRequestUpdatedEventsUseCase getTalkRequestUpdatedEventsUseCase, GetTalkRequestRemovedEventsUseCase getTalkRequestRemovedEventsUseCase, GetTalkRequestGiverUpdatedEventsUseCase getTalkRequestGiverUpdatedEventsUseCase, GetConnectionResetEventsUseCase getConnectionResetEventsUseCase, Gson gson, INavigationManager navigationManager, ITalkRequestNotificationManager talkRequestsManager, Vibrator vibrator, AudioManager audioManager, VoipApi voipApi) {
		// A null instance fails here with a NullPointerException before any presenter exists.
		AllTalkRequestsContract.IAllTalkRequestsPresenter presenter = instance.provideAllTalkRequestsPresenter(getTalkRequestsUseCase, getLocalProfileUseCase, declineTalkRequestUseCase, approveTalkRequestUseCase, getLocalTakeoffStatusUseCase, getTalkRequestCreatedEventsUseCase, getTalkRequestUpdatedEventsUseCase, getTalkRequestRemovedEventsUseCase, getTalkRequestGiverUpdatedEventsUseCase, getConnectionResetEventsUseCase, gson, navigationManager, talkRequestsManager, vibrator, audioManager, voipApi);
		// checkNotNull throws a NullPointerException carrying this message when the module returns
		// null, so get never hands out a null presenter; a non-null value is returned unchanged.
		return Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
	}
}
