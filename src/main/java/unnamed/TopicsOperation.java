/*
 * Two-value enum telling a topics operation apart from a clear operation.
 */
package unnamed;

public enum TopicsOperation {
    TOPICS, CLEAR;

    TopicsOperation() {

    }
}
