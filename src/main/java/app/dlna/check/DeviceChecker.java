/*
 * Asynchronous checks on a UPnP Device, each returned as an RxJava Single; DeviceStateChecker
 * implements them.
 */
package app.dlna.check;

import io.reactivex.Single;

import org.cybergarage.upnp.Device;

public interface DeviceChecker {

    Single<Boolean> checkPlayable(Device device, String playUrl);

    Single<String> fetchDeviceId(Device device);

    Single<Boolean> isDeviceOnline(Device device);

    Single<Boolean> checkDevice(Device device);
}
