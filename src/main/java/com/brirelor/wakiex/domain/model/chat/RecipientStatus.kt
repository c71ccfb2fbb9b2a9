/*
 * Lists the states a chat recipient can be in: invited, confirmed or left.
 */
package com.brirelor.wakiex.domain.model.chat

enum class RecipientStatus {
    INVITED, CONFIRMED, LEFT
}
