package com.dalnoria.dalnoria;

import com.dalnoria.PhoneAPI;

/**
 * The Dalnoria flavour of the phone engine: calls may have words of their speech replaced.
 */
public class DalnoriaAPI extends PhoneAPI {
    private static DalnoriaAPI inst = null;

    protected DalnoriaAPI() {
        super();
    }

    public static synchronized DalnoriaAPI instance() {
        if (inst == null) {
            inst = new DalnoriaAPI();
        }
        return inst;
    }

    native void setReplaceFrom(String callId, String from);

    native void setReplaceTo(String callId, String from, String to);
}
