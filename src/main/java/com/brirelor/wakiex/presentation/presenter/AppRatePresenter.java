/*
 * Turns each button press on the rate dialog into a reported reaction, then either the next step
 * or an action that ends the dialog. init must run first: it stores the context and view and shows
 * the first step, which sets currentStep. Both click handlers read currentStep and view, and
 * onDestroy nulls view and context, so clicks are expected only between those two calls. Each
 * handler sends its reaction before its switch, so the reaction is reported for the step the user
 * answered, not for the step shown next.
 */
package com.brirelor.wakiex.presentation.presenter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brirelor.wakiex.domain.interactor.app_rate.SendAppRateStepReactionUseCase;
import com.brirelor.wakiex.domain.model.app_rate.AppRateReaction;
import com.brirelor.wakiex.domain.model.app_rate.AppRateStep;
import com.brirelor.wakiex.presentation.foundation.IntercomUtils;
import com.brirelor.wakiex.presentation.rx.DefaultSubscriber;
import com.brirelor.wakiex.presentation.view.IAppRateView;

/**
 * Drives the three-step rate dialog. The first step is LIKE_BRIRELOR; "yes" leads to STORE and "no"
 * leads to FEEDBACK. Every answer on the last two steps closes the screen.
 */
public class AppRatePresenter implements IAppRatePresenter {

    private final SendAppRateStepReactionUseCase sendAppRateStepReactionUseCase;

    private IAppRateView view;
    private Context context;

    /**
     * Step now on screen; only showNextStep writes it, so it matches what the view was last told
     * to show.
     */
    private Step currentStep;

    public AppRatePresenter(SendAppRateStepReactionUseCase sendAppRateStepReactionUseCase) {
        this.sendAppRateStepReactionUseCase = sendAppRateStepReactionUseCase;
    }

    @Override
    public void init(Context context, IAppRateView view) {
        this.context = context;
        this.view = view;

        showNextStep(Step.LIKE_BRIRELOR);
    }

    @Override
    public void onDestroy() {
        context = null;
        view = null;
    }

    @Override
    public void onPositiveButtonClick() {
        // Reported before the switch, while currentStep still names the answered step; the
        // LIKE_BRIRELOR branch changes it.
        sendReaction(currentStep.getAppRateStep(), AppRateReaction.YES);
        switch (currentStep) {
            case LIKE_BRIRELOR:
                showNextStep(Step.STORE);
                break;

            case FEEDBACK:
                IntercomUtils.openMessenger();
                view.closeScreen();
                break;

            case STORE:
                final String packageName = context.getPackageName();
                try {
                    // Tries the store app through the market scheme first; when no activity
                    // handles that URI, the catch opens the store web page for the same package
                    // id.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException anfe) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
                view.closeScreen();
                break;
        }
    }

    @Override
    public void onNegativeButtonClick() {
        // As in the positive handler, the NO reaction is sent for the step that was answered,
        // before any change of step.
        sendReaction(currentStep.getAppRateStep(), AppRateReaction.NO);
        switch (currentStep) {
            case LIKE_BRIRELOR:
                showNextStep(Step.FEEDBACK);
                break;

            case FEEDBACK:
                view.closeScreen();
                break;

            case STORE:
                view.closeScreen();
                break;
        }
    }

    /**
     * The one injected use case is reused for every reaction: init sets its arguments, then
     * execute runs it with an empty subscriber, so results and errors get only DefaultSubscriber's
     * own handling.
     */
    private void sendReaction(AppRateStep appRateStep, AppRateReaction appRateReaction) {
        sendAppRateStepReactionUseCase.init(appRateStep, appRateReaction);
        sendAppRateStepReactionUseCase.execute(new DefaultSubscriber<Void>() {});
    }

    private void showNextStep(Step nextStep) {
        // Set before the view is told, so a click that follows reads the step now on screen.
        currentStep = nextStep;
        view.showStep(nextStep);
    }

}
