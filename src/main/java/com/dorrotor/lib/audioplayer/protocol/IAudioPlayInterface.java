/*
 * Defines the binder contract for an audio playback service, with both halves of its marshalling.
 * A caller turns an IBinder into an IAudioPlayInterface through asInterface. Inside the same
 * process that yields the Stub object itself. Otherwise it yields a Proxy that packs each call
 * into a Parcel, sends it with a transaction code through the remote binder, and unpacks the
 * reply. On the receiving side onTransact switches on that code, checks the interface token, and
 * reads the arguments back in the order the Proxy wrote them. It then calls the abstract method
 * the service implements and writes any result into the reply. The codes, the argument order and
 * the 1/0 presence markers for Parcelable values must agree between Stub and Proxy, so any change
 * to a method has to be mirrored in both.
 */
package com.dorrotor.lib.audioplayer.protocol;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioListBean;

/**
 * 音频播放服务接口 (binder contract in the shape the AIDL tool generates, like
 * IOnAudioChangeListener): AudioPlayerServer extends Stub in the service, AudioPlayClient wraps the
 * service's binder with asInterface. Transaction codes follow the order of the methods below.
 */
public interface IAudioPlayInterface extends IInterface {

    /**
     * Base class for the service-side implementation, and itself a Binder. Handing an instance to
     * the system lets other processes reach onTransact, while callers in the same process get the
     * object back directly from asInterface and skip parceling entirely.
     */
    public static abstract class Stub extends Binder implements IAudioPlayInterface {
        /**
         * Interface token. Every Proxy request writes it first, and every case in onTransact
         * checks it with enforceInterface. asInterface also matches it through
         * queryLocalInterface, and INTERFACE_TRANSACTION replies with it. Client and service must
         * carry the identical string, or every call fails the token check.
         */
        private static final String DESCRIPTOR = "com.dorrotor.lib.audioplayer.protocol.IAudioPlayInterface";
        /**
         * Codes count up from FIRST_CALL_TRANSACTION in declaration order, so seekTo is
         * FIRST_CALL_TRANSACTION + 18. Inserting or reordering an entry shifts every later code. A
         * client and a service built with different orderings would then dispatch calls to the
         * wrong method with misread arguments.
         */
        static final int TRANSACTION_startPlayAudio1 = (Binder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_preparePlayAudio = (Binder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_pauseAudio = (Binder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_playNext = (Binder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_playPre = (Binder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_playPause = (Binder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_releaseListAudio = (Binder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_playResume = (Binder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_playNotificationResume = (Binder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_isPlaying = (Binder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_hasPlayed = (Binder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_getPlayList = (Binder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_setPlayList = (Binder.FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_getCurrentAudioInfo = (Binder.FIRST_CALL_TRANSACTION + 13);
        static final int TRANSACTION_hasAudioPlayInBackStage = (Binder.FIRST_CALL_TRANSACTION + 14);
        static final int TRANSACTION_getCurrentAudioStatus = (Binder.FIRST_CALL_TRANSACTION + 15);
        static final int TRANSACTION_getCurrentAudioProgress = (Binder.FIRST_CALL_TRANSACTION + 16);
        static final int TRANSACTION_getCurrentAudioDuration = (Binder.FIRST_CALL_TRANSACTION + 17);
        static final int TRANSACTION_seekTo = (Binder.FIRST_CALL_TRANSACTION + 18);
        static final int TRANSACTION_addListener = (Binder.FIRST_CALL_TRANSACTION + 19);
        static final int TRANSACTION_removeListener = (Binder.FIRST_CALL_TRANSACTION + 20);
        static final int TRANSACTION_hasPreAudio = (Binder.FIRST_CALL_TRANSACTION + 21);
        static final int TRANSACTION_hasNextAudio = (Binder.FIRST_CALL_TRANSACTION + 22);
        static final int TRANSACTION_getCurrentPlayMode = (Binder.FIRST_CALL_TRANSACTION + 23);
        static final int TRANSACTION_setCurrentPlayMode = (Binder.FIRST_CALL_TRANSACTION + 24);
        static final int TRANSACTION_setCurrentPlaySpeed = (Binder.FIRST_CALL_TRANSACTION + 25);
        static final int TRANSACTION_getCurrentPlaySpeed = (Binder.FIRST_CALL_TRANSACTION + 26);
        static final int TRANSACTION_saveLastPlayRecord = (Binder.FIRST_CALL_TRANSACTION + 27);
        static final int TRANSACTION_loginOutRelease = (Binder.FIRST_CALL_TRANSACTION + 28);
        static final int TRANSACTION_notificationStatusChange = (Binder.FIRST_CALL_TRANSACTION + 29);
        /**
         * This is the highest code in use, at offset 30. A new method would take offset 31 and
         * needs its own case in onTransact, a Proxy method and a declaration, so that all three
         * stay in step.
         */
        static final int TRANSACTION_uploadAudioPercent = (Binder.FIRST_CALL_TRANSACTION + 30);

        public Stub() {
            // Binds this object to DESCRIPTOR. After this, queryLocalInterface on the same binder
            // returns this object, which is what lets asInterface hand back the local instance
            // instead of a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Converts a binder received from a service connection into a usable interface. A null
         * binder gives null. A same-process binder that implements the interface gives the object
         * itself. Anything else is wrapped in a fresh Proxy on each call, so callers usually keep
         * the returned object rather than calling this repeatedly.
         */
        public static IAudioPlayInterface asInterface(IBinder binder) {
            if ((binder == null)) {
                return null;
            }
            // queryLocalInterface returns non-null only when the binder lives in this process and
            // was attached with this same descriptor.
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IAudioPlayInterface))) {
                // In the local case calls run directly on the calling thread with no Parcel in
                // between. Parcelable arguments are then passed as the same object references
                // rather than as copies.
                return ((IAudioPlayInterface) iin);
            }
            // Reached for a binder in another process. Every method called on the returned Proxy
            // becomes a binder transaction on that binder.
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            // The stub is its own binder, so it returns itself. Proxy.asBinder instead returns the
            // remote binder it wraps.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Lets a caller ask which interface this binder serves. The case reads no token
                // because the caller may not know the descriptor yet, and replies with DESCRIPTOR
                // itself.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_startPlayAudio1: {
                    // enforceInterface reads the token the Proxy wrote first and throws
                    // SecurityException if it differs from DESCRIPTOR. This check has to come
                    // before reading any argument.
                    data.enforceInterface(DESCRIPTOR);
                    AudioBean _arg0;
                    // Leading int is a presence marker. Zero means the caller passed null; any
                    // other value means a serialized AudioBean follows, rebuilt here by its
                    // CREATOR.
                    if ((0 != data.readInt())) {
                        _arg0 = AudioBean.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.startPlayAudio1(_arg0);
                    // Writes the success header that the Proxy's readException consumes before it
                    // looks for a result. For void methods nothing else follows.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_preparePlayAudio: {
                    data.enforceInterface(DESCRIPTOR);
                    AudioBean _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = AudioBean.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    // The float is read only after the bean because the Proxy writes percent after
                    // the bean. Reading in any other order would take bytes of the bean as the
                    // float.
                    float _arg1 = data.readFloat();
                    this.preparePlayAudio(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_pauseAudio: {
                    data.enforceInterface(DESCRIPTOR);
                    AudioBean _arg0;
                    // Same presence-marker decoding as startPlayAudio1. A null sent by the client
                    // arrives here as null.
                    if ((0 != data.readInt())) {
                        _arg0 = AudioBean.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.pauseAudio(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_playNext: {
                    // No arguments follow the token. The same holds for every call from here
                    // through playNotificationResume.
                    data.enforceInterface(DESCRIPTOR);
                    this.playNext();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_playPre: {
                    data.enforceInterface(DESCRIPTOR);
                    this.playPre();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_playPause: {
                    data.enforceInterface(DESCRIPTOR);
                    this.playPause();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_releaseListAudio: {
                    data.enforceInterface(DESCRIPTOR);
                    this.releaseListAudio();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_playResume: {
                    data.enforceInterface(DESCRIPTOR);
                    this.playResume();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_playNotificationResume: {
                    data.enforceInterface(DESCRIPTOR);
                    this.playNotificationResume();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isPlaying: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isPlaying();
                    reply.writeNoException();
                    // Booleans travel as an int, 1 for true and 0 for false. The Proxy reads any
                    // non-zero value as true.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_hasPlayed: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.hasPlayed();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getPlayList: {
                    data.enforceInterface(DESCRIPTOR);
                    AudioListBean _result = this.getPlayList();
                    reply.writeNoException();
                    // A null play list is sent as a single 0, and a non-null one as 1 followed by
                    // its fields. The Proxy relies on this marker to decide whether to call
                    // CREATOR.
                    if ((_result != null)) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE tells writeToParcel that the object is
                        // being written as a method's return value rather than as an argument.
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_setPlayList: {
                    data.enforceInterface(DESCRIPTOR);
                    AudioListBean _arg0;
                    // The play list arrives with the same 0 or 1 marker. A caller that passes null
                    // reaches setPlayList with null.
                    if ((0 != data.readInt())) {
                        _arg0 = AudioListBean.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.setPlayList(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getCurrentAudioInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    AudioBean _result = this.getCurrentAudioInfo();
                    reply.writeNoException();
                    // Same null-marker encoding as getPlayList, applied to the current AudioBean.
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_hasAudioPlayInBackStage: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.hasAudioPlayInBackStage();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getCurrentAudioStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getCurrentAudioStatus();
                    reply.writeNoException();
                    // The status int is passed through unchanged. Its meaning is set by the
                    // implementation, not by this dispatcher.
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getCurrentAudioProgress: {
                    data.enforceInterface(DESCRIPTOR);
                    long _result = this.getCurrentAudioProgress();
                    reply.writeNoException();
                    // Progress and duration go out as 64-bit longs. The Proxy reads them with
                    // readLong, and the widths must match or every later read shifts.
                    reply.writeLong(_result);
                    return true;
                }
                case TRANSACTION_getCurrentAudioDuration: {
                    data.enforceInterface(DESCRIPTOR);
                    long _result = this.getCurrentAudioDuration();
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                case TRANSACTION_seekTo: {
                    data.enforceInterface(DESCRIPTOR);
                    // The seek position arrives as a plain 32-bit int.
                    int _arg0 = data.readInt();
                    this.seekTo(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_addListener: {
                    data.enforceInterface(DESCRIPTOR);
                    // The listener arrives as a binder. asInterface turns it into the local object
                    // if it lives in this process, a Proxy if it lives in another, or null if the
                    // client sent null.
                    IOnAudioChangeListener _arg0 = IOnAudioChangeListener.Stub.asInterface(data.readStrongBinder());
                    this.addListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeListener: {
                    data.enforceInterface(DESCRIPTOR);
                    // The request carries only the token, so the service itself must decide which
                    // registered listener to drop.
                    this.removeListener();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_hasPreAudio: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.hasPreAudio();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_hasNextAudio: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.hasNextAudio();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getCurrentPlayMode: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getCurrentPlayMode();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setCurrentPlayMode: {
                    data.enforceInterface(DESCRIPTOR);
                    // The play mode is an int passed through as-is. The implementation defines
                    // which values it accepts.
                    int _arg0 = data.readInt();
                    this.setCurrentPlayMode(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setCurrentPlaySpeed: {
                    data.enforceInterface(DESCRIPTOR);
                    // The speed arrives as a float. No range check is done here, so any float the
                    // client sends reaches setCurrentPlaySpeed.
                    float _arg0 = data.readFloat();
                    this.setCurrentPlaySpeed(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getCurrentPlaySpeed: {
                    data.enforceInterface(DESCRIPTOR);
                    float _result = this.getCurrentPlaySpeed();
                    reply.writeNoException();
                    // Written with writeFloat to match the readFloat in Proxy.getCurrentPlaySpeed.
                    reply.writeFloat(_result);
                    return true;
                }
                case TRANSACTION_saveLastPlayRecord: {
                    // saveLastPlayRecord, loginOutRelease, notificationStatusChange and
                    // uploadAudioPercent carry nothing beyond the token and return nothing beyond
                    // the success header.
                    data.enforceInterface(DESCRIPTOR);
                    this.saveLastPlayRecord();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_loginOutRelease: {
                    data.enforceInterface(DESCRIPTOR);
                    this.loginOutRelease();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_notificationStatusChange: {
                    data.enforceInterface(DESCRIPTOR);
                    this.notificationStatusChange();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_uploadAudioPercent: {
                    data.enforceInterface(DESCRIPTOR);
                    this.uploadAudioPercent();
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Unknown codes go to Binder.onTransact, which deals with the framework's own
                    // codes.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements IAudioPlayInterface {
            /**
             * The binder given to asInterface. Every transaction goes through it, and asBinder
             * returns it.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Returns the same token the Stub checks. No method shown here calls it.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void startPlayAudio1(AudioBean audioBean) throws RemoteException {
                // Parcels come from a shared pool and must be returned with recycle, which the
                // finally block does.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token has to be written first, because enforceInterface on the receiving
                    // side reads it before anything else.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null bean is sent as a single 0. Otherwise a 1 goes first and the bean's
                    // fields follow, which is the order the Stub decodes.
                    if ((audioBean != null)) {
                        _data.writeInt(1);
                        // Flag 0 marks the bean as an ordinary argument rather than a return
                        // value.
                        audioBean.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags 0 make this a two-way call, so the calling thread waits until the
                    // service's onTransact has finished and filled the reply. Called from the main
                    // thread, this wait blocks the UI for as long as the service takes.
                    mRemote.transact(Stub.TRANSACTION_startPlayAudio1, _data, _reply, 0);
                    // Rethrows any exception the service side recorded in the reply. On success it
                    // simply consumes the header written by writeNoException.
                    _reply.readException();
                } finally {
                    // Recycling in finally returns both Parcels to the pool even when transact
                    // throws RemoteException, for example because the service process has died.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void preparePlayAudio(AudioBean audioBean, float percent) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((audioBean != null)) {
                        _data.writeInt(1);
                        audioBean.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // percent is written after the bean, matching the read order in the Stub's
                    // preparePlayAudio case.
                    _data.writeFloat(percent);
                    mRemote.transact(Stub.TRANSACTION_preparePlayAudio, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void pauseAudio(AudioBean audioBean) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((audioBean != null)) {
                        _data.writeInt(1);
                        audioBean.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_pauseAudio, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void playNext() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the token is sent. The reply holds just the success header.
                    mRemote.transact(Stub.TRANSACTION_playNext, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void playPre() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_playPre, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void playPause() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_playPause, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void releaseListAudio() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_releaseListAudio, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void playResume() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_playResume, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void playNotificationResume() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_playNotificationResume, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isPlaying() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // _result is declared outside the try so it can be returned after both Parcels are
                // recycled. Reading it from the reply must therefore finish inside the try.
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isPlaying, _data, _reply, 0);
                    _reply.readException();
                    // Decodes the 1 or 0 the Stub wrote. Any non-zero value counts as true.
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean hasPlayed() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_hasPlayed, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public AudioListBean getPlayList() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                AudioListBean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getPlayList, _data, _reply, 0);
                    _reply.readException();
                    // A 0 marker means the service returned null, so no CREATOR call is made and
                    // the method returns null.
                    if ((0 != _reply.readInt())) {
                        _result = AudioListBean.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setPlayList(AudioListBean playList) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((playList != null)) {
                        _data.writeInt(1);
                        // Written as an argument with flag 0, after a 1 marker. A null list is
                        // sent as a lone 0.
                        playList.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_setPlayList, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public AudioBean getCurrentAudioInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                AudioBean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getCurrentAudioInfo, _data, _reply, 0);
                    _reply.readException();
                    // Same marker decoding as getPlayList. Callers must handle a null AudioBean
                    // when the service has none to report.
                    if ((0 != _reply.readInt())) {
                        _result = AudioBean.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean hasAudioPlayInBackStage() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_hasAudioPlayInBackStage, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getCurrentAudioStatus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getCurrentAudioStatus, _data, _reply, 0);
                    _reply.readException();
                    // The int is returned exactly as the service produced it.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public long getCurrentAudioProgress() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                long _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getCurrentAudioProgress, _data, _reply, 0);
                    _reply.readException();
                    // readLong must match the Stub's writeLong. Reading an int here would leave
                    // four bytes unread and return the wrong value.
                    _result = _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public long getCurrentAudioDuration() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                long _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getCurrentAudioDuration, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void seekTo(int ms) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The position travels as an int in milliseconds, so the largest expressible
                    // value is 2147483647 ms, about 24.8 days.
                    _data.writeInt(ms);
                    mRemote.transact(Stub.TRANSACTION_seekTo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void addListener(IOnAudioChangeListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the listener's binder is sent, and null is allowed. The service side
                    // receives either the same object, if it runs in this process, or a Proxy for
                    // it.
                    _data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_addListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void removeListener() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // No listener identity is sent with this request.
                    mRemote.transact(Stub.TRANSACTION_removeListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean hasPreAudio() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_hasPreAudio, _data, _reply, 0);
                    _reply.readException();
                    // The same boolean decoding as isPlaying. hasNextAudio below repeats it.
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean hasNextAudio() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_hasNextAudio, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getCurrentPlayMode() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getCurrentPlayMode, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setCurrentPlayMode(int currentAudioPlayMode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The mode int is sent unvalidated, so any value reaches the service's
                    // setCurrentPlayMode.
                    _data.writeInt(currentAudioPlayMode);
                    mRemote.transact(Stub.TRANSACTION_setCurrentPlayMode, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setCurrentPlaySpeed(float currentPlaySpeed) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The speed float is sent unchanged. Checking its range is left to the
                    // implementation.
                    _data.writeFloat(currentPlaySpeed);
                    mRemote.transact(Stub.TRANSACTION_setCurrentPlaySpeed, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public float getCurrentPlaySpeed() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                float _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getCurrentPlaySpeed, _data, _reply, 0);
                    _reply.readException();
                    // readFloat must match the Stub's writeFloat for this reply.
                    _result = _reply.readFloat();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void saveLastPlayRecord() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_saveLastPlayRecord, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void loginOutRelease() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_loginOutRelease, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void notificationStatusChange() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_notificationStatusChange, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void uploadAudioPercent() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Carries only the token. Like the other parameterless void calls, it still
                    // waits for the reply and rethrows any exception the service recorded.
                    mRemote.transact(Stub.TRANSACTION_uploadAudioPercent, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * The service implements these declarations through Stub. Called through a Proxy, each one may
     * throw RemoteException, for instance when the service process has died.
     */
    public void startPlayAudio1(AudioBean audioBean) throws RemoteException;

    /**
     * percent is carried as a raw float. Neither Stub nor Proxy checks its range.
     */
    public void preparePlayAudio(AudioBean audioBean, float percent) throws RemoteException;

    public void pauseAudio(AudioBean audioBean) throws RemoteException;

    public void playNext() throws RemoteException;

    public void playPre() throws RemoteException;

    public void playPause() throws RemoteException;

    public void releaseListAudio() throws RemoteException;

    public void playResume() throws RemoteException;

    public void playNotificationResume() throws RemoteException;

    public boolean isPlaying() throws RemoteException;

    public boolean hasPlayed() throws RemoteException;

    public AudioListBean getPlayList() throws RemoteException;

    public void setPlayList(AudioListBean playList) throws RemoteException;

    public AudioBean getCurrentAudioInfo() throws RemoteException;

    public boolean hasAudioPlayInBackStage() throws RemoteException;

    public int getCurrentAudioStatus() throws RemoteException;

    public long getCurrentAudioProgress() throws RemoteException;

    public long getCurrentAudioDuration() throws RemoteException;

    /**
     * ms is limited to int range by this signature and by the Parcel encoding on both sides.
     */
    public void seekTo(int ms) throws RemoteException;

    /**
     * The listener must be a binder-backed object, since only its asBinder result crosses to the
     * service.
     */
    public void addListener(IOnAudioChangeListener listener) throws RemoteException;

    /**
     * Takes no argument, so removal depends only on the state the service keeps.
     */
    public void removeListener() throws RemoteException;

    public boolean hasPreAudio() throws RemoteException;

    public boolean hasNextAudio() throws RemoteException;

    public int getCurrentPlayMode() throws RemoteException;

    public void setCurrentPlayMode(int currentAudioPlayMode) throws RemoteException;

    public void setCurrentPlaySpeed(float currentPlaySpeed) throws RemoteException;

    public float getCurrentPlaySpeed() throws RemoteException;

    public void saveLastPlayRecord() throws RemoteException;

    public void loginOutRelease() throws RemoteException;

    public void notificationStatusChange() throws RemoteException;

    public void uploadAudioPercent() throws RemoteException;
}
