/*
 * Builds GetUploadImageUpdatesUseCase for Dagger from a single attachment repository provider; no
 * thread executor or post-execution thread is involved in its construction.
 */
package com.brirelor.wakiex.domain.interactor.attachment;

import com.brirelor.wakiex.domain.repository.IAttachmentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUploadImageUpdatesUseCase_Factory implements Factory<GetUploadImageUpdatesUseCase> {
  private final Provider<IAttachmentRepository> repositoryProvider;

  public GetUploadImageUpdatesUseCase_Factory(
      Provider<IAttachmentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetUploadImageUpdatesUseCase get() {
    // Each call reads the repository provider once and returns a new use case built around that
    // repository.
    return newInstance(repositoryProvider.get());
  }

  public static GetUploadImageUpdatesUseCase_Factory create(
      Provider<IAttachmentRepository> repositoryProvider) {
    return new GetUploadImageUpdatesUseCase_Factory(repositoryProvider);
  }

  public static GetUploadImageUpdatesUseCase newInstance(IAttachmentRepository repository) {
    return new GetUploadImageUpdatesUseCase(repository);
  }
}
