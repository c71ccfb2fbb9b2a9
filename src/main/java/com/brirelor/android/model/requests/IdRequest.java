/*
 * Timed request carrying one integer id; the like and pin requests extend it.
 */
package com.brirelor.android.model.requests;

public class IdRequest extends TimedRequest {

    private final int id;

    public IdRequest(int id) {
        this.id = id;
    }
}
