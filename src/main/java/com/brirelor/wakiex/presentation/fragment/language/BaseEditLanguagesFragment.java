/*
 * Shows the user's languages in one RecyclerView that switches between a native-language list and
 * a language-level list, with separate loading and error states, and passes every user action to
 * the injected IEditLanguagesPresenter. The presenter drives the screen through the
 * IEditLanguagesView callbacks: showLoader, showLoadingError, showNativeList or showLevelList,
 * then change and insert notifications. Both adapters are built once in onViewCreated and get
 * every new list, so a mode switch only changes which adapter is attached. When the list is
 * already on screen, that swap happens between a fade out and a fade in. Subclasses choose through
 * hasDoneButton whether the bottom next button appears in level mode.
 */
package com.brirelor.wakiex.presentation.fragment.language;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.users.UserLanguage;
import com.brirelor.wakiex.presentation.adapter.LanguagesLevelAdapter;
import com.brirelor.wakiex.presentation.adapter.NativeLanguagesAdapter;
import com.brirelor.wakiex.presentation.fragment.BasePresentedFragment;
import com.brirelor.wakiex.presentation.presenter.language.IEditLanguagesPresenter;
import com.brirelor.wakiex.presentation.ui.widget.OnRecyclerViewItemClickListener;
import com.brirelor.wakiex.presentation.view.languages.IEditLanguagesView;

import java.util.List;

public abstract class BaseEditLanguagesFragment extends BasePresentedFragment<IEditLanguagesPresenter> implements IEditLanguagesView {

    @BindView(R.id.recycler_list) RecyclerView recyclerView;
    @BindView(R.id.btn_next) View nextBtn;
    @BindView(R.id.next_text) TextView nextTextView;
    @BindView(R.id.loader) View loader;
    @BindView(R.id.error_view) View errorView;
    @BindView(R.id.retry_text) TextView retryText;
    /**
     * Shared by every cross-fade: the accelerate curve for fading out and the decelerate curve for
     * fading in.
     */
    private Interpolator accelerateInterpolator = new AccelerateInterpolator();
    private Interpolator decelerateInterpolator = new DecelerateInterpolator();

    /**
     * Written only through setDoneEnabled and read by onDoneClicked, which either forwards to the
     * presenter or shows a toast.
     */
    protected boolean isDoneEnabled;

    /**
     * Both adapters get the same list. The level adapter is attached in level mode and the native
     * adapter in native mode. They are only created in onViewCreated, so no list callback may
     * arrive before it.
     */
    private LanguagesLevelAdapter levelAdapter;
    private NativeLanguagesAdapter nativeAdapter;

    /**
     * The last cross-fade started, kept so a newer list change can cancel it before starting its
     * own.
     */
    private AnimatorSet animator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating through this wrapper gives the layout the Theme_BrirelorX_Dark style whatever
        // theme the host activity uses.
        final Context wrapper = new ContextThemeWrapper(getActivity(), R.style.Theme_BrirelorX_Dark);
        final LayoutInflater inflaterDark = inflater.cloneInContext(wrapper);
        return inflaterDark.inflate(R.layout.fragment_edit_languages, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Character.toChars turns the code point into a surrogate pair of two chars, which the
        // String constructor joins and which then fills the placeholder of the error text.
        retryText.setText(getString(R.string.placeholder_error_content,
                new String(Character.toChars(0x1F634))));

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Rows of the level list send the change-native-language and add-language actions to the
        // presenter, and the presenter itself is also handed to the adapter.
        final LanguagesLevelAdapter.OnNativeLanguageChangeClickListener onNativeLanguageChangeClickListener =
                position -> presenter.changeNativeLanguage();
        levelAdapter = new LanguagesLevelAdapter(onNativeLanguageChangeClickListener, presenter, v -> presenter.onAddLanguageClicked());
        final OnRecyclerViewItemClickListener onItemClickListener = presenter::onNativeLanguageClick;
        nativeAdapter = new NativeLanguagesAdapter(onItemClickListener, v -> presenter.onAddLanguageClicked());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        presenter.onDestroy();
        // The presenter is dropped after being told to shut down, so nothing in this fragment may
        // call into it after onDestroy.
        presenter = null;
    }

    @Override
    public void showLoader() {
        // Each state method sets all four views, so only one state shows no matter which state
        // came before.
        loader.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        nextBtn.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingError() {
        loader.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        nextBtn.setVisibility(View.GONE);
    }

    @Override
    public void showNativeList(List<UserLanguage> languages) {
        showList(languages, false);
    }

    @Override
    public void showLevelList(List<UserLanguage> languages) {
        showList(languages, true);
    }

    @Override
    public void setDoneEnabled(boolean enabled) {
        this.isDoneEnabled = enabled;
    }

    @Override
    public void onLanguageChanged(int position) {
        // Only the level adapter is told about the change.
        levelAdapter.notifyItemChanged(position);
    }

    @Override
    public void onLanguageInserted(int position) {
        levelAdapter.notifyItemInserted(position);
        // A row of the native adapter sits one index after the same language in the level adapter,
        // so an insert at level position 2 is reported as native position 3. Both adapters are
        // notified so whichever is attached stays in step.
        nativeAdapter.notifyItemInserted(position + 1);
    }

    @Override
    public void setInProgress(boolean inProgress) {
        setUpdating(inProgress);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        nextBtn.setEnabled(enabled);
        recyclerView.setEnabled(enabled);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter sees each result first, and only the results it does not handle go on to
        // the base class.
        boolean handled = presenter.onActivityResult(requestCode, resultCode, data);
        if (!handled) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The presenter writes its state into the same bundle that subclasses later pass to
        // presenter.init as savedInstanceState.
        presenter.saveState(outState);
    }

    /**
     * A click while done is disabled is not dropped silently: a long toast asks the user to set
     * the level of every language.
     */
    protected void onDoneClicked() {
        if (isDoneEnabled) {
            presenter.onDoneClicked();
        } else {
            Toast.makeText(getActivity(), R.string.language_toast_set_all_languages_level, Toast.LENGTH_LONG).show();
        }
    }

    @OnClick
    void onRetryClicked() {
        presenter.retryLoadLanguages();
    }

    private void showList(List<UserLanguage> languages, boolean isLevel) {
        loader.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);

        // A visible list is cross-faded to the new content. A hidden one, as on the first load
        // after showLoader, is filled and shown at once.
        if (recyclerView.getVisibility() == View.VISIBLE) {
            animateList(languages, isLevel);
        } else {
            setUserLanguages(languages, isLevel);
            recyclerView.setVisibility(View.VISIBLE);

            // The button shows only in level mode and only when the subclass returns true; for
            // example, SetupLanguagesFragment in level mode shows it.
            nextBtn.setVisibility((isLevel && hasDoneButton()) ? View.VISIBLE : View.GONE);
        }
    }

    private void setUserLanguages(List<UserLanguage> languages, boolean isLevel) {
        levelAdapter.setUserLanguages(languages);
        nativeAdapter.setLanguages(languages);
        recyclerView.setAdapter(isLevel ? levelAdapter : nativeAdapter);
    }

    /**
     * The next button and the list fade to alpha 0 together over 150 ms, the data is swapped when
     * the list's fade ends, and then both return to alpha 1 over another 150 ms, about 300 ms in
     * all.
     */
    private void animateList(final List<UserLanguage> languages, final boolean isLevel) {
        if (animator != null) {
            animator.cancel();
        }

        // With a single value, ofFloat starts from the view's current alpha, so a fade that was
        // cut short picks up from where it stopped.
        final ObjectAnimator nextAlphaAnimator = ObjectAnimator.ofFloat(nextBtn, "alpha", 0f);
        final ObjectAnimator recyclerAlphaAnimator = ObjectAnimator.ofFloat(recyclerView, "alpha", 0f);
        recyclerAlphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The data is swapped while the list is fully transparent, so the change of
                // content is not seen.
                setUserLanguages(languages, isLevel);
                nextBtn.setVisibility((isLevel && hasDoneButton()) ? View.VISIBLE : View.GONE);
            }
        });

        final AnimatorSet disappearAnimatorSet = new AnimatorSet();
        disappearAnimatorSet.playTogether(nextAlphaAnimator, recyclerAlphaAnimator);
        disappearAnimatorSet.setInterpolator(accelerateInterpolator);
        disappearAnimatorSet.setDuration(150);

        final ObjectAnimator nextAlphaAnimator2 = ObjectAnimator.ofFloat(nextBtn, "alpha", 1f);
        final ObjectAnimator recyclerAlphaAnimator2 = ObjectAnimator.ofFloat(recyclerView, "alpha", 1f);

        final AnimatorSet appearAnimatorSet = new AnimatorSet();
        appearAnimatorSet.playTogether(nextAlphaAnimator2, recyclerAlphaAnimator2);
        appearAnimatorSet.setInterpolator(decelerateInterpolator);
        appearAnimatorSet.setDuration(150);

        animator = new AnimatorSet();
        animator.playSequentially(disappearAnimatorSet, appearAnimatorSet);

        animator.start();
    }

    /**
     * Returns whether the bottom next button is shown while the level list is displayed.
     */
    protected abstract boolean hasDoneButton();

}
