/*
 * Receives call lifecycle events, instant messages, single and batched call statistics, and a log
 * string from the voice-call layer.
 */
package com.brirelor.wakiex.presentation.voip;

import com.brirelor.wakiex.domain.model.talk.CallStatData;

import java.util.List;

public interface VoipApiCallback {
    void onInstantMessageReceived(String message);

    void onCallStarted();
    void onCallDisconnected();
    void onCallFailed(boolean isFatal);

    void onNewCallStats(CallStatData stats);
    void onStatsReady(List<CallStatData> statsList);
    void onLogReady(String log);
}
