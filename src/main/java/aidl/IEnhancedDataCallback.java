/*
 * Binder IPC plumbing for one remote call that returns a string message id. On the receiving side,
 * Stub.onTransact unpacks the call and writes the subclass's getMessageId result into the reply.
 * On the calling side, Proxy2 packs the call, sends it through the remote binder and reads the
 * string back. asInterface chooses between the two: an object registered under the descriptor in
 * the same process is used directly, and anything else is wrapped in a proxy. One static
 * defaultImpl, stored on Proxy2, is shared by every proxy as a fallback.
 */
package aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IEnhancedDataCallback extends IInterface {

    abstract class Stub extends Binder implements IEnhancedDataCallback {
        private static final String DESCRIPTOR = "com.mcs.aidl.IEnhancedDataCallback";
        public static final int TRANSACTION_getMessageId =
                (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            // Registering under the descriptor is what lets queryLocalInterface in asInterface
            // hand back this object itself to callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static aidl.IEnhancedDataCallback getDefaultImpl() {
            return Proxy2.defaultImpl;
        }

        public static boolean setDefaultImpl(aidl.IEnhancedDataCallback impl) {
            // The fallback can be set only once: a second call or a null argument leaves it
            // unchanged and returns false.
            if (Proxy2.defaultImpl != null || impl == null) {
                return false;
            }
            Proxy2.defaultImpl = impl;
            return true;
        }

        public static aidl.IEnhancedDataCallback asInterface(IBinder obj) {
            IInterface queryLocalInterface;
            if (obj == null) {
                return null;
            }
            queryLocalInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof aidl.IEnhancedDataCallback)) {
                return new Proxy2(obj);
            }
            return (aidl.IEnhancedDataCallback) queryLocalInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != TRANSACTION_getMessageId) {
                if (code == IBinder.INTERFACE_TRANSACTION) {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                return super.onTransact(code, data, reply, flags);
            }
            // Rejects the call unless the parcel starts with the same token that the proxy writes
            // first.
            data.enforceInterface(DESCRIPTOR);
            String name = getMessageId();
            // The write order must match the proxy's reads: exception status first, then the
            // string.
            reply.writeNoException();
            reply.writeString(name);
            return true;
        }

        public static class Proxy2 implements IEnhancedDataCallback {

            public static aidl.IEnhancedDataCallback defaultImpl;
            public IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getMessageId() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.remote.transact(TRANSACTION_getMessageId, data, reply, 0);
                    // Only when transact reports false and a shared default exists is the call
                    // answered locally instead of from the reply.
                    if (!_status && IEnhancedDataCallback.Stub.getDefaultImpl() != null) {
                        return IEnhancedDataCallback.Stub.getDefaultImpl().getMessageId();
                    }
                    reply.readException();
                    return reply.readString();
                } catch (RemoteException e) {
                    return null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }
     }

    String getMessageId();
 }
