/*
 * Defines one callback object that serves five talk-request reactions, chosen by the integer
 * passed at construction. Index 0 sets a request's flag, 1 handles a successful talk start, 2
 * handles a failed start, 3 applies a completed subscription, and any other index rolls back a
 * subscription attempt. Each branch works on the shared presenter: it clears the busy state,
 * unlocks the host view, updates requests or preferences, and shows dialogs through the fragment
 * held by the presenter's view. The argument's expected type depends on the branch, so a caller
 * must pair each index with the matching value.
 */
package unnamed

import com.brirelor.wakiex.presentation.talk.model.PrivateTalkData
import android.content.SharedPreferences
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.talk.StartTalkResponse
import com.brirelor.wakiex.domain.model.talk.TalkContentType
import com.brirelor.wakiex.domain.model.talk.TalkRequest
import com.brirelor.wakiex.domain.model.talk.TalkRole
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.domain.model.errors.ApiErrorException as ApiException

class TalkRequestLambda : Function1<Any?, Any?> {
    /**
     * Selects the branch that invoke runs and stays fixed for the life of the object.
     */
    val switchIndex: Int
    val request: TalkRequest
    val presenter: TalkRequestsPresenter

    constructor(request: TalkRequest, presenter: TalkRequestsPresenter, switchIndex: Int) {
        this.switchIndex = switchIndex
        this.request = request
        this.presenter = presenter
    }

    /**
     * Builds the same object as the first constructor with presenter and request swapped, so both
     * argument orders work.
     */
    constructor(presenter: TalkRequestsPresenter, request: TalkRequest, switchIndex: Int) {
        this.switchIndex = switchIndex
        this.presenter = presenter
        this.request = request
    }

    /**
     * Every branch returns Unit. p1 is cast without a check, so a value of the wrong type for the
     * branch throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        val branch = this.switchIndex
        // Branch 0 ignores p1 and sets the request's flag to true.
        if (branch == 0) {
            val talkRequest = request
            val talkPresenter = presenter
            talkPresenter.setRequestFlag(talkRequest.id, true);
            return Unit
        } else if (branch == 1) {
            // Branch 1 expects a StartTalkResponse. Busy is cleared and the host is unlocked
            // before any other check, so both happen even when no dialog or call follows.
            val talkPresenter = presenter;
            val settings = talkPresenter.userInfoSettings;
            val response = p1 as StartTalkResponse
            talkPresenter.busy = false;
            talkPresenter.view?.setHostLocked(false);
            // With a session already active, only an informational dialog is shown and no new
            // session starts.
            if (settings.hasActiveSession()) {
                val hostView = talkPresenter.view;
                if (hostView != null) {
                    val fragment = hostView.value as BaseFragment?
                    if (fragment != null) {
                        val context = fragment.context;
                        val builder = AlertDialogBuilder(context);
                        builder.setMessage(R.string.dialog_already_in_call_message);
                        builder.setNegativeButton(android.R.string.ok, null);
                        val dialog = builder.create();
                        fragment.activeDialog = dialog;
                    }
                }
            } else {
                val talkRequest = request;
                val topic = talkRequest.topic;
                val presetTopic = topic.presetTopic;
                // The current user joins as the asker on the request's topic. The icon URL is null
                // when the topic has no preset topic.
                val talkData = PrivateTalkData(
                    TalkRole.ASKER,
                    TalkContentType.TOPIC,
                    talkRequest.topic.id,
                    talkRequest.author,
                    talkRequest.topic.title,
                    presetTopic?.buildIconUrl("dark")
                );
                val profile = talkPresenter.currentUserProfile;
                // The response supplies the host, call string and lost-call timeout. A null
                // session ends the branch with nothing more done.
                val session = settings.startProfileSession(profile, talkData, response.voipHost, response.callstring, response.lostcallTimeout);
                if (session != null) {
                    talkPresenter.retryCount = true;
                    val hostView = talkPresenter.view;
                    if (hostView != null) {
                        val fragment = hostView.value as BaseFragment?
                        if (fragment != null) {
                            val context = fragment.context;
                            VisitorTabLogger.startDialer(context, talkData, false);
                        }
                        // Set whenever the view exists, even if its fragment is null.
                        hostView.needsCarouselReset = true;
                    }
                }
            }
            return Unit
        } else if (branch == 2) {
            val throwable = p1 as Throwable
            val talkPresenter = presenter;
            talkPresenter.busy = false;
            talkPresenter.view?.setHostLocked(false);
            // A non-API error yields a null code and so gets only the unlocking above.
            val apiException = throwable as? ApiException
            val errorCode = apiException?.apiError?.message
            // Only the giver_unavailable code shows a dialog.
            if (errorCode == "giver_unavailable") {
                val hostView = talkPresenter.view;
                if (hostView != null) {
                    val fragment = hostView.value as BaseFragment?
                    if (fragment != null) {
                        val talkRequest = request;
                        val gender = talkRequest.author.gender;
                        // Any gender other than MALE or FEMALE, including null, picks the neutral
                        // wording.
                        val messageRes = when (gender) {
                            Gender.MALE -> {
                                R.string.detailed_talk_request_user_unavailable_dialog_message_male
                            }

                            Gender.FEMALE -> {
                                R.string.detailed_talk_request_user_unavailable_dialog_message_female
                            }

                            else -> {
                                R.string.detailed_talk_request_user_unavailable_dialog_message_other
                            }
                        }
                        val text = fragment.getString(messageRes, talkRequest.author.name);
                        val builder = AlertDialogBuilder(fragment.requireContext());
                        val params = builder.params as DialogParams
                        params.message = text;
                        // "Yes" runs TalkRequestClickListener with index 1 for this fragment and
                        // request. "No" only dismisses the dialog.
                        builder.setPositiveButton(R.string.detailed_talk_request_user_unavailable_dialog_button_yes, TalkRequestClickListener(fragment, talkRequest, 1));
                        builder.setNegativeButton(R.string.detailed_talk_request_user_unavailable_dialog_button_no, null);
                        params.cancelable = true;
                        fragment.activeDialog = builder.create();
                    }
                }
            }
            return Unit
        } else if (branch == 3) {
            // Branch 3 expects the updated TalkRequest. It clears the progress mark on the old
            // request, then swaps the new one into the presenter.
            val updatedRequest = p1 as TalkRequest
            val talkRequest = request;
            val talkPresenter = presenter;
            talkRequest.isSubscriptionInProgress = false;
            talkPresenter.replaceRequest(updatedRequest);
            val prefs: SharedPreferences = talkPresenter.appPreferences.prefs;
            if (!prefs.getBoolean("talk_request_sub_dialog_shown", false)) {
                // The flag is saved before the dialog is built, so the dialog appears at most once
                // per preference store, even when no fragment is present to show it.
                prefs.edit().putBoolean("talk_request_sub_dialog_shown", true).apply()
                val hostView = talkPresenter.view;
                if (hostView != null) {
                    val fragment = hostView.value as BaseFragment?
                    if (fragment != null) {
                        val builder = AlertDialogBuilder(fragment.requireContext());
                        val text = fragment.getString(R.string.detailed_talk_request_subscribe_dialog_message, talkRequest.author.name);
                        val params = builder.params as DialogParams
                        params.message = text;
                        builder.setNegativeButton(android.R.string.ok, null);
                        params.cancelable = true;
                        fragment.activeDialog = builder.create();
                    }
                }
            }
            return Unit
        } else {
            // Any index outside 0 to 3 undoes a subscription attempt. It clears the progress mark
            // and sets the request's flag to false, the reverse of branch 0.
            val talkRequest = request
            talkRequest.isSubscriptionInProgress = false;
            presenter.setRequestFlag(talkRequest.id, false);
            return Unit
        }
    }
}
