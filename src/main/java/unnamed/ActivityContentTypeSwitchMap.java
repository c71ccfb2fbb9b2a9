/*
 * Builds a lookup table from each ActivityContentType constant's ordinal to a small case number
 * from 1 to 47, so a switch over that enum can branch on a fixed number instead of on the ordinal
 * itself. A switch reads the table at the constant's ordinal and jumps on the stored number, and
 * any slot left at 0 matches no case. Each store sits in its own try block, so a constant that is
 * absent from the enum at run time (NoSuchFieldError) leaves only its own slot at 0 and does not
 * abort class initialization. The finished table is published to the static field in a single
 * assignment at the end of the static block.
 */
package unnamed;

import com.brirelor.wakiex.domain.model.activity.ActivityContentType;

public abstract class ActivityContentTypeSwitchMap {
    /**
     * Indexed by ActivityContentType.ordinal(); each slot holds that constant's case number (1 to
     * 47), or 0 if no entry below set it.
     */
    public static final int[] $SwitchMap$com$brirelor$wakiex$domain$model$activity$ActivityContentType;

    static {
        // Sized from values() at run time, so every ordinal the loaded enum actually has gets a
        // slot, even if the enum holds more constants than are listed here.
        int[] map = new int[ActivityContentType.values().length];
        // POLL gets case 1, so a switch that reads map[POLL.ordinal()] takes its first case. Only
        // NoSuchFieldError is caught, so a missing constant skips this one store and the following
        // entries still run.
        try {
            map[ActivityContentType.POLL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActivityContentType.MODERATION_TOPIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActivityContentType.GOTO_TOPIC.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActivityContentType.TOPIC_LIKE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActivityContentType.TOPIC_COMMENT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActivityContentType.GOTO_TOPIC_COMMENT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActivityContentType.TOPIC_COMMENT_QUOTE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActivityContentType.MODERATION_COMMENT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActivityContentType.TOPIC_COMMENT_LIKE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActivityContentType.MODERATION_PROFILE_AVATAR.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActivityContentType.MODERATION_PROFILE_BACKGROUND.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActivityContentType.MODERATION_USERNAME.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActivityContentType.USER_FAVED.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActivityContentType.GOTO_PROFILE.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActivityContentType.GOTO_PROFILE_AFTER_INSTANT.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActivityContentType.MODERATION_PROFILE_BIO.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            // Case numbers follow the order of these statements, not the enum's ordinals:
            // TALK_TOPIC gets 17 whatever its ordinal is.
            map[ActivityContentType.TALK_TOPIC.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActivityContentType.GOTO_URL.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActivityContentType.GOTO_CHATS.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActivityContentType.GOTO_OWN_PROFILE.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActivityContentType.GOTO_FEED_FILTER.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActivityContentType.GOTO_NEW_TOPIC.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActivityContentType.GOTO_MY_TOPICS.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActivityContentType.GOTO_MY_FAVES.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActivityContentType.GOTO_MY_FAVED.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            // Duplicate numbers would make two constants take the same case, so a newly added
            // entry needs the next unused number after the current highest, 47.
            map[ActivityContentType.CONTENT_VIOLATION.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActivityContentType.GOTO_SETTINGS.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActivityContentType.CLUB_REQUESTS.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActivityContentType.GOTO_CLUB_TOPICS.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActivityContentType.GOTO_CLUB_CHATS.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActivityContentType.CLUB_INVITE.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActivityContentType.CLUB_TYPE_CHANGED.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActivityContentType.CLUB_GRANT_ROLE.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActivityContentType.CLUB_REQUEST_ACCEPTED.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActivityContentType.GOTO_CLUB.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActivityContentType.MODERATION_CLUB_CHAT_MESSAGE.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActivityContentType.ON_AIR.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActivityContentType.TEXT.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActivityContentType.GOTO_ACTIVITY.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActivityContentType.CLUB_LEFT.ordinal()] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActivityContentType.GOTO_NEW_CLUB.ordinal()] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActivityContentType.ACCOUNT_DELETION.ordinal()] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActivityContentType.GOTO_MY_FEED.ordinal()] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActivityContentType.GOTO_SUPPORT_TICKET.ordinal()] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActivityContentType.GOTO_VISITORS.ordinal()] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            map[ActivityContentType.GIFTS_POPUP.ordinal()] = 46;
        } catch (NoSuchFieldError e) {}
        // Last entry. Any enum constant with no statement in this list keeps the value 0 and falls
        // through to a switch's default branch.
        try {
            map[ActivityContentType.TURN_ON_PUSH.ordinal()] = 47;
        } catch (NoSuchFieldError e) {}
        // Assigned only after every slot is filled. Since this runs during class initialization,
        // any thread that reads the field afterwards sees the complete table.
        $SwitchMap$com$brirelor$wakiex$domain$model$activity$ActivityContentType = map;
    }
}
