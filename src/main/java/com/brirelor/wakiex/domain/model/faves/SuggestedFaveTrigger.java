/*
 * Lists the triggers behind a suggested fave: likes or commented topics.
 */
package com.brirelor.wakiex.domain.model.faves;

public enum SuggestedFaveTrigger {
    LIKES,
    COMMENTED_TOPICS
}
