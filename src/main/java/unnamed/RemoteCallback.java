/*
 * Binder interface with one callback, onDataReady, which can throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteCallback extends IInterface {
  public void onDataReady() throws RemoteException;

}
