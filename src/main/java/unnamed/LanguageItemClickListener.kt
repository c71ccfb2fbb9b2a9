/*
 * Handles a tap in a language popup for one of two create screens, chosen by type. If the screen's
 * presenter exists, the chosen code is stored in preferences, set on the presenter and sent to the
 * server with success and error callbacks. The screen's language and label are then updated and
 * the popup closed.
 */
package unnamed

import android.view.View
import android.widget.AdapterView
import com.brirelor.wakiex.domain.model.users.UserLanguage
import com.brirelor.wakiex.presentation.ui.activity.topic.CarouselCardCreateActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicCreateActivity
import com.brirelor.wakiex.presentation.mvp.contract.topic.CarouselCardCreateContract.ICarouselCardCreatePresenter

/**
 * Each position in items must hold a UserLanguage, or the casts in onItemClick throw.
 */
class LanguageItemClickListener(private val host: BaseToolbarActivity, private val items: ArrayList<Any?>, private val dialog: LanguagePopup, private val type: Int) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // Type 0 needs a CarouselCardCreateActivity host and any other value a
        // TopicCreateActivity; a mismatch throws ClassCastException.
        when (type) {
            0 -> (host as CarouselCardCreateActivity).apply {
                val presenter = presenterDelegate.presenter as ICarouselCardCreatePresenter?
                if (presenter != null) {
                    val language = items[position] as UserLanguage
                    // The cast reaches preferences and usersInteractor; any other implementation
                    // would throw here.
                    val presenterImpl = presenter as CarouselCardCreatePresenter
                    // Remember the chosen voice language and sync it with the server
                    presenterImpl.preferences.prefs.edit().putString("prefer_voice_language", language.code).apply()
                    presenterImpl.userLanguage = language
                    subscribeSafely(
                        presenterImpl.usersInteractor.setVoiceLanguage(language.code),
                        { presenterImpl.onVoiceLanguageSaved() },
                        { presenterImpl.onVoiceLanguageError(it) }
                    )
                }
                // Runs whether or not a presenter exists, so the label follows the pick even when
                // nothing was saved.
                currentLanguage = items[position] as UserLanguage
                languageView2.text = currentLanguage.titleOrig
                dialog.dismiss()
            }
            else -> (host as TopicCreateActivity).apply {
                val presenter = presenterDelegate.presenter as ITopicCreatePresenter?
                if (presenter != null) {
                    val language = items[position] as UserLanguage
                    val presenterImpl = presenter as TopicCreatePresenter
                    // Remember the chosen voice language and sync it with the server
                    presenterImpl.preferences.prefs.edit().putString("prefer_voice_language", language.code).apply()
                    presenterImpl.userLanguage = language
                    // As in the carousel branch, a failed server save is reported to the presenter.
                    subscribeSafely(
                        presenterImpl.usersInteractor.setVoiceLanguage(language.code),
                        { presenterImpl.onVoiceLanguageSaved() },
                        { presenterImpl.onVoiceLanguageError(it) }
                    )
                }
                currentLanguage = items[position] as UserLanguage
                // Same steps as the carousel branch, but the label is languageView4.
                languageView4.text = currentLanguage.titleOrig
                dialog.dismiss()
            }
        }
    }
}
