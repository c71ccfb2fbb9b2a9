/*
 * Four microphone states: NONE, ON, OFF and OFF_PLUS.
 */
package com.brirelor.wakiex.presentation.mvp.contract.clubs;

public enum MicStatus {
    NONE,
    ON,
    OFF,
    OFF_PLUS
}
