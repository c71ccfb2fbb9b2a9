/*
 * Routes a single-argument callback to one of many unrelated actions chosen by the integer caseId,
 * and each branch casts target and the argument to the types it expects. The branches cover UI
 * listeners, fade and hide animations, predicates, relay emission, log appending and a periodic
 * call-quality sampler that keeps baseline counters on its holder between ticks. Most branches
 * with side effects return Unit, predicates return Boolean and branch 0 returns a String. If
 * caseId and target don't match, the casts throw ClassCastException.
 */
package unnamed

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import com.brirelor.android.voip.pjsip.SipCall
import com.brirelor.wakiex.domain.model.Direction
import com.brirelor.wakiex.domain.model.SavedUserToken
import com.brirelor.wakiex.domain.model.attachment.DownloadFileProgressInfo
import com.brirelor.wakiex.domain.model.attachment.VoiceMessageFileStatus
import com.brirelor.wakiex.domain.model.chat.SuggestedChat
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.pay.GiftType
import com.brirelor.wakiex.domain.model.survey.SurveyPopupData
import com.brirelor.wakiex.domain.model.talk.CallStatData
import com.brirelor.wakiex.domain.model.topic.EntityPage
import com.brirelor.wakiex.domain.model.users.ExtendedUser
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.domain.model.users.profile.ProfileContactType
import com.brirelor.wakiex.presentation.ui.activity.gifts.SingleGiftConfettiActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.ProfileContactsActivity
import com.brirelor.wakiex.presentation.ui.activity.talk.TalkRateActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicEditActivity
import com.brirelor.wakiex.presentation.ui.widget.VisitorTabPromoView
import com.brirelor.wakiex.presentation.ui.widget.chat.RecordVoiceMessageView
import com.brirelor.wakiex.presentation.ui.widget.chat.SuggestedChatListView
import com.brirelor.wakiex.presentation.ui.widget.language.RequiredLanguageLevelView
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileBotPromoItemView
import com.brirelor.wakiex.presentation.ui.widget.topic.TopicLikeButton
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Both the branch selector and the object the branch acts on are fixed at construction, so one
 * instance always runs the same branch.
 */
class LambdaDispatcher2(
    @JvmField public val caseId: Int,
    @JvmField public val target: Any,
) : (Any?) -> Any? {

    /**
     * Any caseId above 22, or a negative one, falls to the final branch, which treats target as a
     * voice-message status tracker.
     */
    override fun invoke(p0: Any?): Any? {
        when (this.caseId) {
            0 -> {
                val _this = this.target as SerialDescriptor
                val it = p0 as Int
                // Describes element it as its name, a colon and the serial name of its element
                // descriptor, for example "id: kotlin.Int" for an Int element named id.
                return _this.getElementName(it) + ": " + _this.getElementDescriptor(it).serialName
            }
            1 -> {
                val _this = this.target as ProfileBotPromoItemView
                val it = p0 as ExtendedUser
                // With no listener set, the click is dropped silently.
                _this.botClickListener?.invoke(it)
                return Unit
            }
            2 -> {
                val _this = this.target as ProfileContactsActivity
                val result = p0 as AuthResult
                // Success passes a null message to onAuthResult, an error passes its localized
                // message, and an Apple result reports the Apple contact as authorized with its
                // token; a missing view skips all three.
                if (result == AuthResultSuccess) {
                    val profile = _this.getPresenter().profile as ProfileContactsView?
                    profile?.onAuthResult(null)
                } else if (result is AuthResultError) {
                    val profile = _this.getPresenter().profile as ProfileContactsView?
                    profile?.onAuthResult(result.error.localizedMessage)
                } else {
                    if (result !is AuthResultApple) {
                        // Any other result kind is logged as unreachable, and the callback returns
                        // null instead of Unit.
                        DebugLog.unreachable()
                        return null
                    }
                    val profile = _this.getPresenter().profile as ProfileContactsView?
                    profile?.onContactAuthorized(ProfileContactType.APPLE, result.token)
                }
                return Unit
            }
            3 -> {
                val _this = this.target as CallController2
                _this.callSession.update(null, DefaultOptions)
                return Unit
            }
            4 -> {
                return RecordVoiceMessageView.onRecTimerTick(this.target as RecordVoiceMessageView, p0 as Long)
            }
            5 -> {
                val _this = this.target as RequiredLanguageLevelView
                val index = p0 as Int
                // Forwards the selected index unchanged; nothing happens without a callback.
                _this.nativeSelectCallback?.invoke(index)
                return Unit
            }
            6 -> {
                val _this = this.target as FadeAnimationHolder
                // Calls cancel before building the new set, then stores both the fade-out animator
                // and the whole set on the holder so a later call can reach them.
                _this.cancel()
                val animatorSet = AnimatorSet()
                val outAnimator = ValueAnimator.ofFloat(1.0E0f, 0.0E0f)
                outAnimator.setInterpolator(_this.fadeOutInterpolator)
                outAnimator.setDuration(200L)
                outAnimator.addUpdateListener(FadeUpdateListener(_this, 0))
                outAnimator.addListener(FadeAnimationEndListener(_this, 1))
                _this.fadeOutAnimator = outAnimator
                // Despite its name, this animator runs from 0 to 1 and is the fade-in half; only
                // the first animator is stored in fadeOutAnimator.
                val fadeOutAnimator = ValueAnimator.ofFloat(0.0E0f, 1.0E0f)
                fadeOutAnimator.setInterpolator(_this.fadeInInterpolator)
                fadeOutAnimator.setDuration(200L)
                fadeOutAnimator.addUpdateListener(FadeUpdateListener(_this, 1))
                fadeOutAnimator.addListener(EmptyAnimatorListener(2))
                // Plays the fade-out and then the fade-in, 400 ms in total; the end listener on
                // the whole set is separate from the one on the fade-out half.
                animatorSet.playSequentially(outAnimator, fadeOutAnimator)
                animatorSet.addListener(FadeAnimationEndListener(_this, 0))
                animatorSet.start()
                _this.fadeAnimatorSet = animatorSet
                return Unit
            }
            7 -> {
                var profile: Profile = this.target as Profile
                return ((p0 as SavedUserToken).getUserId() == profile.getId())
            }
            8 -> {
                val activity = this.target as SingleGiftConfettiActivity
                // Cancels and drops any previous hide set first, so repeating the hide never
                // leaves two sets animating the same views.
                activity.hideAnimator?.cancel()
                activity.hideAnimator = null
                val interpolator = activity.decelerateInterpolator
                // Each animator is given only an end value, so it starts from the property's
                // current value, for example alpha from wherever it is now down to 0.
                val fadeAnimator = ObjectAnimator.ofFloat(activity.backgroundView, "alpha", 0.0f)
                fadeAnimator.setInterpolator(interpolator)
                fadeAnimator.setDuration(250L)
                val giftScaleXAnimator = ObjectAnimator.ofFloat(activity.getGiftView(), "scaleX", 0.0f)
                giftScaleXAnimator.setInterpolator(interpolator)
                giftScaleXAnimator.setDuration(250L)
                val giftScaleYAnimator = ObjectAnimator.ofFloat(activity.getGiftView(), "scaleY", 0.0f)
                giftScaleYAnimator.setInterpolator(interpolator)
                giftScaleYAnimator.setDuration(250L)
                val shadowScaleXAnimator = ObjectAnimator.ofFloat(activity.getGiftShadowView(), "scaleX", 0.0f)
                shadowScaleXAnimator.setInterpolator(interpolator)
                shadowScaleXAnimator.setDuration(250L)
                val shadowScaleYAnimator = ObjectAnimator.ofFloat(activity.getGiftShadowView(), "scaleY", 0.0f)
                shadowScaleYAnimator.setInterpolator(interpolator)
                shadowScaleYAnimator.setDuration(250L)
                val animatorSet = AnimatorSet()
                // All five run together for 250 ms with the same decelerating interpolator.
                animatorSet.playTogether(fadeAnimator, giftScaleXAnimator, giftScaleYAnimator, shadowScaleXAnimator, shadowScaleYAnimator)
                animatorSet.addListener(ActionAnimatorListener(19, activity))
                animatorSet.start()
                // Stored so that the next call can cancel it.
                activity.hideAnimator = animatorSet
                return Unit
            }
            9 -> {
                return SipCall.onTimeoutTick(this.target as SipCall, p0 as Long)
            }
            10 -> {
                val _this = this.target as SipVoipCall
                val env = p0 as String
                // Each log receives the line only when its own config flag is on, so both logs may
                // get the same line.
                if (_this.config.getNeedLostcallLog()) {
                    _this.lostcallLog.append(env)
                }
                if (_this.config.getNeedTailLog()) {
                    _this.tailLog.append(env)
                }
                return Unit
            }
            11 -> {
                val holder = this.target as DeviceStateHolder
                val stats = holder.stats
                val voipCall = holder.voipCall
                // A tick value of 0 marks the first sample: it only records the current RTCP
                // counters as the baseline for later deltas and clears earlier stats.
                if (p0 as Long == 0L) {
                    // first tick: remember the current counters as the baseline
                    if (voipCall.isActive()) {
                        try {
                            // Reads stream 0 and deletes the stat object right after copying its
                            // counters; a null stat falls through to stop the timer, as an
                            // inactive call or an exception does.
                            val streamStat = voipCall.sipCall?.getStreamStat(0L)
                            if (streamStat != null) {
                                holder.lastTxBytes = streamStat.rtcp.txStat.bytes.toInt()
                                holder.lastTxPackets = streamStat.rtcp.txStat.pkt.toInt()
                                holder.lastTxLoss = streamStat.rtcp.txStat.loss.toInt()
                                holder.lastRxPackets = streamStat.rtcp.rxStat.pkt.toInt()
                                holder.lastRxLoss = streamStat.rtcp.rxStat.loss.toInt()
                                streamStat.delete()
                                stats.clear()
                                return Unit
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Reached only when no baseline could be taken: the call is inactive, the stat
                    // is null or an exception was thrown.
                    holder.timer.stop()
                } else {
                    val telephonyManager = holder.telephonyManager
                    val connectivityManager = holder.connectivityManager
                    var data: CallStatData? = null
                    if (voipCall.isActive()) {
                        try {
                            val streamStat = voipCall.sipCall?.getStreamStat(0L)
                            if (streamStat != null) {
                                // RTCP reports microseconds, so dividing by 1000 gives
                                // milliseconds.
                                val jitter = streamStat.rtcp.rxStat.jitterUsec.last / 1000.0f
                                var rtt = streamStat.rtcp.rttUsec.last / 1000.0f
                                if (rtt == 0.0f) {
                                    // An RTT of 0 ms is replaced by an assumed 20 ms.
                                    rtt = 20.0f
                                }
                                // call quality estimate (E-model): R factor from latency and loss, then MOS
                                val latency = jitter * 2.0f + rtt + 10.0f
                                // Example: jitter 5 ms and rtt 40 ms give latency 5*2+40+10 = 60,
                                // which is below 160, so rFactor = 93.2 - 60/40 = 91.7; a latency
                                // of 200 would give 93.2 - (200-120)/10 = 85.2.
                                val rFactor = 93.2f - (if (latency < 160.0f) latency / 40.0f else (latency - 120.0f) / 10.0f)
                                val txBytes = streamStat.rtcp.txStat.bytes.toInt()
                                val txPackets = streamStat.rtcp.txStat.pkt.toInt()
                                val txLoss = streamStat.rtcp.txStat.loss.toInt()
                                val rxPackets = streamStat.rtcp.rxStat.pkt.toInt()
                                val rxLoss = streamStat.rtcp.rxStat.loss.toInt()
                                streamStat.delete()
                                // Loss is the share of packets lost since the previous tick: 2
                                // newly lost and 98 newly received give 2/(98+2)*100 = 2%. When no
                                // packets have been received at all, loss counts as 100%.
                                val lossPercent = if (rxPackets == 0) {
                                    100.0f
                                } else {
                                    val lost = rxLoss - holder.lastRxLoss
                                    lost.toFloat() / (rxPackets - holder.lastRxPackets + lost) * 100.0f
                                }
                                // Each loss percent costs 2.5 R points, so 91.7 - 2*2.5 = 86.7; at
                                // 100% loss r turns negative and MOS is set to 0.
                                val r = rFactor - lossPercent * 2.5f
                                val mos = if (r > 0.0f) {
                                    MathHelper.mulAdd(100.0f, r, 7e-06f * r * (r - 60.0f), 0.035f * r + 1.0f)
                                } else {
                                    0.0f
                                }
                                val activeNetwork = connectivityManager.activeNetwork
                                val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                                val validated: Boolean?
                                val networkType: CallStatData.NetworkType?
                                val signalLevel: Int?
                                if (activeNetwork != null && networkCapabilities != null) {
                                    // Validated is true only when the network offers internet
                                    // access and the system has validated it; validated, type and
                                    // level all stay null when there is no active network or no
                                    // capabilities.
                                    validated = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                                        networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)
                                    ) {
                                        networkType = CallStatData.NetworkType.WIFI
                                        // calculateSignalLevel with 5 levels maps the current
                                        // Wi-Fi RSSI to a level from 0 to 4.
                                        signalLevel = WifiManager.calculateSignalLevel(holder.wifiManager.connectionInfo.rssi, 5)
                                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                                        networkType = CallStatData.NetworkType.CELLULAR
                                        // The cellular level comes from the telephony signal
                                        // strength and is null when none is reported.
                                        signalLevel = if (telephonyManager.signalStrength != null) {
                                            telephonyManager.signalStrength!!.level
                                        } else {
                                            null
                                        }
                                    } else {
                                        // Any other transport is Ethernet or UNKNOWN, with no
                                        // signal level.
                                        networkType = if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                                            CallStatData.NetworkType.ETHERNET
                                        } else {
                                            CallStatData.NetworkType.UNKNOWN
                                        }
                                        signalLevel = null
                                    }
                                } else {
                                    validated = null
                                    networkType = null
                                    signalLevel = null
                                }
                                // Counts are deltas since the baseline, and MOS is stored in
                                // tenths, so 4.2 becomes 42. The bitrate term is the sent-byte
                                // delta in bits, divided by 5 or by 1 with fast polling: 20000
                                // bytes give 160000/5 = 32000.
                                data = CallStatData(
                                    rxPackets - holder.lastRxPackets,
                                    rxLoss - holder.lastRxLoss,
                                    txPackets - holder.lastTxPackets,
                                    txLoss - holder.lastTxLoss,
                                    rtt.toInt(),
                                    (mos * 10.0f).toInt(),
                                    (txBytes - holder.lastTxBytes) * 8 / (if (!holder.fastPolling) 5 else 1),
                                    0,
                                    0,
                                    validated,
                                    networkType,
                                    signalLevel,
                                    holder.powerManager.isPowerSaveMode
                                )
                                // The current counters become the baseline for the next tick.
                                holder.lastRxLoss = rxLoss
                                holder.lastRxPackets = rxPackets
                                holder.lastTxLoss = txLoss
                                holder.lastTxPackets = txPackets
                                holder.lastTxBytes = txBytes
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // When there is no sample this tick (inactive call, null stat or exception),
                    // the timer stops; otherwise the sample is appended.
                    if (data == null) {
                        holder.timer.stop()
                    } else {
                        stats.add(data)
                    }
                }
                return Unit
            }
            12 -> {
                var the: EventKey = this.target as EventKey
                // True only when the argument is an instance of the key's class; Class.isInstance
                // returns false for null.
                return the.clazz.isInstance(p0)
            }
            13 -> {
                val _this = this.target as SuggestedChatListView
                val chat = p0 as SuggestedChat
                _this.chatClickListener?.invoke(chat)
                return Unit
            }
            14 -> {
                val _this = this.target as SurveyPopupPresenter
                val data = p0 as SurveyPopupData
                _this.surveyData = data
                _this.refresh()
                return Unit
            }
            15 -> {
                val activity = this.target as TalkRateActivity
                val data = p0 as Gift
                // Outside the gift step, a selection acts as a press of the done button.
                if (activity.currentStep == TalkRateStep.GIFT) {
                    val presenter = activity.getPresenter().profile as TalkRatePresenter?
                    if (presenter != null) {
                        val preferences = presenter.preferences
                        // Stores the gift, clears any message and shows the gift before checking
                        // the one-time flags.
                        presenter.selectedGift = data
                        presenter.giftMessage = null
                        presenter.showSelectedGift(data, null)
                        // Silver, gold and brilliant each have their own preference flag, set on
                        // the first selection of that type and never cleared here; the early
                        // returns skip checks that could not match anyway, since the type is
                        // fixed.
                        if (data.getGiftType() == GiftType.SILVER &&
                            !preferences.prefs.getBoolean("silver_gift_dialog_was_shown", false)
                        ) {
                            preferences.prefs.edit().putBoolean("silver_gift_dialog_was_shown", true).apply()
                            return Unit
                        }
                        if (data.getGiftType() == GiftType.GOLD &&
                            !preferences.prefs.getBoolean("gold_gift_dialog_was_shown", false)
                        ) {
                            preferences.prefs.edit().putBoolean("gold_gift_dialog_was_shown", true).apply()
                            return Unit
                        }
                        if (data.getGiftType() == GiftType.BRILLIANT &&
                            !preferences.prefs.getBoolean("brilliant_gift_dialog_was_shown", false)
                        ) {
                            preferences.prefs.edit().putBoolean("brilliant_gift_dialog_was_shown", true).apply()
                        }
                    }
                } else {
                    activity.getDoneButton().performClick()
                }
                return Unit
            }
            16 -> {
                val _this = this.target as SessionController
                val it = p0 as CallState
                // Forwards each call state to the relay unchanged.
                _this.stateRelay.emit(it)
                return Unit
            }
            17 -> {
                @Suppress("UNCHECKED_CAST")
                (this.target as ArrayList<String>).add(p0 as String)
                return Unit
            }
            18 -> {
                val direction = this.target as Direction
                (p0 as EntityPage<*>).applyDirection(direction)
                return Unit
            }
            19 -> {
                val _this = this.target as TopicEditActivity
                val topicTitle = p0 as String
                val presenter = _this.getPresenter().profile as TopicEditPresenter?
                if (presenter != null) {
                    // The title reaches the presenter's timer only when a presenter is attached;
                    // otherwise it is dropped.
                    presenter.timer.emit(topicTitle)
                }
                return Unit
            }
            20 -> {
                val button = this.target as TopicLikeButton
                val type = p0 as ReactionType
                // Stores and shows the reaction first, then reports it with the pending topic if
                // one is set; the shared reaction menu reference is cleared either way.
                button.selectedReaction = type
                button.updateReaction()
                val topic = TopicLikeButton.pendingTopic
                if (topic != null) {
                    button.reactionListener?.invoke(topic, button.selectedReaction)
                }
                TopicLikeButton.activeReactionMenu = null
                return Unit
            }
            21 -> {
                val fragment = this.target as UserProfileFragment
                val available = p0 as Boolean
                // Updates badges only when availability actually changes, so repeated equal values
                // cause no redraw.
                if (available != fragment.badgesAvailable) {
                    fragment.badgesAvailable = available
                    fragment.updateBadges()
                }
                return Unit
            }
            22 -> {
                val _this = this.target as VisitorTabPromoView
                _this.hide()
                return Unit
            }
            else -> {
                val tracker = this.target as VoiceMessageStatusTracker
                val info = p0 as DownloadFileProgressInfo
                // Only the first tracked file whose url matches gets its progress updated and an
                // InProgress status emitted; progress for an untracked url is ignored.
                val file = tracker.trackedFiles.firstOrNull { it.url == info.getUrl() }
                if (file != null) {
                    val progress = info.getProgress()
                    file.progress = progress
                    tracker.statusRelay.emit(VoiceMessageFileStatus.InProgress(file.id, progress))
                }
                return Unit
            }
        }
    }
}
