/*
 * Marker binder interface for the callback argument of IPCInvoke.invoke.
 */
package app.ipc.vms;

import android.os.IInterface;

public interface RemoteCallback extends IInterface {
}
