package com.brirelor.wakiex.presentation.mvp.contract.gifts;

/**
 * Only two variants exist, so code branching on them must cover both.
 */
public enum SendGiftContract$PopupType {
    PROMO,
    REGULAR
}
