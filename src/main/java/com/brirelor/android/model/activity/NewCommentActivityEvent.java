/*
 * Comment event data that adds only a topic id to the shared activity event fields.
 */
package com.brirelor.android.model.activity;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * Equality compares only topicId; toString still includes the inherited fields.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true)
@Accessors(chain = true)
public class NewCommentActivityEvent extends ActivityEvent {

    private int topicId;

}
