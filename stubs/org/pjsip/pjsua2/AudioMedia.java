// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
// A conference-bridge port: which ports it transmits to and its levels are kept; no audio flows.
package org.pjsip.pjsua2;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class AudioMedia extends Media {
    private final Set<AudioMedia> sinks = Collections.newSetFromMap(new IdentityHashMap<>());
    private float rxLevel = 1f;
    private float txLevel = 1f;

    public static AudioMedia typecastFromMedia(Media media) {
        return media instanceof AudioMedia ? (AudioMedia) media : new AudioMedia();
    }

    public void startTransmit(AudioMedia sink) {
        synchronized (sinks) {
            sinks.add(sink);
        }
    }

    public void stopTransmit(AudioMedia sink) {
        synchronized (sinks) {
            sinks.remove(sink);
        }
    }

    public void adjustRxLevel(float level) {
        this.rxLevel = level;
    }

    public void adjustTxLevel(float level) {
        this.txLevel = level;
    }
}
