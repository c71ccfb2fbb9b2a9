/*
 * Screen state for promocode entry. It pushes its promocode, inputText, errorMessage and
 * submitting fields onto the attached EnterPromocodeActivity and sends the submit request.
 * updateView redraws the whole screen from these fields, while submitPromocode marks a request as
 * in flight and hands its outcome to two PromocodeCallback instances.
 */
package unnamed;

import android.view.View;

import com.brirelor.wakiex.data.model.SubmitPromocodeParams;
import com.brirelor.wakiex.presentation.ui.activity.settings.EnterPromocodeActivity;
import com.brirelor.wakiex.data.model.ApiAction;

public final class PromocodeSubmitter extends BaseLoadableState {
    public final GiftManager dataStore;
    public String promocode;
    public String inputText;
    public String errorMessage;
    public boolean submitting;

    public PromocodeSubmitter(GiftManager dataStore, String initialPromocode) {
        this.dataStore = dataStore;
        this.promocode = initialPromocode;
    }

    @Override
    public final void updateView() {
        // getView is read again before each step and each result is null-checked, so a screen with
        // no attached view simply skips that step.
        EnterPromocodeActivity activity = (EnterPromocodeActivity) getView();
        if (activity != null) {
            activity.setLoading(submitting);
        }
        activity = (EnterPromocodeActivity) getView();
        if (activity != null) {
            activity.showError(inputText);
        }
        // A null errorMessage shows the input container, hides the success container and refreshes
        // the submit state; a non-null one is passed to showSuccess instead.
        if (errorMessage == null) {
            activity = (EnterPromocodeActivity) getView();
            if (activity != null) {
                ((View) activity.inputContainerView.resolveFor(EnterPromocodeActivity.delegatedProperties5[1], activity)).setVisibility(View.VISIBLE);
                ((View) activity.successContainerView.resolveFor(EnterPromocodeActivity.delegatedProperties5[6], activity)).setVisibility(View.GONE);
                activity.updateSubmitState();
            }
        } else {
            activity = (EnterPromocodeActivity) getView();
            if (activity != null) {
                activity.showSuccess(errorMessage);
            }
        }
        activity = (EnterPromocodeActivity) getView();
        if (activity != null) {
            activity.getPromocodeInputView2().setText(promocode);
        }
    }

    public final void submitPromocode() {
        // The submitting flag makes repeated calls do nothing while a request is pending; the view
        // gets the loading state before the request starts.
        if (!submitting) {
            submitting = true;
            EnterPromocodeActivity activity = (EnterPromocodeActivity) getView();
            if (activity != null) {
                activity.setLoading(true);
            }
            activity = (EnterPromocodeActivity) getView();
            if (activity != null) {
                activity.showError(inputText);
            }
            // The two callbacks share this instance and differ only in their 0 and 1 variant
            // argument.
            RequestExecutor.subscribe(dataStore.api.client.executeRequest(ApiAction.SUBMIT_PROMOCODE, new SubmitPromocodeParams(promocode), true), new PromocodeCallback(this, 0),
                    new PromocodeCallback(this, 1), null, false, false, false, 124);
        }
    }
}
