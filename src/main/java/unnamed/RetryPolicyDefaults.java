/*
 * Two shared RetryPolicy constants that differ only in their second argument: 3 in one and 2 in
 * the other.
 */
package unnamed;

public abstract class RetryPolicyDefaults {

    public static final RetryPolicy DEFAULT_RETRY_POLICY = new RetryPolicy(
        1000,
        3
    );

    public static final RetryPolicy SHORT_RETRY_POLICY = new RetryPolicy(
        1000,
        2
    );
}
