/*
 * Component contract exposing the send-gift presenter to the screen.
 */
package com.brirelor.wakiex.presentation.dagger.component.gifts;

import com.brirelor.wakiex.presentation.mvp.contract.gifts.SendGiftContract;


public interface SendGiftComponent {

    SendGiftContract.ISendGiftPresenter getPresenter();

}
