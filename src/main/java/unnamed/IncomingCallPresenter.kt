/*
 * Drives an incoming call screen. On start it fills the attached IncomingCallActivity with the
 * partner's avatar, badges, tinted background, trimmed title, name with age, detail line, rating
 * and icon, and then starts ringing. Ringing cancels the notification's timer; if sound is enabled
 * it also activates audio routing, loops a raw alarm and starts vibration, and a one-shot timer
 * closes the screen after ringTimeout seconds. onStart, onDestroy and ringerModeChanged share
 * ringtonePlayer and timeoutSubscription, so onDestroy must run to stop the loop, the vibration
 * and the timer. onDestroy releases audio routing only while answered is still false.
 */
package unnamed

import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData
import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Vibrator
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.talk.TalkContentType
import com.brirelor.wakiex.presentation.ui.activity.talk.IncomingCallActivity
import java.util.Locale
import java.util.concurrent.TimeUnit
import com.brirelor.wakiex.domain.model.talk.TalkStage
import com.brirelor.wakiex.presentation.foundation.Assets
import com.brirelor.wakiex.presentation.foundation.UserUtils
import com.twilio.audioswitch.AudioSwitch
import rx.Subscription
import com.brirelor.wakiex.domain.repository.ITalkRepository
import com.brirelor.wakiex.presentation.push.NotificationHelper
import timber.log.Timber
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

internal class IncomingCallPresenter(
  private val context: Context,
  val talkRepository: ITalkRepository,
  private val vibrator: Vibrator,
  val notificationHelper: NotificationHelper,
  private val audioSwitch: AudioSwitch,
  val talkData: PrivateTalkData,
  private val ringTimeout: Long,
  private val soundEnabled: Boolean
) : BaseLoadableState<Any>() {

  /**
   * Starts as an empty subscription, so onDestroy can unsubscribe even if onStart never set up the
   * timer.
   */
  private var timeoutSubscription: Subscription
  /**
   * Null when sound is disabled or the player failed to prepare, so every use goes through a null
   * check.
   */
  private var ringtonePlayer: MediaPlayer? = null

  private val shouldRing = true

  var isTopic: Boolean

  var answered: Boolean = false

  init {
    // isTopic decides in startVibration whether the device vibrates or any vibration is cancelled.
    this.isTopic = talkData.contentType === TalkContentType.TOPIC
    this.timeoutSubscription = EmptySubscription()
  }

  override fun onStart() {
    // With no attached view the UI fill is skipped, but ringing and the timeout still start.
    val view = view as IncomingCallActivity?
    if (view != null) {
      view.privateTalkData = talkData

      val talkPartner = talkData.partner
      val icon = talkData.icon
      AvatarUtils.setUserProfileImage(view.userAvatarView, view.privateTalkData.partner)
      AvatarUtils.setUserBadgeImages(
        view.primaryBadgeView,
        view.secondaryBadgeView,
        view.privateTalkData.partner
      )
      view.userAvatarView.setTag(view.privateTalkData.partner)

      AvatarUtils.setUserThumbnail(view.backgroundImageView, talkPartner, true, null)

      val bgColor = talkPartner.backgroundColor
      // Forces full opacity onto the partner's color, so 0x336699 becomes 0xFF336699; a zero color
      // falls back to the purple resource.
      val viewBackgroundColor = if (bgColor != 0) {
        0xFF000000.toInt() or bgColor
      } else {
        view.resources.getColor(R.color.purple)
      }

      // Keeps the color but lowers its alpha to 0xB2
      view.contentView.setBackgroundColor(viewBackgroundColor and 0xB2FFFFFF.toInt())

      val title = talkData.title
      // A null title sets the text view's text to null, leaving it empty.
      var textBuilder = if (title == null) null else TextHighlighter.highlight(title)
      // Titles over 240 characters are cut to the first 240, followed by "... " and a read-more
      // label colored with the accent color over the label's range only; a 300-character title
      // shows 244 characters plus the label.
      if (textBuilder != null && textBuilder.length > 240) {
        textBuilder = SpannableStringBuilder(textBuilder, 0, 240).append("... ")
        val readMoreText = view.getString(R.string.topic_title_long_read_more)
        textBuilder.append(readMoreText)
        textBuilder.setSpan(ForegroundColorSpan(view.resources.getColor(R.color.accent)), textBuilder.length - readMoreText.length, textBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      }
      view.textView.text = textBuilder

      val spannable = SpannableStringBuilder(UserNameFormatter.format(talkPartner, view, false, false, false, false, null, false, 250))
      if (talkPartner.age > 0) {
        // Appends the age as ", 25" in the tertiary color, and only when the age is positive.
        val ageSpannable = SpannableString(String.format(Locale.getDefault(), ", %d", talkPartner.age))
        ageSpannable.setSpan(ForegroundColorSpan(view.resources.getColor(R.color.text_tertiary_dark)), 0, ageSpannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.append(ageSpannable)
      }
      view.nameView.text = spannable

      view.userDetail.visibility = View.VISIBLE
      view.userDetail.text = UserUtils.getUserDetailString(view, talkPartner)

      val rating = talkPartner.rating
      // The rating shows only if it exists, has at least talksToRating ratings and a positive
      // value; a count of 3 with talksToRating 5 hides it, and INVISIBLE keeps the views' layout
      // space.
      if (!(rating == null || rating.count < rating.talksToRating || rating.value <= 0f)) {
        view.userRatingView.visibility = View.VISIBLE
        view.userRatingValueView.visibility = View.VISIBLE

        view.userRatingView.rating = rating.value
        // Formats the value with one decimal, so 4.56 shows as "4.6".
        StringUtils.setFormattedText(
          arrayOf(rating.value),
          1,
          Locale.getDefault(),
          "%1$.1f",
          view.userRatingValueView
        )
      } else {
        view.userRatingView.visibility = View.INVISIBLE
        view.userRatingValueView.visibility = View.INVISIBLE
      }

      // A missing icon uses GONE, so unlike the rating views it gives up its space.
      if (icon == null) {
        view.iconView.visibility = View.GONE
      } else {
        view.iconView.visibility = View.VISIBLE
        view.iconView.setImageURI(icon)
      }
    }

    if (shouldRing) {
      // The screen takes over the ring timeout from the notification's timer.
      notificationHelper.cancelTimer()

      if (soundEnabled) {
        // Audio routing is activated before the player is built, and it stays active even if the
        // player fails.
        audioSwitch.activate()

        var ringtone: MediaPlayer? = null

        // Any failure releases the partly built player and leaves it null, so there is no sound,
        // but vibration and the timeout still run.
        try {
          ringtone = MediaPlayer()

          val sourceUri = Assets.getUriFromRawResId(R.raw.incoming_alarm)

          // Topic calls play on the ring stream and all other content types on the alarm stream.
          ringtone.setAudioStreamType(
            if (talkData.contentType == TalkContentType.TOPIC)
              AudioManager.STREAM_RING
            else
              AudioManager.STREAM_ALARM
          )
          ringtone.setDataSource(context, sourceUri)
          ringtone.prepare()
        } catch (e: Exception) {
          // Sets the tag of the next log entry on every planted tree
          val tag = LogTag.Calls.tag
          // The failure is reported through Timber's wtf under the Calls tag.
          Timber.tag(tag).wtf(
            e,
            "IncomingCall: Failed to create MediaPlayer."
          )
          ringtone?.release()
          ringtone = null
        }

        ringtonePlayer = ringtone
        if (ringtonePlayer != null) {
          ringtonePlayer!!.start()
          // The alarm starts over each time it ends, until the call is answered, skipped or times out.
          ringtonePlayer!!.setOnCompletionListener { it.start() }
        }
        // Vibration starts even when the player could not be created.
        startVibration()
      }

      // interval with take(1) emits once, after ringTimeout seconds: with 30, the screen closes 30
      // s after onStart. The callback is observed on the main thread because it finishes the
      // activity.
      timeoutSubscription = Observable
        .interval(ringTimeout, ringTimeout, TimeUnit.SECONDS, Schedulers.io())
        .take(1)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          onTimeOut()
          timeoutSubscription.unsubscribe()
        }
    }
  }

  override fun onDestroy() {
    // Cancels a pending timeout so that onTimeOut cannot run after the screen is destroyed.
    timeoutSubscription.unsubscribe()

    // The player and the vibration are started only when soundEnabled is true, so cleanup is
    // guarded the same way.
    if (soundEnabled) {
      if (ringtonePlayer != null) {
        ringtonePlayer!!.release()
        ringtonePlayer = null
      }

      if (vibrator.hasVibrator()) {
        vibrator.cancel()
      }
    }

    super.onDestroy()

    // Audio routing stays active when answered is true; otherwise it is released here.
    if (!answered) {
      audioSwitch.deactivate()
    }
  }

  /**
   * Skip: the talk's stage goes to DECLINE and the prompt closes.
   */
  fun declineCall() {
    // The screen finishes right after the stage update is handed to RequestExecutor.
    RequestExecutor.execute(talkRepository.updateTalkStage(talkData.contentType, talkData.id, TalkStage.DECLINE))
    (view as IncomingCallActivity?)?.finish()
  }

  /**
   * Nobody answered within ringTimeout: the prompt closes.
   */
  fun onTimeOut() {
    (view as IncomingCallActivity?)?.finish()
  }

  /**
   * The phone's ringer was switched off or back on: the ring sound pauses or resumes.
   */
  fun ringerModeChanged(isEnabled: Boolean) {
    // pause keeps the playback position, so start resumes from there; with a null player both
    // branches do nothing.
    if (isEnabled) ringtonePlayer?.start() else ringtonePlayer?.pause()
  }

  fun startVibration() {

    if (isTopic) {
      if (vibrator.hasVibrator()) {
        // Pattern of 0 ms delay, 500 ms on and 1000 ms off, repeating from index 0 until cancel is
        // called.
        vibrator.vibrate(longArrayOf(0, 500, 1000), 0)
      }
    } else {
      if (vibrator.hasVibrator()) {
        // Non-topic calls get no vibration, and any vibration already running is cancelled.
        vibrator.cancel()
      }
    }
  }
}
