/*
 * Deletes one alarm by id through an IdRequest, the same request type the activity-event delete
 * uses. The Void result means nothing comes back on success.
 */
package com.brirelor.android.network.api.alarms;

import com.brirelor.android.model.BrirelorResponse;
import com.brirelor.android.model.requests.IdRequest;
import com.brirelor.android.network.api.BrirelorCommand;

public class DeleteAlarmCommand extends BrirelorCommand<Void> {

    private final int alarmId;

    //----------------------------------------------------------------------------------------------
    public DeleteAlarmCommand(int alarmId) {
        super(Void.class);
        this.alarmId = alarmId;
    }

    @Override
    protected BrirelorResponse<Void> fetchResponse() {
        return getService().deleteAlarm(new IdRequest(alarmId));
    }
}
