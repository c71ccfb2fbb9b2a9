/*
 * Supplies IAttachmentRepository by fetching an IAttachmentDataStore from its provider, giving it
 * to RepositoryModule, and rejecting a null repository.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.datastore.IAttachmentDataStore;
import com.brirelor.wakiex.domain.repository.IAttachmentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideAttachmentRepository$app_releaseFactory implements Factory<IAttachmentRepository> {
  private final RepositoryModule module;

  /**
   * Read only inside get(), so the attachment data store is resolved lazily at each request.
   */
  private final Provider<IAttachmentDataStore> attachmentDataStoreProvider;

  public RepositoryModule_ProvideAttachmentRepository$app_releaseFactory(RepositoryModule module,
      Provider<IAttachmentDataStore> attachmentDataStoreProvider) {
    this.module = module;
    this.attachmentDataStoreProvider = attachmentDataStoreProvider;
  }

  @Override
  public IAttachmentRepository get() {
    // No repository is cached: every get() pulls the data store and runs the module method again.
    return provideAttachmentRepository$app_release(module, attachmentDataStoreProvider.get());
  }

  public static RepositoryModule_ProvideAttachmentRepository$app_releaseFactory create(
      RepositoryModule module, Provider<IAttachmentDataStore> attachmentDataStoreProvider) {
    return new RepositoryModule_ProvideAttachmentRepository$app_releaseFactory(module, attachmentDataStoreProvider);
  }

  /**
   * Static path for callers that already hold a data store; a null result raises
   * NullPointerException instead of reaching the injection site.
   */
  public static IAttachmentRepository provideAttachmentRepository$app_release(RepositoryModule module,
      IAttachmentDataStore attachmentDataStore) {
    return Preconditions.checkNotNullFromProvides(module.provideAttachmentRepository$app_release(attachmentDataStore));
  }
}
