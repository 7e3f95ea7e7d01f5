/*
 * Binder interface, laid out in the Stub and Proxy pattern Android uses for AIDL, that delivers
 * audio-change events between processes. The receiving side extends Stub, whose onTransact unpacks
 * transaction code 1 into onAudioChanged. asInterface gives callers either that local Stub or a
 * Proxy2, which packs the event into a Parcel and sends it through the remote binder. Both ends
 * must use the same descriptor string, code and field order.
 */
package app.audio.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.dorrotor.lib.audioplayer.protocol.AudioChangeEvent;

public interface AudioChangeListener extends IInterface {

    abstract class Stub extends Binder implements AudioChangeListener {

        /**
         * A binder whose Stub was attached in this process is returned as is, so the call is a
         * plain method call with no parceling. Any other binder is wrapped in a new Proxy2, and a
         * null binder gives null.
         */
        public static AudioChangeListener asInterface(IBinder iBinder) {
            AudioChangeListener result = null;
            if (iBinder != null) {
                IInterface iInterface = iBinder.queryLocalInterface("com.dorrotor.lib.audioplayer.protocol.IOnAudioChangeListener");
                if (iInterface != null && iInterface instanceof AudioChangeListener) {
                    return (AudioChangeListener) iInterface;
                }
                return new Proxy2(iBinder);
            }
            return result;
        }

        public static AudioChangeListener getDefault() {
            return Proxy2.defaultImpl;
        }

        public static class Proxy2 implements AudioChangeListener {
            public IBinder remote;

            /**
             * Fallback shared by every Proxy2, null until something assigns it. It is used only
             * when the remote side reports the transaction as unhandled.
             */
            public static AudioChangeListener defaultImpl;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onAudioChanged(AudioChangeEvent audioChangeEvent) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorrotor.lib.audioplayer.protocol.IOnAudioChangeListener");
                    // A 1 or 0 flag comes before the event so the receiver can tell a null event
                    // from a present one.
                    if (audioChangeEvent != null) {
                        obtain.writeInt(1);
                        audioChangeEvent.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // Flag 0 makes the call synchronous. If transact returns true, or no default
                    // is set, readException rethrows any exception the remote side recorded;
                    // otherwise the default implementation receives the event.
                    if (this.remote.transact(1, obtain, obtain2, 0) || AudioChangeListener.Stub.getDefault() == null) {
                        obtain2.readException();
                    } else {
                        AudioChangeListener.Stub.getDefault().onAudioChanged(audioChangeEvent);
                    }
                } finally {
                    // Recycled in finally so both pooled parcels are returned even when transact
                    // throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

        /**
         * Attaching under the descriptor is what lets asInterface find this object locally.
         */
        public Stub() {
            attachInterface(this, "com.dorrotor.lib.audioplayer.protocol.IOnAudioChangeListener");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            if (i == 1) {
                parcel.enforceInterface("com.dorrotor.lib.audioplayer.protocol.IOnAudioChangeListener");
                // Reads the flag written by Proxy2: 0 delivers null, and any other value rebuilds
                // the event through its CREATOR.
                onAudioChanged(parcel.readInt() != 0 ? AudioChangeEvent.CREATOR.createFromParcel(parcel) : null);
                parcel2.writeNoException();
                return true;
            } else if (i != 1598968902) {
                return super.onTransact(i, parcel, parcel2, i2);
            } else {
                parcel2.writeString("com.dorrotor.lib.audioplayer.protocol.IOnAudioChangeListener");
                return true;
            }
        }
    }

    void onAudioChanged(AudioChangeEvent audioChangeEvent) throws RemoteException;
}
