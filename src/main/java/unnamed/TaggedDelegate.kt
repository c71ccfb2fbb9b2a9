/*
 * Routes many unrelated callback interfaces through one class. Each instance holds an integer kind
 * and a target object, and each callback casts the target to the type it needs and forwards the
 * work to it. The constructors pair a kind with a target that is either given directly or built
 * from the argument: an event logger, an edit-text helper, shared preferences, a map or a
 * copy-on-write list. Only the two action-mode callbacks switch on kind; the other methods assume
 * the instance was built with a matching target and fail with a ClassCastException otherwise. A
 * caller must therefore build the instance with the kind and target that the callbacks it will
 * receive expect.
 */
package unnamed

import androidx.core.view.OnApplyWindowInsetsListener
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.ColorSpace
import android.graphics.Path
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.v1.PerfSession
import com.google.firebase.perf.v1.TraceMetric
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.air.UserAir
import com.brirelor.wakiex.domain.model.mark.LikeReaction
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.users.NanoUser
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.App
import com.brirelor.wakiex.presentation.ui.activity.auth.AuthByWeb2WaveActivity
import com.brirelor.wakiex.presentation.ui.activity.auth.SplashActivity
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity
import com.brirelor.wakiex.presentation.ui.widget.club.AirSpeakerGridItemView
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.CopyOnWriteArrayList
import livekit.org.webrtc.Logging
import livekit.org.webrtc.VideoCodecInfo
import livekit.org.webrtc.VideoEncoder
import livekit.org.webrtc.VideoEncoderFactory
import org.json.JSONObject
import zendesk.core.MediaFileResolver
import zendesk.core.MediaFileResolver_Factory
import timber.log.Timber

/**
 * Implements every listed interface by casting target, so an instance can only answer the
 * callbacks whose expected target type matches what it was built with.
 */
class TaggedDelegate : DeepLinkListener, ReactionListener, EncodedImageJob, TypeProvider, SupplierValue,
        OnApplyWindowInsetsListener, ProgressListener, ActionModeListener, BiPredicate, FlowAdapter, ImageDecoding,
        VideoEncoderFactory, SessionCallback, TraceMetricSource {

    /**
     * Chooses the behavior in the action-mode callbacks, where 18 is the only value with its own
     * branch, and records which constructor built the instance; it is fixed after construction.
     */
    @JvmField
    val kind: Int

    /**
     * The object that every callback casts and delegates to; its runtime type must match the
     * callback invoked, and only the two-argument constructor can leave it null.
     */
    @JvmField
    val target: Any?

    constructor(kind: Int, target: Any?) {
        // Stores the pair as given, with no check that kind and target agree; buildTraceMetric
        // uses this form with kind 29 for each child trace.
        this.kind = kind
        this.target = target
    }

    constructor(activity: Activity?) {
        kind = 16
        // Throws before target is assigned if activity is null, so a kind-16 instance never holds
        // a null target.
        androidx.core.util.Preconditions.checkNotNull(activity, "Activity must not be null")
        target = activity
    }

    constructor(context: Context) {
        kind = 15
        // Both Context constructors wrap the context in an EventLogger; this one passes a null
        // tag, and saveState later casts target back to EventLogger.
        target = EventLogger(context, null)
    }

    constructor(context: Context, tag: String?) {
        kind = 15
        // Same as the single-argument form, but forwards the caller's tag to the EventLogger.
        target = EventLogger(context, tag)
    }

    constructor(editText: EditText) {
        kind = 13
        // The EditText is wrapped in an EditTextHelper under kind 13 rather than stored directly.
        target = EditTextHelper(editText)
    }

    constructor(kind: Int) {
        this.kind = kind
        // Builds a fresh target from kind alone: kind 4 gets the named private preferences file
        // from the application context, kind 8 gets an empty LinkedHashMap that lookupEntry reads,
        // and any other value gets an empty CopyOnWriteArrayList.
        target = when (kind) {
            4 -> {
                // MODE_PRIVATE keeps the preferences file readable only by this app's user id.
                val preferences: SharedPreferences = AppContexts.applicationContext().getSharedPreferences(
                        "com.facebook.AuthenticationTokenManager.SharedPreferences",
                        Context.MODE_PRIVATE
                )
                preferences
            }
            8 -> LinkedHashMap<Any?, Any?>()
            else -> CopyOnWriteArrayList<Any?>()
        }
    }

    private fun ignoreMenu(cm: CompoundMenu?) {
    }

    /**
     * Only kind 18 reacts: when the action mode ends, the bottom-sheet dialog's adapter is told
     * its data changed so its rows redraw. Every other kind returns without doing anything.
     */
    override fun onDestroyActionMode(cm: CompoundMenu?) {
        when (this.kind) {
            18 -> {
                (this.target as BottomSheetMenuDialog).adapter.notifyDataSetChanged()
                return
            }
            else -> return
        }
    }

    /**
     * Handles a chosen reaction in the chat. If the fragment's presenter exists and its view is
     * still attached, it opens the reacting user's profile together with the current user's
     * profile. The popup is closed and cleared in every case.
     */
    override fun onReactionSelected(reaction: LikeReaction) {
        val frag = this.target as ChatFragment
        // The presenter can be null, and then the profile step is skipped rather than failing.
        val actions = frag.getPresenterHolder().presenter as ChatActions?
        if (actions != null) {
            val presenter = actions as ChatPresenter
            val tb = presenter.view as ChatFragment?
            if (tb != null) {
                val user: User = reaction.user
                val profile: Profile = presenter.profile
                tb.openUserProfile(user, profile)
            }
        }
        val pw: PopupWindow? = frag.popupWindow
        if (pw != null) {
            pw.dismiss()
        }
        // Both fields are nulled after dismissal, so a later reaction does not reuse a stale popup
        // or button.
        frag.popupWindow = null
        frag.reactionButton = null
    }

    /**
     * Transcodes an image through the job's transcoder and passes the result to the consumer. A
     * null imageRef is forwarded as a null result with the status unchanged.
     */
    override fun produceResizedImage(imageRef: ImageRef?, isLast: Int) {
        var status = isLast
        val job = this.target as ResizeJob
        val scheduler = job.consumer
        var extras: ExtraMap? = null
        if (imageRef != null) {
            val factory = job.transcoderFactory
            imageRef.ensureMetadata()
            // The transcoder is chosen from the image's format and the job's resizingEnabled flag.
            val transcoder = factory.createImageTranscoder(imageRef.imageFormat, job.resizingEnabled)
            val baggage = job.producerContext
            val producer = baggage.listener
            // The listener callbacks bracket the work: onStart here, then either onSuccess or
            // onFailure with the same producer name.
            producer.onStart(baggage, "ResizeAndRotateProducer")
            val request = baggage.request
            val bufferFactory = job.owner.bufferFactory
            val pool = bufferFactory.pool
            // Output goes into a pooled stream sized from the pool's first bucket; the outer
            // finally closes it on every path.
            val output = PooledOutputStream(pool, pool.bucketSizes[0])
            try {
                try {
                    val rotation = request.rotationOptions
                    imageRef.ensureMetadata()
                    val result = transcoder.transcode(imageRef, output, rotation, imageRef.colorSpace)
                    val transcodeStatus = result.status
                    // A transcode status of 2 is turned into an exception so that it reaches the
                    // failure handling below.
                    if (transcodeStatus == 2) {
                        throw RuntimeException("Error while transcoding the image")
                    }
                    extras = job.buildExtraMap(imageRef, result, transcoder.identifier())
                    // The stream's bytes are wrapped in a ResourceRef. If building or delivering
                    // the JPEG image throws, the reference is closed before rethrowing; otherwise
                    // it is closed after delivery.
                    val bufferRef = ResourceRef.of(output.toByteBuffer())
                    try {
                        // The transcoded bytes are always handed on as JPEG
                        val transcoded = ImageRef(bufferRef)
                        transcoded.imageFormat = ImageFormats.JPEG
                        try {
                            transcoded.parseMetadata()
                            producer.onSuccess(baggage, "ResizeAndRotateProducer", extras)
                            // Any transcode status other than 1 ORs 0x10 into the status flags.
                            // For example, an incoming status of 1 with a transcode status of 0 is
                            // delivered as 17.
                            if (transcodeStatus != 1) {
                                status = status or 0x10
                            }
                            scheduler.onNewResult(status, transcoded)
                        } finally {
                            // The delivered ImageRef is closed as soon as onNewResult returns.
                            transcoded.close()
                        }
                    } catch (t: Throwable) {
                        ResourceRef.closeSafely(bufferRef)
                        throw t
                    }
                    bufferRef.close()
                } catch (e: Exception) {
                    producer.onFailure(baggage, "ResizeAndRotateProducer", e, extras)
                    // Failures reach the consumer only when ResultConsumer.isLast accepts the
                    // status; otherwise only the producer listener hears of them.
                    if (ResultConsumer.isLast(status)) {
                        scheduler.onFailure(e)
                    }
                }
            } finally {
                output.close()
            }
            return
        }
        scheduler.onNewResult(status, null)
    }

    /**
     * Forwards a sent reaction to the chat presenter, which marks the message with the reaction's
     * type; nothing happens if the presenter is null.
     */
    override fun onReactionSent(reason: String, reaction: LikeReaction) {
        val info: PresenterFragment = this.target as ChatFragment
        val presenter = info.getPresenterHolder().presenter as ChatActions?
        if (presenter != null) {
            val type: ReactionType = reaction.reactionType
            (presenter as ChatPresenter).markMessage(reason, type, reaction)
        }
    }

    /**
     * For kind 18, handles the bottom-sheet menu of a speaker tile: it dismisses the sheet, then
     * dispatches on the item id to the club presenter. Every other kind forwards the click to the
     * holder's PopupMenu listener, or returns false when none is set.
     */
    override fun onActionItemClicked(cm: CompoundMenu?, tag: MenuItem): Boolean {
        var handled = false
        when (this.kind) {
            18 -> {
                val host = this.target as BottomSheetMenuDialog
                host.dismiss()
                // With no anchor the method returns false. With an anchor it returns true, even
                // for unrecognized item ids or when the actions listener is missing.
                val item = host.anchor
                if (item != null) {
                    val view = item.itemView as AirSpeakerGridItemView
                    val itemId = tag.itemId
                    if (itemId == R.id.action_view_profile) {
                        val act = view.airSpeakerGridItemActionsListener
                        if (act != null) {
                            val sp: UserAir = view.airSpeaker
                            val presenter = act as ClubPresenter
                            val b = presenter.view as ClubActivity?
                            if (b != null) {
                                val u: User = sp.user
                                val p: Profile = presenter.profile
                                // When the speaker is the current user and the profile is boosted,
                                // a list dialog offers choices instead of opening the profile
                                // directly.
                                if (u.id == p.id && p.isBoosted) {
                                    val dlg = AlertDialogBuilder(b)
                                    dlg.setItems(R.array.profile_opener_dialog_items, DispatchingClickListener2(b, 12, u))
                                    (dlg.params as AlertDialogParams).isItemList = true
                                    dlg.show()
                                } else {
                                    ProfileNavigator.open(UserProfileActivity.Companion, b, u, null, 12)
                                }
                            }
                        }
                    } else if (itemId == R.id.action_give_mod_rights) {
                        val act = view.airSpeakerGridItemActionsListener
                        if (act != null) {
                            val sp: UserAir = view.airSpeaker
                            // Grants moderator rights by running the interactor call through
                            // RequestExecutor with two UnitLambda handlers and the given flags.
                            RequestExecutor.launch((act as ClubPresenter).interactor.giveModRights(sp.id),
                                    UnitLambda(14), UnitLambda(15), null, false, false, false, 124)
                        }
                    } else if (itemId == R.id.action_mute_mic_request) {
                        val act = view.airSpeakerGridItemActionsListener
                        if (act != null) {
                            val sp: UserAir = view.airSpeaker
                            // The mute request is sent through launchSilently, with no result
                            // handlers passed.
                            RequestExecutor.launchSilently((act as ClubPresenter).interactor.muteMic(sp.id))
                        }
                    } else if (itemId == R.id.action_move_to_listeners) {
                        val act = view.airSpeakerGridItemActionsListener
                        if (act != null) {
                            val sp: UserAir = view.airSpeaker
                            val presenter = act as ClubPresenter
                            val id = sp.user.id
                            val local: NanoUser = presenter.profile
                            // Moving oneself to listeners happens at once; moving anyone else
                            // first asks for confirmation.
                            if (id == local.id) {
                                presenter.moveToListeners(sp)
                            } else {
                                val b = presenter.view as ClubActivity?
                                if (b != null) {
                                    val dlg = AlertDialogBuilder(b)
                                    // The dialog message depends on whether the speaker is
                                    // currently talking.
                                    val str: CharSequence = UserNameFormatter.format(sp.user, b,
                                            if (sp.isTalking) R.string.dialog_message_move_call_mod_to_listeners_title
                                            else R.string.dialog_message_move_user_to_listeners_title,
                                            ThemeColorRole.SURFACE)
                                    dlg.setMessage(str)
                                    // ClickHandler receives the activity, the speaker and 2; the
                                    // revoke and remove branches pass 0 and 1 instead.
                                    dlg.setPositiveButton(android.R.string.yes, ClickHandler(b, sp, 2))
                                    dlg.setNegativeButton(android.R.string.cancel, null)
                                    // The shown dialog is kept in the activity's activeDialog
                                    // field.
                                    b.activeDialog = dlg.show()
                                }
                            }
                        }
                    } else if (itemId == R.id.action_revoke_mod_rights) {
                        val act = view.airSpeakerGridItemActionsListener
                        if (act != null) {
                            val sp: UserAir = view.airSpeaker
                            val b = (act as ClubPresenter).view as ClubActivity?
                            if (b != null) {
                                val dlg = AlertDialogBuilder(b)
                                val t: CharSequence = UserNameFormatter.format(sp.user, b,
                                        R.string.dialog_message_revoke_mod_rights_title, ThemeColorRole.SURFACE)
                                dlg.setMessage(t)
                                dlg.setPositiveButton(R.string.dialog_message_revoke_mod_rights_button, ClickHandler(b, sp, 0))
                                dlg.setNegativeButton(android.R.string.cancel, null)
                                b.activeDialog = dlg.show()
                            }
                        }
                    } else if (itemId == R.id.action_remove) {
                        val act = view.airSpeakerGridItemActionsListener
                        if (act != null) {
                            val sp: UserAir = view.airSpeaker
                            val b = (act as ClubPresenter).view as ClubActivity?
                            if (b != null) {
                                val dlg = AlertDialogBuilder(b)
                                val s: CharSequence = UserNameFormatter.format(sp.user, b,
                                        R.string.dialog_club_member_remove_message, ThemeColorRole.SURFACE)
                                dlg.setMessage(s)
                                dlg.setPositiveButton(R.string.dialog_club_member_remove_btn, ClickHandler(b, sp, 1))
                                dlg.setNegativeButton(android.R.string.cancel, null)
                                b.activeDialog = dlg.show()
                            }
                        }
                    }
                    handled = true
                }
                return handled
            }
            else -> {
                // Casting to a nullable listener lets a holder without a click handler fall
                // through to false.
                val lsn = (this.target as ActionMenuHolder).clickHandler as androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener?
                return if (lsn != null) lsn.onMenuItemClick(tag) else handled
            }
        }
    }

    /**
     * Wraps the target factory. A null encoder stays null, an encoder already of type
     * livekit.org.webrtc.w is returned as is, and any other encoder is wrapped in an
     * EncoderHolder.
     */
    override fun createEncoder(info: VideoCodecInfo?): VideoEncoder? {
        val factory = this.target as VideoEncoderFactory
        val encoder = factory.createEncoder(info)
        if (encoder == null) {
            return null
        }
        if (encoder is livekit.org.webrtc.w) {
            return encoder
        }
        return EncoderHolder(encoder)
    }

    /**
     * Chooses a decoding path by image format. JPEG goes to the platform bitmap decoder and is
     * wrapped with its rotation and EXIF orientation. GIF needs both dimensions known. Animated
     * WebP and the remaining known formats use the default decoder, binary XML yields null, and an
     * unknown format throws.
     */
    override fun decode(imageRef: ImageRef, length: Int, quality: ImageQuality?, options: DecodeOptions): DecodedImage? {
        imageRef.ensureMetadata()
        val fmt = imageRef.imageFormat
        val decoder = this.target as CompositeDecoder
        val isRounded: Boolean = false
        val colorSpace: ColorSpace?
        if (isRounded) {
            imageRef.ensureMetadata()
            colorSpace = imageRef.colorSpace
        } else {
            colorSpace = null
        }
        if (fmt == ImageFormats.JPEG) {
            // The bitmap reference is closed after the ImageResult is built; if building throws,
            // it is closed before rethrowing.
            val bitmapRef = (decoder.platformDecoder as BitmapDecoder).decodeBitmap(imageRef, options.bitmapConfig, length, colorSpace)
            val result = try {
                imageRef.ensureMetadata()
                val rotation = imageRef.rotationAngle
                imageRef.ensureMetadata()
                val orientation = imageRef.exifOrientation
                val image = ImageResult(bitmapRef, quality, rotation, orientation)
                // The is_rounded extra is added only if ImageResult's supportedExtras set lists
                // that key.
                if (ImageResult.supportedExtras.contains("is_rounded")) {
                    image.extras.put("is_rounded", isRounded)
                }
                image
            } catch (t: Throwable) {
                ResourceRef.closeSafely(bitmapRef)
                throw t
            }
            bitmapRef.close()
            return result
        }
        if (fmt == ImageFormats.GIF) {
            imageRef.ensureMetadata()
            // A width or height of -1 makes the GIF path throw ImageDecodeException instead of
            // decoding.
            if (imageRef.width != -1) {
                imageRef.ensureMetadata()
                if (imageRef.height != -1) {
                    return decoder.decodeDefault(imageRef, options)
                }
            }
            throw ImageDecodeException("image width or height is incorrect", imageRef)
        }
        if (fmt == ImageFormats.ANIMATED_WEBP) {
            return decoder.decodeDefault(imageRef, options)
        }
        // Binary XML is not decoded here; the method returns null for it.
        if (fmt == ImageFormats.BINARY_XML) {
            return null
        }
        if (fmt == ImageFormatKind.UNKNOWN) {
            throw ImageDecodeException("unknown image format", imageRef)
        }
        return decoder.decodeDefault(imageRef, options)
    }

    /**
     * Converts the target trace into a TraceMetric proto. It copies the name and timing, each
     * counter and every subtrace, recursively. It also adds the custom attributes and the non-null
     * sessions, converted to sorted PerfSession protos.
     */
    fun buildTraceMetric(): TraceMetric {
        val builder = TraceMetric.newBuilder()
        val trace = this.target as Trace
        builder.setName(trace.p)
        builder.setClientStartTime(trace.w.micros)
        builder.setDuration(trace.w.durationMicros(trace.x))
        @Suppress("UNCHECKED_CAST")
        for (ctr in trace.q.values as Collection<CounterEntry>) {
            val name = ctr.name
            // Each counter is copied with the value its count holds at the moment of building.
            builder.putCounter(ctr.count.get(), name)
        }
        val subs: ArrayList<*> = trace.t
        if (!subs.isEmpty()) {
            val size = subs.size
            var i = 0
            while (i < size) {
                val child = subs[i] as Trace
                i++
                builder.addSubtrace(TaggedDelegate(29, child).buildTraceMetric())
            }
        }
        val attrs: Map<String, String> = trace.getAttributes()
        // ensureMutable comes before each direct edit of builder.instance, because those edits do
        // not go through the builder's own setters.
        builder.ensureMutable()
        (builder.instance as TraceMetric).getMutableCustomAttributesMap().putAll(attrs)
        // The session list is copied under its own lock with nulls dropped, so the sorting works
        // on a stable, unmodifiable snapshot.
        val out: List<TraceSession> = synchronized(trace.s) {
            val filtered = ArrayList<TraceSession>()
            @Suppress("UNCHECKED_CAST")
            for (s in trace.s as List<TraceSession?>) {
                if (s != null) {
                    filtered.add(s)
                }
            }
            Collections.unmodifiableList(filtered)
        }
        // A null result from toSortedProtos leaves the metric with no sessions.
        val sessions: Array<PerfSession>? = TraceSession.toSortedProtos(out)
        if (sessions != null) {
            val list = Arrays.asList(*sessions)
            builder.ensureMutable()
            (builder.instance as TraceMetric).addAllPerfSessions(list)
        }
        return builder.build() as TraceMetric
    }

    /**
     * Runs StoredStringReader in mode 0 with a 1000 ms timeout; a Failure result becomes an empty
     * string, and any other result is cast to String.
     */
    fun readStoredString(str: String): String {
        val sk = Timeouts.callWithTimeout(1000L, StoredStringReader(this, str, 0))
        return (if (sk is Failure) "" else sk) as String
    }

    fun readCachedString(str: String): String {
        // Same timeout and Failure handling as readStoredString, but StoredStringReader runs in
        // mode 1.
        val sk = Timeouts.callWithTimeout(1000L, StoredStringReader(this, str, 1))
        return (if (sk is Failure) "" else sk) as String
    }

    /**
     * Builds a media file resolver from the target's context and checks that it is non-null before
     * returning it.
     */
    override fun get(): Any {
        val resolver: MediaFileResolver = MediaFileResolver_Factory.newInstance((this.target as ValueSource).context)
        ProvidesChecks.requireNotNull(resolver)
        return resolver
    }

    override fun getSupportedCodecs(): Array<VideoCodecInfo> {
        // Reports the wrapped factory's codecs unchanged, so the list matches what createEncoder
        // delegates to.
        val codecs: Array<VideoCodecInfo> = (this.target as VideoEncoderFactory).getSupportedCodecs()
        return codecs
    }

    fun readSessionString(str: String): String {
        // Same timeout and Failure handling, with StoredStringReader in mode 2.
        val sk = Timeouts.callWithTimeout(1000L, StoredStringReader(this, str, 2))
        return (if (sk is Failure) "" else sk) as String
    }

    /**
     * Reads the kind-8 map. A missing key yields a new SessionConfig(0, 0, 0) that is not stored
     * back, so repeated misses each create a fresh object.
     */
    fun lookupEntry(str: String): SessionConfig {
        @Suppress("UNCHECKED_CAST")
        val sk = this.target as LinkedHashMap<String, SessionConfig>
        return sk.getOrDefault(str, SessionConfig(0, 0, 0))
    }

    override fun testValue(obj: Any?, t: Any?): Any? {
        t as Int?
        return (this.target as ValueCheck).check(obj) as Boolean?
    }

    fun saveState(bundle: Bundle, value: String) {
        // Logging happens only while LoggingSettings reports auto-logging as enabled; otherwise
        // the bundle is dropped.
        if (LoggingSettings.isAutoLogEnabled()) {
            (this.target as EventLogger).log(bundle, value)
        }
    }

    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    fun onCameraSessionCreated(session: CaptureSession?) {
        CameraCaptureController.assertOnCameraThread(this.target as CameraCaptureController)
        val state = (this.target as CameraCaptureController).switchState
        // Switch states 1, 2 and 3 are logged as IDLE, PENDING and IN_PROGRESS; any other value
        // prints null.
        Logging.b(2, "CameraCapturer",
                "Create session done. Switch state: " + when (state) {
                    1 -> "IDLE"
                    2 -> "PENDING"
                    3 -> "IN_PROGRESS"
                    else -> "null"
                })
        val self = this.target as CameraCaptureController
        // Removing the timeout task first keeps it from firing for a session that has already
        // opened.
        self.cameraThreadHandler.removeCallbacks(self.openTimeoutTask)
        synchronized(self.stateLock) {
            self.observer.onStarted(true)
            self.sessionOpening = false
            self.currentSession = session
            val helper = self.surfaceHelper
            val callbacks = self.eventsHandler
            val stats = CameraStats()
            // The check runnable and the stats refer to each other: stats.checkTask holds the
            // TaggedRunnable built around that same stats object.
            val check = TaggedRunnable(7, stats)
            stats.checkTask = check
            if (helper == null) {
                Errors.illegalArgument("SurfaceTextureHelper is null")
                throw NullPointerException()
            }
            stats.surfaceHelper = helper
            stats.events = callbacks
            stats.frameCount = 0
            stats.freezeCount = 0
            helper.b.postDelayed(check, 2000L)
            self.statistics = stats
            self.firstFrameObserved = false
            (self.stateLock as Object).notifyAll()
            val n = self.switchState
            // An in-progress switch (3) simply returns to idle; a pending one (2) goes idle and
            // then starts the queued switch.
            if (n == 3) {
                self.switchState = 1
            } else if (n == 2) {
                self.switchState = 1
                CameraCaptureController.startPendingSwitch(self)
            }
        }
    }

    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    fun onCameraOpenFailed(errorCode: Int, message: String?) {
        CameraCaptureController.assertOnCameraThread(this.target as CameraCaptureController)
        val self = this.target as CameraCaptureController
        self.cameraThreadHandler.removeCallbacks(self.openTimeoutTask)
        synchronized(self.stateLock) {
            self.observer.onStarted(false)
            // Pre-decrement: with openAttemptsRemaining at 1, this failure makes it 0 and ends the
            // retries; at 3 it becomes 2 and a retry is scheduled.
            if (--self.openAttemptsRemaining <= 0) {
                Logging.b(3, "CameraCapturer", "Opening camera failed, passing: $message")
                self.sessionOpening = false
                (self.stateLock as Object).notifyAll()
                if (self.switchState != 1) {
                    self.switchState = 1
                }
                val cb = self.eventsHandler
                if (errorCode == 2) {
                    cb.onDisconnected()
                } else {
                    cb.onError(message)
                }
            } else {
                Logging.b(3, "CameraCapturer", "Opening camera failed, retry: $message")
                self.openCameraAfterDelay(500)
            }
        }
    }

    /**
     * Returns the target cast to a reflection Type, so the instance must have been built with a
     * Type as its target.
     */
    override val typeToken: Type
        get() = this.target as Type

    /**
     * Wraps the source in a FlowResult and registers a kind-7 ResultHandler holding that result on
     * the source before returning it.
     */
    override fun asFlow(source: FlowSource): Any {
        val flow = FlowResult(source)
        source.addHandler(ResultHandler(7, flow))
        return flow
    }

    /**
     * Reads a deep link's value as JSON, but only when the user is not authorized. It then takes
     * user_id and saves it to the app's preferences. Unless the splash screen is current, it also
     * starts the auth activity in a fresh task.
     */
    override fun onDeepLinking(deepLinkResult: DeepLinkResult) {
        val type = LogTag.shared
        val tag = ChatLogTag.AppsFlyer
        type.tag(tag)
        LogTag.debug("DeepLinkResult : %s", deepLinkResult)
        val unparsedJson = deepLinkResult.getDeepLink().getDeepLinkValue()
        val target = this.target as App
        val authProvider: AuthTokenProvider = target.authTokenProvider
        // Authorized users and links without a value skip all parsing.
        if (!authProvider.isAuthorized() && unparsedJson != null) {
            try {
                // getString throws when user_id is absent, as does parsing text that is not JSON;
                // both land in the catch and are only logged.
                val userId = JSONObject(unparsedJson).getString("user_id")
                type.tag(tag)
                LogTag.debug("user id from deep link : %s", userId)
                if (userId != null) {
                    type.tag(tag)
                    LogTag.debug("currentActivity instanceof SplashActivity = %s, currentActivity = %s",
                            target.currentActivity is SplashActivity, target.currentActivity)
                    // The id is saved before the activity check, so it is kept even when the
                    // splash screen is current and no activity is started.
                    target.settings().preferences.edit().putString("web2wave_user_id", userId).apply()
                    if (target.currentActivity !is SplashActivity) {
                        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
                        target.startActivity(Intent(target, AuthByWeb2WaveActivity::class.java)
                                .putExtra("USER_ID", userId)
                                .addFlags(268468224))
                        return
                    }
                }
            } catch (e: Exception) {
                val str = ChatLogTag.AppsFlyer.lazyTag.value as String
                Timber.tag(str).d("Failed to parse user_id: deepLinkValue = %s", unparsedJson)
                e.printStackTrace()
            }
        }
    }

    /**
     * Applies window insets to the coordinator only when they differ from the last ones seen. It
     * stores them, keeps drawing on if there is a top inset or a background, and offers the insets
     * to each fitsSystemWindows child's behavior until one consumes them. Then it requests layout;
     * unchanged insets are returned without any work.
     */
    override fun onApplyWindowInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot {
        var current = insets
        val period = this.target as CoordinatorLayout
        if (period.A != current) {
            period.A = current
            val drawsStatusBar = current.topInset() > 0
            period.B = drawsStatusBar
            // A top inset greater than 0 or a non-null background keeps drawing enabled; with
            // neither, setWillNotDraw(true) lets the view skip onDraw.
            period.setWillNotDraw(!(drawsStatusBar || period.background != null))
            if (!current.impl.isConsumed()) {
                val sz = period.childCount
                for (i in 0 until sz) {
                    val child = period.getChildAt(i)
                    if (child.fitsSystemWindows) {
                        val behav = (child.layoutParams as CoordinatorParams).behavior
                        if (behav != null) {
                            // Each behavior may return reduced insets, which the next child then
                            // receives; the loop stops at the first consumed result.
                            current = behav.onApplyWindowInsets(period, child, current)
                            if (current.impl.isConsumed()) {
                                break
                            }
                        }
                    }
                }
            }
            period.requestLayout()
        }
        return current
    }

    /**
     * Maps progress onto the reveal view. The reveal part runs at double speed and saturates at
     * the halfway point, while the three rings shrink and grow linearly over the whole range. The
     * view then recalculates and invalidates.
     */
    override fun updateRevealProgress(progress: Float) {
        // offset doubles progress and caps it at 1: progress 0.25 gives 0.5, and progress 0.75
        // gives 1.
        val offset = Math.min(1.0f, 2.0f * progress)
        val detail = this.target as CircularRevealView
        // The radius grows from baseRadius to 1.2 times it; at an offset of 0.5 it is 1.1 times
        // baseRadius.
        detail.revealRadius = (0.2f * offset + 1.0f) * detail.baseRadius
        val remaining = 1.0f - offset
        // Alpha falls from 0.96 × 255, which truncates to 244, down to 0 as offset reaches 1; at
        // an offset of 0.5 it is 122.
        detail.revealAlpha = (0.96f * remaining * 255.0f).toInt()
        val path: Path = detail.revealPath
        path.reset()
        val point = detail.revealCenter
        path.addCircle(point[0].toFloat(), point[1].toFloat(), detail.revealRadius, Path.Direction.CW)
        // frac = 1 − progress scales each ring radius down to 0, while grow = 1 + progress scales
        // it up to double. At progress 0.5, a radius of 40 becomes 20 shrunk and 60 grown.
        val frac = 1.0f - progress
        val param = detail.firstRadius
        detail.firstShrunk = frac * param
        val other = detail.secondRadius
        detail.secondShrunk = frac * other
        val another = detail.thirdRadius
        detail.thirdShrunk = frac * another
        detail.shrinkAlpha = (frac * 255.0f).toInt()
        val grow = progress + 1.0f
        detail.firstGrown = param * grow
        detail.secondGrown = other * grow
        detail.thirdGrown = grow * another
        detail.ringAlpha = (frac * 255.0f).toInt()
        // fadeAlpha follows the capped offset, so it reaches 0 at progress 0.5, while ringAlpha
        // and shrinkAlpha fade over the full range.
        detail.fadeAlpha = (remaining * 255.0f).toInt()
        detail.recalculate()
        detail.invalidate(detail.dirtyRect)
        // Outline invalidation is needed only when an outline source is set.
        if (detail.outlineSource != null) {
            detail.invalidateOutline()
        }
    }

    companion object {
        @JvmField
        @Volatile
        var instance: TaggedDelegate? = null
    }
}
