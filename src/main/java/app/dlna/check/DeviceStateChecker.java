/*
 * Implements DeviceChecker by wrapping UPnP actions in RxJava Singles through RxUtils.toSingle.
 * Each action is built with the device and the controller from the DlnaDeviceManager singleton.
 * checkPlayable chains the other checks and ends by sending the play URL, while isDeviceOnline
 * zips two string queries and compares them numerically.
 */
package app.dlna.check;

import io.reactivex.Single;

import org.cybergarage.upnp.Device;

import app.dlna.DlnaDeviceManager;
import app.rx.RxUtils;

import upnp.action.BooleanQueryAction;
import upnp.action.BooleanSetAction;
import upnp.action.StringInfoAction;
import upnp.action.StringQueryAction;
import upnp.action.StringStateAction;

public class DeviceStateChecker implements DeviceChecker {

    @Override
    public Single<Boolean> checkPlayable(Device device, String playUrl) {
        // Each flatMap discards the value before it, so a false from checkDevice does not stop the
        // chain; only an error does. The final value comes from BooleanSetAction with playUrl.
        final Device currentDevice = DlnaDeviceManager.getInstance().getCurrentDevice();
        // The current device is only checked when switching to another one; a target without media skips its own check
        return RxUtils.just(DlnaDeviceManager.getInstance().isSameDevice(currentDevice, device) || null == currentDevice)
            .flatMap(result -> result ? RxUtils.just(Boolean.TRUE) : checkDevice(currentDevice))
            .flatMap(result -> fetchDeviceId(device))
            .flatMap(state -> "NO_MEDIA_PRESENT".equals(state) ? RxUtils.just(Boolean.TRUE) : checkDevice(device))
            .flatMap(result -> RxUtils.toSingle(
                new BooleanSetAction(device, DlnaDeviceManager.getInstance().getController(), playUrl)
            ));
    }

    @Override
    public Single<String> fetchDeviceId(Device device) {
        // checkPlayable compares this string against NO_MEDIA_PRESENT.
        return RxUtils.toSingle(new StringStateAction(device, DlnaDeviceManager.getInstance().getController()));
    }

    @Override
    public Single<Boolean> isDeviceOnline(Device device) {
        return fetchDeviceUuid(device)
                .zipWith(fetchDeviceSerial(device),
                        (uuid, serial) -> isSequenceAdjacent(uuid, serial));
    }

    @Override
    public Single<Boolean> checkDevice(Device device) {
        return RxUtils.toSingle(
                new BooleanQueryAction(device, DlnaDeviceManager.getInstance().getController())
        );
    }

    /**
     * Strips colons and parses both strings as decimal longs, returning true when uuid is positive
     * and serial is at least uuid minus one. For example, uuid 12 with serial 11 gives true, and
     * with serial 10 gives false. Any parse failure, null included, returns false.
     */
    public final Boolean isSequenceAdjacent(String uuid, String serial) {
        try {
            long s = Long.parseLong(serial.replace(":", ""));
            long u = Long.parseLong(uuid.replace(":", ""));
            return u > 0 && s >= (u - 1);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public Single<String> fetchDeviceUuid(Device device) {
        return RxUtils.toSingle(new StringQueryAction(device, DlnaDeviceManager.getInstance().getController()));
    }

    public Single<String> fetchDeviceSerial(Device device) {
        return RxUtils.toSingle(new StringInfoAction(device, DlnaDeviceManager.getInstance().getController()));
    }
}
