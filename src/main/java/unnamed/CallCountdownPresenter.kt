/*
 * Drives the incoming-call countdown screen for a private talk. On the first start it loads the
 * profile and fills the CallCountdownActivity with the partner's name, details, flag, rating,
 * images, tinted background, icon and highlighted title. It then either requests RECORD_AUDIO or
 * starts the activity's countdown, and rings or vibrates according to the ringer mode. openDialer
 * and declineCall each stop the activity's countdown subscription and finish it. openDialer does
 * so after launching DialerActivity, and declineCall after sending a decline. release frees the
 * MediaPlayer and countdown timer this presenter holds.
 */
package unnamed

import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Vibrator
import android.view.View
import android.widget.Toast
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.talk.StartTalkResponse
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.ui.activity.talk.CallCountdownActivity
import com.brirelor.wakiex.presentation.ui.activity.talk.DialerActivity
import java.io.IOException
import java.util.Locale
import com.brirelor.wakiex.data.repository.TalkRepository
import timber.log.Timber
import rx.android.schedulers.AndroidSchedulers

class CallCountdownPresenter(val talkRepository: TalkRepository, val userSession: ProfileManager, val callRepository: SessionController, val vibrator: Vibrator, val audioManager: AudioManager, val context: Context, val talkData: PrivateTalkData, val startTalkResponse: StartTalkResponse) : BaseLoadableState<Any>() {
  var ringing: Boolean = false

  var profile: Profile? = null

  /**
   * Set by openDialer so that a second call does nothing; declineCall neither checks nor sets it.
   */
  var navigated: Boolean = false

  var mediaPlayer: MediaPlayer? = null

  var countdownTimer: TimerSubscription? = null

  /**
   * Cleared on the first onStart, so the view setup, permission check and ring run once for this
   * presenter even if onStart is called again.
   */
  var pendingStart: Boolean = true

  override fun onStart() {
    if (pendingStart) {
      pendingStart = false
      RequestExecutor.subscribe(userSession.profileStore.getProfile(), ProfileCallback(this, 1))
      val view = (this.view as CallCountdownActivity?)
      if (view != null) {
        val title = talkData.title
        val icon = talkData.icon
        val partner = talkData.partner
        view.nameView.text = UserNameFormatter.formatUserName(partner, view, true, true, true, true, ThemeColorRole.PRIMARY, false)
        view.userDetail.text = AdapterUtils.formatUserDetails(view, partner)
        // A partner without a country code gets the "earth" flag.
        view.countryFlag.setImageResource(CountryFlagResolver.getFlagResId(view, partner.country?.code ?: "earth"))
        val rating = partner.rating
        // The rating shows only once enough talks are rated and the value is positive; for
        // example, count 3 with talksToRating 5 hides both rating views.
        if (rating != null && rating.count >= rating.talksToRating && !(rating.value <= 0.0f)) {
          view.userRatingView.visibility = View.VISIBLE
          view.userRatingValueView.visibility = View.VISIBLE
          view.userRatingView.rating = rating.value
          val ratingValueView = view.userRatingValueView
          val locale = Locale.getDefault()
          StringUtils.setFormattedText(arrayOf<Any?>(rating.value), 1, locale, "%1\$.1f", ratingValueView)
        } else {
          view.userRatingView.visibility = View.INVISIBLE
          view.userRatingValueView.visibility = View.INVISIBLE
        }
        AvatarUtils.setUserProfileImage(view.avatarView, partner)
        AvatarUtils.setUserBadgeImages(view.primaryBadgeView, view.secondaryBadgeView, partner)
        AvatarUtils.setUserImage(view.backgroundImageView, partner)
        val backgroundColor = partner.backgroundColor
        // A zero color falls back to the black_30p resource, and any other color is made opaque by
        // OR-ing 0xFF000000. The mask then keeps RGB and ANDs alpha with 0xB2, so 0x00336699
        // becomes 0xFF336699 and then 0xB2336699.
        view.contentView.setBackgroundColor(
          (if (backgroundColor == 0) view.resources.getColor(R.color.black_30p) else backgroundColor or -16777216) and 0xb2ffffff.toInt()
        )
        if (icon == null) {
          view.iconView.visibility = View.GONE
        } else {
          view.iconView.visibility = View.VISIBLE
          view.iconView.setImageURI(Uri.parse(icon), view)
        }
        view.textView.text = TextHighlighter.highlight(title)
      }
      val activity = (this.view as CallCountdownActivity?)
      if (activity != null) {
        // A non-zero result means RECORD_AUDIO is not granted; in that case the permission is
        // requested and the countdown is not started here.
        if (PermissionHelper.checkPermission(activity, "android.permission.RECORD_AUDIO") != 0) {
          activity.requestPermissions(arrayOf("android.permission.RECORD_AUDIO"), 23)
        } else {
          activity.startCountdown()
        }
      }
      // Ringer mode 1 is vibrate-only and 2 is normal; silent mode gets neither sound nor
      // vibration.
      when (audioManager.ringerMode) {
        1 -> vibrator.vibrate(300L)
        2 -> {
          // The player is created once and reused; if construction throws, mediaPlayer stays null
          // and only the vibration runs.
          if (mediaPlayer == null) {
            try {
              mediaPlayer = MediaPlayer()
            } catch (iae: IllegalArgumentException) {
              val tag = LogTag.Calls.tag
              Timber.tag(tag).e(iae, "CallCountdown: Failed to create MediaPlayer.")
            } catch (se: SecurityException) {
              val tag = LogTag.Calls.tag
              Timber.tag(tag).e(se, "CallCountdown: Failed to create MediaPlayer.")
            }
          }
          val mp = mediaPlayer
          if (mp != null) {
            try {
              // reset returns a reused player to the idle state that setDataSource needs, and the
              // synchronous prepare lets the ring start at once.
              mp.reset()
              mp.setDataSource(context, CountryFlagResolver.getRawUri(R.raw.talk_requested_request))
              mp.prepare()
              mp.start()
            } catch (ioe: IOException) {
              val tag = LogTag.Calls.tag
              Timber.tag(tag).e(ioe, "CallCountdown: Failed to prepare MediaPlayer.")
            }
          }
          vibrator.vibrate(300L)
        }
      }
    }
  }

  fun openDialer() {
    if (!navigated) {
      navigated = true
      // After a 150 ms delay on the background scheduler, an emission is delivered on the main
      // thread to a callback bound to this presenter.
      SingleValueSource(Unit).delay(150L).subscribeOn(RxSchedulers.getInstance().background).observeOn(AndroidSchedulers.mainThread()).subscribe(DelegatingInvoker(18, ProfileCallback(this, 0)))
      val view = (this.view as CallCountdownActivity?)
      if (view != null) {
        val startActivity = DialerActivity::class.java
        // The dialer opens in a new task with the talk data and ARG_NEED_START_CALL set to false
        // in its bundle.
        view.startActivity(
          Intent(view as Context, startActivity)
            .addFlags(268435456)
            .putExtra("ARG_BUNDLE", UserNameFormatter.buildBundle(*arrayOf("ARG_TALK_DATA" to talkData, "ARG_NEED_START_CALL" to false)))
        )
      }
      // Unsubscribing before finish stops the countdown so it no longer emits after the call is
      // answered.
      val countdownView = this.view as CallCountdownActivity?
      countdownView?.countdownSubscription?.unsubscribe()
      (this.view as CallCountdownActivity?)?.finish()
    }
  }

  fun declineCall() {
    val contentId = talkData.contentId
    // The decline request is fired without waiting for its result, and the toast and finish follow
    // immediately.
    RequestExecutor.execute(talkRepository.declineTalk(contentId))
    val view = (this.view as CallCountdownActivity?)
    view?.let { Toast.makeText(it, UserNameFormatter.formatUserText(talkData.partner, it, R.string.toast_call_decline, ThemeColorRole.UNKNOWN), Toast.LENGTH_SHORT).show() }
    val countdownView = this.view as CallCountdownActivity?
    countdownView?.countdownSubscription?.unsubscribe()
    (this.view as CallCountdownActivity?)?.finish()
  }

  /**
   * Frees the ring player and the countdownTimer field; the activity's own countdownSubscription
   * is stopped only in openDialer and declineCall.
   */
  override fun release() {
    mediaPlayer?.release()
    mediaPlayer = null
    countdownTimer?.dispose()
    super.release()
  }
}
