/*
 * Builds the topic-talk-requests presenter for Dagger from the module and twenty-one dependency
 * providers. Constructing the factory, directly or through create, only records the providers; get
 * resolves them, one value per provider per call, and passes them by position to the static
 * provideTopicTalkRequestsPresenter. That static method forwards them to the module's instance
 * method and refuses a null presenter. The first fifteen dependencies match those of the
 * all-talk-requests factory. The rest add talk-stage updates, starting a talk by topic, log
 * sending, app preferences, VoipApi and a File named internalFilesDir. Nothing is cached here, so
 * whether one presenter is shared depends on the module and any scoping placed around this
 * factory.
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
import com.brirelor.wakiex.domain.interactor.talk.StartTalkByTopicUseCase;
import com.brirelor.wakiex.domain.interactor.talk.UpdateTalkStageUseCase;
import com.brirelor.wakiex.domain.interactor.tools.SendLogUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.presentation.mvp.contract.talk.TopicTalkRequestsContract;
import com.brirelor.wakiex.presentation.navigation.INavigationManager;
import com.brirelor.wakiex.presentation.preferences.AppPreferences;
import com.brirelor.wakiex.presentation.requests.ITalkRequestNotificationManager;
import com.brirelor.wakiex.presentation.voip.VoipApi;

import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

/**
 * Implements the raw Provider type, so get can return the specific presenter interface while still
 * overriding the untyped get of Provider.
 */
public final class TopicTalkRequestsModule_ProvideTopicTalkRequestsPresenterFactory implements Provider {

	/**
	 * The module that owns the real construction logic; it is called on every get and never
	 * replaced, since the field is final.
	 */
	private final TopicTalkRequestsModule module;

	/**
	 * Every provider is kept unresolved until get runs; a provider that creates new objects
	 * therefore gives each built presenter its own instance.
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

	/**
	 * The providers from here on feed this presenter's extra parameters. voipApiProvider also
	 * appears in the all-requests factory, but here it comes after appPreferencesProvider, and
	 * get, create and the static method all repeat that order.
	 */
	private final Provider<UpdateTalkStageUseCase> updateTalkStageUseCaseProvider;

	private final Provider<StartTalkByTopicUseCase> startTalkByTopicUseCaseProvider;

	private final Provider<SendLogUseCase> sendLogUseCaseProvider;

	private final Provider<AppPreferences> appPreferencesProvider;

	private final Provider<VoipApi> voipApiProvider;

	/**
	 * The File is passed through untouched as the last argument; which directory it names depends
	 * on the binding that supplies this provider.
	 */
	private final Provider<File> internalFilesDirProvider;

	/**
	 * Takes the module plus twenty-one providers in the same order that get later forwards their
	 * values; changing that order here means changing it in get, create and the static method too.
	 */
	public TopicTalkRequestsModule_ProvideTopicTalkRequestsPresenterFactory(TopicTalkRequestsModule module,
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
			Provider<UpdateTalkStageUseCase> updateTalkStageUseCaseProvider,
			Provider<StartTalkByTopicUseCase> startTalkByTopicUseCaseProvider,
			Provider<SendLogUseCase> sendLogUseCaseProvider,
			Provider<AppPreferences> appPreferencesProvider,
			Provider<VoipApi> voipApiProvider,
			Provider<File> internalFilesDirProvider) {
		// These lines only store the arguments: no provider is called or null-checked, so a null
		// provider only appears later as a NullPointerException inside get.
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
		this.updateTalkStageUseCaseProvider = updateTalkStageUseCaseProvider;
		this.startTalkByTopicUseCaseProvider = startTalkByTopicUseCaseProvider;
		this.sendLogUseCaseProvider = sendLogUseCaseProvider;
		this.appPreferencesProvider = appPreferencesProvider;
		this.voipApiProvider = voipApiProvider;
		this.internalFilesDirProvider = internalFilesDirProvider;
	}

	/**
	 * Each call produces a presenter through the module, with no reuse of an earlier result by
	 * this class.
	 */
	@Override
	public TopicTalkRequestsContract.ITopicTalkRequestsPresenter get() {
		// Arguments are evaluated left to right, so getTalkRequestsUseCaseProvider is asked first
		// and internalFilesDirProvider last; an exception from any provider stops the remaining
		// ones and skips the module call entirely.
		return provideTopicTalkRequestsPresenter(module, getTalkRequestsUseCaseProvider.get(), getLocalProfileUseCaseProvider.get(), declineTalkRequestUseCaseProvider.get(), approveTalkRequestUseCaseProvider.get(), getLocalTakeoffStatusUseCaseProvider.get(), getTalkRequestCreatedEventsUseCaseProvider.get(), getTalkRequestUpdatedEventsUseCaseProvider.get(), getTalkRequestRemovedEventsUseCaseProvider.get(), getTalkRequestGiverUpdatedEventsUseCaseProvider.get(), getConnectionResetEventsUseCaseProvider.get(), gsonProvider.get(), navigationManagerProvider.get(), talkRequestsManagerProvider.get(), vibratorProvider.get(), audioManagerProvider.get(), updateTalkStageUseCaseProvider.get(), startTalkByTopicUseCaseProvider.get(), sendLogUseCaseProvider.get(), appPreferencesProvider.get(), voipApiProvider.get(), internalFilesDirProvider.get());
	}

	/**
	 * Static counterpart of the constructor with an identical parameter list; it performs no
	 * validation and returns a new factory each time.
	 */
	public static TopicTalkRequestsModule_ProvideTopicTalkRequestsPresenterFactory create(TopicTalkRequestsModule module,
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
			Provider<UpdateTalkStageUseCase> updateTalkStageUseCaseProvider,
			Provider<StartTalkByTopicUseCase> startTalkByTopicUseCaseProvider,
			Provider<SendLogUseCase> sendLogUseCaseProvider,
			Provider<AppPreferences> appPreferencesProvider,
			Provider<VoipApi> voipApiProvider,
			Provider<File> internalFilesDirProvider) {
		return new TopicTalkRequestsModule_ProvideTopicTalkRequestsPresenterFactory(module, getTalkRequestsUseCaseProvider, getLocalProfileUseCaseProvider, declineTalkRequestUseCaseProvider, approveTalkRequestUseCaseProvider, getLocalTakeoffStatusUseCaseProvider, getTalkRequestCreatedEventsUseCaseProvider, getTalkRequestUpdatedEventsUseCaseProvider, getTalkRequestRemovedEventsUseCaseProvider, getTalkRequestGiverUpdatedEventsUseCaseProvider, getConnectionResetEventsUseCaseProvider, gsonProvider, navigationManagerProvider, talkRequestsManagerProvider, vibratorProvider, audioManagerProvider, updateTalkStageUseCaseProvider, startTalkByTopicUseCaseProvider, sendLogUseCaseProvider, appPreferencesProvider, voipApiProvider, internalFilesDirProvider);
	}

	/**
	 * Works without a factory instance when the dependencies are already in hand. The
	 * AppPreferences parameter is named preferences here, although the field is
	 * appPreferencesProvider. All twenty-one dependency types are distinct, so passing them in a
	 * mismatched order would be a compile error rather than a silent miswiring.
	 */
	public static TopicTalkRequestsContract.ITopicTalkRequestsPresenter provideTopicTalkRequestsPresenter(TopicTalkRequestsModule instance, GetTalkRequestsUseCase getTalkRequestsUseCase, GetLocalProfileUseCase getLocalProfileUseCase, DeclineTalkRequestUseCase declineTalkRequestUseCase, ApproveTalkRequestUseCase approveTalkRequestUseCase, GetLocalTakeoffStatusUseCase getLocalTakeoffStatusUseCase, GetTalkRequestCreatedEventsUseCase getTalkRequestCreatedEventsUseCase, GetTalkRequestUpdatedEventsUseCase getTalkRequestUpdatedEventsUseCase, GetTalkRequestRemovedEventsUseCase getTalkRequestRemovedEventsUseCase, GetTalkRequestGiverUpdatedEventsUseCase getTalkRequestGiverUpdatedEventsUseCase, GetConnectionResetEventsUseCase getConnectionResetEventsUseCase, Gson gson, INavigationManager navigationManager, ITalkRequestNotificationManager talkRequestsManager, Vibrator vibrator, AudioManager audioManager, UpdateTalkStageUseCase updateTalkStageUseCase, StartTalkByTopicUseCase startTalkByTopicUseCase, SendLogUseCase sendLogUseCase, AppPreferences preferences, VoipApi voipApi, File internalFilesDir) {
		// A null instance throws a NullPointerException here, before any presenter is built.
		TopicTalkRequestsContract.ITopicTalkRequestsPresenter presenter = instance.provideTopicTalkRequestsPresenter(getTalkRequestsUseCase, getLocalProfileUseCase, declineTalkRequestUseCase, approveTalkRequestUseCase, getLocalTakeoffStatusUseCase, getTalkRequestCreatedEventsUseCase, getTalkRequestUpdatedEventsUseCase, getTalkRequestRemovedEventsUseCase, getTalkRequestGiverUpdatedEventsUseCase, getConnectionResetEventsUseCase, gson, navigationManager, talkRequestsManager, vibrator, audioManager, updateTalkStageUseCase, startTalkByTopicUseCase, sendLogUseCase, preferences, voipApi, internalFilesDir);
		// Throws a NullPointerException with this message if the module returned null, so get
		// never yields a null presenter; otherwise the module's result is returned as is.
		return Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
	}
}
