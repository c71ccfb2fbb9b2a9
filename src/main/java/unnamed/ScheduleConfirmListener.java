/*
 * Dialog click handler that keeps the schedule values given at construction. Any click, whichever
 * button it came from, passes them unchanged to owner.confirmSchedule.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.Date;

public final class ScheduleConfirmListener implements DialogInterface.OnClickListener {
    public final String name;
    public final ScheduleDialogOwner owner;
    public final Date startDate;
    public final Date endDate;
    public final String message;
    public final TransportRequest type;

    public ScheduleConfirmListener(ScheduleDialogOwner owner, String name, TransportRequest type, String message, Date startDate, Date endDate) {
        this.owner = owner;
        this.name = name;
        this.type = type;
        this.message = message;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is ignored, so any button this listener is attached to confirms the schedule.
        owner.confirmSchedule(name, type, message, startDate, endDate);
    }
}
