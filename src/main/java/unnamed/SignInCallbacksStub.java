/*
 * Receives sign-in callback transactions under the ISignInCallbacks descriptor and dispatches them
 * by code in J. Code 101 reads an account and a status, calls w12.a() and returns false. Codes 102
 * and 103 read a Status and pass it to the held pending result, but only when callbackType is 0 or
 * 1 respectively; any other type throws UnsupportedOperationException. Unknown codes return false.
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class SignInCallbacksStub extends i77 implements IInterface {
    public final int callbackType;
    public final lb7 resultHolder;

    public SignInCallbacksStub(final lb7 resultHolder, final int callbackType) {
        super("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks", 2);
        this.callbackType = callbackType;
        this.resultHolder = resultHolder;
    }

    @Override
    public final boolean J(final int which, final Parcel in, final Parcel out) {
        final BasePendingResult pendingResult;
        final int type;

        pendingResult = this.resultHolder;
        type = this.callbackType;

        switch (which) {
            case 101: {
                final GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) fb7.a(in, GoogleSignInAccount.CREATOR);
                final Status status = (Status) fb7.a(in, Status.CREATOR);
                fb7.c(in);
                w12.a();
                return false;
            }
            case 102: {
                final Status status = (Status) fb7.a(in, Status.CREATOR);
                fb7.c(in);
                // Code 102 is accepted only by a stub built with callbackType 0. On success it
                // writes a no-exception reply and returns true.
                switch (type) {
                    case 0:
                        pendingResult.f(status);
                        out.writeNoException();
                        return true;
                    default:
                        throw new UnsupportedOperationException();
                }
            }
            case 103: {
                final Status status = (Status) fb7.a(in, Status.CREATOR);
                fb7.c(in);
                // Code 103 mirrors 102 but requires callbackType 1, so each stub instance serves
                // exactly one of the two status callbacks.
                switch (type) {
                    case 1:
                        pendingResult.f(status);
                        out.writeNoException();
                        return true;
                    default:
                        throw new UnsupportedOperationException();
                }
            }
            default:
                return false;
        }
    }
}
