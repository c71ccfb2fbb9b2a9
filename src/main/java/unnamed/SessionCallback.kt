/*
 * Turns AuthRepository actions into one Function1, where the kind fixed at construction picks what
 * happens to the value it receives. Most kinds cast the value to AuthTokenResponse and pass its
 * token to applyToken. The others load a profile with the stored token, replace the session
 * subject on error, remove the stored token, emit counter events, or apply a TakeoffStatus to
 * payment and profile state. Kinds 4 and 9 return a value from the repository and every other kind
 * returns Unit. A value of the wrong type for the kind fails its cast with ClassCastException.
 */
package unnamed

import rx.schedulers.Schedulers
import com.brirelor.wakiex.data.model.AuthTokenResponse
import com.brirelor.wakiex.domain.model.AuthResponse
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.event.CounterUpdatedEvent
import com.brirelor.wakiex.domain.model.pay.NewGiftCounterUpdatedEvent

class SessionCallback(@JvmField val presenter: AuthRepository, @JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(t: Any?): Any? {
        val u = presenter
        when (kind) {
            0 -> {
                // Kinds 0, 3, 5, 6, 8, 10 and 15, and any kind outside 0 to 16, all do this same
                // token hand-off.
                u.applyToken((t as AuthTokenResponse).authToken)
            }

            1 -> {
                val th = t as Throwable
                val k = u.sessionSubject
                // The fresh subject is installed before the old one is errored. Anything that
                // reacts to the error by reading sessionSubject therefore gets the new, still-open
                // subject rather than the terminated one.
                u.sessionSubject = ChatRepository.create()
                k.onError(th)
            }

            2 -> {
                val th = t as TakeoffStatus
                // Both the profile and the stored token are asserted non-null, so a status without
                // a profile or a missing token throws NullPointerException before onProfileLoaded
                // runs. Kind 14 repeats this, and kind 16 does the same with the status nested
                // inside an AuthResponse.
                val profile = th.profile!!
                val token = u.tokenStore.getToken()!!
                u.onProfileLoaded(profile, token)
            }

            3 -> {
                u.applyToken((t as AuthTokenResponse).authToken)
            }

            4 -> {
                val response = t as AuthTokenResponse
                // This kind returns the mapped takeoff request instead of Unit; the received token
                // response reaches the mapping through TokenMapper.
                val request = u.requestTakeoff(null, false)
                val mapper = TokenMapper(response, 2)
                return request.map(FunctionAdapter(19, mapper))
            }

            5 -> {
                u.applyToken((t as AuthTokenResponse).authToken)
            }

            6 -> {
                u.applyToken((t as AuthTokenResponse).authToken)
            }

            7 -> {
                val status = t as TakeoffStatus
                // Paid features are saved and emitted before the template is synced. The profile
                // update below runs whether or not paidfeatures is null.
                val paidFeatures = status.paidfeatures
                if (paidFeatures != null) {
                    val h = u.paymentRepository
                    val aVar = h.featuresCache
                    aVar.paidFeaturesStore.save(paidFeatures, null)
                    val aVar2 = h.featuresEvents
                    aVar2.emit(paidFeatures)
                    val localeId = paidFeatures.template
                    val nVar = h.templateStore
                    if (localeId == null) {
                        // A null template clears the template store and sends no request.
                        nVar.clear()
                    } else {
                        val storedName =
                            synchronized(nVar.prefs) {
                                nVar.prefs.getString("name", null)
                            }

                        // Only push the template to the server when it differs from the stored one
                        if (storedName != localeId) {
                            // The update runs on the io scheduler and its errors go through the
                            // handler chain. The subscription ignores the result, so this callback
                            // does not wait for the request.
                            val request = h.updateTemplate(localeId).runOn(Schedulers.io())
                            val handler = ThrowableHandler(23)
                            val errorCallback = DebugLog(18, handler)
                            val guarded = request.handle(ErrorHandlerWrapper(ConsumerAdapter(11, errorCallback), 1))
                            val emptyAction = ColorLerp.EMPTY_ACTION
                            val onError = ErrorHandlers.DEFAULT
                            guarded.subscribe(CallbackObserver(emptyAction, onError, emptyAction))
                        }
                    }
                }
                val profile = status.profile
                if (profile != null) {
                    u.profileRepository.update(profile)
                }
            }

            8 -> {
                u.applyToken((t as AuthTokenResponse).authToken)
            }

            9 -> {
                // Returns whatever reset produces instead of Unit.
                return u.reset()
            }

            10 -> {
                u.applyToken((t as AuthTokenResponse).authToken)
            }

            11 -> {
                val tokenStore = u.tokenStore
                // The token key is removed under the tokenStore lock and committed synchronously.
                synchronized(tokenStore) {
                    tokenStore.prefs.edit().remove("auth_token_key").commit()
                }
            }

            12 -> {
                // Kinds 12 and 13 ignore the received value and emit an update with a count of 0.
                u.settings.counterEvents.emit(CounterUpdatedEvent(
                    0
                ))
            }

            13 -> {
                u.paymentRepository.giftCounterEvents.emit(NewGiftCounterUpdatedEvent(
                    0
                ))
            }

            14 -> {
                val th = t as TakeoffStatus
                val profile = th.profile!!
                val token = u.tokenStore.getToken()!!
                u.onProfileLoaded(profile, token)
            }

            15 -> {
                u.applyToken((t as AuthTokenResponse).authToken)
            }

            16 -> {
                val th = t as AuthResponse
                val profile = th.takeoffStatus.profile!!
                val token = u.tokenStore.getToken()!!
                u.onProfileLoaded(profile, token)
            }

            else -> {
                u.applyToken((t as AuthTokenResponse).authToken)
            }
        }

        return Unit
    }
}
