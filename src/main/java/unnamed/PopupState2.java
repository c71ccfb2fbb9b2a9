/*
 * The states a popup flow can be in, from none through processing.
 */
package unnamed;

public enum PopupState2 {
    NONE,
    RESUBSCRIPTION,
    PURPOSE_POPUP,
    PRE_POPUP,
    LOADER,
    ERROR,
    POPUP,
    PROCESSING
}
