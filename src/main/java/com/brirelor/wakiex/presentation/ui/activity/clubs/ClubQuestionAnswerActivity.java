/*
 * Shows one club question, takes a typed answer and hands each edit and button tap to a presenter
 * built by Dagger from the club in the launching intent; the activity serves as its own view.
 * onCreate binds the views, wires the buttons, caps the input length and pads the bottom views for
 * the system bars and keyboard. setQuestion and setAnswer fill the texts, while changeState swaps
 * the visible views, fades the loader into the question when leaving LOADING, and records
 * currentState. updateSendButtonVisibility and the posted focusInput both read currentState, and
 * the animatorSet field is shared by changeState and onDestroy, which cancel it.
 */
package com.brirelor.wakiex.presentation.ui.activity.clubs;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.club.ClubItem;

import android.animation.AnimatorListenerAdapter;
import android.text.Editable;
import android.text.TextWatcher;
import androidx.appcompat.app.ActionBar;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.graphics.Insets;
import com.brirelor.wakiex.presentation.dagger.component.clubs.DaggerClubQuestionAnswerComponent;
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubQuestionAnswerModule;
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubQuestionAnswerContract.IClubQuestionAnswerPresenter;
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubQuestionAnswerContract.IClubQuestionAnswerView;
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubQuestionAnswerContract.State;
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Screen for answering a club question. It moves through four states: LOADING, ANSWERING, error
 * and sent. changeState is the only place that switches which views are shown.
 */
public final class ClubQuestionAnswerActivity extends BaseActivity<IClubQuestionAnswerView, IClubQuestionAnswerPresenter>
        implements IClubQuestionAnswerView {

    // properties

    private View closeButton;
    /**
     * Assigned only in onCreate, after setContentView, so the getters, changeState, setQuestion
     * and setAnswer must not run before onCreate.
     */
    private View sentStateView;
    private View editButton;
    private View goToClubButton;
    private View answeringStateView;
    private View errorView;
    private View retryButton;
    private View loaderView;
    private View hintView;
    private TextView questionView;
    private View inputContainerView;
    private EditText inputView;
    private View sendButton;

    /**
     * Shared by every fade changeState builds: the accelerating one for the question and hint
     * fading in, the decelerating one for the loader fading out.
     */
    public final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    public final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    /**
     * Holds the last fade started, or null. Cancelling it while it runs also calls its
     * onAnimationEnd, so the loader still ends GONE with alpha 1.
     */
    public AnimatorSet animatorSet;

    /**
     * Starts as LOADING. It is written only after the branches of changeState, so the LOADING
     * check inside them still sees the state being left.
     */
    public State currentState = State.LOADING;

    // methods

    @Override
    public final IClubQuestionAnswerPresenter initializePresenter() {
        // Each call builds a new component from the app component and a module holding the club,
        // and returns the presenter that component provides.
        final Intent intent = getIntent();
        // Null if the caller put no club under clubArgKey. The null is still passed on.
        final ClubItem club = intent.getParcelableExtra(clubArgKey);
        return DaggerClubQuestionAnswerComponent.builder()
                .appComponent(getAppComponent())
                .clubQuestionAnswerModule(new ClubQuestionAnswerModule(club))
                .build()
                .getPresenter();
    }

    @Override
    public final IClubQuestionAnswerView provideView() {
        // The activity itself implements the view contract, so the presenter talks to this
        // instance.
        return this;
    }

    // UI methods

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must precede the findViewById calls, which look up ids in this layout.
        setContentView(R.layout.activity_club_question_answer);

        closeButton = findViewById(R.id.close_btn);
        sentStateView = findViewById(R.id.sent_state);
        editButton = findViewById(R.id.edit);
        goToClubButton = findViewById(R.id.answer_club_question_sent_close_btn);
        answeringStateView = findViewById(R.id.answer_state);
        errorView = findViewById(R.id.error_view);
        retryButton = findViewById(R.id.retry_btn);
        loaderView = findViewById(R.id.loader);
        hintView = findViewById(R.id.hint);
        questionView = findViewById(R.id.question);
        inputContainerView = findViewById(R.id.inputContainer);
        inputView = findViewById(R.id.text_input);
        sendButton = findViewById(R.id.send);

        // Toolbar
        final ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null; then the title step is skipped.
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        final View toolbarWrapper = getToolbarWrapper();
        if (toolbarWrapper != null) {
            toolbarWrapper.setBackground(null);
        }

        // the index selects the click action of the listener
        closeButton.setOnClickListener(v -> { if (getPresenter() != null) getPresenter().closeClicked(); });
        // The toolbar close button and the sent-state button both call closeClicked, so they leave
        // the screen the same way. Every listener checks getPresenter for null, so a tap with no
        // presenter does nothing.
        goToClubButton.setOnClickListener(v -> { if (getPresenter() != null) getPresenter().closeClicked(); });
        editButton.setOnClickListener(v -> { if (getPresenter() != null) getPresenter().editClicked(); });
        retryButton.setOnClickListener(v -> { if (getPresenter() != null) getPresenter().retryClicked(); });
        sendButton.setOnClickListener(v -> { if (getPresenter() != null) getPresenter().sendAnswerClicked(); });

        // LengthFilter truncates typed or pasted text to maxInputLength, so the answer holds at
        // most 1000 characters.
        getInputView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxInputLength)});
        getInputView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the setText in setAnswer, so the presenter also
                // gets answerChanged for text it set itself. The send button is updated before the
                // presenter is told.
                updateSendButtonVisibility();
                if (getPresenter() != null) getPresenter().answerChanged(s.toString());
            }
        });
        // The listener sits on the input container but pads three views; the insets are returned
        // unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(inputContainerView, (v, insets) -> {
            onApplyInsets(insets);
            return insets;
        });
    }

    private void onApplyInsets(@NotNull WindowInsetsCompat insets) {
        final Insets systemWindowInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        final Insets allWindowInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
        // the bottom views are padded by the larger of both bottom insets
        final int bottomInset = Math.max(systemWindowInsets.bottom, allWindowInsets.bottom);

        // Only the bottom padding is replaced. Example: a 48 px navigation bar with the keyboard
        // closed gives max(48, 0) = 48; with an 800 px keyboard open it gives 800, lifting the
        // input above the keyboard.
        View view = inputContainerView;
        view.setPadding(
                view.getPaddingLeft(),
                view.getPaddingTop(),
                view.getPaddingRight(),
                bottomInset
        );

        // The error and sent views are padded even while hidden, so they are already placed right
        // when changeState shows them.
        view = getErrorView();
        view.setPadding(
                view.getPaddingLeft(),
                view.getPaddingTop(),
                view.getPaddingRight(),
                bottomInset
        );

        view = getSentStateView();
        view.setPadding(
                view.getPaddingLeft(),
                view.getPaddingTop(),
                view.getPaddingRight(),
                bottomInset
        );
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Stops a running fade once the activity is gone; its end listener still runs and resets
        // the loader.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    // Views

    @NotNull
    public final View getSentStateView() {
        return sentStateView;
    }

    @NotNull
    public final View getAnsweringStateView() {
        return answeringStateView;
    }

    @NotNull
    public final View getErrorView() {
        return errorView;
    }

    @NotNull
    public final View getLoaderView() {
        return loaderView;
    }

    @NotNull
    public final View getHintView() {
        return hintView;
    }

    @NotNull
    public final TextView getQuestionView() {
        return questionView;
    }

    @NotNull
    public final EditText getInputView() {
        return inputView;
    }

    /**
     * Shows the button only for non-empty text in ANSWERING. Example: entering ANSWERING from
     * LOADING with "hi" typed, the call inside changeState still sees LOADING and hides it, and
     * the call at the end, after currentState is set, shows it.
     */
    public final void updateSendButtonVisibility() {
        final View sendView = sendButton;
        final CharSequence text = getInputView().getText();
        if (text.length() > 0 && currentState == State.ANSWERING) {
            sendView.setVisibility(View.VISIBLE);
        } else {
            sendView.setVisibility(View.GONE);
        }
    }

    /**
     * Any running fade is cancelled first, so its end listener hides the loader before the new
     * state sets the views.
     */
    public final void changeState(@NotNull final State state) {
        if (this.animatorSet != null) {
            this.animatorSet.cancel();
        }

        // Branches on ordinal, so the order of the State constants must stay LOADING, ANSWERING,
        // ERROR, ANSWERED. Reordering them maps states to the wrong views.
        switch (state.ordinal()) {
            // Question and hint are INVISIBLE, not GONE, so they keep their space and the layout
            // does not jump when they fade in.
            case 0: { // LOADING
                getSentStateView().setVisibility(View.GONE);
                getAnsweringStateView().setVisibility(View.VISIBLE);
                getErrorView().setVisibility(View.GONE);
                getQuestionView().setVisibility(View.INVISIBLE);
                getHintView().setVisibility(View.INVISIBLE);
                getLoaderView().setVisibility(View.VISIBLE);
                // The posted focusInput runs later, when currentState already holds the state set
                // at the end of this call.
                getInputView().post(this::focusInput);
                break;
            }
            case 1: { // ANSWERING
                getSentStateView().setVisibility(View.GONE);
                getAnsweringStateView().setVisibility(View.VISIBLE);
                getErrorView().setVisibility(View.GONE);
                getQuestionView().setVisibility(View.VISIBLE);
                getHintView().setVisibility(View.VISIBLE);

                // Only a switch out of LOADING fades; from error, ANSWERING or the sent state the
                // loader is hidden at once.
                if (this.currentState == State.LOADING) {
                    if (animatorSet != null) {
                        animatorSet.cancel();
                    }
                    final AnimatorSet set = new AnimatorSet();
                    final Animator questionAppearing = ObjectAnimator.ofFloat(getQuestionView(), "alpha", 0f, 1f);
                    questionAppearing.setInterpolator(accelerateInterpolator);

                    final Animator hintAppearing = ObjectAnimator.ofFloat(getHintView(), "alpha", 0f, 1f);
                    hintAppearing.setInterpolator(accelerateInterpolator);

                    // The loader fades out while the question and hint fade in, all three started
                    // together.
                    final Animator loaderDisappearing = ObjectAnimator.ofFloat(getLoaderView(), "alpha", 1f, 0f);
                    loaderDisappearing.setInterpolator(decelerateInterpolator);

                    set.playTogether(questionAppearing, hintAppearing, loaderDisappearing);
                    set.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The faded-out loader leaves the layout and gets its alpha back for
                            // the next time it is shown.
                            getLoaderView().setVisibility(View.GONE);
                            getLoaderView().setAlpha(1f);
                        }
                    });
                    // setDuration on the set applies the 500 ms to each of the three fades.
                    set.setDuration(500L);
                    set.start();
                    // Kept so a later changeState or onDestroy can cancel it.
                    animatorSet = set;
                } else {
                    getLoaderView().setVisibility(View.GONE);
                }
                getInputView().post(this::focusInput);
                updateSendButtonVisibility();
                break;
            }
            case 2: { // error
                getSentStateView().setVisibility(View.GONE);
                getAnsweringStateView().setVisibility(View.VISIBLE);
                // The answering container stays visible behind the error view; question and hint
                // keep their space while hidden.
                getErrorView().setVisibility(View.VISIBLE);
                getQuestionView().setVisibility(View.INVISIBLE);
                getHintView().setVisibility(View.INVISIBLE);
                getLoaderView().setVisibility(View.GONE);
                getInputView().post(this::focusInput);
                break;
            }
            case 3: { // answer sent
                // Only the two containers are toggled; the loader, question and hint inside the
                // answering container are hidden with it. No focus is posted here, and the
                // keyboard is closed for both tokens.
                getSentStateView().setVisibility(View.VISIBLE);
                getAnsweringStateView().setVisibility(View.GONE);

                final View view = getInputView();
                final Context context = view.getContext();
                final Object service = context.getSystemService(Context.INPUT_METHOD_SERVICE);
                final InputMethodManager imm = (InputMethodManager) service;
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                break;
            }
            // An unknown ordinal leaves currentState and the send button as they were.
            default:
                return;
        }

        // Recorded after the branches, so they compare against the previous state, and before the
        // send button, which shows for the new one.
        this.currentState = state;
        updateSendButtonVisibility();
    }

    // constants

    public static final int maxInputLength = 1000;
    /**
     * Callers put the club under this key; initializePresenter reads it back.
     */
    public static final String clubArgKey = "ARG_CLUB";

    /**
     * Because it is posted, a call queued in an earlier state can run after the switch to the sent
     * state; the early return keeps it from reopening the keyboard there. It does run in LOADING
     * and error, where the input stays inside the visible answering container.
     */
    private void focusInput() {
        // The input takes the focus and the keyboard while the question can be answered.
        if (currentState == State.ANSWERED) return;
        getInputView().requestFocus();
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(getInputView(), 0);
    }

    @Override
    public final void setQuestion(@Nullable String question) {
        // A null question shows as empty text, since TextView treats null as an empty string.
        getQuestionView().setText(question);
    }

    @Override
    public final void setAnswer(@NotNull String answer) {
        // Moves the cursor to the end of the restored text. The setText above also triggers the
        // text watcher, so the send button updates and the presenter gets answerChanged.
        getInputView().setText(answer);
        getInputView().setSelection(answer.length());
    }
}
