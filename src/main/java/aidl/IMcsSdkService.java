/*
 * Client-side Binder access to a service that accepts a Bundle. asInterface returns an
 * implementation registered in the same process under the service descriptor when one exists, and
 * otherwise wraps the binder in Proxy2, whose sendBundle marshals the call. A static defaultImpl
 * on Proxy2, read through Stub.getDefaultImpl, receives the call when transact reports false.
 */
package aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMcsSdkService extends IInterface {

    abstract class Stub extends Binder implements IMcsSdkService {
        public static IMcsSdkService getDefaultImpl() {
            return Proxy2.defaultImpl;
        }

        public static IMcsSdkService asInterface(IBinder obj) {
            IInterface queryLocalInterface;
            if (obj == null) {
                return null;
            }
            queryLocalInterface = obj.queryLocalInterface("com.mcs.aidl.IMcsSdkService");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IMcsSdkService)) {
                return new Proxy2(obj);
            }
            return (IMcsSdkService) queryLocalInterface;
        }

        public static class Proxy2 implements IMcsSdkService {

            public static IMcsSdkService defaultImpl;
            public IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return remote;
            }

            public void sendBundle(Bundle obj) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.mcs.aidl.IMcsSdkService");
                    // A leading 1 or 0 marks whether a Bundle follows, so a null argument still
                    // produces a well-formed parcel that the receiver can tell apart from an empty
                    // Bundle.
                    if (obj != null) {
                        data.writeInt(1);
                        obj.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Code 1 equals IBinder.FIRST_CALL_TRANSACTION, the first method slot.
                    boolean _status = this.remote.transact(1, data, reply, 0);
                    if (!_status && IMcsSdkService.Stub.getDefaultImpl() != null) {
                        IMcsSdkService.Stub.getDefaultImpl().sendBundle(obj);
                        return;
                    }
                    // Rethrows any exception the service wrote into the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    void sendBundle(Bundle bundle) throws RemoteException;
}
