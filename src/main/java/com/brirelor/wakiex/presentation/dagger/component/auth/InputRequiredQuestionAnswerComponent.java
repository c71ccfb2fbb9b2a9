/*
 * Declares one getter, getPresenter, whose result is the presenter interface nested in
 * InputRequiredQuestionAnswerContract.
 */
package com.brirelor.wakiex.presentation.dagger.component.auth;

import com.brirelor.wakiex.presentation.mvp.contract.auth.InputRequiredQuestionAnswerContract;

public interface InputRequiredQuestionAnswerComponent {
  InputRequiredQuestionAnswerContract.IInputRequiredQuestionAnswerPresenter getPresenter();
}
