package com.brirelor.wakiex.presentation.foundation;

/**
 * Builds web links in the path forms BrirelorDeepLinksParser reads back, such as
 * /topic/{id}/{commentId}. Ids are inserted as given, without escaping.
 */
public class BrirelorDeepLinksUtils {

    public static String buildTopicCommentShareLink(String topicId, String commentId) {
        return String.format("https://talk.example/topic/%1$s/%2$s", topicId, commentId);
    }

    public static String buildTopicShareLink(String topicId) {
        return String.format("https://talk.example/topic/%1$s", topicId);
    }

    public static String buildUserShareLink(String userId) {
        return String.format("https://talk.example/user/%1$s", userId);
    }

    public static String buildClubShareLink(String clubId) {
        return String.format("https://talk.example/club/%1$s", clubId);
    }

}
