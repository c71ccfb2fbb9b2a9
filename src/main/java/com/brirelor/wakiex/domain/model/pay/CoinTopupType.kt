/*
 * Four coin topup kinds; the empty companion lets extensions attach to the type.
 */
package com.brirelor.wakiex.domain.model.pay

enum class CoinTopupType {
    PERSONAL_GIFTS, ROCKETS, DEEPLINK_ONETIME_OFFERS, AI_BOT_TALK;

    companion object
}
