/*
 * Result categories: success, server error, no connectivity, or unknown error.
 */
package unnamed;

public enum NetworkResult {
    SUCCESS,
    SERVER_ERROR,
    NO_CONNECTIVITY,
    UNKNOWN_ERROR
}
