/*
 * Maps each TopicCommentRestriction ordinal to a fixed case number: ALL 1, FAVES 2, ME 3. Switches
 * on the enum can index this table, and constants not listed read 0.
 */
package unnamed;

import com.brirelor.wakiex.domain.model.topic.TopicCommentRestriction;

public abstract class CommentRestrictionSwitchMap {
    public static final int[] $SwitchMap$com$brirelor$wakiex$domain$model$topic$TopicCommentRestriction;
    static {
        int[] arrcommentRestriction = new int[TopicCommentRestriction.values().length];
        // Each assignment has its own NoSuchFieldError guard, so a constant absent at run time
        // leaves only its own slot at 0 while the rest still fill.
        try {
            arrcommentRestriction[TopicCommentRestriction.ALL.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try {
            arrcommentRestriction[TopicCommentRestriction.FAVES.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}
        try {
            arrcommentRestriction[TopicCommentRestriction.ME.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) {}
        $SwitchMap$com$brirelor$wakiex$domain$model$topic$TopicCommentRestriction = arrcommentRestriction;
    }
}
