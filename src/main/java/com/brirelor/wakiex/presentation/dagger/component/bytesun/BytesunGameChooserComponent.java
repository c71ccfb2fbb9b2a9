/*
 * Declares one getter, getPresenter, whose result is the presenter nested in
 * BytesunGameChooserContract.
 */
package com.brirelor.wakiex.presentation.dagger.component.bytesun;

import com.brirelor.wakiex.presentation.mvp.contract.bytesun.BytesunGameChooserContract;

public interface BytesunGameChooserComponent {
  BytesunGameChooserContract.IBytesunGameChooserPresenter getPresenter();
}
