/*
 * Builds two static lookup tables, filled once when the class is initialized, that turn an enum
 * constant's ordinal into a small case number for switch statements over TalkRole and
 * ActivityContentType. Code that switches on such a value indexes the table with value.ordinal()
 * and branches on the number it reads. Each entry is written in its own try block. If a constant
 * is absent from the enum at run time, the access throws NoSuchFieldError, and that slot stays at
 * zero instead of aborting class initialization. A slot of zero matches no case label and falls to
 * the default branch.
 */
package unnamed;

import com.brirelor.wakiex.domain.model.activity.ActivityContentType;
import com.brirelor.wakiex.domain.model.activity.TalkRole;

public abstract class ActivityTypeSwitchMap {
    /**
     * Indexed by TalkRole ordinal: GIVER maps to 1, ASKER to 2 and every other constant to 0,
     * whatever order the constants are declared in.
     */
    public static final int[] $SwitchMap$com$brirelor$wakiex$domain$model$activity$TalkRole;
    /**
     * Indexed by ActivityContentType ordinal, holding case numbers 1 to 47 in the order the
     * entries are written below, which need not match enum declaration order.
     */
    public static final int[] $SwitchMap$com$brirelor$wakiex$domain$model$activity$ActivityContentType;

    static {
        // Sized from values().length so every ordinal, including constants with no entry here, has
        // a valid slot. Java zero-fills the array, so unmapped constants read 0 rather than
        // causing an index error.
        int[] talkRoles = new int[TalkRole.values().length];
        try {
            // If GIVER has ordinal 1, this sets talkRoles[1] = 1, so a switch reading
            // talkRoles[GIVER.ordinal()] lands on case 1.
            talkRoles[TalkRole.GIVER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            talkRoles[TalkRole.ASKER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // The field is final, so this is its single assignment, made after both entries are
        // attempted.
        $SwitchMap$com$brirelor$wakiex$domain$model$activity$TalkRole = talkRoles;
        // Case numbers restart at 1 here and are independent of the TalkRole table, so the same
        // number means different constants in the two tables.
        int[] contentTypes = new int[ActivityContentType.values().length];
        try {
            // Each catch is empty, so a missing constant costs only its own entry; the following
            // assignments still run because each sits in its own try.
            contentTypes[ActivityContentType.MODERATION_TOPIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[ActivityContentType.MODERATION_COMMENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[ActivityContentType.MODERATION_PROFILE_AVATAR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[ActivityContentType.MODERATION_PROFILE_BACKGROUND.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[ActivityContentType.MODERATION_USERNAME.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[ActivityContentType.MODERATION_PROFILE_BIO.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[ActivityContentType.MODERATION_CLUB_CHAT_MESSAGE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            // Numbering continues unbroken across all entries, and a switch must use exactly these
            // values; for example, USER_FAVED is case 8.
            contentTypes[ActivityContentType.USER_FAVED.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[ActivityContentType.GOTO_MY_FAVED.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[ActivityContentType.GOTO_MY_FAVES.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[ActivityContentType.GOTO_URL.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[ActivityContentType.GOTO_TOPIC.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[ActivityContentType.TEXT.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[ActivityContentType.GOTO_PROFILE.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[ActivityContentType.GOTO_OWN_PROFILE.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[ActivityContentType.GOTO_FEED_FILTER.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[ActivityContentType.GOTO_NEW_TOPIC.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[ActivityContentType.GOTO_ACTIVITY.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[ActivityContentType.GOTO_MY_TOPICS.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[ActivityContentType.GOTO_SETTINGS.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[ActivityContentType.CONTENT_VIOLATION.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[ActivityContentType.CLUB_LEFT.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[ActivityContentType.ACCOUNT_DELETION.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[ActivityContentType.GOTO_MY_FEED.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[ActivityContentType.GOTO_SUPPORT_TICKET.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[ActivityContentType.GOTO_VISITORS.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[ActivityContentType.TURN_ON_PUSH.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[ActivityContentType.TOPIC_COMMENT_QUOTE.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[ActivityContentType.TOPIC_COMMENT.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[ActivityContentType.GOTO_TOPIC_COMMENT.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[ActivityContentType.GOTO_CHATS.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[ActivityContentType.TOPIC_COMMENT_LIKE.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[ActivityContentType.TOPIC_LIKE.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[ActivityContentType.GOTO_CLUB_CHATS.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[ActivityContentType.GOTO_CLUB_TOPICS.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[ActivityContentType.CLUB_INVITE.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[ActivityContentType.ON_AIR.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[ActivityContentType.CLUB_TYPE_CHANGED.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[ActivityContentType.CLUB_GRANT_ROLE.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[ActivityContentType.GOTO_CLUB.ordinal()] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[ActivityContentType.CLUB_REQUEST_ACCEPTED.ordinal()] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[ActivityContentType.CLUB_REQUESTS.ordinal()] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[ActivityContentType.TALK_TOPIC.ordinal()] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[ActivityContentType.GOTO_NEW_CLUB.ordinal()] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[ActivityContentType.GOTO_PROFILE_AFTER_INSTANT.ordinal()] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[ActivityContentType.POLL.ordinal()] = 46;
        } catch (NoSuchFieldError e) {}
        try {
            // 47 is the last case number, so 47 constants are mapped; any other constant reads 0
            // and takes the default branch.
            contentTypes[ActivityContentType.GIFTS_POPUP.ordinal()] = 47;
        } catch (NoSuchFieldError e) {}
        // JVM class initialization completes this block before any other thread can read the
        // table.
        $SwitchMap$com$brirelor$wakiex$domain$model$activity$ActivityContentType = contentTypes;
    }
}
