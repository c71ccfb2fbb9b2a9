/*
 * Id request extended with a flag telling whether the item is liked.
 */
package com.brirelor.android.model.requests;

public class LikeRequest extends IdRequest {

    private final boolean hasLike;

    public LikeRequest(int id, boolean hasLike) {
        super(id);

        this.hasLike = hasLike;
    }
}
