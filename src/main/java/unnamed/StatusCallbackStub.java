/*
 * Binder stub that receives a single callback transaction from Google Play services. The
 * constructor sets the variant: kind 1 registers as the location status callback and reads a
 * Status and a Location, while kind 0 registers as the SMS retriever result callback and reads
 * only a Status. Both variants reject parcels with unread bytes and then pass the decoded values
 * and the shared callback to GeneralUtils.completeTask.
 */
package unnamed;

import android.location.Location;
import android.os.BadParcelableException;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class StatusCallbackStub extends Binder implements IInterface {
    /**
     * 0 for the SMS retriever variant, 1 for location status, set by the choice of constructor.
     */
    public final int kind;
    public final ResultCallback4 callback;

    public StatusCallbackStub(ResultCallback4 resultCallback4) {
        this.kind = 1;
        this.callback = resultCallback4;
        this.attachInterface(this, "com.google.android.gms.location.internal.ILocationStatusCallback");
    }

    public StatusCallbackStub(SmsRetrieverApi smsRetriever, ResultCallback4 resultCallback4) {
        this.kind = 0;
        this.callback = resultCallback4;
        this.attachInterface(this, "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverResultCallback");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        switch (kind) {
            case 0: {
                // Codes above LAST_CALL_TRANSACTION (16777215) are system transactions and go to
                // Binder.onTransact first; ordinary codes must carry this stub's interface
                // descriptor, or enforceInterface throws.
                if (code > 16777215) {
                    if (super.onTransact(code, parcel, reply, flags)) {
                        return true;
                    }
                } else {
                    parcel.enforceInterface(this.getInterfaceDescriptor());
                }
                // Transaction code 1 is the only one handled; any other returns false.
                if (code != 1) {
                    return false;
                }
                Parcelable.Creator<Status> creator = Status.CREATOR;
                int constant = SmsConstants.CODE;
                // A leading int of 0 marks a null Status; any other value means a Status parcel
                // follows.
                Status status = parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
                int dataAvail = parcel.dataAvail();
                if (dataAvail > 0) {
                    // The capacity is the 45-character prefix plus the digit count, so 8 unread
                    // bytes give 46 and the message "Parcel data not fully consumed, unread size:
                    // 8".
                    int capacity = String.valueOf(dataAvail).length() + 45;
                    String message = StringBuilderUtils.appendNumber(dataAvail, "Parcel data not fully consumed, unread size: ",
                            new StringBuilder(capacity));
                    throw new BadParcelableException(message);
                }
                // The SMS variant has no location, so null is passed in its place.
                GeneralUtils.completeTask(status, null, callback);
                return true;
            }
            default: {
                if (code > 16777215) {
                    if (super.onTransact(code, parcel, reply, flags)) {
                        return true;
                    }
                } else {
                    parcel.enforceInterface(this.getInterfaceDescriptor());
                }
                if (code != 1) {
                    return false;
                }
                Parcelable.Creator<Status> creator = Status.CREATOR;
                int constant = ConstantsHolder.NONE;
                Status status = parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
                Parcelable.Creator<Location> locationCreator = Location.CREATOR;
                // Read after the Status with the same null-flag rule; the two must stay in the
                // order the sender wrote them.
                Location location = parcel.readInt() != 0 ? locationCreator.createFromParcel(parcel) : null;
                int dataAvail = parcel.dataAvail();
                if (dataAvail > 0) {
                    int capacity = String.valueOf(dataAvail).length() + 45;
                    String message = StringBuilderUtils.appendNumber(dataAvail, "Parcel data not fully consumed, unread size: ",
                            new StringBuilder(capacity));
                    throw new BadParcelableException(message);
                }
                GeneralUtils.completeTask(status, location, callback);
                return true;
            }
        }
    }
}
