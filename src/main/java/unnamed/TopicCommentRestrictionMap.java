/*
 * Builds a switch lookup table from TopicCommentRestriction ordinals to case numbers: ALL maps to
 * 1, FAVES to 2 and ME to 3, and any other constant keeps 0. Each entry is set in its own try, so
 * a constant missing at run time (NoSuchFieldError) leaves only its own slot at 0. A
 * TopicCardStyle table is filled the same way, from REGULAR_NORMAL at 1 to IGNITED_TILED_LIGHT at
 * 4.
 */
package unnamed;

import com.brirelor.wakiex.domain.model.topic.TopicCommentRestriction;

public abstract class TopicCommentRestrictionMap {
    public static final int[] $SwitchMap$com$brirelor$wakiex$domain$model$topic$TopicCommentRestriction;

    static {
        // The table is sized to the enum's constant count at run time, so every ordinal indexes
        // within range.
        int[] restrictionMap = new int[TopicCommentRestriction.values().length];
        try {
            restrictionMap[TopicCommentRestriction.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            restrictionMap[TopicCommentRestriction.FAVES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            restrictionMap[TopicCommentRestriction.ME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // A switch then indexes by ordinal; for example, ME.ordinal() reads 3 and selects the
        // third case.
        $SwitchMap$com$brirelor$wakiex$domain$model$topic$TopicCommentRestriction = restrictionMap;
        int[] styleMap = new int[TopicCardStyle.values().length];
        try {
            styleMap[TopicCardStyle.REGULAR_NORMAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            styleMap[TopicCardStyle.IGNITED_SIMPLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            styleMap[TopicCardStyle.IGNITED_TILED_DARK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            styleMap[TopicCardStyle.IGNITED_TILED_LIGHT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
