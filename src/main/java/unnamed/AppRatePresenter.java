/*
 * Drives the app-rate popup. On attach, and on each updateView call, it copies the current
 * question's title and button labels into the popup's views. The first time, it also plays the
 * popup's entry animation. sendStepReaction posts the user's reaction for a step as a
 * SEND_RATE_STEP_REACTION request through the interactor's data store. selectedOption links the
 * two: whichever question it holds when updateView runs is the one the popup shows.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brirelor.wakiex.data.model.SendAppRateStepReactionParams;
import com.brirelor.wakiex.domain.model.apprate.AppRateReaction;
import com.brirelor.wakiex.domain.model.apprate.AppRateStep;
import com.brirelor.wakiex.presentation.ui.activity.popups.AppRatePopupActivity;
import com.brirelor.wakiex.data.model.ApiAction;
import kotlin.reflect.KProperty;

/**
 * Presenter for AppRatePopupActivity. It starts on the LIKE_BRIRELOR question.
 */
public final class AppRatePresenter extends BaseLoadableState {
    /**
     * Only its data store's request client is used here, by sendStepReaction.
     */
    public final AppRateInteractor interactor;
    public final ToolsRequestFactory analytics;
    /**
     * Read by updateView for all three texts, so a new value shows only after updateView runs
     * again.
     */
    public AppRateQuestion selectedOption;

    public AppRatePresenter(AppRateInteractor appRateInteractor, ToolsRequestFactory analytics) {
        this.interactor = appRateInteractor;
        this.analytics = analytics;
        this.selectedOption = AppRateQuestion.LIKE_BRIRELOR;
    }

    @Override
    public final void onViewAttached() {
        // Runs updateView as soon as a view is attached, so the popup gets its texts and entry
        // animation without a separate call.
        updateView();
    }

    /**
     * Each getClass call below is a null check that throws NullPointerException before any request
     * is built.
     */
    public final void sendStepReaction(AppRateStep appRateStep, AppRateReaction appRateReaction) {
        AppRateInteractor interactor = this.interactor;
        interactor.getClass();
        appRateStep.getClass();
        appRateReaction.getClass();
        // The step and reaction travel together in one SendAppRateStepReactionParams. The
        // resulting request is handed to RequestExecutor.execute instead of being returned to the
        // caller.
        RequestExecutor.execute(interactor.dataStore.requestClient.executeRequest(ApiAction.SEND_RATE_STEP_REACTION, new SendAppRateStepReactionParams(appRateStep, appRateReaction), true));
    }

    public final void updateView() {
        AppRatePopupActivity appRatePopupActivity = (AppRatePopupActivity) getView();
        // With no attached view nothing happens, and the texts are not kept for later.
        if (appRatePopupActivity != null) {
            AppRateQuestion question = this.selectedOption;
            question.getClass();
            KProperty[] properties = AppRatePopupActivity.viewProperties;
            ViewProperty viewProperty = appRatePopupActivity.titleView;
            // Indexes 2, 3 and 4 of viewProperties pair with the title, positive and negative
            // views, and index 0 with the content view. These must stay in step with the
            // activity's property array.
            KProperty titleProperty = properties[2];
            ((TextView) viewProperty.getValue(titleProperty, appRatePopupActivity)).setText(question.title);
            ((Button) appRatePopupActivity.positiveBtn.getValue(properties[3], appRatePopupActivity)).setText(question.positiveText);
            ((Button) appRatePopupActivity.negativeBtn.getValue(properties[4], appRatePopupActivity)).setText(question.negativeText);
            // isDismissed acts as a once-only latch: the first pass sets it and runs the entry
            // animation, and later passes only refresh the texts.
            if (!appRatePopupActivity.isDismissed) {
                appRatePopupActivity.isDismissed = true;
                AnimatorSet animatorSet = appRatePopupActivity.animatorSet;
                if (animatorSet != null) {
                    // Cancelling any earlier set keeps two animations from driving the same views
                    // at once.
                    animatorSet.cancel();
                }
                View popupView = appRatePopupActivity.getPopupView5();
                float f = appRatePopupActivity.popupHeight;
                String str = "translationY";
                // The popup is shifted down by its full height before it is made visible, so it
                // does not appear in its final spot before sliding.
                popupView.setTranslationY(f);
                appRatePopupActivity.getPopupView5().setVisibility(View.VISIBLE);
                KProperty contentProperty = properties[0];
                // Only an end value of 1 is given, so the content fades in from whatever alpha it
                // has now.
                ObjectAnimator contentAnimator = ObjectAnimator.ofFloat((View) appRatePopupActivity.contentView.getValue(contentProperty, appRatePopupActivity), "alpha", new float[]{1.0f});
                contentAnimator.setDuration(150L);
                contentAnimator.setInterpolator(appRatePopupActivity.decelerateInterpolator);
                float[] popupAnimatorValues = {appRatePopupActivity.popupHeight, 0.0f};
                ObjectAnimator popupAnimator = ObjectAnimator.ofFloat(appRatePopupActivity.getPopupView5(), str, popupAnimatorValues);
                popupAnimator.setDuration(250L);
                popupAnimator.setInterpolator(appRatePopupActivity.decelerateInterpolator);
                AnimatorSet animatorSet2 = new AnimatorSet();
                // Sequential play: the 150 ms fade finishes first, then the 250 ms slide from
                // popupHeight to 0, about 400 ms in all.
                animatorSet2.playSequentially(contentAnimator, popupAnimator);
                animatorSet2.start();
                // Kept so that a later pass can cancel it.
                appRatePopupActivity.animatorSet = animatorSet2;
            }
        }
    }
}
