/*
 * Carries one-way download message callbacks across a Binder. The Proxy writes an interface token,
 * a presence flag and the parcelled message into a Parcel and sends it as the first call
 * transaction. The Stub's onTransact checks the token, reads the flag and the message in the same
 * order, and hands the result to the subclass's onMessage. The descriptor string must be identical
 * in all three places it appears, or enforceInterface rejects the call.
 */
package app.ipc.callback;

import message.DownloadMessage;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DownloadCallback extends IInterface {

    abstract class Stub extends Binder implements app.ipc.callback.DownloadCallback
    {
                @Override
                public final IBinder asBinder() {
            return this;
        }
        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString("com.liulishuo.filedownloader.i.IFileDownloadIPCCallback");
                return true;
            } else if (code != IBinder.FIRST_CALL_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            } else {
                data.enforceInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCCallback");
                // A non-zero flag means a parcelled message follows; zero stands for a null
                // message, mirroring the proxy's 1 or 0 write.
                DownloadMessage message = data.readInt() != 0 ?
                    DownloadMessage.CREATOR.createFromParcel(data) : null;
                onMessage(message);
                return true;
            }
        }
                public static final class Proxy implements app.ipc.callback.DownloadCallback {
            public IBinder remote;
            @Override
            public final void onMessage(DownloadMessage message) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.liulishuo.filedownloader.i.IFileDownloadIPCCallback");
                    if (message != null) {
                        data.writeInt(1);
                        message.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // A one-way call, so there is no reply parcel and the call does not
                    // wait for the receiver.
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Runs even when transact throws, so the obtained parcel always goes back to
                    // the pool.
                    data.recycle();
                }
            }

            @Override
            public final IBinder asBinder() {
                return remote;
            }
        }
    }
    void onMessage(DownloadMessage message) throws RemoteException;
}
