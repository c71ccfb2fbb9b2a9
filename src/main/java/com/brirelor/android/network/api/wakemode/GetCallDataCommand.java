package com.brirelor.android.network.api.wakemode;

import com.brirelor.android.model.BrirelorResponse;
import com.brirelor.android.model.requests.CallDataRequest;
import com.brirelor.android.model.requests.CallDataResponse;
import com.brirelor.android.network.api.BrirelorCommand;

/**
 * Asks for the data of the call to place, as the sleepy or as the waker.
 */
public class GetCallDataCommand extends BrirelorCommand<CallDataResponse> {

    private final CallDataRequest request;

    public GetCallDataCommand(CallDataRequest request) {
        super(CallDataResponse.class);
        this.request = request;
    }

    @Override
    protected BrirelorResponse<CallDataResponse> fetchResponse() {
        return getService().getCallData(request);
    }
}
