/*
 * Kinds of topic that a Topic can carry in its type field.
 */
package com.brirelor.android.model.community;

public enum TopicType {

    BUDIST_OF_DAY,
    BUDIST_OF_WEEK,
    BUDIST_OF_MONTH,
    NEW_USER,
    PEAK_HOUR,
    USER_POST

}
