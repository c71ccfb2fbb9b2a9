/*
 * Lists request methods, plus CUSTOM and PATTERN_NOT_SET for when no pattern is set.
 */
package unnamed;

public enum HttpMethod {

    GET,

    PUT,

    POST,

    DELETE,

    PATCH,

    CUSTOM,

    PATTERN_NOT_SET;

    HttpMethod() {
    }

}
