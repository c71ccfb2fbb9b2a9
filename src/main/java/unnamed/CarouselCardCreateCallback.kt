/*
 * Handles one kind of result for a CarouselCardCreatePresenter, chosen by the integer type given
 * at construction. Depending on the type, it stores a loaded profile and its language, stores or
 * redisplays recent or preset topics, or updates the presenter's alarm loading state. Cases 2 and
 * 4 redisplay lists that cases 1 and 3 stored earlier, so they show stale or unset data if run
 * first.
 */
package unnamed

import com.brirelor.wakiex.domain.model.Alarm
import com.brirelor.wakiex.domain.model.topic.PresetTopic
import com.brirelor.wakiex.domain.model.topic.PresetTopicType
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.ui.activity.topic.CarouselCardCreateActivity

class CarouselCardCreateCallback(
    carouselCardCreatePresenter: CarouselCardCreatePresenter,
    type: Int
) : Function1<Any?, Unit> {

    @JvmField
    val type: Int = type
    @JvmField
    val presenter: CarouselCardCreatePresenter = carouselCardCreatePresenter

    override fun invoke(obj:Any?): Unit {
        // Each type casts obj to what that case expects, so a mismatched obj throws
        // ClassCastException here.
        when(type){

            0->{
                presenter.profile = obj as Profile
                // The preference is null when unset, and null is passed on to findLanguage
                // unchanged.
                val string = presenter.preferences.prefs.getString("prefer_voice_language", null)
                presenter.topicLanguage = presenter.profile.findLanguage(string)
            }
                1->{
                presenter.cardTags = obj as List<PresetTopic>
                (presenter.view as CarouselCardCreateActivity?)?.showRecentTopics(obj)
            }
                2->{
                (presenter.view as CarouselCardCreateActivity?)?.showRecentTopics(presenter.cardTags)
            }
                3->{
                val topics = obj as List<PresetTopic>
                // Topics whose type is listed in nonCarouselCardTypes are dropped, and only the
                // filtered list is stored and shown.
                val filteredTopics = topics.filterNot { ArrayUtils.contains(PresetTopicType.nonCarouselCardTypes, it.type) }

                presenter.cardUsers = filteredTopics
            (presenter.view as CarouselCardCreateActivity?)?.showPresetTopics(filteredTopics)
            }
                4->{
                (presenter.view as CarouselCardCreateActivity?)?.showPresetTopics(presenter.cardUsers)
            }
                5->{
                    val alarm = obj as Alarm
                    // Loading is cleared and ready is set before showAlarm runs, so showAlarm sees
                    // the finished state.
                    presenter.alarmLoading = false
                    presenter.alarmReady = true
                    presenter.showAlarm(alarm)
            }
                else ->{
                // Any type outside 0 to 5 only clears the loading flag and leaves alarmReady as it
                // was.
                presenter.alarmLoading = false
            }
        }

    }

}
