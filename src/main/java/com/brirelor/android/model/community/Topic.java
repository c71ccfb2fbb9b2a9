/*
 * Community topic entity with type, text, author, comment count, likes and an optional Special
 * block holding a title and an avatar. Like helpers pass through to the Likes object, so it must
 * be set before any of them is called. The comment counter changes in place and never drops below
 * zero.
 */
package com.brirelor.android.model.community;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.brirelor.android.model.Entity;
import com.brirelor.android.model.date.WDateTime;
import com.brirelor.android.model.profile.UserPartial;

import lombok.Data;
import lombok.ToString;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
@ToString
public class Topic extends Entity {

    private TopicType type;
    private WDateTime created;
    private String text;
    private boolean isCut;
    private boolean isHidden;
    /**
     * Filled from the JSON field "comments".
     */
    @SerializedName("comments") private int commentsCount;
    private UserPartial author;
    private Special special;
    private boolean isPinned;

    private Likes likes;

    @Data
    @Accessors(chain = true)
    @ToString
    public static class Special {

        private String title;
        private String avatar;

    }

    /**
     * Appends an ellipsis when isCut is true, so the text "Hello" gives "Hello…".
     */
    public String getText() {
        return (isPinned & false ? "PINNED " : "")
                + text
                + (isCut ? "\u2026" : "");
    }

    public boolean hasComments() {
        return commentsCount > 0;
    }

    public void incCommentsCount() {
        commentsCount++;
    }

    /**
     * A count of 0 stays at 0.
     */
    public void decCommentsCount() {
        if (commentsCount > 0) commentsCount--;
    }

    /**
     * Subtracts at most the current count: a count of 3 decreased by 5 becomes 0.
     */
    public void decCommentsCountBy(int by) {
        commentsCount -= Math.min(by, commentsCount);
    }

    /**
     * Throws NullPointerException when likes was never set.
     */
    public void decLikesCount() {
        getLikes().decLikesCount();
    }

    public int getLikesCount() {
        return getLikes().getLikesCount();
    }

    public boolean hasLikes() {
        return getLikes().hasLikes();
    }

    public boolean hasMyLike() {
        return getLikes().hasMyLike();
    }

    public void incLikesCount() {
        getLikes().incLikesCount();
    }

    public Likes setHasMyLike(boolean hasMyLike) {
        return getLikes().setHasMyLike(hasMyLike);
    }

    public Likes setLikesCount(int likesCount) {
        return getLikes().setLikesCount(likesCount);
    }

    @NonNull
    public Likes getLikes() {
        return likes;
    }

    /**
     * Returns -1 when there is no author.
     */
    public int getAuthorId() {
        return author != null ? author.getId() : -1;
    }

}
