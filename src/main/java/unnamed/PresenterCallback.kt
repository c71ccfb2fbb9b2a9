/*
 * Acts as a single callback whose `caseIndex` chooses what to do with the value it receives from a
 * presenter operation on one topic. Cases 0 to 2 show a moderation-reason dialog or finish an
 * AI-talk request, cases 3 to 5 show toasts, and the rest handle topic errors. Each case works
 * through the presenter's view and its fragment, and skips the UI work when either is missing.
 */
package unnamed

import android.widget.Toast
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.moderation.ModerationReason
import com.brirelor.wakiex.domain.model.talk.StartAiTalkResponse
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.errors.ApiErrorException as ApiException

class PresenterCallback(
    val presenter: CarouselPresenter,
    val topic: Topic,
    val caseIndex: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> {
                // A null list does nothing. Each element must be a ModerationReason, and its title
                // becomes one dialog item.
                val reasons = value as List<*>?
                if (reasons != null) {
                    val view = presenter.view
                    if (view != null) {
                        val fragment = view.target as CarouselRequestsFragment?
                        if (fragment != null) {
                            val titles = arrayOfNulls<CharSequence>(reasons.size)
                            for (index in reasons.indices) {
                                titles[index] = (reasons[index] as ModerationReason).title
                            }
                            val builder = ReasonDialogBuilder(fragment.requireContext())
                            builder.setTitle(R.string.dialog_title_topic_violation_reason)
                            builder.setItems(titles, ReasonClickListener(fragment, topic, reasons, 1))
                            builder.setNegativeButton(android.R.string.cancel, null)
                            // The shown dialog is kept on the fragment.
                            fragment.violationDialog = builder.show()
                        }
                    }
                }
            }
            1 -> {
                val response = value as StartAiTalkResponse
                // Both in-progress flags are cleared before the card refresh so the card shows the
                // finished state.
                presenter.aiTalkInProgress = false
                topic.aiBotCallRequestInProgress = false

                presenter.findTopicCard(topic.id)?.let { card ->
                    presenter.view?.updateCardView(card)
                }

                // Throws when the topic has no author.
                val aiTalkData = AiTalkData(topic.author!!)

                presenter.giftRepository
                    .startAiTalk(
                        aiTalkData,
                        response.endpointUrl,
                        response.token,
                        response.conversationId
                    )
                    ?.let {
                        // The dialer opens only when `startAiTalk` returns non-null and the
                        // fragment is still attached to the view.
                        val fragment = presenter.view?.target as CarouselRequestsFragment?
                        if (fragment != null) {
                            val context = fragment.requireContext()
                            context.startActivity(
                                ActivityHelper.createAiDialerIntent(
                                    context,
                                    aiTalkData
                                )
                            )
                        }
                    }
            }
            2 -> {
                // Same cleanup as case 1, but no call is started.
                presenter.aiTalkInProgress = false
                topic.aiBotCallRequestInProgress = false

                presenter.findTopicCard(topic.id)?.let { card ->
                    presenter.view?.updateCardView(card)
                }
            }
            3 -> showUserToast(R.string.toast_user_muted_n_topic_reported, Toast.LENGTH_SHORT)
            4 -> showUserToast(R.string.toast_user_muted, Toast.LENGTH_SHORT)
            // The only toast that uses the long duration.
            5 -> showUserToast(R.string.toast_topic_reported_n_user_muted, Toast.LENGTH_LONG)
            // Case 6 re-enables the topic, and every other unmatched index disables it.
            6 -> handleTopicError(value as Throwable, isEnabled = true)
            else -> handleTopicError(value as Throwable, isEnabled = false)
        }
    }

    private fun showUserToast(resId: Int, duration: Int) {
        val view = presenter.view
        if (view != null) {
            // The author is required whenever a view exists, even if its fragment is missing.
            val user = topic.author!!
            val fragment = view.target as CarouselRequestsFragment?
            if (fragment != null) {
                Toast.makeText(
                    fragment.requireContext(),
                    UserNameFormatter.format(user, fragment.requireContext(), resId, ThemeColorRole.UNKNOWN),
                    duration
                ).show()
            }
        }
    }

    private fun handleTopicError(error: Throwable, isEnabled: Boolean) {
        // With no matching card the topic is left untouched.
        val card = presenter.findTopicCard(topic.id) ?: return
        topic.userTopic?.setUpTopicIsEnabled(isEnabled)
        topic.userTopic?.setDirectCallGift(null)
        presenter.view?.updateCardView(card)

        val errorCode = (error as? ApiException)?.apiError?.error
        // Only this error code stores a carousel entry for the topic. Non-API errors give a null
        // code and skip it.
        if (errorCode == "payment_required") {
            presenter.carouselStore = RequestCarouselEntry(topic)
        }
    }
}
