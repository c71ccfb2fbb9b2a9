/*
 * Final subclass that hands an Android MeasurementManager straight to BaseMeasurementManager.
 */
package unnamed;

import android.adservices.measurement.MeasurementManager;

public final class MeasurementManagerWrapper extends BaseMeasurementManager {
    public MeasurementManagerWrapper(MeasurementManager manager) {
        super(manager);
    }
}
