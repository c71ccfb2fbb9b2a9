/*
 * Dialog click handler that saves a topic. It passes the text of the activity's fourth text input
 * and the stored language to the presenter's saveTopic.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.Editable;

import com.brirelor.utils.model.Language;
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicCreateActivity;
import com.brirelor.wakiex.presentation.mvp.contract.topic.TopicCreateContract;

public final class TopicCreateDialogListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final TopicCreateActivity activity;
    public final Language language;

    public TopicCreateDialogListener(TopicCreateActivity topicCreateActivity, Language language, int mode) {
        this.mode = mode;
        this.activity = topicCreateActivity;
        this.language = language;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int mode = this.mode;
        Language language = this.language;
        TopicCreateActivity topicCreateActivity = this.activity;
        switch (mode) {
            case 0: {
                ViewHelper viewHelper = TopicCreateActivity.FACTORY;
                // The presenter is fetched at click time, not captured, so the click is ignored if
                // the host holds no presenter at that moment.
                TopicCreateContract viewContract = (TopicCreateContract) topicCreateActivity.getPresenterHost().presenter;
                if (viewContract != null) {
                    Editable editable = topicCreateActivity.getTextInput4().getText();
                    // getClass() throws NullPointerException if the input has no Editable, before
                    // the presenter is reached.
                    editable.getClass();
                    TopicCreatePresenter presenter = (TopicCreatePresenter) viewContract;
                    // The Editable is passed as is, so the presenter sees the text as it stands at
                    // click time, together with the language fixed at construction.
                    presenter.saveTopic(editable, language);
                    return;
                }
                return;
            }
            // Any mode other than 0 lands here and performs the same lookup, null check and save
            // as case 0.
            default: {
                ViewHelper viewHelper = TopicCreateActivity.FACTORY;
                TopicCreateContract viewContract = (TopicCreateContract) topicCreateActivity.getPresenterHost().presenter;
                if (viewContract != null) {
                    Editable editable = topicCreateActivity.getTextInput4().getText();
                    editable.getClass();
                    TopicCreatePresenter presenter = (TopicCreatePresenter) viewContract;
                    presenter.saveTopic(editable, language);
                    return;
                }
                return;
            }
        }
    }
}
