package com.brirelor.android.network.api.wakemode;

import com.brirelor.android.model.BrirelorResponse;
import com.brirelor.android.model.requests.LiveSleepiesResponse;
import com.brirelor.android.model.requests.TimedRequest;
import com.brirelor.android.network.api.BrirelorCommand;

/**
 * Reads the sleepies live now, and whether this user is in wake mode.
 */
public class GetLiveSleepiesCommand extends BrirelorCommand<LiveSleepiesResponse> {

    public GetLiveSleepiesCommand() {
        super(LiveSleepiesResponse.class);
    }

    @Override
    protected BrirelorResponse<LiveSleepiesResponse> fetchResponse() {
        return getService().getLiveSleepies(new TimedRequest());
    }
}
