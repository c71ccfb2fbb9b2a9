package com.brirelor.wakiex.presentation.foundation;

import android.net.Uri;

/**
 * Helper class to parse and retrieve actual data from the brirelor deep link string or {@link Uri}
 */
public class BrirelorDeepLinksParser {

    /**
     * Content kinds are matched case-insensitively against the host of a custom-scheme link or the
     * first path segment of a web link.
     */
    public enum ContentType {
        TOPIC("topic"),
        TOPIC_COMMENT("topic_comment"), // topic type with additional comment id param
        USER("user"),
        CLUB("club");


        private final String value;

        ContentType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Returns null for an unknown or null value, since equalsIgnoreCase(null) is false.
         */
        public static ContentType fromValue(String value) {
            for (ContentType type : values()) {
                if (type.getValue().equalsIgnoreCase(value)) {
                    return type;
                }
            }
            return null;
        }
    }

    private final Uri uri;

    private String id;

    private ContentType type;

    private String secondaryId; // id of topic comment


    /**
     * A null uri leaves id, type and secondaryId all null.
     */
    private BrirelorDeepLinksParser(Uri uri) {
        this.uri = uri;
        if (uri == null) {
            return;
        }

        parseUri();
    }


    public static BrirelorDeepLinksParser parse(String uri) {
        final Uri parsedUri = parseUri(uri); // catch exceptions
        return parse(parsedUri);
    }

    /**
     * Never returns null. An incomplete link gives null id and type, so check getType() before
     * use.
     */
    public static BrirelorDeepLinksParser parse(Uri uri) {
        final BrirelorDeepLinksParser instance = new BrirelorDeepLinksParser(uri);

        if ((instance.id == null) || (instance.type == null)) {
            // if there is no ID or no type then we don't have enough information to get the actual content
            instance.id = null;
            instance.type = null;
        }

        return instance;
    }

    /**
     * Any exception, such as a null scheme or host, is printed and swallowed. Fields set before it
     * stay set.
     */
    private void parseUri() {
        try {
            // Custom scheme deep link, example: brirelor://user?id=xxxx
            if (uri.getScheme().equalsIgnoreCase("brirelor") || uri.getScheme().equalsIgnoreCase("wakiex")) {
                // For custom schemes content type stored in the "host" part
                type = ContentType.fromValue(uri.getHost());
                id = uri.getQueryParameter("id");
                if (type == ContentType.TOPIC) {
                    secondaryId = uri.getQueryParameter("commentId");
                    if (secondaryId != null) {
                        type = ContentType.TOPIC_COMMENT; // topic with comment id
                    }
                }
            } else if (uri.getHost().equalsIgnoreCase("talk.example") || uri.getHost().equalsIgnoreCase("x.talk.example")) {
                /*
                    Web-link deep links:
                        topic ... /topic/{id}/{commentId}
                        user .... /user/{id}
                        club .... /club/{id}
                 */
                if (uri.getPathSegments().size() == 2 || uri.getPathSegments().size() == 3) {
                    // Only two or three segments match. /topic/5/9 gives TOPIC_COMMENT with id 5
                    // and secondary id 9, and /user/7 gives USER with id 7. A third segment on
                    // user or club links is ignored.
                    type = ContentType.fromValue(uri.getPathSegments().get(0));
                    id = uri.getPathSegments().get(1);
                    if ((type == ContentType.TOPIC) && (uri.getPathSegments().size() == 3)) {
                        secondaryId = uri.getLastPathSegment();
                        type = ContentType.TOPIC_COMMENT; // topic with comment id
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when Uri.parse throws, and parse(Uri) then yields an empty result.
     */
    private static Uri parseUri(String uri) {
        try {
            return Uri.parse(uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public String getId() {
        return id;
    }

    public ContentType getType() {
        return type;
    }

    public String getSecondaryId() {
        return secondaryId;
    }
}
