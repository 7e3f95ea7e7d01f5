/*
 * Binder-based IPC contract with one call, invoke, which sends a Bundle plus an optional callback
 * binder and returns a Bundle. Stub.asInterface hands back the local object when the binder lives
 * in this process. Otherwise it wraps the binder in Proxy2, which marshals the call into a Parcel.
 * The proxy unpacks the reply, and when a transaction is not handled it can fall back to a static
 * default implementation.
 */
package app.ipc.vms;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPCInvoke extends IInterface {

    Bundle invoke(Bundle bundle, RemoteCallback callback) throws RemoteException;

    public abstract static class Stub extends Binder implements IPCInvoke {


        public static IPCInvoke asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // The descriptor string must match the token written in invoke, or a local object is
            // not recognized and the call goes through the proxy instead.
            IInterface iin = obj.queryLocalInterface("com.vivo.vms.IPCInvoke");
            if (iin != null && iin instanceof IPCInvoke) {
                return (IPCInvoke) iin;
            }
            return new IPCInvoke.Stub.Proxy2(obj);
        }

        public static class Proxy2 implements IPCInvoke {
            public IBinder remote;
            /**
             * This is a static fallback shared by every proxy, read through Stub.getDefaultImpl;
             * nothing in this code assigns it.
             */
            public static IPCInvoke defaultImpl;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public Bundle invoke(Bundle bundle, RemoteCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                Bundle result;
                try {
                    _data.writeInterfaceToken("com.vivo.vms.IPCInvoke");
                    if (bundle != null) {
                        // The 1/0 flag tells the receiver whether a Bundle follows, since a null
                        // Bundle cannot be written to the Parcel directly.
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // A null callback is written as a null binder, so the receiver sees no
                    // callback.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Transaction code 1 identifies invoke. If transact returns false and a
                    // default implementation exists, the call is redone locally with the original
                    // arguments.
                    if (!this.remote.transact(1, _data, _reply, 0) && IPCInvoke.Stub.getDefaultImpl() != null) {
                        result = IPCInvoke.Stub.getDefaultImpl().invoke(bundle, callback);
                        return result;
                    }

                    // readException rethrows an exception recorded by the remote side before any
                    // result is read.
                    _reply.readException();
                    if (0 == _reply.readInt()) {
                        result = null;
                    } else {
                        result = Bundle.CREATOR.createFromParcel(_reply);
                    }
                } finally {
                    // Both parcels are recycled in finally, so the pooled objects are returned on
                    // success, on fallback and on exception alike.
                    _reply.recycle();
                    _data.recycle();
                }

                return result;
            }
        }

        public static IPCInvoke getDefaultImpl() {
            return IPCInvoke.Stub.Proxy2.defaultImpl;
        }
    }
}
