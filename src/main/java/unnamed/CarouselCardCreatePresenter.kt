/*
 * Drives the carousel card creation screen: it loads the user's profile, topic lists and alarm,
 * keeps the results, and binds the profile header into the attached view. On the first onAttach it
 * opens an analytics session, fires every request and subscribes to alarm updates. Later attaches
 * only replay the cached topic lists and, once alarmReady is set, the alarm. Every attach then
 * fills the header from profile and topicLanguage, which are lateinit and must be assigned before
 * onAttach runs. onDestroy ends the analytics session.
 */
package unnamed

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.data.datastore.CloudAlarmsDataStoreGetAlarmRequest
import com.brirelor.wakiex.data.model.TimedParams
import com.brirelor.wakiex.domain.model.Alarm
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.UserLanguage
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.domain.model.users.profile.ProfileField
import com.brirelor.wakiex.presentation.preferences.AppPreferences
import com.brirelor.wakiex.presentation.ui.activity.topic.CarouselCardCreateActivity
import java.util.Locale
import com.brirelor.wakiex.data.model.ApiAction as EventType
import unnamed.AvatarUtils as ProfileImageBinder

class CarouselCardCreatePresenter(
    val userRepository: ProfileManager,
    val topicRepository: TopicRemoteSource,
    val alarmRepository: AlarmRepository,
    appPreferences: AppPreferences,
    analyticsManager: FilterListController
) : BasePresenter<Any>(), CarouselCardCreateView {

    var alarm: Alarm? = null

    val analytics: FilterListController

    val preferences: AppPreferences

    /**
     * Each presenter gets one id. It is passed as both session keys when the session starts and
     * used again to end that session in onDestroy.
     */
    val requestId = StringUtils.generateId(12)

    var firstLoad = true

    lateinit var topicLanguage: UserLanguage
    lateinit var profile: Profile

    var cardUsers: List<User?>? = null
    var cardTags: List<Tag?>? = null

    /**
     * alarmLoading makes loadAlarm return early while it is true. alarmReady decides whether later
     * attaches show the stored alarm.
     */
    var alarmLoading = false
    var alarmReady = false

    init {
        cardTags = emptyList()
        cardUsers = emptyList()
        analytics = analyticsManager
        preferences = appPreferences
    }

    override fun onAttach() {
        if (firstLoad) {
            // Cleared before the requests go out, so a presenter fires them and subscribes to
            // alarm updates only once.
            firstLoad = false

            analytics.startSession(requestId, requestId, "new_topic")

            // Each callback carries its own kind number, so one callback class can tell the
            // results apart. The topic and alarm requests also pass a second callback.
            RequestExecutor.execute(userRepository.profileSource.getProfile(), CarouselCardCreateCallback(this, 0), null, null, false, false, true, 62)
            RequestExecutor.execute(topicRepository.getTopics(4), CarouselCardCreateCallback(this, 1), CarouselCardCreateCallback(this, 2), null, false, false, false, 124)
            RequestExecutor.execute(topicRepository.getTopicsByLanguage(topicLanguage.code), CarouselCardCreateCallback(this, 3), CarouselCardCreateCallback(this, 4), null, false, false, false, 124)

            loadAlarm()

            // The update handler is bound by name to onAlarmUpdated(Alarm). The resulting
            // subscription is wrapped in an array and passed to SubscriptionUtils.track.
            val alarmSubscriptions = arrayOf(RequestExecutor.execute(alarmRepository.alarmUpdates, FeedUpdateHandler(1, this,
                    CarouselCardCreatePresenter::class.java, "onAlarmUpdated", "onAlarmUpdated(Lcom/brirelor/wakiex/domain/model/Alarm;)V", 0, 19), null, null, false, false, false, 126))
            SubscriptionUtils.track(alarmSubscriptions)
        } else {
            (view as CarouselCardCreateActivity?)?.showPresetTopics(cardUsers)
            (view as CarouselCardCreateActivity?)?.showRecentTopics(cardTags)
            if (alarmReady) {
                showAlarm(alarm)
            }
        }

        (view as CarouselCardCreateActivity?)?.apply {
            val profile = this@CarouselCardCreatePresenter.profile
            val topics = profile.topics
            val language = topicLanguage
            this.profile = profile

            val nameTextView: TextView = nameView
            val settings = profile.settings

            // Age is shown only if AGE or AGE_ONLY is a public field and the age is above 0.
            val showAge = settings.publicProfileFields.contains(ProfileField.AGE)
                    || settings.publicProfileFields.contains(ProfileField.AGE_ONLY)

            nameTextView.text = SpannableStringBuilder(UserNameFormatter.format(profile, this, false,
                    true, showAge && profile.age > 0, true, NameColorType.PRIMARY, false, 130))
            nameTextView.isSelected = true

            val backgroundImageView: SimpleDraweeView = this.backgroundImageView

            // Runs before draftText is reassigned below, so the binder gets the value left from
            // the previous attach.
            ProfileImageBinder.setUserThumbnail(backgroundImageView, profile, false, draftText)

            draftText = profile.backgroundImage ?: profile.getAvatarUrl("80")

            val backgroundColor = profile.backgroundColor
            // A color of 0 maps to R.color.purple. Any other value gets its alpha byte forced to
            // FF, so 0x123456 becomes 0xFF123456.
            val applyBackgroundColor = if (backgroundColor == 0) resources.getColor(R.color.purple) else backgroundColor or -0x1000000
            // The mask keeps the RGB bits and caps alpha at 0xB2, so 0xFF123456 becomes
            // 0xB2123456, about 70% opaque.
            val colorMask = applyBackgroundColor and 0xB2FFFFFF.toInt()

            val topicBackgroundColor: View = membershipContainer

            topicBackgroundColor.setBackgroundColor(colorMask)

            ProfileImageBinder.setUserProfileImage(userAvatarView, profile)

            val badge1: SimpleDraweeView = primaryBadgeView
            val badge2: SimpleDraweeView = secondaryBadgeView

            ProfileImageBinder.setUserBadgeImages(badge1, badge2, profile)

            userAvatarView.tag = profile

            val rating = profile.rating

            // The rating shows only when it is present, positive and has a count of at least
            // talksToRating. For example, count 4 with talksToRating 5 hides it.
            if ((rating != null) && (rating.getCount() >= rating.getTalksToRating()) && !(rating.getValue() <= 0)) {
                val ratingContainerView: View = ratingContainer

                ratingContainerView.visibility = View.VISIBLE

                val ratingBar: RatingBar = userRatingView

                ratingBar.rating = rating.getValue()
                val ratingValue: TextView = userRatingValueView
                // Formats one decimal in the device locale, so 4.27 gives "4.3", or "4,3" where a
                // comma is the decimal separator.
                ratingValue.text = String.format(Locale.getDefault(), "%1\$.1f", rating.getValue())
            } else {
                val ratingContainerView: View = ratingContainer

                ratingContainerView.visibility = View.INVISIBLE
            }

            val userDetail: TextView = this.userDetail

            userDetail.visibility = View.VISIBLE

            userDetail.text = AdapterUtils.getUserDetails(this, profile)

            val userFlag: ImageView = countryFlag

            // A profile without a country uses the "earth" code for the flag lookup.
            userFlag.setImageResource(CountryFlagResolver.getFlagResource(this,
                    profile.country?.code ?: "earth"))

            this.topics = topics
            this.userLanguage = language

            languageView.text = language.titleOrig
        }
    }

    override fun onDestroy() {
        analytics.endSession(requestId)

        super.onDestroy()
    }

    fun loadAlarm() {
        if (alarmLoading) {
            return
        }

        alarmLoading = true

        val alarmRequest = CloudAlarmsDataStoreGetAlarmRequest()

        RequestExecutor.execute(alarmRepository.cloudDataStore.requestManager.request(EventType.GET_ALARM,
                TimedParams(),
                true, alarmRequest),
                CarouselCardCreateCallback(this, 5),
                CarouselCardCreateCallback(this, 6), null, false, false, false, 124)
    }

    fun setAlarmEnabled(enabled: Boolean) {
        // Does nothing until an alarm has been stored. Otherwise it copies the id, time and repeat
        // into a new Alarm and changes only the enabled flag.
        val alarm = alarm ?: return

        val newAlarm = Alarm(alarm.id, alarm.time, alarm.repeat, enabled)

        RequestExecutor.executeSilently(alarmRepository.updateAlarm(newAlarm))
    }

    fun showAlarm(alarm: Alarm?) {
        this.alarm = alarm

        (view as CarouselCardCreateActivity?)?.run {
            this.alarm = alarm
            // The elvis branch runs when the left side is null, which includes a view without
            // alarmView. In that case only alarmEnabled is set.
            this.alarmView?.setAlarm(alarm) ?: run {
                this.alarmEnabled = true
            }
        }
    }
}
