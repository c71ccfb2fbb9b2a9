/*
 * Dialog button listener whose behaviour is picked by kind. Kind 0 starts the presenter's request
 * from requestSource unless one is already running. Any other kind asks the API client to remove
 * all activity entries. Both paths do nothing if the fragment's MVP delegate has no presenter yet,
 * and results go to ActivityCallback instances tagged with different codes.
 */
package unnamed;

import android.content.DialogInterface;

import com.brirelor.wakiex.data.model.ApiAction;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final ActivityFragment activityFragment;
    public final int kind;

    public DialogClickListener(ActivityFragment activityFragment, int kind) {
        this.kind = kind;
        this.activityFragment = activityFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        MvpFragment2 fragment = activityFragment;
        switch (kind) {
            case 0: {
                ActivityPresenterContract contract = (ActivityPresenterContract) fragment.getMvpDelegate().presenter;
                if (contract != null) {
                    ActivityPresenter activityPresenter = (ActivityPresenter) contract;
                    // Only one request at a time.
                    if (!activityPresenter.requestInProgress) {
                        // The flag is set before subscribing, so a repeated click while the
                        // request is pending starts nothing.
                        activityPresenter.requestInProgress = true;
                        SubscriptionHelper.subscribe(activityPresenter.requestSource.buildRequest(), new ActivityCallback(activityPresenter, 10), new ActivityCallback(activityPresenter, 1), null, false, false, false, 124);
                    }
                }
                return;
            }
            default: {
                ActivityPresenterContract contract = (ActivityPresenterContract) fragment.getMvpDelegate().presenter;
                if (contract != null) {
                    ActivityPresenter activityPresenter = (ActivityPresenter) contract;
                    // Unlike kind 0, this path has no in-progress guard, so each click sends
                    // another remove-all request.
                    SubscriptionHelper.subscribe(activityPresenter.eventHub.dataStore.client.executeRequest(ApiAction.ACTIVITY_REMOVE_ALL, new Object(), true), new ActivityCallback(activityPresenter, 2), new ReactionComparator(3), null, false, false, false, 124);
                }
                return;
            }
        }
    }
}
