/*
 * Carries audio player commands and queries across processes over Binder. A client gets an
 * instance from Stub.asInterface. When the service is in another process, that instance is a
 * Proxy: it writes the interface token and the arguments into a Parcel, sends them with a blocking
 * transact, and unpacks the reply. On the service side, onTransact checks the token, reads the
 * arguments in the same order, calls the method the Stub subclass implements, and writes a status
 * int followed by any result. Nullable Parcelable values travel as an int flag (1 for present, 0
 * for null) ahead of their fields, and listeners travel as binders.
 */
package app.audio.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioListBean;

/**
 * Binder contract of the audio player service, in the shape the AIDL tool generates (see
 * AudioChangeListener): the service extends Stub, clients wrap the binder with asInterface.
 * Transaction codes follow the order of the methods below, from 1.
 * <p>
 * isLooping and isActive are one call (whether the player is busy playing, preparing or
 * buffering) under two names: Stub maps each onto the other, so an implementation overrides one.
 */
public interface IAudioPlayInterface extends IInterface {

    /**
     * Service-side base class: a subclass supplies the player methods, and onTransact turns each
     * incoming transaction into one of those calls. The constructor attaches this object under
     * DESCRIPTOR, so a client in the same process gets the Stub itself back from asInterface.
     */
    abstract class Stub extends Binder implements IAudioPlayInterface {

        /**
         * Interface token. Every Proxy call writes it first, and every onTransact case checks it
         * with enforceInterface. Both peers must use the identical string, or enforceInterface
         * throws a SecurityException and the call is rejected.
         */
        public static final String DESCRIPTOR = "com.dorrotor.lib.audioplayer.protocol.IAudioPlayInterface";

        /**
         * Codes start at 1, the value of IBinder.FIRST_CALL_TRANSACTION, and each one must equal
         * the code the peer uses for the same method. isActive has no code of its own; on the
         * client it is sent as TRANSACTION_isLooping.
         */
        static final int TRANSACTION_play = 1;
        static final int TRANSACTION_pause = 2;
        static final int TRANSACTION_resume = 3;
        static final int TRANSACTION_stopPlayback = 4;
        static final int TRANSACTION_reset = 5;
        static final int TRANSACTION_seekTo = 6;
        static final int TRANSACTION_getPlayState = 7;
        static final int TRANSACTION_isPlaying = 8;
        static final int TRANSACTION_isPrepared = 9;
        static final int TRANSACTION_isPaused = 10;
        static final int TRANSACTION_isBuffering = 11;
        static final int TRANSACTION_prepare = 12;
        static final int TRANSACTION_getPlayList = 13;
        static final int TRANSACTION_setPlayList = 14;
        static final int TRANSACTION_getCurrentIndex = 15;
        static final int TRANSACTION_getCurrentAudio = 16;
        static final int TRANSACTION_getPosition = 17;
        static final int TRANSACTION_setPlayMode = 18;
        static final int TRANSACTION_playAt = 19;
        static final int TRANSACTION_insertNext = 20;
        static final int TRANSACTION_setSpeed = 21;
        static final int TRANSACTION_getSpeed = 22;
        static final int TRANSACTION_shuffle = 23;
        static final int TRANSACTION_toggleRepeat = 24;
        static final int TRANSACTION_isLooping = 25;
        static final int TRANSACTION_getDuration = 26;
        static final int TRANSACTION_addListener = 27;
        static final int TRANSACTION_clearListeners = 28;
        static final int TRANSACTION_clearTimer = 29;
        static final int TRANSACTION_release = 30;
        static final int TRANSACTION_playNext = 31;

        /**
         * Registering this object as the local interface for DESCRIPTOR is what lets
         * queryLocalInterface in asInterface return it without going through a Proxy.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives a null result, so callers must check the return value before using
         * it.
         */
        public static IAudioPlayInterface asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // When the binder lives in this process, this returns the Stub itself, so calls become
            // direct method calls with no Parcel copying. For a binder from another process it
            // returns null, and the code falls through to create a Proxy.
            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface instanceof IAudioPlayInterface) {
                return (IAudioPlayInterface) iInterface;
            }
            // Each such call creates a fresh Proxy, so two calls with the same remote binder give
            // two Proxy objects that share one remote.
            return new Proxy(iBinder);
        }

        /**
         * Returns the fallback a Proxy uses when transact returns false. It stays null unless
         * something assigns Proxy.defaultImpl.
         */
        public static IAudioPlayInterface getDefault() {
            return Proxy.defaultImpl;
        }

        /**
         * A Stub is its own Binder, so the object handed across processes is this instance.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * onTransact calls isLooping for TRANSACTION_isLooping, so whichever of the pair the
         * subclass overrides is what answers that transaction.
         */
        @Override
        public boolean isLooping() throws RemoteException {
            return isActive();
        }

        @Override
        public boolean isActive() throws RemoteException {
            return isLooping();
        }

        /**
         * Dispatches one incoming call. After the token check it reads the arguments in exactly
         * the order the matching Proxy method wrote them, calls the subclass, and then writes the
         * no-exception status and any result. If the subclass throws, control leaves before
         * writeNoException is reached.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is the system's query for the descriptor. It carries no token,
            // so it is answered before any enforceInterface check.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_play: {
                    // Throws if the caller's token differs from DESCRIPTOR, so a parcel meant for
                    // another interface never reaches play.
                    data.enforceInterface(DESCRIPTOR);
                    // A leading int tells whether a bean follows. A value of 0 means the caller
                    // passed null, so play receives null; any other value means the AudioBean
                    // fields come next and the creator rebuilds the bean from them.
                    AudioBean audioBean = data.readInt() != 0 ? AudioBean.CREATOR.createFromParcel(data) : null;
                    play(audioBean);
                    // writeNoException puts a zero status first. The Proxy's readException
                    // consumes that status before it reads any result, so the status must precede
                    // every result write.
                    reply.writeNoException();
                    return true;
                }
                // Calls with no arguments still carry the interface token, which is all their data
                // parcel holds; their reply is just the status int.
                case TRANSACTION_pause: {
                    data.enforceInterface(DESCRIPTOR);
                    pause();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_resume: {
                    data.enforceInterface(DESCRIPTOR);
                    resume();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopPlayback: {
                    data.enforceInterface(DESCRIPTOR);
                    stopPlayback();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reset: {
                    data.enforceInterface(DESCRIPTOR);
                    reset();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_seekTo: {
                    data.enforceInterface(DESCRIPTOR);
                    // Read as a 32-bit int, matching the writeInt in Proxy.seekTo.
                    int position = data.readInt();
                    seekTo(position);
                    reply.writeNoException();
                    return true;
                }
                // This layer passes the state int through without interpreting it; what each value
                // means is left to the subclass.
                case TRANSACTION_getPlayState: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = getPlayState();
                    reply.writeNoException();
                    // Reply layout for this call: the status int, then the state int.
                    // Proxy.getPlayState reads them in that order.
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_isPlaying: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = isPlaying();
                    reply.writeNoException();
                    // Booleans cross as ints, with true sent as 1 and false as 0. The Proxy treats
                    // any non-zero value as true.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isPrepared: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = isPrepared();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isPaused: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = isPaused();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isBuffering: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = isBuffering();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_prepare: {
                    data.enforceInterface(DESCRIPTOR);
                    prepare();
                    reply.writeNoException();
                    return true;
                }
                // Across processes, the client rebuilds its own copy of the playlist from the
                // reply, so changing that copy on the client leaves the service's list unchanged
                // unless it is sent back through setPlayList.
                case TRANSACTION_getPlayList: {
                    data.enforceInterface(DESCRIPTOR);
                    AudioListBean result = getPlayList();
                    reply.writeNoException();
                    // A null playlist is sent as a single 0 with nothing after it, so the Proxy
                    // returns null without calling the creator.
                    if (result != null) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE tells the bean it is being written as a
                        // return value, which a Parcelable may use to release resources it holds.
                        result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_setPlayList: {
                    data.enforceInterface(DESCRIPTOR);
                    // Uses the same presence-flag layout as play, so setPlayList can receive null.
                    AudioListBean audioList = data.readInt() != 0 ? AudioListBean.CREATOR.createFromParcel(data) : null;
                    setPlayList(audioList);
                    reply.writeNoException();
                    return true;
                }
                // The index crosses as a bare int; this layer gives no meaning to negative or
                // out-of-range values.
                case TRANSACTION_getCurrentIndex: {
                    data.enforceInterface(DESCRIPTOR);
                    int result = getCurrentIndex();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_getCurrentAudio: {
                    data.enforceInterface(DESCRIPTOR);
                    AudioBean result = getCurrentAudio();
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getPosition: {
                    data.enforceInterface(DESCRIPTOR);
                    long result = getPosition();
                    reply.writeNoException();
                    // The position goes out as a 64-bit long, and Proxy.getPosition reads it back
                    // with readLong. Switching either side to readInt or writeInt would misread
                    // the reply.
                    reply.writeLong(result);
                    return true;
                }
                case TRANSACTION_setPlayMode: {
                    data.enforceInterface(DESCRIPTOR);
                    int playMode = data.readInt();
                    setPlayMode(playMode);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_playAt: {
                    data.enforceInterface(DESCRIPTOR);
                    AudioBean audioBean = data.readInt() != 0 ? AudioBean.CREATOR.createFromParcel(data) : null;
                    // The percent float comes after the optional bean. A null bean writes only its
                    // 0 flag, so the float follows at once: the data holds the token, 0, then
                    // percent.
                    float percent = data.readFloat();
                    playAt(audioBean, percent);
                    reply.writeNoException();
                    return true;
                }
                // Uses the same flag-then-bean layout as play, so a null bean reaches insertNext
                // as null.
                case TRANSACTION_insertNext: {
                    data.enforceInterface(DESCRIPTOR);
                    AudioBean audioBean = data.readInt() != 0 ? AudioBean.CREATOR.createFromParcel(data) : null;
                    insertNext(audioBean);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setSpeed: {
                    data.enforceInterface(DESCRIPTOR);
                    // No range check is made on the speed here; whatever float arrives is passed
                    // on to setSpeed.
                    float speed = data.readFloat();
                    setSpeed(speed);
                    reply.writeNoException();
                    return true;
                }
                // Reply layout: the status int, then the speed float.
                case TRANSACTION_getSpeed: {
                    data.enforceInterface(DESCRIPTOR);
                    float result = getSpeed();
                    reply.writeNoException();
                    reply.writeFloat(result);
                    return true;
                }
                case TRANSACTION_shuffle: {
                    data.enforceInterface(DESCRIPTOR);
                    shuffle();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_toggleRepeat: {
                    data.enforceInterface(DESCRIPTOR);
                    toggleRepeat();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isLooping: {
                    data.enforceInterface(DESCRIPTOR);
                    // Calls isLooping, which a Stub subclass may answer through an isActive
                    // override because the two methods are mapped onto each other.
                    boolean result = isLooping();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getDuration: {
                    data.enforceInterface(DESCRIPTOR);
                    long result = getDuration();
                    reply.writeNoException();
                    reply.writeLong(result);
                    return true;
                }
                case TRANSACTION_addListener: {
                    data.enforceInterface(DESCRIPTOR);
                    // The listener arrives as a binder. asInterface gives the local
                    // AudioChangeListener when the client shares this process, a proxy to the
                    // client otherwise, and null when the client sent a null binder.
                    AudioChangeListener listener = AudioChangeListener.Stub.asInterface(data.readStrongBinder());
                    addListener(listener);
                    reply.writeNoException();
                    return true;
                }
                // Only the token arrives; what clearing the listeners does is left to the
                // subclass.
                case TRANSACTION_clearListeners: {
                    data.enforceInterface(DESCRIPTOR);
                    clearListeners();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_clearTimer: {
                    data.enforceInterface(DESCRIPTOR);
                    clearTimer();
                    reply.writeNoException();
                    return true;
                }
                // release is dispatched like any other void call. Nothing here detaches the Stub,
                // so it keeps answering later transactions.
                case TRANSACTION_release: {
                    data.enforceInterface(DESCRIPTOR);
                    release();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_playNext: {
                    data.enforceInterface(DESCRIPTOR);
                    playNext();
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Unknown codes go to Binder's default handling. For a code it does not
                    // recognize, that handling returns false, which is what makes a Proxy fall
                    // back to defaultImpl.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client side of the contract. Each method takes a data parcel from the pool, writes the
         * token and the arguments into it, calls transact synchronously, and unpacks the reply.
         */
        public static class Proxy implements IAudioPlayInterface {
            /**
             * The service's binder; every call goes out through its transact.
             */
            public IBinder remote;

            /**
             * Used only when transact returns false, meaning the remote did not handle the code.
             */
            public static IAudioPlayInterface defaultImpl;

            /**
             * Stub.asInterface builds one of these when queryLocalInterface finds no local object.
             */
            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            /**
             * Returns the wrapped binder, not this object, so passing the Proxy across Binder
             * hands on the service itself.
             */
            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * There is no isActive transaction; this sends TRANSACTION_isLooping and returns that
             * answer.
             */
            @Override
            public boolean isActive() throws RemoteException {
                return isLooping();
            }

            @Override
            public void play(AudioBean audioBean) throws RemoteException {
                // Parcel.obtain takes parcels from a pool. The finally block returns both parcels
                // on every path, including the fallback return and any thrown exception.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must be written before anything else, because enforceInterface in
                    // onTransact reads it first.
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The presence flag comes before the bean, matching the read in onTransact: 1
                    // followed by the fields for a bean, or a lone 0 for null.
                    if (audioBean != null) {
                        data.writeInt(1);
                        audioBean.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flag 0 makes the call synchronous, so this blocks until the service returns.
                    // A false result means the remote did not handle the code. If a defaultImpl is
                    // set, the call is repeated on it and the reply is ignored; otherwise the
                    // reply is read as if the remote had answered.
                    if (!remote.transact(TRANSACTION_play, data, reply, 0) && getDefault() != null) {
                        getDefault().play(audioBean);
                        return;
                    }
                    // If the service side wrote an exception into the reply, it is rethrown here
                    // in the caller's thread; a zero status returns normally and the call
                    // completes.
                    reply.readException();
                } finally {
                    // The reply is recycled before the data parcel; both go back to the pool only
                    // after any result has been read out.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void pause() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!remote.transact(TRANSACTION_pause, data, reply, 0) && getDefault() != null) {
                        getDefault().pause();
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void resume() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!remote.transact(TRANSACTION_resume, data, reply, 0) && getDefault() != null) {
                        getDefault().resume();
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void stopPlayback() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!remote.transact(TRANSACTION_stopPlayback, data, reply, 0) && getDefault() != null) {
                        getDefault().stopPlayback();
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void reset() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!remote.transact(TRANSACTION_reset, data, reply, 0) && getDefault() != null) {
                        getDefault().reset();
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void seekTo(int position) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The position follows the token as one int, the only argument this
                    // transaction carries.
                    data.writeInt(position);
                    if (!remote.transact(TRANSACTION_seekTo, data, reply, 0) && getDefault() != null) {
                        getDefault().seekTo(position);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getPlayState() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!remote.transact(TRANSACTION_getPlayState, data, reply, 0) && getDefault() != null) {
                        // For a call with a result, the fallback's answer is returned directly and
                        // the reply parcel is never read.
                        return getDefault().getPlayState();
                    }
                    reply.readException();
                    // readException must run first. It consumes the status int that onTransact
                    // wrote ahead of the result, so reading the int before it would return the
                    // status instead of the state.
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isPlaying() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!remote.transact(TRANSACTION_isPlaying, data, reply, 0) && getDefault() != null) {
                        return getDefault().isPlaying();
                    }
                    reply.readException();
                    // Any non-zero int counts as true, matching the 1 or 0 that onTransact writes.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isPrepared() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!remote.transact(TRANSACTION_isPrepared, data, reply, 0) && getDefault() != null) {
                        return getDefault().isPrepared();
                    }
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isPaused() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!remote.transact(TRANSACTION_isPaused, data, reply, 0) && getDefault() != null) {
                        return getDefault().isPaused();
                    }
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isBuffering() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!remote.transact(TRANSACTION_isBuffering, data, reply, 0) && getDefault() != null) {
                        return getDefault().isBuffering();
                    }
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void prepare() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!remote.transact(TRANSACTION_prepare, data, reply, 0) && getDefault() != null) {
                        getDefault().prepare();
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public AudioListBean getPlayList() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!remote.transact(TRANSACTION_getPlayList, data, reply, 0) && getDefault() != null) {
                        return getDefault().getPlayList();
                    }
                    reply.readException();
                    // Mirrors the flag onTransact writes. A 0 gives null; a non-zero value means
                    // an AudioListBean follows, and the creator builds a new copy of it in this
                    // process.
                    return reply.readInt() != 0 ? AudioListBean.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setPlayList(AudioListBean audioList) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (audioList != null) {
                        data.writeInt(1);
                        // Written with flags 0, unlike the return-value flag the service uses when
                        // writing results.
                        audioList.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The whole playlist is sent in one parcel. A Binder transaction has a size
                    // limit, so a very large list can make transact throw a
                    // TransactionTooLargeException.
                    if (!remote.transact(TRANSACTION_setPlayList, data, reply, 0) && getDefault() != null) {
                        getDefault().setPlayList(audioList);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getCurrentIndex() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!remote.transact(TRANSACTION_getCurrentIndex, data, reply, 0) && getDefault() != null) {
                        return getDefault().getCurrentIndex();
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public AudioBean getCurrentAudio() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!remote.transact(TRANSACTION_getCurrentAudio, data, reply, 0) && getDefault() != null) {
                        return getDefault().getCurrentAudio();
                    }
                    reply.readException();
                    // A null current audio arrives as a 0 flag, so callers must handle a null
                    // return.
                    return reply.readInt() != 0 ? AudioBean.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public long getPosition() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!remote.transact(TRANSACTION_getPosition, data, reply, 0) && getDefault() != null) {
                        return getDefault().getPosition();
                    }
                    reply.readException();
                    // Read as a long to match the writeLong in onTransact.
                    return reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setPlayMode(int playMode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The mode travels as a plain int with no check on this side; the meaning of
                    // each value is left to the service.
                    data.writeInt(playMode);
                    if (!remote.transact(TRANSACTION_setPlayMode, data, reply, 0) && getDefault() != null) {
                        getDefault().setPlayMode(playMode);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void playAt(AudioBean audioBean, float percent) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (audioBean != null) {
                        data.writeInt(1);
                        audioBean.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Written after the bean or its 0 flag, in the same order onTransact reads
                    // them. For example, playAt(null, 0.5f) sends the token, 0, then 0.5f.
                    data.writeFloat(percent);
                    if (!remote.transact(TRANSACTION_playAt, data, reply, 0) && getDefault() != null) {
                        getDefault().playAt(audioBean, percent);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void insertNext(AudioBean audioBean) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (audioBean != null) {
                        data.writeInt(1);
                        audioBean.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (!remote.transact(TRANSACTION_insertNext, data, reply, 0) && getDefault() != null) {
                        getDefault().insertNext(audioBean);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setSpeed(float speed) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Sent as one float, which onTransact reads back with readFloat.
                    data.writeFloat(speed);
                    if (!remote.transact(TRANSACTION_setSpeed, data, reply, 0) && getDefault() != null) {
                        getDefault().setSpeed(speed);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public float getSpeed() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!remote.transact(TRANSACTION_getSpeed, data, reply, 0) && getDefault() != null) {
                        return getDefault().getSpeed();
                    }
                    reply.readException();
                    // Read as a float to match the writeFloat in onTransact.
                    return reply.readFloat();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void shuffle() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!remote.transact(TRANSACTION_shuffle, data, reply, 0) && getDefault() != null) {
                        getDefault().shuffle();
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void toggleRepeat() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!remote.transact(TRANSACTION_toggleRepeat, data, reply, 0) && getDefault() != null) {
                        getDefault().toggleRepeat();
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isLooping() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!remote.transact(TRANSACTION_isLooping, data, reply, 0) && getDefault() != null) {
                        return getDefault().isLooping();
                    }
                    reply.readException();
                    // This is also what isActive returns on the client, since Proxy.isActive
                    // delegates here.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public long getDuration() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!remote.transact(TRANSACTION_getDuration, data, reply, 0) && getDefault() != null) {
                        return getDefault().getDuration();
                    }
                    reply.readException();
                    // The duration comes back as a long, like getPosition.
                    return reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void addListener(AudioChangeListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Only the listener's binder is sent, never its fields. A null listener sends
                    // a null binder, which onTransact turns back into a null listener.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    if (!remote.transact(TRANSACTION_addListener, data, reply, 0) && getDefault() != null) {
                        getDefault().addListener(listener);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void clearListeners() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!remote.transact(TRANSACTION_clearListeners, data, reply, 0) && getDefault() != null) {
                        getDefault().clearListeners();
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void clearTimer() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!remote.transact(TRANSACTION_clearTimer, data, reply, 0) && getDefault() != null) {
                        getDefault().clearTimer();
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void release() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // release goes out as an ordinary transaction; nothing in this class stops the
                    // Proxy or its remote from being used afterwards.
                    if (!remote.transact(TRANSACTION_release, data, reply, 0) && getDefault() != null) {
                        getDefault().release();
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void playNext() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!remote.transact(TRANSACTION_playNext, data, reply, 0) && getDefault() != null) {
                        getDefault().playNext();
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * The bean may be null; it crosses as a 0 flag and the service receives null.
     */
    void play(AudioBean audioBean) throws RemoteException;

    void pause() throws RemoteException;

    void resume() throws RemoteException;

    void stopPlayback() throws RemoteException;

    void reset() throws RemoteException;

    /**
     * Takes an int position, whereas getPosition and getDuration report longs; values above
     * Integer.MAX_VALUE do not fit this parameter.
     */
    void seekTo(int position) throws RemoteException;

    int getPlayState() throws RemoteException;

    boolean isPlaying() throws RemoteException;

    boolean isPrepared() throws RemoteException;

    boolean isPaused() throws RemoteException;

    boolean isBuffering() throws RemoteException;

    void prepare() throws RemoteException;

    /**
     * May return null; a null playlist crosses the binder as a 0 flag.
     */
    AudioListBean getPlayList() throws RemoteException;

    void setPlayList(AudioListBean audioList) throws RemoteException;

    int getCurrentIndex() throws RemoteException;

    /**
     * Follows the same nullable-return rule as getPlayList.
     */
    AudioBean getCurrentAudio() throws RemoteException;

    /**
     * Returned as a long over the wire, so values beyond the int range survive the trip.
     */
    long getPosition() throws RemoteException;

    void setPlayMode(int playMode) throws RemoteException;

    /**
     * Both arguments cross in one transaction: the optional bean first, then percent as a float.
     */
    void playAt(AudioBean audioBean, float percent) throws RemoteException;

    void insertNext(AudioBean audioBean) throws RemoteException;

    /**
     * The speed crosses as a float, with no bounds applied by the transport on either side.
     */
    void setSpeed(float speed) throws RemoteException;

    float getSpeed() throws RemoteException;

    void shuffle() throws RemoteException;

    void toggleRepeat() throws RemoteException;

    /**
     * On the service this answers TRANSACTION_isLooping; on the client, Proxy sends that
     * transaction both for this method and for isActive.
     */
    boolean isLooping() throws RemoteException;

    /** Same call as isLooping. */
    boolean isActive() throws RemoteException;

    long getDuration() throws RemoteException;

    /**
     * Within the same process, the service receives the caller's own listener object, since
     * asInterface returns the local one.
     */
    void addListener(AudioChangeListener listener) throws RemoteException;

    void clearListeners() throws RemoteException;

    void clearTimer() throws RemoteException;

    /**
     * Like the other calls here, it goes out as a synchronous transaction that carries only the
     * token.
     */
    void release() throws RemoteException;

    /**
     * Carries the last transaction code, 31.
     */
    void playNext() throws RemoteException;

}
