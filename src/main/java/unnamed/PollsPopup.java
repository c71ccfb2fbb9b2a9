/*
 * Holds one shared instance that ties index 1 to PopupType.POLLS through PaidFeatureType's
 * constructor.
 */
package unnamed;

import com.brirelor.wakiex.domain.model.pay.PopupType;

public final class PollsPopup extends PaidFeatureType {
    public static final PollsPopup POLLS_INSTANCE = new PollsPopup(1, PopupType.POLLS);

    public PollsPopup(int index, Object value) {
        super(index, value);
    }
}
