/*
 * Routes one View click to one of twelve branches chosen by an integer kind, casting the stored
 * target and payload to the types that kind expects. Kinds 0 to 2 forward the payload to an
 * optional callback, and 3 to 8 drive dialogs, popups and message views. Kind 9 moves a selection
 * in an adapter, while 10 and the default branch act on a topic-creation screen through its
 * presenter. A mismatch between kind and stored types surfaces as a ClassCastException at click
 * time, not at construction.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.appsflyer.AppsFlyerLib
import com.brirelor.android.R
import com.brirelor.wakiex.data.datastore.`TopicDataStoreImpl$createPresetTopic$$inlined$executeRequest$default$1`
import com.brirelor.wakiex.data.model.CreatePresetTopicParams
import com.brirelor.wakiex.domain.model.chat.SuggestedChat
import com.brirelor.wakiex.domain.model.chat.message.Message
import com.brirelor.wakiex.domain.model.feed.SystemQuestionOption
import com.brirelor.wakiex.domain.model.mark.ReactionType
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.pay.UserGift
import com.brirelor.wakiex.domain.model.survey.SurveyPopupData
import com.brirelor.wakiex.domain.model.talk.TalkComplaintReason
import com.brirelor.wakiex.domain.model.topic.PresetTopic
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicCreateActivity
import com.brirelor.wakiex.presentation.ui.widget.SurveyPopupView
import com.brirelor.wakiex.presentation.ui.widget.chat.message.SystemWithPhotoMessageItemView
import com.brirelor.wakiex.presentation.ui.widget.feed.SystemQuestionView
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileWishlistItemView
import com.brirelor.wakiex.presentation.ui.widget.topic.ReactionsPopupView
import com.brirelor.wakiex.data.model.ApiAction as EventType
import com.brirelor.wakiex.presentation.mvp.contract.topic.TopicCreateContract

/**
 * Shared click listener; [kind] selects how [target] and [payload] are handled.
 */
class ClickDispatcher(
    val target: Any,
    val kind: Int,
    val payload: Any,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any kind above 10 or below 0 lands in the else branch, which treats the payload as a
        // PresetTopic. It marks the presenter loading and logs a create_topic event through the
        // Firebase tracker and AppsFlyer. It then sends a preset-topic create request whose
        // success and error go to onTopicCreated and onTopicCreateError.
        when (kind) {
            0 -> { val t = target as ProfileAdapter; val p = payload as UserGift; t.onGiftLongClick?.invoke(p) }
            1 -> { val t = target as ProfileWishlistItemView; val p = payload as Gift; t.onGiftClick?.invoke(p) }
            2 -> { val t = target as ReactionsPopupView; val p = payload as ReactionType; t.reactionSelected?.invoke(p) }
            // Runs the caller's listener first with the clicked view, then calls performAction(1)
            // on the dialog.
            3 -> { val t = target as ActionDialog; val p = payload as View.OnClickListener; p.onClick(v); t.performAction(1) }
            // Invokes the stored callback, then shows a short toast using the dialog's context.
            4 -> { val t = target as () -> Unit; val p = payload as ActionDialog; t(); Toast.makeText(p.context, R.string.deferred_mederation_action_cancelled_toast, Toast.LENGTH_SHORT).show() }
            5 -> { val t = target as ChatClickHolder; val p = payload as View; t.dispatcher.invoke(p.tag as SuggestedChat) }
            // Reports the survey id through the listener only if one is set, then clears the
            // popup's click listeners and fades it out with false.
            6 -> { val t = target as SurveyPopupView; val p = payload as SurveyPopupData; t.actionsListener?.logError(p.getId()); t.clearClickListeners(); t.fadeOut(false) }
            7 -> { val t = target as SystemQuestionView; val p = payload as SystemQuestionOption; SystemQuestionView.showThanksAnimation(t, p) }
            // Passes the message author to the avatar listener; a null listener makes the click a
            // no-op.
            8 -> { val t = target as SystemWithPhotoMessageItemView; val p = payload as Message; val l = t.avatarClickListener; if (l != null) { l(p.author) } }
            // Refresh both the newly selected reason and the previously selected one
            9 -> { val t = target as MultiTypeAdapter; val p = payload as TalkComplaintReason; val previous = t.listener as TalkComplaintReason?; t.listener = p; t.items?.indexOf(p)?.takeIf { i -> i >= 0 }?.let { idx -> t.notifyItemRangeChanged(idx, 1) }; if (previous != null) { t.items?.indexOf(previous)?.takeIf { i -> i >= 0 }?.let { idx -> t.notifyItemRangeChanged(idx, 1) } } }
            // Opens the chosen Topic only when the presenter's view is present and no creation is
            // loading, so taps during a pending create are ignored. Unlike the else branch, it
            // does not set isLoading itself.
            10 -> { val t = target as TopicCreateActivity; val p = payload as Topic; val pr = t.presenter.view as TopicCreateContract?; if (pr != null) { val act = pr as TopicCreatePresenter; if (!act.isLoading) { val actView = act.view as TopicCreateActivity?; if (actView != null) TalkAppHelper.openTopic(TopicActivity.insetConfig, actView, p, false, false, false, 28) } } }
            else -> { val t = target as TopicCreateActivity; val p = payload as PresetTopic; val pr = t.presenter.view as TopicCreateContract?; if (pr != null) { val act = pr as TopicCreatePresenter; if (!act.isLoading) { act.isLoading = true; val ft = AnalyticsHolder.firebaseTracker; val b = Bundle(); b.putString("topic_type", "preset"); ft.a(b, "create_topic"); val af = AppsFlyerLib.getInstance(); val ctx = AnalyticsHolder.appContext; af.logEvent(ctx, "af_create_topic", MapUtils.singletonMap(Pair("af_topic_type", "preset"))); val repository = act.topicRepository; val language = act.topicLanguage.code; val id = p.id; RequestSubscriber.subscribe(repository.dataStore.apiClient.sendRequest(EventType.TOPIC_CREATE_PRESET, CreatePresetTopicParams(id, language), true, `TopicDataStoreImpl$createPresetTopic$$inlined$executeRequest$default$1`()), Args(1, act, TopicCreatePresenter::class.java, "onTopicCreated", "onTopicCreated(Lcom/brirelor/wakiex/domain/model/topic/Topic;)V", 0, 26), Args(1, act, TopicCreatePresenter::class.java, "onTopicCreateError", "onTopicCreateError(Ljava/lang/Throwable;)V", 0, 27), null, false, false, false, 124) } } }
        }
    }
}
