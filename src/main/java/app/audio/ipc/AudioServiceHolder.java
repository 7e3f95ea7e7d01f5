/*
 * Binder interface, in the Stub and Proxy pattern Android uses for AIDL, for a holder that another
 * process drives. It accepts an AudioService binder, takes playback commands, reports whether
 * audio is playing, resets, updates track information and unbinds. Stub.asInterface yields the
 * local Stub in-process or a Proxy2, which writes the descriptor and arguments into a Parcel and
 * transacts synchronously. On the receiving side onTransact maps codes 1 to 8 to
 * setPlaybackParams, setAudioService, reset, isPlaying, start, pause, updateTrack and unbind. Its
 * codes differ from AudioService's for methods of the same name, so the two interfaces cannot
 * share a binder.
 */
package app.audio.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AudioServiceHolder extends IInterface {

    abstract class Stub extends Binder implements AudioServiceHolder {

        /**
         * A null binder gives null. A binder with this Stub attached in the same process is
         * returned directly. Any other binder is wrapped in a new Proxy2 on each call.
         */
        public static AudioServiceHolder asInterface(IBinder iBinder) {
            if (iBinder != null) {
                IInterface iInterface = iBinder.queryLocalInterface("com.dorrotor.lib.audioplayer.protocol.IChildEducationAudioServiceHolder");
                if (iInterface != null && iInterface instanceof AudioServiceHolder) {
                    return (AudioServiceHolder) iInterface;
                }
                return new Proxy2(iBinder);
            }
            return null;
        }

        public static AudioServiceHolder getDefault() {
            return Proxy2.defaultImpl;
        }

        public static class Proxy2 implements AudioServiceHolder {
            public IBinder remote;

            /**
             * Static fallback for every Proxy2 of this interface, null unless assigned. It answers
             * only calls whose transact returned false.
             */
            public static AudioServiceHolder defaultImpl;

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
                    obtain.writeInterfaceToken("com.dorrotor.lib.audioplayer.protocol.IChildEducationAudioServiceHolder");
                    // isPlaying is code 4 here, whereas AudioService uses 2. The reply holds the
                    // exception marker and then an int, nonzero meaning true.
                    if (this.remote.transact(4, obtain, obtain2, 0) || AudioServiceHolder.Stub.getDefault() == null) {
                        obtain2.readException();
                        return obtain2.readInt() != 0;
                    }
                    return AudioServiceHolder.Stub.getDefault().isPlaying();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void setPlaybackParams(int type, long time, boolean playWhenReady, float rate, double cpuSpeed, String temperature) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorrotor.lib.audioplayer.protocol.IChildEducationAudioServiceHolder");
                    // Arguments go out as int, long, int flag, float, double, String; onTransact
                    // code 1 reads them back in that order.
                    obtain.writeInt(type);
                    obtain.writeLong(time);
                    obtain.writeInt(playWhenReady ? 1 : 0);
                    obtain.writeFloat(rate);
                    obtain.writeDouble(cpuSpeed);
                    obtain.writeString(temperature);
                    // Code 1. Without a handled transaction and with a default set, the default
                    // receives the original arguments.
                    if (this.remote.transact(1, obtain, obtain2, 0) || AudioServiceHolder.Stub.getDefault() == null) {
                        obtain2.readException();
                    } else {
                        AudioServiceHolder.Stub.getDefault().setPlaybackParams(type, time, playWhenReady, rate, cpuSpeed, temperature);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void updateTrack(boolean stop, String title, int id) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorrotor.lib.audioplayer.protocol.IChildEducationAudioServiceHolder");
                    // The stop flag is written as 1 or 0, then the title, then the id. Example:
                    // updateTrack(true, title, 5) sends 1, title, 5, and code 7 on the Stub calls
                    // updateTrack(true, title, 5).
                    obtain.writeInt(stop ? 1 : 0);
                    obtain.writeString(title);
                    obtain.writeInt(id);
                    // Code 7; flag 0 makes the caller wait until the remote updateTrack returns.
                    if (this.remote.transact(7, obtain, obtain2, 0) || AudioServiceHolder.Stub.getDefault() == null) {
                        obtain2.readException();
                    } else {
                        AudioServiceHolder.Stub.getDefault().updateTrack(stop, title, id);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void unbind() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorrotor.lib.audioplayer.protocol.IChildEducationAudioServiceHolder");
                    // unbind is code 8 and sends only the descriptor.
                    if (this.remote.transact(8, obtain, obtain2, 0) || AudioServiceHolder.Stub.getDefault() == null) {
                        obtain2.readException();
                    } else {
                        AudioServiceHolder.Stub.getDefault().unbind();
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void setAudioService(AudioService audioService) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorrotor.lib.audioplayer.protocol.IChildEducationAudioServiceHolder");
                    // Only the service's binder crosses the process boundary, not the AudioService
                    // object. A null service writes a null binder, and the Stub passes it through
                    // AudioService.Stub.asInterface, which gives null back.
                    obtain.writeStrongBinder(audioService != null ? audioService.asBinder() : null);
                    // Code 2. When the default handles the call it receives the original
                    // AudioService object rather than its binder.
                    if (this.remote.transact(2, obtain, obtain2, 0) || AudioServiceHolder.Stub.getDefault() == null) {
                        obtain2.readException();
                    } else {
                        AudioServiceHolder.Stub.getDefault().setAudioService(audioService);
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
                    obtain.writeInterfaceToken("com.dorrotor.lib.audioplayer.protocol.IChildEducationAudioServiceHolder");
                    // pause is code 6 here, not 4 as in AudioService.
                    if (this.remote.transact(6, obtain, obtain2, 0) || AudioServiceHolder.Stub.getDefault() == null) {
                        obtain2.readException();
                    } else {
                        AudioServiceHolder.Stub.getDefault().pause();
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
                    obtain.writeInterfaceToken("com.dorrotor.lib.audioplayer.protocol.IChildEducationAudioServiceHolder");
                    // start is code 5 here, not 3 as in AudioService.
                    if (this.remote.transact(5, obtain, obtain2, 0) || AudioServiceHolder.Stub.getDefault() == null) {
                        obtain2.readException();
                    } else {
                        AudioServiceHolder.Stub.getDefault().start();
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void reset() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.dorrotor.lib.audioplayer.protocol.IChildEducationAudioServiceHolder");
                    // reset is code 3 and, like start and pause, carries no arguments.
                    if (this.remote.transact(3, obtain, obtain2, 0) || AudioServiceHolder.Stub.getDefault() == null) {
                        obtain2.readException();
                    } else {
                        AudioServiceHolder.Stub.getDefault().reset();
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

        /**
         * Attaching under the descriptor lets asInterface return this object directly when caller
         * and holder share a process.
         */
        public Stub() {
            attachInterface(this, "com.dorrotor.lib.audioplayer.protocol.IChildEducationAudioServiceHolder");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // The nested checks form a switch over codes 1 to 8. The interface query code is
            // answered with the descriptor, and any other code falls back to Binder's default
            // handling.
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            if (i != 5) {
                                if (i != 6) {
                                    if (i != 7) {
                                        if (i != 8) {
                                            if (i == 1598968902) {
                                                parcel2.writeString("com.dorrotor.lib.audioplayer.protocol.IChildEducationAudioServiceHolder");
                                                return true;
                                            }
                                            return super.onTransact(i, parcel, parcel2, i2);
                                        }
                                        // Each branch first runs enforceInterface, which throws
                                        // when the descriptor written by the sender differs,
                                        // before reading any argument.
                                        parcel.enforceInterface("com.dorrotor.lib.audioplayer.protocol.IChildEducationAudioServiceHolder");
                                        unbind();
                                        parcel2.writeNoException();
                                        return true;
                                    }
                                    parcel.enforceInterface("com.dorrotor.lib.audioplayer.protocol.IChildEducationAudioServiceHolder");
                                    // Reads int, String, int in the order updateTrack on Proxy2
                                    // wrote them; the first int becomes stop when nonzero.
                                    updateTrack(parcel.readInt() != 0, parcel.readString(), parcel.readInt());
                                    parcel2.writeNoException();
                                    return true;
                                }
                                parcel.enforceInterface("com.dorrotor.lib.audioplayer.protocol.IChildEducationAudioServiceHolder");
                                pause();
                                parcel2.writeNoException();
                                return true;
                            }
                            parcel.enforceInterface("com.dorrotor.lib.audioplayer.protocol.IChildEducationAudioServiceHolder");
                            start();
                            parcel2.writeNoException();
                            return true;
                        }
                        parcel.enforceInterface("com.dorrotor.lib.audioplayer.protocol.IChildEducationAudioServiceHolder");
                        boolean isPlaying = isPlaying();
                        parcel2.writeNoException();
                        // The marker precedes the result to match Proxy2 reading readException
                        // before readInt.
                        parcel2.writeInt(isPlaying ? 1 : 0);
                        return true;
                    }
                    parcel.enforceInterface("com.dorrotor.lib.audioplayer.protocol.IChildEducationAudioServiceHolder");
                    reset();
                    parcel2.writeNoException();
                    return true;
                }
                parcel.enforceInterface("com.dorrotor.lib.audioplayer.protocol.IChildEducationAudioServiceHolder");
                // In the receiving process the binder becomes an AudioService Proxy2, or the
                // sender's own Stub when both ends share a process. Either way the holder can call
                // playback methods back on the AudioService's owner.
                setAudioService(AudioService.Stub.asInterface(parcel.readStrongBinder()));
                parcel2.writeNoException();
                return true;
            }
            parcel.enforceInterface("com.dorrotor.lib.audioplayer.protocol.IChildEducationAudioServiceHolder");
            // Left-to-right argument evaluation keeps the reads in the int, long, int, float,
            // double, String order Proxy2 used.
            setPlaybackParams(parcel.readInt(), parcel.readLong(), parcel.readInt() != 0, parcel.readFloat(), parcel.readDouble(), parcel.readString());
            parcel2.writeNoException();
            return true;
        }
    }

    boolean isPlaying() throws RemoteException;
    void pause() throws RemoteException;
    void reset() throws RemoteException;
    /**
     * The AudioService passed here reaches the other process only as a binder and is rebuilt there
     * through AudioService.Stub.asInterface.
     */
    void setAudioService(AudioService audioService) throws RemoteException;
    void setPlaybackParams(int type, long time, boolean playWhenReady, float rate, double cpuSpeed, String temperature) throws RemoteException;
    void start() throws RemoteException;
    void unbind() throws RemoteException;
    void updateTrack(boolean stop, String title, int id) throws RemoteException;
}
