// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
// An account: created from its config it counts as registered with its registrar.
package org.pjsip.pjsua2;

public class Account {
    private String idUri;
    private boolean registered;

    public void create(AccountConfig config) {
        idUri = config.getIdUri();
        registered = true;
        Endpoint.log(4, "Account " + idUri + " registered with " + config.getRegConfig().getRegistrarUri());
    }

    boolean isRegistered() {
        return registered;
    }

    public void delete() {
        registered = false;
    }
}
