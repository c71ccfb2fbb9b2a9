/*
 * Moderation choices ranging from deleting content alone to deleting everything with a permanent
 * ban.
 */
package unnamed;

public enum DeleteAndBanOption {
    DELETE_CONTENT,
    DELETE_AND_BAN_1D,
    DELETE_AND_BAN_4EVER,
    DELETE_ALL_AND_BAN_4EVER;
}
