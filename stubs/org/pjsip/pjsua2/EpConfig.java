// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
package org.pjsip.pjsua2;

public class EpConfig {
    private MediaConfig medConfig = new MediaConfig();
    private LogConfig logConfig = new LogConfig();
    private UaConfig uaConfig = new UaConfig();

    public MediaConfig getMedConfig() {
        return medConfig;
    }

    public LogConfig getLogConfig() {
        return logConfig;
    }

    public UaConfig getUaConfig() {
        return uaConfig;
    }

    public void delete() {
    }
}
