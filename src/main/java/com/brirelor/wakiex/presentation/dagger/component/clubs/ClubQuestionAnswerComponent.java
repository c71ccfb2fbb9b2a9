/*
 * Declares one getter, getPresenter, whose result is the presenter nested in
 * ClubQuestionAnswerContract.
 */
package com.brirelor.wakiex.presentation.dagger.component.clubs;

import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubQuestionAnswerContract;

public interface ClubQuestionAnswerComponent {
  ClubQuestionAnswerContract.IClubQuestionAnswerPresenter getPresenter();
}
