/*
 * A PaidFeatureType singleton for the special-offer popup type.
 */
package unnamed;

import com.brirelor.wakiex.domain.model.pay.PopupType;

public final class SpecialOfferPopup extends PaidFeatureType {
	/**
	 * Built with kind 1 and PopupType.SPECIAL_OFFER.
	 */
	public static final SpecialOfferPopup INSTANCE = new SpecialOfferPopup(1, PopupType.SPECIAL_OFFER);

	public SpecialOfferPopup(int kind, Object value) {
		super(kind, value);
	}
}
