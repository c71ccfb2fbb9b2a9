// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
// The library: it keeps its configuration, transports and codec priorities, writes its own log
// lines to the configured LogWriter, and owns the audio and video device managers. No network or
// audio device is opened.
package org.pjsip.pjsua2;

import java.util.LinkedHashMap;
import java.util.Map;

public class Endpoint {
    static volatile Endpoint instance;

    private final AudDevManager audDevManager = new AudDevManager();
    private final VidDevManager vidDevManager = new VidDevManager();
    private final Map<String, Short> codecPriorities = new LinkedHashMap<>();
    private final Map<String, VidCodecParam> videoCodecParams = new LinkedHashMap<>();
    private final Map<String, Short> videoCodecPriorities = new LinkedHashMap<>();
    private CodecOpusConfig opusConfig = new CodecOpusConfig();
    private LogWriter logWriter;
    private long logLevel = 5;
    private int transports;
    private boolean started;

    public Endpoint() {
        codecPriorities.put("opus/48000/2", (short) 128);
        codecPriorities.put("PCMU/8000/1", (short) 128);
        codecPriorities.put("PCMA/8000/1", (short) 128);
    }

    public void libCreate() {
        instance = this;
    }

    public void libInit(EpConfig config) {
        logWriter = config.getLogConfig().getWriter();
        logLevel = config.getLogConfig().getLevel();
    }

    public int transportCreate(int type, TransportConfig config) {
        log(4, "SIP transport " + type + " created on port " + config.getPort());
        return transports++;
    }

    public void libStart() {
        started = true;
        log(4, "pjsua started");
    }

    public AudDevManager audDevManager() {
        return audDevManager;
    }

    public VidDevManager vidDevManager() {
        return vidDevManager;
    }

    /**
     * Keys are matched exactly here: codecSetPriority("opus", 0) adds a fourth entry and leaves
     * opus/48000/2 at 128, where pjsua2 applies the priority to every codec whose id starts with
     * the given text.
     */
    public void codecSetPriority(String codecId, short priority) {
        codecPriorities.put(codecId, priority);
    }

    public CodecInfoVector codecEnum() {
        CodecInfoVector codecs = new CodecInfoVector();
        codecs.addAll(codecInfos());
        return codecs;
    }

    public CodecInfoVector2 codecEnum2() {
        CodecInfoVector2 codecs = new CodecInfoVector2();
        codecs.addAll(codecInfos());
        return codecs;
    }

    /**
     * Entries come out in insertion order, not sorted by descending priority as pjsua2 lists
     * codecs.
     */
    private java.util.List<CodecInfo> codecInfos() {
        java.util.List<CodecInfo> infos = new java.util.ArrayList<>();
        for (Map.Entry<String, Short> entry : codecPriorities.entrySet()) {
            CodecInfo info = new CodecInfo();
            info.setCodecId(entry.getKey());
            info.setPriority(entry.getValue());
            infos.add(info);
        }
        return infos;
    }

    public CodecOpusConfig getCodecOpusConfig() {
        return opusConfig;
    }

    public void setCodecOpusConfig(CodecOpusConfig config) {
        this.opusConfig = config;
    }

    public VidCodecParam getVideoCodecParam(String codecId) {
        VidCodecParam param = videoCodecParams.get(codecId);
        return param != null ? param : new VidCodecParam();
    }

    public void setVideoCodecParam(String codecId, VidCodecParam param) {
        videoCodecParams.put(codecId, param);
    }

    public void videoCodecSetPriority(String codecId, short priority) {
        videoCodecPriorities.put(codecId, priority);
    }

    public void delete() {
        if (instance == this) {
            instance = null;
        }
    }

    /** Writes one line to the configured writer, as the native library logs its events. */
    static void log(int level, String message) {
        Endpoint endpoint = instance;
        if (endpoint != null && endpoint.logWriter != null && level <= endpoint.logLevel) {
            LogEntry entry = new LogEntry();
            entry.setMsg(message);
            endpoint.logWriter.write(entry);
        }
    }
}
