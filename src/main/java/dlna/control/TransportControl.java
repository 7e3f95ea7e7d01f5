/*
 * Declares transport operations on a UPnP device. Each method takes the device and a callback, and
 * it also returns the result directly.
 */
package dlna.control;

import org.cybergarage.upnp.Device;

import upnp.action.ActionCallback;

public interface TransportControl {


    boolean play(Device device, String url, ActionCallback<Boolean> callback);

    String getTransportState(Device device, ActionCallback<String> callback);

    String getPositionInfo(Device device, ActionCallback<String> callback);

    boolean stop(Device device, ActionCallback<Boolean> callback);

    String getMediaDuration(Device device, ActionCallback<String> callback);
}
