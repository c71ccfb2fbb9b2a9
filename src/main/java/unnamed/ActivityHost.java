/*
 * Interface for an Activity host that launches activities for a result and stores result callbacks
 * under a string tag.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public interface ActivityHost {
    Activity getActivity();

    void setResultHandler(String tag, ResultCallback resultCallback);

    void startActivityForResult(Intent intent, int requestCode);

    ResultCallback getResultHandler(String tag, Class cls);
}
