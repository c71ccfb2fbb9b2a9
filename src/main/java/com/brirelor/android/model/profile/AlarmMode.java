/*
 * Alarm delivery modes, where only GSM overrides needConfirmation to report that confirmation is
 * required.
 */
package com.brirelor.android.model.profile;

public enum AlarmMode {
    GSM {
        @Override
        public boolean needConfirmation() {
            return true;
        }
    },

    VOIP,

    NOT_AVAILABLE;

    public boolean needConfirmation() {
        return false;
    }
}
