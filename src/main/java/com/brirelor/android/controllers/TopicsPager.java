/*
 * Pager for Topic items keyed by id. It keeps pinned topics in a block at the front of the list,
 * and pinnedCount gives the size of that block. addPage moves the leading pinned topics of a page
 * into the block, and getInsertIndex makes prepends go just after it. replaceItem, removeItem and
 * removeByAuthor adjust pinnedCount when pinned topics join or leave. Every change must keep items
 * 0 to pinnedCount minus one pinned.
 */
package com.brirelor.android.controllers;

import com.brirelor.android.model.community.Topic;

import java.util.Iterator;
import java.util.List;

import lombok.Getter;

@Getter
public class TopicsPager extends Pager<Topic, Integer> {

    /**
     * Number of pinned topics at the front of items; clear resets it to 0.
     */
    private int pinnedCount;
    /** How many topics the last prependItems added (the index of the first older topic). */
    private int newItemsCount;

    @Override
    protected Integer getSortKey(Topic item) {
        return item.getId();
    }

    @Override
    public void clear() {
        super.clear();
        pinnedCount = 0;
    }

    @Override
    public void addPage(List<Topic> page, boolean service$hasMore) {
        // Only a leading run of pinned topics is moved, and the first unpinned topic stops the
        // loop. Example: page [P1, P2, U1] with pinnedCount 0 puts P1 at 0 and P2 at 1, sets
        // pinnedCount to 2 and appends [U1]. The caller's list is modified and must support
        // removal. Moved topics never reach updateMarkers.
        Iterator<Topic> iterator = page.iterator();
        while (iterator.hasNext()) {
            Topic item  = iterator.next();
            if (!item.isPinned()) {
                break;
            }
            getItems().add(pinnedCount, item);
            iterator.remove();

            pinnedCount++;
        }

        super.addPage(page, service$hasMore);
    }

    @Override
    public void prependItems(List<Topic> newItems) {
        newItemsCount = newItems.size();
        super.prependItems(newItems);
    }

    @Override
    public boolean replaceItem(Topic topic) {
        List<Topic> items = getItems();
        Iterator<Topic> iterator = items.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Topic item = iterator.next();

            if (item.getId() == topic.getId()) {
                // If the pinned state is the same, the topic is replaced in place and keeps its
                // position.
                if (item.isPinned() == topic.isPinned()) {
                    items.set(index, topic);
                    return true;
                }
                // If the pinned state changed, the old entry is removed and the topic is inserted
                // again below into the block that matches its new state.
                if (item.isPinned()) {
                    pinnedCount--;
                }
                iterator.remove();
                break;
            }

            index++;
        }

        // Unlike Pager.replaceItem, this method also inserts a topic that was not in the list, and
        // every path returns true. A pinned topic goes before the first pinned entry with an
        // earlier created value, or at the end of the block.
        if (topic.isPinned()) {
            for (int i = 0; i < pinnedCount; i++) {
                if (topic.getCreated().compareTo(items.get(i).getCreated()) > 0) {
                    items.add(i, topic);
                    pinnedCount++;
                    return true;
                }
            }
            items.add(pinnedCount++, topic);
            return true;
        } else {
            // Example: unpinned created values [5, 3, 1] and a topic created at 4. Index 0 fails
            // the test and index 1 passes, so the topic lands between 5 and 3.
            for (int i = pinnedCount, count = items.size(); i < count; i++) {
                if (topic.getCreated().compareTo(items.get(i).getCreated()) > 0) {
                    items.add(i, topic);
                    return true;
                }
            }
        }

        // Only an unpinned topic reaches this line: one older than every unpinned item, or one
        // added when there are no unpinned items. It is appended at the end.
        items.add(items.size(), topic);
        return true;
    }

    @Override
    protected int getInsertIndex() {
        // Prepends go after the pinned block, and refreshMarkers reads the item at this position.
        return pinnedCount;
    }

    public void updateCommentsCount(int topicId, int commentsCount) {
        for (Topic topic : getItems()) {
            if (topic.getId() == topicId) {
                // Changes the Topic object in place; the order and markers are unaffected, and an
                // unknown id does nothing.
                topic.setCommentsCount(commentsCount);
                return;
            }
        }
    }

    @Override
    public boolean removeItem(int itemId) {
        Iterator<Topic> iterator = getItems().iterator();
        while (iterator.hasNext()) {
            Topic item = iterator.next();
            if (item.getId() == itemId) {
                iterator.remove();

                // pinnedCount must go down when a pinned topic is removed, or the insert index
                // would point past the pinned block.
                if (item.isPinned()) {
                    pinnedCount--;
                }

                refreshMarkers();

                return true;
            }
        }
        return false;
    }

    /**
     * Removes every topic by that author, not only the first, and adjusts pinnedCount for each
     * pinned one. Markers are refreshed once after the loop.
     */
    public void removeByAuthor(int authorId) {
        Iterator<Topic> iterator = getItems().iterator();
        while (iterator.hasNext()) {
            Topic item = iterator.next();
            if (item.getAuthorId() == authorId) {
                iterator.remove();

                if (item.isPinned()) {
                    pinnedCount--;
                }
            }
        }

        refreshMarkers();
    }
}
