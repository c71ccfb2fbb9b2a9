/*
 * Callback that receives a result bundle along with its string result code.
 */
package unnamed;

import android.os.Bundle;

public interface FragmentResultCallback {

    void onResult(Bundle result, String result_code);
}
