/*
 * Declares the single accessor that hands out the dice-topic presenter.
 */
package com.brirelor.wakiex.presentation.dagger.component.topic;

import com.brirelor.wakiex.presentation.mvp.contract.topic.DiceTopicContract;


public interface DiceTopicComponent {

    DiceTopicContract.IDiceTopicPresenter getPesenter();

}
