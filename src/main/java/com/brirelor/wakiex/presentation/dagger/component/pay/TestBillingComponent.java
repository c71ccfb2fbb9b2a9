/*
 * Supplies the test billing presenter through the single getPresenter accessor.
 */
package com.brirelor.wakiex.presentation.dagger.component.pay;

import com.brirelor.wakiex.presentation.mvp.contract.pay.TestBillingContract;

public interface TestBillingComponent {
  TestBillingContract.ITestBillingPresenter getPresenter();
}
