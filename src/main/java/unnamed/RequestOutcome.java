/*
 * Three outcomes: a normal one, a failed request, or a failed response.
 */
package unnamed;

public enum RequestOutcome {
    USUAL,
    REQUEST_FAILED,
    RESPONSE_FAILED
}
