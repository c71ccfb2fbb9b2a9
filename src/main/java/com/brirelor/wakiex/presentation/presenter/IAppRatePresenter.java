/*
 * Contract for the rate-dialog presenter, together with the Step enum that pairs each dialog step
 * with the AppRateStep reported for it and the string resource ids for its title, positive button
 * and negative button. The view can render any Step from those ids, and the presenter reads
 * getAppRateStep when it reports a reaction.
 */
package com.brirelor.wakiex.presentation.presenter;

import android.content.Context;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.app_rate.AppRateStep;
import com.brirelor.wakiex.presentation.view.IAppRateView;

public interface IAppRatePresenter {

    /**
     * Must be called before either click handler, since it shows the first step and stores the
     * view used by later calls.
     */
    void init(Context context, IAppRateView view);

    void onDestroy();

    void onPositiveButtonClick();

    void onNegativeButtonClick();

    /**
     * Constant order here does not set the dialog flow; the presenter picks each next step by
     * name.
     */
    enum Step {
        STORE(AppRateStep.RATE_APP, R.string.app_rate_store_title, R.string.app_rate_store_positive, R.string.app_rate_store_negative),
        FEEDBACK(AppRateStep.GIVE_FEEDBACK, R.string.app_rate_feedback_title, R.string.app_rate_feedback_positive, R.string.app_rate_feedback_negative),
        LIKE_BRIRELOR(AppRateStep.LIKE_BRIRELOR, R.string.app_rate_like_brirelor_title, R.string.app_rate_like_brirelor_positive, R.string.app_rate_like_brirelor_negative);

        /**
         * The value reported to the reaction use case for this step, which may differ from the
         * constant's own name (STORE reports RATE_APP).
         */
        private final AppRateStep appRateStep;
        private final int titleRes;
        private final int positiveButtonRes;
        private final int negativeButtonRes;

        Step(AppRateStep appRateStep, int titleRes, int positiveButtonRes, int negativeButtonRes) {
            this.appRateStep = appRateStep;
            this.titleRes = titleRes;
            this.positiveButtonRes = positiveButtonRes;
            this.negativeButtonRes = negativeButtonRes;
        }

        public AppRateStep getAppRateStep() {
            return appRateStep;
        }

        public int getTitleRes() {
            return titleRes;
        }

        public int getPositiveButtonRes() {
            return positiveButtonRes;
        }

        public int getNegativeButtonRes() {
            return negativeButtonRes;
        }
    }

}
