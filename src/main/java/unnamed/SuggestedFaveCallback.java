/*
 * Callback bound to a SuggestedFaveView. Kind 0 takes a Unit and refreshes the view; any other
 * kind takes a Long, refreshes the view, and then emits Unit on the shared
 * SuggestedFaveView.updateEvents subject.
 */
package unnamed;

import com.brirelor.wakiex.presentation.ui.widget.faves.SuggestedFaveView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SuggestedFaveCallback implements Function1 {
    public final int kind;
    public final SuggestedFaveView view;

    public SuggestedFaveCallback(SuggestedFaveView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        SuggestedFaveView view = this.view;
        switch (kind) {
            case 0: {
                Unit it = (Unit) obj;
                SuggestedFaveViewCompanion companion = SuggestedFaveView.Companion;
                view.update();
                return Unit.INSTANCE;
            }
            default: {
                // The argument must be a Long, or the cast throws ClassCastException.
                Long ticks = (Long) obj;
                SuggestedFaveViewCompanion companion = SuggestedFaveView.Companion;
                view.update();
                EventSubject updateEvents = SuggestedFaveView.updateEvents;
                Unit unit = Unit.INSTANCE;
                // The emit happens only after update has returned.
                updateEvents.emit(unit);
                return unit;
            }
        }
    }
}
