package com.brirelor.wakiex.presentation.ui.activity.clubs;

import kotlin.properties.ReadOnlyProperty;
import kotterknife.KotterKnifeKt;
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

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AnimationEndListener;
import unnamed.AnswerState;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import unnamed.AppComponentProvider;
import unnamed.BaseToolbarActivity;
import unnamed.ButtonClickListener;
import unnamed.ClubQuestionAnswerPresenter;
import unnamed.DebugLog;
import unnamed.DelegatedProperty;
import unnamed.DelegatedPropertyReference;
import unnamed.FocusInputRunnable;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.graphics.Insets;
import unnamed.MiscUtils;
import unnamed.MvpPresenter;
import unnamed.ObjectWrapper;
import unnamed.PresenterFactory;
import unnamed.ScopedProvider;
import unnamed.SupportActionBar;
import unnamed.TextChangeListener;
import unnamed.ViewHelper;

/**
 * Screen for answering a club question. It moves through four states: LOADING, ANSWERING, error
 * and sent. setViewState is the only place that switches which views are shown.
 */
public final class ClubQuestionAnswerActivity extends BaseToolbarActivity {

    // properties

    public final ReadOnlyProperty closeButton = KotterKnifeKt.bindView(this, R.id.close_btn);
    public final ReadOnlyProperty sentStateView = KotterKnifeKt.bindView(this, R.id.sent_state);
    public final ReadOnlyProperty editButton = KotterKnifeKt.bindView(this, R.id.edit);
    public final ReadOnlyProperty goToClubButton = KotterKnifeKt.bindView(this, R.id.answer_club_question_sent_close_btn);
    public final ReadOnlyProperty answeringStateView = KotterKnifeKt.bindView(this, R.id.answer_state);
    public final ReadOnlyProperty errorView = KotterKnifeKt.bindView(this, R.id.error_view);
    public final ReadOnlyProperty retryButton = KotterKnifeKt.bindView(this, R.id.retry_btn);
    public final ReadOnlyProperty loaderView = KotterKnifeKt.bindView(this, R.id.loader);
    public final ReadOnlyProperty hintView = KotterKnifeKt.bindView(this, R.id.hint);
    public final ReadOnlyProperty questionView = KotterKnifeKt.bindView(this, R.id.question);
    public final ReadOnlyProperty inputContainerView = KotterKnifeKt.bindView(this, R.id.inputContainer);
    public final ReadOnlyProperty inputView = KotterKnifeKt.bindView(this, R.id.text_input);
    public final ReadOnlyProperty sendButton = KotterKnifeKt.bindView(this, R.id.send);

    public final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    public final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    public AnimatorSet animatorSet;

    /**
     * Starts as LOADING. It is written only at the end of setViewState, so the LOADING check
     * inside that method still sees the state being left.
     */
    public AnswerState currentState = AnswerState.LOADING;

    // methods

    @Override
    public final boolean isProfileAllowed() {
        return false;
    }

    @NotNull
    @Override
    public final MvpPresenter createPresenter() {
        final Intent intent = getIntent();
        // Null if the caller put no club under clubArgKey. The null is still wrapped and passed
        // on.
        final ClubItem club = intent.getParcelableExtra(clubArgKey);

        final AppComponent appComponent = MiscUtils.getAppComponent(this);
        final ObjectWrapper clubWrapper = new ObjectWrapper(club);
        final AppComponentProvider componentProvider = new AppComponentProvider(appComponent, 4);
        return (ClubQuestionAnswerPresenter) ((ScopedProvider) ScopedProvider.of(new PresenterFactory(clubWrapper, componentProvider, 7))).get();
    }

    // UI methods

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_club_question_answer);

        // Toolbar
        final SupportActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hideTitle();
        }

        final View toolbarWrapper = getToolbarWrapper();
        if (toolbarWrapper != null) {
            toolbarWrapper.setBackground(null);
        }

        // the index selects the click action of the listener
        ((View) closeButton.getValue(this, viewProperties[0])).setOnClickListener(new ButtonClickListener(this, 0));
        ((View) goToClubButton.getValue(this, viewProperties[3])).setOnClickListener(new ButtonClickListener(this, 1));
        ((View) editButton.getValue(this, viewProperties[2])).setOnClickListener(new ButtonClickListener(this, 2));
        ((View) retryButton.getValue(this, viewProperties[6])).setOnClickListener(new ButtonClickListener(this, 3));
        ((View) sendButton.getValue(this, viewProperties[12])).setOnClickListener(new ButtonClickListener(this, 4));

        // Caps the answer at maxInputLength (1000) characters. Longer pasted text is cut to fit.
        getInputView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxInputLength)});
        getInputView().addTextChangedListener(new TextChangeListener(7, this));
    }

    @Override
    public final void onApplyInsets(@NotNull WindowInsetsCompat insetsEvent, @Nullable Float setRightPadding) {
        final WindowInsetsCompat insets = insetsEvent;
        final Insets systemWindowInsets = insets.getInsets(519);
        final Insets allWindowInsets = insets.getInsets(8);
        // the bottom views are padded by the larger of both bottom insets
        final int bottomInset = Math.max(systemWindowInsets.bottom, allWindowInsets.bottom);

        // Only the bottom padding is replaced, and the other three sides are kept. Because the
        // value is set rather than added, repeated inset events do not stack up.
        View view = (View) inputContainerView.getValue(this, viewProperties[10]);
        view.setPadding(
                view.getPaddingLeft(),
                view.getPaddingTop(),
                view.getPaddingRight(),
                bottomInset
        );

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

        // Stops a running fade so it no longer changes the views of a destroyed activity.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    // Views

    @NotNull
    public final View getSentStateView() {
        return (View) sentStateView.getValue(this, viewProperties[1]);
    }

    @NotNull
    public final View getAnsweringStateView() {
        return (View) answeringStateView.getValue(this, viewProperties[4]);
    }

    @NotNull
    public final View getErrorView() {
        return (View) errorView.getValue(this, viewProperties[5]);
    }

    @NotNull
    public final View getLoaderView() {
        return (View) loaderView.getValue(this, viewProperties[7]);
    }

    @NotNull
    public final View getHintView() {
        return (View) hintView.getValue(this, viewProperties[8]);
    }

    @NotNull
    public final TextView getQuestionView() {
        return (TextView) questionView.getValue(this, viewProperties[9]);
    }

    @NotNull
    public final EditText getInputView() {
        return (EditText) inputView.getValue(this, viewProperties[11]);
    }

    @NotNull
    @Override
    public final Object getScreenTarget() {
        return this;
    }

    /**
     * The send button shows only for non-empty input while currentState is ANSWERING. Otherwise it
     * is GONE.
     */
    public final void updateSendButtonVisibility() {
        final View sendView = (View) sendButton.getValue(this, viewProperties[12]);
        final CharSequence text = getInputView().getText();
        if (text.length() > 0 && currentState == AnswerState.ANSWERING) {
            sendView.setVisibility(View.VISIBLE);
        } else {
            sendView.setVisibility(View.GONE);
        }
    }

    public final void setViewState(@NotNull final AnswerState state) {
        // Cancels any fade still running, so it cannot keep changing alpha after the views below
        // are reset.
        if (this.animatorSet != null) {
            this.animatorSet.cancel();
        }

        // Branches on ordinal, so the order of the AnswerState constants must stay LOADING,
        // ANSWERING, error, sent. Reordering them maps states to the wrong views.
        switch (state.ordinal()) {
            case 0: { // LOADING
                getSentStateView().setVisibility(View.GONE);
                getAnsweringStateView().setVisibility(View.VISIBLE);
                getErrorView().setVisibility(View.GONE);
                // The question and hint are INVISIBLE rather than GONE. They keep their space, so
                // showing them later does not shift the layout.
                getQuestionView().setVisibility(View.INVISIBLE);
                getHintView().setVisibility(View.INVISIBLE);
                getLoaderView().setVisibility(View.VISIBLE);
                getInputView().post(new FocusInputRunnable(this, 0));
                break;
            }
            case 1: { // ANSWERING
                getSentStateView().setVisibility(View.GONE);
                getAnsweringStateView().setVisibility(View.VISIBLE);
                getErrorView().setVisibility(View.GONE);
                getQuestionView().setVisibility(View.VISIBLE);
                getHintView().setVisibility(View.VISIBLE);

                // The cross-fade runs only when coming from LOADING. From any other state the
                // loader is hidden at once.
                if (this.currentState == AnswerState.LOADING) {
                    if (animatorSet != null) {
                        animatorSet.cancel();
                    }
                    final AnimatorSet set = new AnimatorSet();
                    final Animator questionAppearing = ObjectAnimator.ofFloat(getQuestionView(), "alpha", 0f, 1f);
                    questionAppearing.setInterpolator(accelerateInterpolator);

                    final Animator hintAppearing = ObjectAnimator.ofFloat(getHintView(), "alpha", 0f, 1f);
                    hintAppearing.setInterpolator(accelerateInterpolator);

                    final Animator loaderDisappearing = ObjectAnimator.ofFloat(getLoaderView(), "alpha", 1f, 0f);
                    loaderDisappearing.setInterpolator(decelerateInterpolator);

                    set.playTogether(questionAppearing, hintAppearing, loaderDisappearing);
                    set.addListener(new AnimationEndListener(this, 1));
                    set.addListener(new AnimationEndListener(this, 0));
                    // Applies 500 ms to all three child animators, so the question, hint and
                    // loader fade in step.
                    set.setDuration(500L);
                    set.start();
                    // Kept so a later setViewState or onDestroy can cancel it.
                    animatorSet = set;
                } else {
                    // Loader is hidden at once instead of faded out.
                    getLoaderView().setVisibility(View.GONE);
                }
                getInputView().post(new FocusInputRunnable(this, 0));
                updateSendButtonVisibility();
                break;
            }
            case 2: { // error
                getSentStateView().setVisibility(View.GONE);
                getAnsweringStateView().setVisibility(View.VISIBLE);
                getErrorView().setVisibility(View.VISIBLE);
                getQuestionView().setVisibility(View.INVISIBLE);
                getHintView().setVisibility(View.INVISIBLE);
                getLoaderView().setVisibility(View.GONE);
                getInputView().post(new FocusInputRunnable(this, 0));
                break;
            }
            case 3: { // answer sent
                getSentStateView().setVisibility(View.VISIBLE);
                getAnsweringStateView().setVisibility(View.GONE);

                final View view = getInputView();
                final Context context = view.getContext();
                final Object service = context.getSystemService(Context.INPUT_METHOD_SERVICE);
                final InputMethodManager imm = (InputMethodManager) service;
                // Hides the keyboard for both the view's window token and the application window
                // token.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                break;
            }
            // An unknown state is reported and ignored. currentState and the send button are left
            // as they were.
            default:
                DebugLog.reportUnexpected();
                return;
        }

        updateSendButtonVisibility();
        // Recorded last so the branches above compare against the previous state.
        this.currentState = state;
    }

    // constants

    public static final int maxInputLength = 1000;
    public static final String clubArgKey = "ARG_CLUB";
    public static final ViewHelper sharedPool = new ViewHelper(6);
    /**
     * Order matters: each getValue call picks its entry by index, for example 12 for sendButton
     * and 11 for inputView. New views must be appended, with their indices kept in line.
     */
    public static final DelegatedProperty[] viewProperties = {
            new DelegatedPropertyReference(ClubQuestionAnswerActivity.class, "closeButton", "getCloseButton()Landroid/view/View;"), new DelegatedPropertyReference(ClubQuestionAnswerActivity.class, "sentStateView", "getSentStateView()Landroid/view/View;"), new DelegatedPropertyReference(ClubQuestionAnswerActivity.class, "editButton", "getEditButton()Landroid/view/View;"), new DelegatedPropertyReference(ClubQuestionAnswerActivity.class, "goToClubButton", "getGoToClubButton()Landroid/view/View;"), new DelegatedPropertyReference(ClubQuestionAnswerActivity.class, "answeringStateView", "getAnsweringStateView()Landroid/view/View;"), new DelegatedPropertyReference(ClubQuestionAnswerActivity.class, "errorView", "getErrorView()Landroid/view/View;"), new DelegatedPropertyReference(ClubQuestionAnswerActivity.class, "retryButton", "getRetryButton()Landroid/view/View;"), new DelegatedPropertyReference(ClubQuestionAnswerActivity.class, "loaderView", "getLoaderView()Landroid/view/View;"), new DelegatedPropertyReference(ClubQuestionAnswerActivity.class, "hintView", "getHintView()Landroid/view/View;"), new DelegatedPropertyReference(ClubQuestionAnswerActivity.class, "questionView", "getQuestionView()Landroid/widget/TextView;"), new DelegatedPropertyReference(ClubQuestionAnswerActivity.class, "inputContainerView", "getInputContainerView()Landroid/view/View;"), new DelegatedPropertyReference(ClubQuestionAnswerActivity.class, "inputView", "getInputView()Landroid/widget/EditText;"), new DelegatedPropertyReference(ClubQuestionAnswerActivity.class, "sendButton", "getSendButton()Landroid/view/View;")
    };
}
