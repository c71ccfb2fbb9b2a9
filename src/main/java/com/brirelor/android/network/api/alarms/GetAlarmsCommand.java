/*
 * Fetches alarms with an AlarmsRequest whose two arguments are fixed at 50 and 0, so every call
 * sends the same request. The response is returned unchanged after the success check.
 */
package com.brirelor.android.network.api.alarms;

import com.brirelor.android.model.BrirelorResponse;
import com.brirelor.android.model.requests.AlarmsRequest;
import com.brirelor.android.model.requests.AlarmsResponse;
import com.brirelor.android.network.api.BrirelorCommand;

public class GetAlarmsCommand extends BrirelorCommand<AlarmsResponse> {

    //----------------------------------------------------------------------------------------------
    public GetAlarmsCommand() {
        super(AlarmsResponse.class);
    }

    @Override
    protected BrirelorResponse<AlarmsResponse> fetchResponse() {
        return getService().getAlarms(new AlarmsRequest(50, 0));
    }
}
