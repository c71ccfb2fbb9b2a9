/*
 * Maps SubPeriod constants to the case numbers used by switch statements on that enum. P3M maps to
 * 1, P6M to 2 and P1Y to 3, and every other ordinal stays 0. For example, SubPeriod.P6M.ordinal()
 * indexes a 2.
 */
package unnamed;

import com.brirelor.wakiex.domain.model.pay.SubPeriod;

public abstract class SubPeriodMapping {
	public static final int[] $SwitchMap$com$brirelor$wakiex$domain$model$pay$SubPeriod;

	static {
		int[] ordinals = new int[SubPeriod.values().length];
		// Each constant has its own try, so a constant missing at run time raises NoSuchFieldError
		// only for its own line, and the other entries are still filled.
		try {
			ordinals[SubPeriod.P3M.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			ordinals[SubPeriod.P6M.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			ordinals[SubPeriod.P1Y.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		$SwitchMap$com$brirelor$wakiex$domain$model$pay$SubPeriod = ordinals;
	}
}
