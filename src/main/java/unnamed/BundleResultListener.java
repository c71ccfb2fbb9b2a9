/*
 * Callback that receives a Bundle result together with a ReportableException error, either of
 * which may be relevant to the outcome.
 */
package unnamed;

import android.os.Bundle;

public interface BundleResultListener {
  void onResult(final Bundle result, final ReportableException error);
}
