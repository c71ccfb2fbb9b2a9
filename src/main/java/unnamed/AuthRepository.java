/*
 * Builds the authentication flows as rx Observable chains over the remote request executor:
 * session prefetch, phone-code requests, sign-up, login and signing out every device. Login takes
 * one of two request paths, depending on whether the token store already holds a token, and hands
 * each response to callback objects bound to this repository. Per-profile saved tokens live in a
 * shared list. Both saving a token and a forced sign-out lock the blockstore client's monitor
 * before they change that list. The session subject is created once in the constructor, and the
 * token login path feeds each response into it.
 */
package unnamed;

import timber.log.Timber;

import android.content.Context;
import android.os.SystemClock;

import com.brirelor.wakiex.data.model.DeviceMetaParams;
import com.brirelor.wakiex.data.model.RequestCodeByPhoneParams;
import com.brirelor.wakiex.data.model.TakeoffParams;
import com.brirelor.wakiex.data.model.UnAuthAllDevicesParams;
import com.brirelor.wakiex.domain.model.SavedUserToken;
import com.brirelor.wakiex.domain.model.helpers.DeviceMeta;
import com.brirelor.wakiex.domain.model.helpers.SignUpUserData;
import com.brirelor.wakiex.domain.model.users.profile.Profile;

import java.util.Arrays;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.brirelor.wakiex.data.model.ApiAction;
import rx.Observable;

public final class AuthRepository {

    public final AuthTokenProvider2 tokenStore;
    public final ProfileManager userRepository;
    public final AuthRemoteStore remote;
    public final SignUpSource signUpSource;
    public final UserDataStore takeoffStatusStore;
    public final AppSettings settings;
    public final AuthorEventSource apiCache;
    public final GiftManager clock;
    /**
     * Holds the saved token list and the blockstore client; this class changes the list only while
     * it holds that client's lock.
     */
    public final Profile2 savedTokens;
    public final DeviceMeta deviceMeta;

    /**
     * Login's token path receives each response through its onNext handler, after the takeoff
     * status has been saved.
     */
    public ChatRepository sessionSubject;

    public AuthRepository(Context context,
                          AuthTokenProvider2 tokenStore,
                          ProfileManager userRepository,
                          AuthRemoteStore remote,
                          SignUpSource signUpSource,
                          UserDataStore takeoffStatusStore,
                          AppSettings settings,
                          AuthorEventSource apiCache,
                          GiftManager clock,
                          Profile2 savedTokens,
                          DeviceMeta deviceMeta) {
        this.tokenStore = tokenStore;
        this.userRepository = userRepository;
        this.remote = remote;
        this.signUpSource = signUpSource;
        this.takeoffStatusStore = takeoffStatusStore;
        this.settings = settings;
        this.apiCache = apiCache;
        this.clock = clock;
        this.savedTokens = savedTokens;
        this.deviceMeta = deviceMeta;

        sessionSubject = ChatRepository.create();
    }

    /**
     * Starts from a StrongModeObservable holding null and flatMaps it through a repository task;
     * the three doOnNext callbacks then run in the listed order on each item the task emits.
     */
    public Observable prefetchSession() {
        StrongModeObservable just = new StrongModeObservable(null);
        Observable takeOff = just.flatMap(new FuncWrapper(14, new RepositoryTask(0, this)));
        return takeOff
                .doOnNext(new FuncWrapper(16, new SessionCallback(this, 11)))
                .doOnNext(new FuncWrapper(17, new SessionCallback(this, 12)))
                .doOnNext(new FuncWrapper(18, new SessionCallback(this, 13)));
    }

    public StrongModeObservable takeoffStatus() {
        return takeoffStatusStore.takeoffStore.takeoffStatus();
    }

    public Observable requestPhoneCode(String phone, boolean allowPurchases, boolean httpOriginated) {
        ApiRequestExecutor rxCallStrategy = remote.requestExecutor;
        ApiAction eventType = ApiAction.REQUEST_PHONE_CODE;
        RequestCodeByPhoneParams resultMapper = new RequestCodeByPhoneParams(kotlin.text.c.j(phone, "+", ""), allowPurchases, httpOriginated);
        // Login also passes false as the third argument, while unauthAllDevices passes true.
        Observable completable = rxCallStrategy.executeRequest(eventType, resultMapper, false);
        return completable.map(new ResponseMapper(24, new ReactionComparator(16)));
    }

    public void storeUdid(String udid) {
        this.tokenStore.store(udid);
    }

    /**
     * Removes the entries matched by a predicate built from the profile, then appends the new
     * token, so the new entry is always last before any trimming.
     */
    public void saveUserToken(Profile profile, String token) {
        Profile2 tokenStorage = savedTokens;
        synchronized (tokenStorage.blockstoreClient) {
            CollectionUtils2.removeMatching(tokenStorage.tokens, new LambdaDispatcher2(7, profile));
            tokenStorage.tokens.add(new com.brirelor.wakiex.domain.model.SavedUserToken(profile, token));
            // Keep at most three saved tokens
            if (tokenStorage.tokens.size() > 3) {
                tokenStorage.tokens = CollectionsKt.S(CollectionsKt.O(3, CollectionsKt.N(tokenStorage.tokens, new SortKeyComparator(25))));

            }
            // Persisting inside the same lock means no other locked change can slip in between the
            // edit and the write.
            tokenStorage.persist();
        }
    }

    /**
     * The settings identifier and the device metadata go to the sign-up source; a side-effect
     * callback sees the result before the password-carrying token handler flatMaps it into the
     * next request.
     */
    public Observable signUp(SignUpUserData signUpUserData, String code, String password) {
        DeviceMeta deviceMeta = this.deviceMeta;
        return signUpSource.signUp(signUpUserData, (String) settings.identifier.getValue(), deviceMeta, code)
                .doOnNext(new CallbackDispatcher2(22, new SessionCallback(this, 0)))
                .flatMap(new CallbackDispatcher2(23, new AuthTokenHandler(this, password, 0)));
    }

    /**
     * With a stored token it calls AUTH_LOGIN directly; without one it first calls AUTH_TOKEN_UDID
     * with the device metadata and only then runs the step that carries udid and onlyFakeProfiles.
     * Both paths share the same concatMap callback.
     */
    public Observable login(String udid, boolean onlyFakeProfiles) {
        if (tokenStore.hasToken()) {
            String authToken = tokenStore.getToken();
            // hasToken was just checked, but if getToken still returns null this throws instead of
            // sending a null token.
            Intrinsics.checkNotNull(authToken);
            Observable takeoff = remote.requestExecutor.executeRequest(ApiAction.AUTH_LOGIN,
                    new TakeoffParams(authToken, onlyFakeProfiles, (String) settings.identifier.getValue(), true, true, false, deviceMeta,
                            udid), false);

            // The order matters: the takeoff status is saved before sessionSubject is notified,
            // and concatMap handles each inner stream in turn, in emission order.
            return takeoff
                    .flatMap(new CallbackDispatcher2(20,
                            new MultiEventHandler(1, takeoffStatusStore, UserDataStore.class,
                                    "saveTakeoffStatus",
                                    "saveTakeoffStatus(Lcom/brirelor/wakiex/domain/model/TakeoffStatus;)Lrx/Observable;", 0, 19)))
                    .doOnNext(new FuncWrapper(8, new SessionCallback(this, 7)))
                    .doOnNext(new FuncWrapper(15, new MultiEventHandler(1, sessionSubject, ChatRepository.class,
                            "onNext", "onNext(Ljava/lang/Object;)V", 0, 20)))
                    .concatMap(new CallbackDispatcher2(24, new SessionCallback(this, 1)))
                    .doOnNext(new FuncWrapper(25, new SessionCallback(this, 14)));
        } else {
            return remote.requestExecutor.executeRequest(ApiAction.AUTH_TOKEN_UDID, new DeviceMetaParams(deviceMeta), false)
                    .concatMap(new CallbackDispatcher2(24, new SessionCallback(this, 1)))
                    .doOnNext(new DelegatingInvoker(0, new SessionCallback(this, 17)))
                    .flatMap(new CallbackDispatcher2(21, new ListUpdateCallback(this, onlyFakeProfiles, udid)))
                    .doOnNext(new CallbackDispatcher2(27, new SessionCallback(this, 2)));
        }
    }

    /**
     * The UNAUTH_ALL request always carries the force flag; only a forced call also chains a
     * follow-up callback and wipes the locally saved tokens.
     */
    public Observable unauthAllDevices(boolean force) {
        ApiRequestExecutor rxCallStrategy = remote.requestExecutor;
        ApiAction eventType = ApiAction.UNAUTH_ALL;
        UnAuthAllDevicesParams resultMapper = new UnAuthAllDevicesParams(force);
        Observable completable = rxCallStrategy.executeRequest(eventType, resultMapper, true);
        if (force) {
            completable = completable.flatMap(new FuncWrapper(7, new SessionCallback(this, 9)));
            Profile2 tokenStorage = savedTokens;
            // Captured once, so the success and failure handlers both receive the same start time.
            long now = SystemClock.elapsedRealtime();
            // This runs while the chain is being built, not when it is subscribed, so the local
            // list is cleared and the blockstore delete starts even if the returned Observable is
            // never subscribed.
            synchronized (tokenStorage.blockstoreClient) {
                tokenStorage.tokens.clear();
                // These getClass calls act as null checks and throw NullPointerException on a null
                // value.
                LogTag.FastLoginBlockstore.getClass();
                Timber.Forest logger = Timber.Forest;
                String tag = (String) LogTag.FastLoginBlockstore.tagName.getValue();
                logger.getClass();
                tag.getClass();
                // Apply the tag to every registered log sink
                Timber.tag(tag);
                Object[] args = new Object[0];
                Timber.d("Start clearing", Arrays.copyOf(args, 0));
                byte[] value = new byte[0];
                // The delete targets Google Block Store's default bytes data key.
                BlockstoreDeleteRequest deleteBytesRequest = new BlockstoreDeleteRequest(value, false,
                        "com.google.android.gms.auth.blockstore.DEFAULT_BYTES_DATA_KEY");
                Task2 task = tokenStorage.blockstoreClient.deleteBytes(deleteBytesRequest);
                ClearSuccessHandler fun = new ClearSuccessHandler(3, now);
                DispatchCallback successListener = new DispatchCallback(18, fun);
                task.getClass();
                // The success listener runs on CallbackExecutors.DEFAULT; the failure listener is
                // added without an executor.
                task.addSuccessListener(CallbackExecutors.DEFAULT, successListener);
                ClearFailureHandler failListener = new ClearFailureHandler(0, now);
                task.addFailureListener(failListener);
                // Returning from inside the synchronized block releases the lock.
                return completable;
            }
        }
        return completable;
    }
}
