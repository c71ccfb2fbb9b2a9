/*
 * A ResultReceiver that ignores the result code and bundle: whenever a result arrives on the given
 * handler, it sets a null result on the wrapped callback.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public final class ResultCallbackReceiver extends ResultReceiver {
	public ResultCallbackReceiver(Handler handler, ResultCallback4 callback4) {
		super(handler);
		this.callback = callback4;
	}

	@Override
	public final void onReceiveResult(int resultCode, Bundle resultData) {
		this.callback.setResult(null);
	}

	public final ResultCallback4 callback;
}
