/*
 * Builds the local storage objects that the rest of the graph asks for by interface. DataProvider,
 * SavedUserTokensProvider and HtmlTemplatesProvider are each built from the same Context and Gson
 * pair, MemoryCache takes no input, and VoiceMessageStorage combines a directory with two download
 * use cases. None of the methods carries a scope annotation, so Dagger calls them again for each
 * injection that asks for one of these types.
 */
package com.brirelor.wakiex.presentation.dagger.module

import android.content.Context
import com.google.gson.Gson
import com.brirelor.wakiex.data.storage.DataProvider
import com.brirelor.wakiex.data.storage.HtmlTemplatesProvider
import com.brirelor.wakiex.data.storage.IDataProvider
import com.brirelor.wakiex.data.storage.IHtmlTemplatesProvider
import com.brirelor.wakiex.data.storage.IMemoryCache
import com.brirelor.wakiex.data.storage.ISavedUserTokensProvider
import com.brirelor.wakiex.data.storage.IVoiceMessageStorage
import com.brirelor.wakiex.data.storage.MemoryCache
import com.brirelor.wakiex.data.storage.SavedUserTokensProvider
import com.brirelor.wakiex.data.storage.VoiceMessageStorage
import com.brirelor.wakiex.domain.interactor.remotefiles.DownloadFileUseCase
import com.brirelor.wakiex.domain.interactor.remotefiles.GetDownloadFileProgressUpdatesUseCase
import dagger.Module
import dagger.Provides
import java.io.File

/**
 * Local storages: preferences-backed data, saved user tokens, HTML templates, the in-memory
 * cache and the voice message files.
 */
@Module
class ProviderModule {

    @Provides
    internal fun provideDataProvider(context: Context, gson: Gson): IDataProvider = DataProvider(context, gson)

    @Provides
    internal fun provideSavedUserTokensProvider(context: Context, gson: Gson): ISavedUserTokensProvider =
            SavedUserTokensProvider(context, gson)

    @Provides
    internal fun provideHtmlTemplatesProvider(context: Context, gson: Gson): IHtmlTemplatesProvider =
            HtmlTemplatesProvider(context, gson)

    /**
     * Takes no dependencies; as written, every request for IMemoryCache calls this method and
     * receives a new MemoryCache.
     */
    @Provides
    internal fun provideMemoryCache(): IMemoryCache = MemoryCache()

    /**
     * voiceMessagesDir is an unqualified File, so Dagger resolves it by type alone; the two use
     * cases are passed through in constructor order.
     */
    @Provides
    internal fun provideVoiceMessageStorage(voiceMessagesDir: File,
                                            downloadFileUseCase: DownloadFileUseCase,
                                            getDownloadFileProgressUpdatesUseCase: GetDownloadFileProgressUpdatesUseCase
    ): IVoiceMessageStorage = VoiceMessageStorage(voiceMessagesDir, downloadFileUseCase, getDownloadFileProgressUpdatesUseCase)
}
