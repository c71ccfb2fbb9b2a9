/*
 * Counts frames by total duration in whole milliseconds, in the first histogram of a
 * FrameStatsCollector, keyed by millisecond. It records only when bit 1 of the collector's metric
 * mask is set and that histogram exists.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.FrameMetrics;
import android.view.Window;

public final class FrameMetricsRecorder
        implements Window.OnFrameMetricsAvailableListener
{
    public final FrameStatsCollector stats;

    public FrameMetricsRecorder(FrameStatsCollector statsCollector) {
        this.stats = statsCollector;
    }
    @Override
    public final void onFrameMetricsAvailable(Window window,
                                              FrameMetrics frameMetrics,
                                              int n) {
        FrameStatsCollector statsCollector = this.stats;
        if ((statsCollector.metricsMask & 1) != 0) {
            SparseIntArray histogram =
                    ((SparseIntArray[]) statsCollector.histograms)[0];
            long totalDuration = frameMetrics.getMetric(8);
            if (histogram != null) {
                // total frame duration in nanoseconds, rounded to milliseconds
                int millis = (int) ((500000L + totalDuration) / 1000000L);
                // Negative durations are skipped. For example, 16,600,000 ns gives (500,000 +
                // 16,600,000) / 1,000,000 = 17, so the count at key 17 rises by one.
                if (totalDuration >= 0L) {
                    histogram.put(millis, histogram.get(millis) + 1);
                }
            }
        }
    }
}
