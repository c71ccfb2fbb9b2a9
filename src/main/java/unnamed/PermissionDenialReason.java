/*
 * Three fixed reasons that a permission denial can be tagged with.
 */
package unnamed;

public enum PermissionDenialReason {
    RATIONALE,
    APP_DISABLED,
    PROFILE_DISABLED;
}
