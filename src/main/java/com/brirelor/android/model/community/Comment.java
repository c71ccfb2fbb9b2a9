/*
 * Community comment entity with creation time, text, author and like state. The like helpers all
 * pass through to the Likes object from getLikes, so that object must be set; createDraft supplies
 * an empty one. Special ids mark comments as drafts or failures, and isNotValid covers both. merge
 * refreshes content from another instance, and equality compares ids only.
 */
package com.brirelor.android.model.community;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brirelor.android.model.Entity;
import com.brirelor.android.model.date.WDateTime;
import com.brirelor.android.model.profile.UserPartial;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.ToString;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
@AllArgsConstructor
@ToString
public class Comment extends Entity {

    /**
     * isDraft and isFailed test the entity id against these two values.
     */
    public static final int DRAFT_COMMENT_ID = 0;
    public static final int FAILED_COMMENT_ID = -1;

    private WDateTime created;
    private boolean isCut;
    private String text;
    private UserPartial author;
    private Likes likes;

    @NonNull
    public static Comment createDraft(@NonNull String text, @NonNull UserPartial author) {
        // Stamps the current time, marks the text as not cut and starts with zero likes and no
        // like from this user.
        return new Comment(WDateTime.now(), false, text, author, new Likes());
    }

    @Nullable
    public UserPartial getAuthor() {
        return author;
    }

    /**
     * Every like helper calls through getLikes, so a comment built with null likes throws
     * NullPointerException here.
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
     * Returns -1 when there is no author, so callers get an int without a null check.
     */
    public int getAuthorId() {
        return author != null ? author.getId() : -1;
    }

    public boolean isDraft() {
        return getId() == DRAFT_COMMENT_ID;
    }

    public boolean isFailed() {
        return getId() == FAILED_COMMENT_ID;
    }

    public boolean isNotValid() {
        return isDraft() || isFailed();
    }

    /**
     * Copies id, time, cut flag, text and author but not likes, so the local like count and the
     * user's own like survive the merge.
     */
    public void merge(@NonNull Comment other) {
        this.setId(other.getId());
        this.created = other.created;
        this.isCut = other.isCut;
        this.text = other.text;
        this.author = other.author;
    }

    /**
     * Equality uses the id alone, so two drafts, both with id 0, are equal even with different
     * text.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        final Comment qOther = (Comment) other;
        return getId() == qOther.getId();
    }

}
