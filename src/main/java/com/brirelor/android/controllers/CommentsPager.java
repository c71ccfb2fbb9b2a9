/*
 * Holds one comment thread loaded in pages. Older pages are appended at the end and newer ones
 * prepended at the front, next to local drafts added at the end. loadedCount and totalCount drive
 * hasMore, remaining and the page size. minId and maxId hold the lowest and highest positive ids
 * seen in loaded pages and merged comments. Drafts start with id 0 and get -1 on failure, so they
 * stay out of that range until mergeSentComment copies a sent comment into one.
 */
package com.brirelor.android.controllers;

import com.brirelor.android.model.community.Comment;
import com.brirelor.android.model.profile.UserPartial;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CommentsPager {

    private List<Comment> comments = new ArrayList<>();
    private int loadedCount;
    /**
     * Zero means no id has been tracked yet; trackIdRange treats it as unset.
     */
    private int maxId;
    private int minId;
    private int pageSize = 10;
    private boolean loading;
    private int totalCount;
    private int offset;

    public CommentsPager() {
    }

    public CommentsPager(int offset, int totalCount) {
        this.offset = offset;
        this.totalCount = totalCount;
    }

    public CommentsPager setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        return this;
    }

    public int getOffset() {
        return offset;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public int getMinId() {
        return minId;
    }

    public int getMaxId() {
        return maxId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void reset() {
        comments.clear();
        // The offset is kept; every other counter and the page size go back to their defaults.
        minId = maxId = loadedCount = totalCount = 0;
        loading = false;
        pageSize = 10;
    }

    public void removeById(int id) {
        Iterator<Comment> iterator = comments.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getId() == id) {
                removeCurrent(iterator);
                return;
            }
        }
    }

    private void removeCurrent(Iterator<Comment> iterator) {
        iterator.remove();
        totalCount--;
        // Both counts drop together, so remaining() keeps its value after a removal.
        loadedCount--;
    }

    public boolean replaceComment(Comment comment) {
        for (int i = 0, size = comments.size(); i < size; i++) {
            if (comments.get(i).getId() == comment.getId()) {
                comments.set(i, comment);
                return true;
            }
        }

        return false;
    }

    public void increasePageSize() {
        // Grows in two steps, each capped by what is left. Example: with 200 total and 20 loaded,
        // 10 becomes 50, then 100. With 5 left, 10 becomes 5, and later calls use the 100 cap.
        pageSize = (pageSize == 10) ?
                Math.min(50, remaining()) :
                Math.min(100, remaining());
    }

    public boolean hasMore() {
        return loadedCount < totalCount &&
                !comments.isEmpty() && !loading &&
                totalCount > 10;
    }

    public int remaining() {
        return totalCount - loadedCount;
    }

    public void appendPage(List<Comment> older) {
        // Comments already held, by Comment equality, are dropped, so overlapping pages are not
        // counted or shown twice.
        final List<Comment> page = filterNew(older);
        loadedCount += page.size();
        updateBoundsFrom(page);
        comments.addAll(page);
    }

    public void prependPage(List<Comment> newer) {
        final List<Comment> page = filterNew(newer);
        loadedCount += page.size();
        updateBoundsFrom(page);
        comments.addAll(0, page);
    }

    private List<Comment> filterNew(List<Comment> fetched) {
        List<Comment> result = new ArrayList<>();
        for (Comment comment : fetched) {
            if (!comments.contains(comment)) {
                result.add(comment);
            }
        }
        return result;
    }

    public void addDraft(String text, UserPartial author) {
        author.setOnline(true);

        final Comment draft = Comment.createDraft(text, author);
        draft.setId(0);

        comments.add(draft);
    }

    public void mergeSentComment(Comment comment) {
        for (Comment current : comments) {
            // Matches the first comment that reports isNotValid and has the same text; after the
            // merge its id joins the tracked range.
            if (current.isNotValid() && current.getText().equals(comment.getText())) {
                current.merge(comment);
                trackIdRange(current);
                break;
            }
        }
    }

    public void markDraftFailed(String text) {
        for (Comment current : comments) {
            if (current.isDraft() && current.getText().equals(text)) {
                // -1 marks the draft as failed, and trackIdRange ignores that id.
                current.setId(-1);
                break;
            }
        }
    }

    private void updateBoundsFrom(List<Comment> comments) {
        if (!comments.isEmpty()) {
            // Only the first and last of the list are checked; ids at the ends are taken as the
            // extremes of the page.
            trackIdRange(comments.get(0));
            trackIdRange(comments.get(comments.size() - 1));
        }
    }

    private void trackIdRange(Comment comment) {
        final int id = comment.getId();
        // Drafts (0) and failed drafts (-1) never move the bounds.
        if (id <= 0) {
            return;
        }
        if (id < minId || minId == 0) {
            minId = id;
        }
        if (id > maxId || maxId == 0) {
            maxId = id;
        }
    }

    public int removeByAuthor(int authorId) {
        int removed = 0;
        final Iterator<Comment> iterator = comments.iterator();
        while (iterator.hasNext()) {
            final Comment current = iterator.next();
            if (current.getAuthorId() == authorId) {
                removeCurrent(iterator);
                ++removed;
            }
        }

        // Bounds can only widen here, from the first and last of the comments that remain.
        updateBoundsFrom(comments);

        return removed;
    }
}
