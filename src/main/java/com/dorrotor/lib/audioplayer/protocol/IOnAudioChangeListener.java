/*
 * Defines the callback through which one Binder peer passes AudioChangeEvent notifications to
 * another, possibly in a different process. Stub is the receiving side: it checks the interface
 * token, rebuilds the event from the Parcel and calls onChange. Proxy is the sending side: it
 * writes the token, a presence flag and the event, then transacts on the remote binder.
 * asInterface chooses between the two and returns the local object when the binder lives in the
 * same process. Both sides must write and read the flag and the fields in the same order.
 */
package com.dorrotor.lib.audioplayer.protocol;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 音频播放监听
 */
public interface IOnAudioChangeListener extends IInterface {
    public static abstract class Stub extends Binder implements com.dorrotor.lib.audioplayer.protocol.IOnAudioChangeListener {
        /**
         * Interface token that Proxy writes first and onTransact checks with enforceInterface, so
         * both ends must use the same string.
         */
        private static final String DESCRIPTOR = "com.dorrotor.lib.audioplayer.protocol.IOnAudioChangeListener";
        /**
         * The only user call code, FIRST_CALL_TRANSACTION plus 0; sender and receiver must agree
         * on it.
         */
        static final int TRANSACTION_onChange = (Binder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface on it returns the
            // stub itself, which lets same-process callers skip parceling entirely.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static com.dorrotor.lib.audioplayer.protocol.IOnAudioChangeListener asInterface(IBinder binder) {
            if ((binder == null)) {
                return null;
            }
            // A non-null local interface means the binder belongs to this process; anything else
            // is a remote handle and gets wrapped in a Proxy.
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.dorrotor.lib.audioplayer.protocol.IOnAudioChangeListener))) {
                return ((com.dorrotor.lib.audioplayer.protocol.IOnAudioChangeListener) iin);
            }
            return new Proxy(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onChange: {
                    // Throws before anything else is read if the parcel's leading token doesn't
                    // match DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    AudioChangeEvent _arg0;
                    // Reads the presence flag written by Proxy.onChange: 0 yields a null event,
                    // and any other value means the event's fields follow.
                    if ((0 != data.readInt())) {
                        _arg0 = AudioChangeEvent.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.onChange(_arg0);
                    // Marks success in the reply, so the caller's readException returns normally.
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }

        }

        private static class Proxy implements com.dorrotor.lib.audioplayer.protocol.IOnAudioChangeListener {
            /**
             * Fallback shared by all proxies and used when transact returns false; it can be set
             * only once, through setDefaultImpl.
             */
            public static com.dorrotor.lib.audioplayer.protocol.IOnAudioChangeListener sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onChange(AudioChangeEvent event) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((event != null)) {
                        _data.writeInt(1);
                        event.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags 0 make this a call that waits for the reply; a false result with a
                    // default set sends the call there instead, and the finally block still
                    // recycles both parcels.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onChange, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onChange(event);
                        return;
                    }
                    // Rethrows any exception the receiving side wrote into the reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }

        public static boolean setDefaultImpl(com.dorrotor.lib.audioplayer.protocol.IOnAudioChangeListener impl) {
            // Once a default is set, any further call throws; before that, a null impl changes
            // nothing and returns false.
            if ((Proxy.sDefaultImpl != null)) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if ((impl != null)) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static com.dorrotor.lib.audioplayer.protocol.IOnAudioChangeListener getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    /**
     * No-op implementation: asBinder returns null and onChange discards the event.
     */
    class Default implements com.dorrotor.lib.audioplayer.protocol.IOnAudioChangeListener {

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onChange(AudioChangeEvent event) throws RemoteException {

        }

    }

    void onChange(AudioChangeEvent event) throws RemoteException;
}
