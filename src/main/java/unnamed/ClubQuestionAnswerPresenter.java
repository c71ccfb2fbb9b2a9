/*
 * Presenter for a screen that shows a club's question and the user's answer in an editable field.
 * The constructor takes the answer from the club's user record and starts in ANSWERED. The first
 * refreshView either keeps that state or starts a load through loadAnswer. Every refreshView then
 * sends the current state, answer text and question label to the attached view.
 */
package unnamed;

import android.os.SystemClock;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.club.ClubItem;
import com.brirelor.wakiex.domain.model.club.UserClub;
import com.brirelor.wakiex.domain.model.club.UserClubStatus;
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubQuestionAnswerActivity;

import java.util.Objects;

public final class ClubQuestionAnswerPresenter extends BasePresenter {
    public final ClubItem clubItem;
    public final ClubUpdater repository;
    public boolean fieldsLocked;
    public boolean initialLoad;
    public boolean saveRequested;
    public AnswerState state;
    public String questionText;
    public String answerText;

    public ClubQuestionAnswerPresenter(ClubUpdater repository, ClubItem clubItem) {
        this.repository = repository;
        this.clubItem = clubItem;
        initialLoad = true;
        state = AnswerState.ANSWERED;
        UserClub userClub = clubItem.getUserClub();
        this.answerText = userClub != null ? userClub.getAnswer() : null;
        // A missing user record and a null answer both become "", which refreshView relies on when
        // it calls requireNonNull and setSelection.
        if (answerText == null) {
            answerText = "";
        }
    }

    @Override
    public final void refreshView() {
        if (initialLoad) {
            initialLoad = false;
            UserClubStatus[] statuses = {UserClubStatus.MEMBER_REQUESTED, UserClubStatus.MEMBER_DECLINED};
            UserClub userClub = clubItem.getUserClub();
            UserClubStatus status = userClub != null ? userClub.getStatus() : null;

            // With status MEMBER_REQUESTED or MEMBER_DECLINED the stored answer is shown as it is;
            // any other status starts a request.
            if (ArrayUtils.contains(statuses, status)) {
                setState(AnswerState.ANSWERED);
            } else {
                loadAnswer();
            }
        }

        // Sends the current state again so that a view attached after the state changed still
        // shows it; with no view this only reassigns the field.
        setState(state);

        ClubQuestionAnswerActivity activityEditText = (ClubQuestionAnswerActivity) getView();
        if (activityEditText != null) {
            String text = this.answerText;
            Objects.requireNonNull(text);

            activityEditText.getAnswerInput().setText(text);
            // Puts the cursor after the last character, e.g. at index 5 for "hello".
            activityEditText.getAnswerInput().setSelection(text.length());
        }

        ClubQuestionAnswerActivity activityHint = (ClubQuestionAnswerActivity) getView();
        if (activityHint != null) {
            String hint = this.questionText != null ? this.questionText : "";
            // A null or empty question falls back to the default question string resource.
            if (hint.length() == 0) {
                hint = activityHint.getString(R.string.club_info_question_default);
            }
            activityHint.getQuestionLabel().setText(hint);
        }
    }

    public final void setState(AnswerState state) {
        this.state = state;
        ClubQuestionAnswerActivity activity = (ClubQuestionAnswerActivity) getView();
        if (activity != null) {
            activity.showState(state);
        }
    }

    public final void loadAnswer() {

        // Stops a second request from starting while one is running; the state leaves LOADING only
        // through setState.
        if (state == AnswerState.LOADING) return;
        setState(AnswerState.LOADING);

        long elapsedRealtime = SystemClock.elapsedRealtime();
        // repository must also be a ClubEventBus or the cast throws ClassCastException; the start
        // time goes to the result handler along with this presenter.
        RequestExecutor.execute(((ClubEventBus) repository).requestAnswer(clubItem.getId()),
                new AnswerResultHandler(0, elapsedRealtime, this),
                new CancelHandler(this, 2),
                null, false, false, false, 124);
    }
}
