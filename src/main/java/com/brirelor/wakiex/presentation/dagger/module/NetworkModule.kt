/*
 * Assembles the networking layer: the JSON mapper, the HTTP clients, one Retrofit instance per
 * backend host, the API service proxies, the websocket connection and a few device and payment
 * helpers. Requests to the app's own servers go through two interceptors. The first rewrites the
 * host onto the currently selected domain, and the second attaches the auth token. The same Gson
 * built here is used by every Retrofit converter, the websocket connection and the VoIP wrapper,
 * so its naming and adapter rules govern all JSON the app sends and reads. Parameters are plain
 * types, so whoever calls these methods chooses which client and which Retrofit each one receives.
 */
package com.brirelor.wakiex.presentation.dagger.module

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.brirelor.wakiex.data.foundation.WsSettings
import com.brirelor.wakiex.data.model.gson.AnnotationExclusionStrategy
import com.brirelor.wakiex.data.model.gson.adapters.TimeZoneTypeAdapter
import com.brirelor.wakiex.data.model.gson.deserializer.AttachmentContentGiftDeserializer
import com.brirelor.wakiex.data.model.gson.deserializer.AttachmentContentPollDeserializer
import com.brirelor.wakiex.domain.model.attachment.AttachmentContent
import com.brirelor.wakiex.data.model.gson.adapters.factories.ActivityItemAdapterFactory
import com.brirelor.wakiex.data.model.gson.adapters.factories.AttachmentAdapterFactory
import com.brirelor.wakiex.data.model.gson.adapters.factories.CardAdapterFactory
import com.brirelor.wakiex.data.model.gson.adapters.factories.DateTimeTypeAdapterFactory
import com.brirelor.wakiex.data.model.gson.EnumsTypeAdapterFactory
import com.brirelor.wakiex.data.model.gson.adapters.factories.FeaturedFriendAdapterFactory
import com.brirelor.wakiex.data.model.gson.adapters.factories.FileResponseAdapterFactory
import com.brirelor.wakiex.data.model.gson.adapters.factories.MiniGameRoundAdapterFactory
import com.brirelor.wakiex.data.model.gson.adapters.factories.NotificationAdapterFactory
import com.brirelor.wakiex.data.model.gson.adapters.factories.RequestAdapterFactory
import com.brirelor.wakiex.data.model.gson.adapters.factories.ResponseAdapterFactory
import com.brirelor.wakiex.data.model.gson.adapters.factories.SerializableAsNullTypeAdapterFactory
import com.brirelor.wakiex.data.model.retrofit.ConverterFactory
import com.brirelor.wakiex.data.service.AttachmentService
import com.brirelor.wakiex.data.service.DomainsService
import com.brirelor.wakiex.data.service.MaintenanceService
import com.brirelor.wakiex.data.service.PusherService
import com.brirelor.wakiex.data.service.RemoteFilesService
import com.brirelor.wakiex.data.service.RestApiService
import com.brirelor.wakiex.data.socket.WsConnection
import com.brirelor.wakiex.data.storage.AuthTokenProvider
import com.brirelor.wakiex.domain.NetworkSettings
import com.brirelor.wakiex.domain.executor.ThreadExecutor
import com.brirelor.wakiex.domain.interactor.pay.GetLocalPaidFeaturesUseCase
import com.brirelor.wakiex.domain.interactor.pay.GetPaidFeaturesUpdatedEventsUseCase
import com.brirelor.wakiex.domain.model.helpers.DeviceMeta
import com.brirelor.wakiex.presentation.helper.pay.BillingManager
import com.brirelor.wakiex.presentation.helper.pay.IBillingManager
import com.brirelor.wakiex.presentation.helper.pay.IPaidFeaturesManager
import com.brirelor.wakiex.presentation.helper.pay.PaidFeaturesManager

import java.util.TimeZone
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

import rx.schedulers.Schedulers
import android.media.AudioManager
import com.brirelor.wakiex.presentation.voip.PjsipVoipApi
import com.brirelor.wakiex.presentation.voip.VoipApi

class NetworkModule {


    /**
     * Only the host is changed; the scheme, path and query stay as they were. The domain is read
     * on every request, so a change to networkSettings.currentDomain affects the very next call
     * without rebuilding the client.
     */
    internal fun provideDomainSelectorInterceptor(networkSettings: NetworkSettings): Interceptor {
        // The first label of the original host is kept and everything after its first dot is
        // dropped. For example, host media.x.y with currentDomain z.w becomes media.z.w. A host
        // that has no dot keeps its whole name, with the domain appended after a dot.
        return Interceptor { chain ->
            var request = chain.request()

            // Keep the first host label and swap the rest for the currently selected domain
            val url = request.url.newBuilder().host(request.url.host.split('.')[0] + "." + networkSettings.currentDomain).build()
            // OkHttp requests are immutable, so a copy is built with the new URL and then passed
            // down the chain.
            request = request.newBuilder().url(url).build()

            chain.proceed(request)
        }
    }


    /**
     * Client for the app's own servers. Application interceptors run in the order they are added,
     * so the host is rewritten before the auth header is added. Timeouts are 10 s to connect and
     * 20 s to read.
     */
    internal fun provideBrirelorOkHttpClient(
        requestInterceptor: Interceptor,
        domainSelectorInterceptor: Interceptor
    ): OkHttpClient {

        val okHttpClientBuilder = OkHttpClient.Builder()
            .connectTimeout(10000L, TimeUnit.MILLISECONDS)
            .readTimeout(20000L, TimeUnit.MILLISECONDS)
            .addInterceptor(domainSelectorInterceptor)
            .addInterceptor(requestInterceptor)

        return okHttpClientBuilder.build()

    }

    /**
     * Same timeouts as the main client, but without the domain rewrite, so URLs reach the other
     * host unchanged. Only the request interceptor passed in is applied.
     */
    internal fun provideThirdPartyOkHttpClient(requestInterceptor: Interceptor): OkHttpClient {
        val okHttpClientBuilder = OkHttpClient.Builder()
            .connectTimeout(10000L, TimeUnit.MILLISECONDS)
            .readTimeout(20000L, TimeUnit.MILLISECONDS)
            .addInterceptor(requestInterceptor)

        return okHttpClientBuilder.build()
    }


    /**
     * Retrofit for the attachments host. Its calls return RxJava observables that subscribe on the
     * io scheduler, so callers are not blocked on the calling thread.
     */
    internal fun provideAttachmentsRestAdapter(
        gson: Gson,
        okHttpClient: OkHttpClient,
        networkSettings: NetworkSettings
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(networkSettings.getAttachmentsHost())
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addConverterFactory(ConverterFactory(gson))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
    }

    /**
     * Same setup as the other adapters; only the base URL, the pusher host, differs.
     */
    internal fun providePusherRestAdapter(
        gson: Gson,
        okHttpClient: OkHttpClient,
        networkSettings: NetworkSettings
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(networkSettings.getPusherHost())
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addConverterFactory(ConverterFactory(gson))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
    }

    /**
     * Base URL is the REST API host. Every service created from this instance resolves its
     * relative paths against that host.
     */
    internal fun provideApiRestAdapter(
        gson: Gson,
        okHttpClient: OkHttpClient,
        networkSettings: NetworkSettings
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(networkSettings.getRestApiHost())
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addConverterFactory(ConverterFactory(gson))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
    }

    /**
     * Points at the service status host, so status checks go through their own Retrofit with the
     * same converters.
     */
    internal fun provideServiceStatusRestAdapter(
        gson: Gson,
        okHttpClient: OkHttpClient,
        networkSettings: NetworkSettings
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(networkSettings.getServiceStatusHost())
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addConverterFactory(ConverterFactory(gson))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
    }

    /**
     * Shares the REST API host with the API adapter, but Scalars is registered first. Retrofit
     * asks converter factories in the order they were added, so String and primitive bodies are
     * treated as plain text here instead of being parsed as JSON.
     */
    internal fun provideThirdPartyRestAdapter(
        gson: Gson,
        okHttpClient: OkHttpClient,
        networkSettings: NetworkSettings
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(networkSettings.getRestApiHost())
            .client(okHttpClient)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addConverterFactory(ConverterFactory(gson))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
    }


    /**
     * Builds the interceptor that adds the auth token, reading the token at request time so that a
     * login or logout takes effect on the next call.
     */
    internal fun provideHeaders(authToken: AuthTokenProvider): Interceptor {
        return Interceptor { chain ->
            var request = chain.request()

            // When the provider returns null, the request goes on unchanged and without the
            // header. Headers.Builder.add appends a value rather than replacing one, so a request
            // that already carries X-AUTH-TOKEN would end up with two values.
            authToken.get()?.let { token ->
                val newHeaders = request.headers.newBuilder().add("X-AUTH-TOKEN", token).build()
                request = request.newBuilder().headers(newHeaders).build()
            }

            chain.proceed(request)
        }
    }


    /**
     * Like the other provide*Service methods, this returns a Retrofit proxy for the interface. The
     * host it talks to is whatever base URL the Retrofit passed in has.
     */
    internal fun provideRemoteFileService(
        restClient: Retrofit
    ): RemoteFilesService = restClient.create(RemoteFilesService::class.java)


    internal fun provideAttachmentService(
        restClient: Retrofit
    ): AttachmentService = restClient.create(AttachmentService::class.java)

    internal fun provideMaintenanceService(
        restClient: Retrofit
    ): MaintenanceService = restClient.create(MaintenanceService::class.java)


    internal fun provideDomainsService(
            restClient: Retrofit
    ): DomainsService = restClient.create(DomainsService::class.java)


    internal fun providePusherService(
        restClient: Retrofit
    ): PusherService = restClient.create(PusherService::class.java)

    internal fun provideApiService(
        restClient: Retrofit
    ): RestApiService = restClient.create(RestApiService::class.java)


    /**
     * LOWER_CASE_WITH_UNDERSCORES maps the field userName to the JSON key user_name in both
     * directions. When more than one registered factory or adapter can handle the same type, the
     * order of registration decides which one Gson uses.
     */
    internal fun provideGson(): Gson {
        return GsonBuilder()
            .setFieldNamingStrategy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapterFactory(EnumsTypeAdapterFactory())
            .registerTypeAdapterFactory(DateTimeTypeAdapterFactory())
            .registerTypeAdapterFactory(RequestAdapterFactory())
            .registerTypeAdapterFactory(CardAdapterFactory())
            .registerTypeAdapterFactory(NotificationAdapterFactory())
            .registerTypeAdapterFactory(ActivityItemAdapterFactory())
            .registerTypeAdapterFactory(AttachmentAdapterFactory())
            .registerTypeAdapterFactory(ResponseAdapterFactory())
            .registerTypeAdapterFactory(FileResponseAdapterFactory())
            .registerTypeAdapterFactory(FeaturedFriendAdapterFactory())
            .registerTypeAdapterFactory(MiniGameRoundAdapterFactory())
            .registerTypeAdapterFactory(SerializableAsNullTypeAdapterFactory())
            .registerTypeAdapter(TimeZone::class.java, TimeZoneTypeAdapter())
            // Content typed Void (events and answers that carry nothing the app reads) is read as
            // null, whatever the server puts there.
            .registerTypeAdapter(Void::class.java, object : TypeAdapter<Void?>() {
                // Always writes JSON null, so a Void field adds no content to outgoing bodies.
                override fun write(out: JsonWriter, value: Void?) { out.nullValue() }
                // skipValue moves the reader past the whole value, object or array included, so
                // the fields that follow are read from the right position.
                override fun read(`in`: JsonReader): Void? { `in`.skipValue(); return null }
            })
            .registerTypeAdapter(AttachmentContent.Poll::class.java, AttachmentContentPollDeserializer())
            .registerTypeAdapter(AttachmentContent.Gift::class.java, AttachmentContentGiftDeserializer())
            .setExclusionStrategies(AnnotationExclusionStrategy())
            .enableComplexMapKeySerialization()
            .create()
    }

    /**
     * Handler on the main looper, so anything posted to it runs on the UI thread. The websocket
     * connection receives it as its mainThread.
     */
    internal fun provideMainThreadHandler(): Handler {
        return Handler(Looper.getMainLooper())
    }

    /**
     * Settings are created from the context with the flag false. The domain and host getters used
     * by the interceptor and the adapters above come from this object.
     */
    internal fun provideNetworkSettings(context: Context): NetworkSettings {
        return NetworkSettings(context, false)
    }

    /**
     * The websocket connection reuses the app's Gson and an OkHttp client. Its work runs on the
     * executor it is given, and it can post back to the main thread through the handler.
     */
    internal fun provideWsConnection(
        gson: Gson,
        httpClient: OkHttpClient,
        wsExecutor: ThreadExecutor,
        wsSettings: WsSettings,
        networkSettings: NetworkSettings,
        mainThread: Handler
    ): WsConnection {
        return WsConnection(gson, httpClient, wsExecutor, wsSettings, networkSettings, mainThread)
    }


    internal fun provideWsSettings(ctx: Context, telephonyManager: TelephonyManager): WsSettings {
        return WsSettings(ctx, telephonyManager)
    }


    /**
     * Paid-feature state is built from two use cases: the one for the locally stored features and
     * the one for update events.
     */
    internal fun providePaidFeaturesManager(
        getLocalPaidFeaturesUseCase: GetLocalPaidFeaturesUseCase,
        getPaidFeaturesUpdatedEventsUseCase: GetPaidFeaturesUpdatedEventsUseCase
    ): IPaidFeaturesManager {
        return PaidFeaturesManager(getLocalPaidFeaturesUseCase, getPaidFeaturesUpdatedEventsUseCase)
    }


    internal fun provideBillingManager(context: Context): IBillingManager {
        return BillingManager(context)
    }


    internal fun provideDeviceMeta(context: Context): DeviceMeta {
        return DeviceMeta(context)
    }

    /**
     * The VoIP wrapper gets the same Gson instance, so it follows the field naming and adapters
     * set up above.
     */
    internal fun provideVoipApi(audioManager: AudioManager, gson: Gson): VoipApi = PjsipVoipApi(audioManager, gson)

    companion object
}
