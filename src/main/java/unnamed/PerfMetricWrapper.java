/*
 * Read-only view over a Firebase Performance PerfMetric message. Each getter and has-check casts
 * the instance held by the base class to PerfMetric and forwards the call. A metric can carry a
 * gauge, a network request or a trace part, and the has-checks report which ones are present.
 */
package unnamed;

import com.google.firebase.perf.v1.GaugeMetric;
import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.firebase.perf.v1.PerfMetric;
import com.google.firebase.perf.v1.TraceMetric;

public final class PerfMetricWrapper extends ProtoBaseMessage implements PerfMetricView {

    @Override
    public final GaugeMetric getGaugeMetric() {
        return ((PerfMetric)instance).getGaugeMetric();
    }

    @Override
    public final NetworkRequestMetric getNetworkRequestMetric() {
        return ((PerfMetric)instance).getNetworkRequestMetric();
    }

    @Override
    public final TraceMetric getTraceMetric() {
        return ((PerfMetric)instance).getTraceMetric();
    }

    @Override
    public final boolean hasGaugeMetric() {
        return ((PerfMetric)instance).hasGaugeMetric();
    }

    @Override
    public final boolean hasNetworkRequestMetric() {
        return ((PerfMetric)instance).hasNetworkRequestMetric();
    }

    @Override
    public final boolean hasTraceMetric() {
        return ((PerfMetric)instance).hasTraceMetric();
    }

    /**
     * Every accessor casts the base class's instance to PerfMetric, so that instance must be one
     * or the cast throws ClassCastException.
     */
    public PerfMetricWrapper(com.google.protobuf.r protoMessage) {
        super(protoMessage);
    }
}
