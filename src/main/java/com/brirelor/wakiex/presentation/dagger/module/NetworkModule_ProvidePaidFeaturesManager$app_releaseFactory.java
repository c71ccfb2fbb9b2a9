/*
 * Builds the IPaidFeaturesManager from a GetLocalPaidFeaturesUseCase and a
 * GetPaidFeaturesUpdatedEventsUseCase. get() resolves both use cases from their providers, passes
 * them to NetworkModule's manager method and rejects a null manager. The factory holds no manager
 * itself, so whether one instance is shared depends on how the factory is wrapped where it is
 * used.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.domain.interactor.pay.GetLocalPaidFeaturesUseCase;
import com.brirelor.wakiex.domain.interactor.pay.GetPaidFeaturesUpdatedEventsUseCase;
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidePaidFeaturesManager$app_releaseFactory implements Factory<IPaidFeaturesManager> {
  private final NetworkModule module;

  /**
   * This provider is queried first in get(), before the update-events use case, because Java
   * evaluates call arguments left to right.
   */
  private final Provider<GetLocalPaidFeaturesUseCase> getLocalPaidFeaturesUseCaseProvider;

  private final Provider<GetPaidFeaturesUpdatedEventsUseCase> getPaidFeaturesUpdatedEventsUseCaseProvider;

  public NetworkModule_ProvidePaidFeaturesManager$app_releaseFactory(NetworkModule module,
      Provider<GetLocalPaidFeaturesUseCase> getLocalPaidFeaturesUseCaseProvider,
      Provider<GetPaidFeaturesUpdatedEventsUseCase> getPaidFeaturesUpdatedEventsUseCaseProvider) {
    this.module = module;
    this.getLocalPaidFeaturesUseCaseProvider = getLocalPaidFeaturesUseCaseProvider;
    this.getPaidFeaturesUpdatedEventsUseCaseProvider = getPaidFeaturesUpdatedEventsUseCaseProvider;
  }

  @Override
  public IPaidFeaturesManager get() {
    return providePaidFeaturesManager$app_release(module, getLocalPaidFeaturesUseCaseProvider.get(), getPaidFeaturesUpdatedEventsUseCaseProvider.get());
  }

  public static NetworkModule_ProvidePaidFeaturesManager$app_releaseFactory create(
      NetworkModule module,
      Provider<GetLocalPaidFeaturesUseCase> getLocalPaidFeaturesUseCaseProvider,
      Provider<GetPaidFeaturesUpdatedEventsUseCase> getPaidFeaturesUpdatedEventsUseCaseProvider) {
    return new NetworkModule_ProvidePaidFeaturesManager$app_releaseFactory(module, getLocalPaidFeaturesUseCaseProvider, getPaidFeaturesUpdatedEventsUseCaseProvider);
  }

  public static IPaidFeaturesManager providePaidFeaturesManager$app_release(NetworkModule instance,
      GetLocalPaidFeaturesUseCase getLocalPaidFeaturesUseCase,
      GetPaidFeaturesUpdatedEventsUseCase getPaidFeaturesUpdatedEventsUseCase) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException,
    // so a missing manager fails when it is provided rather than on first use.
    return Preconditions.checkNotNullFromProvides(instance.providePaidFeaturesManager$app_release(getLocalPaidFeaturesUseCase, getPaidFeaturesUpdatedEventsUseCase));
  }
}
