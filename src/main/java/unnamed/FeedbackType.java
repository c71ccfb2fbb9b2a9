/*
 * Four feedback kinds, declared in ordinal order NONE, BAD, GOOD, GIFT.
 */
package unnamed;

public enum FeedbackType {
    NONE, BAD, GOOD, GIFT;
}
