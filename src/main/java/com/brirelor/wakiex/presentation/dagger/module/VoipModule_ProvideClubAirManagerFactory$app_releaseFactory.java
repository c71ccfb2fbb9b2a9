/*
 * Builds a ClubAirManager.Factory by resolving twenty-five dependencies from Providers and passing
 * them, with the VoipModule instance, to the module's provideClubAirManagerFactory$app_release
 * method. The constructor and create only store the Providers, so nothing is resolved while the
 * graph is being wired. Each get() call pulls a value from every Provider in parameter order. It
 * then goes through the static provide method, which calls the module and turns a null result into
 * a NullPointerException. A caller that already holds the instances can use the static method
 * alone, skipping the Providers while keeping the same null check.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.google.gson.Gson;
import com.brirelor.wakiex.domain.interactor.air.DisconnectFromAirUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetAirConnectionUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetAirCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetAirRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetAirSpeakerCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetAirSpeakerRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetAirSpeakerUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetAirSpeakersUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetAirUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetClubAirUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetClubAirUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetUserAirConnectedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetUserAirCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetUserAirDisconnectedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetUserAirRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.GetUserAirUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.air.UpdateAirMicStatusUseCase;
import com.brirelor.wakiex.domain.interactor.analytics.SendAnalyticsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetClubItemUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubCreatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubRemovedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.clubs.GetUserClubUpdatedEventsUseCase;
import com.brirelor.wakiex.domain.interactor.event.GetConnectionResetEventsUseCase;
import com.brirelor.wakiex.domain.interactor.users.GetLocalProfileUseCase;
import com.brirelor.wakiex.presentation.clubair.ClubAirManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so the graph can use it wherever a Provider of
 * ClubAirManager.Factory is needed. The class keeps no built result of its own. Whether callers
 * share one ClubAirManager.Factory is therefore decided by how this Factory is wrapped in the
 * graph, not by anything here.
 */
public final class VoipModule_ProvideClubAirManagerFactory$app_releaseFactory implements Factory<ClubAirManager.Factory> {
  /**
   * The same module object receives every provide call made through this Factory; get() and the
   * static method both pass it as the receiver rather than creating a new module.
   */
  private final VoipModule module;

  /**
   * Each Provider field is dereferenced only inside get(), never at construction. Creating this
   * Factory therefore builds none of the use cases, the Gson instance or the profile dependency.
   */
  private final Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider;

  private final Provider<DisconnectFromAirUseCase> disconnectFromAirUseCaseProvider;

  private final Provider<GetAirConnectionUseCase> getAirConnectionUseCaseProvider;

  private final Provider<GetAirSpeakersUseCase> getAirSpeakersUseCaseProvider;

  private final Provider<GetClubAirUseCase> getClubAirUseCaseProvider;

  private final Provider<UpdateAirMicStatusUseCase> updateAirMicStatusUseCaseProvider;

  private final Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider;

  /**
   * The club event Providers, and the air, user-air, speaker and connection-reset event Providers
   * that follow, are all handed to the module in exactly this declared order. The module method's
   * parameter list has to keep the same sequence for the call in the static method to compile.
   */
  private final Provider<GetClubItemUpdatedEventsUseCase> getClubItemUpdatedEventsUseCaseProvider;

  private final Provider<GetUserClubCreatedEventsUseCase> getUserClubCreatedEventsUseCaseProvider;

  private final Provider<GetUserClubUpdatedEventsUseCase> getUserClubUpdatedEventsUseCaseProvider;

  private final Provider<GetUserClubRemovedEventsUseCase> getUserClubRemovedEventsUseCaseProvider;

  private final Provider<GetAirCreatedEventsUseCase> getAirCreatedEventsUseCaseProvider;

  private final Provider<GetAirUpdatedEventsUseCase> getAirUpdatedEventsUseCaseProvider;

  private final Provider<GetAirRemovedEventsUseCase> getAirRemovedEventsUseCaseProvider;

  private final Provider<GetUserAirCreatedEventsUseCase> getUserAirCreatedEventsUseCaseProvider;

  private final Provider<GetUserAirUpdatedEventsUseCase> getUserAirUpdatedEventsUseCaseProvider;

  private final Provider<GetUserAirRemovedEventsUseCase> getUserAirRemovedEventsUseCaseProvider;

  private final Provider<GetAirSpeakerCreatedEventsUseCase> getAirSpeakerCreatedEventsUseCaseProvider;

  private final Provider<GetAirSpeakerUpdatedEventsUseCase> getAirSpeakerUpdatedEventsUseCaseProvider;

  private final Provider<GetAirSpeakerRemovedEventsUseCase> getAirSpeakerRemovedEventsUseCaseProvider;

  private final Provider<GetClubAirUpdatedEventsUseCase> getClubAirUpdatedEventsUseCaseProvider;

  private final Provider<GetUserAirConnectedEventsUseCase> getUserAirConnectedEventsUseCaseProvider;

  private final Provider<GetUserAirDisconnectedEventsUseCase> getUserAirDisconnectedEventsUseCaseProvider;

  private final Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider;

  /**
   * Gson is the JSON library's serializer and deserializer object. It is resolved last in get()
   * and passed as the final argument to the module.
   */
  private final Provider<Gson> gsonProvider;

  /**
   * Stores the module and all twenty-five Providers without calling them and without checking them
   * for null. A null Provider only shows up as a NullPointerException the first time get()
   * dereferences it.
   */
  public VoipModule_ProvideClubAirManagerFactory$app_releaseFactory(VoipModule module,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<DisconnectFromAirUseCase> disconnectFromAirUseCaseProvider,
      Provider<GetAirConnectionUseCase> getAirConnectionUseCaseProvider,
      Provider<GetAirSpeakersUseCase> getAirSpeakersUseCaseProvider,
      Provider<GetClubAirUseCase> getClubAirUseCaseProvider,
      Provider<UpdateAirMicStatusUseCase> updateAirMicStatusUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<GetClubItemUpdatedEventsUseCase> getClubItemUpdatedEventsUseCaseProvider,
      Provider<GetUserClubCreatedEventsUseCase> getUserClubCreatedEventsUseCaseProvider,
      Provider<GetUserClubUpdatedEventsUseCase> getUserClubUpdatedEventsUseCaseProvider,
      Provider<GetUserClubRemovedEventsUseCase> getUserClubRemovedEventsUseCaseProvider,
      Provider<GetAirCreatedEventsUseCase> getAirCreatedEventsUseCaseProvider,
      Provider<GetAirUpdatedEventsUseCase> getAirUpdatedEventsUseCaseProvider,
      Provider<GetAirRemovedEventsUseCase> getAirRemovedEventsUseCaseProvider,
      Provider<GetUserAirCreatedEventsUseCase> getUserAirCreatedEventsUseCaseProvider,
      Provider<GetUserAirUpdatedEventsUseCase> getUserAirUpdatedEventsUseCaseProvider,
      Provider<GetUserAirRemovedEventsUseCase> getUserAirRemovedEventsUseCaseProvider,
      Provider<GetAirSpeakerCreatedEventsUseCase> getAirSpeakerCreatedEventsUseCaseProvider,
      Provider<GetAirSpeakerUpdatedEventsUseCase> getAirSpeakerUpdatedEventsUseCaseProvider,
      Provider<GetAirSpeakerRemovedEventsUseCase> getAirSpeakerRemovedEventsUseCaseProvider,
      Provider<GetClubAirUpdatedEventsUseCase> getClubAirUpdatedEventsUseCaseProvider,
      Provider<GetUserAirConnectedEventsUseCase> getUserAirConnectedEventsUseCaseProvider,
      Provider<GetUserAirDisconnectedEventsUseCase> getUserAirDisconnectedEventsUseCaseProvider,
      Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider,
      Provider<Gson> gsonProvider) {
    // Assignments follow the parameter order. Adding a dependency means adding a field here, a
    // parameter to both the constructor and create, and an argument to the get() call and to the
    // static method, each at the same position.
    this.module = module;
    this.getLocalProfileUseCaseProvider = getLocalProfileUseCaseProvider;
    this.disconnectFromAirUseCaseProvider = disconnectFromAirUseCaseProvider;
    this.getAirConnectionUseCaseProvider = getAirConnectionUseCaseProvider;
    this.getAirSpeakersUseCaseProvider = getAirSpeakersUseCaseProvider;
    this.getClubAirUseCaseProvider = getClubAirUseCaseProvider;
    this.updateAirMicStatusUseCaseProvider = updateAirMicStatusUseCaseProvider;
    this.sendAnalyticsUseCaseProvider = sendAnalyticsUseCaseProvider;
    this.getClubItemUpdatedEventsUseCaseProvider = getClubItemUpdatedEventsUseCaseProvider;
    this.getUserClubCreatedEventsUseCaseProvider = getUserClubCreatedEventsUseCaseProvider;
    this.getUserClubUpdatedEventsUseCaseProvider = getUserClubUpdatedEventsUseCaseProvider;
    this.getUserClubRemovedEventsUseCaseProvider = getUserClubRemovedEventsUseCaseProvider;
    this.getAirCreatedEventsUseCaseProvider = getAirCreatedEventsUseCaseProvider;
    this.getAirUpdatedEventsUseCaseProvider = getAirUpdatedEventsUseCaseProvider;
    this.getAirRemovedEventsUseCaseProvider = getAirRemovedEventsUseCaseProvider;
    this.getUserAirCreatedEventsUseCaseProvider = getUserAirCreatedEventsUseCaseProvider;
    this.getUserAirUpdatedEventsUseCaseProvider = getUserAirUpdatedEventsUseCaseProvider;
    this.getUserAirRemovedEventsUseCaseProvider = getUserAirRemovedEventsUseCaseProvider;
    this.getAirSpeakerCreatedEventsUseCaseProvider = getAirSpeakerCreatedEventsUseCaseProvider;
    this.getAirSpeakerUpdatedEventsUseCaseProvider = getAirSpeakerUpdatedEventsUseCaseProvider;
    this.getAirSpeakerRemovedEventsUseCaseProvider = getAirSpeakerRemovedEventsUseCaseProvider;
    this.getClubAirUpdatedEventsUseCaseProvider = getClubAirUpdatedEventsUseCaseProvider;
    this.getUserAirConnectedEventsUseCaseProvider = getUserAirConnectedEventsUseCaseProvider;
    this.getUserAirDisconnectedEventsUseCaseProvider = getUserAirDisconnectedEventsUseCaseProvider;
    this.getConnectionResetEventsUseCaseProvider = getConnectionResetEventsUseCaseProvider;
    // All fields are final and set once in this constructor; the class holds no other state and
    // changes nothing after construction.
    this.gsonProvider = gsonProvider;
  }

  /**
   * Resolves every dependency on every call, even ones the module might not use. Java evaluates
   * the arguments left to right, so getLocalProfileUseCaseProvider is asked first and gsonProvider
   * last. If any Provider throws, the Providers after it and the module method are never reached,
   * and the exception propagates unchanged.
   */
  @Override
  public ClubAirManager.Factory get() {
    // Example: two calls to get() make two full passes over the twenty-five Providers and two
    // module calls. If the Providers are unscoped, each pass can therefore hand the module a
    // different set of use case instances.
    return provideClubAirManagerFactory$app_release(module, getLocalProfileUseCaseProvider.get(), disconnectFromAirUseCaseProvider.get(), getAirConnectionUseCaseProvider.get(), getAirSpeakersUseCaseProvider.get(), getClubAirUseCaseProvider.get(), updateAirMicStatusUseCaseProvider.get(), sendAnalyticsUseCaseProvider.get(), getClubItemUpdatedEventsUseCaseProvider.get(), getUserClubCreatedEventsUseCaseProvider.get(), getUserClubUpdatedEventsUseCaseProvider.get(), getUserClubRemovedEventsUseCaseProvider.get(), getAirCreatedEventsUseCaseProvider.get(), getAirUpdatedEventsUseCaseProvider.get(), getAirRemovedEventsUseCaseProvider.get(), getUserAirCreatedEventsUseCaseProvider.get(), getUserAirUpdatedEventsUseCaseProvider.get(), getUserAirRemovedEventsUseCaseProvider.get(), getAirSpeakerCreatedEventsUseCaseProvider.get(), getAirSpeakerUpdatedEventsUseCaseProvider.get(), getAirSpeakerRemovedEventsUseCaseProvider.get(), getClubAirUpdatedEventsUseCaseProvider.get(), getUserAirConnectedEventsUseCaseProvider.get(), getUserAirDisconnectedEventsUseCaseProvider.get(), getConnectionResetEventsUseCaseProvider.get(), gsonProvider.get());
  }

  /**
   * Static entry point with the same effect as the constructor. It resolves nothing, checks
   * nothing and returns a new wrapper around the given Providers each time it is called.
   */
  public static VoipModule_ProvideClubAirManagerFactory$app_releaseFactory create(VoipModule module,
      Provider<GetLocalProfileUseCase> getLocalProfileUseCaseProvider,
      Provider<DisconnectFromAirUseCase> disconnectFromAirUseCaseProvider,
      Provider<GetAirConnectionUseCase> getAirConnectionUseCaseProvider,
      Provider<GetAirSpeakersUseCase> getAirSpeakersUseCaseProvider,
      Provider<GetClubAirUseCase> getClubAirUseCaseProvider,
      Provider<UpdateAirMicStatusUseCase> updateAirMicStatusUseCaseProvider,
      Provider<SendAnalyticsUseCase> sendAnalyticsUseCaseProvider,
      Provider<GetClubItemUpdatedEventsUseCase> getClubItemUpdatedEventsUseCaseProvider,
      Provider<GetUserClubCreatedEventsUseCase> getUserClubCreatedEventsUseCaseProvider,
      Provider<GetUserClubUpdatedEventsUseCase> getUserClubUpdatedEventsUseCaseProvider,
      Provider<GetUserClubRemovedEventsUseCase> getUserClubRemovedEventsUseCaseProvider,
      Provider<GetAirCreatedEventsUseCase> getAirCreatedEventsUseCaseProvider,
      Provider<GetAirUpdatedEventsUseCase> getAirUpdatedEventsUseCaseProvider,
      Provider<GetAirRemovedEventsUseCase> getAirRemovedEventsUseCaseProvider,
      Provider<GetUserAirCreatedEventsUseCase> getUserAirCreatedEventsUseCaseProvider,
      Provider<GetUserAirUpdatedEventsUseCase> getUserAirUpdatedEventsUseCaseProvider,
      Provider<GetUserAirRemovedEventsUseCase> getUserAirRemovedEventsUseCaseProvider,
      Provider<GetAirSpeakerCreatedEventsUseCase> getAirSpeakerCreatedEventsUseCaseProvider,
      Provider<GetAirSpeakerUpdatedEventsUseCase> getAirSpeakerUpdatedEventsUseCaseProvider,
      Provider<GetAirSpeakerRemovedEventsUseCase> getAirSpeakerRemovedEventsUseCaseProvider,
      Provider<GetClubAirUpdatedEventsUseCase> getClubAirUpdatedEventsUseCaseProvider,
      Provider<GetUserAirConnectedEventsUseCase> getUserAirConnectedEventsUseCaseProvider,
      Provider<GetUserAirDisconnectedEventsUseCase> getUserAirDisconnectedEventsUseCaseProvider,
      Provider<GetConnectionResetEventsUseCase> getConnectionResetEventsUseCaseProvider,
      Provider<Gson> gsonProvider) {
    // Arguments are forwarded positionally. Every Provider has a distinct type parameter, so
    // putting one in the wrong slot is rejected by the compiler rather than wiring the wrong
    // dependency.
    return new VoipModule_ProvideClubAirManagerFactory$app_releaseFactory(module, getLocalProfileUseCaseProvider, disconnectFromAirUseCaseProvider, getAirConnectionUseCaseProvider, getAirSpeakersUseCaseProvider, getClubAirUseCaseProvider, updateAirMicStatusUseCaseProvider, sendAnalyticsUseCaseProvider, getClubItemUpdatedEventsUseCaseProvider, getUserClubCreatedEventsUseCaseProvider, getUserClubUpdatedEventsUseCaseProvider, getUserClubRemovedEventsUseCaseProvider, getAirCreatedEventsUseCaseProvider, getAirUpdatedEventsUseCaseProvider, getAirRemovedEventsUseCaseProvider, getUserAirCreatedEventsUseCaseProvider, getUserAirUpdatedEventsUseCaseProvider, getUserAirRemovedEventsUseCaseProvider, getAirSpeakerCreatedEventsUseCaseProvider, getAirSpeakerUpdatedEventsUseCaseProvider, getAirSpeakerRemovedEventsUseCaseProvider, getClubAirUpdatedEventsUseCaseProvider, getUserAirConnectedEventsUseCaseProvider, getUserAirDisconnectedEventsUseCaseProvider, getConnectionResetEventsUseCaseProvider, gsonProvider);
  }

  /**
   * Builds the result from already-resolved values rather than Providers. Because get() delegates
   * here, the null check below applies whether the dependencies came from Providers or were passed
   * in directly.
   */
  public static ClubAirManager.Factory provideClubAirManagerFactory$app_release(
      VoipModule instance, GetLocalProfileUseCase getLocalProfileUseCase,
      DisconnectFromAirUseCase disconnectFromAirUseCase,
      GetAirConnectionUseCase getAirConnectionUseCase,
      GetAirSpeakersUseCase getAirSpeakersUseCase, GetClubAirUseCase getClubAirUseCase,
      UpdateAirMicStatusUseCase updateAirMicStatusUseCase,
      SendAnalyticsUseCase sendAnalyticsUseCase,
      GetClubItemUpdatedEventsUseCase getClubItemUpdatedEventsUseCase,
      GetUserClubCreatedEventsUseCase getUserClubCreatedEventsUseCase,
      GetUserClubUpdatedEventsUseCase getUserClubUpdatedEventsUseCase,
      GetUserClubRemovedEventsUseCase getUserClubRemovedEventsUseCase,
      GetAirCreatedEventsUseCase getAirCreatedEventsUseCase,
      GetAirUpdatedEventsUseCase getAirUpdatedEventsUseCase,
      GetAirRemovedEventsUseCase getAirRemovedEventsUseCase,
      GetUserAirCreatedEventsUseCase getUserAirCreatedEventsUseCase,
      GetUserAirUpdatedEventsUseCase getUserAirUpdatedEventsUseCase,
      GetUserAirRemovedEventsUseCase getUserAirRemovedEventsUseCase,
      GetAirSpeakerCreatedEventsUseCase getAirSpeakerCreatedEventsUseCase,
      GetAirSpeakerUpdatedEventsUseCase getAirSpeakerUpdatedEventsUseCase,
      GetAirSpeakerRemovedEventsUseCase getAirSpeakerRemovedEventsUseCase,
      GetClubAirUpdatedEventsUseCase getClubAirUpdatedEventsUseCase,
      GetUserAirConnectedEventsUseCase getUserAirConnectedEventsUseCase,
      GetUserAirDisconnectedEventsUseCase getUserAirDisconnectedEventsUseCase,
      GetConnectionResetEventsUseCase getConnectionResetEventsUseCase, Gson gson) {
    // checkNotNullFromProvides returns the module's result unchanged when it is non-null and
    // throws NullPointerException when the module method returned null. A ClubAirManager.Factory
    // obtained through this class is therefore never null.
    return Preconditions.checkNotNullFromProvides(instance.provideClubAirManagerFactory$app_release(getLocalProfileUseCase, disconnectFromAirUseCase, getAirConnectionUseCase, getAirSpeakersUseCase, getClubAirUseCase, updateAirMicStatusUseCase, sendAnalyticsUseCase, getClubItemUpdatedEventsUseCase, getUserClubCreatedEventsUseCase, getUserClubUpdatedEventsUseCase, getUserClubRemovedEventsUseCase, getAirCreatedEventsUseCase, getAirUpdatedEventsUseCase, getAirRemovedEventsUseCase, getUserAirCreatedEventsUseCase, getUserAirUpdatedEventsUseCase, getUserAirRemovedEventsUseCase, getAirSpeakerCreatedEventsUseCase, getAirSpeakerUpdatedEventsUseCase, getAirSpeakerRemovedEventsUseCase, getClubAirUpdatedEventsUseCase, getUserAirConnectedEventsUseCase, getUserAirDisconnectedEventsUseCase, getConnectionResetEventsUseCase, gson));
  }
}
