/*
 * Supplies IVoiceMessageStorage from three inputs: a File for the voice message directory, a
 * download use case, and a use case for download progress updates. All three go to ProviderModule,
 * and the result is checked for null. The File arrives through a plain Provider<File>, so the
 * directory used is decided by the binding that supplies it, not here. Each get() call fetches all
 * three again.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.data.storage.IVoiceMessageStorage;
import com.brirelor.wakiex.domain.interactor.remotefiles.DownloadFileUseCase;
import com.brirelor.wakiex.domain.interactor.remotefiles.GetDownloadFileProgressUpdatesUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class ProviderModule_ProvideVoiceMessageStorage$app_releaseFactory implements Factory<IVoiceMessageStorage> {
  private final ProviderModule module;

  /**
   * Resolved only in get(); nothing here creates the directory or checks that it exists.
   */
  private final Provider<File> voiceMessagesDirProvider;

  private final Provider<DownloadFileUseCase> downloadFileUseCaseProvider;

  private final Provider<GetDownloadFileProgressUpdatesUseCase> getDownloadFileProgressUpdatesUseCaseProvider;

  public ProviderModule_ProvideVoiceMessageStorage$app_releaseFactory(ProviderModule module,
      Provider<File> voiceMessagesDirProvider,
      Provider<DownloadFileUseCase> downloadFileUseCaseProvider,
      Provider<GetDownloadFileProgressUpdatesUseCase> getDownloadFileProgressUpdatesUseCaseProvider) {
    this.module = module;
    this.voiceMessagesDirProvider = voiceMessagesDirProvider;
    this.downloadFileUseCaseProvider = downloadFileUseCaseProvider;
    this.getDownloadFileProgressUpdatesUseCaseProvider = getDownloadFileProgressUpdatesUseCaseProvider;
  }

  @Override
  public IVoiceMessageStorage get() {
    // The three providers are called left to right, directory first, before the module builds the
    // storage.
    return provideVoiceMessageStorage$app_release(module, voiceMessagesDirProvider.get(), downloadFileUseCaseProvider.get(), getDownloadFileProgressUpdatesUseCaseProvider.get());
  }

  public static ProviderModule_ProvideVoiceMessageStorage$app_releaseFactory create(
      ProviderModule module, Provider<File> voiceMessagesDirProvider,
      Provider<DownloadFileUseCase> downloadFileUseCaseProvider,
      Provider<GetDownloadFileProgressUpdatesUseCase> getDownloadFileProgressUpdatesUseCaseProvider) {
    return new ProviderModule_ProvideVoiceMessageStorage$app_releaseFactory(module, voiceMessagesDirProvider, downloadFileUseCaseProvider, getDownloadFileProgressUpdatesUseCaseProvider);
  }

  /**
   * A null from the module throws NullPointerException instead of yielding a storage object.
   */
  public static IVoiceMessageStorage provideVoiceMessageStorage$app_release(ProviderModule module,
      File voiceMessagesDir, DownloadFileUseCase downloadFileUseCase,
      GetDownloadFileProgressUpdatesUseCase getDownloadFileProgressUpdatesUseCase) {
    return Preconditions.checkNotNullFromProvides(module.provideVoiceMessageStorage$app_release(voiceMessagesDir, downloadFileUseCase, getDownloadFileProgressUpdatesUseCase));
  }
}
