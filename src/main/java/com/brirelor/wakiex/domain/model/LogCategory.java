/*
 * Lists the categories a log entry can have; LOSTCALL is the only one.
 */
package com.brirelor.wakiex.domain.model;

public enum LogCategory {
    LOSTCALL

}
