/*
 * Declares one callback that receives a Bundle together with a callback identifier string.
 */
package unnamed;

import android.os.Bundle;

public interface BundleCallback3
{
	void deliver( Bundle bundle, String callbackId );
}
