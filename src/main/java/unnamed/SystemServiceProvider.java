/*
 * Acts as a provider whose get() returns one object, picked by a type code fixed at construction.
 * Codes 0, 1, 2, 3, 6, 7, 9, 11 and 12 look up an Android system service from the Context that the
 * wrapped provider yields. Codes 4, 5, 10 and 13 wrap that Context in a client or helper object.
 * Codes 8 and 15 wrap a TalkRepository and 14 wraps a ToolsRequestFactory. Codes 16 through 28,
 * and every other value, wrap a MessageRequestFactory. The wrapped provider is queried on each
 * call and nothing is cached here.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import javax.inject.Provider;
import com.brirelor.wakiex.data.repository.TalkRepository;

public final class SystemServiceProvider implements FactoryInterface {
    /**
     * Picks the branch in get(). Codes 0 to 28 each build a specific object, and every other value
     * falls through to MessageRequestBridge.
     */
    public final int type;
    /**
     * Supplies the one dependency each branch needs: a Context for 0 to 13 except 8, a
     * TalkRepository for 8 and 15, a ToolsRequestFactory for 14, and a MessageRequestFactory from
     * 16 on. The cast in each branch must match what the provider yields.
     */
    public final Provider factory;

    /**
     * Stores the provider and the type code just as the two-argument constructor does.
     */
    public SystemServiceProvider(Object object, Provider dataProvider, int type) {
        this.type = type;
        this.factory = dataProvider;
    }

    public SystemServiceProvider(Provider dataProvider, int type) {
        this.type = type;
        this.factory = dataProvider;
    }

    /**
     * Calls factory.get() on every call. Service branches go through Context.getSystemService and
     * the wrapper branches construct a new object each time, so callers that need one shared
     * instance must keep it themselves.
     */
    @Override
    public final Object get() {
        MessageRequestFactory requestFactory;
        switch (this.type) {
            case 0: {
                Context context = (Context) this.factory.get();
                // getClass() dereferences the context, so a null from the provider fails here with
                // a NullPointerException before any service lookup.
                context.getClass();
                // The service name string must match the cast type, because a mismatch surfaces as
                // a ClassCastException on this line. Every system service branch follows this same
                // lookup, check and return pattern.
                AudioManager systemService = (AudioManager) context.getSystemService("audio");
                // The looked-up service goes through ResourceProvider.checkNotNull before it is
                // returned.
                ResourceProvider.checkNotNull(systemService);
                return systemService;
            }
            case 1: {
                Context context = (Context) this.factory.get();
                context.getClass();
                CameraManager systemService = (CameraManager) context.getSystemService("camera");
                ResourceProvider.checkNotNull(systemService);
                return systemService;
            }
            case 2: {
                Context context = (Context) this.factory.get();
                context.getClass();
                ClipboardManager systemService = (ClipboardManager) context.getSystemService("clipboard");
                ResourceProvider.checkNotNull(systemService);
                return systemService;
            }
            case 3: {
                Context context = (Context) this.factory.get();
                context.getClass();
                android.net.ConnectivityManager systemService = (android.net.ConnectivityManager) context.getSystemService("connectivity");
                ResourceProvider.checkNotNull(systemService);
                return systemService;
            }
            case 4: {
                Context context = (Context) this.factory.get();
                context.getClass();
                int version = LibraryVersion.VALUE;
                Object api = LocationClient.API;
                ClientSettings settings = ClientSettings.DEFAULT;
                ApiDescriptor apiDescriptor = LocationClient.API;
                ApiOptions options = ApiOptionsDefaults.NONE;
                // Builds the location client from the context, a null second argument, the
                // LocationClient API descriptor, the no-options default and the default client
                // settings.
                return new LocationClient(context, null, apiDescriptor, options, settings);
            }
            case 5: {
                Context context = (Context) this.factory.get();
                context.getClass();
                // Wraps the context itself rather than a service looked up from it, and branch 10
                // does the same with ContextProvider.
                return new AppContextWrapper(context);
            }
            case 6: {
                Context context = (Context) this.factory.get();
                context.getClass();
                NotificationManager systemService = (NotificationManager) context.getSystemService("notification");
                ResourceProvider.checkNotNull(systemService);
                return systemService;
            }
            case 7: {
                Context context = (Context) this.factory.get();
                context.getClass();
                PowerManager systemService = (PowerManager) context.getSystemService("power");
                ResourceProvider.checkNotNull(systemService);
                return systemService;
            }
            case 8: {
                // Branch 8 gets a TalkRepository rather than a Context, and getClass() null-checks
                // it before it is wrapped.
                TalkRepository talkRepository = (TalkRepository) this.factory.get();
                talkRepository.getClass();
                return new TalkRepositoryWrapper(talkRepository);
            }
            case 9: {
                Context context = (Context) this.factory.get();
                context.getClass();
                TelephonyManager systemService = (TelephonyManager) context.getSystemService("phone");
                ResourceProvider.checkNotNull(systemService);
                return systemService;
            }
            case 10: {
                Context context = (Context) this.factory.get();
                context.getClass();
                return new ContextProvider(context);
            }
            case 11: {
                Context context = (Context) this.factory.get();
                context.getClass();
                Vibrator systemService = (Vibrator) context.getSystemService("vibrator");
                ResourceProvider.checkNotNull(systemService);
                return systemService;
            }
            case 12: {
                Context context = (Context) this.factory.get();
                context.getClass();
                WifiManager systemService = (WifiManager) context.getSystemService("wifi");
                ResourceProvider.checkNotNull(systemService);
                return systemService;
            }
            case 13: {
                Context context = (Context) this.factory.get();
                // Unlike the other Context branches, this one passes the context to
                // AuthTokenProvider2 without a getClass() dereference. Branches 14 and 15 also
                // pass their values straight to their constructors.
                return new AuthTokenProvider2(context);
            }
            case 14: {
                ToolsRequestFactory factory = (ToolsRequestFactory) this.factory.get();
                return new ToolsRequestHandler(factory);
            }
            case 15: {
                TalkRepository talkRepository = (TalkRepository) this.factory.get();
                return new TalkRequestHandler(talkRepository);
            }
            case 16: {
                // From 16 on, every branch null-checks a MessageRequestFactory and wraps it in a
                // different class, and only the constructed type changes from one branch to the
                // next.
                MessageRequestFactory storiesRequestFactory = (MessageRequestFactory) this.factory.get();
                requestFactory = storiesRequestFactory;
                requestFactory.getClass();
                return new MessageRequestClient(requestFactory);
            }
            case 17: {
                MessageRequestFactory storiesRequestFactory = (MessageRequestFactory) this.factory.get();
                requestFactory = storiesRequestFactory;
                requestFactory.getClass();
                return new MessageRequestGateway(requestFactory);
            }
            case 18: {
                MessageRequestFactory storiesRequestFactory = (MessageRequestFactory) this.factory.get();
                requestFactory = storiesRequestFactory;
                requestFactory.getClass();
                return new MessageRequestRunner(requestFactory);
            }
            case 19: {
                MessageRequestFactory storiesRequestFactory = (MessageRequestFactory) this.factory.get();
                requestFactory = storiesRequestFactory;
                requestFactory.getClass();
                return new MessageRequestInvoker(requestFactory);
            }
            case 20: {
                MessageRequestFactory storiesRequestFactory = (MessageRequestFactory) this.factory.get();
                requestFactory = storiesRequestFactory;
                requestFactory.getClass();
                return new MessageRequestExecutor(requestFactory);
            }
            case 21: {
                MessageRequestFactory storiesRequestFactory = (MessageRequestFactory) this.factory.get();
                requestFactory = storiesRequestFactory;
                requestFactory.getClass();
                return new MessageRequestDispatcher(requestFactory);
            }
            case 22: {
                MessageRequestFactory storiesRequestFactory = (MessageRequestFactory) this.factory.get();
                requestFactory = storiesRequestFactory;
                requestFactory.getClass();
                return new MessageRequestSender(requestFactory);
            }
            case 23: {
                MessageRequestFactory storiesRequestFactory = (MessageRequestFactory) this.factory.get();
                requestFactory = storiesRequestFactory;
                requestFactory.getClass();
                return new MessageRequestHandler(requestFactory);
            }
            case 24: {
                MessageRequestFactory storiesRequestFactory = (MessageRequestFactory) this.factory.get();
                requestFactory = storiesRequestFactory;
                requestFactory.getClass();
                return new ClubChatMessagesDataSource(requestFactory);
            }
            case 25: {
                MessageRequestFactory storiesRequestFactory = (MessageRequestFactory) this.factory.get();
                requestFactory = storiesRequestFactory;
                requestFactory.getClass();
                return new MessageRequestProcessor(requestFactory);
            }
            case 26: {
                MessageRequestFactory storiesRequestFactory = (MessageRequestFactory) this.factory.get();
                requestFactory = storiesRequestFactory;
                requestFactory.getClass();
                return new ValueHolder4(requestFactory);
            }
            case 27: {
                MessageRequestFactory storiesRequestFactory = (MessageRequestFactory) this.factory.get();
                requestFactory = storiesRequestFactory;
                requestFactory.getClass();
                return new ValueHolder3(requestFactory);
            }
            case 28: {
                MessageRequestFactory storiesRequestFactory = (MessageRequestFactory) this.factory.get();
                requestFactory = storiesRequestFactory;
                requestFactory.getClass();
                return new MessageRequestAdapter(requestFactory);
            }
            default: {
                // Any code not listed, such as 29 or -1, lands here and yields
                // MessageRequestBridge, so no type value is left without a result.
                MessageRequestFactory storiesRequestFactory = (MessageRequestFactory) this.factory.get();
                requestFactory = storiesRequestFactory;
                requestFactory.getClass();
                return new MessageRequestBridge(requestFactory);
            }
        }
    }
}
