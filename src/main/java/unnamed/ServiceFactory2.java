/*
 * Provider-style factory whose caseId picks which object get() builds from three injected
 * providers. The results include data stores and API helpers, five services assembled through an
 * rh5 builder with a base URL, HTTP client, converters and call adapter, and, in case 12, an
 * OkHttpClient with its interceptors. Each branch reads the three providers in order, casts them
 * to the types it expects, null-checks most of them and constructs the result. The providers must
 * match the branch that caseId selects, or get fails with ClassCastException.
 */
package unnamed;

import android.content.Context;

import com.brirelor.wakiex.data.model.retrofit.ConverterFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import javax.inject.Provider;

public final class ServiceFactory2 implements FactoryInterface {
    /**
     * Chooses the branch in get(). Values 0 to 16 each have their own case, and any other value
     * falls to the default, which builds LanguageSettings.
     */
    public final int caseId;
    public final Provider firstDependency;
    public final Provider secondDependency;
    public final Provider thirdDependency;

    /**
     * Provider order matters. Each branch casts firstDependency, secondDependency and
     * thirdDependency to fixed types, so swapped providers fail only when get() runs.
     */
    public ServiceFactory2(Provider dataProviderA, Provider dataProviderB, Provider dataProviderC, int caseId) {
        this.caseId = caseId;
        this.firstDependency = dataProviderA;
        this.secondDependency = dataProviderB;
        this.thirdDependency = dataProviderC;
    }

    /**
     * Stores the same fields as the other constructor. marker is not kept; it only gives a second
     * signature.
     */
    public ServiceFactory2(Object marker, Provider dataProviderA, Provider dataProviderB, Provider dataProviderC, int caseId) {
        this.caseId = caseId;
        this.firstDependency = dataProviderA;
        this.secondDependency = dataProviderB;
        this.thirdDependency = dataProviderC;
    }

    @Override
    public final Object get() {
        // Nothing is cached in this class: each get() call reads all three providers again and
        // builds a new result.
        switch (this.caseId) {
            case 0:
                Context context = (Context) this.firstDependency.get();
                ToolsRequestFactory toolsRequestFactory = (ToolsRequestFactory) this.secondDependency.get();
                ClubPresenterFactory clubPresenterFactory = (ClubPresenterFactory) this.thirdDependency.get();
                // These getClass calls are null checks that throw NullPointerException before
                // construction starts.
                context.getClass();
                toolsRequestFactory.getClass();
                clubPresenterFactory.getClass();
                return new ScreenController(context, toolsRequestFactory, clubPresenterFactory);
            case 1:
                Context context2 = (Context) this.firstDependency.get();
                AnalyticsTracker analyticsTracker = (AnalyticsTracker) this.secondDependency.get();
                LanguageRepository languageRepository = (LanguageRepository) this.thirdDependency.get();
                // Unlike most branches, cases 1 and 15 pass the provided values on without null
                // checks.
                return new CountriesProviderState(context2, analyticsTracker, languageRepository);
            case 2:
                AnalyticsTracker analyticsTracker2 = (AnalyticsTracker) this.firstDependency.get();
                UploadApi audioFileRequestsRelay = (UploadApi) this.secondDependency.get();
                MessageRequestFactory brirelorTask = (MessageRequestFactory) this.thirdDependency.get();
                analyticsTracker2.getClass();
                audioFileRequestsRelay.getClass();
                brirelorTask.getClass();
                // The constructor argument order differs from the provider order: the UploadApi
                // comes first here and in cases 3 and 4.
                return new AttachmentApi(audioFileRequestsRelay, analyticsTracker2, brirelorTask);
            case 3:
                AnalyticsTracker analytics = (AnalyticsTracker) this.firstDependency.get();
                MessageRequestFactory taskScheduler = (MessageRequestFactory) this.secondDependency.get();
                UploadApi uploadApi = (UploadApi) this.thirdDependency.get();
                analytics.getClass();
                taskScheduler.getClass();
                uploadApi.getClass();
                return new CloudUserRequests(uploadApi, analytics, taskScheduler);
            case 4:
                MessageRequestFactory messageRequestFactory = (MessageRequestFactory) this.firstDependency.get();
                UploadApi apiServices = (UploadApi) this.secondDependency.get();
                AnalyticsTracker analyticsTracker3 = (AnalyticsTracker) this.thirdDependency.get();
                messageRequestFactory.getClass();
                apiServices.getClass();
                analyticsTracker3.getClass();
                return new ApiServiceProvider(apiServices, analyticsTracker3, messageRequestFactory);
            case 5:
                MessageRequestFactory messageRequestFactory2 = (MessageRequestFactory) this.firstDependency.get();
                LogAndTemplateApi logAndTemplateApi = (LogAndTemplateApi) this.secondDependency.get();
                AnalyticsTracker coroutineScope = (AnalyticsTracker) this.thirdDependency.get();
                messageRequestFactory2.getClass();
                logAndTemplateApi.getClass();
                coroutineScope.getClass();
                // Cases 5 and 7 take the same three provider types and differ only in the store
                // they build.
                return new LogDataStore(messageRequestFactory2, logAndTemplateApi, coroutineScope);
            case 6:
                MessageRequestFactory messageRequestFactory3 = (MessageRequestFactory) this.firstDependency.get();
                TalkStageApi proUserApi = (TalkStageApi) this.secondDependency.get();
                AnalyticsTracker analyticsTracker4 = (AnalyticsTracker) this.thirdDependency.get();
                messageRequestFactory3.getClass();
                proUserApi.getClass();
                analyticsTracker4.getClass();
                return new TalkStageDataStore(messageRequestFactory3, proUserApi, analyticsTracker4);
            case 7:
                MessageRequestFactory messageRequestFactory4 = (MessageRequestFactory) this.firstDependency.get();
                LogAndTemplateApi logAndTemplateApi2 = (LogAndTemplateApi) this.secondDependency.get();
                AnalyticsTracker coroutineScope2 = (AnalyticsTracker) this.thirdDependency.get();
                messageRequestFactory4.getClass();
                logAndTemplateApi2.getClass();
                coroutineScope2.getClass();
                return new TemplateDataStore(messageRequestFactory4, logAndTemplateApi2, coroutineScope2);
            case 8:
                AnalyticsTracker analytics2 = (AnalyticsTracker) this.firstDependency.get();
                OkHttpClient client = (OkHttpClient) this.secondDependency.get();
                EnvironmentConfig environmentConfig = (EnvironmentConfig) this.thirdDependency.get();
                analytics2.getClass();
                client.getClass();
                environmentConfig.getClass();
                // Cases 8, 9, 10 and 13 share this shape and differ only in which URL format they
                // read. They use apiUrlFormat, uploadUrlFormat, mediaUrlFormat, and apiUrlFormat
                // again for case 13, where the converters also differ.
                rh5 builder = new rh5();
                Object[] formatArgs = new Object[1];
                formatArgs[0] = environmentConfig.domain;
                // The format's %1$s placeholder receives the domain. Locale.US keeps the device
                // locale out of the formatting, and Arrays.copyOf passes the same single argument
                // as a new array.
                builder.b(String.format(Locale.US, environmentConfig.getUrls().apiUrlFormat, Arrays.copyOf(formatArgs, 1)));
                // Requests made through the result use the injected OkHttpClient, so its
                // interceptors and timeouts apply.
                builder.a = client;
                ck2 factory = ck2.c(analytics2);
                ArrayList converters = builder.c;
                // The ck2 converter is added ahead of ConverterFactory, and both are built from
                // the analytics tracker.
                converters.add(factory);
                converters.add(new ConverterFactory(analytics2));
                // Calls are adapted with the io scheduler taken from the SchedulerProvider
                // singleton.
                builder.a(RxCallAdapterFactory.createWithScheduler(SchedulerProvider.getInstance().io));
                // c() turns the configured builder into the returned object.
                return builder.c();
            case 9:
                AnalyticsTracker analyticsTracker5 = (AnalyticsTracker) this.firstDependency.get();
                OkHttpClient client2 = (OkHttpClient) this.secondDependency.get();
                EnvironmentConfig environmentConfig2 = (EnvironmentConfig) this.thirdDependency.get();
                analyticsTracker5.getClass();
                client2.getClass();
                environmentConfig2.getClass();
                rh5 builder2 = new rh5();
                Object[] formatArgs2 = new Object[1];
                formatArgs2[0] = environmentConfig2.domain;
                builder2.b(String.format(Locale.US, environmentConfig2.getUrls().uploadUrlFormat, Arrays.copyOf(formatArgs2, 1)));
                builder2.a = client2;
                ck2 factory2 = ck2.c(analyticsTracker5);
                ArrayList converters2 = builder2.c;
                converters2.add(factory2);
                converters2.add(new ConverterFactory(analyticsTracker5));
                builder2.a(RxCallAdapterFactory.createWithScheduler(SchedulerProvider.getInstance().io));
                return builder2.c();
            case 10:
                AnalyticsTracker analyticsTracker6 = (AnalyticsTracker) this.firstDependency.get();
                OkHttpClient client3 = (OkHttpClient) this.secondDependency.get();
                EnvironmentConfig environmentConfig3 = (EnvironmentConfig) this.thirdDependency.get();
                analyticsTracker6.getClass();
                client3.getClass();
                environmentConfig3.getClass();
                rh5 builder3 = new rh5();
                Object[] formatArgs3 = new Object[1];
                formatArgs3[0] = environmentConfig3.domain;
                builder3.b(String.format(Locale.US, environmentConfig3.getUrls().mediaUrlFormat, Arrays.copyOf(formatArgs3, 1)));
                builder3.a = client3;
                ck2 factory3 = ck2.c(analyticsTracker6);
                ArrayList converters3 = builder3.c;
                converters3.add(factory3);
                converters3.add(new ConverterFactory(analyticsTracker6));
                builder3.a(RxCallAdapterFactory.createWithScheduler(SchedulerProvider.getInstance().io));
                return builder3.c();
            case 11:
                AnalyticsTracker analyticsTracker7 = (AnalyticsTracker) this.firstDependency.get();
                OkHttpClient client4 = (OkHttpClient) this.secondDependency.get();
                EnvironmentConfig environmentConfig4 = (EnvironmentConfig) this.thirdDependency.get();
                analyticsTracker7.getClass();
                client4.getClass();
                environmentConfig4.getClass();
                rh5 builder4 = new rh5();
                // getUrls() is only null-checked here. The host is "status." prefixed to the
                // domain, over https.
                environmentConfig4.getUrls().getClass();
                Object[] formatArgs4 = new Object[1];
                formatArgs4[0] = environmentConfig4.domain;
                builder4.b(String.format(Locale.US, "https://status.%1$s", Arrays.copyOf(formatArgs4, 1)));
                builder4.a = client4;
                ck2 factory4 = ck2.c(analyticsTracker7);
                ArrayList converters4 = builder4.c;
                converters4.add(factory4);
                converters4.add(new ConverterFactory(analyticsTracker7));
                builder4.a(RxCallAdapterFactory.createWithScheduler(SchedulerProvider.getInstance().io));
                return builder4.c();
            case 12:
                Interceptor accessTokenInterceptor = (Interceptor) this.firstDependency.get();
                Interceptor headersInterceptor = (Interceptor) this.secondDependency.get();
                // Unboxing throws NullPointerException if the provider yields null instead of a
                // Boolean.
                boolean debugEnabled = ((Boolean) this.thirdDependency.get()).booleanValue();
                accessTokenInterceptor.getClass();
                headersInterceptor.getClass();
                // The connect timeout is 10,000 ms and the read timeout 20,000 ms. The write
                // timeout stays at the builder's default.
                OkHttpClient.Builder builder5 = new OkHttpClient.Builder().connectTimeout(10000L, TimeUnit.MILLISECONDS).readTimeout(20000L, TimeUnit.MILLISECONDS);
                // OkHttp application interceptors run in the order added. The access-token
                // interceptor sees the request before the headers interceptor, and logging, when
                // on, sees it after both.
                builder5.addInterceptor(accessTokenInterceptor);
                builder5.addInterceptor(headersInterceptor);
                if (debugEnabled) {
                    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                    // BODY level logs full request and response bodies. This interceptor is added
                    // only when debugEnabled is true.
                    loggingInterceptor.level(HttpLoggingInterceptor.Level.BODY);
                    builder5.addInterceptor(loggingInterceptor);
                }
                OkHttpClient build = builder5.build();
                // Checks the built client for null before returning it.
                ResourceProvider.checkNotNull(build);
                return build;
            case 13:
                AnalyticsTracker analytics3 = (AnalyticsTracker) this.firstDependency.get();
                OkHttpClient client5 = (OkHttpClient) this.secondDependency.get();
                EnvironmentConfig experimentApiUrlProvider = (EnvironmentConfig) this.thirdDependency.get();
                analytics3.getClass();
                client5.getClass();
                experimentApiUrlProvider.getClass();
                rh5 builder6 = new rh5();
                Object[] formatArgs5 = new Object[1];
                formatArgs5[0] = experimentApiUrlProvider.domain;
                builder6.b(String.format(Locale.US, experimentApiUrlProvider.getUrls().apiUrlFormat, Arrays.copyOf(formatArgs5, 1)));
                builder6.a = client5;
                // ResponseConverterFactory(2) is placed first, ahead of the same two converters
                // the other builder cases use.
                ResponseConverterFactory converterFactory = new ResponseConverterFactory(2);
                ArrayList converters5 = builder6.c;
                converters5.add(converterFactory);
                converters5.add(ck2.c(analytics3));
                converters5.add(new ConverterFactory(analytics3));
                builder6.a(RxCallAdapterFactory.createWithScheduler(SchedulerProvider.getInstance().io));
                return builder6.c();
            case 14:
                DataSourceProvider channelDataStoreFactory = (DataSourceProvider) this.firstDependency.get();
                ChatCache chatCache = (ChatCache) this.secondDependency.get();
                AnalyticsTracker analyticsTracker8 = (AnalyticsTracker) this.thirdDependency.get();
                channelDataStoreFactory.getClass();
                chatCache.getClass();
                analyticsTracker8.getClass();
                return new ClubEventBus(channelDataStoreFactory, chatCache, analyticsTracker8);
            case 15:
                Context context4 = (Context) this.firstDependency.get();
                AnalyticsTracker analyticsTracker9 = (AnalyticsTracker) this.secondDependency.get();
                ToolsRequestFactory brirelorTask2 = (ToolsRequestFactory) this.thirdDependency.get();
                return new UnsentMessageStats(context4, analyticsTracker9, brirelorTask2);
            case 16:
                Context context3 = (Context) this.firstDependency.get();
                // The Boolean is unboxed at once, so a null from the provider throws
                // NullPointerException. The resulting plain flag is passed on unchanged.
                boolean wakeLock = ((Boolean) this.secondDependency.get()).booleanValue();
                ChatContainerPresenter chatContainerPresenter = (ChatContainerPresenter) this.thirdDependency.get();
                context3.getClass();
                chatContainerPresenter.getClass();
                return new WakeLockManager(context3, wakeLock, chatContainerPresenter);
            default:
                // Handles caseId 17 and every other value outside 0 to 16.
                LanguagePreference language = (LanguagePreference) this.firstDependency.get();
                LanguagePreference voiceLanguage = (LanguagePreference) this.secondDependency.get();
                AuthRepository token = (AuthRepository) this.thirdDependency.get();
                language.getClass();
                voiceLanguage.getClass();
                token.getClass();
                return new LanguageSettings(language, voiceLanguage, token);
        }
    }
}
