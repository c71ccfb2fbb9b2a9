/*
 * Supplies the VoipCallManager to Dagger through VoipModule's provideVoipCallManager$app_release
 * method. It holds the module plus four providers: a VoipCall.Factory (the type
 * VoipModule_ProvideVoipCallFactory$app_releaseFactory yields), an internal files directory, and
 * the local takeoff status and takeoff updates use cases. get() resolves all four and hands them
 * to the static provide method, which rejects a null result.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.domain.interactor.auth.GetLocalTakeoffStatusUseCase;
import com.brirelor.wakiex.domain.interactor.auth.GetTakeoffUpdatesUseCase;
import com.brirelor.wakiex.presentation.talk.voip.VoipCall;
import com.brirelor.wakiex.presentation.talk.voip.VoipCallManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class VoipModule_ProvideVoipCallManager$app_releaseFactory implements Factory<VoipCallManager> {
  private final VoipModule module;

  private final Provider<VoipCall.Factory> voipCallFactoryProvider;

  /**
   * A plain File binding. Which directory it is gets decided where the binding is declared, and
   * the manager receives whatever this provider returns.
   */
  private final Provider<File> internalFilesDirProvider;

  private final Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider;

  private final Provider<GetTakeoffUpdatesUseCase> getTakeoffUpdatesUseCaseProvider;

  public VoipModule_ProvideVoipCallManager$app_releaseFactory(VoipModule module, Provider<VoipCall.Factory> voipCallFactoryProvider, Provider<File> internalFilesDirProvider, Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider, Provider<GetTakeoffUpdatesUseCase> getTakeoffUpdatesUseCaseProvider) {
    this.module = module;
    this.voipCallFactoryProvider = voipCallFactoryProvider;
    this.internalFilesDirProvider = internalFilesDirProvider;
    this.getLocalTakeoffStatusUseCaseProvider = getLocalTakeoffStatusUseCaseProvider;
    this.getTakeoffUpdatesUseCaseProvider = getTakeoffUpdatesUseCaseProvider;
  }

  @Override
  public VoipCallManager get() {
    // Resolution order matches the module method's parameters. A throwing provider stops the
    // remaining lookups and no manager is built. Nothing is cached, so repeat calls rerun the
    // module method.
    return provideVoipCallManager$app_release(module, voipCallFactoryProvider.get(), internalFilesDirProvider.get(), getLocalTakeoffStatusUseCaseProvider.get(), getTakeoffUpdatesUseCaseProvider.get());
  }

  public static VoipModule_ProvideVoipCallManager$app_releaseFactory create(VoipModule module, Provider<VoipCall.Factory> voipCallFactoryProvider, Provider<File> internalFilesDirProvider, Provider<GetLocalTakeoffStatusUseCase> getLocalTakeoffStatusUseCaseProvider, Provider<GetTakeoffUpdatesUseCase> getTakeoffUpdatesUseCaseProvider) {
    return new VoipModule_ProvideVoipCallManager$app_releaseFactory(module, voipCallFactoryProvider, internalFilesDirProvider, getLocalTakeoffStatusUseCaseProvider, getTakeoffUpdatesUseCaseProvider);
  }

  public static VoipCallManager provideVoipCallManager$app_release(VoipModule instance, VoipCall.Factory voipCallFactory, File internalFilesDir, GetLocalTakeoffStatusUseCase getLocalTakeoffStatusUseCase, GetTakeoffUpdatesUseCase getTakeoffUpdatesUseCase) {
    // A null from the module method becomes a NullPointerException here rather than reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideVoipCallManager$app_release(voipCallFactory, internalFilesDir, getLocalTakeoffStatusUseCase, getTakeoffUpdatesUseCase));
  }
}
