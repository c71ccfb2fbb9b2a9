/*
 * Dialog button handler for a talk request shown in CarouselRequestsFragment; the index fixed at
 * construction chooses the action. Index 0 sets the request's flag to false and sends an
 * unsubscribe call to the API, with callbacks bound to the TalkRequestsPresenter. Any other index
 * asks the carousel view for notification permission when the request is not subscribed. Both
 * paths do nothing while the fragment's helper has no presenter, and the clicked button index i is
 * ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.brirelor.wakiex.data.model.RequestIdParams;
import com.brirelor.wakiex.domain.model.talk.TalkRequest;
import com.brirelor.wakiex.data.model.ApiAction;
import com.brirelor.wakiex.data.repository.TalkRepository;

public final class TalkRequestClickListener implements DialogInterface.OnClickListener {

    public final int caseIndex;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.caseIndex) {
            case 0:
                CarouselRequestsCompanion companion = CarouselRequestsFragment.INSTANCE;
                // A null presenter skips the action. A presenter of another type would throw a
                // ClassCastException at this cast.
                CarouselPresenter2 helper = (CarouselPresenter2) this.fragment.getHelper().presenter;
                if (helper != null) {
                    TalkRequest request = this.request;
                    request.getClass();
                    TalkRequestsPresenter talkRequestsPresenterManager = helper.talkRequestManager;
                    talkRequestsPresenterManager.getClass();
                    // The flag is set before the network call, so it is already false while the
                    // unsubscribe call is running.
                    talkRequestsPresenterManager.setRequestFlag(request.getId(), false);
                    TalkRepository talkRepository = talkRequestsPresenterManager.repo;
                    String requestId = request.getId();
                    requestId.getClass();
                    // Sends UNSUBSCRIBE_FROM_TALK_REQUEST with the request id. Both callback
                    // objects hold the presenter, and the second also holds the request, so the
                    // response can be applied to it.
                    RequestExecutor.execute(talkRepository.dataStore.client.executeRequest(ApiAction.UNSUBSCRIBE_FROM_TALK_REQUEST, new RequestIdParams(requestId), true),
                            new TalkRequestsAction(talkRequestsPresenterManager, 4),
                            new TalkRequestLambda(talkRequestsPresenterManager, request, 0),
                            null, false, false, false, 124);
                }
                return;
            default:
                CarouselRequestsCompanion companion2 = CarouselRequestsFragment.INSTANCE;
                CarouselPresenter2 helper2 = (CarouselPresenter2) this.fragment.getHelper().presenter;
                if (helper2 != null) {
                    TalkRequest request2 = this.request;
                    request2.getClass();
                    TalkRequestsPresenter talkRequestsPresenterManager2 = helper2.talkRequestManager;
                    talkRequestsPresenterManager2.getClass();
                    // Only an unsubscribed request triggers the permission prompt. A subscribed
                    // request, or a null view, leaves the click with no effect.
                    if (!request2.isSubscribed()) {
                        CarouselPresenter2 carouselPresenterView = talkRequestsPresenterManager2.view;
                        if (carouselPresenterView != null) {
                            carouselPresenterView.requestNotificationPermission(request2);
                        }
                    }
                }
                return;
        }
    }

    public final CarouselRequestsFragment fragment;
    public final TalkRequest request;

    public TalkRequestClickListener(CarouselRequestsFragment carouselRequestsFragment, TalkRequest talkRequest, int requestIndex) {
        // Index 0 selects unsubscribe; any other value selects the permission path.
        this.caseIndex = requestIndex;
        this.fragment = carouselRequestsFragment;
        this.request = talkRequest;
    }
}
