/*
 * A base for visitor popups that carries a popup type and visitors info. Subclasses may override
 * isPersistent and shouldShowOnce, which both return false by default.
 */
package unnamed;

import com.brirelor.wakiex.domain.model.pay.PopupType;
import com.brirelor.wakiex.domain.model.visitors.VisitorsInfo;

public abstract class VisitorsPopupInfo {
    public final PopupType popupType;
    public final VisitorsInfo visitorsInfo;

    public boolean isPersistent() {
        return false;
    }

    public boolean shouldShowOnce() {
        return false;
    }

    public VisitorsPopupInfo(PopupType popupType, VisitorsInfo visitorsInfo) {
        this.popupType = popupType;
        this.visitorsInfo = visitorsInfo;
    }
}
