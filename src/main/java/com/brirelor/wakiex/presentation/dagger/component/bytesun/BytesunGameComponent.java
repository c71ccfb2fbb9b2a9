/*
 * Declares one method, getPresenter, returning BytesunGameContract's nested presenter interface.
 */
package com.brirelor.wakiex.presentation.dagger.component.bytesun;

import com.brirelor.wakiex.presentation.mvp.contract.bytesun.BytesunGameContract;

public interface BytesunGameComponent {
  BytesunGameContract.IBytesunGamePresenter getPresenter();
}
