/*
 * Defines a binder interface with one remote call that delivers a ClubEventResult.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface ResultCallback7 extends IInterface {
    void deliverResult(ClubEventResult bundle) throws RemoteException;
}
