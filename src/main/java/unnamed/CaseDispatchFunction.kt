/*
 * Implements one single-argument function whose behaviour is picked by an integer case index fixed
 * at construction, so one class serves as many small callbacks. Each call to invoke casts the
 * captured value and the argument to the types that case expects, does that case's work, and
 * returns a computed value, Unit, true or null. Both fields are immutable vals, so one instance
 * can be invoked any number of times. Any index outside 0..28, including a negative one, reaches
 * the last branch, which builds ProfileDecorData from two lists.
 */
package unnamed

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import android.graphics.drawable.Drawable
import android.webkit.ValueCallback
import com.brirelor.wakiex.data.model.retrofit.RestResponse
import com.brirelor.wakiex.domain.model.attachment.AttachmentStatus
import com.brirelor.wakiex.domain.model.mark.LikeReaction
import com.brirelor.wakiex.domain.model.moderation.ModerationAction
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType
import com.brirelor.wakiex.domain.model.pay.PurposePopupOption
import com.brirelor.wakiex.domain.model.users.ProfileDecorData
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.domain.model.users.profile.ProfileSettings
import com.brirelor.wakiex.presentation.ui.activity.pay.HtmlSubscriptionPayPopupActivity
import com.brirelor.wakiex.presentation.ui.activity.settings.LeaveFeedbackActivity
import com.brirelor.wakiex.presentation.ui.activity.settings.OnlineStatusSettingsActivity
import com.brirelor.wakiex.presentation.ui.activity.talk.IncomingCallActivity
import com.brirelor.wakiex.presentation.ui.widget.chat.message.OwnPhotoMessageItemView
import com.brirelor.wakiex.presentation.ui.widget.comment.LikeReactionsPopupView
import com.brirelor.wakiex.presentation.ui.widget.dialer.MiniDialerView
import java.util.Collections
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import com.brirelor.wakiex.domain.model.errors.ApiError
import com.brirelor.wakiex.domain.model.errors.ApiErrorException as ApiException
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import retrofit2.HttpException
import rx.schedulers.Schedulers

/**
 * Single function object whose body is chosen by [caseIndex]; [captured] is the value the body works on.
 */
class CaseDispatchFunction(@JvmField val caseIndex: Int, @JvmField val captured: Any?) : Function1<Any?, Any?> {

    // The third argument is accepted but not stored.
    constructor(captured: Any?, caseIndex: Int, ignored: Any?) : this(caseIndex, captured)

    /**
     * Both captured and p1 arrive as Any?, so every branch casts them itself. If a case is paired
     * with the wrong runtime types, the non-generic casts throw ClassCastException inside that
     * branch, not at construction.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Return values differ by case: 0, 16, 20, 21, 27 and the fallback return computed values,
        // 12 returns true, 1 returns null, and all other cases return Unit.
        when (caseIndex) {
            0 -> {
                val fileSystem = captured as lb2
                val path = p1 as dv4
                // Passes the operation name "listRecursively" with the path and returns that
                // call's result unchanged.
                return fileSystem.onPathResult(path, "listRecursively")
            }

            1 -> {
                // Keeps only the current date in every set-valued entry and stores how many entries were kept.
                val filter = captured as ExpiryFilter
                val preferences = p1 as gf4
                val countKey = ExpiryFilter.countKey
                val snapshot = preferences.a()
                val values = preferences.a
                var count = 0L
                for (entry in snapshot.entries) {
                    // Entries whose value is not a set are skipped. This includes the count entry,
                    // which is stored below as a Long.
                    if (entry.value !is Set<*>) continue
                    val key = entry.key as pz4
                    val value = entry.value as Set<*>
                    // The key is derived from the current time on each iteration, not once before
                    // the loop.
                    val dateKey = filter.dateKey(java.lang.System.currentTimeMillis())
                    // A set that lacks the current key is dropped entirely: b() is called, then
                    // the key is removed from the values map.
                    if (!value.contains(dateKey)) {
                        preferences.b()
                        values.remove(key)
                        continue
                    }
                    // A kept entry is replaced by an unmodifiable one-element set holding only the
                    // current key. For example, a set holding yesterday's and today's keys ends up
                    // holding today's key alone.
                    val set = HashSet<Any>(1)
                    val element: Any = Objects.requireNonNull(dateKey)
                    if (!set.add(element)) {
                        ThrowHelper.illegalArgument(element, "duplicate element: ")
                        return null
                    }
                    preferences.c(key, Collections.unmodifiableSet(set))
                    count += 1L
                }
                // If no entry survived, the count key is removed rather than stored as zero. For
                // example, three sets of which two contain today's key store a count of 2.
                if (count == 0L) {
                    preferences.b()
                    values.remove(countKey)
                } else {
                    preferences.c(countKey, count)
                }
                return null
            }

            2 -> {
                val activity = captured as HtmlSubscriptionPayPopupActivity
                val option = p1 as PurposePopupOption
                // The presenter may be null. In that case nothing is logged, requested or
                // scheduled, and Unit is still returned.
                val presenter = activity.presenterHolder.presenter as SubscriptionPopupPresenter?
                if (presenter != null) {
                    val id = option.id
                    // The chosen option id is reported twice: once as an event parameter, and once
                    // as the value of a "selected" action under onboarding/select_purpose.
                    presenter.logEvent("selected_purpose_option", s34.b(Pair("selected_option", id)))
                    val pairs = arrayOf(Pair("action", "selected"), Pair("value", option.id))
                    presenter.logAction(t34.e(*pairs), "onboarding", "select_purpose")
                    RequestExecutor.execute(presenter.purposeInteractor.selectPurpose(option.id))
                    // The interval has a 1000 ms initial delay and period, and take(1) keeps only
                    // its first emission. The result is a one-shot delay of about one second on
                    // the computation scheduler, whose mapped value is then delivered on the
                    // Android main thread.
                    val timer = Observable.interval(1000L, 1000L, TimeUnit.MILLISECONDS, Schedulers.computation())
                    val firstTick = timer.take(1)
                    val mapped = firstTick.map(OnlineStatusCtx.tickMapper)
                    val observeOn = mapped.observeOn(AndroidSchedulers.mainThread())
                    val consumerAdapter = ConsumerAdapter(14, PayPopupController(presenter, 2))
                    observeOn.subscribe(consumerAdapter)
                }
                return kotlin.Unit
            }

            3 -> {
                val client = captured as on4
                val cause = p1 as Throwable?
                if (uo2.p.decrementAndGet(client) <= 0) {
                    // Normal completion closes the client. A failure cancels it instead, using the
                    // cause itself if it already is a CancellationException, or otherwise a new
                    // one with message "Client scope is canceled" that wraps the cause.
                    if (cause == null) {
                        client.close()
                    } else {
                        var cancellation: CancellationException? = null
                        if (cause is CancellationException) {
                            cancellation = cause
                        }
                        if (cancellation == null) {
                            cancellation = qg4.a("Client scope is canceled", cause)
                        }
                        cw2.f(client, cancellation)
                    }
                }
                return kotlin.Unit
            }

            4 -> {
                val plugin = captured as zo2<Any, Any>
                val client = p1 as mo2
                val installed = client.t.a(ap2.a, IndexedFactory(19)) as uy0
                // Looks up the configuration block registered under plugin.key. A missing entry
                // makes the non-null cast to Function1 throw.
                val configure = client.v.b.get(plugin.key)
                val instance = plugin.j(configure as Function1<Any, kotlin.Unit>)
                // The instance is created from the configuration first, then passed to c together
                // with the client, and only then recorded under plugin.key.
                plugin.c(instance, client)
                installed.e(plugin.key, instance)
                return kotlin.Unit
            }

            5 -> {
                val client = captured as mo2
                val cause = p1 as Throwable?
                if (cause != null) {
                    // Only a failure reaches client.u; normal completion does nothing.
                    client.u.v(r61.e)
                }
                return kotlin.Unit
            }

            6 -> {
                val requestJob = captured as c86
                val cause = p1 as Throwable?
                val logger = cq2.a
                // The request job is ended either way. An engine failure cancels it with an
                // "Engine failed" exception wrapping the cause, and normal engine completion takes
                // the w0() path.
                if (cause != null) {
                    logger.h("Cancelling request because engine Job failed with error: $cause")
                    requestJob.j(qg4.a("Engine failed", cause))
                } else {
                    logger.h("Cancelling request because engine Job completed")
                    requestJob.w0()
                }
                return kotlin.Unit
            }

            7 -> {
                val releaser = captured as ResourceReleaser
                releaser.release()
                return kotlin.Unit
            }

            8 -> {
                val presenter = captured as IncomingCallPresenter
                // The notification is disposed before the activity finishes. finish() runs only if
                // the view is non-null.
                presenter.notificationHelper.dispose()
                val activity = presenter.view as IncomingCallActivity?
                activity?.finish()
                return kotlin.Unit
            }

            9 -> {
                val presenter = captured as PhoneInputPresenter
                // The progress indicator is hidden only when a fragment view is present.
                val fragment = presenter.view as RegistrationPhoneFragment?
                fragment?.setProgressVisible(false)
                return kotlin.Unit
            }

            10 -> {
                val fragment = captured as InputLanguageFragment
                fragment.onTimerTick()
                return kotlin.Unit
            }

            11 -> {
                val manager = captured as WebSocketManager
                val builder = p1 as aq2
                val params = manager.connectionParams
                val url = params.url
                // Writes the connection URL from params into builder.a before the method and
                // headers are set.
                cp6.b(builder.a, url)
                // Resolves the method object for "GET", creating a new one if none of the known ones matches.
                var method = hp2.b
                if ("GET" != method.a) {
                    method = hp2.c
                    if ("GET" != method.a) {
                        method = hp2.d
                        if ("GET" != method.a) {
                            method = hp2.e
                            if ("GET" != method.a) {
                                method = hp2.i
                                if ("GET" != method.a) {
                                    method = hp2.f
                                    if ("GET" != method.a) {
                                        method = hp2.g
                                        if ("GET" != method.a) {
                                            method = hp2.j
                                            if ("GET" != method.a) {
                                                method = hp2.h
                                                if ("GET" != method.a) {
                                                    method = hp2("GET")
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                builder.b = method
                val headers = builder.c
                // Every header from the connection params is added to builder.c. Keys and values
                // are cast to String, so any other type throws.
                for (entry in params.headers.entries) {
                    headers.b(entry.key as String, entry.value as String)
                }
                return kotlin.Unit
            }

            12 -> {
                val activity = captured as LeaveFeedbackActivity
                val callback = p1 as ValueCallback<*>
                // The WebView callback is stored on the activity before the picker is launched.
                activity.filePathCallback = callback
                activity.filePickerLauncher.a(ow0.b(d6.a))
                return true
            }

            13 -> {
                val view = captured as LikeReactionsPopupView
                val reaction = p1 as LikeReaction
                val listener = view.listener
                listener?.onReactionSelected(reaction)
                return kotlin.Unit
            }

            14 -> {
                val preparer = captured as LogPreparer
                // The state is set before the flag is cleared. The preferences edit runs inside
                // synchronized(preparer), so it is serialised with other code locking the same
                // preparer.
                preparer.setState(1)
                synchronized(preparer) {
                    val sharedPrefs = preparer.preferences.sharedPreferences
                    val editor = sharedPrefs.edit()
                    editor.putBoolean("preparing_logs", false)
                    // apply() commits to memory at once and writes to disk asynchronously, so the
                    // file may not yet hold preparing_logs=false when this returns.
                    editor.apply()
                }
                return kotlin.Unit
            }

            15 -> {
                val state = captured as MutableTextState
                val text = p1 as String
                state.text = text
                return kotlin.Unit
            }

            // A null index is passed on as null, and resolve's result is returned as is.
            16 -> return (captured as ItemResolver).resolve(p1 as Int?)
            17 -> {
                val adapter = captured as MessageListAdapter
                val user = p1 as User
                val listener = adapter.chatActionsListener
                // A non-null listener is cast to ChatPresenter, so a listener of any other type
                // throws.
                if (listener != null) {
                    (listener as ChatPresenter).onUserClick(user)
                }
                return kotlin.Unit
            }

            18 -> {
                val view = captured as MiniDialerView
                val boolean = p1 as Boolean
                val listener = view.listener
                listener?.onStateChanged(boolean)
                return kotlin.Unit
            }

            19 -> {
                val slotState = captured as SlotState
                val callState = p1 as CallState
                // The call state is assigned before update(true), so the update sees the new
                // state.
                slotState.callState = callState
                slotState.update(true)
                return kotlin.Unit
            }

            20 -> {
                val type = captured as ModerationContentType
                // A null map yields null. Otherwise the entry for this content type is returned,
                // and it must be a Map or null.
                val map = p1 as Map<ModerationContentType, Any?>?
                return if (map != null) map[type] as Map<*, *>? else null
            }

            21 -> {
                val action = captured as ModerationAction
                // A null map yields null. Otherwise the entry for this action is returned, and it
                // must be an ArrayList or null.
                val map = p1 as Map<ModerationAction, Any?>?
                return if (map != null) map[action] as ArrayList<*>? else null
            }

            22 -> {
                val holder = captured as JobHolder
                // Completes the holder with a null value and returns Unit.
                holder.complete(null)
                return kotlin.Unit
            }

            23 -> {
                val client = captured as OkHttpClient
                val config = p1 as jn4
                // Stores the captured OkHttp client into the config's b field.
                config.b = client
                return kotlin.Unit
            }

            24 -> {
                val holder = captured as ConfigHolder2
                val settings = p1 as ClientSettings
                settings.configuration = holder.configuration
                return kotlin.Unit
            }

            25 -> {
                val body = captured as ResponseBody
                body.close()
                return kotlin.Unit
            }

            26 -> {
                val presenter = captured as ProfileState
                val profile = p1 as Profile
                // The profile is stored on the presenter first, so the excluded-friends lookup
                // below reads this same profile.
                presenter.profile = profile
                val view = presenter.view as OnlineStatusSettingsActivity?
                if (view != null) {
                    view.profile = profile
                }
                val settings = profile.settings
                presenter.settings = ProfileSettings.copyOf(settings, false, null, 24575)
                // The view is read again and may be null; the excluded-friends count shown comes
                // from the profile just received.
                val view1 = presenter.view as OnlineStatusSettingsActivity?
                if (view1 != null) {
                    val currentProfile = presenter.profile
                    val params = currentProfile.params
                    val count = params.excludedFeaturedFriendsCount
                    view1.updateExcludedFriendsValue(count)
                }
                return kotlin.Unit
            }

            27 -> {
                val parser = captured as Gson
                val error = p1 as Throwable
                // Only HTTP 400 responses are parsed for an API error body. Every other error,
                // including non-HTTP failures, becomes an ApiError with "unknown" and the
                // throwable's message.
                if (error is HttpException) {
                    if (error.code() == 400) {
                        // Any failure while reading or parsing lands in the catch and yields the
                        // same "unknown" error. For example, a missing body leaves the JSON null,
                        // Gson returns null, and the non-null cast to RestResponse throws.
                        try {
                            var body: String? = null
                            val response = error.response()
                            if (response != null) {
                                val errorBody = response.errorBody()
                                if (errorBody != null) {
                                    // string() reads the whole response body; an OkHttp body can
                                    // be consumed only once.
                                    body = errorBody.string()
                                }
                            }
                            // The anonymous TypeToken subclass keeps RestResponse<ApiError>
                            // available at runtime, so Gson parses content as an ApiError rather
                            // than a map.
                            val type = object : TypeToken<RestResponse<ApiError>>() {}.type
                            val parsed: Any? = parser.fromJson<Any?>(body, type)
                            val restResponse = parsed as RestResponse<*>
                            val apiException = ApiException(restResponse.content as ApiError)
                            // All three outcomes wrap the ApiException in LogError2(3, …) and
                            // return the result of zm4.v.
                            return zm4.v(LogError2(3, apiException))
                        } catch (ignored: Throwable) {
                            val apiException = ApiException(ApiError("unknown", error.message))
                            return zm4.v(LogError2(3, apiException))
                        }
                    }
                }
                val apiException = ApiException(ApiError("unknown", error.message))
                return zm4.v(LogError2(3, apiException))
            }

            28 -> {
                val view = captured as OwnPhotoMessageItemView
                val status = p1 as AttachmentStatus
                // Any status other than Uploading leaves the drawable unchanged.
                if (status is AttachmentStatus.Uploading) {
                    val drawable: Drawable = view.uploadingDrawable
                    // Drawable levels run from 0 to 10000, so progress is treated as a fraction
                    // from 0 to 1. For example, progress 0.25 gives level 2500; fractions are
                    // truncated by toInt.
                    drawable.setLevel((10_000f * status.progress).toInt())
                }
                return kotlin.Unit
            }

            else -> {
                // Any index other than 0..28 ends here. The argument list is passed first and the
                // captured list second, and the List<Nothing> casts check only that each value is
                // a List.
                val capturedItems = captured as List<Nothing>
                val items = p1 as List<Nothing>
                return ProfileDecorData(items, capturedItems)
            }
        }
    }
}
