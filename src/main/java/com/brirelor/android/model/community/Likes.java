/*
 * Like count and whether the current user has liked the item, shared by comments and topics.
 */
package com.brirelor.android.model.community;

import com.google.gson.annotations.SerializedName;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Getter;
import lombok.ToString;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
@ToString
public class Likes {

    @SerializedName("likes") private int likesCount;
    /**
     * The generated getter is suppressed so hasMyLike() is the only reader.
     */
    @Getter(AccessLevel.NONE) private boolean hasMyLike;

    public int getLikesCount() {
        return likesCount;
    }

    public boolean hasMyLike() {
        return hasMyLike;
    }

    public boolean hasLikes() {
        return likesCount > 0;
    }

    public void incLikesCount() {
        likesCount++;
    }

    public void decLikesCount() {
        // Clamped at zero: decrementing a count of 0 leaves it at 0.
        if (likesCount > 0) likesCount--;
    }
}
