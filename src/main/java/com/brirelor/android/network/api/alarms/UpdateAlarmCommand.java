/*
 * Saves an alarm through either the update endpoint or the create endpoint; both return an
 * IdResponse.
 */
package com.brirelor.android.network.api.alarms;

import com.brirelor.android.model.BrirelorResponse;
import com.brirelor.android.model.alarms.Alarm;
import com.brirelor.android.model.requests.IdResponse;
import com.brirelor.android.model.requests.UpdateAlarmRequest;
import com.brirelor.android.network.api.BrirelorCommand;

public class UpdateAlarmCommand extends BrirelorCommand<IdResponse> {

    private final Alarm alarm;

    //----------------------------------------------------------------------------------------------
    public UpdateAlarmCommand(Alarm alarm) {
        super(IdResponse.class);
        this.alarm = alarm;
    }

    @Override
    protected BrirelorResponse<IdResponse> fetchResponse() {
        UpdateAlarmRequest request = new UpdateAlarmRequest(alarm);
        boolean isValid = alarm.isValid();
        // alarm.isValid() picks the endpoint: true sends updateAlarm and false sends createAlarm.
        // The same UpdateAlarmRequest goes to either one.
        return isValid ? getService().updateAlarm(request) : getService().createAlarm(request);
    }
}
