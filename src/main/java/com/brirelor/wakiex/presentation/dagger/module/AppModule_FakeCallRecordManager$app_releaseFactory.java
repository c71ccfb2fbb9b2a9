/*
 * Supplies IFakeCallRecordManager instances on demand by delegating to AppModule's
 * fakeCallRecordManager$app_release. The factory keeps the module and three providers: the
 * voice-messages directory, the download use case and the download-progress use case. Each get
 * call asks all three providers in that order and passes their values to the module. A null result
 * from the module is turned into a NullPointerException, so callers never receive null.
 */
package com.brirelor.wakiex.presentation.dagger.module;

import com.brirelor.wakiex.domain.interactor.remotefiles.DownloadFileUseCase;
import com.brirelor.wakiex.domain.interactor.remotefiles.GetDownloadFileProgressUpdatesUseCase;
import com.brirelor.wakiex.presentation.audio.IFakeCallRecordManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class AppModule_FakeCallRecordManager$app_releaseFactory implements Factory<IFakeCallRecordManager> {
  /**
   * All fields are final and set once; the providers are queried lazily on get, not when the
   * factory is built.
   */
  private final AppModule module;

  private final Provider<File> voiceMessagesDirProvider;

  private final Provider<DownloadFileUseCase> downloadFileUseCaseProvider;

  private final Provider<GetDownloadFileProgressUpdatesUseCase> getDownloadFileProgressUpdatesUseCaseProvider;

  public AppModule_FakeCallRecordManager$app_releaseFactory(
      AppModule module,
      Provider<File> voiceMessagesDirProvider,
      Provider<DownloadFileUseCase> downloadFileUseCaseProvider,
      Provider<GetDownloadFileProgressUpdatesUseCase> getDownloadFileProgressUpdatesUseCaseProvider) {
    this.module = module;
    this.voiceMessagesDirProvider = voiceMessagesDirProvider;
    this.downloadFileUseCaseProvider = downloadFileUseCaseProvider;
    this.getDownloadFileProgressUpdatesUseCaseProvider = getDownloadFileProgressUpdatesUseCaseProvider;
  }

  @Override
  public IFakeCallRecordManager get() {
    // No result is stored here, so whether repeated get calls yield the same manager depends on
    // the module method and the providers.
    return Preconditions.checkNotNull(
            module.fakeCallRecordManager$app_release(voiceMessagesDirProvider.get(), downloadFileUseCaseProvider.get(), getDownloadFileProgressUpdatesUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_FakeCallRecordManager$app_releaseFactory create(
      AppModule module,
      Provider<File> voiceMessagesDirProvider,
      Provider<DownloadFileUseCase> downloadFileUseCaseProvider,
      Provider<GetDownloadFileProgressUpdatesUseCase> getDownloadFileProgressUpdatesUseCaseProvider) {
    // Equivalent to calling the constructor; no argument is null-checked, so a null provider fails
    // only when get runs.
    return new AppModule_FakeCallRecordManager$app_releaseFactory(module, voiceMessagesDirProvider, downloadFileUseCaseProvider, getDownloadFileProgressUpdatesUseCaseProvider);
  }
}
