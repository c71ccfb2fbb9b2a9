/*
 * Keeps the current user profile in sync and applies the logging settings the profile carries.
 * Author-updated events from the socket event bus and profile changes from the API are merged in
 * the constructor and routed into onNewProfile. The observe and upload flows also feed
 * onNewProfile through doOnNext. onNewProfile rejects profiles without fields, refreshes the
 * matching saved token under its lock, then stores and publishes the profile. After that it
 * applies the log tags, the file log size and the log send strategy.
 */
package unnamed

import timber.log.Timber
import com.brirelor.wakiex.domain.model.users.BanPeriod
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.domain.model.users.profile.ProfileBaseFields
import java.io.File
import java.util.Locale
import com.brirelor.wakiex.data.model.ApiAction as ApiRequestType
import rx.Observable

class ProfileManager(
    val appConfig: AnalyticsTracker,
    val profileStore: ProfileStore,
    val profileApi: ProfileStore,
    appshot: SocketEvents,
    val tokenProvider: TokenProvider,
    val settingsStore: Reporter,
    val savedTokens: Profile2,
    val logSender: LogPreparer
) {
    /**
     * profileSubject receives every accepted profile from onNewProfile, and errorSubject receives
     * each item emitted by watchUser.
     */
    val profileSubject = ChatRepository.create()
    val errorSubject = ChatRepository.create()
    val updateSubject = ChatRepository.create<Profile>()
    val stateSubject = StateHolder4.create(null, true)

    init {
        Observable.merge(
            appshot.eventBus.observe(ApiRequestType.AUTHOR_UPDATED),
            profileApi.profileChanges()
        ).flatMap(ConsumerAdapter(22, ProfileManagerAction(this, 3)))
            .subscribe(
                ConsumerAdapter(27, ::onNewProfile),
                CallbackAdapter()
            )
    }

    fun observeProfile() = profileApi.getProfile()
        .map(MapperAdapter(29, ProfileLambda(16)))
        .doOnNext(ConsumerAdapter(11, ProfileLambda(17)))
        .doOnNext(ConsumerAdapter(12, ::onNewProfile))

    fun observeLogs() = profileApi.fetchProfile()
        .flatMap(ConsumerAdapter(21, ProfileManagerAction(this, 5)))
        .map(CallbackAdapter(4, ProfileLambda(15)))

    fun getPendingUpdates() = PendingList(settingsStore.items.toList())

    fun updateProfile(fields: ProfileBaseFields) =
        profileApi.updateProfile(fields)
            .flatMap(ConsumerAdapter(24, ProfileManagerAction(this, 6)))
            .map(MapperAdapter(28, ProfileLambda(15)))

    fun banUser(userId: String, period: BanPeriod, reportFraud: Boolean) =
        profileApi.banUser(userId, period, reportFraud)

    fun watchUser(userId: String) =
        profileApi.watchUser(userId).doOnNext(ConsumerAdapter(20, errorSubject::onNext))

    /**
     * A profile without fields is logged and dropped before any state changes, so nothing is saved
     * or published for it.
     */
    fun onNewProfile(profile: Profile) {
        try {
            if (profile.fields == null) throw IllegalStateException()
        } catch (exception: Throwable) {
            DebugLog.logError("onNewProfile called with empty profile fields", exception)
            return
        }

        // The search and the save happen while holding the token lock, so another update can't
        // slip in between them. Only the first token whose userId matches the profile id is
        // updated.
        synchronized(savedTokens.lock) {
            savedTokens.tokens.firstOrNull { it.userId == profile.id }?.updateProfile(profile)
            savedTokens.save()
        }

        profileStore.saveProfile(profile)
        profileSubject.onNext(profile)

        val uploadServices = profile.params.logTags
        val newFileLogSize = profile.params.fileLogSize

        // For example, the tag "Network" becomes "[android-logs-network]", because tags are
        // lowercased with Locale.ROOT.
        EventHelper.filter.tags = uploadServices.map { "[android-logs-" + it.lowercase(Locale.ROOT) + "]" }

        // When nothing is stored, the default is 10485760. The logger is rebuilt only when the
        // size differs, and the new size is written before the restart.
        if (newFileLogSize != EventHelper.fileLogSettings.preferences.getInt("file_log_size", 10485760)) {
            EventHelper.fileLogSettings.preferences.edit().putInt("file_log_size", newFileLogSize).apply()
            // Remove the current file logger before a new one is set up with the new size
            val tree = EventHelper.fileLoggerTree
            // This throws if the file logger is not currently planted.
            Timber.uproot(tree)
            EventHelper.restartLogger()
        }

        val tag = LogTag.Debug.tag
        Timber.tag(tag)
        Timber.d("onNewProfile: profile updated, sendFileLogStrategy=${profile.params.sendFileLogStrategy}")

        val strategy = profile.params.sendFileLogStrategy
        Timber.d("LogSender: sendLogStrategy changed to $strategy")
        // The strategy is persisted by its ordinal and only when it changes, so the stored int
        // depends on the enum's order.
        if (logSender.sendLogStrategy != strategy) {
            logSender.sendLogStrategy = strategy
            logSender.settings.preferences.edit().putInt("send_log_strategy", strategy.ordinal).apply()
        }
    }

    /**
     * Each upload result is mapped through the bound lambda and passed on to onNewProfile. Errors
     * first go to ProfileManagerAction case 2 and then continue to the subscriber.
     */
    fun uploadLogFile(file: File) = Observable.unsafeCreate(
        PeekSource(
            profileApi.uploadLogs(file).flatMapSingle(FunctionWrapper(BoundLambda(this, 13, file))),
            ActionSet(RxDefaults.EMPTY_ACTION, RxDefaults.EMPTY_ACTION, IndexedAction(2, this), 9),
            0
        )
    ).doOnError(ConsumerAdapter(16, ProfileManagerAction(this, 2)))
        .doOnNext(ConsumerAdapter(17, ::onNewProfile))
}
