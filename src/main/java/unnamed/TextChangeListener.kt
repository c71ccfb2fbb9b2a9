/*
 * A single TextWatcher that serves many screens: kind picks which target type the code casts to
 * and what happens on each edit. Kinds 0 to 3, 11 to 16, 21 and 23 act in afterTextChanged. Kinds
 * 4 to 10, 17 to 20 and 22 act in onTextChanged, and every other kind falls into the topic edit
 * branch there. Most branches fetch the presenter from the target's mvpDelegate, copy the text
 * into it when it is not null, and then refresh buttons, counters or menus on the target. A target
 * whose type does not match its kind's cast throws ClassCastException on the first edit.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button

import androidx.appcompat.widget.SearchView

import com.brirelor.wakiex.presentation.ui.activity.attachments.EditPollActivity
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubInfoFieldEditActivity
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubQuestionAnswerActivity
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubTopicCreateActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.ProfileTextFieldsEditActivity
import com.brirelor.wakiex.presentation.ui.activity.settings.EnterPromocodeActivity
import com.brirelor.wakiex.presentation.ui.activity.talk.TalkRateActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicEditActivity
import com.brirelor.wakiex.presentation.ui.widget.attachments.EditPollOptionItemView
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileExtendedInfoView
import com.brirelor.wakiex.presentation.mvp.presenter.clubs.ClubCreateDescriptionPresenter

class TextChangeListener(
    @JvmField val kind: Int,
    @JvmField val target: Any
) : TextWatcher {

    /**
     * A kind with no branch here does nothing after a change, since this when has no else.
     */
    override fun afterTextChanged(editable: Editable) {
        when (kind) {
            0 -> {
                val fragment = target as CodeInputFragment
                val presenter = fragment.mvpDelegate.presenter as CodeInputPresenter?
                if (presenter != null) {
                    val text = editable.toString()
                    val codePresenter = presenter as CodeInputPresenterImpl
                    codePresenter.input = text
                    // The code is stored on every edit, but updateHelicity runs only at exactly
                    // four characters: "123" only stores, "1234" also calls it.
                    if (text.length == 4) {
                        codePresenter.updateHelicity(text)
                    }
                }
            }
            1 -> {
                val fragment = target as ProfileFormFragment
                // onBirthdaySet runs even when there is no presenter; the stored input is the
                // fragment's trimmed text, not the editable.
                fragment.onBirthdaySet()
                val delegate = fragment.mvpDelegate
                val presenter = delegate.presenter as ProfileFormPresenter?
                if (presenter != null) {
                    val text = fragment.getTrimmedText()
                    presenter.input = text
                }
            }
            2 -> {
                val fragment = target as ChatFragment
                fragment.updateSendButtons()
            }
            3 -> {
                val fragment = target as ClubChatFragment
                val text = fragment.inputView.getText().toString()
                // The trim drops leading and trailing characters at or below a space, so input
                // made only of spaces or line breaks hides the button with GONE.
                val trimmed = text.trim { it <= ' ' }
                if (trimmed.isNotEmpty()) {
                    fragment.sendButton.setVisibility(View.VISIBLE)
                } else {
                    fragment.sendButton.setVisibility(View.GONE)
                }
            }
            11 -> {
                val activity = target as EnterPromocodeActivity
                val submitter = activity.mvpDelegate.presenter as PromocodeSubmitter?
                if (submitter != null) {
                    // Each edit stores the trimmed code and clears the error on both the presenter
                    // and its attached view, so an old error vanishes as soon as the user types.
                    val text = editable.toString().trim()
                    submitter.promocode = text
                    submitter.error = null
                    val submitterView = submitter.view as EnterPromocodeActivity?
                    if (submitterView != null) {
                        submitterView.showError(null)
                    }
                }
            }
            12 -> {
                val view = target as InputUserInfoView
                (view.mvpDelegate.presenter as SignUpPresenter?)?.input = editable.toString()
            }
            13 -> {
                val fragment = target as PhoneInputPresenter
                val presenter = fragment.mvpDelegate.presenter as PhoneInputFormPresenter?
                if (presenter != null) {
                    presenter.input = editable.toString()
                }
            }
            14 -> {
                val fragment = target as InputRequiredPhotoFragment
                val presenter = fragment.mvpDelegate.presenter as ProfilePhotoPresenter?
                if (presenter != null) {
                    val text = fragment.trimmedText
                    // The text is stored and the proceed state updated only when the presenter is
                    // required and its settings are already non-null; otherwise the edit is
                    // ignored.
                    if (presenter.isRequired && presenter.settings != null) {
                        presenter.settings = text
                        presenter.updateCanProceed()
                    }
                }
            }
            15 -> {
                val fragment = target as InputRequiredQuestionAnswerFragment
                val presenter = fragment.mvpDelegate.presenter as RequiredQuestionsPresenter?
                if (presenter != null) {
                    val text = editable.toString().trim()
                    val answerPresenter = presenter as RequiredQuestionsPresenterImpl
                    answerPresenter.answer = text
                    // The trimmed answer is set first, so updateCanProceed judges the new text.
                    answerPresenter.updateCanProceed()
                }
            }
            16 -> {
                val okButton = target as Button
                // The button is enabled only while the text has a non-whitespace character.
                okButton.setEnabled(!editable.toString().isBlank())
            }
            21 -> {
                val view = target as SignUpPresenterHost
                // updateState runs before the presenter is read, and the input comes from the
                // view's inputView, not from the editable.
                view.updateState()
                val delegate = view.mvpDelegate
                val presenter = delegate.presenter as SignUpFormPresenter?
                if (presenter != null) {
                    val inputView = view.inputView
                    presenter.input = inputView.getText().toString()
                }
            }
            23 -> {
                val activity = target as TopicActivity
                activity.updateNewCommentsState()
            }
        }
    }

    /**
     * Nothing happens before a change, for any kind.
     */
    override fun beforeTextChanged(charSequence: CharSequence, startIndex: Int, count: Int, after: Int) {}

    /**
     * Unlike afterTextChanged, this when has an else, so the afterTextChanged kinds are listed
     * below as empty to keep them out of the topic edit branch.
     */
    override fun onTextChanged(charSequence: CharSequence, startIndex: Int, before: Int, count: Int) {
        when (kind) {
            4 -> {
                val fragment = target as ClubCreateDescriptionFragment
                val presenter = fragment.mvpDelegate.presenter as ClubCreateDescriptionPresenter?
                if (presenter != null) {
                    val text = charSequence.toString()
                    // The description goes into the presenter's form object; the counter and
                    // next-button refresh run even with no presenter.
                    val form = presenter.form
                    form.description = text
                }
                fragment.updateSymbolCounter()
                fragment.updateNextVisibility()
            }
            5 -> {
                val fragment = target as ClubCreateNameFragment
                val presenter = fragment.mvpDelegate.presenter as ClubCreateNamePresenter?
                if (presenter != null) {
                    val text = charSequence.toString()
                    val form = presenter.form
                    // Same flow as kind 4, but for the name field, and the type labels are
                    // refreshed instead of next visibility.
                    form.name = text
                }
                fragment.updateSymbolCounter()
                fragment.updateTypeLabels()
            }
            6 -> {
                val activity = target as ClubInfoFieldEditActivity
                val presenter = activity.mvpDelegate.presenter as ClubInfoFieldPresenter?
                if (presenter != null) {
                    presenter.value = charSequence.toString()
                }
                activity.updateSaveMenuVisibility()
                activity.updateSymbolCounter()
            }
            7 -> {
                val activity = target as ClubQuestionAnswerActivity
                val presenter = activity.mvpDelegate.presenter as ClubQuestionAnswerPresenter?
                if (presenter != null) {
                    presenter.value = charSequence.toString()
                }
                activity.updateSaveMenuVisibility()
            }
            8 -> {
                val activity = target as ClubTopicCreateActivity
                val presenter = activity.mvpDelegate.presenter as ClubPresenter?
                if (presenter != null) {
                    val clubPresenter = presenter as ClubTopicPresenter
                    // The CharSequence itself is stored, not a String copy.
                    clubPresenter.text = charSequence
                }
                val publishItem = activity.publishMenuItem
                if (publishItem != null) {
                    // Any edit enables publishing, whatever the text now holds.
                    publishItem.setEnabled(true)
                }
                val length = activity.inputView.getText().length
                // The counter stays hidden up to 5000 characters; at 5001 it shows "5001".
                if (length <= 5000) {
                    activity.symbolCounter.setVisibility(View.INVISIBLE)
                } else {
                    activity.symbolCounter.setVisibility(View.VISIBLE)
                    activity.symbolCounter.setText(length.toString())
                }
            }
            9 -> {
                val activity = target as EditPollActivity
                val presenter = activity.mvpDelegate.presenter as PollEditorPresenter?
                if (presenter != null) {
                    // The title is read from the question view, not from the changed sequence,
                    // before the presenter is told to report the result.
                    val text = activity.inputQuestionView.getText().toString()
                    presenter.title = text
                    presenter.notifyResult()
                }
                activity.updateSymbolCounter()
            }
            10 -> {
                val item = target as EditPollOptionItemView
                val titleChangedCallback = item.onTitleChanged
                if (titleChangedCallback != null) {
                    // The optional title callback gets the item and its current text; validation
                    // is refreshed either way.
                    titleChangedCallback.invoke(item, item.inputView.getText().toString())
                }
                item.updateValidation()
            }
            17 -> {
                val fragment = target as GiftSenderFragment
                val presenter = fragment.mvpDelegate.presenter as GiftSenderFragmentPresenter?
                if (presenter != null) {
                    presenter.message = charSequence.toString()
                }
            }
            18 -> {
                val view = target as ProfileExtendedInfoView
                val listener = view.textChangeListener
                if (listener != null) {
                    // The view's stored textChangeListener is detached before the gravity and
                    // max-line changes, so those changes are not reported to it.
                    view.textView.removeTextChangedListener(listener)
                }
                view.textView.setGravity(17)
                view.textView.setMaxLines(536870911)
                val textView = view.textView
                // When the text view is already laid out with no pending layout, the follow-up
                // task is posted now; otherwise the view waits for its next layout change.
                if (textView.isLaidOut() && !textView.isLayoutRequested()) {
                    view.textView.post(DeferredTask2(26, view))
                } else {
                    textView.addOnLayoutChangeListener(LayoutChangeCallback(2, view))
                }
            }
            19 -> {
                val activity = target as ProfileTextFieldsEditActivity
                val presenter = activity.mvpDelegate.presenter as ProfileTextFieldEditPresenter?
                if (presenter != null) {
                    presenter.value = charSequence.toString()
                }
                activity.updateSaveVisibility()
                activity.updateSymbolCounter()
            }
            20 -> {
                val view = target as SearchView
                // Passes the sequence to the SearchView's own onTextChanged.
                view.onTextChanged(charSequence)
            }
            22 -> {
                val activity = target as TalkRateActivity
                val presenter = activity.mvpDelegate.presenter as TalkRatePresenter?
                if (presenter != null) {
                    presenter.comment = charSequence.toString()
                }
            }
            // These kinds do their work in afterTextChanged.
            0, 1, 2, 3, 11, 12, 13, 14, 15, 16, 21, 23 -> {}
            else -> {
                // Any kind not listed, 24 or 99 for example, is treated as a TopicEditActivity
                // target.
                val activity = target as TopicEditActivity
                val presenter = activity.mvpDelegate.presenter as TopicEditPresenter?
                if (presenter != null) {
                    // Stores the raw CharSequence, then refreshes the save menu before the length
                    // check.
                    presenter.topicText = charSequence
                }
                activity.updateSaveMenuState()
                val length = activity.inputView.getText().length
                // The same 5000-character limit as kind 8: hidden up to 5000, otherwise the length
                // is shown.
                if (length <= 5000) {
                    activity.symbolCounter.setVisibility(View.INVISIBLE)
                } else {
                    activity.symbolCounter.setVisibility(View.VISIBLE)
                    activity.symbolCounter.setText(length.toString())
                }
            }
        }
    }
}
