/*
 * Greeting event data that adds a topic id and a partial user profile to the shared activity event
 * fields.
 */
package com.brirelor.android.model.activity;

import com.brirelor.android.model.profile.UserPartial;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * Equality ignores the inherited event fields, because callSuper is false.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = true)
@Accessors(chain = true)
public class GreetActivityEvent extends ActivityEvent {

    private int topicId;

    private UserPartial user;

}
