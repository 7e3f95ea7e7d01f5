/*
 * Binder interface, in the Stub and Proxy pattern Android uses for AIDL, for controlling playback
 * in another process through isPlaying, start, pause and setPlaybackParams. Callers get an
 * AudioService from Stub.asInterface, which returns the local Stub in-process or a Proxy2. Proxy2
 * writes the descriptor and arguments into a Parcel and transacts with a numbered code. The remote
 * Stub's onTransact maps codes 1 to 4 back to setPlaybackParams, isPlaying, start and pause. It
 * reads arguments in the order Proxy2 wrote them and writes a no-exception marker, plus the result
 * for isPlaying, into the reply. Codes, descriptor and argument order must match on both sides.
 */
package app.audio.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AudioService extends IInterface {

    abstract class Stub extends Binder implements AudioService {

        /**
         * A null binder gives null. A binder carrying a Stub attached in this process is returned
         * directly, so calls skip parceling. Anything else is wrapped in a Proxy2.
         */
        public static AudioService asInterface(IBinder iBinder) {
            if (iBinder != null) {
                IInterface iInterface = iBinder.queryLocalInterface("com.dorrotor.lib.audioplayer.protocol.IChildEducationAudioService");
                if (iInterface != null && iInterface instanceof AudioService) {
                    return (AudioService) iInterface;
                }
                return new Proxy2(iBinder);
            }
            return null;
        }

        public static AudioService getDefault() {
            return Proxy2.defaultImpl;
        }

        public static class Proxy2 implements AudioService {
            public IBinder remote;

            /**
             * Static fallback shared by every Proxy2, null unless assigned; it is consulted only
             * when transact returns false.
             */
            public static AudioService defaultImpl;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean isPlaying() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorrotor.lib.audioplayer.protocol.IChildEducationAudioService");
                    // Code 2 is isPlaying, sent synchronously with flag 0. A handled reply holds
                    // the exception marker and then an int, where any nonzero value means playing.
                    if (this.remote.transact(2, obtain, obtain2, 0) || AudioService.Stub.getDefault() == null) {
                        obtain2.readException();
                        return obtain2.readInt() != 0;
                    }
                    // Reached only when transact returned false and a default is set, so the
                    // default answers instead of the remote side.
                    return AudioService.Stub.getDefault().isPlaying();
                } finally {
                    // Recycled inside finally on every path, including a thrown RemoteException,
                    // so the pooled parcels are always returned.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void setPlaybackParams(int type, long time, boolean playWhenReady, float rate, double cpuSpeed, String temperature) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorrotor.lib.audioplayer.protocol.IChildEducationAudioService");
                    // Write order is int, long, int flag, float, double, String. Example: type 2,
                    // time 1500, playWhenReady true writes 2, 1500, 1 and then the rest;
                    // onTransact code 1 must read in exactly this order or every later field
                    // shifts.
                    obtain.writeInt(type);
                    obtain.writeLong(time);
                    obtain.writeInt(playWhenReady ? 1 : 0);
                    obtain.writeFloat(rate);
                    obtain.writeDouble(cpuSpeed);
                    obtain.writeString(temperature);
                    // Code 1. On the fallback path the default receives the original arguments
                    // rather than the parcel.
                    if (this.remote.transact(1, obtain, obtain2, 0) || AudioService.Stub.getDefault() == null) {
                        obtain2.readException();
                    } else {
                        AudioService.Stub.getDefault().setPlaybackParams(type, time, playWhenReady, rate, cpuSpeed, temperature);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void pause() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorrotor.lib.audioplayer.protocol.IChildEducationAudioService");
                    // Code 4 is pause; it carries nothing beyond the descriptor.
                    if (this.remote.transact(4, obtain, obtain2, 0) || AudioService.Stub.getDefault() == null) {
                        obtain2.readException();
                    } else {
                        AudioService.Stub.getDefault().pause();
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void start() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorrotor.lib.audioplayer.protocol.IChildEducationAudioService");
                    // Code 3 is start; like pause it sends only the descriptor.
                    if (this.remote.transact(3, obtain, obtain2, 0) || AudioService.Stub.getDefault() == null) {
                        obtain2.readException();
                    } else {
                        AudioService.Stub.getDefault().start();
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

        /**
         * Attaching under the descriptor lets asInterface return this object unmarshalled inside
         * its own process.
         */
        public Stub() {
            attachInterface(this, "com.dorrotor.lib.audioplayer.protocol.IChildEducationAudioService");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // The nested checks act as a switch on the code: 1 setPlaybackParams, 2 isPlaying, 3
            // start, 4 pause, the interface query answered with the descriptor, and anything else
            // passed to Binder's default.
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            if (i == 1598968902) {
                                parcel2.writeString("com.dorrotor.lib.audioplayer.protocol.IChildEducationAudioService");
                                return true;
                            }
                            return super.onTransact(i, parcel, parcel2, i2);
                        }
                        // enforceInterface checks the descriptor Proxy2 wrote first and throws on
                        // a mismatch, so a parcel meant for another interface is never read as
                        // arguments.
                        parcel.enforceInterface("com.dorrotor.lib.audioplayer.protocol.IChildEducationAudioService");
                        pause();
                        parcel2.writeNoException();
                        return true;
                    }
                    parcel.enforceInterface("com.dorrotor.lib.audioplayer.protocol.IChildEducationAudioService");
                    start();
                    parcel2.writeNoException();
                    return true;
                }
                parcel.enforceInterface("com.dorrotor.lib.audioplayer.protocol.IChildEducationAudioService");
                boolean isPlaying = isPlaying();
                parcel2.writeNoException();
                // The marker must come before the result because Proxy2 calls readException before
                // readInt.
                parcel2.writeInt(isPlaying ? 1 : 0);
                return true;
            }
            parcel.enforceInterface("com.dorrotor.lib.audioplayer.protocol.IChildEducationAudioService");
            // Java evaluates arguments left to right, so the reads follow Proxy2's write order.
            // For the example above, readInt gives 2, readLong gives 1500, and the next readInt
            // gives 1, which becomes true.
            setPlaybackParams(parcel.readInt(), parcel.readLong(), parcel.readInt() != 0, parcel.readFloat(), parcel.readDouble(), parcel.readString());
            parcel2.writeNoException();
            return true;
        }
    }

    /**
     * Through Proxy2 each of these methods can throw RemoteException when the binder call fails.
     */
    boolean isPlaying() throws RemoteException;
    void pause() throws RemoteException;
    void setPlaybackParams(int type, long time, boolean playWhenReady, float rate, double cpuSpeed, String temperature) throws RemoteException;
    void start() throws RemoteException;
}
