/*
 * Carries a result callback between processes as a binder. Reading from a Parcel turns the stored
 * binder into an IResultReceiver in a_4, and c sends a result code and Bundle through it. Writing
 * to a Parcel publishes a_4's binder, creating a local stub b first when a_4 is null, so results
 * sent back by the receiving side reach the b hook.
 */
package android.support.v4.os;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public class ResultReceiver implements Parcelable {
    /**
     * Lets the platform rebuild receivers from parcels; each one read wraps the binder that
     * writeToParcel wrote.
     */
    public static final Parcelable.Creator<ResultReceiver> CREATOR = new Parcelable.Creator<ResultReceiver>() {
        @Override
        public ResultReceiver createFromParcel(Parcel p) {
            return new ResultReceiver(p);
        }

        @Override
        public ResultReceiver[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };
    public IResultReceiver a_4;

    /**
     * Leaves a_4 null when the parcel holds a null binder, which makes c do nothing until
     * writeToParcel installs a local stub.
     */
    public ResultReceiver(Parcel source) {
        IInterface queryLocalInterface;
        IBinder readStrongBinder = source.readStrongBinder();
        int i = IResultReceiver.Stub.TRANSACTION_send;
        if (readStrongBinder == null) {
            queryLocalInterface = null;
        } else {
            // When the binder lives in this process, the local IResultReceiver is used directly;
            // otherwise it is wrapped in a proxy.
            queryLocalInterface = readStrongBinder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            if ((queryLocalInterface == null) || !(queryLocalInterface instanceof IResultReceiver)) {
                queryLocalInterface = IResultReceiver.Stub.asInterface(readStrongBinder);
            } else {
                queryLocalInterface = (IResultReceiver) queryLocalInterface;
            }
        }
        this.a_4 = (IResultReceiver) queryLocalInterface;
    }

    /**
     * Forwards a result to whatever a_4 points at; with no receiver it does nothing, and a
     * RemoteException from the other side is dropped, so callers never see it.
     */
    public void c(int resultCode, Bundle resultData) {
        IResultReceiver iResultReceiver = this.a_4;
        if (iResultReceiver != null) {
            try {
                iResultReceiver.send(resultCode, resultData);
            } catch (RemoteException e) {
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Locked so that two threads writing the same receiver create only one stub and both
        // publish the same binder.
        synchronized (this) {
            if (this.a_4 == null) {
                this.a_4 = new b();
            }
            dest.writeStrongBinder(this.a_4.asBinder());
        }
    }

    /**
     * Hook with an empty body; results reach it through b.send.
     */
    public void b(int resultCode, Bundle resultData) {
    }

    /**
     * Binder stub that runs the outer receiver's b hook for each incoming send.
     */
    public class b extends IResultReceiver.Stub {
        public b() {
        }

        @Override
        public void send(int resultCode, Bundle resultData) {
            ResultReceiver.this.b(resultCode, resultData);
        }
    }
}
