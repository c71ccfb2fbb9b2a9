/*
 * Supplies an AttachmentService. It resolves a Retrofit from the stored provider on each get(),
 * passes it to the module's provideAttachmentService$app_release method, and rejects a null result
 * through the same null check used by the other factories.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.service.AttachmentService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideAttachmentService$app_releaseFactory implements Factory<AttachmentService> {
  private final NetworkModule module;

  private final Provider<Retrofit> restClientProvider;

  public NetworkModule_ProvideAttachmentService$app_releaseFactory(NetworkModule module,
      Provider<Retrofit> restClientProvider) {
    this.module = module;
    this.restClientProvider = restClientProvider;
  }

  @Override
  public AttachmentService get() {
    // There is no caching here. Every get() queries the Retrofit provider and calls the module
    // method again, so repeated requests get whatever those two return for that call.
    return provideAttachmentService$app_release(module, restClientProvider.get());
  }

  public static NetworkModule_ProvideAttachmentService$app_releaseFactory create(
      NetworkModule module, Provider<Retrofit> restClientProvider) {
    return new NetworkModule_ProvideAttachmentService$app_releaseFactory(module, restClientProvider);
  }

  public static AttachmentService provideAttachmentService$app_release(NetworkModule instance,
      Retrofit restClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideAttachmentService$app_release(restClient));
  }
}
