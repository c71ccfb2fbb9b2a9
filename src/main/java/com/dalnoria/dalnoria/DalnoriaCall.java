package com.dalnoria.dalnoria;

import com.dalnoria.Call;

public class DalnoriaCall extends Call {

    protected DalnoriaCall(String id, String name) {
        super(id, name, false);
    }

    public void setReplaceFrom(String from) {
        // Forwards to the shared DalnoriaAPI instance, identified by this call's id.
        DalnoriaAPI.instance().setReplaceFrom(getId(), from);
    }

    public void setReplaceTo(String from, String to) {
        DalnoriaAPI.instance().setReplaceTo(getId(), from, to);
    }
}
