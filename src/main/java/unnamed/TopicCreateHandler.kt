/*
 * Routes one asynchronous result into the topic-creation presenter, with kind choosing which
 * presenter state changes and which view method, if any, shows it. The view is cast to
 * TopicCreateActivity, and every view call is skipped when the view is null.
 */
package unnamed

import com.brirelor.wakiex.domain.model.Alarm
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicCreateActivity

class TopicCreateHandler(@JvmField val presenter: TopicCreatePresenter, @JvmField val kind: Int) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    private fun <T> castList(value: Any?): List<T> = value as List<T>

    override fun invoke(result: Any?) {
        val presenter = this.presenter
        when (kind) {
            0 -> {
                // The profile is stored before findLanguage runs on it; a missing language
                // preference passes null through.
                presenter.profile = result as Profile
                val langCode = presenter.preferences.sharedPreferences.getString("prefer_voice_language", null)
                presenter.topicLanguage = presenter.profile.findLanguage(langCode)
            }
            1 -> {
                presenter.suggestions = castList(result)
                (presenter.view as TopicCreateActivity?)?.showRecentTopics(castList(result))
            }
            2 -> {
                // Marks the alarm request as done and an update as pending before the alarm is
                // shown.
                presenter.alarmRequested = false
                presenter.pendingAlarmUpdate = true
                presenter.showAlarm(result as Alarm)
            }
            3 -> {
                presenter.alarmRequested = false
            }
            4 -> {
                presenter.pendingTopics = castList(result)
                (presenter.view as TopicCreateActivity?)?.showPresetTopics(castList(result))
            }
            5 -> {
                presenter.takeoffStatus = result as TakeoffStatus
            }
            6 -> {
                // Any earlier search is unsubscribed first, so a null query only cancels it and a
                // new query replaces it.
                val query = result as String?
                presenter.alarmJob?.unsubscribe()
                if (query != null) {
                    // The ids of the users already held in topics are sent as exclusions, so they
                    // are not suggested again.
                    val exceptUsers = ArrayList<Any?>()
                    for (user in presenter.topics) {
                        exceptUsers.add(user.id)
                    }
                    val request = presenter.profileRepository.api.searchMentions(query, exceptUsers)
                    presenter.alarmJob = subscribeWith(
                        request,
                        MentionSearchCallback(presenter, query, 0),
                        MentionSearchCallback(presenter, query, 1)
                    )
                }
            }
            else -> {
                // Every kind above 6 is treated as a mention list, which is stored in topics and
                // passed to the mention input.
                val mentions = result as List<User>
                presenter.topics = mentions
                (presenter.view as TopicCreateActivity?)?.getMentionInput()?.setCoreMentions(mentions)
            }
        }
    }
}
