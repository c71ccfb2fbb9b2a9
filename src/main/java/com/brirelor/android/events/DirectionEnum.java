package com.brirelor.android.events;

/**
 * Enum that denotes the direction of the data update relative to the content.
 */
public enum DirectionEnum {
    /**
     * These values are carried in TopicCommentsRefreshedEvent.direction.
     */
    TOP,
    BOTTOM,
    DEFAULT
}
