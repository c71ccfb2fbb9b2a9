/*
 * Contract for managing talk requests: start and stop, stream new requests as an RxJava
 * Observable, and remove all requests or those of one topic.
 */
package com.brirelor.wakiex.presentation.requests;

import com.brirelor.wakiex.domain.model.talk.TalkRequest;
import com.brirelor.wakiex.presentation.ui.widget.requests.TalkRequestView;

import rx.Observable;

public interface ITalkRequestsManager extends TalkRequestView.TalkRequestActionsListener {

    void start();
    void stop();
    Observable<TalkRequest> observeNewRequests();
    void removeAllRequests();
    void removeAllRequestsForTopic(String topicId);
    
}
